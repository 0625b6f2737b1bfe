// Stand-in for FML's FMLPreInitializationEvent: only its type matters here.
package cpw.mods.fml.common.event;

public final class FMLPreInitializationEvent {
}
