// Stand-in for Forge's FluidStack: an amount of one fluid.
package net.minecraftforge.fluids;

public final class FluidStack {

    public int amount;
    private final Fluid fluid;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public Fluid getFluid() {
        return fluid;
    }

    public FluidStack copy() {
        return new FluidStack(fluid, amount);
    }

    /** Same fluid, any amount. */
    public boolean isFluidEqual(FluidStack other) {
        return other != null && fluid == other.fluid;
    }
}
