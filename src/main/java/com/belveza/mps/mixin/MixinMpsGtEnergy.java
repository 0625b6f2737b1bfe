/*
 * Makes the power armor and power fist items answer the IItemEnergy interface by translating
 * between their own energy value, a double kept in the MPS item tag, and whole EU. Read methods
 * convert stored and maximum energy to EU by flooring. Injection, extraction and use first pass a
 * can-check, then count packets, and only write back when their do-flag is true, through
 * setCurrentEnergy, which clamps to the range from zero to the modular maximum. A null type is
 * treated as EU everywhere. The type, check, transfer, use and set methods log one activation line
 * per JVM, and every call logs when the debug property is on.
 */
package com.belveza.mps.mixin;

import com.belveza.mps.BelveZaMps;

import gregapi.code.TagData;
import gregapi.data.CS;
import gregapi.data.TD;
import gregapi.item.IItemEnergy;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

import net.machinemuse.api.ModuleManager;
import net.machinemuse.api.MuseItemTag;
import net.machinemuse.api.electricity.ElectricConversions;
import net.machinemuse.powersuits.item.ItemPowerArmor;
import net.machinemuse.powersuits.item.ItemPowerFist;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = { ItemPowerArmor.class, ItemPowerFist.class }, remap = false)
public abstract class MixinMpsGtEnergy implements IItemEnergy {

    // NBT key read from and written to the MPS item tag; the other two keys are modular property
    // names that ModuleManager computes from installed modules.
    private static final String CURRENT_ENERGY = "Current Energy";
    private static final String MAXIMUM_ENERGY = "Maximum Energy";
    private static final String IC2_TIER = "IC2 Tier";
    // Read once at class load from the JVM system property, so it is enabled with
    // -Dgregcompatiblemps.debug.energy=true and cannot change while running.
    private static final boolean DEBUG_ENERGY = Boolean.getBoolean("gregcompatiblemps.debug.energy");
    // Shared by every stack and both item classes, so the activation message appears once per JVM:
    // each target gets its own copy of this field, so the flag itself lives in BelveZaMps.
    // compareAndSet lets only one thread log it.
    private static final AtomicBoolean LOGGED_FIRST_INVOCATION = BelveZaMps.ENERGY_MIXIN_LOGGED;

    @Unique
    private static String gregcompatiblemps$itemName(ItemStack stack) {
        // Only feeds log messages, so it returns a placeholder instead of failing on a missing
        // stack or item.
        if (stack == null) return "null";
        return stack.func_77973_b() == null ? "null-item" : stack.func_77973_b().getClass().getSimpleName();
    }

    @Unique
    private static void gregcompatiblemps$logFirstInvocation(String entry, ItemStack stack) {
        if (LOGGED_FIRST_INVOCATION.compareAndSet(false, true)) {
            BelveZaMps.LOG.info("MixinMpsGtEnergy is active. first IItemEnergy entry={} item={} debugEnergy={}", entry, gregcompatiblemps$itemName(stack), DEBUG_ENERGY);
        }
    }

    @Unique
    private static boolean gregcompatiblemps$isGtEuCompatible(TagData type) {
        // A null type counts as EU, so callers that name no type are served; any other type must
        // be in ALL_EU.
        return type == null || TD.Energy.ALL_EU.contains(type);
    }

    @Unique
    private static long gregcompatiblemps$museToEUFloor(double museEnergy) {
        // Flooring keeps the reported EU at or below what is really stored, e.g. a conversion
        // giving 12.7 EU reports 12; negative results become 0.
        return Math.max(0L, (long) Math.floor(ElectricConversions.museEnergyToEU(museEnergy)));
    }

    @Unique
    private static double gregcompatiblemps$euToMuse(long eu) {
        return ElectricConversions.museEnergyFromEU(eu);
    }

    // Multiplies and saturates at Long.MAX_VALUE instead of overflowing.
    @Unique
    private static long gregcompatiblemps$safeMul(long left, long right) {
        // Only a positive left operand is tested; here left is the packet size, which the
        // can-checks hold at 1 or more, e.g. 2 times (Long.MAX_VALUE / 2 + 1) returns
        // Long.MAX_VALUE.
        if (left > 0 && right > Long.MAX_VALUE / left) return Long.MAX_VALUE;
        return left * right;
    }

    @Unique
    private long gregcompatiblemps$getVoltageMaxEU(ItemStack stack) {
        // The tier property is truncated to an int and clamped to a valid index into CS.VMAX, so
        // 2.9 gives tier 2, a negative value gives 0, and a value past the table gives its last
        // entry.
        int tier = Math.max(0, Math.min(CS.VMAX.length - 1, (int) ModuleManager.computeModularProperty(stack, IC2_TIER)));
        // At least 1, so the accepted packet size range from 1 to this value is never empty.
        return Math.max(1L, CS.VMAX[tier]);
    }

