/*
 * Drives and tears down timed plate installs. Every server player tick advances any pending
 * install, and logout, death and cloning discard it, so a pending session is not carried across
 * those events.
 */
package com.calrevik.ballistic;

import com.calrevik.CalreVik;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = CalreVik.MOD_ID)
public final class PlateInstallHandler {
    private PlateInstallHandler() {
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            PlateInstallSession.tickPlayer(serverPlayer);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        PlateInstallSession.clear(event.getEntity());
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            PlateInstallSession.clear(serverPlayer);
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Both the old and the new player object are cleared. They share a UUID, and sessions are
        // keyed by UUID, so both calls target the same entry.
        PlateInstallSession.clear(event.getOriginal());
        PlateInstallSession.clear(event.getEntity());
    }
}
