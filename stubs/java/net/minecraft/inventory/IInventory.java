// Stand-in for Minecraft 1.7.10's IInventory: only a parameter type here.
package net.minecraft.inventory;

public interface IInventory {
}