    @Unique
    private double gregcompatiblemps$getCurrentEnergy(ItemStack stack) {
        NBTTagCompound tag = MuseItemTag.getMuseItemTag(stack);
        // A missing key reads as zero, which matches setCurrentEnergy removing the key for an
        // empty item.
        return tag.func_74764_b(CURRENT_ENERGY) ? tag.func_74769_h(CURRENT_ENERGY) : 0D;
    }

    @Unique
    private double gregcompatiblemps$getMaxEnergy(ItemStack stack) {
        // Recomputed from the installed modules on each call, so capacity follows module changes
        // without any stored value.
        return ModuleManager.computeModularProperty(stack, MAXIMUM_ENERGY);
    }

    @Unique
    private void gregcompatiblemps$setCurrentEnergy(ItemStack stack, double energy) {
        NBTTagCompound tag = MuseItemTag.getMuseItemTag(stack);
        // Every write passes through here, so stored energy never goes below zero or above the
        // current maximum.
        double clampedEnergy = Math.max(0D, Math.min(energy, gregcompatiblemps$getMaxEnergy(stack)));
        if (clampedEnergy == 0D) {
            // Zero is kept as an absent key rather than 0.0.
            tag.func_82580_o(CURRENT_ENERGY);
        } else {
            tag.func_74780_a(CURRENT_ENERGY, clampedEnergy);
        }
    }

    @Unique
    private void gregcompatiblemps$giveEnergyTo(ItemStack stack, double energy) {
        // Negative amounts are ignored; overfill is cut off by the clamp in setCurrentEnergy.
        gregcompatiblemps$setCurrentEnergy(stack, gregcompatiblemps$getCurrentEnergy(stack) + Math.max(0D, energy));
    }

    @Unique
    private void gregcompatiblemps$drainEnergyFrom(ItemStack stack, double energy) {
        // Negative amounts are ignored; draining more than is stored leaves zero through the
        // clamp.
        gregcompatiblemps$setCurrentEnergy(stack, gregcompatiblemps$getCurrentEnergy(stack) - Math.max(0D, energy));
    }

    @Override
    public boolean isEnergyType(TagData type, ItemStack stack, boolean emitting) {
        gregcompatiblemps$logFirstInvocation("isEnergyType", stack);
        boolean result = gregcompatiblemps$isGtEuCompatible(type);
        if (DEBUG_ENERGY) BelveZaMps.LOG.info("isEnergyType type={} item={} emitting={} -> {}", type, gregcompatiblemps$itemName(stack), emitting, result);
        return result;
    }

    @Override
    public Collection<TagData> getEnergyTypes(ItemStack stack) {
        gregcompatiblemps$logFirstInvocation("getEnergyTypes", stack);
        if (DEBUG_ENERGY) BelveZaMps.LOG.info("getEnergyTypes item={} -> ALL_EU", gregcompatiblemps$itemName(stack));
        // The shared ALL_EU collection itself is returned.
        return TD.Energy.ALL_EU;
    }

    @Override
    public long doEnergyInjection(TagData type, ItemStack stack, long size, long amount, IInventory inventory, World world, int x, int y, int z, boolean doInject) {
        gregcompatiblemps$logFirstInvocation("doEnergyInjection", stack);
        // The can-check already covers type, single-item stack, size range and free room, so size
        // is at least 1 below and the division cannot divide by zero.
        if (!canEnergyInjection(type, stack, size) || amount <= 0) {
            if (DEBUG_ENERGY) BelveZaMps.LOG.info("doEnergyInjection rejected type={} item={} size={} amount={} doInject={}", type, gregcompatiblemps$itemName(stack), size, amount, doInject);
            return 0;
        }
        long capacity = getEnergyCapacity(type, stack);
        long stored = getEnergyStored(type, stack);
        // The max keeps this at zero when stored exceeds capacity, such as after the maximum
        // drops; e.g. capacity 1000, stored 990, size 32 gives 10 EU of room, 10 / 32 = 0, so one
        // packet is still taken and the total is clamped to 1000.
        long remainingEU = Math.max(0, capacity - stored);
        // Always accept at least one packet while there is room; the stored energy is clamped to the maximum.
        long packetsUsed = Math.min(amount, Math.max(1L, remainingEU / size));
        if (packetsUsed <= 0) {
            if (DEBUG_ENERGY) BelveZaMps.LOG.info("doEnergyInjection no-op item={} size={} amount={} stored={} capacity={} remainingEU={}", gregcompatiblemps$itemName(stack), size, amount, stored, capacity, remainingEU);
            return 0;
        }
        // Without doInject this is a simulation that still returns the same packet count; the
        // result counts packets, not EU.
        if (doInject) gregcompatiblemps$giveEnergyTo(stack, gregcompatiblemps$euToMuse(gregcompatiblemps$safeMul(size, packetsUsed)));
        if (DEBUG_ENERGY) BelveZaMps.LOG.info("doEnergyInjection accepted item={} size={} amount={} packets={} doInject={} stored={}/{}", gregcompatiblemps$itemName(stack), size, amount, packetsUsed, doInject, stored, capacity);
        return packetsUsed;
    }

