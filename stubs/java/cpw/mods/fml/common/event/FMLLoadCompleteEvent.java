// Stand-in for FML's FMLLoadCompleteEvent: only its type matters here.
package cpw.mods.fml.common.event;

public final class FMLLoadCompleteEvent {
}
