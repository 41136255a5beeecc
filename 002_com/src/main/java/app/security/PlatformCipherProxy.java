/*
 * Creates a dynamic proxy, returned as IPlatformCipher, over the interfaces that PlatformCipher
 * implements, and delays building the real cipher until the first forwarded call. invoke answers
 * toString itself, creates the target once under a lock, and then forwards each call through
 * reflection. Errors are logged and unwrapped. A SecurityKeyException from the target is rethrown
 * unchanged, and any other error becomes a SecurityKeyException with code -1000.
 */
package app.security;

import android.content.Context;

import com.google.android.exoplayer2.c1_2;
import com.vivo.seckeysdk.platform.IPlatformCipher;
import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import app.crypto2.Logger2;

public final class PlatformCipherProxy implements InvocationHandler {
    private final Context context;
    /**
     * Volatile so the unlocked check in invoke sees the target written inside the lock. It becomes
     * true even if getInstance returned null, so a null target is never retried and every later
     * call throws.
     */
    private volatile boolean initialized = false;
    private PlatformCipher target = null;

    public static IPlatformCipher create(Context context) {
        // Returns null when PlatformCipher has no class loader, so callers of create must handle
        // null.
        ClassLoader classLoader = PlatformCipher.class.getClassLoader();
        if (classLoader == null) {
            Logger2.error("PlatformCipherProxy", "classLoader is null");
            return null;
        }
        PlatformCipherProxy proxy = new PlatformCipherProxy(context);

        return (IPlatformCipher) Proxy.newProxyInstance(
                classLoader,
                PlatformCipher.class.getInterfaces(),
                proxy);
    }

    private PlatformCipherProxy(Context context) {
        this.context = context;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws SecurityKeyException {
        // toString is answered without creating the target. Other Object methods such as equals
        // and hashCode are forwarded and do trigger creation.
        if (method.getName().equals("toString")) {
            return this.toString();
        }

        // The real cipher is created lazily on the first proxied call
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    Logger2.info("PlatformCipherProxy", "init target");
                    target = PlatformCipher.getInstance(context);
                    initialized = true;
                }
            }
        }

        // With no target, each call throws instead of forwarding.
        if (target == null) {
            throw c1_2.a(-1000, "PlatformCipherProxy", "target is null", "target is null");
        } else {
            try {
                return method.invoke(target, args);
            } catch (Throwable e) {
                // method.invoke wraps the target's exception in InvocationTargetException.
                // Unwrapping it lets a SecurityKeyException keep its own code, while reflection
                // errors and other exceptions are rethrown with code -1000.
                if (e instanceof InvocationTargetException) {
                    e = e.getCause();
                }
                Logger2.error("PlatformCipherProxy", method.getName() + " invoke error, msg=" + e.toString());
                if (e instanceof SecurityKeyException) {
                    throw (SecurityKeyException) e;
                }
                throw new SecurityKeyException(e.getMessage(), -1000);
            }
        }
    }
}
