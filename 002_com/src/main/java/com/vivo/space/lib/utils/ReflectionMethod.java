/*
 * Marks methods with an annotation that has no values and is kept at runtime, so reflection can
 * detect it.
 */
package com.vivo.space.lib.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ReflectionMethod {
}
