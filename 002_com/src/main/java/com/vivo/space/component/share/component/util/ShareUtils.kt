/*
 * Routes a share request to WeChat, QQ, Qzone, Weibo, the clipboard, email or SMS, and writes
 * images to the cache folder for the paths that need a file. share() copies a share-board content
 * into a channel ShareContent and hands it to shareToChannel, which switches on the content's
 * channel id. Each channel picks its image from a bitmap, a local path or a URL; URLs are loaded
 * with Glide or saved by ImageSaveTask before the SDK or intent step runs in a callback. Email and
 * SMS build intents through startEmail2 or sendSmsFile and attach files by file or FileProvider
 * URI depending on the API level.
 */
package com.vivo.space.component.share.component.util

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.net.Uri
import android.os.Build
import android.text.ClipboardManager
import android.text.TextUtils
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.vivo.space.component.R
import com.vivo.space.lib.utils.DeviceUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.RegionUtils
import com.vivo.space.lib.utils.ToastUtils
import com.vivo.space.lib.utils.ViewUtils
import com.vivo.space.web.widget.HtmlWebView
import app.util3.ViewUtils as DigestUtils
import com.vivo.space.lib.sp.ConfigSp
import app.image2.ImageSaveTask
import androidx.multidex.MultidexStrings
import app.fileio.FileIo
import java.io.File
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Stateless share helpers that pick a path by channel id. Many paths save an image first with
 * ImageSaveTask and finish the share in its callback, so the share happens after the calling
 * method has returned.
 */
public class ShareUtils {

