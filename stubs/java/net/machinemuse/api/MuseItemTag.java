// Stand-in for the powersuits library's MuseItemTag: the compound in an item's NBT where its modules keep their data.
package net.machinemuse.api;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public final class MuseItemTag {

    private static final String NBT_PREFIX = "mmmpsmod";

    private MuseItemTag() {
    }

    /** The stack's MUSE compound, made when missing. */
    public static NBTTagCompound getMuseItemTag(ItemStack stack) {
        if (stack.field_77990_d == null) {
            stack.field_77990_d = new NBTTagCompound();
        }
        if (!stack.field_77990_d.func_74764_b(NBT_PREFIX)) {
            stack.field_77990_d.func_74782_a(NBT_PREFIX, new NBTTagCompound());
        }
        return stack.field_77990_d.func_74775_l(NBT_PREFIX);
    }
}
