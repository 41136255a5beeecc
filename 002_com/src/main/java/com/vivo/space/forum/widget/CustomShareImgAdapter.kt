/*
 * Shares an already saved image file at imagePath through a list of share targets filled by
 * initItems at construction. onItemClick reads the chosen item's "app_name" and routes it down one
 * matching path. Paths include ShareUtils image or file sharing, openQq, an explicit ACTION_SEND
 * to a messaging activity, an email intent, or ShareUtils.shareToQqSpace. An exception during
 * routing is logged and returns before the completion callback. Otherwise
 * ShareCompleteCallback.onShareComplete runs, even when no branch matched the name.
 */
package com.vivo.space.forum.widget

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.compose.ui.input.pointer.util.a_2
import androidx.core.content.FileProvider
import com.vivo.space.component.R
import com.vivo.space.component.share.ShareImgRvAdapter
import com.vivo.space.component.share.ShareUtils
import com.vivo.space.forum.utils.ForumExtend.showToast
import app.dimen.ResourceUtils
import java.io.File

/**
 * 自定义图文分享item
 */
class CustomShareImgAdapter(private val context: Context,private val imagePath: String?,private val callback: ShareCompleteCallback):ShareImgRvAdapter(context) {

    init {
        initItems()
    }

    override fun onItemClick(i: Int) {
        try {
            val shareItem = items[i]
            // The file is decoded on every click, even by branches that never use the bitmap.
            val bitmap = BitmapFactory.decodeFile(imagePath)
            val packageName = shareItem["app_name"] as String?
            if ("com.tencent.mm.ui.tools.ShareImgUI" == packageName) {
                // The two image-share calls differ only in the sixth argument, 0 here and 1 in the
                // next branch.
                ShareUtils.shareImage(context, "", "", "", bitmap, 0, false, 2)
            } else if ("weixin_friends" == packageName) {
                ShareUtils.shareImage(context, "", "", "", bitmap, 1, false, 2)
            } else if ("com.tencent.mobileqq.activity.JumpActivity" == packageName) {
                // When isQqInstalled is true, openQq is called instead of sharing. Otherwise the
                // file is shared by path, but only if the path is non-empty.
                if (isQqInstalled) {
                    openQq()
                } else if (!TextUtils.isEmpty(imagePath)) {
                    ShareUtils.shareFile(context, "", "", "", imagePath!!, shareType, 2)
                }
            } else if ("com.android.mms.ui.ComposeMessageActivity" == packageName) {
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                    if (!TextUtils.isEmpty(imagePath)) {
                        intent.type = "image/*"
                        var uri: Uri? = null
                        // Below Android N a file URI is used. From N on, a FileProvider content
                        // URI with a read grant is needed, because exposing file URIs to other
                        // apps throws FileUriExposedException there.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            uri = Uri.fromFile(File(imagePath))
                        } else {
                            uri = FileProvider.getUriForFile(context, "com.vivo.space.fileprovider", File(imagePath))
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                    }
                    intent.component = ComponentName("com.android.mms",
                        "com.android.mms.ui.ComposeMessageActivity")
                    context.startActivity(intent)
                } catch (e: Exception) {
                    a_2.b("error click img share from CustomShareImgDialog : ", e, "CustomShareImgAdapter")
                    return
                }
            } else if ("com.vivo.email.activity.MessageCompose" == packageName || "com.android.email.activity.MessageCompose" == packageName) {
                var intent: Intent? = null
                var isSystemApp = true
                // The first installed package wins, and isSystemApp becomes false only when the
                // second package is chosen. If neither is installed, a toast is shown and the
                // method returns with no callback.
                if (isAppInstalled(context, "com.vivo.email")) {
                    intent = Intent(Intent.ACTION_SEND)
                } else if (isAppInstalled(context, "com.android.email")) {
                    intent = Intent(Intent.ACTION_SEND)
                    isSystemApp = false
                }

                if (intent == null) {
                    showToast(context, ResourceUtils.getString2(R.string.space_component_not_install_app))
                    return
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                if (!TextUtils.isEmpty(imagePath)) {
                    intent.type = "image/*"
                    var uri: Uri? = null
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        uri = Uri.fromFile(File(imagePath))
                    } else {
                        uri = FileProvider.getUriForFile(context, "com.vivo.space.fileprovider", File(imagePath))
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                }
                // For the first package the intent becomes ACTION_SENDTO with a mailto URI. For
                // the second, it is sent to an explicit component instead.
                if (isSystemApp) {
                    intent.action = Intent.ACTION_SENDTO
                    intent.data = Uri.parse("mailto:mail-address")
                } else {
                    intent.component = ComponentName("com.android.email", "com.android.email.activity.MessageCompose")
                }
                context.startActivity(intent)
            } else if ("qq_space" == packageName && !TextUtils.isEmpty(imagePath)) {
                // A non-Activity context makes this branch do nothing, but the completion callback
                // still runs.
                if (context is Activity) {
                    ShareUtils.shareToQqSpace(context, shareType, imagePath!!)
                }
            }
        } catch (e: Exception) {
            a_2.b("error click img share from CustomShareImgDialog : ", e, "CustomShareImgAdapter")
            return
        }

        // The callback runs in its own try, so an exception from it is logged without being taken
        // as a share failure.
        try {
            callback.onShareComplete()
        } catch (e: Exception) {
            a_2.b("error click img share from CustomShareImgDialog : ", e, "CustomShareImgAdapter")
        }
    }

    interface ShareCompleteCallback{
        fun onShareComplete()
    }

}
