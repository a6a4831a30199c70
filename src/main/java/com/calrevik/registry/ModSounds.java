/*
 * Registers two sound events, one for installing and one for breaking a plate. Each is a
 * variable-range event whose ID equals its registry name, so how far the sound carries scales with
 * the volume it is played at.
 */
package com.calrevik.registry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {

    public static final DeferredRegister<SoundEvent> REGISTER =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "tacz_self_shields");

    /**
     * Both holders resolve only after registration, so callers must call get at play time, not
     * while classes load.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> PLATE_INSTALL = REGISTER.register(
            "plate_install",
            () -> SoundEvent.createVariableRangeEvent(
                    ResourceLocation.fromNamespaceAndPath("tacz_self_shields", "plate_install"))
    );

    public static final DeferredHolder<SoundEvent, SoundEvent> PLATE_BREAK = REGISTER.register(
            "plate_break",
            () -> SoundEvent.createVariableRangeEvent(
                    ResourceLocation.fromNamespaceAndPath("tacz_self_shields", "plate_break"))
    );

    private ModSounds() {}
}
