/*
 * Stand-in for the Weex SDK (no registry serves it): marks a module method that JS may call.
 */
package org.apache.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    /** Whether the method runs on the UI thread. */
    boolean uiThread() default true;

    /** Name JS calls the method by; "_" means the method's own name. */
    String alias() default "_";
}
