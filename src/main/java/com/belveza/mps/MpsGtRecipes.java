/*
 * Bridges MPS components into GT6 recipes and removes MPS's own Liquid Nitrogen recipes. The mod
 * class calls registerLiquidNitrogenFluid in preInit, register at load-complete and
 * removeMpsLiquidNitrogenRecipes at server start, and that order matters. The Freezer and Canner
 * steps silently skip, with a warning, unless the fluid from the first call is valid. Removal runs
 * last and keys on the same static ItemComponent.liquidNitrogen stack and the
 * componentLiquidNitrogen oredict name.
 */
package com.belveza.mps;

import gregapi.data.ANY;
import gregapi.data.CS;
import gregapi.data.FL;
import gregapi.data.MT;
import gregapi.data.OP;
import gregapi.data.RM;
import gregapi.util.CR;
import gregapi.util.ST;

import java.util.Iterator;
import java.util.List;

import net.machinemuse.numina.recipe.JSONRecipe;
import net.machinemuse.numina.recipe.JSONRecipeList;
import net.machinemuse.powersuits.item.ItemComponent;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.oredict.OreDictionary;

public final class MpsGtRecipes {

    /**
     * Used both as the fluid amount in every FluidStack here and as an argument to FL.create.
     */
    private static final long BUCKET = 1000L;
    /**
     * The Freezer costs 256 EU/t for 16 ticks, so 4096 EU per 1000L converted.
     */
    private static final long CRYO_FREEZER_DURATION = 16L;
    private static final long CRYO_FREEZER_EU_PER_TICK = 256L;
    /**
     * The Canner costs 16 EU/t for 16 ticks, so 256 EU per bucket filled.
     */
    private static final long CANNER_DURATION = 16L;
    private static final long CANNER_EU_PER_TICK = 16L;
    private static final String LIQUID_NITROGEN_NAME = "liquidnitrogen";
    /**
     * Matched against crafting outputs' ore names and against JSON recipe result names during
     * removal.
     */
    private static final String MPS_LIQUID_NITROGEN_OREDICT = "componentLiquidNitrogen";

    private MpsGtRecipes() {
    }

    /**
     * Ensures that GT6 knows about its Liquid Nitrogen fluid.
     *
     * This method is only about fluid registration. It does not add recipes.
     */
    public static void registerLiquidNitrogenFluid() {
        // Creation happens only when the fluid is not already valid, so a repeated call creates
        // nothing new.
        if (!FL.valid(FL.Liquid_Nitrogen.make(BUCKET))) {
            FL.create(
                    LIQUID_NITROGEN_NAME,
                    MT.N.mTextureSetsBlock.get(CS.IconsGT.INDEX_BLOCK_MOLTEN),
                    "Liquid Nitrogen",
                    MT.N,
                    MT.N.mRGBaLiquid,
                    1,
                    BUCKET,
                    77L,
                    null,
                    null,
                    0
            );
        }

        // Re-queries after creation purely to log the result; failure does not throw, and the
        // later recipe steps each recheck validity.
        if (FL.valid(FL.Liquid_Nitrogen.make(BUCKET))) {
            BelveZaMps.LOG.debug("Registered/verified GT6 Liquid Nitrogen fluid.");
        } else {
            BelveZaMps.LOG.warn("GT6 FL.create did not produce a valid Liquid Nitrogen fluid.");
        }
    }

    /**
     * Registers all recipes once MPS items have been initialized.
     */
    public static void register() {
        // If either component is null, none of the three bridges is added, including the Freezer
        // recipe that uses neither item.
        if (ItemComponent.liquidNitrogen == null || ItemComponent.rubberHose == null) {
            BelveZaMps.LOG.warn("Skipping MPS/GT6 recipes because MPS components are not initialized.");
            return;
        }

        addLiquidNitrogenBridge();
        addRubberHoseBridge();
        registerLiquidNitrogenContainer();

        BelveZaMps.LOG.debug("Registered MPS/GT6 recipe bridge.");
    }

    private static void addLiquidNitrogenBridge() {
        /*
         * Fluid conversion:
         *
         * 1000L Nitrogen Fluid
         * -> CRYO_FREEZER_EU_PER_TICK EU/t for CRYO_FREEZER_DURATION ticks
         * -> 1000L Liquid Nitrogen Fluid
         */
        FluidStack nitrogen = FL.Nitrogen.make(BUCKET);
        FluidStack liquidNitrogen = FL.Liquid_Nitrogen.make(BUCKET);

        // Both validity flags are logged so the failing fluid can be told apart.
        if (!FL.valid(nitrogen) || !FL.valid(liquidNitrogen)) {
            BelveZaMps.LOG.warn("Skipping GT6 Freezer Nitrogen recipe. nitrogenValid={}, liquidNitrogenValid={}",
                    FL.valid(nitrogen), FL.valid(liquidNitrogen));
            return;
        }

        // EU per tick is passed before duration, matching the constants above.
        RM.Freezer.addRecipe1(
                true,
                CRYO_FREEZER_EU_PER_TICK,
                CRYO_FREEZER_DURATION,
                ST.tag(0),
                nitrogen,
                liquidNitrogen,
                CS.ZL_IS
        );

        BelveZaMps.LOG.debug("Registered GT6 Freezer recipe: Nitrogen -> Liquid Nitrogen.");
    }

