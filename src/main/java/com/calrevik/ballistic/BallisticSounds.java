/*
 * Plays the plate install and plate break sounds from the entity's own level at its position, in
 * the players category at full volume and pitch; install takes a player, while break takes any
 * living entity.
 */
package com.calrevik.ballistic;

import com.calrevik.registry.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class BallisticSounds {
    private BallisticSounds() {
    }

    public static void playInstall(Player player) {
        play(player, ModSounds.PLATE_INSTALL.get());
    }

    public static void playBreak(LivingEntity entity) {
        play(entity, ModSounds.PLATE_BREAK.get());
    }

    private static void play(LivingEntity entity, SoundEvent sound) {
        // A null player plays the sound for everyone nearby, the wearer included.
        entity.level().playSound(null, entity.getX(), entity.getY(), entity.getZ(), sound, SoundSource.PLAYERS, 1.0F, 1.0F);
    }
}
