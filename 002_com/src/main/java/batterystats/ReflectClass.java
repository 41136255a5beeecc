/*
 * Wraps a class found by name and offers field reads, method calls and construction through
 * reflection, without throwing the checked reflection exceptions. When the class cannot be loaded,
 * clazz stays null and each accessor returns a default instead. Numbers give zero, objects give
 * null and the status extra gives an empty string. Other failures are logged and give the same
 * defaults, so callers cannot tell a missing member from a real zero or null.
 */
package batterystats;

import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectClass {
    private Class clazz;

    /**
     * Class.forName both loads and initializes the named class; a ClassNotFoundException is logged
     * and a ReflectClass with a null class is still returned.
     */
    public static ReflectClass of(String className) {
        ReflectClass reflectClass = new ReflectClass();
        try {
            reflectClass.clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            LogUtils.errorWithThrowable("CompatTarget", "CompatTarget: ", e);
        }
        return reflectClass;
    }

    /**
     * getField only finds public fields, including inherited ones; pass null as object to read a
     * static field, as HistoryItem does for its constants.
     */
    public final byte getByteField(Object object, String FieldName) {
        byte intFiled = 0;
        if (this.clazz == null) {
            return intFiled;
        }
        try {
            Field field = this.clazz.getField(FieldName);
            intFiled = field.getByte(object);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogUtils.errorWithThrowable("CompatTarget", "getStaticIntField: ", e);
        }
        return intFiled;
    }

    public final int getIntField(Object object, String FieldName) {
        int intFiled = 0;
        if (this.clazz == null) {
            return intFiled;
        }
        try {
            Field field = this.clazz.getField(FieldName);
            intFiled = field.getInt(object);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogUtils.errorWithThrowable("CompatTarget", "getStaticIntField: ", e);
        }
        return intFiled;
    }

    public final long getLongField(Object object, String FieldName) {
        long longFiled = 0;
        if (this.clazz == null) {
            return longFiled;
        }
        try {
            Field field = this.clazz.getField(FieldName);
            longFiled = field.getLong(object);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogUtils.errorWithThrowable("CompatTarget", "getStaticIntField: ", e);
        }
        return longFiled;
    }

    /**
     * getMethod finds public methods, including inherited ones, and getDeclaredMethod then covers
     * methods declared on this class itself. Pass a null target for static methods, as
     * ServiceManagerHelper does.
     */
    public final Object invokeMethod(Object targetobject, String methodName, Class[] targetParamType, Object[] targetParam) {
        if (this.clazz == null) {
            return null;
        }
        Method method = null;
        try {
            method = this.clazz.getMethod(methodName, targetParamType);
        } catch (NoSuchMethodException e) {
            try {
                method = this.clazz.getDeclaredMethod(methodName, targetParamType);
            } catch (NoSuchMethodException ignored) {
            }
        }
        if (method != null) {
            try {
                // Exceptions thrown by the invoked method arrive wrapped in
                // InvocationTargetException and are logged; the result is then null, the same as
                // for a void method.
                return method.invoke(targetobject, targetParam);
            } catch (IllegalAccessException | InvocationTargetException e) {
                LogUtils.errorWithThrowable("CompatTarget", "getObjFunc: ", e);
            }
        }
        return null;
    }

    /**
     * Reads the public static String field EXTRA_STATUS, returning an empty string when the class
     * or field is absent.
     */
    public final String getStaticStatusExtra() {
        String field = "";
        if (this.clazz == null) {
            return field;
        }
        try {
            Field filedField = this.clazz.getField("EXTRA_STATUS");
            field = (String) filedField.get(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogUtils.errorWithThrowable("CompatTarget", "getStaticIntField: ", e);
        }
        return field;
    }

    public final Class getClazz() {
        return this.clazz;
    }

    /**
     * Uses only the public no-argument constructor; a failing or throwing constructor is logged
     * and yields null.
     */
    public final Object newInstance() {
        if (this.clazz == null) {
            return null;
        }
        try {
            Constructor constructor = this.clazz.getConstructor();
            if (constructor != null) {
                return constructor.newInstance();
            }
        } catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            LogUtils.errorWithThrowable("CompatTarget", "newInstance: ", e);
        }
        return null;
    }

    /**
     * The parameter types must match a public constructor exactly, and args must line up with them
     * in order.
     */
    public final Object newInstanceWithArgs(Class[] targetParamType, Object[] args) {
        if (this.clazz == null) {
            return null;
        }
        try {
            Constructor constructor = this.clazz.getConstructor(targetParamType);
            if (constructor != null) {
                return constructor.newInstance(args);
            }
        } catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            LogUtils.errorWithThrowable("CompatTarget", "newInstance: ", e);
        }
        return null;
    }
}