    @Override
    public boolean canEnergyInjection(TagData type, ItemStack stack, long size) {
        gregcompatiblemps$logFirstInvocation("canEnergyInjection", stack);
        boolean compatible = gregcompatiblemps$isGtEuCompatible(type);
        // A stack of more than one item would share one tag, so only a count of exactly one is
        // allowed.
        boolean stackOk = stack != null && stack.field_77994_a == 1;
        long sizeMin = getEnergySizeInputMin(type, stack);
        long sizeMax = getEnergySizeInputMax(type, stack);
        // Packet size must lie between 1 and the voltage of the item's tier.
        boolean sizeOk = size >= sizeMin && size <= sizeMax;
        // With a null stack both getters return 0, so hasRoom is false and the check fails.
        long stored = getEnergyStored(type, stack);
        long capacity = getEnergyCapacity(type, stack);
        boolean hasRoom = stored < capacity;
        boolean result = compatible && stackOk && sizeOk && hasRoom;
        if (DEBUG_ENERGY) BelveZaMps.LOG.info("canEnergyInjection type={} item={} size={} -> {} (compatible={} stackOk={} sizeMin={} sizeMax={} sizeOk={} stored={} capacity={} hasRoom={})", type, gregcompatiblemps$itemName(stack), size, result, compatible, stackOk, sizeMin, sizeMax, sizeOk, stored, capacity, hasRoom);
        return result;
    }

    @Override
    public long doEnergyExtraction(TagData type, ItemStack stack, long size, long amount, IInventory inventory, World world, int x, int y, int z, boolean doExtract) {
        gregcompatiblemps$logFirstInvocation("doEnergyExtraction", stack);
        if (!canEnergyExtraction(type, stack, size) || amount <= 0) {
            if (DEBUG_ENERGY) BelveZaMps.LOG.info("doEnergyExtraction rejected type={} item={} size={} amount={} doExtract={}", type, gregcompatiblemps$itemName(stack), size, amount, doExtract);
            return 0;
        }
        long stored = getEnergyStored(type, stack);
        // Whole packets only; with stored 100, size 32 and amount 5 this is 3 packets, 96 EU
        // drained, and 4 EU left.
        long packetsUsed = Math.min(amount, stored / size);
        if (packetsUsed <= 0) {
            if (DEBUG_ENERGY) BelveZaMps.LOG.info("doEnergyExtraction no-op item={} size={} amount={} stored={}", gregcompatiblemps$itemName(stack), size, amount, stored);
            return 0;
        }
        if (doExtract) gregcompatiblemps$drainEnergyFrom(stack, gregcompatiblemps$euToMuse(gregcompatiblemps$safeMul(size, packetsUsed)));
        if (DEBUG_ENERGY) BelveZaMps.LOG.info("doEnergyExtraction accepted item={} size={} amount={} packets={} doExtract={} stored={}", gregcompatiblemps$itemName(stack), size, amount, packetsUsed, doExtract, stored);
        return packetsUsed;
    }

    @Override
    public boolean canEnergyExtraction(TagData type, ItemStack stack, long size) {
        gregcompatiblemps$logFirstInvocation("canEnergyExtraction", stack);
        boolean compatible = gregcompatiblemps$isGtEuCompatible(type);
        boolean stackOk = stack != null && stack.field_77994_a == 1;
        long sizeMin = getEnergySizeOutputMin(type, stack);
        long sizeMax = getEnergySizeOutputMax(type, stack);
        boolean sizeOk = size >= sizeMin && size <= sizeMax;
        long stored = getEnergyStored(type, stack);
        // At least one full packet must be stored, so the division above yields at least 1.
        boolean hasEnough = stored >= size;
        boolean result = compatible && stackOk && sizeOk && hasEnough;
        if (DEBUG_ENERGY) BelveZaMps.LOG.info("canEnergyExtraction type={} item={} size={} -> {} (compatible={} stackOk={} sizeMin={} sizeMax={} sizeOk={} stored={} hasEnough={})", type, gregcompatiblemps$itemName(stack), size, result, compatible, stackOk, sizeMin, sizeMax, sizeOk, stored, hasEnough);
        return result;
    }

