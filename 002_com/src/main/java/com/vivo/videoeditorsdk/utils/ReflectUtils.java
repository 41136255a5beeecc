/*
 * Reflection helpers that look up classes, fields, methods and constructors by name, then read,
 * write, invoke or construct through them. The plain lookups query only the object's own runtime
 * class, or only public members. The "All" variants walk getSuperclass() upward and stop before
 * Object, so members declared on Object itself are never found that way. Most helpers catch
 * exceptions, log them and return null or 0. Some instead declare checked exceptions, or throw
 * AndroidRuntimeException when no method matches. Argument types for invocation are inferred from
 * the runtime classes of the arguments unless the caller supplies them.
 */
package com.vivo.videoeditorsdk.utils;

import android.content.Context;
import android.support.v4.media.f_2;
import android.util.AndroidRuntimeException;

import androidx.core.graphics.a0_2;

import alias.AliasUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {
    private static final String TAG = "ReflectUtils";

    /**
     * Returns null rather than throwing when the name cannot be loaded; getMethod and the
     * String-based invokeMethod rely on that null.
     */
    public static Class getClass(String str) {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, str + "is not found!");
            return null;
        }
    }

    public static Class<?> getClassListByPackage(String str) {
        return Package.getPackage(str).getClass();
    }

    /**
     * Searches the object's class and then each superclass for a method declared with exactly
     * these parameter types, so private and protected methods of ancestors are found. Each miss is
     * logged at info level before moving up, and null comes back once the walk reaches Object.
     */
    public static Method getDeclaredMethodAll(Object obj, String str, Class<?>... clsArr) {
        Class<?> cls = obj.getClass();
        while (cls != Object.class) {
            try {
                return cls.getDeclaredMethod(str, clsArr);
            } catch (Exception e) {
                Logger.i(TAG, e.toString());
                cls = cls.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Only the runtime class itself is searched, so a field inherited from a superclass yields
     * null here, unlike getFieldAll.
     */
    public static Field getField(Object obj, String str) {
        Class cls = obj.getClass();
        try {
            return cls.getDeclaredField(str);
        } catch (NoSuchFieldException e) {
            Logger.e(TAG, "Error=" + e);
            return null;
        }
    }

    /**
     * Same upward walk as getDeclaredMethodAll but silent on misses; the first class in the chain
     * that declares the name wins, so a subclass field shadows a same-named ancestor field.
     */
    public static Field getFieldAll(Object obj, String str) {
        Class<?> cls = obj.getClass();
        while (cls != Object.class) {
            try {
                return cls.getDeclaredField(str);
            } catch (Exception e) {
                cls = cls.getSuperclass();
            }
        }
        return null;
    }

    /**
     * getField sees only public fields, including inherited public ones; a missing field reaches
     * the caller as NoSuchFieldException instead of a null return.
     */
    public static Object getFieldValue(Object obj, String str) throws IllegalAccessException, NoSuchFieldException {
        return obj.getClass().getField(str).get(obj);
    }

    /**
     * A null result means either that no class in the chain declares the field or that its value
     * is null.
     */
    public static Object getFieldValueAll(Object obj, String str) throws IllegalAccessException {
        Field fieldAll = getFieldAll(obj, str);
        if (fieldAll != null) {
            fieldAll.setAccessible(true);
            return fieldAll.get(obj);
        }
        return null;
    }

    /**
     * Works on primitive arrays too, boxing the element; an out-of-range index throws from
     * Array.get.
     */
    public static Object getItemInArray(Object obj, int i) {
        return Array.get(obj, i);
    }

    /**
     * Matches by name only and ignores parameter types, so for overloaded methods it returns
     * whichever overload getDeclaredMethods lists first, an order that is not specified. A null
     * methodName or an unknown class gives null.
     */
    public static Method getMethod(String str, String methodName) {
        Method method = null;
        Class aClass = getClass(str);
        if (aClass != null) {
            try {
                for (Method candidate : aClass.getDeclaredMethods()) {
                    if (methodName != null && methodName.equals(candidate.getName())) {
                        method = candidate;
                        break;
                    }
                }
            } catch (Exception e) {
                a0_2.d("Error: ", TAG, e);
            }
        }
        return method;
    }

    /**
     * Field.get ignores the receiver for a static field. Any failure, including an unknown class
     * or a non-public field, is logged and yields null.
     */
    public static Object getStaticField(String str, String fieldName) {
        try {
            Class<?> cls = Class.forName(str);
            return cls.getField(fieldName).get(cls);
        } catch (Exception e) {
            Logger.e(TAG, "Ref exception" + e.toString());
            return null;
        }
    }

    /**
     * Resources.getIdentifier returns 0 when no dimen of that name exists in that package, so 0
     * means not found.
     */
    public static int getVivoDimenValue(Context context, String str) {
        return context.getResources().getIdentifier(str, "dimen", "vivo");
    }

    /**
     * As with the dimen lookup, 0 means no drawable of that name was found.
     */
    public static int getVivoDrawableValue(Context context, String str) {
        return context.getResources().getIdentifier(str, "drawable", "vivo");
    }

    /**
     * Scans the nested classes of the internal R class for the one named styleable, then returns
     * the int value of the public field with the given name. Any Throwable, including a missing
     * class or a non-Integer field, is logged and becomes 0, the same value as no match.
     */
    public static int getVivoStyleableFieldId(String str) {
        try {
            for (Class<?> cls : Class.forName("com.vivo.internal.R").getClasses()) {
                if (cls.getSimpleName().equals("styleable")) {
                    for (Field field : cls.getFields()) {
                        if (field.getName().equals(str)) {
                            return ((Integer) field.get(null)).intValue();
                        }
                    }
                }
            }
        } catch (Throwable th) {
            Logger.e(TAG, "Error=" + th);
        }
        return 0;
    }

    /**
     * Loads the styleable nested class directly by its binary name with a dollar sign and returns
     * the int array field; null means not found or failed.
     */
    public static int[] getVivoStyleableIntArray(String str) {
        try {
            for (Field field : Class.forName("com.vivo.internal.R$styleable").getFields()) {
                if (field.getName().equals(str)) {
                    return (int[]) field.get(null);
                }
            }
        } catch (Throwable th) {
            Logger.e(TAG, "Error=" + th);
        }
        return null;
    }

    /**
     * Maps boxed Integer, Float and Double arguments to the primitive int, float and double types
     * so methods taking those primitives are matched. Other wrappers such as Long or Boolean stay
     * boxed. Because getDeclaredMethod needs exact types, passing an ArrayList will not find a
     * method declared with List. Only the object's own class is searched.
     */
    public static Object invokeMethod(Object obj, String str, Object... objArr) {
        try {
            Class<?> cls = obj.getClass();
            Class[] clsArr = new Class[objArr.length];
            int length = objArr.length;
            // A null argument makes getClass throw NullPointerException, which the catch below
            // turns into a logged null result.
            for (int i = 0; i < length; i++) {
                if (objArr[i].getClass() == Integer.class) {
                    clsArr[i] = Integer.TYPE;
                } else if (objArr[i].getClass() == Float.class) {
                    clsArr[i] = Float.TYPE;
                } else if (objArr[i].getClass() == Double.class) {
                    clsArr[i] = Double.TYPE;
                } else {
                    clsArr[i] = objArr[i].getClass();
                }
            }
            Method declaredMethod = cls.getDeclaredMethod(str, clsArr);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke(obj, objArr);
        } catch (Exception e) {
            Logger.e(TAG, "invokeMethod" + e.toString());
            return null;
        }
    }

    /**
     * Uses the same primitive mapping as invokeMethod but searches superclasses.
     * IllegalAccessException and InvocationTargetException from the call reach the caller, and a
     * null argument throws NullPointerException because nothing catches it here.
     */
    public static Object invokeMethodAll(Object obj, String str, Object... objArr) throws IllegalAccessException, InvocationTargetException {
        Class<?> cls = obj.getClass();
        Class[] clsArr = new Class[objArr.length];
        int length = objArr.length;
        for (int i = 0; i < length; i++) {
            if (objArr[i].getClass() == Integer.class) {
                clsArr[i] = Integer.TYPE;
            } else if (objArr[i].getClass() == Float.class) {
                clsArr[i] = Float.TYPE;
            } else if (objArr[i].getClass() == Double.class) {
                clsArr[i] = Double.TYPE;
            } else {
                clsArr[i] = objArr[i].getClass();
            }
        }
        Method method = null;
        // getDeclaredMethod throws rather than returning null on a miss, so each miss is logged in
        // the catch and the loop moves on to the superclass.
        while (true) {
            if (cls == Object.class) {
                break;
            }
            try {
                method = cls.getDeclaredMethod(str, clsArr);
                if (method != null) {
                    break;
                }
            } catch (Exception e) {
                a0_2.d("Error=", TAG, e);
            }
            cls = cls.getSuperclass();
        }
        if (method != null) {
            method.setAccessible(true);
            return method.invoke(obj, objArr);
        }
        // Reaching Object without a match is thrown as an unchecked exception.
        throw new AndroidRuntimeException(AliasUtils.concat("can not find method: ", str));
    }

    /**
     * Does no boxed-to-primitive mapping and uses getMethod, so only a public method whose
     * declared parameter types equal the argument classes is found; an Integer argument will not
     * match an int parameter.
     */
    public static Object invokeStaticMethod(String str, String methodName, Object... objArr) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> cls = Class.forName(str);
        Class[] clsArr = new Class[objArr.length];
        int length = objArr.length;
        for (int i = 0; i < length; i++) {
            clsArr[i] = objArr[i].getClass();
        }
        Method method = cls.getMethod(methodName, clsArr);
        method.setAccessible(true);
        return method.invoke(null, objArr);
    }

    public static boolean isInstance(Object obj, Class<?> cls) {
        return cls.isInstance(obj);
    }

    /**
     * Passes null types, so the constructor signature is derived from the argument classes.
     */
    public static Object newInstance(String str, Object[] objArr) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return newInstance(str, objArr, null);
    }

    /**
     * Searches only the runtime class and lets NoSuchFieldException propagate.
     */
    public static void setFieldValue(Object obj, String str, Object value) throws IllegalAccessException, NoSuchFieldException {
        Field declaredField = obj.getClass().getDeclaredField(str);
        declaredField.setAccessible(true);
        declaredField.set(obj, value);
    }

    /**
     * Does nothing when no class in the chain declares the field; an incompatible value is caught
     * and logged.
     */
    public static void setFieldValueAll(Object obj, String str, Object value) {
        Field fieldAll = getFieldAll(obj, str);
        if (fieldAll != null) {
            fieldAll.setAccessible(true);
            try {
                fieldAll.set(obj, value);
            } catch (IllegalArgumentException | IllegalAccessException e) {
                a0_2.d("Error=", TAG, e);
            }
        }
    }

    /**
     * Failures are logged twice, once as text and once with the stack trace, and are otherwise
     * ignored.
     */
    public static void setStaticField(Class cls, String str, Object obj) {
        try {
            cls.getField(str).set(null, obj);
        } catch (Exception e) {
            Logger.e(TAG, "Ref exception" + e.toString());
            Logger.e(TAG, "getStaticField", e);
        }
    }

    /**
     * A null objArr calls the no-argument constructor. Otherwise a non-null clsArr selects the
     * constructor, which lets callers name supertypes or primitives that the argument classes
     * alone would not match.
     */
    public static Object newInstance(String str, Object[] objArr, Class<?>[] clsArr) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class<?> cls = Class.forName(str);
        if (objArr == null) {
            return cls.newInstance();
        }
        if (clsArr == null) {
            // Derive the constructor signature from the runtime types of the arguments
            Class[] argTypes = new Class[objArr.length];
            int length = objArr.length;
            for (int i = 0; i < length; i++) {
                argTypes[i] = objArr[i].getClass();
            }
            clsArr = argTypes;
        }
        // getConstructor finds only public constructors.
        return cls.getConstructor(clsArr).newInstance(objArr);
    }

    /**
     * Overload for an already loaded class, with the same null-on-failure behaviour.
     */
    public static Object getStaticField(Class cls, String str) {
        try {
            return cls.getField(str).get(cls);
        } catch (Exception e) {
            Logger.e(TAG, "Ref exception" + e.toString());
            Logger.e(TAG, "getStaticField", e);
            return null;
        }
    }

    /**
     * Picks the method by name only through getMethod, so the chosen overload does not depend on
     * the arguments. The Class object passed as receiver is ignored for a static method.
     * setAccessible is not called, so invoking a private method fails and returns null.
     */
    public static Object invokeMethod(String str, String methodName, Object... objArr) {
        Class aClass = getClass(str);
        Method method = getMethod(str, methodName);
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(aClass, objArr);
        } catch (Exception e) {
            Logger.e(TAG, "invokeMethod" + e.toString());
            return null;
        }
    }

    /**
     * The caller supplies exact parameter types. A missing method throws AndroidRuntimeException,
     * while failures during the call, including exceptions thrown by the target, are logged and
     * return null.
     */
    public static Object invokeMethod(Object obj, String str, Class<?>[] clsArr, Object[] objArr) {
        Method declaredMethodAll = getDeclaredMethodAll(obj, str, clsArr);
        if (declaredMethodAll == null) {
            throw new AndroidRuntimeException(f_2.a("method: ", str, " is not exist!"));
        }
        declaredMethodAll.setAccessible(true);
        try {
            return declaredMethodAll.invoke(obj, objArr);
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            Logger.i(TAG, e.toString());
            return null;
        }
    }

    /**
     * Same upward search as the other invokeMethodAll but with caller-supplied types; exceptions
     * from the call are rethrown.
     */
    public static Object invokeMethodAll(Object obj, String str, Class<?>[] clsArr, Object[] objArr) throws IllegalAccessException, InvocationTargetException {
        Class<?> cls = obj.getClass();
        Method method = null;
        while (true) {
            if (cls == Object.class) {
                break;
            }
            try {
                method = cls.getDeclaredMethod(str, clsArr);
                if (method != null) {
                    break;
                }
            } catch (Exception e) {
                a0_2.d("Error=", TAG, e);
            }
            cls = cls.getSuperclass();
        }
        if (method != null) {
            method.setAccessible(true);
            return method.invoke(obj, objArr);
        }
        throw new AndroidRuntimeException(AliasUtils.concat("can not find method: ", str));
    }

    /**
     * The guard covers only the method and receiver; IllegalArgumentException from mismatched
     * arguments is not caught and propagates.
     */
    public static Object invokeMethod(Method method, Object obj, Object... objArr) {
        if (method == null || obj == null) {
            return null;
        }
        try {
            return method.invoke(obj, objArr);
        } catch (IllegalAccessException | InvocationTargetException e) {
            Logger.i(TAG, e.toString());
            return null;
        }
    }
}
