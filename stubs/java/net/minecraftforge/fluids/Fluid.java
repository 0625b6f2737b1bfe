// Stand-in for Forge's Fluid: a named fluid with its localised name, temperature and state.
package net.minecraftforge.fluids;

public final class Fluid {

    public final String name;
    public final String localizedName;
    public final int temperature;
    public final boolean gaseous;

    public Fluid(String name, String localizedName, int temperature, boolean gaseous) {
        this.name = name;
        this.localizedName = localizedName;
        this.temperature = temperature;
        this.gaseous = gaseous;
    }
}
