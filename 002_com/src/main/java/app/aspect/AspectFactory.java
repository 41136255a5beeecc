/*
 * Builds the join point and signature objects used by the aspect code. createMethodSignature
 * resolves type names through the class loader of the class passed to the constructor and fills a
 * MethodSignatureImpl. createSignature wraps such a signature in an
 * AspectJoinPoint.MethodSignature. The static createJoinPoint variants pair that wrapper with the
 * this object, the target and an argument array. The text is produced later, when toString on the
 * join point reaches the cached signature string.
 */
package app.aspect;

import aspect.AspectPointcut;

import com.coremedia.iso.boxes.ItemLocationBox;
import com.googlecode.mp4parser.boxes.microsoft.XtraBox;

import org.aspectj.lang.a_2;
import org.aspectj.lang.b_2;

import java.util.Hashtable;
import java.util.StringTokenizer;

public final class AspectFactory {


    /**
     * Maps the primitive keywords, plus void, to their Class objects, because Class.forName cannot
     * load names such as int; the static block below fills it once.
     */
    static Hashtable primitiveTypes = new Hashtable();
    static {
        primitiveTypes.put("void", Void.TYPE);
        primitiveTypes.put("boolean", Boolean.TYPE);
        primitiveTypes.put("byte", Byte.TYPE);
        primitiveTypes.put("char", Character.TYPE);
        primitiveTypes.put("short", Short.TYPE);
        primitiveTypes.put("int", Integer.TYPE);
        primitiveTypes.put("long", Long.TYPE);
        primitiveTypes.put("float", Float.TYPE);
        primitiveTypes.put("double", Double.TYPE);
    }

    /**
     * Loader used for every lookup in createMethodSignature, taken from the lookup class; a null
     * loader, as returned for bootstrap-loaded classes, makes resolveClass fall back to
     * Class.forName(name).
     */
    ClassLoader classLoader;

    public AspectFactory(String projectPackage, Class lookupClass) {
        classLoader = lookupClass.getClassLoader();
    }

    /**
     * 根据名称加载类
     */
    static Class resolveClass(String typeName, ClassLoader cl) {
        // The wildcard * resolves to null, and SignatureFormat later prints a null parameter or
        // return type as ANONYMOUS.
        if (typeName.equals("*")) {
            return null;
        }

        // 基础类型
        Class primitiveType = (Class) primitiveTypes.get(typeName);
        if (primitiveType != null) {
            return primitiveType;
        }

        try {
            if (cl == null) {
                return Class.forName(typeName);
            } else {
                // initialize is false, so the class is loaded without running its static
                // initializers.
                return Class.forName(typeName, false, cl);
            }
        } catch (ClassNotFoundException e) {
            // A failed lookup does not throw: it returns the ClassNotFoundException class itself,
            // looked up once and kept in cachedClassNotFound, so a misspelled name such as
            // com.x.Missng puts that class into the signature.
            if (cachedClassNotFound == null) try {
                cachedClassNotFound =
                    Class.forName("java.lang.ClassNotFoundException");
            } catch (ClassNotFoundException e2) {
                throw new NoClassDefFoundError(e2.getMessage());
            }

            return cachedClassNotFound;
        }
    }

    static Class cachedClassNotFound;

    // 创建joinPoint
    public static a_2 createJoinPoint(a_2.a_3 staticPart, ItemLocationBox thisObject, ItemLocationBox targetObject, Object[] args) {
        return new AspectJoinPoint(staticPart, thisObject, targetObject, args);
    }

    public static a_2 createJoinPointStringArg(a_2.a_3 staticPart, XtraBox thisObject, XtraBox targetObject, String arg1, Object arg2) {
        return new AspectJoinPoint(staticPart, thisObject, targetObject, new Object[]{arg1, arg2});
    }

    public static a_2 createStaticJoinPoint(a_2.a_3 staticPart, Object thisObject, Object targetObject) {
        // Static join points share one empty array, so no array is allocated per call.
        return new AspectJoinPoint(staticPart, thisObject, targetObject, emptyArgs);
    }


    public static a_2 createJoinPointOneArg(a_2.a_3 staticPart, Object thisObject, Object targetObject, Object param) {
        return new AspectJoinPoint(staticPart, thisObject, targetObject, new Object[]{param});
    }


    private static Object[] emptyArgs = new Object[0];

    public final AspectPointcut createMethodSignature(String methodName, String declaringTypeName,
                                               String parameterTypeStrings, String parameterNamesString, String returnTypeName) {
        // 解析Modifier
        int modifiers = Integer.parseInt("1", 16);

        // 加载Class
        ClassLoader loader = classLoader;
        Class declaringClass = resolveClass(declaringTypeName, loader);

        // 加载参数类型
        StringTokenizer str = new StringTokenizer(parameterTypeStrings, ":");
        // Types are separated by colons, so int:java.lang.String gives two tokens and the array
        // [int, String], while an empty string gives an array of length zero.
        Class parameterTypes[] = new Class[str.countTokens()];
        for (int i = 0; i < parameterTypes.length; i++) {
            parameterTypes[i] = resolveClass(str.nextToken(), loader);
        }

        // 加载参数Name
        StringTokenizer st3 = new StringTokenizer(parameterNamesString, ":");
        String parameterNames[] = new String[st3.countTokens()];
        for (int i = 0; i < parameterNames.length; i++) {
            parameterNames[i] = st3.nextToken();
        }

        StringTokenizer st4 = new StringTokenizer("", ":");
        Class exceptionTypes[] = new Class[st4.countTokens()];
        for (int i = 0; i < exceptionTypes.length; i++) {
            exceptionTypes[i] = resolveClass(st4.nextToken(), loader);
        }
        Class returnType = resolveClass(returnTypeName, loader);
        // declaringTypeName is left unset here; buildString fills it from declaringType the first
        // time the signature is rendered.
        MethodSignatureImpl methodSignatureImpl = new MethodSignatureImpl();
        // modifiers is always 1, from parsing the hex string 1, which is the value of
        // Modifier.PUBLIC, so every signature built here counts as public.
        methodSignatureImpl.modifiers = modifiers;
        methodSignatureImpl.name = methodName;
        methodSignatureImpl.declaringType = declaringClass;
        methodSignatureImpl.parameterTypes = parameterTypes;
        methodSignatureImpl.returnType = returnType;
        return methodSignatureImpl;
    }

    /**
     * The argument must be a SignatureImpl, because MethodSignature.toString casts it in order to
     * call toStringCached.
     */
    public final a_2.a_3 createSignature(b_2 signature) {

        AspectJoinPoint.MethodSignature methodSignature = new AspectJoinPoint.MethodSignature();
        methodSignature.joinPoint = signature;
        return methodSignature;
    }
}
