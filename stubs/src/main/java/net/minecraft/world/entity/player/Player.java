// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();

    public Player(Level level, UUID uuid) {
        // No entity type is passed, so health comes from the living defaults.
        super(null, level);
        this.uuid = uuid;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println("message: " + message.getString());
    }

    public static class Abilities {
        public boolean instabuild;
    }
}
