// Stand-in for Minecraft 1.7.10's item list: the iron bucket.
package net.minecraft.init;

import net.minecraft.item.Item;

public final class Items {

    public static final Item field_151133_ar = new Item();

    private Items() {
    }
}
