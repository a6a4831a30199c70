/*
 * Client-side keybinding that asks the server to start installing a plate: the key is registered
 * during key-mapping registration and polled after every client tick, sending one empty
 * StartPlateInstallPayload per queued press.
 */
package com.calrevik.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.calrevik.network.StartPlateInstallPayload;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "tacz_self_shields", value = Dist.CLIENT)
public final class PlateInstallKeyHandler {

    /**
     * Defaults to Y and, through the IN_GAME conflict context, only counts presses while no screen
     * is open.
     */
    public static final KeyMapping INSTALL_PLATE = new KeyMapping(
            "key.tacz_self_shields.install_plate",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_Y,
            "key.categories.tacz_self_shields"
    );

    private PlateInstallKeyHandler() {
    }

    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(INSTALL_PLATE);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // The loop drains every press buffered since the last tick, so two quick taps within one
        // tick send two payloads.
        while (INSTALL_PLATE.consumeClick()) {
            PacketDistributor.sendToServer(new StartPlateInstallPayload());
        }
    }
}
