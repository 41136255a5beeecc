/*
 * Reads a field from a ResponseFormat by name, even a private one, searching the object's class
 * and then each superclass. It returns null instead of throwing when the name is empty or the read
 * fails.
 */
package app.net2;

import androidx.annotation.RestrictTo;

import app.util6.LiveSdkLog;
import com.vivo.live.baselibrary.netlibrary.ResponseFormat;

import java.lang.reflect.Field;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ReflectUtils2 {
    public static Object getFieldValue(ResponseFormat responseFormat, String str) {
        if (str != null && str.length() != 0) {
            try {
                Class<?> cls = responseFormat.getClass();
                // Walk up the class hierarchy until the field is found
                while (cls != null) {
                    Field field;
                    try {
                        // If the field is declared on a parent class, getDeclaredField fails on
                        // the subclass and the loop moves one level up. A field declared in the
                        // direct parent is therefore found on the second pass.
                        field = cls.getDeclaredField(str);
                        if (!field.isAccessible()) {
                            field.setAccessible(true);
                        }
                    } catch (NoSuchFieldException | NoSuchMethodError | NoSuchFieldError unused) {
                        cls = cls.getSuperclass();
                        continue;
                    }
                    // A primitive field comes back boxed; for example, an int is returned as an
                    // Integer.
                    return field.get(responseFormat);
                }
                // This is reached only after the whole hierarchy has been searched. The exception
                // is caught just below and logged, and null is returned.
                throw new NoSuchFieldException(androidx.activity.result.c_2.a("Field ", str, " not found in ")
                        .append(responseFormat.getClass()).toString());
            } catch (Exception e2) {
                LiveSdkLog.error("Hack", "getFieldValue catch exception is :" + e2.toString());
            }
        }
        return null;
    }
}
