// Stand-in for Minecraft's crafting recipe.
package net.minecraft.world.item.crafting;

/**
 * Declares no methods here, unlike Minecraft's crafting recipe interface.
 */
public interface CraftingRecipe {
}
