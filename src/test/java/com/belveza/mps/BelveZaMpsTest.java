/*
 * Checks the mod's FML event handlers against freshly emptied shared state. Each test goes through
 * start, which clears the static fluid, container, Freezer, Canner, crafting and JSON recipe
 * collections, runs the host's GregTech and powersuits setup, creates the mod and sends it the
 * given events in order. Pre-init must register liquid nitrogen unless a fluid of that name
 * already exists. Load-complete must add a Freezer recipe, a hose crafting recipe, and a container
 * with its Canner recipe, skipping those whose inputs are missing. Server-started must remove the
 * crafting and JSON recipes that yield liquid nitrogen and keep all others.
 */
package com.belveza.mps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLLoadCompleteEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;

import gregapi.data.FL;
import gregapi.data.RM;
import gregapi.recipes.Recipe;
import gregapi.util.ST;

import host.Server;

import java.util.Arrays;
import java.util.List;

import net.machinemuse.numina.recipe.JSONRecipe;
import net.machinemuse.numina.recipe.JSONRecipeList;
import net.machinemuse.powersuits.item.ItemComponent;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

import org.junit.jupiter.api.Test;

class BelveZaMpsTest {

    /**
     * The crafting manager's live recipe list, held in a static field so tests can clear it and
     * read what the mod adds by index.
     */
    private static final List<IRecipe> CRAFTING = CraftingManager.func_77594_a().func_77592_b();
    private static final List<JSONRecipe> JSON = JSONRecipeList.getJSONRecipesList();

    /** A fresh server: GT's and MPS's own init done, the mod created by the host. */
    private static Object start(Object... events) throws Exception {
        // The clears must come before the setup calls, because the setup, the mod and earlier
        // tests all add to these same static collections; left in place, an earlier test's recipes
        // would shift the indexes read later, such as CRAFTING.get(1).
        FL.FLUIDS.clear();
        FL.CONTAINERS.clear();
        RM.Freezer.mRecipeList.clear();
        RM.Canner.mRecipeList.clear();
        CRAFTING.clear();
        JSON.clear();
        // The tests expect this setup to leave one crafting recipe and one JSON recipe of its own,
        // which is why an untouched start() shows size 1 for both in the last test.
        Server.initGregTech();
        Server.initPowersuits();
        Object mod = Server.createMod();
        // Events reach the mod in the order passed, and the tests keep FML's order: pre-init,
        // load-complete, server-started.
        for (Object event : events) {
            Server.send(mod, event);
        }
        return mod;
    }

    private static void assertFluid(String name, long amount, FluidStack fluid) {
        assertEquals(name, fluid.getFluid().name);
        assertEquals(amount, fluid.amount);
    }

    @Test
    void hostStartsTheModByItsAnnotation() throws Exception {
        Object mod = start(new FMLPreInitializationEvent(), new FMLLoadCompleteEvent(), new FMLServerStartedEvent());

        assertSame(BelveZaMps.class, mod.getClass());
        assertEquals("gregcompatiblemps", BelveZaMps.class.getAnnotation(Mod.class).modid());
        assertEquals(Tags.VERSION, BelveZaMps.class.getAnnotation(Mod.class).version());
        assertTrue(FL.valid(FL.Liquid_Nitrogen.make(1000)));
        // One Canner recipe survives server start, while the JSON list ends empty because the
        // setup's one JSON recipe was removed as a liquid nitrogen recipe.
        assertEquals(1, RM.Canner.mRecipeList.size());
        assertTrue(JSON.isEmpty());
    }

    @Test
    void preInitCreatesLiquidNitrogenOnlyWhenAbsent() throws Exception {
        Object mod = start(new FMLPreInitializationEvent());
        Fluid created = FL.Liquid_Nitrogen.make(1000).getFluid();
        assertEquals("liquidnitrogen", created.name);
        assertEquals("Liquid Nitrogen", created.localizedName);
        assertEquals(77, created.temperature);
        assertFalse(created.gaseous);

        // A second pre-init with a fluid of that name already registered must keep it, so make
        // hands back this very object rather than a new fluid.
        Fluid existing = new Fluid("liquidnitrogen", "GT Liquid Nitrogen", 70, false);
        FL.FLUIDS.put("liquidnitrogen", existing);
        Server.send(mod, new FMLPreInitializationEvent());
        assertSame(existing, FL.Liquid_Nitrogen.make(1000).getFluid());
    }

