/*
 * Runs timed plate installation on the server, keyed by player UUID. tryStartFromInventory checks
 * for a busy player, sprinting, free capacity and a plate in the inventory (the plate check is
 * skipped with instabuild). It then plays the install sound and records a finish time 32 ticks
 * ahead. tickPlayer runs on each player tick: it cancels on sprint, or removes the entry and calls
 * completeInstall once the finish time is reached. completeInstall re-checks the plates and the
 * item, consumes one plate unless instabuild, and stores the result through
 * BallisticProtectionHelper so sounds and client sync follow.
 */
package com.calrevik.ballistic;

import com.calrevik.registry.ModItems;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Server-side timed plate install; sprinting cancels it. */
public final class PlateInstallSession {
    public static final int INSTALL_DURATION_TICKS = 32;

    /**
     * Concurrent map of pending installs. Entries leave it on completion, on a sprint cancel, or
     * through clear and clearAll.
     */
    private static final Map<UUID, ActiveInstall> ACTIVE = new ConcurrentHashMap<>();

    private record ActiveInstall(long finishGameTime) {
    }

    private PlateInstallSession() {
    }

    public static boolean isInstalling(Player player) {
        return ACTIVE.containsKey(player.getUUID());
    }

    public static void clear(Player player) {
        ACTIVE.remove(player.getUUID());
    }

    public static void clearAll() {
        ACTIVE.clear();
    }

    public static boolean tryStartFromInventory(ServerPlayer player) {
        if (isInstalling(player) || player.isUsingItem()) {
            player.displayClientMessage(Component.translatable("message.tacz_self_shields.install_busy"), true);
            return false;
        }
        if (player.isSprinting()) {
            player.displayClientMessage(Component.translatable("message.tacz_self_shields.install_cancelled_sprint"), true);
            return false;
        }
        BallisticProtection protection = BallisticProtectionHelper.get(player);
        if (!protection.canInstallPlate()) {
            player.displayClientMessage(Component.translatable("message.tacz_self_shields.plates_full"), true);
            return false;
        }
        if (!player.getAbilities().instabuild && findPlateSlot(player) < 0) {
            player.displayClientMessage(Component.translatable("message.tacz_self_shields.no_plate_in_inventory"), true);
            return false;
        }
        BallisticSounds.playInstall(player);
        // The finish time is absolute game time. An install started at tick 1000 completes on the
        // first player tick at which the game time is at least 1032.
        ACTIVE.put(player.getUUID(), new ActiveInstall(player.level().getGameTime() + INSTALL_DURATION_TICKS));
        player.displayClientMessage(Component.translatable("message.tacz_self_shields.install_started"), true);
        return true;
    }

    public static void tickPlayer(ServerPlayer player) {
        ActiveInstall session = ACTIVE.get(player.getUUID());
        if (session == null) {
            return;
        }
        if (player.isSprinting()) {
            ACTIVE.remove(player.getUUID());
            player.displayClientMessage(Component.translatable("message.tacz_self_shields.install_cancelled_sprint"), true);
            return;
        }
        if (player.level().getGameTime() < session.finishGameTime()) {
            return;
        }
        // The entry is removed before completing, so a completion that fails its checks is not
        // retried on every later tick.
        ACTIVE.remove(player.getUUID());
        completeInstall(player);
    }

    public static void completeInstall(ServerPlayer player) {
        BallisticProtection current = BallisticProtectionHelper.get(player);
        // Capacity and the plate item are checked again because either may have changed during the
        // wait, and a plate is consumed only after the capacity check passes.
        if (!current.canInstallPlate()) {
            player.displayClientMessage(Component.translatable("message.tacz_self_shields.plates_full"), true);
            return;
        }
        if (!player.getAbilities().instabuild) {
            int slot = findPlateSlot(player);
            if (slot < 0) {
                player.displayClientMessage(Component.translatable("message.tacz_self_shields.no_plate_in_inventory"), true);
                return;
            }
            ItemStack stack = player.getInventory().getItem(slot);
            stack.shrink(1);
            if (stack.isEmpty()) {
                // A stack shrunk to zero is replaced with the shared EMPTY stack.
                player.getInventory().setItem(slot, ItemStack.EMPTY);
            }
        }
        BallisticProtectionHelper.set(player, current.withInstalledPlate());
    }

    public static int findPlateSlot(Player player) {
        Inventory inventory = player.getInventory();
        // Returns the first matching slot in container order across the whole inventory, including
        // the armor and offhand slots, or -1 when there is none.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (stack.is(ModItems.BALLISTIC_PLATE.get())) {
                return i;
            }
        }
        return -1;
    }
}
