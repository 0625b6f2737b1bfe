// Stand-in for GregTech 6's OP prefixes: plates and glass panes.
package gregapi.data;

import gregapi.oredict.OreDictPrefix;

public final class OP {

    public static final OreDictPrefix plate = new OreDictPrefix("plate"), paneGlass = new OreDictPrefix("paneGlass");

    private OP() {
    }
}
