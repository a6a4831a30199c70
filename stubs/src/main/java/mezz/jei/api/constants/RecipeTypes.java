// Stand-in for JEI's vanilla recipe types.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;

public final class RecipeTypes {
    /**
     * Only crafting exists here; JEI defines more.
     */
    public static final RecipeType<RecipeHolder<CraftingRecipe>> CRAFTING = new RecipeType<>(ResourceLocation.withDefaultNamespace("crafting"));
}
