// Stand-in for GregTech 6's machine Recipe and its RecipeMap, which keeps the recipes added to it.
package gregapi.recipes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public final class Recipe {

    public final ItemStack mInput;
    public final FluidStack mFluidInput, mFluidOutput;
    public final ItemStack[] mOutputs;
    public final long mEUt, mDuration;

    Recipe(ItemStack aInput, FluidStack aFluidInput, FluidStack aFluidOutput, ItemStack[] aOutputs, long aEUt, long aDuration) {
        mInput = aInput;
        mFluidInput = aFluidInput;
        mFluidOutput = aFluidOutput;
        mOutputs = aOutputs;
        mEUt = aEUt;
        mDuration = aDuration;
    }

    public static final class RecipeMap {
        public final List<Recipe> mRecipeList = new ArrayList<>();

        /** One item in, one fluid in and out; aOptimize has no use in this stand-in. */
        public Recipe addRecipe1(boolean aOptimize, long aEUt, long aDuration, ItemStack aInput, FluidStack aFluidInput,
                                 FluidStack aFluidOutput, ItemStack... aOutputs) {
            Recipe recipe = new Recipe(aInput, aFluidInput, aFluidOutput, aOutputs, aEUt, aDuration);
            mRecipeList.add(recipe);
            return recipe;
        }
    }
}
