// Stand-in for Minecraft 1.7.10's ItemStack (SRG names): an item, a stack size, a damage value and NBT.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {

    public int field_77994_a;
    public NBTTagCompound field_77990_d;
    private final Item item;
    private final int damage;

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.field_77994_a = size;
        this.damage = damage;
    }

    /** copy, with its NBT. */
    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, field_77994_a, damage);
        copy.field_77990_d = field_77990_d == null ? null : field_77990_d.func_74737_b();
        return copy;
    }

    /** isItemEqual: same item and damage, any size. */
    public boolean func_77969_a(ItemStack other) {
        return other != null && item == other.item && damage == other.damage;
    }

    /** getItem. */
    public Item func_77973_b() {
        return item;
    }

    /** isItemStackDamageable. */
    public boolean func_77984_f() {
        return item.maxDamage > 0;
    }

    /** getItemDamage. */
    public int func_77960_j() {
        return damage;
    }
}
