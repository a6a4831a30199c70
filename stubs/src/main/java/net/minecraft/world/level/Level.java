// Stand-in for Minecraft's level; sounds are printed.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {
    public final List<Entity> entities = new ArrayList<>();
    public long gameTime;
    private final boolean clientSide;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    /**
     * Only prints the sound's id; position, volume, pitch, source and the excepted player are
     * ignored.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("sound: " + sound.getLocation());
    }
}
