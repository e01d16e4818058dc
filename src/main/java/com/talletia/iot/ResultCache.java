/*
 * Annotation kept at runtime on methods or types, so reflection can read its key and caching
 * flags.
 */
package com.talletia.iot;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface ResultCache {
    String key() default "";

    boolean keyWithParam() default true;

    boolean useCache() default true;

}
