/*
 * Shows a share sheet topped by a poster, which is either a custom view from the item view
 * provider or a bitmap loaded with Glide from the poster URL or a saved path. setupContent picks
 * the branch. On success, loadPoster shows the bitmap and saves it to the cache so its file path
 * can be shared. updatePosterVisibility hides the poster container in split-screen, in non-desk
 * free-form windows or at screen type 0; otherwise it shows it after 100 ms and sizes it through
 * updatePosterLayout. getShareImage returns either a snapshot of the custom view or the loaded
 * bitmap with its URL and path.
 */
package com.vivo.space.component.share.component.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.dimen.ResourceUtils
import app.display.FontSizeUtil
import app.fileio.FileIo
import app.image2.ImageSaveHelper
import app.image2.ImageSaveTask
import app.poster.PosterAnimHelper
import app.screen.ScreenSizeUtil
import app.share2.ShareCallbackProxy
import app.share2.ShareOption
import app.share4.ShareImgInfo
import app.stats.VivoDataReportUtils
import app.ui.DialogUtils
import com.bumptech.glide.Glide
import com.vivo.space.component.R
import com.vivo.space.component.databinding.SpaceComponentSharePosterBinding
import com.vivo.space.component.share.component.api.ShareDialogType
import com.vivo.space.component.share.component.ui.widget.ShareItemDelegate
import com.vivo.space.component.share.component.util.ShareUtils
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.PcModeUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.loadingview.LoadState
import app.device.SystemInfoUtils
import com.bumptech.glide.request.transition.Transition as ImageLoadListener
import imagetarget.ImageTarget

/**
 * Acts as its own share item listener, since createItemListener registers this, so item clicks and
 * title and layout binding come back here.
 */
