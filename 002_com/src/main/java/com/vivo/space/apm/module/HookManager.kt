/*
 * Replaces the process's cached IActivityManager object with a dynamic Proxy, so every call to it
 * passes through ActivityManagerProxy. ActivityManagerProxy forwards each call to the original
 * object and absorbs failures of reportSizeConfigurations. hookActivityManager does this by
 * reflection on API 27 and 28 only. It reads ActivityManager's static IActivityManagerSingleton,
 * takes the mInstance field from the singleton's superclass, wraps the current value, and writes
 * the proxy back into that field. A reflection failure before that write leaves the field as it
 * was and is only logged.
 */
package com.vivo.space.apm.module

import android.app.ActivityManager
import android.os.Build
import android.util.Log
import com.vivo.space.lib.utils.LogUtils
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import vivo.util.VLog

/**
 * @Description:  hook ActivityManager
 */
object HookManager {
    private const val TAG = "HookManager"
    /**
     * hook ActivityManager
     */
    @JvmStatic
    fun hookActivityManager() {
        val sdkInt = Build.VERSION.SDK_INT
        // API 27 is Android 8.1 and API 28 is Android 9; every other version returns before any
        // reflection.
        if (!(sdkInt == 28 || sdkInt == 27)) {
            LogUtils.info(TAG, "only android 9 and android 8.1 need hook,so return")
            return
        }
        try {
            var mIProcessObserverField =
                ActivityManager::class.java.getDeclaredField("IActivityManagerSingleton")
            mIProcessObserverField?.let {
                it.isAccessible = true
                // get(null) reads a static field; a null singleton ends the hook with no log line.
                val instanceSingleton = mIProcessObserverField.get(null) ?: return
                instanceSingleton?.let {
                    // getDeclaredField only sees fields declared on that exact class, so mInstance
                    // is looked up on the singleton's superclass.
                    var clazz =  it.javaClass.superclass
                    clazz?.let {
                        mIProcessObserverField = clazz.getDeclaredField("mInstance")
                        val fIActivityManager: Field? = mIProcessObserverField
                        fIActivityManager?.isAccessible = true
                        // 获取mInstance字段
                        val activityManager = fIActivityManager!!.get(instanceSingleton)
                        // 创建代理对象 ,动态代理IActivityManager
                        val iActivityManagerInterface =
                            Class.forName("android.app.IActivityManager")
                        val proxy = Proxy.newProxyInstance(
                            iActivityManagerInterface.classLoader,
                            arrayOf(iActivityManagerInterface), ActivityManagerProxy(activityManager)
                        )
                        // After this write, code that reads mInstance gets the proxy. Calling
                        // hookActivityManager again would wrap this proxy in another proxy.
                        fIActivityManager.set(instanceSingleton, proxy)
                        LogUtils.info(TAG, "hookActivityManger success!")
                    }
                 }
            }
        } catch (e: Exception) {
            // When LogUtils.debugEnabled is set the failure goes to android.util.Log; otherwise it
            // goes to VLog under a prefixed tag.
            if ( LogUtils.debugEnabled) {
                Log.w(TAG, "hookActivityManger failed", e)
            } else {
                VLog.w("VivoSpace.$TAG", "hookActivityManger failed", e)
            }
        }
    }

    /**
     * @Description: ActivityManager 代理类
     */
    private class ActivityManagerProxy(private val activityManager: Any?) : InvocationHandler {
        /**
         * Every call is forwarded to the original instance. If reportSizeConfigurations throws,
         * the error is logged and null is returned. For other methods, the error is logged and
         * the original exception is rethrown to the caller.
         */
        override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any? {
            // A null method falls to the else branch, where method?.invoke yields null.
            if (method != null && "reportSizeConfigurations" == method.name) {
                try {
                    LogUtils.info(TAG, "IActivityManagerProxy reportSizeConfigurations invoke")
                    // 拦截 reportSizeConfigurations
                    return method.invoke(activityManager, *(args ?: arrayOf()))
                } catch (e: java.lang.Exception) {
                    LogUtils.errorWithThrowable(
                        TAG,
                        "IActivityManagerProxy reportSizeConfigurations exception:",
                        e
                    )
                }
            } else {
                try {
                    return method?.invoke(activityManager, *(args ?: arrayOf()))
                } catch (e: java.lang.Exception) {
                    LogUtils.errorWithThrowable(TAG, "IActivityManagerProxy ", e)
                    // Method.invoke wraps the target's exception in InvocationTargetException.
                    // Unwrapping it rethrows what the original object threw, so callers see the
                    // same exception as they would without the proxy.
                    throw (e as? InvocationTargetException)?.targetException ?: e
                }
            }
            // Reached only when reportSizeConfigurations threw, so that failure stops here instead
            // of reaching the caller.
            return null
        }
    }
}
