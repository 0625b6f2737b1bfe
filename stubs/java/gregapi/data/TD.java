// Stand-in for GregTech 6's TD tags: the EU energy types.
package gregapi.data;

import gregapi.code.TagData;

import java.util.Collections;
import java.util.Set;

public final class TD {

    private TD() {
    }

    public static final class Energy {
        public static final TagData EU = new TagData("EU");
        public static final Set<TagData> ALL_EU = Collections.singleton(EU);
    }
}
