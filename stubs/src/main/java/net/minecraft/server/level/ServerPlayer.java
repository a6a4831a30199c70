// Stand-in for Minecraft's server-side player with its permission level.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public int permissionLevel = 2;

    public ServerPlayer(ServerLevel level, UUID uuid) {
        super(level, uuid);
    }
}
