// Stand-in for FML's FMLServerStartedEvent: only its type matters here.
package cpw.mods.fml.common.event;

public final class FMLServerStartedEvent {
}
