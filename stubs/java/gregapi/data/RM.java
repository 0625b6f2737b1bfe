// Stand-in for GregTech 6's RM recipe maps: the Freezer and the Canner.
package gregapi.data;

import gregapi.recipes.Recipe.RecipeMap;

public final class RM {

    public static final RecipeMap Freezer = new RecipeMap(), Canner = new RecipeMap();

    private RM() {
    }
}
