/*
 * Runs one runtime permission request for a shared VPermissionContext from a headless fragment.
 * attachToActivity adds the fragment to the context's activity and posts the request to the main
 * looper. onRequestPermissionsResult sorts the permissions, rewrites the context's lists in place
 * and either delivers a result or passes permanent denials to the handler. When
 * navigateToSystemSettings has run, the next onResume rechecks every permission and delivers.
 * setPermissionContext must come first, because every other method reads the lateinit context.
 */
package com.vivo.space.lib.vpermission.core.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.annotation.RouteAnnotation
import com.vivo.space.lib.utils.LogUtils
import permission2.DefaultPermanentDenialHandler
import app.permission2.VPermissionContext
import util.AnnotationUtils
import util.Chain

/**
 * A headless Fragment used as a proxy to request permissions.
 * It is a core component of the VPermission library.
 */
@RouteAnnotation("VPermissionProxyFragment")
class VPermissionProxyFragment : Fragment(), Chain {

    /**
     * Reading this before setPermissionContext throws UninitializedPropertyAccessException; the
     * caller shares the same object and its lists.
     */
    private lateinit var permissionContext: VPermissionContext
    /**
     * Set once settings have been opened and cleared by onResume or skipPermissions, so one
     * settings return triggers exactly one recheck.
     */
    private var awaitingSettingsReturn = false


    companion object {
        @JvmStatic
        fun setPermissionContext(
            fragment: VPermissionProxyFragment,
            mapValue: VPermissionContext
        ) {
            fragment.permissionContext = mapValue
        }

        /**
         * On SDK levels above TIRAMISU, the image and video permissions are checked as
         * READ_MEDIA_VISUAL_USER_SELECTED, so partial media access counts as granted; on API 34,
         * READ_MEDIA_IMAGES is checked as READ_MEDIA_VISUAL_USER_SELECTED, while on API 33 it is
         * checked as itself.
         */
        private fun checkPermissionGranted(activity: FragmentActivity, permission: String): Boolean {
            // '照片和视频'场景下，拥有R_M_V_U_S权限，拒绝R_M_V/I权限可申请部分可见媒体资源
            val target = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU &&
                (permission == (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO
                else Manifest.permission.READ_EXTERNAL_STORAGE) ||
                permission == (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
                else Manifest.permission.READ_EXTERNAL_STORAGE))
            ) {
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            } else {
                permission
            }
            val isGranted = AnnotationUtils.checkPermissionGranted(activity, target)
            "checkPermission permission = $permission isGranted = $isGranted".log()
            return isGranted
        }

