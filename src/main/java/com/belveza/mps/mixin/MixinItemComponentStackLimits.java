/*
 * Caps the stack limit at 1 for ItemComponent stacks that match the MPS Liquid Nitrogen stack by
 * func_77969_a. All other components fall through to Item's limit.
 */
package com.belveza.mps.mixin;

import net.machinemuse.powersuits.item.ItemComponent;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = ItemComponent.class, remap = false)
public abstract class MixinItemComponentStackLimits extends Item {

    @Override
    public int getItemStackLimit(ItemStack stack) {
        ItemStack liquidNitrogen = ItemComponent.liquidNitrogen;

        // A null stack or uninitialized component skips the cap instead of failing.
        if (liquidNitrogen != null && stack != null && stack.func_77969_a(liquidNitrogen)) {
            return 1;
        }

        return super.getItemStackLimit(stack);
    }
}
