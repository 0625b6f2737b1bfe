/*
 * Runs at the head of MuseItemUtils.isSameItem so that, when the required stack holds a valid
 * fluid, the actual stack must be the same item, the same damage value unless the required item is
 * damageable, and hold an equal fluid. Otherwise the original comparison runs unchanged.
 */
package com.belveza.mps.mixin;

import gregapi.data.FL;

import net.machinemuse.utils.MuseItemUtils;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = MuseItemUtils.class, remap = false)
public abstract class MixinMuseItemUtilsFluidCost {

    // When the required item holds a fluid, compare the contained fluids as well as the container.
    @Inject(
        method = "isSameItem",
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private static void gregcompatiblemps$matchFluidContainerCosts(
        ItemStack actual,
        ItemStack required,
        CallbackInfoReturnable<Boolean> cir
    ) {
        // Returning without setting a value lets the original method decide.
        if (required == null) return;

        FluidStack requiredFluid = FL.getFluid(required, true);
        if (!FL.valid(requiredFluid)) return;

        if (actual == null
            || actual.func_77973_b() != required.func_77973_b()
            || (!required.func_77984_f() && actual.func_77960_j() != required.func_77960_j())) {
            // Cancels the original method with a mismatch.
            cir.setReturnValue(false);
            return;
        }

        FluidStack actualFluid = FL.getFluid(actual, true);
        // isFluidEqual compares fluid and tag but not amount, so any fill level of the same fluid
        // matches.
        cir.setReturnValue(FL.valid(actualFluid) && actualFluid.isFluidEqual(requiredFluid));
    }
}
