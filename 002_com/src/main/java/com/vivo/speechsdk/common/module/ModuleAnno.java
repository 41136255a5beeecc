package com.vivo.speechsdk.common.module;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** How ModuleManager loads a module: when first used (lazyLoad) or at registration, and as one instance or not. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ModuleAnno {
    boolean lazyLoad() default true;

    boolean singleTon() default true;
}
