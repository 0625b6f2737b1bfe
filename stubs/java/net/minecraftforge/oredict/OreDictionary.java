// Stand-in for Forge's OreDictionary: ore names, each with the stacks registered under it.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public final class OreDictionary {

    private static final List<String> NAMES = new ArrayList<>();
    private static final List<List<ItemStack>> ORES = new ArrayList<>();

    private OreDictionary() {
    }

    public static void registerOre(String name, ItemStack stack) {
        if (!NAMES.contains(name)) {
            NAMES.add(name);
            ORES.add(new ArrayList<>());
        }
        ORES.get(NAMES.indexOf(name)).add(stack.func_77946_l());
    }

    /** The ids of every ore name with a stack of the same item and damage. */
    public static int[] getOreIDs(ItemStack stack) {
        List<Integer> ids = new ArrayList<>();
        for (int id = 0; id < ORES.size(); id++) {
            for (ItemStack ore : ORES.get(id)) {
                if (ore.func_77969_a(stack) && !ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        return ids.stream().mapToInt(Integer::intValue).toArray();
    }

    public static String getOreName(int id) {
        return NAMES.get(id);
    }
}
