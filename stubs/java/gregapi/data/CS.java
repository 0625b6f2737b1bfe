// Stand-in for GregTech 6's CS constants: the empty item array, the null fluid, the voltage tiers and a texture index.
package gregapi.data;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public final class CS {

    public static final ItemStack[] ZL_IS = new ItemStack[0];
    public static final FluidStack NF = null;
    /** The highest voltage of each GT tier: 8, 32, 128, 512, ... each four times the one before. */
    public static final long[] VMAX = new long[16];

    static {
        for (int tier = 0; tier < VMAX.length; tier++) {
            VMAX[tier] = 8L << (2 * tier);
        }
    }

    private CS() {
    }

    public static final class IconsGT {
        /** Index of the molten texture in OreDictMaterial.mTextureSetsBlock. */
        public static final int INDEX_BLOCK_MOLTEN = 1;
    }
}
