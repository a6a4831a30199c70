/*
 * Registers one creative-mode tab whose title is a translation key and whose icon and only listed
 * entry are both the ballistic plate item.
 */
package com.calrevik.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> REGISTER =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "tacz_self_shields");

    /**
     * The icon and display lambdas look up the plate item only when called, so the item is
     * resolved after item registration has run rather than when this class loads.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = REGISTER.register(
            "main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.tacz_self_shields"))
                    .icon(() -> new ItemStack(ModItems.BALLISTIC_PLATE.get()))
                    .displayItems((params, output) -> output.accept(ModItems.BALLISTIC_PLATE.get()))
                    .build()
    );

    private ModCreativeTabs() {}
}
