// Stand-in for the powersuits library's ElectricConversions between MUSE energy and EU.
package net.machinemuse.api.electricity;

public final class ElectricConversions {

    /** MUSE energy per EU; not 1, so a conversion the wrong way round shows. */
    private static final double MUSE_PER_EU = 0.25;

    private ElectricConversions() {
    }

    public static double museEnergyToEU(double museEnergy) {
        return museEnergy / MUSE_PER_EU;
    }

    public static double museEnergyFromEU(double eu) {
        return eu * MUSE_PER_EU;
    }
}