    companion object ShareActions {

        /**
         * 截取webview并保存到缓存目录，文件名由调用方传入
         */
        @JvmStatic
        public fun saveViewImageLocal(view: HtmlWebView, fileName: String): Bitmap {
            // The cache is on only for this capture and is switched off again before returning;
            // drawingCache may still be null, as the check below allows, and then the view is
            // drawn by hand.
            view.isDrawingCacheEnabled = true
            // 如果是可以滚动的容器，截图的话只能截取到当前屏幕可见部分。
            var bitmap: Bitmap? = view.drawingCache
            if (bitmap == null) {
                // Measured sizes of 0 fall back to the screen size: with measuredWidth 0 on a 1080
                // px wide screen, w becomes 1080. RGB_565 keeps no alpha channel.
                var h: Int = view.measuredHeight // 全部内容高度
                var w: Int = view.measuredWidth // webview获取的宽，拿不到值，所以采取以下方式
                w = if (w > 0) w else DeviceUtils.getScreenWidth(view.context)
                h = if (h > 0) h else DeviceUtils.getScreenHeight()
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                // Shifting by the scroll offset puts the area scrolled to at the bitmap origin: at
                // scrollY 500, content from y 500 is drawn at the top.
                canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
                view.draw(canvas)
            }
            val scBitmap = Bitmap.createBitmap(bitmap)
            val dt = FileIo("cache")
            LogUtils.i("SpaceShareUtils", "saveImageLocal()")
            // The save runs in the background, so the file may not be written yet when this method
            // returns. fileName is used as given, and no one waits for the result.
            val task = ImageSaveTask(scBitmap, fileName, null, dt, false)
            if (!task.isCancelled) {
                task.execute()
            }
            // Turned off only after scBitmap has been made and handed to the save task.
            view.isDrawingCacheEnabled = false
            return scBitmap
        }

        /**
         * Returns the cache path for a new copy of the built-in share icon; see
         * getShareImageUrlByDrawableRes2 for when that file is written.
         */
        @JvmStatic
        public fun getDefaultShareImageUrl2(context: Context?): String {
            LogUtils.i("SpaceShareUtils", "getDefaultShareImageUrl()")
            return getShareImageUrlByDrawableRes2(context, R.drawable.space_component_share_icon)
        }

        /**
         * Same as getDefaultShareImageUrl2, with the image taken from the given drawable.
         */
        @JvmStatic
        public fun getShareImageUrlByDrawableRes2(context: Context?, drawableRes: Int): String {
            // The name is the current time in milliseconds, so each call gets a new path and the
            // exists check below nearly always finds no file, saving another copy.
            val imageName = System.currentTimeMillis().toString() + ".png"
            // The FileIo path is joined to the name with nothing in between, so the result is a
            // valid path only if that path ends with a separator.
            val imagePath = FileIo("cache").path + imageName

            //not find file， so have to create default image and save it.
            if (!File(imagePath).exists()) {
                // With a null context nothing is saved, but the path is still returned. The save
                // has no callback, so the caller can get the path before the file is written.
                context?.let {
                    val dt = FileIo("cache")
                    val bm = BitmapFactory.decodeResource(it.resources, drawableRes)
                    val task = ImageSaveTask(bm, imageName, null, dt, false)
                    if (!task.isCancelled) {
                        task.execute()
                    }
                }
            }
            return imagePath
        }

        /**
         * Save result handler for a bitmap sent by email: only the message "savesuccess" attaches
         * the file and opens the email app; any other message ends the share silently.
         */
        public fun shareImageBitmapToEmail(context: Context, intent: Intent, msg: String, file: String) {
            LogUtils.i("SpaceShareUtils", "shareImageToEmail() share image bitmap msg=$msg, file=$file")
            if (TextUtils.equals(msg, "savesuccess")) {
                addUriToIntent2(context, file, intent)
                startEmail2(context, intent)
            }
        }

        /**
         * Same steps as shareImageBitmapToEmail, for an image saved from a URL; only the log text
         * differs.
         */
        public fun shareImageUrlToEmail(context: Context, intent: Intent, msg: String, file: String) {
            LogUtils.i("SpaceShareUtils", "shareImageToEmail() share image url msg=$msg, file=$file")
            if (TextUtils.equals(msg, "savesuccess")) {
                addUriToIntent2(context, file, intent)
                startEmail2(context, intent)
            }
        }

        @JvmStatic
        public fun addUriToIntent2(context: Context, filePath: String?, intent: Intent) {
            var fileUri: Uri? = null
            if (Build.VERSION.SDK_INT < 24) {
                if (!TextUtils.isEmpty(filePath)) {
                    fileUri = Uri.fromFile(File(filePath))
                }
            } else {
                if (!TextUtils.isEmpty(filePath)) {
                    fileUri = FileProvider.getUriForFile(context, "com.vivo.space.fileprovider",
                            File(filePath))
                }
            }
            LogUtils.i("SpaceShareUtils", "shareImageToEmail() share image url fileUri=$fileUri")
            // An empty path leaves the intent untouched, so the email opens without an attachment.
            if (fileUri == null) {
                return
            }
            intent.putExtra(Intent.EXTRA_STREAM, fileUri)
            // Read access is granted to the email package by name; a failure is only logged, and
            // the intent still carries the stream.
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    context.grantUriPermission("com.vivo.email", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } catch (e: Exception) {
                    LogUtils.e("SpaceShareUtils", "addUriToIntent() error = $e")
                }

            }
        }

        @JvmStatic
        public fun replaceImeiParam(url: String): String {
            var origUrl: String = url
            if (TextUtils.isEmpty(url)) {
                return url
            }
            // Any exception while parsing returns the input unchanged.
            try {
                // Only the text from the first "https" on is parsed, so message text before the
                // link is skipped; input with no "https" comes back as it is.
                val httpsIndex: Int = url.indexOf("https")
                if (httpsIndex != -1) {
                    var end: Int = url.length
                    var subStr: String = url.substring(httpsIndex, end)
                    if (subStr.contains("imei")) {
                        val urlParams: Uri = Uri.parse(subStr)
                        val imei: String? = urlParams.getQueryParameter("imei")
                        // A missing or empty imei gives null here and leaves the URL unchanged.
                        val encryptImei: String? = if (imei.isNullOrEmpty()) null else DigestUtils.sha256Hex(imei.toByteArray())
                        if (!TextUtils.isEmpty(encryptImei)) {
                            origUrl = url.replace(imei!!, encryptImei!!)
                        }
                    }
                }
            } catch (e: Exception) {
                // no-op
            }

            return origUrl
        }

