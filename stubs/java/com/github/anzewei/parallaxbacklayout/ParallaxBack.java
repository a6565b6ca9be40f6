// Stand-in for anzewei's ParallaxBackLayout 1.1 @ParallaxBack: marks an activity that closes with a swipe from its edge.
package com.github.anzewei.parallaxbacklayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParallaxBack {

    Edge edge() default Edge.LEFT;

    Layout layout() default Layout.COVER;

    enum Edge { LEFT }

    /** COVER: the closing page slides off over the page beneath. */
    enum Layout { COVER }
}
