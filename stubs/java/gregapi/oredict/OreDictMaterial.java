// Stand-in for GregTech 6's OreDictMaterial: a material's name, liquid colour and block textures.
package gregapi.oredict;

import java.util.Arrays;
import java.util.List;

public class OreDictMaterial {

    public final String mNameInternal;
    public final short[] mRGBaLiquid;
    public final List<String> mTextureSetsBlock;

    public OreDictMaterial(String aName, short... aRGBa) {
        mNameInternal = aName;
        mRGBaLiquid = aRGBa;
        mTextureSetsBlock = Arrays.asList("materials/" + aName + "/block", "materials/" + aName + "/molten");
    }
}
