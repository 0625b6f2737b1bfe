// Stand-in for Minecraft 1.7.10's CraftingManager (SRG names): the one instance and its recipe list.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

public final class CraftingManager {

    private static final CraftingManager INSTANCE = new CraftingManager();
    private final List<IRecipe> recipes = new ArrayList<>();

    /** getInstance. */
    public static CraftingManager func_77594_a() {
        return INSTANCE;
    }

    /** getRecipeList: the list itself, editable. */
    public List<IRecipe> func_77592_b() {
        return recipes;
    }
}