        /**
         * Sends to WeChat through SdkShareUtils; a bitmap passed in wins over the content's own
         * bitmap as the thumbnail.
         */
        private fun sendShareContent(context: Context, content: com.vivo.space.component.share.component.api.ShareContent, scene: Int, bitmap: Bitmap?, thumbMiniProgram: Boolean) {
            val title: String = content.getTitle()
            val shareContent: String? = content.getContent()
            val eventUrl: String? = content.getUrl()
            val thumbBitmap: Bitmap? = bitmap ?: content.getBitmap()
            val shareType: Int = content.getShareType()
            // 小程序信息只在会话场景（scene 为 0）下传递
            val path: String? = if (thumbMiniProgram && scene == 0) {
                content.getMiniProgram()?.getPath()
            } else {
                null
            }
            val thumbData: Bitmap? = if (thumbMiniProgram && scene == 0) {
                bitmap ?: content.getBitmap()
            } else {
                null
            }
            com.vivo.space.component.share.SdkShareUtils.shareToWeChat(context, title, shareContent, eventUrl, thumbBitmap, scene, false, shareType, path, thumbData)
        }

        @JvmStatic
        public fun isPackageInstalled(context: Context, packageName: String): Boolean {
            // An empty name returns false without asking PackageManager. Only
            // NameNotFoundException counts as not installed; the flag also matches packages
            // removed with their data kept.
            if (packageName.isEmpty()) {
                return false
            } else {
                try {
                    context.packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
                    return true
                } catch (e: PackageManager.NameNotFoundException) {
                    return false
                }
            }
        }

