/*
 * Tests what the mixins add to the powersuits classes, using only the classes' public surface.
 * These are a per-stack size limit on the component item, GregTech's IItemEnergy on armor and fist
 * items, and fluid-aware comparison in MuseItemUtils. The casts in energy work only because the
 * mixins are applied as classes load, which MixinHostSession sets up before any test class loads.
 * Every energy test builds its stack through electric, so capacity and packet sizes come from the
 * stack's MUSE tag.
 */
package com.belveza.mps.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gregapi.code.TagData;
import gregapi.data.CS;
import gregapi.data.FL;
import gregapi.data.TD;
import gregapi.item.IItemEnergy;

import host.Server;

import net.machinemuse.api.MuseItemTag;
import net.machinemuse.powersuits.item.ItemComponent;
import net.machinemuse.powersuits.item.ItemPowerArmor;
import net.machinemuse.powersuits.item.ItemPowerFist;
import net.machinemuse.utils.MuseItemUtils;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;

import org.junit.jupiter.api.Test;

/** The mixins as the late mixin loader names them, seen only through the MPS classes they change. */
class MixinsTest {

    private static final TagData EU = TD.Energy.EU;

    /** A stack with 250 MUSE (1000 EU) of room. */
    private static ItemStack electric(Item item, double ic2Tier) {
        ItemStack stack = new ItemStack(item);
        MuseItemTag.getMuseItemTag(stack).func_74780_a("Maximum Energy", 250);
        // IC2 Tier picks the GT packet size: tier 1 gives the 32 EU packets used below, and tier 0
        // gives 8.
        MuseItemTag.getMuseItemTag(stack).func_74780_a("IC2 Tier", ic2Tier);
        return stack;
    }

    private static IItemEnergy energy(ItemStack stack) {
        return (IItemEnergy) stack.func_77973_b();
    }

    /**
     * The helpers pass no inventory, world or position, so the energy methods must work from the
     * stack alone.
     */
    private static long inject(ItemStack stack, long size, long amount, boolean doInject) {
        return energy(stack).doEnergyInjection(EU, stack, size, amount, null, null, 0, 0, 0, doInject);
    }

    private static long extract(ItemStack stack, long size, long amount, boolean doExtract) {
        return energy(stack).doEnergyExtraction(EU, stack, size, amount, null, null, 0, 0, 0, doExtract);
    }

    private static boolean use(ItemStack stack, long amount, boolean doUse) {
        return energy(stack).useEnergy(EU, stack, amount, null, null, null, 0, 0, 0, doUse);
    }

    @Test
    void liquidNitrogenStacksToOne() {
        Server.initPowersuits();
        Item components = ItemComponent.liquidNitrogen.func_77973_b();
        // Both components share one Item, so the limit depends on the stack: 1 for liquid
        // nitrogen, and the usual 64 for the hose or a null stack.
        assertEquals(1, components.getItemStackLimit(ItemComponent.liquidNitrogen));
        assertEquals(64, components.getItemStackLimit(ItemComponent.rubberHose));
        assertEquals(64, components.getItemStackLimit(null));
    }

    @Test
    void armorChargesByPacketsUpToItsMaximum() {
        ItemStack armor = electric(new ItemPowerArmor(), 1);
        assertEquals(1000, energy(armor).getEnergyCapacity(EU, armor));
        // With 1000 EU of room and 32 EU packets, 31 whole packets (992 EU) fit; the simulated
        // call reports that count and stores nothing.
        assertEquals(31, inject(armor, 32, 100, false));
        assertEquals(0, energy(armor).getEnergyStored(EU, armor));
        assertEquals(31, inject(armor, 32, 100, true));
        assertEquals(992, energy(armor).getEnergyStored(EU, armor));
        // Only 8 EU of room is left, yet one more packet is counted and the store is capped at
        // 1000 rather than refused.
        assertEquals(1, inject(armor, 32, 100, true));
        assertEquals(1000, energy(armor).getEnergyStored(EU, armor));
        assertFalse(energy(armor).canEnergyInjection(EU, armor, 32));
    }

    @Test
    void fistDischargesWholePacketsAndUsesAllOrNothing() {
        ItemStack fist = electric(new ItemPowerFist(), 1);
        // A null energy type is accepted when setting the store.
        energy(fist).setEnergyStored(null, fist, 100);
        // Only whole packets leave: 100 EU holds three of 32 (96), so 4 EU remain after the real
        // call, which is less than a packet, so no further extraction is allowed.
        assertEquals(3, extract(fist, 32, 10, false));
        assertEquals(100, energy(fist).getEnergyStored(EU, fist));
        assertEquals(3, extract(fist, 32, 10, true));
        assertEquals(4, energy(fist).getEnergyStored(EU, fist));
        assertFalse(energy(fist).canEnergyExtraction(EU, fist, 32));

        // useEnergy is all or nothing: 5 EU cannot come from 4, and the failed attempt removes
        // nothing.
        assertFalse(use(fist, 5, true));
        assertTrue(use(fist, 4, false));
        assertEquals(4, energy(fist).getEnergyStored(EU, fist));
        assertTrue(use(fist, 4, true));
        assertEquals(0, energy(fist).getEnergyStored(EU, fist));
    }

