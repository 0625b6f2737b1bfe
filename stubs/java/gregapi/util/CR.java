// Stand-in for GregTech 6's CR: crafting recipes that GT adds to the crafting manager, and their removal.
package gregapi.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.oredict.ShapedOreRecipe;

public final class CR {

    /** The default flags; this stand-in knows no others. */
    public static final long DEF = 0;
    private static final List<IRecipe> REGISTERED = new ArrayList<>();

    private CR() {
    }

    /** aRecipe: the pattern rows, then pairs of a character and an ore name or stack. */
    public static boolean shaped(ItemStack aResult, long aBitMask, Object... aRecipe) {
        IRecipe recipe = new ShapedOreRecipe(aResult, aRecipe);
        REGISTERED.add(recipe);
        return CraftingManager.func_77594_a().func_77592_b().add(recipe);
    }

    /** Removes the recipes that GT registered whose output has the item and damage of aOutput. */
    public static boolean delate(ItemStack aOutput) {
        boolean removed = false;
        for (Iterator<IRecipe> it = REGISTERED.iterator(); it.hasNext(); ) {
            IRecipe recipe = it.next();
            if (aOutput.func_77969_a(recipe.func_77571_b())) {
                it.remove();
                removed |= CraftingManager.func_77594_a().func_77592_b().remove(recipe);
            }
        }
        return removed;
    }
}
