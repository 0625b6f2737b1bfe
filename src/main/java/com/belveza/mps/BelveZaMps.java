package com.belveza.mps;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLLoadCompleteEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;

import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * required-after makes FML refuse to start without GregTech, PowerSuits and Numina, and loads this
 * mod after them, so their classes are ready by preInit.
 */
@Mod(
        modid = BelveZaMps.MODID,
        version = Tags.VERSION,
        name = "BelveZa Modular Powersuits",
        acceptedMinecraftVersions = "[1.7.10]",
        dependencies = "required-after:gregtech"
                + ";required-after:powersuits"
                + ";required-after:numina"
)
public final class BelveZaMps {

    public static final String MODID = "gregcompatiblemps";
    public static final Logger LOG = LogManager.getLogger(MODID);
    /** Whether MixinMpsGtEnergy has logged its first call, for both of its targets together. */
    public static final AtomicBoolean ENERGY_MIXIN_LOGGED = new AtomicBoolean(false);

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        /*
         * Register GT6's Liquid Nitrogen fluid during preInit.
         */
        MpsGtRecipes.registerLiquidNitrogenFluid();
    }

    @Mod.EventHandler
    public void loadComplete(FMLLoadCompleteEvent event) {
        /*
         * Register the GT6 recipes once all mods have finished loading.
         */
        MpsGtRecipes.register();
    }

    /**
     * This runs after loadComplete's register(), so removal always follows the bridge recipes
     * being added; it repeats on every server start.
     */
    @Mod.EventHandler
    public void serverStarted(FMLServerStartedEvent event) {
        /*
         * Remove MPS's own Liquid Nitrogen recipes once the recipe lists are populated.
         */
        MpsGtRecipes.removeMpsLiquidNitrogenRecipes();
    }
}
