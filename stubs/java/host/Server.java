// Stand-in for the game and FML on a server start: starts the mixin host, runs GregTech's and the powersuits
// mod's own init, then creates the @Mod class and sends it FML's events in order.
package host;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLLoadCompleteEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;

import gregapi.data.FL;
import gregapi.data.MT;

import java.lang.reflect.Method;

import net.machinemuse.numina.recipe.JSONRecipe;
import net.machinemuse.numina.recipe.JSONRecipeList;
import net.machinemuse.powersuits.item.ItemComponent;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

public final class Server {

    private Server() {
    }

    public static void main(String[] args) throws Exception {
        MixinHost.start();
        initGregTech();
        initPowersuits();
        Object mod = createMod();
        send(mod, new FMLPreInitializationEvent());
        send(mod, new FMLLoadCompleteEvent());
        send(mod, new FMLServerStartedEvent());
    }

    /** GregTech's own init: its gaseous nitrogen, and no liquid nitrogen. */
    public static void initGregTech() {
        FL.create("nitrogen", MT.N.mTextureSetsBlock.get(0), "Nitrogen", MT.N, MT.N.mRGBaLiquid, 2, 1000, 293, null, null, 0);
    }

    /** The powersuits mod's own init: its components, and the ore name and own recipes of its liquid nitrogen. */
    public static void initPowersuits() {
        ItemComponent.populate();
        OreDictionary.registerOre("componentLiquidNitrogen", ItemComponent.liquidNitrogen);
        CraftingManager.func_77594_a().func_77592_b().add(
                new ShapedOreRecipe(ItemComponent.liquidNitrogen, "B", 'B', new ItemStack(Items.field_151133_ar)));
        JSONRecipeList.getJSONRecipesList().add(new JSONRecipe("componentLiquidNitrogen"));
    }

    /** FML's discovery: the class that carries @Mod, created. */
    public static Object createMod() throws Exception {
        return MixinHost.annotated(Mod.class).getConstructor().newInstance();
    }

    /** FML's event bus: every @Mod.EventHandler method that takes the event's type gets it. */
    public static void send(Object mod, Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                method.invoke(mod, event);
            }
        }
    }
}
