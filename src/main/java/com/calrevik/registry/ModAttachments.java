/*
 * Registers the ballistic protection data attachment that entities such as the shield dummy carry.
 * A holder with no stored value reads the EMPTY default, and the codec lets the value be saved and
 * loaded together with its holder.
 */
package com.calrevik.registry;

import com.calrevik.ballistic.BallisticProtection;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModAttachments {

    public static final DeferredRegister<AttachmentType<?>> REGISTER =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "tacz_self_shields");

    /**
     * The EMPTY default is what the helper reads for an entity that has never had plates applied.
     */
    public static final Supplier<AttachmentType<BallisticProtection>> BALLISTIC_PROTECTION =
            REGISTER.register("ballistic_protection", () -> AttachmentType
                    .builder(() -> BallisticProtection.EMPTY)
                    .serialize(BallisticProtection.CODEC)
                    .build());

    private ModAttachments() {}
}
