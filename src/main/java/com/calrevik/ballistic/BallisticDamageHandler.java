/*
 * Lets ballistic plates soak up damage for players and shield dummies on the server, and keeps
 * each player's client copy of the plates in step. Each pre-damage event is filtered by entity
 * type, logical side and damage kind. The current damage is then run through BallisticCalculator,
 * the updated plates are stored, and the event's damage is replaced with what is left over. Login
 * and respawn resend the plate list to the player, and a non-death clone copies the plates to the
 * new player object.
 */
package com.calrevik.ballistic;

import com.tacz.guns.entity.EntityKineticBullet;
import com.calrevik.CalreVik;
import com.calrevik.entity.ShieldDummyEntity;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = CalreVik.MOD_ID)
public final class BallisticDamageHandler {
    private BallisticDamageHandler() {
    }

    @SubscribeEvent
    public static void onLivingDamagePre(LivingDamageEvent.Pre event) {
        LivingEntity entity = event.getEntity();
        if (!(entity instanceof Player) && !(entity instanceof ShieldDummyEntity)) {
            return;
        }
        if (entity.level().isClientSide()) {
            return;
        }

        DamageSource source = event.getSource();
        if (!shouldIntercept(source)) {
            return;
        }

        BallisticProtection protection = BallisticProtectionHelper.get(entity);
        if (protection.isEmpty()) {
            return;
        }

        // Uses the damage as already changed by earlier listeners and writes back only the
        // remainder. For example, if the reduction were 0.25, a hit of 8 becomes 6, and a pool of
        // 4 points absorbs 4 and leaves 2.
        float incoming = event.getNewDamage();
        BallisticCalculator.Result result = BallisticCalculator.apply(incoming, protection);
        BallisticProtectionHelper.set(entity, result.updated());
        event.setNewDamage(result.leftoverDamage());
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        BallisticProtectionHelper.sync(event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        BallisticProtectionHelper.sync(event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // A death clone copies nothing here, so only non-death clones, such as returning from the
        // End, carry the plates over.
        if (event.isWasDeath()) {
            return;
        }
        BallisticProtection original = BallisticProtectionHelper.get(event.getOriginal());
        BallisticProtectionHelper.set(event.getEntity(), original);
    }

    static boolean shouldIntercept(DamageSource source) {
        // The fall tag is checked first, so a source tagged both fall and fire or projectile is
        // never absorbed. Past the tags, any hit whose direct entity is a TACZ kinetic bullet also
        // counts.
        if (source.is(DamageTypeTags.IS_FALL)) {
            return false;
        }
        if (source.is(DamageTypeTags.IS_FIRE)) {
            return true;
        }
        if (source.is(DamageTypeTags.IS_PROJECTILE)) {
            return true;
        }
        Entity direct = source.getDirectEntity();
        return direct instanceof EntityKineticBullet;
    }
}
