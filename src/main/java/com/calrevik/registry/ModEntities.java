/*
 * Registers the shield dummy entity type in the misc category, built through ShieldDummyEntity's
 * constructor. Clients track it within 10 chunks and receive position updates every third tick,
 * which is enough for a mob that does not move.
 */
package com.calrevik.registry;

import com.calrevik.entity.ShieldDummyEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {

    public static final DeferredRegister<EntityType<?>> REGISTER =
            DeferredRegister.create(Registries.ENTITY_TYPE, "tacz_self_shields");

    // 0.6 × 1.8 的人形碰撞箱。
    public static final DeferredHolder<EntityType<?>, EntityType<ShieldDummyEntity>> SHIELD_DUMMY =
            REGISTER.register("shield_dummy", () -> EntityType.Builder
                    .of(ShieldDummyEntity::new, MobCategory.MISC)
                    .sized(0.6F, 1.8F)
                    .clientTrackingRange(10)
                    .updateInterval(3)
                    .build("shield_dummy"));

    private ModEntities() {}
}
