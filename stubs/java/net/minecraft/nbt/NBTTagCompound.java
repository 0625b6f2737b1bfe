// Stand-in for Minecraft 1.7.10's NBTTagCompound (SRG names): named doubles and nested compounds.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public final class NBTTagCompound {

    private final Map<String, Object> tags = new HashMap<>();

    /** hasKey. */
    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /** getDouble: 0 when absent. */
    public double func_74769_h(String key) {
        Object value = tags.get(key);
        return value instanceof Double ? (Double) value : 0D;
    }

    /** removeTag. */
    public void func_82580_o(String key) {
        tags.remove(key);
    }

    /** setDouble. */
    public void func_74780_a(String key, double value) {
        tags.put(key, value);
    }

    /** getCompoundTag: a new, unattached compound when absent. */
    public NBTTagCompound func_74775_l(String key) {
        Object value = tags.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    /** setTag. */
    public void func_74782_a(String key, NBTTagCompound value) {
        tags.put(key, value);
    }

    /** copy: nested compounds are copied too. */
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        tags.forEach((key, value) -> copy.tags.put(key, value instanceof NBTTagCompound ? ((NBTTagCompound) value).func_74737_b() : value));
        return copy;
    }
}
