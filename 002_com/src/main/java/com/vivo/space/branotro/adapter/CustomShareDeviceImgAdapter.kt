/*
 * Captures the given view into a bitmap off the main thread, saves it as a timestamped PNG through
 * ImageSaveTask, then hands the saved file to the share target picked by the clicked item's
 * "app_name" key. The flow is clickShareImg, then the save callback, then doShare, and finally
 * ShareDoneCallback.onShared. The one state kept between clicks is lastFilePath, so each
 * successful save can remove the cache copy left by the previous share.
 */
package com.vivo.space.branotro.adapter

import com.vivo.space.lib.utils.LogUtils
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View

import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.vivo.space.component.R
import com.vivo.space.component.share.ShareImgRvAdapter
import com.vivo.space.component.share.ShareUtils

import toast.ToastUtils
import poster.PosterFileUtils
import app.image2.ImageSaveTask
import app.fileio.FileIo
import app.dimen.ResourceUtils
import router.RouteUtils

import androidx.compose.ui.input.pointer.util.a_2

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * view is the layout drawn into the shared image; shareCallback is told when a share has been
 * dispatched without an exception.
 */
class CustomShareDeviceImgAdapter(private val context: Context, private val shareCallback: ShareDoneCallback, private val view: View) : ShareImgRvAdapter(context) {

    /**
     * Null when nothing is pending deletion, including right after a save-channel click.
     */
    private var lastFilePath: String? = null

    init {
        initItems()
    }

    override fun clickShareImg(position: Int) {
        // A context that is not a LifecycleOwner makes the click do nothing; otherwise the work is
        // cancelled with the owner's lifecycle.
        val owner = context as? LifecycleOwner ?: return
        owner.lifecycleScope.launch {
            var bitmap: Bitmap? = null
            // A view not yet laid out (width or height 0) leaves bitmap null, and null is still
            // passed to ImageSaveTask.
            if (view.width > 0 && view.height > 0) {
                bitmap = withContext(Dispatchers.b()) {
                    // ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 view needs about 8.3 MB,
                    // which is why it is recycled once saved.
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    view.draw(canvas)
                    return@withContext bitmap
                }
            }
            LogUtils.debug(TAG, "get bitmap image")
            // The millisecond timestamp gives each save its own file name; the last argument is
            // true only for the save channel.
            ImageSaveTask(bitmap, "${System.currentTimeMillis()}.png", { result, filePath ->
                // 保存结果
                if ("savesuccess" == result) {
                    // Only the previous share's cache copy is deleted; an image saved to the
                    // album (save channel) is the user's and stays.
                    lastFilePath?.let { PosterFileUtils.deleteFile(it) }
                    // For example, two shares in a row delete the first file when the second
                    // saves; a save-channel click clears the path so the next share deletes
                    // nothing.
                    lastFilePath = if (isSaveChannel(position)) null else filePath
                    if (isSaveChannel(position)) {
                        ToastUtils.show(null, ResourceUtils.getString2(com.vivo.space.branotro.R.string.space_branotro_share_device_info_save_img_success))
                    }
                    // The bitmap can go as soon as it is on disk, because doShare decodes the file
                    // again instead.
                    bitmap?.let {
                        if (!it.isRecycled) {
                            it.recycle()
                            bitmap = null
                            LogUtils.debug(TAG, "get bitmap recycled")
                        }
                    }
                    // Runs only on success; a failed save skips both the share and onShared.
                    doShare(position, filePath)
                } else {
                    // Only the save channel reports failure to the user; other channels fail
                    // silently.
                    if (isSaveChannel(position)) {
                        ToastUtils.show(null, ResourceUtils.getString2(com.vivo.space.branotro.R.string.space_branotro_share_device_info_save_img_failed))
                    }
                    bitmap?.let {
                        if (!it.isRecycled) {
                            it.recycle()
                            bitmap = null
                            LogUtils.debug(TAG, "get bitmap recycled")
                        }
                    }
                }
            }, FileIo("cache"), isSaveChannel(position)).execute()
        }
    }

    private fun isSaveChannel(position: Int): Boolean {
        // Null items or a missing key gives false, but position must be a valid index.
        return (items?.get(position)?.get("app_name") as String?) == "xiazai"
    }

    interface ShareDoneCallback {
        fun onShared(position: Int)
    }

