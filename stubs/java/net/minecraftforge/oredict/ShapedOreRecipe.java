// Stand-in for Forge's ShapedOreRecipe: an output, the pattern rows and what each pattern character stands for.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public final class ShapedOreRecipe implements IRecipe {

    public final List<String> pattern = new ArrayList<>();
    /** An ore name (String) or an ItemStack for each pattern character. */
    public final Map<Character, Object> key = new HashMap<>();
    private final ItemStack output;

    /** The pattern rows first, then pairs of a character and its ingredient. */
    public ShapedOreRecipe(ItemStack result, Object... recipe) {
        output = result.func_77946_l();
        int i = 0;
        while (recipe[i] instanceof String) {
            pattern.add((String) recipe[i++]);
        }
        for (; i < recipe.length; i += 2) {
            key.put((Character) recipe[i], recipe[i + 1]);
        }
    }

    @Override
    public ItemStack func_77571_b() {
        return output;
    }
}
