// Stand-in for the powersuits mod's MuseItemUtils: its own comparison of a stack with a required cost.
package net.machinemuse.utils;

import net.minecraft.item.ItemStack;

public final class MuseItemUtils {

    private MuseItemUtils() {
    }

    /** Same item and damage. */
    public static boolean isSameItem(ItemStack actual, ItemStack required) {
        return actual != null && actual.func_77969_a(required);
    }
}
