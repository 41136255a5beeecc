/*
 * Gives a route name for a class from its RouteAnnotation and checks whether a permission is
 * granted, treating the fine and coarse location permissions as one.
 */
package util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.annotation.RouteAnnotation

object AnnotationUtils {
    /**
     * 获取注解名称
     */
    @JvmStatic
    fun getName(c: Class<*>): String {
        return resolveName(c)
    }

    /**
     * 处理自定义注解，通过name替代目标类的类名称
     */
    private fun resolveName(c: Class<*>): String {
        // An unannotated nested class takes the name of the nearest annotated enclosing class,
        // e.g. annotated Outer "home" with plain Outer.Inner gives "home"; with no annotation
        // anywhere, the outermost class's simple name is returned.
        var name: String
        val annotation = c.getAnnotation(
            RouteAnnotation::class.java
        )
        if (annotation != null) {
            name = annotation.value
        } else {
            val declaredClass = c.declaringClass
            name = if (declaredClass != null) {
                resolveName(declaredClass)
            } else { //若注解缺省，直接返回类名
                c.simpleName
            }
        }
        return name
    }

    /**
     * 判断应用是否已拥有指定权限
     * 已实现ACCESS_FINE_LOCATION和ACCESS_COARSE_LOCATION的兼容
     * @return true or false
     */
    @JvmStatic
    fun checkPermissionGranted(context: Context, permission: String): Boolean {
        // Asking for either location permission returns true if either one is granted, e.g. fine
        // is reported granted when only coarse is; every other permission is checked as it is.
        return if (
            (permission == Manifest.permission.ACCESS_FINE_LOCATION
                    || permission == Manifest.permission.ACCESS_COARSE_LOCATION)
            && ( //检查到已有精准定位权限
                ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED //检查到已有粗略定位权限
                        || ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
        ) {
            true
        } else ContextCompat.checkSelfPermission(
            context, permission
        ) == PackageManager.PERMISSION_GRANTED
    }

}