    private static void registerLiquidNitrogenContainer() {
        /*
         * Item/container conversion:
         *
         * Minecraft Iron Bucket + 1000L Liquid Nitrogen Fluid
         * -> CANNER_EU_PER_TICK EU/t for CANNER_DURATION ticks
         * -> MPS Liquid Nitrogen Bucket
         *
         * The container mapping is also registered through FL.reg(...).
         */
        FluidStack liquidNitrogen = FL.Liquid_Nitrogen.make(BUCKET);
        ItemStack emptyBucket = new ItemStack(Items.field_151133_ar);
        ItemStack filledMpsBucket = copy(ItemComponent.liquidNitrogen, 1);

        // Any invalid stack skips both the container mapping and the Canner recipe together.
        if (!FL.valid(liquidNitrogen) || ST.invalid(emptyBucket) || ST.invalid(filledMpsBucket)) {
            BelveZaMps.LOG.warn("Skipping GT6 Liquid Nitrogen container registration; one of the stacks is invalid.");
            return;
        }

        // Fresh copies are handed to each registration so FL.reg and the Canner recipe do not
        // receive the same objects.
        FL.reg(
                liquidNitrogen.copy(),
                filledMpsBucket.func_77946_l(),
                emptyBucket.func_77946_l()
        );

        RM.Canner.addRecipe1(
                true,
                CANNER_EU_PER_TICK,
                CANNER_DURATION,
                emptyBucket.func_77946_l(),
                liquidNitrogen.copy(),
                CS.NF,
                filledMpsBucket.func_77946_l()
        );

        BelveZaMps.LOG.debug("Registered GT6 Canner recipe: Iron Bucket + Liquid Nitrogen -> MPS Liquid Nitrogen.");
    }

    private static void addRubberHoseBridge() {
        /*
         * Item-only bridge recipe.
         *
         * Pattern:
         *   R R R
         *   G   G
         *   R R R
         *
         * R = GT plate Rubber
         * G = GT pane SiO2 / Glass
         */
        CR.shaped(
                copy(ItemComponent.rubberHose, 1),
                CR.DEF,
                "RRR",
                "G G",
                "RRR",
                'R', OP.plate.dat(ANY.Rubber),
                'G', OP.paneGlass.dat(ANY.SiO2)
        );
    }

    /**
     * Callers use this instead of handing out the static ItemComponent stack itself; the amount is
     * written only into the func_77946_l result.
     */
    private static ItemStack copy(ItemStack stack, int amount) {
        ItemStack copy = stack.func_77946_l();
        copy.field_77994_a = amount;
        return copy;
    }

    /**
     * Returns without removing anything when the MPS item was never initialized.
     */
    static void removeMpsLiquidNitrogenRecipes() {
        ItemStack mpsLiquidNitrogen = ItemComponent.liquidNitrogen;
        if (mpsLiquidNitrogen == null) {
            return;
        }

        /*
         * Remove GT's registered crafting recipes for the MPS Liquid Nitrogen item.
         */
        CR.delate(copy(mpsLiquidNitrogen, 1));

        /*
         * Remove crafting recipes whose result is the MPS Liquid Nitrogen item
         * or carries its oredict name.
         */
        int removedFromCraftingManager = 0;

        // Iterator.remove is used because removing through the list inside the loop would throw
        // ConcurrentModificationException.
        List<IRecipe> recipes = CraftingManager.func_77594_a().func_77592_b();
        Iterator<IRecipe> craftingIterator = recipes.iterator();
        while (craftingIterator.hasNext()) {
            IRecipe recipe = craftingIterator.next();
            if (matchesMpsLiquidNitrogen(recipe.func_77571_b(), mpsLiquidNitrogen)) {
                craftingIterator.remove();
                removedFromCraftingManager++;
            }
        }

        /*
         * Numina/PowerSuits keeps its recipes in a JSON recipe list.
         * Remove those whose result oredict name is componentLiquidNitrogen.
         */
        int removedFromJsonRecipes = 0;

        Iterator<JSONRecipe> jsonIterator = JSONRecipeList.getJSONRecipesList().iterator();
        while (jsonIterator.hasNext()) {
            JSONRecipe recipe = jsonIterator.next();

            // Entries with a null result are kept; the match is by oredict name only, not by item
            // identity.
            if (recipe.result != null && MPS_LIQUID_NITROGEN_OREDICT.equals(recipe.result.oredictName)) {
                jsonIterator.remove();
                removedFromJsonRecipes++;
            }
        }

        BelveZaMps.LOG.debug("Removed MPS Liquid Nitrogen Bucket recipes. craftingManager={}, jsonRecipeList={}",
                removedFromCraftingManager, removedFromJsonRecipes);
    }

    /**
     * Checks direct func_77969_a equality first, then every ore ID on the output. An output with
     * no ore IDs that fails the first check returns false.
     */
    private static boolean matchesMpsLiquidNitrogen(ItemStack output, ItemStack mpsLiquidNitrogen) {
        if (output == null) {
            return false;
        }

        if (output.func_77969_a(mpsLiquidNitrogen)) {
            return true;
        }

        /*
         * Also match outputs registered under the MPS Liquid Nitrogen oredict name.
         */
        for (int id : OreDictionary.getOreIDs(output)) {
            if (MPS_LIQUID_NITROGEN_OREDICT.equals(OreDictionary.getOreName(id))) {
                return true;
            }
        }

        return false;
    }
}
