/*
 * Shows a poster image in a sheet dialog, with buttons to share it to WeChat, Moments, Weibo or
 * QQ, or to save it to the album. The host calls showContent to show the progress bar and then
 * showPoster, which loads the image with Glide. On success it shows the poster, plays the enter
 * animation, writes a copy of the bitmap to the cache and reports LOADED to shareInfo; on failure
 * it reports FAILED. Every share action builds its content in posterContent, which prefers the
 * cached copy once saving has succeeded. After the enter animation, tapping the poster toggles
 * between shrunk and full size, and hideContent hides the poster and dismisses after 200 ms.
 */
package com.vivo.space.component.share.component.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import app.dimen.ResourceUtils
import app.fileio.FileIo
import app.image2.ImageSaveHelper
import app.image2.ImageSaveTask
import app.screen.ScreenSizeUtil
import app.share2.ShareCallbackProxy
import app.stats.FlyHeartReporter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.vivo.space.component.BaseActivity
import com.vivo.space.component.R
import com.vivo.space.component.databinding.SpaceComponentSharePosterViewBinding
import com.vivo.space.component.share.component.api.ShareChannel
import com.vivo.space.component.share.component.api.ShareContent
import com.vivo.space.component.share.component.util.ShareUtils
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import app.anim.CustomizeSheetDialog

/**
 * shareInfo receives the poster status updates and is also the delegate behind the QQ share
 * callback.
 */
