// Stand-in for Minecraft's command source.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec2;

public record CommandSourceStack(ServerPlayer player) {
    public boolean hasPermission(int level) {
        return player.permissionLevel >= level;
    }

    public ServerLevel getLevel() {
        return (ServerLevel) player.level();
    }

    public Vec2 getRotation() {
        return new Vec2(player.getXRot(), player.getYRot());
    }

    /**
     * Prints the text and ignores broadcast, which in Minecraft also informs operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        System.out.println(message.get().getString());
    }

    public void sendFailure(Component message) {
        System.out.println(message.getString());
    }
}
