// Stand-in for GregTech 6's OreDictPrefix: a prefix such as plate, which with a material gives an ore name.
package gregapi.oredict;

public class OreDictPrefix {

    public final String mNameInternal;

    public OreDictPrefix(String aName) {
        mNameInternal = aName;
    }

    /** The ore name of this prefix and material, such as plateAnyRubber. */
    public String dat(OreDictMaterial aMaterial) {
        return mNameInternal + aMaterial.mNameInternal;
    }
}
