/*
 * Serves as the client renderer for ShieldDummyEntity through the humanoid mob rendering path with
 * the baked player layer, so every dummy looks the same.
 */
package com.calrevik.client;

import com.calrevik.entity.ShieldDummyEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the dummy with the vanilla player model and skin; it has no art of its own.
 */
public class ShieldDummyRenderer extends HumanoidMobRenderer<ShieldDummyEntity, HumanoidModel<ShieldDummyEntity>> {

    /**
     * The default namespace is minecraft, so this points at the vanilla wide-arm skin.
     */
    private static final ResourceLocation TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png");

    public ShieldDummyRenderer(EntityRendererProvider.Context context) {
        // The 0.5 is the shadow radius.
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER)), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(ShieldDummyEntity entity) {
        return TEXTURE;
    }
}