    @Test
    void energyIsClampedAndRefusedToOtherTypesAndStacks() {
        ItemStack armor = electric(new ItemPowerArmor(), 1);
        // Stored energy is clamped between 0 and capacity: 5000 reads back as 1000 and -5 as 0.
        energy(armor).setEnergyStored(EU, armor, 5000);
        assertEquals(1000, energy(armor).getEnergyStored(EU, armor));
        energy(armor).setEnergyStored(EU, armor, -5);
        assertEquals(0, energy(armor).getEnergyStored(EU, armor));

        energy(armor).setEnergyStored(EU, armor, 100);
        // Any type other than EU is refused, here shown with a made-up RF tag.
        TagData rf = new TagData("RF");
        assertFalse(energy(armor).isEnergyType(rf, armor, false));
        assertFalse(energy(armor).canEnergyInjection(rf, armor, 32));
        assertFalse(energy(armor).canEnergyExtraction(rf, armor, 32));
        // A stack of two items is refused both ways, even with energy stored and room left.
        armor.field_77994_a = 2;
        assertFalse(energy(armor).canEnergyInjection(EU, armor, 32));
        assertFalse(energy(armor).canEnergyExtraction(EU, armor, 32));
    }

    @Test
    void packetSizesFollowTheClampedIc2Tier() {
        // Tier 99 is clamped to the last GT tier, so the input maximum is the top VMAX value,
        // while the recommended output stays 32.
        ItemStack top = electric(new ItemPowerArmor(), 99);
        assertEquals(CS.VMAX[CS.VMAX.length - 1], energy(top).getEnergySizeInputMax(EU, top));
        assertEquals(32, energy(top).getEnergySizeOutputRecommended(EU, top));

        // Tier -3 is clamped to tier 0, whose VMAX is 8, so a 9 EU packet is refused.
        ItemStack low = electric(new ItemPowerFist(), -3);
        assertEquals(8, energy(low).getEnergySizeOutputMax(EU, low));
        assertEquals(8, energy(low).getEnergySizeInputRecommended(EU, low));
        assertFalse(energy(low).canEnergyInjection(EU, low, 9));
    }

    @Test
    void fluidCostsCompareTheFluidHeld() {
        Fluid nitrogen = new Fluid("testnitrogen", "Nitrogen", 77, false);
        Item can = new Item();
        // can is damageable (maximum damage 10) while cell and plain are not, which decides
        // whether damage counts in the comparisons below.
        can.maxDamage = 10;
        Item cell = new Item();
        // The registered full containers: can damage 0 holds 1000 nitrogen and damage 1 holds 500,
        // can damage 2 holds water, and both cell damages hold 1000 nitrogen.
        FL.reg(new FluidStack(nitrogen, 1000), new ItemStack(can, 1, 0), new ItemStack(can, 1, 9));
        FL.reg(new FluidStack(nitrogen, 500), new ItemStack(can, 1, 1), new ItemStack(can, 1, 9));
        FL.reg(new FluidStack(new Fluid("testwater", "Water", 300, false), 1000), new ItemStack(can, 1, 2), new ItemStack(can, 1, 9));
        FL.reg(new FluidStack(nitrogen, 1000), new ItemStack(cell, 1, 0), new ItemStack(cell, 1, 9));
        FL.reg(new FluidStack(nitrogen, 1000), new ItemStack(cell, 1, 1), new ItemStack(cell, 1, 9));

        ItemStack required = new ItemStack(can, 1, 0);
        // Damageable containers match on the fluid held, not on damage or amount: 500 nitrogen
        // equals 1000 nitrogen, water does not, and a different item never matches.
        assertTrue(MuseItemUtils.isSameItem(new ItemStack(can, 1, 1), required));
        assertFalse(MuseItemUtils.isSameItem(new ItemStack(can, 1, 2), required));
        assertFalse(MuseItemUtils.isSameItem(new ItemStack(cell, 1, 0), required));
        // cell is not damageable, so damage still counts and two nitrogen cells of different
        // damage differ.
        assertFalse(MuseItemUtils.isSameItem(new ItemStack(cell, 1, 1), new ItemStack(cell, 1, 0)));

        Item plain = new Item();
        // Items with no registered fluid ignore stack size but must match in damage.
        assertTrue(MuseItemUtils.isSameItem(new ItemStack(plain, 3, 0), new ItemStack(plain, 1, 0)));
        assertFalse(MuseItemUtils.isSameItem(new ItemStack(plain, 1, 1), new ItemStack(plain, 1, 0)));
    }
}
