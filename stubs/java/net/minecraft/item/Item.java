// Stand-in for Minecraft 1.7.10's Item: the stack limit that items inherit, and whether it is damageable.
package net.minecraft.item;

public class Item {

    /** Above 0 the item is damageable, as the game's setMaxDamage makes it. */
    public int maxDamage;

    public int getItemStackLimit(ItemStack stack) {
        return 64;
    }
}
