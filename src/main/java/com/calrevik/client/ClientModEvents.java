/*
 * Client-only NeoForge event handlers that hook the mod into rendering. They place the ballistic
 * meter layer directly above the vanilla armor layer and bind the shield dummy entity type to its
 * renderer. They also empty the cached partitions on logout so the next world starts with no
 * meters.
 */
package com.calrevik.client;

import com.calrevik.registry.ModEntities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = "tacz_self_shields", value = Dist.CLIENT)
public final class ClientModEvents {

    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        event.registerAbove(VanillaGuiLayers.ARMOR_LEVEL, BallisticHudLayer.ID, BallisticHudLayer::render);
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.SHIELD_DUMMY.get(), ShieldDummyRenderer::new);
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // With the cache empty, BallisticHudLayer returns early until new values are set.
        ClientBallisticData.clear();
    }
}
