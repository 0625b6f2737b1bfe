// Stand-in for the late-mixin library's @LateMixin, which marks a mod's ILateMixinLoader.
package com.gtnewhorizon.gtnhmixins;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LateMixin {
}
