// Stand-in for GregTech 6's IItemEnergy: how GT machines charge, discharge and use an item's energy.
package gregapi.item;

import gregapi.code.TagData;

import java.util.Collection;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public interface IItemEnergy {

    boolean isEnergyType(TagData aEnergyType, ItemStack aStack, boolean aEmitting);

    Collection<TagData> getEnergyTypes(ItemStack aStack);

    /** Returns the packets of aSize taken in, at most aAmount. */
    long doEnergyInjection(TagData aEnergyType, ItemStack aStack, long aSize, long aAmount, IInventory aInventory, World aWorld, int aX, int aY, int aZ, boolean aDoInject);

    boolean canEnergyInjection(TagData aEnergyType, ItemStack aStack, long aSize);

    /** Returns the packets of aSize given out, at most aAmount. */
    long doEnergyExtraction(TagData aEnergyType, ItemStack aStack, long aSize, long aAmount, IInventory aInventory, World aWorld, int aX, int aY, int aZ, boolean aDoExtract);

    boolean canEnergyExtraction(TagData aEnergyType, ItemStack aStack, long aSize);

    boolean useEnergy(TagData aEnergyType, ItemStack aStack, long aAmount, EntityLivingBase aPlayer, IInventory aInventory, World aWorld, int aX, int aY, int aZ, boolean aDoUse);

    ItemStack setEnergyStored(TagData aEnergyType, ItemStack aStack, long aAmount);

    long getEnergyStored(TagData aEnergyType, ItemStack aStack);

    long getEnergyCapacity(TagData aEnergyType, ItemStack aStack);

    long getEnergySizeInputMin(TagData aEnergyType, ItemStack aStack);

    long getEnergySizeOutputMin(TagData aEnergyType, ItemStack aStack);

    long getEnergySizeInputRecommended(TagData aEnergyType, ItemStack aStack);

    long getEnergySizeOutputRecommended(TagData aEnergyType, ItemStack aStack);

    long getEnergySizeInputMax(TagData aEnergyType, ItemStack aStack);

    long getEnergySizeOutputMax(TagData aEnergyType, ItemStack aStack);
}
