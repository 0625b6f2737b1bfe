// Stand-in for the powersuits library's ModuleManager: a modular property is the value kept in the item's MUSE tag.
package net.machinemuse.api;

import net.minecraft.item.ItemStack;

public final class ModuleManager {

    private ModuleManager() {
    }

    /** 0 when the item has no such property. */
    public static double computeModularProperty(ItemStack stack, String propertyName) {
        return MuseItemTag.getMuseItemTag(stack).func_74769_h(propertyName);
    }
}
