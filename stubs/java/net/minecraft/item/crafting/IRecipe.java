// Stand-in for Minecraft 1.7.10's IRecipe (SRG names): a crafting recipe's output.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;

public interface IRecipe {

    /** getRecipeOutput. */
    ItemStack func_77571_b();
}