class ShareWebPosterDialog(private val activity: BaseActivity, private val shareInfo: SharePosterStatusCallback) : CustomizeSheetDialog(activity) {
    private val binding: SpaceComponentSharePosterViewBinding
    /**
     * Set when Glide delivers the image and cleared in dismiss. While it is null, shareImage saves
     * nothing and posterContent sends no bitmap.
     */
    private var posterBitmap: Bitmap? = null
    /**
     * The source that Glide loads, and the share path used until a cached copy exists.
     */
    private var imagePath: String = ""
    private var imageUrl: String = ""
    /**
     * Stays empty until saveBitmap's callback reports success, and from then on posterContent
     * shares this path instead of imagePath.
     */
    private var savedPath: String? = ""
    init {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.space_component_share_poster_view, null)
        binding = SpaceComponentSharePosterViewBinding.bind(inflate)
        // A tap outside the sheet does not close it, so only the close button or a call to dismiss
        // ends it.
        setCanceledOnTouchOutside(false)
        binding.apply {
            imageClose.setOnClickListener {
                dismiss()
            }
            sharePosterWx.apply {
                icon.setImageResource(R.drawable.space_component_share_weixin)
                name.text = ResourceUtils.getString2(R.string.space_component_share_to_wechat)
                root.setOnClickListener {
                    shareToWeChat()
                }
            }
            sharePosterWxFriend.apply {
                icon.setImageResource(R.drawable.space_component_share_wxfriend)
                name.text = ResourceUtils.getString2(R.string.space_component_share_to_moment)
                root.setOnClickListener {
                    shareToMoments()
                }
            }
            sharePosterWeibo.apply {
                icon.setImageResource(R.drawable.space_component_share_weibo_poster)
                name.text = ResourceUtils.getString2(R.string.space_component_share_to_sina)
                root.setOnClickListener {
                    shareToWeibo()
                }
            }
            sharePosterQq.apply {
                icon.setImageResource(R.drawable.space_component_share_qq)
                name.text = ResourceUtils.getString2(R.string.space_component_share_to_qq)
                root.setOnClickListener {
                    // Despite the method name, this button shares to QQ through shareToSystem.
                    shareToSystem()
                }
            }
            sharePosterSave.apply {
                icon.setImageResource(R.drawable.space_component_share_save)
                name.text = ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_save)
                root.setOnClickListener {
                    shareImage()
                }
            }
            imagePoster.setOnClickListener {
                // Switches the poster between shrunk and full size, but only after
                // startEnterAnimation has created the animators.
                toggleAnimation()
            }
        }
        updateBackground()
        setContentView(inflate)
        buildContent()
    }

    /**
     * Both animators stay null until the first image loads, which is why toggleAnimation returns
     * early before that.
     */
    private var showAnimator: ValueAnimator? = null
    private var alphaAnimator: ValueAnimator? = null
    /**
     * Changed only by the scale animator's update listener, when a frame lands on an end value.
     */
    private var isZoomed: Boolean = false // 海报是否处于缩小状态

    internal fun toggleAnimation() {

        if (showAnimator == null || alphaAnimator == null || showAnimator?.isRunning == true || alphaAnimator?.isRunning == true) return // 动画未创建或运行中禁止操作

        // 状态切换逻辑：如果当前是缩小状态，则恢复；否则缩小
        if (isZoomed) {
            // 恢复原状：反转动画
            showAnimator?.reverse()
            // Reversing runs each animator back from its end value: the poster grows from
            // scaleFactor back to 1, and the bottom bar moves from 0 back down to its height,
            // fading to alpha 0.
            alphaAnimator?.reverse()
        } else {
            // 执行缩小动画
            showAnimator?.start()
            // Starting again repeats the enter motion: the poster shrinks and the bottom bar
            // slides up and fades in.
            alphaAnimator?.start()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Drops the bitmap reference, so save or share calls that arrive after the dialog closes
        // carry no bitmap.
        posterBitmap = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A night-mode change while the dialog is open picks the matching background again.
        updateBackground()
    }

    private fun updateBackground() {
        val nightMode = LibExtendHelper.isContextNightMode(activity)
        if (nightMode) {
            binding.layoutBottom.background = ResourceUtils.getDrawable3(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_30_30_0_0_bg)
        } else {
            binding.layoutBottom.background = ResourceUtils.getDrawable3(com.vivo.space.lib.R.drawable.space_lib_card_white_30_30_0_0_bg)
        }
    }

    /**
     * 设置海报相关内容的显示、隐藏
     * @param show false:隐藏; true:显示
     */
    private fun setContentVisible(show: Boolean) {
        // The progress bar is always the opposite of the poster views, so exactly one of the two
        // is shown.
        binding.progressBar.visibility = if (show) View.INVISIBLE else View.VISIBLE
        val hideOrVisible = if (show) View.VISIBLE else View.INVISIBLE
        binding.imageClose.visibility = hideOrVisible
        binding.imagePoster.visibility = hideOrVisible
        binding.layoutBottom.visibility = hideOrVisible
    }

    /**
     * 显示加载进度，隐藏海报相关内容
     */
    fun showContent() {
        setContentVisible(false)
    }

    /**
     * 隐藏海报相关内容，播放关闭动画
     */
    fun hideContent() {
        setContentVisible(true)
        // The poster and bottom bar are hidden again right after setContentVisible(true), so only
        // the close button stays visible while the dialog waits to close.
        binding.layoutBottom.visibility = View.INVISIBLE
        binding.imagePoster.visibility = View.INVISIBLE
        // The poster is invisible, so this 200 ms translation from the screen height to 0 only
        // delays the dismiss that runs when the animation ends.
        ValueAnimator.ofFloat(ScreenSizeUtil.getCurrentScreenHeight(activity).toFloat(), 0f).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    dismiss()
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            })
            addUpdateListener {
                binding.imagePoster.translationY = it.animatedValue as Float
            }
        }.setDuration(200).start()
    }

    /**
     * 更新海报
     */
    fun showPoster(url:String ,path: String) {
        // The url is only carried into the shared content, while the path is what gets loaded and
        // displayed.
        imageUrl = url
        imagePath = path
        LogUtils.d(
            TAG,
            "showImage -- $path"
        )
        Glide.with(activity).asBitmap().load(imagePath).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, p1: Transition<in Bitmap>?) {
                // Hides the progress bar and shows the poster views before the image is set on
                // them.
                setContentVisible(true)
                posterBitmap = resource
                binding.imagePoster.setImage(ImageSource.bitmap(resource))
                // Lets the user zoom the poster up to three times its fitted size.
                binding.imagePoster.maxScale = 3f
                startEnterAnimation()
                // Runs after posterBitmap is assigned because the save task is created with the
                // current value of that field.
                saveBitmap()
                shareInfo.updateStatus(SharePosterStatus.LOADED)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                shareInfo.updateStatus(SharePosterStatus.FAILED)
            }
        })
    }

    /**
     * 播放海报进入动画
     */
    private fun startEnterAnimation() {
        binding.layoutBottom.visibility = View.VISIBLE
        val poster = binding.imagePoster
        // The pivot is at the top centre, so shrinking keeps the top edge in place and pulls both
        // sides in equally.
        poster.pivotX = poster.width / 2f
        poster.pivotY = 0f
        // 动态计算动画参数
        val scaleFactor = (poster.width - AppInfoUtils.getDensity() * 50f) / poster.width

        showAnimator = ValueAnimator.ofFloat(1f, scaleFactor)
        showAnimator?.setDuration(200)
        showAnimator?.addUpdateListener { animation ->
            if (!(animation.animatedValue as Float).isNaN() && (animation.animatedValue as Float) != Float.NEGATIVE_INFINITY) {
                binding.imagePoster.scaleY = animation.animatedValue as Float
                binding.imagePoster.scaleX = animation.animatedValue as Float
                // 同步缩放状态
                if (animation.animatedValue as Float == 1f) {
                    isZoomed = false
                } else if ((animation.animatedValue as Float) == scaleFactor) {
                    isZoomed = true
                }
            }
        }

        // Slides the bottom bar from one bar height below its place up to 0.
        alphaAnimator = ValueAnimator.ofFloat(binding.layoutBottom.height.toFloat(), 0f)
        alphaAnimator?.setDuration(200)
        alphaAnimator?.addUpdateListener {
            // 同步更新位移与透明度
            binding.layoutBottom.translationY = it.animatedValue as Float
            // Alpha follows the offset: at the full height alpha is 0, at half the height it is
            // 0.5, and at 0 it is 1.
            binding.layoutBottom.alpha = 1 - ((it.animatedValue as Float) / binding.layoutBottom.height)
        }

        // Both animators last 200 ms and start together, so the poster shrinks while the bar
        // slides in.
        showAnimator?.start()
        alphaAnimator?.start()
    }

    /**
     * The statuses reported to shareInfo. Inside this class only LOADED and FAILED are sent.
     */
    enum class SharePosterStatus(status: Int) {
        START(1), FINISH(2), LOADED(3), FAILED(4)
    }

    /**
     * 分享到微信好友
     */
    private fun shareToWeChat() {
        // The last argument picks the WeChat target: 0 here and 1 in shareToMoments.
        ShareUtils.ShareActions.shareToWeixin(activity, posterContent(), 0)
        FlyHeartReporter.reportStatSource("")
    }

    /**
     * 分享到朋友圈
     */
    private fun shareToMoments() {
        ShareUtils.ShareActions.shareToWeixin(activity, posterContent(), 1)
        FlyHeartReporter.reportStatSource("")
    }

    /**
     * 分享到QQ（海报的QQ按钮）
     */
    private fun shareToSystem() {
        // Only the QQ share gets a callback channel, a new ShareCallbackProxy whose delegate is
        // shareInfo, so QQ results go back to the caller.
        ShareUtils.ShareActions.shareToQq(activity, posterContent(), ShareChannel("qq", ShareCallbackProxy().apply { setDelegate(shareInfo) }))
        FlyHeartReporter.reportStatSource("")
    }

    /**
     * 分享到微博
     */
    private fun shareToWeibo() {
        ShareUtils.ShareActions.shareToWeibo(activity, posterContent())
        FlyHeartReporter.reportStatSource("")
    }

    /**
     * The poster as an image share: the saved file when there is one, else the loaded path, with
     * the bitmap.
     */
    private fun posterContent(): ShareContent = ShareContent().apply {
        imagePath = if (savedPath.isNullOrEmpty()) this@ShareWebPosterDialog.imagePath else savedPath
        imageUrl = this@ShareWebPosterDialog.imageUrl
        bitmap = posterBitmap
        shareType = 1
    }

    /**
     * 保存海报
     */
    private fun saveBitmap() {
        // Writes the loaded bitmap to a cache file under a generated name. The outcome arrives in
        // the callback as a result string and the saved path.
        ImageSaveTask(posterBitmap, ShareUtils.ShareActions.createImageFileName() , object : ImageSaveTask.SaveCallback {
            override fun onSaveComplete(result: String?, savedPath: String?) {
                // Only the exact "savesuccess" result counts as success. Any other result just
                // logs, and shares keep using imagePath.
                if ("savesuccess" == result) {
                    LogUtils.d(TAG, "initPosterPath imageSave success")
                    ImageSaveHelper.scanMediaFile(savedPath)
                    // The qualified name is needed because the callback's savedPath parameter
                    // shadows the field.
                    this@ShareWebPosterDialog.savedPath = savedPath
                } else {
                    LogUtils.d(TAG, "initPosterPath imageSave failed")
                }
            }
        }, FileIo("cache"), false).execute()
    }

    private fun shareImage() {
        posterBitmap?.let {
            // Saves to the album only once a bitmap has loaded, and the result goes to a
            // ShareSaveResultListener bound to this dialog. The stat report below runs either way.
            ShareUtils.ShareActions.saveImageToAlbum2(it, ShareSaveResultListener(this), true)
        }
        FlyHeartReporter.reportStatSource("")
    }

    /**
     * Static wrappers that let Java code and other classes reach the private fields and share
     * actions of a given dialog instance.
     */
    companion object {
        private const val TAG = "ShareWebPosterDialog"

        @JvmStatic
        fun getActivity(dialog: ShareWebPosterDialog): BaseActivity = dialog.activity

        @JvmStatic
        fun getShareInfo(dialog: ShareWebPosterDialog): SharePosterStatusCallback = dialog.shareInfo

        @JvmStatic
        fun shareToWeChat(dialog: ShareWebPosterDialog) = dialog.shareToWeChat()

        @JvmStatic
        fun shareToMoments(dialog: ShareWebPosterDialog) = dialog.shareToMoments()

        @JvmStatic
        fun shareToSystem(dialog: ShareWebPosterDialog) = dialog.shareToSystem()

        @JvmStatic
        fun shareToWeibo(dialog: ShareWebPosterDialog) = dialog.shareToWeibo()

        @JvmStatic
        fun shareImage(dialog: ShareWebPosterDialog) = dialog.shareImage()
    }
}
