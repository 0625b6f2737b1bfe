// Stand-in for GregTech 6's MT materials: nitrogen.
package gregapi.data;

import gregapi.oredict.OreDictMaterial;

public final class MT {

    public static final OreDictMaterial N = new OreDictMaterial("Nitrogen", (short) 0, (short) 150, (short) 200, (short) 255);

    private MT() {
    }
}
