// Stand-in for Minecraft's player inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        // 36 here; Minecraft's count also includes four armor slots and one offhand slot.
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public void add(Item item, int count) {
        for (int slot = 0; slot < items.length && count > 0; slot++) {
            int held = items[slot].is(item) ? items[slot].getCount() : items[slot].isEmpty() ? 0 : -1;
            if (held >= 0) {
                int added = Math.min(count, item.getMaxStackSize() - held);
                items[slot] = new ItemStack(item, held + added);
                count -= added;
            }
        }
    }
}