    @Override
    public boolean useEnergy(TagData type, ItemStack stack, long amount, EntityLivingBase player, IInventory inventory, World world, int x, int y, int z, boolean doUse) {
        gregcompatiblemps$logFirstInvocation("useEnergy", stack);
        // Compares against floored EU, so with 49.6 EU in MPS terms a request of 50 is refused.
        if (!gregcompatiblemps$isGtEuCompatible(type) || stack == null || amount <= 0 || getEnergyStored(type, stack) < amount) {
            if (DEBUG_ENERGY) BelveZaMps.LOG.info("useEnergy rejected type={} item={} amount={} stored={} doUse={}", type, gregcompatiblemps$itemName(stack), amount, stack == null ? -1L : getEnergyStored(type, stack), doUse);
            return false;
        }
        // Without doUse the call still returns true, letting callers test whether the energy is
        // available.
        if (doUse) gregcompatiblemps$drainEnergyFrom(stack, gregcompatiblemps$euToMuse(amount));
        if (DEBUG_ENERGY) BelveZaMps.LOG.info("useEnergy accepted item={} amount={} doUse={}", gregcompatiblemps$itemName(stack), amount, doUse);
        return true;
    }

    @Override
    public ItemStack setEnergyStored(TagData type, ItemStack stack, long amount) {
        gregcompatiblemps$logFirstInvocation("setEnergyStored", stack);
        if (!gregcompatiblemps$isGtEuCompatible(type) || stack == null) {
            if (DEBUG_ENERGY) BelveZaMps.LOG.info("setEnergyStored rejected type={} item={} amount={}", type, gregcompatiblemps$itemName(stack), amount);
            return stack;
        }
        // Negative amounts store zero and amounts above capacity are clamped; the same stack is
        // changed in place and returned.
        gregcompatiblemps$setCurrentEnergy(stack, gregcompatiblemps$euToMuse(Math.max(0L, amount)));
        if (DEBUG_ENERGY) BelveZaMps.LOG.info("setEnergyStored item={} amount={}", gregcompatiblemps$itemName(stack), amount);
        return stack;
    }

    @Override
    public long getEnergyStored(TagData type, ItemStack stack) {
        long result = gregcompatiblemps$isGtEuCompatible(type) && stack != null ? gregcompatiblemps$museToEUFloor(gregcompatiblemps$getCurrentEnergy(stack)) : 0L;
        if (DEBUG_ENERGY) BelveZaMps.LOG.info("getEnergyStored type={} item={} -> {}", type, gregcompatiblemps$itemName(stack), result);
        return result;
    }

    @Override
    public long getEnergyCapacity(TagData type, ItemStack stack) {
        long result = gregcompatiblemps$isGtEuCompatible(type) && stack != null ? gregcompatiblemps$museToEUFloor(gregcompatiblemps$getMaxEnergy(stack)) : 0L;
        if (DEBUG_ENERGY) BelveZaMps.LOG.info("getEnergyCapacity type={} item={} -> {}", type, gregcompatiblemps$itemName(stack), result);
        return result;
    }

    @Override
    public long getEnergySizeInputMin(TagData type, ItemStack stack) {
        // EU types accept packets from size 1; other types get 0.
        return gregcompatiblemps$isGtEuCompatible(type) ? 1L : 0L;
    }

    @Override
    public long getEnergySizeOutputMin(TagData type, ItemStack stack) {
        return gregcompatiblemps$isGtEuCompatible(type) ? 1L : 0L;
    }

    @Override
    public long getEnergySizeInputRecommended(TagData type, ItemStack stack) {
        // Suggests 32 EU, or the tier voltage when that is lower.
        return gregcompatiblemps$isGtEuCompatible(type) && stack != null ? Math.min(32L, gregcompatiblemps$getVoltageMaxEU(stack)) : 0L;
    }

    @Override
    public long getEnergySizeOutputRecommended(TagData type, ItemStack stack) {
        return gregcompatiblemps$isGtEuCompatible(type) && stack != null ? Math.min(32L, gregcompatiblemps$getVoltageMaxEU(stack)) : 0L;
    }

    @Override
    public long getEnergySizeInputMax(TagData type, ItemStack stack) {
        // The largest accepted packet is the VMAX entry for the item's IC2 tier.
        return gregcompatiblemps$isGtEuCompatible(type) && stack != null ? gregcompatiblemps$getVoltageMaxEU(stack) : 0L;
    }

    @Override
    public long getEnergySizeOutputMax(TagData type, ItemStack stack) {
        return gregcompatiblemps$isGtEuCompatible(type) && stack != null ? gregcompatiblemps$getVoltageMaxEU(stack) : 0L;
    }

}
