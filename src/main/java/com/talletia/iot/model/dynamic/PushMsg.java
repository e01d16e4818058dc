/*
 * A runtime-kept marker for classes that gives each message class its numeric type code and an
 * optional text label, which can be read by reflection.
 */
package com.talletia.iot.model.dynamic;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface PushMsg {
    /**
     * 报文类型值
     */
    int value();

    /**
     * 该报文类型的描述
     */
    String desc() default "";
}