    @Test
    void loadCompleteRegistersTheThreeBridges() throws Exception {
        start(new FMLPreInitializationEvent(), new FMLLoadCompleteEvent());

        // The Freezer recipe takes a selector tag numbered 0 and 1000 of nitrogen, turns it into
        // 1000 of liquid nitrogen at 256 EU/t for 16 ticks, and has no item output.
        Recipe freezer = RM.Freezer.mRecipeList.get(0);
        assertTrue(freezer.mInput.func_77969_a(ST.tag(0)));
        assertFluid("nitrogen", 1000, freezer.mFluidInput);
        assertFluid("liquidnitrogen", 1000, freezer.mFluidOutput);
        assertEquals(256, freezer.mEUt);
        assertEquals(16, freezer.mDuration);
        assertEquals(0, freezer.mOutputs.length);

        // Index 1, because index 0 holds the crafting recipe the setup added before the mod ran.
        ShapedOreRecipe hose = (ShapedOreRecipe) CRAFTING.get(1);
        assertTrue(hose.func_77571_b().func_77969_a(ItemComponent.rubberHose));
        assertEquals(1, hose.func_77571_b().field_77994_a);
        assertEquals(Arrays.asList("RRR", "G G", "RRR"), hose.pattern);
        // Ore names join prefix and material name, so plate with AnyRubber gives plateAnyRubber
        // and paneGlass with AnySiO2 gives paneGlassAnySiO2.
        assertEquals("plateAnyRubber", hose.key.get('R'));
        assertEquals("paneGlassAnySiO2", hose.key.get('G'));

        // The MPS liquid nitrogen component must be a full container of 1000 liquid nitrogen that
        // empties into this vanilla item; the Canner recipe then fills that item with 1000 liquid
        // nitrogen to make one component, at 16 EU/t for 16 ticks.
        assertFluid("liquidnitrogen", 1000, FL.getFluid(ItemComponent.liquidNitrogen, true));
        assertSame(Items.field_151133_ar, FL.CONTAINERS.get(0).mEmpty.func_77973_b());
        Recipe canner = RM.Canner.mRecipeList.get(0);
        assertSame(Items.field_151133_ar, canner.mInput.func_77973_b());
        assertFluid("liquidnitrogen", 1000, canner.mFluidInput);
        assertNull(canner.mFluidOutput);
        assertTrue(canner.mOutputs[0].func_77969_a(ItemComponent.liquidNitrogen));
        assertEquals(16, canner.mEUt);
        assertEquals(16, canner.mDuration);
    }

    @Test
    void loadCompleteSkipsWhatItsInputsLack() throws Exception {
        Object mod = start(new FMLPreInitializationEvent());
        // With the hose item gone before load-complete, the test expects none of the three
        // additions, not even the Freezer or Canner ones, and only the setup's crafting recipe.
        ItemComponent.rubberHose = null;
        Server.send(mod, new FMLLoadCompleteEvent());
        assertTrue(RM.Freezer.mRecipeList.isEmpty());
        assertTrue(RM.Canner.mRecipeList.isEmpty());
        assertTrue(FL.CONTAINERS.isEmpty());
        assertEquals(1, CRAFTING.size());

        // A second fresh start with nitrogen unregistered before pre-init skips only the Freezer
        // recipe, leaving one Canner recipe and two crafting recipes: the setup's and the hose.
        mod = start();
        FL.FLUIDS.remove("nitrogen");
        Server.send(mod, new FMLPreInitializationEvent());
        Server.send(mod, new FMLLoadCompleteEvent());
        assertTrue(RM.Freezer.mRecipeList.isEmpty());
        assertEquals(1, RM.Canner.mRecipeList.size());
        assertEquals(2, CRAFTING.size());
    }

    @Test
    void serverStartedRemovesOnlyLiquidNitrogenRecipes() throws Exception {
        Object mod = start(new FMLPreInitializationEvent(), new FMLLoadCompleteEvent());
        // otherMod stands for another mod's item registered as componentLiquidNitrogen; unrelated
        // yields its damage-1 stack, which is not that ore name, so it must survive.
        Item otherMod = new Item();
        ItemStack otherNitrogen = new ItemStack(otherMod);
        OreDictionary.registerOre("componentLiquidNitrogen", otherNitrogen);
        IRecipe hoseBridge = CRAFTING.get(1);
        IRecipe unrelated = new ShapedOreRecipe(new ItemStack(otherMod, 1, 1), "I", 'I', "ingotIron");
        // After server start only the hose recipe and unrelated remain: the setup's recipe, the
        // ore-dictionary match on otherNitrogen and the four-item MPS stack all go, so stack size
        // does not save a recipe.
        CRAFTING.addAll(Arrays.asList(
                new ShapedOreRecipe(otherNitrogen, "N", 'N', "cellNitrogen"),
                new ShapedOreRecipe(new ItemStack(ItemComponent.liquidNitrogen.func_77973_b(), 4, 0), "NNNN", 'N', "cellNitrogen"),
                unrelated));
        // Both JSON recipes here, one with a null result, must be kept while the setup's JSON
        // recipe is removed.
        JSONRecipe noResult = new JSONRecipe(null);
        JSONRecipe hoseJson = new JSONRecipe("componentRubberHose");
        JSON.addAll(Arrays.asList(noResult, hoseJson));

        Server.send(mod, new FMLServerStartedEvent());
        assertEquals(Arrays.asList(hoseBridge, unrelated), CRAFTING);
        assertEquals(Arrays.asList(noResult, hoseJson), JSON);
    }

    @Test
    void serverStartedRemovesNothingWithoutTheMpsItem() throws Exception {
        Object mod = start();
        // Without the MPS liquid nitrogen item there is nothing to match, so the setup's one
        // crafting and one JSON recipe both stay.
        ItemComponent.liquidNitrogen = null;
        Server.send(mod, new FMLServerStartedEvent());
        assertEquals(1, CRAFTING.size());
        assertEquals(1, JSON.size());
    }
}
