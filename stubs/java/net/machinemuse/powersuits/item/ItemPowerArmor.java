// Stand-in for the powersuits mod's ItemPowerArmor: an item whose charge is kept in its MUSE tag.
package net.machinemuse.powersuits.item;

import net.minecraft.item.Item;

public class ItemPowerArmor extends Item {
}