    /**
     * Any exception in a branch skips onShared and is only logged.
     */
    private fun doShare(position: Int, filePath: String) {
        try {
            val map = (items as ArrayList)[position]
            // Null if the file cannot be decoded; only the first two branches use it.
            val bitmap = BitmapFactory.decodeFile(filePath)
            val appName = map["app_name"] as String?
            LogUtils.debug(TAG, "doShare position = $position appName = $appName is = ${context is Activity}")
            when (appName) {
                "com.tencent.mm.ui.tools.ShareImgUI" -> {
                    ShareUtils.shareBitmap(this.context, "", "", "", bitmap, 0, false, 2)
                }
                "weixin_friends" -> {
                    // Same call as the branch above apart from the sixth argument, 1 instead of 0.
                    ShareUtils.shareBitmap(this.context, "", "", "", bitmap, 1, false, 2)
                }
                "com.tencent.mobileqq.activity.JumpActivity" -> {
                    // Falls back to sharing the file by path when the share tool is not ready.
                    if (isShareToolReady()) {
                        doQqShare()
                    } else {
                        if (!TextUtils.isEmpty(filePath)) {
                            ShareUtils.shareFile(this.context, "", "", "", filePath, shareType, 2)
                        }
                    }
                }
                "com.android.mms.ui.ComposeMessageActivity" -> {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.addFlags(541065216)
                    if (!TextUtils.isEmpty(filePath)) {
                        intent.type = "image/*"
                        val uri: Uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            Uri.fromFile(File(filePath))
                        } else {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            FileProvider.getUriForFile(context, "com.vivo.space.fileprovider", File(filePath))
                        }
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                    }
                    // If this explicit component is missing, startActivity throws and the catch
                    // below skips onShared.
                    intent.component = ComponentName("com.android.mms", "com.android.mms.ui.ComposeMessageActivity")
                    context.startActivity(intent)
                }
                "com.vivo.email.activity.MessageCompose", "com.android.email.activity.MessageCompose" -> {
                    var intent: Intent? = null
                    var bVivo = true
                    // The first installed package in this order is used.
                    if (isAppInstalled(this.context, "com.vivo.email")) {
                        intent = Intent(Intent.ACTION_SEND)
                    } else if (isAppInstalled(this.context, "com.android.email")) {
                        // android 邮件应用内包名不同，需要区分
                        intent = Intent(Intent.ACTION_SEND)
                        bVivo = false
                    }
                    // Neither mail app is installed: a toast is shown and onShared is not called.
                    if (intent == null) {
                        ToastUtils.show(this.context, ResourceUtils.getString2(R.string.space_component_not_install_app))
                        return
                    }
                    intent.addFlags(541065216)
                    if (!TextUtils.isEmpty(filePath)) {
                        intent.type = "image/*"
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(filePath)))
                    }
                    // "vivo"系统为 mailto:收件箱地址
                    if (bVivo) {
                        // The same intent is turned into a SENDTO with mailto data.
                        intent.action = Intent.ACTION_SENDTO
                        intent.data = Uri.parse("mailto:mail-address")
                    } else {
                        intent.component = ComponentName("com.android.email", "com.android.email.activity.MessageCompose")
                    }
                    context.startActivity(intent)
                }
                "qq_space" -> {
                    // Needs both a path and an Activity context; otherwise nothing is shared, yet
                    // onShared still fires.
                    if (!TextUtils.isEmpty(filePath) && context is Activity) {
                        ShareUtils.shareToQzone(context, this.shareType, filePath)
                    }
                }
                "xiazai" -> {
                    // The file was already saved in clickShareImg, so nothing more is done here.
                    LogUtils.debug(TAG, "click save channel")
                }
                "forumPost" -> {
                    // Passes the saved image path to the routed screen as an extra.
                    RouteUtils.getInstance().customize("/forum/shareMomentAndText").withString("imgPathFromShare", filePath).navigation()
                }
                else -> {}
            }
            // Reached for every key, unknown ones included, once the branch returns normally.
            shareCallback.onShared(position)
        } catch (e: Exception) {
            a_2.b("error click img share from CustomShareImgDialog : ", e, TAG)
        }
    }

    companion object {
        /**
         * Used as the log tag by every log call in this class.
         */
        private const val TAG = "CustomShareImgAdapter"
    }

}
