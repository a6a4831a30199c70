// Stand-in for JEI's recipe manager: recipe lookup by type and hiding.
package mezz.jei.api.recipe;

import java.util.Collection;
import java.util.function.Supplier;
import java.util.stream.Stream;

public interface IRecipeManager {
    <T> Supplier<Stream<T>> createRecipeLookup(RecipeType<T> type);

    <T> void hideRecipes(RecipeType<T> type, Collection<T> recipes);
}
