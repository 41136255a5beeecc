/*
 * Lookup computed on demand, meant for a Lazy. invoke switches on the type code given to the
 * constructor and throws IllegalArgumentException for any code it does not handle.
 */
package com.vivo.space.apm.module;

import android.view.View;

import java.lang.reflect.AccessibleObject;

import kotlin.jvm.functions.Function0;

public final class ReflectiveFieldLookup implements Function0 {
    public final int type;

    public ReflectiveFieldLookup(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        try {
            // Type 0 yields the accessible View.mContext field; it is the only lookup there is.
            switch (type) {
                case 0: {
                    // 可访问的 View.mContext 字段
                    AccessibleObject field = View.class.getDeclaredField("mContext");
                    field.setAccessible(true);
                    return field;
                }
                default:
                    throw new IllegalArgumentException("unknown lookup type " + type);
            }
        } catch (Throwable thrown) {
            // Every failure, including NoSuchFieldException or a platform restriction on
            // reflection, is rethrown unchanged, so callers see the original exception type even
            // though invoke declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept throwing a checked Throwable; erasure
        // turns it into a plain throw at runtime.
        throw (T) thrown;
    }
}
