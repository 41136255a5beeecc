/*
 * Requests the camera permission and then starts a camera app that writes a captured photo or
 * video into a file the caller supplies, shared through a FileProvider URI. startImageCapture or
 * startVideoCapture stores the mode, target file and launcher, then asks the PermissionManager
 * created in onCreate. If onCreate has not run, permissionHelper is null and the request is
 * silently skipped. The host activity must forward its permission results to
 * onRequestPermissionsResult. Grant callbacks from the manager then call launchCamera, and a
 * permanently denied permission leads to the settings dialog, which onDestroy dismisses.
 */
package com.vivo.space.imagepicker.picker.utils

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import permission3.PermissionManager
import java.io.File

/**
 * 打开系统相机的工具类，调用前需要先调用onCreate
 *
 */
class CameraOperationHelper(private val activity: FragmentActivity) : PermissionManager.PermissionResultListener,
    LifecycleObserver {

    private var photoFile: File? = null
    private var videoFile: File? = null
    private var permissionHelper: PermissionManager? = null
    private var cameraLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Selects the capture action in startCameraApp; startImageCapture sets it true and
     * startVideoCapture sets it false.
     */
    private var isImageCapture = true

    companion object {
        private const val TAG = "CameraOperationHelper"
    }

    /**
     * 启动相机
     */
    private fun launchCamera() {
        LogUtils.debug(TAG, "launchCamera")
        // The second package is tried only when the first attempt throws
        // ActivityNotFoundException. A NullPointerException from either attempt, such as the
        // non-null assertion on an unset file, is only logged.
        try {
            // 优先启动rom相机
            startCameraApp("com.android.camera")
        } catch (exception: android.content.ActivityNotFoundException) {
            try { // 相机app未安装情况下的处理，此处为使用attachcamera
                startCameraApp("com.android.attachcamera")
            } catch (exception: android.content.ActivityNotFoundException) {
                LogUtils.errorWithThrowable(TAG, "activity not fund ex=", exception)
            } catch (exception: NullPointerException) {
                LogUtils.errorWithThrowable(TAG, "null pointer ex=", exception)
            }
        } catch (exception: NullPointerException) {
            LogUtils.errorWithThrowable(TAG, "null pointer ex=", exception)
        }
    }

    private fun startCameraApp(cameraPkgName: String) {
        val captureIntent = Intent()
        // The package is pinned only when it has a launch intent; otherwise the intent stays
        // implicit and goes to any app handling the capture action.
        if (activity.packageManager.getLaunchIntentForPackage(cameraPkgName) != null) {
            captureIntent.setPackage(cameraPkgName)
        }
        // Lets the receiving camera app access the FileProvider URI passed in EXTRA_OUTPUT.
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Video capture needs both video mode and a video file; video mode with a null videoFile
        // falls back to image capture with photoFile.
        if (videoFile == null || isImageCapture) {
            captureIntent.action = MediaStore.ACTION_IMAGE_CAPTURE
            // The authority is the application package plus ".provider", so it must match the
            // provider this app declares for the target file's directory.
            val uri = FileProvider.getUriForFile(
                activity,
                BaseApplication.getInstance().packageName + ".provider",
                photoFile!!
            )
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        } else {
            captureIntent.action = MediaStore.ACTION_VIDEO_CAPTURE
            val uri = FileProvider.getUriForFile(
                activity,
                BaseApplication.getInstance().packageName + ".provider",
                videoFile!!
            )
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }
        // 启动系统相机或者直接拍照
        if (cameraLauncher != null) {
            cameraLauncher!!.launch(captureIntent)
        }
    }

    override fun onRequestHandled(requestCode: Int) {
        if (permissionHelper != null) {
            permissionHelper!!.dismissSettingDialog()
        }
    }

    /**
     * Only the first denied permission is checked. The settings dialog appears only when it is
     * still not granted and the system will not show a rationale, meaning the normal prompt can no
     * longer be used.
     */
    override fun onPermissionsDenied(permissions: ArrayList<String>, requestCode: Int) {
        // 权限未授予且不再弹出系统授权框时，弹出权限设置框
        val permissionCheckResult =
            ContextCompat.checkSelfPermission(activity, permissions[0])
        if (permissionCheckResult != PackageManager.PERMISSION_GRANTED) {
            if (permissionHelper != null &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])
            ) {
                permissionHelper!!.showSettingDialogMiddle(permissions, requestCode, false)
            }
        }
    }

    override fun onAllPermissionsGranted(requestCode: Int) {
        launchCamera()
    }

    fun isImageCapture(): Boolean {
        return isImageCapture
    }

    override fun onPermissionGranted(requestCode: Int) {
        launchCamera()
    }

    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String?>?,
        grantResults: IntArray?
    ) {
        // Only request code 1 is handled, matching the code both start methods pass to
        // requestSinglePermission. An empty permissions array means the prompt was cancelled, so
        // only the dialog is dismissed. Otherwise the dialog is closed once nothing remains
        // ungranted, and the manager receives only the ungranted permissions.
        permissionHelper?.let {
            // 1 为相机权限申请时使用的请求码
            if (requestCode == 1) {
                // 当取消权限弹窗的时候permissions.length==0
                if (permissions!!.isEmpty()) {
                    it.dismissSettingDialog()
                    return
                }
                val notGrantedPermissions: ArrayList<String> = it.getNotGrantedPermissions(permissions)
                if (notGrantedPermissions.isEmpty()) {
                    it.dismissSettingDialog()
                }
                it.onRequestPermissionsResult(
                    requestCode, notGrantedPermissions, grantResults!!
                )
            }
        }
    }

    fun startImageCapture(photoFile: File, cameraLauncher: ActivityResultLauncher<Intent>) {
        isImageCapture = true
        this.photoFile = photoFile
        this.cameraLauncher = cameraLauncher
        // Request code 1 ties this request to the check in onRequestPermissionsResult; the camera
        // opens later from a grant callback.
        permissionHelper?.requestSinglePermission(Manifest.permission.CAMERA, 1, null)
    }

    fun startVideoCapture(videoFile: File, cameraLauncher: ActivityResultLauncher<Intent>) {
        isImageCapture = false
        this.videoFile = videoFile
        this.cameraLauncher = cameraLauncher
        permissionHelper?.requestSinglePermission(Manifest.permission.CAMERA, 1, null)
    }

    /**
     * Runs only if this helper is registered as an observer of the activity lifecycle; it creates
     * the manager and routes its results back to this object.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        permissionHelper = PermissionManager(activity)
        permissionHelper!!.setListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        permissionHelper?.dismissSettingDialog()
    }
}
