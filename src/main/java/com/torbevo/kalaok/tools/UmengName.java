/*
 * Runtime-visible annotation that tags a type with a string name, empty unless given.
 */
package com.torbevo.kalaok.tools;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface UmengName {
    String value() default "";
}
