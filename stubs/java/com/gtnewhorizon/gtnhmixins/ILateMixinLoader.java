// Stand-in for the late-mixin library's ILateMixinLoader: a mod names its late mixin config and its mixins.
package com.gtnewhorizon.gtnhmixins;

import java.util.List;
import java.util.Set;

public interface ILateMixinLoader {

    String getMixinConfig();

    List<String> getMixins(Set<String> loadedCoreMods);
}
