// Stand-in for GregTech 6's FL: its fluids by name (standing for Forge's fluid registry too) and the fluid
// containers registered through it.
package gregapi.data;

import gregapi.oredict.OreDictMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;

public enum FL {
    Nitrogen("nitrogen"),
    Liquid_Nitrogen("liquidnitrogen");

    public static final Map<String, Fluid> FLUIDS = new HashMap<>();
    public static final List<Container> CONTAINERS = new ArrayList<>();

    private final String mName;

    FL(String aName) {
        mName = aName;
    }

    /** null while no fluid of this name is registered. */
    public FluidStack make(long aAmount) {
        Fluid fluid = FLUIDS.get(mName);
        return fluid == null ? null : new FluidStack(fluid, (int) aAmount);
    }

    public static boolean valid(FluidStack aFluid) {
        return aFluid != null && aFluid.getFluid() != null;
    }

    /**
     * Registers a fluid under aName; aState 2 is a gas. The texture, colour, amount per unit and the last
     * three parameters have no use in this stand-in.
     */
    public static Fluid create(String aName, String aTexture, String aLocal, OreDictMaterial aMaterial, short[] aRGBa,
                               int aState, long aAmountPerUnit, long aTemperatureK, Object aFluidList, Object aContainer, int aLuminosity) {
        Fluid fluid = new Fluid(aName, aLocal, (int) aTemperatureK, aState == 2);
        FLUIDS.put(aName, fluid);
        return fluid;
    }

    /** Registers aFull as a container holding aFluid, which empties into aEmpty. */
    public static boolean reg(FluidStack aFluid, ItemStack aFull, ItemStack aEmpty) {
        return CONTAINERS.add(new Container(aFluid.copy(), aFull.func_77946_l(), aEmpty.func_77946_l()));
    }

    /** The fluid in a registered full container (same item and damage), or null; aCheckItems has no use here. */
    public static FluidStack getFluid(ItemStack aStack, boolean aCheckItems) {
        for (Container container : CONTAINERS) {
            if (container.mFull.func_77969_a(aStack)) {
                return container.mFluid.copy();
            }
        }
        return null;
    }

    public static final class Container {
        public final FluidStack mFluid;
        public final ItemStack mFull, mEmpty;

        Container(FluidStack aFluid, ItemStack aFull, ItemStack aEmpty) {
            mFluid = aFluid;
            mFull = aFull;
            mEmpty = aEmpty;
        }
    }
}
