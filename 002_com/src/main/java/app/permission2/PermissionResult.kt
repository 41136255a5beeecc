/*
 * Holds one permission request's outcome: full success, return from settings, and the granted and
 * denied lists.
 */
package app.permission2

data class PermissionResult(
    val isAllGranted: Boolean,   //是否申请完全成功（全部项都授权了）
    val fromSetting: Boolean,    //是否是从系统设置页回来的
    val grantedList: MutableList<String>,    //已经授权的权限列表
    val deniedList: MutableList<String>, //需要重新授权的权限列表
)
