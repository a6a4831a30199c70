/*
 * Registers the ballistic plate item with stacks capped at 16; the creative tab uses it as both
 * icon and entry.
 */
package com.calrevik.registry;

import com.calrevik.item.BallisticPlateItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    public static final DeferredRegister.Items REGISTER =
            DeferredRegister.createItems("tacz_self_shields");

    /**
     * The item is built lazily by the supplier when registration runs.
     */
    public static final DeferredItem<BallisticPlateItem> BALLISTIC_PLATE = REGISTER.register(
            "ballistic_plate",
            () -> new BallisticPlateItem(new Item.Properties().stacksTo(16))
    );

    private ModItems() {}
}
