// Stand-in for Minecraft 1.7.10's EntityLivingBase: only a parameter type here.
package net.minecraft.entity;

public abstract class EntityLivingBase {
}
