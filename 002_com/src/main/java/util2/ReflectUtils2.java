package util2;

import android.text.TextUtils;

import java.util.Map;

public final class ReflectUtils2 {
    /**
     * This is the fallback for an absent or wrongly typed value. Numeric types get -1 of their own
     * type, booleans get false, and everything else gets null.
     */
    private static Object defaultValueOf(Class cls) {
        if (cls == Integer.TYPE || cls == Integer.class) {
            return -1;
        }
        if (cls == Long.TYPE || cls == Long.class) {
            return -1L;
        }
        if (cls == Float.TYPE || cls == Float.class) {
            return -1f;
        }
        if (cls == Double.TYPE || cls == Double.class) {
            return -1d;
        }
        if (cls == Short.TYPE || cls == Short.class) {
            return (short) -1;
        }
        if (cls == Boolean.TYPE || cls == Boolean.class) {
            return Boolean.FALSE;
        }
        return null;
    }

    public static <T> T getMapValue(Class<T> cls, String str, Map<String, Object> map) {
        if (TextUtils.isEmpty(str) || map == null) {
            return (T) defaultValueOf(cls);
        }
        Object obj = map.get(str);
        // A value of the wrong type is treated the same as a missing one.
        return cls.isInstance(obj) ? (T) obj : (T) defaultValueOf(cls);
    }
}
