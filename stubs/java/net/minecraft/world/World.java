// Stand-in for Minecraft 1.7.10's World: only a parameter type here.
package net.minecraft.world;

public abstract class World {
}
