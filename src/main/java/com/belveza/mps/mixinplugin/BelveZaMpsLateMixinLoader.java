/*
 * Registers a late mixin configuration with the GTNH mixin loader, naming its JSON config and the
 * mixin classes to apply.
 */
package com.belveza.mps.mixinplugin;

import com.gtnewhorizon.gtnhmixins.ILateMixinLoader;
import com.gtnewhorizon.gtnhmixins.LateMixin;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

@LateMixin
public final class BelveZaMpsLateMixinLoader implements ILateMixinLoader {

    @Override
    public String getMixinConfig() {
        return "mixins.gregcompatiblemps.late.json";
    }

    @Override
    public List<String> getMixins(Set<String> loadedCoreMods) {
        // The loaded core mod set is ignored, so all three mixins are requested every time.
        return Arrays.asList(
            "MixinItemComponentStackLimits",
            "MixinMpsGtEnergy",
            "MixinMuseItemUtilsFluidCost");
    }
}
