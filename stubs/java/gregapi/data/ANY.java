// Stand-in for GregTech 6's ANY materials: the groups that stand for any rubber and any glass.
package gregapi.data;

import gregapi.oredict.OreDictMaterial;

public final class ANY {

    public static final OreDictMaterial Rubber = new OreDictMaterial("AnyRubber"), SiO2 = new OreDictMaterial("AnySiO2");

    private ANY() {
    }
}
