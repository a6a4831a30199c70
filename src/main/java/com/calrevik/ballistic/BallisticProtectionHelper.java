/*
 * Single point for reading and writing the plate attachment on living entities. set stores the new
 * value, plays one break sound for each plate lost since the previous value, pushes the plate list
 * to the owning client when the entity is a server player, and refreshes a dummy's label. sync
 * only resends the current list to a server player.
 */
package com.calrevik.ballistic;

import com.calrevik.entity.ShieldDummyEntity;
import com.calrevik.network.SyncBallisticPayload;
import com.calrevik.registry.ModAttachments;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

public final class BallisticProtectionHelper {
    private BallisticProtectionHelper() {
    }

    public static BallisticProtection get(LivingEntity entity) {
        return entity.getData(ModAttachments.BALLISTIC_PROTECTION);
    }

    public static void set(LivingEntity entity, BallisticProtection protection) {
        // The old value must be read before setData, or the broken-plate comparison would see the
        // new value on both sides.
        BallisticProtection previous = get(entity);
        entity.setData(ModAttachments.BALLISTIC_PROTECTION, protection);
        int broken = BallisticProtection.countNewlyBroken(previous, protection);
        for (int i = 0; i < broken; i++) {
            BallisticSounds.playBreak(entity);
        }
        if (entity instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(serverPlayer, new SyncBallisticPayload(protection.partitions()));
        }
        if (entity instanceof ShieldDummyEntity dummy) {
            dummy.refreshShieldLabel();
        }
    }

    public static void sync(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            BallisticProtection protection = serverPlayer.getData(ModAttachments.BALLISTIC_PROTECTION);
            PacketDistributor.sendToPlayer(serverPlayer, new SyncBallisticPayload(protection.partitions()));
        }
    }
}
