package com.calrevik.item;

import net.minecraft.world.item.Item;

/**
 * The ballistic plate; it does nothing in hand, and the install key consumes it from the inventory.
 */
public class BallisticPlateItem extends Item {

    /**
     * Adds nothing to Item; its properties come from where it is registered.
     */
    public BallisticPlateItem(Properties properties) {
        super(properties);
    }
}
