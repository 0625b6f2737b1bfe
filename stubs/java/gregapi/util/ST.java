// Stand-in for GregTech 6's ST stack helpers: selector tags and the validity check.
package gregapi.util;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class ST {

    /** The item whose damage value is a machine's selector number. */
    private static final Item SELECTOR_TAG = new Item();

    private ST() {
    }

    public static ItemStack tag(long aNumber) {
        return new ItemStack(SELECTOR_TAG, 1, (int) aNumber);
    }

    public static boolean invalid(ItemStack aStack) {
        return aStack == null || aStack.func_77973_b() == null;
    }
}
