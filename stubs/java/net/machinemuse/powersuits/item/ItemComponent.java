// Stand-in for the powersuits mod's component item: one item, each component a damage value of it.
package net.machinemuse.powersuits.item;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemComponent extends Item {

    /** Set by the mod's own init; null until then. */
    public static ItemStack liquidNitrogen;
    public static ItemStack rubberHose;

    /** Makes the components. */
    public static void populate() {
        ItemComponent components = new ItemComponent();
        liquidNitrogen = new ItemStack(components, 1, 0);
        rubberHose = new ItemStack(components, 1, 1);
    }
}