class ShareBasePosterDialog(
    private val hostActivity: FragmentActivity,
    private val shareInfo: ShareUIBean,
    private var shareDataProvider: ShareItemViewProvider?,
    private var shareCallback: ShareCallbackProxy?
) : ShareBaseDialog(hostActivity, shareInfo, shareDataProvider, shareCallback), ShareItemDelegate.ShareItemListener {

    companion object {
        private const val TAG = "ShareBasePosterDialog"
        /**
         * Poster height cap in pixels. 1152 is only the start value: each dialog's init replaces
         * it with dp384 in pixels, and since it lives in the companion, every dialog shares the
         * last value set.
         */
        private var POSTER_HEIGHT_THRESHOLD: Int = 1152

        /** The poster's size follows the shown branch again (after a fold or a config change). */
        @JvmStatic
        fun updatePosterLayout(dialog: ShareBasePosterDialog) = dialog.updatePosterLayout()

        /** A poster save ended: a saved file becomes the poster path that is shared. */
        @JvmStatic
        fun onPosterSaved(dialog: ShareBasePosterDialog, result: String?, targetPath: String?) {
            // Only the exact result "savesuccess" with a non-null path counts; anything else just
            // logs and keeps the old posterPath.
            if ("savesuccess" == result && targetPath != null) {
                ImageSaveHelper.scanMediaFile(targetPath)
                dialog.posterPath = targetPath
            } else {
                LogUtils.debug(TAG, "onPosterSaved imageSave failed")
            }
        }
    }

    /**
     * A null poster URL becomes empty, and an empty URL lets setupContent try the custom poster
     * branch.
     */
    private var posterUrl: String = shareInfo.posterUrl ?: ""
    /**
     * Cache file of the last saved poster. It stays empty until a save succeeds, and getShareImage
     * passes it on.
     */
    private var posterPath: String = ""
    /**
     * Set only by initAddPosterView. When non-null, getShareImage snapshots it and
     * updatePosterSize2 scales its children.
     */
    private var posterView: ShareBasePosterView? = null
    private var posterAnimator: PosterAnimHelper? = null
    private var posterBinding: SpaceComponentSharePosterBinding? = null
    /**
     * Holds the last Glide bitmap, or the latest snapshot of posterView.
     */
    private var posterBitmap: Bitmap? = null

    init {
        POSTER_HEIGHT_THRESHOLD = ResourceUtils.getDimensionPixelSize(dimen.dp384, hostActivity)
    }

    override val activity: FragmentActivity get() = hostActivity

    override val extraViewProvider: ShareItemViewProvider? get() = shareDataProvider

    override val shareData: ShareUIBean get() = shareInfo

    override val shareController: ShareCallbackProxy? get() = shareCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate, so the poster binding is already in place for any
        // content setup the base class starts.
        posterBinding = SpaceComponentSharePosterBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun setupContent() {
        if (binding != null && posterBinding != null) {
            posterAnimator = PosterAnimHelper()
            // The custom branch runs only with no poster URL and a non-null view map. buildViewMap
            // runs here and again in initAddPosterView, and the early return skips the Glide
            // branch.
            if (posterUrl.isEmpty() && binding?.root != null && shareDataProvider?.buildViewMap(binding!!.root) != null) {
                initAddPosterView()
                super.setupContent()
                LogUtils.debug(TAG, "initView()")
                updatePosterVisibility()
                return
            }
            LogUtils.debug(TAG, "initPostView()")
            // Default branch: the poster layout is inserted at index 0 of the poster frame.
            binding?.poster?.visibility = View.VISIBLE
            binding?.poster?.addView(posterBinding?.root, 0)
            // The URL wins over the saved path. With neither, only a transparent loading state
            // shows until loadPoster is called later.
            if (posterUrl.isNotEmpty() || posterPath.isNotEmpty()) {
                loadPoster(if (posterUrl.isNotEmpty()) posterUrl else posterPath)
            } else {
                posterBinding?.shareLoadView?.setLoadLayoutColor(ResourceUtils.getColor2(color.transparent))
                posterBinding?.shareLoadView?.setLoadState(LoadState.LOADING)
            }
        }
        // Also reached when either binding is null, so the base setup and the visibility check
        // still run.
        super.setupContent()
        LogUtils.debug(TAG, "initView()")
        updatePosterVisibility()
    }

    /**
     * 准备收起弹窗时候的处理逻辑
     */
    override fun onReadyToClose() {
        LogUtils.debug(TAG, "isReadyToCloseDialog")
        // When the exit animation ends, onPosterAnimEnd makes the animated view INVISIBLE.
        posterAnimator?.exitAnimation(this::onPosterAnimEnd)
    }

    override fun reloadShareItems() {
        DialogUtils.dismissDialog2(this)
    }

    override fun createItemListener() {
        itemListener = this
    }

    override fun bindIcon(view: ImageView) {}

    override fun onItemClick(item: ShareOption) {
        // Disabled options do nothing. For enabled ones, dismiss is called right after the exit
        // animation starts, without waiting for its callback.
        if (item.isEnabled) {
            onReadyToClose()
            dismiss()
        }
    }

    /**
     * 限制分享弹窗上名称文字的字体大小
     */
    override fun bindTitle(view: ComCompleteTextView) {
        FontSizeUtil.restrictViewFontSize(view, 5)
    }

    /**
     * 设置分享弹窗item上下之间的间距
     */
    override fun bindLayout(currentPos: Int, itemView: View) {
        // itemView must carry margin params, otherwise this cast throws.
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Positions below currentColumns form the first row and get a dp16 top margin; every later
        // row gets dp19. Example: with 5 columns, positions 0–4 get dp16 and 5 onward get dp19.
        if (currentPos < currentColumns) {
            layoutParams.topMargin = context.resources.getDimensionPixelSize(dimen.dp16)
        } else {
            layoutParams.topMargin = context.resources.getDimensionPixelSize(dimen.dp19)
        }
    }

    /**
     * 上报分享的渠道
     */
    override fun setImagePath(shareTname: String?) {
        // This only reports the chosen channel. clickPos is "2" for IMAGE shares and "1"
        // otherwise, and popup_type is always "1".
        VivoDataReportUtils.reportImmediateEvent("00023|077", hashMapOf(
            "id" to shareInfo.shareId,
            "type" to shareInfo.shareFrom,
            "channel" to shareTname,
            "clickPos" to if (shareInfo.type == ShareDialogType.IMAGE) "2" else "1",
            "popup_type" to "1"
        ))
    }

    private fun initAddPosterView() {
        if (binding == null || posterBinding == null) return
        LogUtils.debug(TAG, "initAddPosterView()")
        // The view map is built anew and only its "view" entry is read. A value that is not a
        // ShareBasePosterView leaves posterView null, and nothing is added.
        val viewMap = shareDataProvider?.buildViewMap(binding!!.root)
        posterView = viewMap?.get("view") as? ShareBasePosterView
        posterView?.let { loadDiyPoster(it) }
    }

    private fun loadDiyPoster(posterView: ShareBasePosterView) {
        LogUtils.debug(TAG, "loadDiyPoster()")
        binding?.addPoster?.let {
            // The enter animation starts only while the custom frame is not yet visible, so
            // repeated calls do not replay it.
            if (it.visibility != View.VISIBLE) {
                posterAnimator?.setView(it)
                posterAnimator?.enterAnimation(this::onPosterAnimStart)
            }
        }
        // Hides the default frame and layout so only the custom view shows.
        binding?.poster?.visibility = View.GONE
        binding?.addPoster?.addView(posterView, 0)
        posterBinding?.root?.visibility = View.GONE
        if (shareDataProvider != null) {
            binding?.posterContainer
        }
    }

    fun loadPoster(posterUrl: String?) {
        if (binding == null || posterBinding == null) return
        if (hostActivity.isFinishing || hostActivity.isDestroyed) return
        LogUtils.debug(TAG, "loadPoster()")
        // A null or empty URL returns before any visibility or stored URL changes.
        if (posterUrl.isNullOrEmpty()) return
        // Switches from the custom frame to the default one. The stored URL is what getShareImage
        // returns when no custom view exists.
        binding?.addPoster?.visibility = View.GONE
        binding?.poster?.visibility = View.VISIBLE
        posterBinding?.root?.visibility = View.VISIBLE
        this.posterUrl = posterUrl
        LogUtils.debug(TAG, "posterUrl -- $posterUrl")
        posterBinding?.shareLoadView?.setLoadState(LoadState.LOADING)
        posterBinding?.shareLoadView?.setLoadingTips(ResourceUtils.getString2(R.string.space_component_image_loading))
        posterBinding?.shareLoadView?.setLoadLayoutColor(ResourceUtils.getColor2(color.transparent))
        Glide.with(this.context)
            .asBitmap()
            .load(posterUrl)
            .into(object : ImageTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}

                // On failure the EEEEEE background and FAILED state stay, and posterBitmap and
                // posterPath are left as they were.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    posterBinding?.shareLoadView?.setLoadLayoutColor(ResourceUtils.getColor2(color.color_EEEEEE))
                    posterBinding?.shareLoadView?.setLoadState(LoadState.FAILED)
                }

                override fun onResourceReady(
                    resource: Bitmap, transition: ImageLoadListener<in Bitmap>?
                ) {
                    LogUtils.debug(TAG, "onResourceReady() visible = ${posterBinding?.sharePosterImg?.visibility}")
                    // The image view animates in only on its first load; onPosterAnimStart then
                    // reruns updatePosterVisibility.
                    posterBinding?.sharePosterImg?.let {
                        if (it.visibility != View.VISIBLE) {
                            posterAnimator?.setView(it)
                            posterAnimator?.enterAnimation(this@ShareBasePosterDialog::onPosterAnimStart)
                        }
                    }
                    if (extraViewProvider != null) {
                        binding?.posterContainer
                    }
                    posterBinding?.sharePosterImg?.setImageBitmap(resource)
                    posterBinding?.shareLoadView?.setLoadState(LoadState.SUCCESS)
                    // The bitmap is kept for getShareImage and saved at once, so posterPath is set
                    // for sharing the file.
                    posterBitmap = resource
                    savePosterImage()
                }
            })
    }

    private fun onPosterAnimEnd() {
        // INVISIBLE rather than GONE, so the view keeps its place in the layout.
        posterAnimator?.getView()?.visibility = View.INVISIBLE
    }

    private fun onPosterAnimStart() {
        // Visibility is recomputed whenever a poster animates in, so the container follows the
        // current window mode.
        posterAnimator?.getView()?.visibility = View.VISIBLE
        updatePosterVisibility()
    }

    private fun updatePosterVisibility() {
        // 分屏、非桌面模式下的自由窗口或屏幕类型为0时隐藏海报
        var isHide = false
        // Any one check hides the container. Free-form counts only when the display is not in desk
        // mode.
        isHide = isHide || SystemInfoUtils.isInSplitWindowMode(hostActivity)
        isHide = isHide || SystemInfoUtils.isInFreeFormByTaskInfo(hostActivity) && !PcModeUtils.isDeskModeDisplay(hostActivity)
        isHide = isHide || ScreenSizeUtil.getScreenTypeOrSmall(hostActivity, true) == 0
        if (isHide) {
            LogUtils.debug(TAG, "updatePostShow() hide poster")
            binding?.posterContainer?.visibility = View.GONE
        } else {
            LogUtils.debug(TAG, "updatePostShow() show poster")
            // Shown and sized after a 100 ms delay, so layout can run first; updatePosterSize2
            // does nothing while the container height is still 0.
            binding?.posterContainer?.postDelayed({
                binding?.posterContainer?.visibility = View.VISIBLE
                updatePosterLayout()
            }, 100)
        }
        val layoutParams = binding?.posterContainer?.layoutParams as? ConstraintLayout.LayoutParams
        // The top margin equals the status bar height whether the poster is hidden or shown.
        layoutParams?.topMargin = AppInfoUtils.getStatusBarHeight(hostActivity)
        binding?.posterContainer?.layoutParams = layoutParams
    }

    private fun updatePosterLayout() {
        // Only VISIBLE frames are resized: the default frame with its layout, image and loading
        // view, or the custom frame.
        if (binding?.poster?.visibility == View.VISIBLE) {
            binding?.poster?.let { updatePosterSize2(it) }
            posterBinding?.root?.let { updatePosterSize2(it) }
            posterBinding?.sharePosterImg?.let { updatePosterSize2(it) }
            posterBinding?.shareLoadView?.let { updatePosterSize2(it) }
        }
        if (binding?.addPoster?.visibility == View.VISIBLE) {
            binding?.addPoster?.let { updatePosterSize2(it) }
        }
    }

    private fun updatePosterSize2(view: View) {
        // A missing container counts as height 0, and at 0 nothing is resized.
        val posterContainerHeight = binding?.posterContainer?.height ?: 0
        LogUtils.debug(TAG, "updatePosterSize() posterContainerHeight=$posterContainerHeight")
        if (posterContainerHeight == 0) {
            LogUtils.debug(TAG, "updatePosterSize() posterContainerHeight error 0")
            return
        }
        val lP = view.layoutParams
        // Height is capped at the threshold, and width is 0.625 of the height. Example: with a
        // 1152 px threshold, a tall container gives 1152 x 720, and a 900 px container gives 900 x
        // 562.
        if (posterContainerHeight >= POSTER_HEIGHT_THRESHOLD) {
            lP?.height = POSTER_HEIGHT_THRESHOLD
            lP?.width = (POSTER_HEIGHT_THRESHOLD * 0.625f).toInt()
            LogUtils.debug(TAG, "updatePosterSize() enough lP-height=${lP?.height}, lP-width=${lP?.width}")
            view.layoutParams = lP
        } else {
            lP?.height = posterContainerHeight
            lP?.width = (posterContainerHeight * 0.625f).toInt()
            LogUtils.debug(TAG, "updatePosterSize() not enough lP-height=${lP?.height}, lP-width=${lP?.width}")
            view.layoutParams = lP
        }
        posterView?.let {
            // Custom views scale only when the container is shorter than the cap. Example: 900 /
            // 1152 gives a ratio of 0.78125.
            if (posterContainerHeight < POSTER_HEIGHT_THRESHOLD) {
                val ratio = posterContainerHeight.toFloat() / POSTER_HEIGHT_THRESHOLD
                LogUtils.debug(TAG, "updatePosterSize() updateChildView ratio=$ratio")
                posterView?.updateChildView(ratio)
            }
        }
    }

    /**
     * 获取海报的绘图
     */
    override fun getShareImage(): ShareImgInfo {
        // 如果填充成功了自定义的海报，就走自定义获取，否则就走默认获取海报的逻辑
        val realPosterView = posterView
        // A custom poster is snapshotted again on each call, and the bitmap is null while the
        // container is GONE.
        if (realPosterView != null) {
            posterBitmap = if (binding?.posterContainer?.visibility == View.GONE) {
                null
            } else {
                // An unmeasured view falls back to a dp240 width and a height of width / 0.625.
                // Example: a 480 px width gives a 768 px height.
                val width = if (realPosterView.width <= 0) {
                    hostActivity.resources.getDimensionPixelSize(dimen.dp240)
                } else {
                    realPosterView.width
                }
                val height = if (realPosterView.height <= 0) (width / 0.625f).toInt() else realPosterView.height
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                realPosterView.draw(Canvas(bitmap))
                bitmap
            }
            // The custom branch pairs the snapshot with shareInfo.imageUrl and an empty path, not
            // with posterUrl or posterPath.
            return ShareImgInfo(posterBitmap, shareInfo.imageUrl, "")
        }
        return ShareImgInfo(posterBitmap, posterUrl, posterPath)
    }

    private fun savePosterImage() {
        // Saves posterBitmap under a generated name through FileIo("cache"). Success sets
        // posterPath by the same rule as onPosterSaved.
        ImageSaveTask(posterBitmap, ShareUtils.ShareActions.createImageFileName(), object : ImageSaveTask.SaveCallback {
            override fun onSaveComplete(result: String, targetPath: String) {
                if ("savesuccess" == result) {
                    LogUtils.debug(TAG, "initPosterPath imageSave success")
                    ImageSaveHelper.scanMediaFile(targetPath)
                    posterPath = targetPath
                } else {
                    LogUtils.debug(TAG, "initPosterPath imageSave failed")
                }
            }
        }, FileIo("cache"), false).execute()
    }
}
