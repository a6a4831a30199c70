/*
 * JEI plugin that, once JEI's runtime is ready, hides every crafting recipe in the mod's namespace
 * whose path starts with ballistic_plate_, while leaving the ballistic_plate recipe itself
 * visible. It streams JEI's crafting recipe lookup and filters on recipe ids, then hides all
 * matches in one call and logs the count.
 */
package com.calrevik.compat.jei;

import com.calrevik.CalreVik;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;

@JeiPlugin
public class CalreVikJeiPlugin implements IModPlugin {

    private static final ResourceLocation UID =
            ResourceLocation.fromNamespaceAndPath("tacz_self_shields", "jei_plugin");

    private static final ResourceLocation MAIN_RECIPE =
            ResourceLocation.fromNamespaceAndPath("tacz_self_shields", "ballistic_plate");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        IRecipeManager recipeManager = jeiRuntime.getRecipeManager();
        List<RecipeHolder<CraftingRecipe>> toHide = recipeManager.createRecipeLookup(RecipeTypes.CRAFTING)
                .get()
                .filter(holder -> {
                    ResourceLocation id = holder.id();
                    // Example: tacz_self_shields:ballistic_plate_steel matches and is hidden,
                    // while tacz_self_shields:ballistic_plate fails the prefix test because it has
                    // no trailing underscore.
                    return id.getNamespace().equals("tacz_self_shields")
                            && id.getPath().startsWith("ballistic_plate_")
                            && !id.equals(MAIN_RECIPE);
                })
                .toList();

        // When no ids match, the hide call and the log line are skipped.
        if (!toHide.isEmpty()) {
            recipeManager.hideRecipes(RecipeTypes.CRAFTING, toHide);
            CalreVik.LOGGER.debug("JEI: hid {} alternate ballistic plate recipes", toHide.size());
        }
    }
}
