/*
 * Member-less marker annotation for methods, retained at run time so reflection can find it on a
 * Method.
 */
package net.valsarex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited //表示该注释可被子类继承
@Retention(RetentionPolicy.RUNTIME) //表示的是运行时注释
@Target({ElementType.METHOD}) //表示的是对方法注释
public @interface MethodMarker {
}