        /**
         * Loads the image at imageUrl and saves it like saveImageToAlbum2 (not as a share); a
         * failed load reports onSaveFailed.
         */
        @JvmStatic
        public fun saveImage(imageUrl: String, callback: ImageSaveCallback) {
            LogUtils.i("SpaceShareUtils", "saveImage() imageUrl=$imageUrl")
            // Loads through the application context, so the request is not tied to any screen's
            // lifecycle; onLoadCleared is empty because the bitmap is passed on at once.
            Glide.with(com.vivo.space.lib.base.BaseApplication.getInstance()).asBitmap().load(imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        saveImageToAlbum2(resource, callback, false)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        callback.onSaveFailed()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }

        @JvmStatic
        public fun saveImageToAlbum2(bitmap: Bitmap, callback: ImageSaveCallback, isShare: Boolean) {
            // 海报图片尺寸（1080px宽，1728px高）
            val standardWidth: Double = 1080.0
            val standardHeight: Double = 1728.0
            LogUtils.i("SpaceShareUtils", "saveImageToAlbum() standardWidth=$standardWidth,standardHeight=$standardHeight")
            // Every input is scaled to exactly 1080 x 1728 without keeping its aspect ratio: a 720
            // x 1280 image is stretched 1.5 times across but 1.35 times down.
            val scBitmap: Bitmap = Bitmap.createScaledBitmap(bitmap, standardWidth.toInt(), standardHeight.toInt(), true)
            // 正式保存
            val saveCb = ImageSaveCallbackWrapper(callback, isShare)
            val task: ImageSaveTask = ImageSaveTask(scBitmap, createImageFileName(), saveCb, FileIo("cache"), isShare)
            task.execute()
        }

        /**
         * saveImageToAlbum2 for a ShareResultCallback: the same 1080 x 1728 save, its result handed
         * on by ShareSaveCallback, which reports the public album path when isShare is set.
         */
        @JvmStatic
        @JvmOverloads
        public fun saveImageToAlbum2(bitmap: Bitmap, callback: ShareResultCallback, isShare: Boolean = false) {
            // These sizes repeat the constants of the other overload; change both together so
            // saved posters stay alike.
            val scBitmap: Bitmap = Bitmap.createScaledBitmap(bitmap, 1080, 1728, true)
            val task: ImageSaveTask = ImageSaveTask(scBitmap, createImageFileName(), ShareSaveCallback(callback, isShare), FileIo("cache"), isShare)
            task.execute()
        }

        @JvmStatic
        public fun copyLinkToClipboard(context: Context, content: String?) {
            var content: String? = content
            // The content is parsed only when MultidexStrings.logAndCheckEmpty returns false;
            // otherwise it is copied as it is.
            if (!(MultidexStrings.logAndCheckEmpty("parseUrlFromContent() content=", content, "SpaceShareUtils", content))) {
                val regex: String = ConfigSp.getInstance().getString(
                        "space_cc_share_copy_link_regex",
                        "https?://[a-zA-Z0-9.-]+(?:/[a-zA-Z0-9._%+-/]*)?(?:\\?.*)?"
                )
                LogUtils.i("SpaceShareUtils", "parseUrlFromContent() regex=$regex")
                // 配置为 "0" 时不解析，直接复制原内容
                if (regex != "0") {
                    // An invalid configured pattern throws in compile; it is logged and the whole
                    // content is copied, as it is when nothing matches. Only the first match is
                    // kept.
                    try {
                        val pattern: Pattern = Pattern.compile(regex)
                        val matcher: Matcher? = if (content != null) pattern.matcher(content) else null
                        if (matcher != null && matcher.find()) {
                            LogUtils.i("SpaceShareUtils", "parseUrlFromContent() find")
                            content = matcher.group()
                        } else {
                            LogUtils.i("SpaceShareUtils", "parseUrlFromContent() not find")
                        }
                    } catch (e: java.lang.Exception) {
                        LogUtils.e("SpaceShareUtils", "parseUrlFromContent() ex=", e)
                    }
                }
            }
            // The clipboard is set and the toast shown on every path, even when content is null.
            @Suppress("DEPRECATION")
            val clipboard: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.text = content
            ToastUtils.makeText(context, R.string.space_component_share_clipboard_toast, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        public fun shareToQq(context: Context, content: com.vivo.space.component.share.component.api.ShareContent, channel: com.vivo.space.component.share.component.api.ShareChannel) {
            var imgUrl: String? = null
            // Image types prefer the local path and fall back to the URL; other types prefer the
            // URL and fall back to the path.
            if (isImageShareType(content.getShareType())) {
                // 图文分享
                imgUrl = if (content.getImagePath().isEmpty()) {
                    content.getImageUrl()
                } else {
                    content.getImagePath()
                }
            } else {
                imgUrl = if (content.getImageUrl().isEmpty()) {
                    content.getImagePath()
                } else {
                    content.getImageUrl()
                }
            }
            if (!com.vivo.space.component.share.SdkShareUtils.isNetworkUrl(content.getImageUrl()) || !(content.getImagePath().isEmpty())) {
                com.vivo.space.component.share.SdkShareUtils.shareToQqWithImage(context, content.getTitle(), content.getContent(), content.getUrl(), imgUrl,
                        channel.getCallback(), content.getShareType())
            } else {
                // 异步获取bitmap
                ViewUtils.executeWithContext(context) {
                    Glide.with(context).asBitmap().load(imgUrl!!).into(ShareToQqImageTarget(context, content, channel))
                }
            }
        }

        @JvmStatic
        public fun shareToWeibo(context: Context, content: com.vivo.space.component.share.component.api.ShareContent) {
            // An image type with a ready bitmap is shared at once without loading. Everything else
            // is loaded into ShareToWeiboImageTarget, which shares only on success.
            if (isImageShareType(content.getShareType()) && content.getBitmap() != null) {
                val picture: Bitmap? = content.getBitmap()
                com.vivo.space.component.share.SdkShareUtils.shareToWeibo(context, content.getLink(), picture!!, content.getShareType())
                return
            }
            var imgUrl: String? = null
            // Same source choice as shareToQq: path first for image types, URL first for the
            // others.
            if (isImageShareType(content.getShareType())) {
                // 图文分享
                imgUrl = if (content.getImagePath().isEmpty()) {
                    content.getImageUrl()
                } else {
                    content.getImagePath()
                }
            } else {
                imgUrl = if (content.getImageUrl().isEmpty()) {
                    content.getImagePath()
                } else {
                    content.getImageUrl()
                }
            }
            ViewUtils.executeWithContext(context) {
                Glide.with(context).asBitmap().load(imgUrl!!).into(ShareToWeiboImageTarget(context, content))
            }
        }

        @JvmStatic
        public fun shareToWeixin(context: Context, content: com.vivo.space.component.share.component.api.ShareContent, scene: Int) {
            var isMiniShare = false
            var imgUrl: String? = null
            // Mini program mode needs a non-empty mini path and a non-image type; even then
            // sendShareContent sends the mini program only for scene 0.
            if (!(content.getMiniProgram()?.getPath()).isNullOrEmpty() && !isImageShareType(content.getShareType())) {
                isMiniShare = true
            }
            // A ready bitmap skips loading and is sent with thumbMiniProgram false, because image
            // types never use mini program mode.
            if (isImageShareType(content.getShareType()) && content.getBitmap() != null) {
                val picture: Bitmap? = content.getBitmap()
                sendShareContent(context, content, scene, picture, false)
                return
            }
            if (isImageShareType(content.getShareType())) {
                imgUrl = if (content.getImagePath().isNullOrEmpty()) {
                    content.getImageUrl()
                } else {
                    content.getImagePath()
                }
            } else if (!(content.getMiniProgram()?.getPath()).isNullOrEmpty()) {
                val miniImageUrl: String? = content.getMiniProgram()?.getImageUrl()
                imgUrl = if (miniImageUrl == null) {
                    null
                } else if (miniImageUrl.isEmpty()) {
                    content.getImageUrl()
                } else {
                    miniImageUrl
                }
            } else {
                imgUrl = if (content.getImageUrl().isNullOrEmpty()) {
                    content.getImagePath()
                } else {
                    content.getImageUrl()
                }
            }
            LogUtils.i("SpaceShareUtils", "shareToWeiXin: isMiniShare " + isMiniShare + " imgUrl " + imgUrl)
            // Glide is called directly here, not through ViewUtils.executeWithContext. Only
            // onResourceReady shares, so a null imgUrl or a failed load ends without sharing or
            // calling back.
            Glide.with(context).asBitmap().load(imgUrl).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    sendShareContent(context, content, scene, resource, isMiniShare)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

        }

        private fun startEmail2(context: Context, intent: Intent) {
            val hasVivoEmail = isPackageInstalled(context, "com.vivo.email")
            val hasOldEmail = isPackageInstalled(context, "com.android.email")
            // com.android.email wins and gets its compose screen as an explicit component, keeping
            // the caller's action and extras. Only when it is missing is the other package tried,
            // and there the intent becomes ACTION_SENDTO with mailto data.
            if (hasOldEmail) {
                intent.setComponent(ComponentName("com.android.email", "com.android.email.activity.MessageCompose"))
            } else if (hasVivoEmail) {
                intent.action = Intent.ACTION_SENDTO
                // API 24 and 25 get the bare "mailto:" URI; all other levels get the longer one.
                if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 26) {
                    intent.data = Uri.parse("mailto:")
                } else {
                    intent.data = Uri.parse("mailto:mail-address")
                }
            } else {
                // With neither package installed, the user gets a toast and no activity is
                // started.
                ToastUtils.makeText(context, R.string.space_component_not_install_app, Toast.LENGTH_SHORT).show()
                return
            }
            // Assigning flags replaces the SINGLE_TOP and BROUGHT_TO_FRONT flags added by
            // shareToChannel, leaving only NEW_TASK, which lets a non-Activity context start the
            // screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // 找不到或未安装，弹出toast提示文案
                ToastUtils.makeText(context, R.string.space_component_not_install_app, Toast.LENGTH_SHORT).show()
                LogUtils.w("SpaceShareUtils", "startEmail() e.message = " + e.message)
            }
        }

        /**
         * Shares a share-board content to the channel it names (its link data): the content is
         * copied into a channel share content and dispatched by shareToChannel. The share-board
         * content keeps the page address in its footer (link), the text in its url and the title
         * in its description, as the WeChat path reads them.
         */
        @JvmStatic
        public fun share(context: Context, content: app.share2.ShareContent, callback: app.share2.ShareCallbackProxy?) {
            // The channel name comes from linkData and is null when there is no link data;
            // callback may be null too.
            val channel = com.vivo.space.component.share.component.api.ShareChannel(content.getLinkData()?.channelName, callback)
            val shareContent = com.vivo.space.component.share.component.api.ShareContent()
            shareContent.setTitle(content.getDescription())
            shareContent.setContent(content.getUrl())
            shareContent.setUrl(content.getFooter())
            shareContent.setLink(content.getLink())
            shareContent.setImageUrl(content.getImageUrl())
            shareContent.setImagePath(content.getSource())
            shareContent.setBitmap(content.getThumbnail())
            shareContent.setShareType(content.getContentType())
            val mini = content.getMediaData()
            // A mini program is attached only with a non-empty miniPath; its image path may still
            // be null or empty, and shareToWeixin treats those two cases differently.
            if (mini != null && !mini.miniPath.isNullOrEmpty()) {
                shareContent.setMiniProgram(com.vivo.space.component.share.component.api.ShareContent.MiniProgram(mini.miniPath, mini.miniImagePath))
            }
            // shareToChannel reads the id from content.getChannel(), not from its channel
            // argument, so this must be set before the call.
            shareContent.setChannel(channel)
            shareToChannel(context, shareContent, channel)
        }

        @JvmStatic
        public fun shareToChannel(context: Context, content: com.vivo.space.component.share.component.api.ShareContent, channel: com.vivo.space.component.share.component.api.ShareChannel) {
            // The id is read from the content's channel, while the channel argument supplies only
            // the callback and the QQ target, so both are expected to name the same channel. A
            // null or unknown id only logs.
            val channelId: String? = content.getChannel()?.getId()
            when (channelId) {
                "wechat" -> {
                    // "wechat" sends scene 0 and "moments" scene 1 down the same WeChat path.
                    shareToWeixin(context, content, 0)
                }
                "moments" -> {
                    shareToWeixin(context, content, 1)
                }
                "weibo" -> {
                    shareToWeibo(context, content)
                }
                "qq" -> {
                    shareToQq(context, content, channel)
                }
                "qzone" -> {
                    // Same source choice as shareToQq: path first for image types, URL first for
                    // the others.
                    var share: String? = null
                    if (isImageShareType(content.getShareType())) {
                        // 图文分享
                        share = if (content.getImagePath().isNullOrEmpty()) content.getImageUrl() else content.getImagePath()
                    } else {
                        share = if (content.getImageUrl().isNullOrEmpty()) {
                            content.getImagePath()
                        } else {
                            content.getImageUrl()
                        }
                    }
                    // Image types try, in order, the local path as a summary share (context must
                    // be a FragmentActivity, or the cast throws), the page URL, and finally a save
                    // of share through ImageSaveTask, with the share done from
                    // ShareToQzoneImageCallback.
                    if (isImageShareType(content.getShareType())) {
                        // 图文分享，链接作为备用。
                        if (content.getImagePath().isNotEmpty()) {
                            LogUtils.i("SpaceShareUtils", "shareToQQZone() ImagePath=" + content.getImagePath())
                            com.vivo.space.component.share.SdkShareUtils.shareSummary(content.getContent(), content.getImagePath(), context as FragmentActivity, channel.getCallback())
                        } else if (content.getUrl().isNotEmpty()) {
                            LogUtils.i("SpaceShareUtils", "shareToQQZone() EventUrl=" + content.getUrl())
                            com.vivo.space.component.share.SdkShareUtils.shareToQZone(context, content.getTitle(), content.getContent(), content.getUrl(), share, channel.getCallback())
                        } else {
                            LogUtils.i("SpaceShareUtils", "shareToQQZone() else imgUrl=" + share)
                            // The path was empty here, so share holds the image URL, which the
                            // task saves to the cache.
                            ImageSaveTask(share, createImageFileName(),
                                    ShareToQzoneImageCallback(context, content, channel), FileIo("cache"), false).execute()
                        }
                    } else {
                        // Non-image types always share as a link, with share as the image.
                        com.vivo.space.component.share.SdkShareUtils.shareToQZone(context, content.getTitle(), content.getContent(), content.getUrl(), share, channel.getCallback())
                    }
                }
                "link" -> {
                    copyLinkToClipboard(context, content.getLink())
                }
                "email" -> {
                    // Image sources are tried in order: path, bitmap, URL. A bitmap or URL is
                    // first saved to the cache, and the email opens from the save callback only on
                    // "savesuccess"; with none of them, only a log line is written.
                    if (isImageShareType(content.getShareType())) {
                        LogUtils.i("SpaceShareUtils", "shareImageToEmail()")
                        val intent: Intent = Intent(Intent.ACTION_SEND)
                        intent.addFlags(
                                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                        intent.setType("image/*")
                        if (content.getImagePath().isNotEmpty()) {
                            LogUtils.i("SpaceShareUtils", "shareImageToEmail() share image path=" + content.getImagePath())
                            addUriToIntent2(context, content.getImagePath(), intent)
                            startEmail2(context, intent)
                        } else if (content.getBitmap() != null) {
                            LogUtils.i("SpaceShareUtils", "shareImageToEmail() share image bitmap")

                            ImageSaveTask(content.getBitmap(), createImageFileName(),
                                    { msg, file -> shareImageBitmapToEmail(context, intent, msg, file) }, FileIo("cache"), false).execute()
                        } else if (content.getImageUrl().isNotEmpty()) {
                            LogUtils.i("SpaceShareUtils", "shareImageToEmail() share image url")
                            ImageSaveTask(content.getImageUrl(), createImageFileName(),
                                    { msg, file -> shareImageUrlToEmail(context, intent, msg, file) }, FileIo("cache"), false).execute()
                        } else {
                            LogUtils.i("SpaceShareUtils", "shareImageToEmail() error")
                        }
                    } else {
                        LogUtils.i("SpaceShareUtils", "shareTextToEmail()")
                        val intent: Intent = Intent(Intent.ACTION_SEND)
                        intent.addFlags(
                                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                        intent.setType("text/plain")
                        // Text and link are joined with no separator, and the link passes through
                        // replaceImeiParam first.
                        intent.putExtra(Intent.EXTRA_TEXT, content.getContent() + replaceImeiParam(content.getUrl()))
                        startEmail2(context, intent)
                    }
                }
                "sms" -> {
                    if (RegionUtils.isOverseas()) {
                        LogUtils.i("SpaceShareUtils", "shareToOutSMS()")
                        val intent: Intent = Intent(Intent.ACTION_VIEW)
                        // sms_body first holds content plus link, but a non-empty content
                        // overwrites it with the content alone, so the link is sent only when the
                        // content is empty.
                        intent.putExtra(
                                "sms_body",
                                content.getContent() + replaceImeiParam(content.getUrl())
                        )
                        if (content.getContent().isNotEmpty()) {
                            intent.putExtra("sms_body", content.getContent())
                        }
                        intent.setType("vnd.android-dir/mms-sms")
                        try {
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // 找不到或未安装，弹出toast提示文案
                            ToastUtils.makeText(context, R.string.space_component_not_install_app, Toast.LENGTH_SHORT).show()
                            LogUtils.w("SpaceShareUtils", "shareToSMS() e.message = " + e.message)
                        }
                    } else {
                        // Types 1 and 2 are the ones isImageShareType accepts. Both branches need
                        // the com.android.mms package, or they show a toast and return.
                        if ((content.getShareType()) == 1 || content.getShareType() == 2) {
                            LogUtils.i("SpaceShareUtils", "shareImgToSMS()")
                            if (!isPackageInstalled(context, "com.android.mms")) {
                                ToastUtils.makeText(context, R.string.space_component_not_install_app, Toast.LENGTH_SHORT).show()
                                return
                            }
                            if ((content.getImagePath()).isNotEmpty()) {
                                LogUtils.i("SpaceShareUtils", "shareImgToSMS() share image path")
                                // 发送短信(图片)
                                sendSmsFile(context, content.getImagePath())
                            } else if (content.getBitmap() != null) {
                                LogUtils.i("SpaceShareUtils", "shareImgToSMS() share image bitmap")
                                // The save callback ignores the message and sends whatever file it
                                // reports, whether or not the save succeeded.
                                ImageSaveTask(content.getBitmap(), createImageFileName(),
                                        { _, file -> sendSmsFile(context, file) }, FileIo("cache"), false).execute()
                            } else if ((content.getImageUrl()).isNotEmpty()) {
                                LogUtils.i("SpaceShareUtils", "shareImgToSMS() share image url")
                                ImageSaveTask(content.getImageUrl(), createImageFileName(),
                                        { _, file -> sendSmsFile(context, file) }, FileIo("cache"), false).execute()
                            } else {
                                LogUtils.i("SpaceShareUtils", "shareImgToSMS() error")
                            }
                        } else {
                            LogUtils.i("SpaceShareUtils", "shareToSMS()")
                            if (!isPackageInstalled(context, "com.android.mms")) {
                                ToastUtils.makeText(context, R.string.space_component_not_install_app, Toast.LENGTH_SHORT).show()
                                return
                            }
                            val intent: Intent = Intent(Intent.ACTION_SEND)
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                            intent.setType("text/plain")
                            intent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    content.getContent() + replaceImeiParam(content.getUrl())
                            )
                            // An explicit component sends the text only to that compose screen; if
                            // it is absent, the user sees a toast.
                            intent.setComponent(ComponentName("com.android.mms", "com.android.mms.ui.ComposeMessageActivity"))
                            try {
                                context.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                // 找不到或未安装，弹出toast提示文案
                                ToastUtils.makeText(context, R.string.space_component_not_install_app, Toast.LENGTH_SHORT).show()
                                LogUtils.w("SpaceShareUtils", "shareToSMS() e.message = " + e.message)
                            }
                        }
                    }
                }
                else -> {
                    LogUtils.w("SpaceShareUtils", "share type error: no this type")
                }
            }
        }

        @JvmStatic
        public fun isImageShareType(shareType: Int): Boolean {
            // Only 1 and 2 count as image shares; every other value, including 0 and negatives,
            // takes the text or link paths.
            if (shareType == 1 || shareType == 2) {
                return true
            } else {
                return false
            }
        }

        private fun sendSmsFile(context: Context, filePath: String) {
            try {
                val sendIntent: Intent = Intent(Intent.ACTION_SEND)
                // The read flag lets the messaging app open the content URI. Any failure,
                // including a missing activity, is only logged, with no toast as on the text path.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                sendIntent.setType("image/*")
                val fileUri: Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    fileUri = FileProvider.getUriForFile(context, "com.vivo.space.fileprovider", File(filePath))
                } else {
                    fileUri = Uri.fromFile(File(filePath))
                }
                LogUtils.i("SpaceShareUtils", "sendSms() filePath" + filePath + ", fileUri=" + fileUri)
                sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                sendIntent.setComponent(ComponentName("com.android.mms", "com.android.mms.ui.ComposeMessageActivity"))
                context.startActivity(sendIntent)
            } catch (e: Exception) {
                LogUtils.e("SpaceShareUtils", "sendSms() error", e)
            }
        }

        @JvmStatic
        public fun createImageFileName(): String {
            // Names are the time in milliseconds plus ".png", so two saves within the same
            // millisecond get the same name.
            return System.currentTimeMillis().toString() + ".png"
        }
    }
}