        @JvmStatic
        fun requestPermissionsSafely(proxyFragment: VPermissionProxyFragment) {
            "start request permission:${proxyFragment.permissionContext.deniedPermissions}".log()
            // Request code 1000 must match the branch in onRequestPermissionsResult; a failed call
            // or a failed String cast is only logged, so no result is delivered.
            runCatching {
                proxyFragment.requestPermissions(
                    proxyFragment.permissionContext.deniedPermissions.map { it as String }.toTypedArray(),
                    1000
                )
            }.onFailure { "request permission error! ${it.message}".log() }
        }

    }

    /**
     * Detaches this fragment from its current host activity.
     */
    private fun detachFromActivity() {
        // Does nothing when the fragment is not attached, so calling it twice is harmless.
        if (!isAdded || activity == null) return

        runCatching {
            // commitAllowingStateLoss lets the removal go through even after the host has saved
            // its state.
            this.permissionContext.activity.supportFragmentManager
                .beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
            "detach from activity success!".log()
        }.onFailure {
            "detach from activity error! ${it.message}".log()
        }
    }

    fun navigateToSystemSettings() {
        "onNext".log()
        val host = permissionContext.activity
        try {
            "navigationToSystemSetting".log()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:" + host.packageName)
            host.startActivity(intent)
        } catch (exception: Exception) {
            "navigationToSystemSetting error = ${exception.message}".log()
        }
        // Set even when startActivity failed, so the next onResume still rechecks and delivers.
        awaitingSettingsReturn = true
    }

    // 接收权限结果
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Any other request code is ignored and the fragment stays attached.
        when (requestCode) {
            1000 -> {
                val grantedList = mutableListOf<String>()
                val deniedList = mutableListOf<String>()
                // Each permission is sorted by a fresh check rather than by grantResults, so the
                // media substitution above applies here too.
                for (permission in permissions) {
                    if (checkPermissionGranted(
                            permissionContext.activity, permission
                        )
                    ) grantedList.add(permission)
                    else deniedList.add(permission)
                }

                // 清理旧数据并放入新数据（保持引用不变）
                permissionContext.grantedPermissions.clear()
                // Clearing and refilling keeps the list objects that other holders of the context
                // reference.
                permissionContext.deniedPermissions.clear()
                permissionContext.permanentDenialPermissions.clear()
                permissionContext.grantedPermissions.addAll(grantedList)
                permissionContext.deniedPermissions.addAll(deniedList)
                for (permission in deniedList) {
                    // A denied permission whose rationale flag is false is counted as permanently
                    // denied.
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        "permanent_denial: $permission".log()
                        permissionContext.permanentDenialPermissions.add(permission)
                    }
                }

                var needRemove = true;

                // If nothing is denied, success is delivered. If some denials are permanent and
                // retry is off, failure is delivered. If retry is on, the handler runs. Ordinary
                // denials deliver failure.
                if (deniedList.isEmpty()) {
                    permissionContext.deliverResult(true, false)
                } else if (permissionContext.permanentDenialPermissions.isNotEmpty()) {
                    if (!permissionContext.isAllowRetry) {
                        permissionContext.deliverResult(false, false)
                    } else {
                        // Handle permanent denial and decide if proxy fragment should be removed
                        val shouldRemove = (permissionContext.permanentDenialHandler as DefaultPermanentDenialHandler)
                            .handle(this, permissionContext)

                        // The handler's return value decides whether the fragment stays attached,
                        // for example so it can later open settings.
                        needRemove = shouldRemove
                    }
                } else {
                    permissionContext.deliverResult(false, false)
                }

                "detachFromActivity: needRemove = $needRemove".log()
                if(needRemove){
                    detachFromActivity()
                }
            }
        }
    }

    // 检查权限结果
    override fun onResume() {
        super.onResume()
        "onResume".log()
        if (awaitingSettingsReturn) {
            "system setting back -> recheck permission!".log()
            awaitingSettingsReturn = false
            "recheckPermissions".log()
            val host = permissionContext.activity

            permissionContext.grantedPermissions.clear()
            permissionContext.deniedPermissions.clear()
            // Rechecks the full requested list, not only the previous denials, because the user
            // may have changed any setting.
            for (permission in permissionContext.permissions) {
                if (checkPermissionGranted(host, permission)) {
                    permissionContext.grantedPermissions.add(permission)
                } else {
                    permissionContext.deniedPermissions.add(permission)
                }
            }
            val result = permissionContext.deniedPermissions.isEmpty()
            // The second argument is true only on this settings-return path.
            permissionContext.deliverResult(result, true)
            detachFromActivity()
        }
    }

    // attach到activity
    fun attachToActivity() {
        // Adds the fragment only when it is not attached; if adding fails, failure is delivered
        // and no request is made.
        if (!isAdded || activity == null) {
            runCatching {
                permissionContext.activity.supportFragmentManager
                    .beginTransaction()
                    .add(this, "V_PERMISSION_PROXY_FRAGMENT")
                    .commitAllowingStateLoss()
                "attach to activity success!".log()
            }.onFailure {
                "attach to activity error! ${it.message}".log()
                permissionContext.deliverResult(false, false)
                return
            }
        }
        // Posting defers the request until after the asynchronous commit has attached the
        // fragment, because requestPermissions needs an attached fragment.
        Handler(Looper.getMainLooper()).post { requestPermissionsSafely(this) }
    }

    /**
     * Delivers failure and detaches; clearing the flag stops a pending settings return from
     * delivering a second result.
     */
    fun skipPermissions() {
        "skipPermissions".log()
        permissionContext.deliverResult(false, false)
        detachFromActivity()
        awaitingSettingsReturn = false
    }
}

// Logs the message, prefixed with the class tag when that tag can be read
private fun String.log() {
    // The tag lookup is wrapped so that a failure to read the class name still logs the plain
    // message.
    runCatching { AnnotationUtils.getName(VPermissionProxyFragment::class.java) }
        .onSuccess { LogUtils.d("VPermissionClient", "[$it] ${this@log}") }
        .onFailure { LogUtils.d("VPermissionClient", this@log) }
}
