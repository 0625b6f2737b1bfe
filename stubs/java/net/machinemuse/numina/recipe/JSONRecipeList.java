// Stand-in for the powersuits library's JSONRecipeList: the JSON recipes in force.
package net.machinemuse.numina.recipe;

import java.util.ArrayList;
import java.util.List;

public final class JSONRecipeList {

    private static final List<JSONRecipe> RECIPES = new ArrayList<>();

    private JSONRecipeList() {
    }

    /** The list itself, editable. */
    public static List<JSONRecipe> getJSONRecipesList() {
        return RECIPES;
    }
}
