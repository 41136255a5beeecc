/*
 * Hosts a full-screen pager of media previews with a title bar, a bottom action bar and a
 * thumbnail strip; previewAdapter and thumbAdapter are not assigned in this class. onCreate builds
 * the layout and then runs initView, initData and observeViewModel in that order, so views exist
 * before data fills them and the observers see the loaded selection. The selection lives in
 * MediaListViewModel, and pickedMedias holds a parallel copy that the live-photo callbacks keep in
 * step with it. Leaving by back or by confirm posts the selection on the LiveDataBus channel
 * "notifyActivityFinish" with a flag telling which one it was, then finishes.
 */
package com.vivo.space.imagepicker.picker.activity

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.anim.TorviRiaUtils
import app.device.NavigationUtils
import app.device.StatusBarUtils
import app.device.SystemInfoUtils
import app.display.FontSizeUtil
import app.media4.MediaUtils
import app.imagepicker.model.PickedMediaListWrapper
import app.vcard.SpaceVcardUtils
import com.torviria.core.utils.VViewUtils
import com.vivo.external_livephoto.VivoLivePhotoFactory
import com.vivo.space.imagepicker.picker.PickerSelection
import com.vivo.space.imagepicker.picker.R
import com.vivo.space.imagepicker.picker.adapter.PreViewThumbAdapter
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.imagepicker.picker.databinding.ActivityImagePreviewBinding
import com.vivo.space.imagepicker.picker.fragments.ImagePreviewFragment
import com.vivo.space.imagepicker.picker.repository.MediaType
import com.vivo.space.imagepicker.picker.repository.MediaTypeUtils
import com.vivo.space.imagepicker.picker.viewmodels.MediaListViewModel
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements ImagePreviewFragment.ClickCallBack, so the preview pages can call back into this
 * activity.
 */
abstract class AbsImagePreviewActivity : PickerBaseActivity(), ImagePreviewFragment.ClickCallBack{

    companion object {
        const val NO_FLAG = 0

        // The picked-media observer and the back and confirm clicks, for the Java dispatchers.
        @JvmStatic
        fun refreshConfirmState(activity: AbsImagePreviewActivity) = activity.onPickedMediaChanged()
        @JvmStatic
        fun finishWithResult(activity: AbsImagePreviewActivity) = activity.onBackClick()
        @JvmStatic
        fun confirmSelection(activity: AbsImagePreviewActivity) = activity.onConfirmClick()
    }

    /**
     * Inflated in onCreate before initView runs; reading it earlier throws, because it is
     * lateinit.
     */
    protected lateinit var viewBinding: ActivityImagePreviewBinding
    /**
     * Null means no picker options: single-pick confirm is skipped, live-photo selection is off,
     * and back reports firstMediaType.
     */
    protected var pickerSelection: PickerSelection? = null

    /**
     * True while the title and bottom bars are hidden; flipped by hideBottomBar and read by
     * viewHeight.
     */
    private var isFullScreen = false
    /**
     * While this is null, getUriAt lookups yield null, so the current page counts as unselected
     * and as not a video.
     */
    protected var previewAdapter: ImagePreviewAdapter? = null
    /**
     * Position of the page shown, seeded from the "index" extra; used as the index into
     * previewAdapter, previewUris and the thumbnail strip.
     */
    var currentIndex = 0
    /**
     * Guards hideBottomBar against re-entry while an animation and its 300 ms follow-up run; each
     * transition clears it at its end.
     */
    private var isToggling = false

    private var showAnimation: Animation? = null
    private var hideAnimation: Animation? = null
    var thumbAdapter: PreViewThumbAdapter? = null
    private var firstMediaType: MediaType? =  null

    protected val mediaIndexLiveData = MutableLiveData<Int>()

    val mediaListViewModel: MediaListViewModel by viewModels()
    /**
     * Copies of the selected items made in initData, kept in step with the view model's entries by
     * onMuteChanged and onLivePhotoSelectChanged.
     */
    val pickedMedias = ArrayList<PickedMedia>()

    /**
     * Open so subclasses can add observers; an override that skips super loses the confirm-button
     * and origin-checkbox updates.
     */
    open fun observeViewModel() {
        mediaListViewModel.pickedMedia.observe(this) { onPickedMediaChanged() }
        // The loading LiveData carries the origin checkbox state here: each value is written to
        // every selected item's isOrigin and mirrored in the checkbox, the size label and the
        // accessibility text. The size text is refreshed unless the current page is a video.
        mediaListViewModel.loading.observe(this) { isOrigin ->
            for (picked in mediaListViewModel.selectedMedia) {
                picked.isOrigin = isOrigin
            }

            viewBinding.originCb.isSelected = isOrigin
            viewBinding.originSize.isSelected = isOrigin

            viewBinding.originLayout.contentDescription =
                if (isOrigin) getString(R.string.space_forum_origin_checked) else getString(
                    R.string.space_forum_origin_unchecked
                )

            val uri = previewAdapter?.getUriAt(currentIndex)
            val mediaType = if (uri != null) MediaTypeUtils.getMediaTypeFromUri(this, uri) else null
            if (mediaType != MediaType.VIDEO) {
                updateOriginSizeText()
            }
        }
    }

    /**
     * Refreshes everything that depends on the selection: the confirm button's enabled state and
     * look, the checkbox colour for night mode and device model, the select area's accessibility
     * text for the current page, and the original-size text for non-video pages.
     */
    private fun onPickedMediaChanged() {
        if (mediaListViewModel.selectedMedia.isEmpty()) {
            viewBinding.ok.isEnabled = false
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                viewBinding.ok.background = MediaUtils.getDrawable(R.drawable.iqoo_confirm_btn_disable_bg)
            } else {
                viewBinding.ok.background = MediaUtils.getDrawable(R.drawable.confirm_btn_disable_bg)
            }
        } else {
            viewBinding.ok.isEnabled = true
            if (LibExtendHelper.updateNightMode(resources.configuration)) {
                if (SystemInfoUtils.isIqooDeviceByModelName()){
                    viewBinding.selectedCb.setCheckBackgroundColor(MediaUtils.getColor(LibR.color.color_F1BB30))
                } else {
                    viewBinding.selectedCb.setCheckBackgroundColor(MediaUtils.getColor(LibR.color.color_546fff))
                }
            } else {
                if (SystemInfoUtils.isIqooDeviceByModelName()){
                    viewBinding.selectedCb.setCheckBackgroundColor(MediaUtils.getColor(LibR.color.color_F0B419))
                } else {
                    viewBinding.selectedCb.setCheckBackgroundColor(MediaUtils.getColor(LibR.color.color_415fff))
                }
            }
            viewBinding.ok.background = if (LibExtendHelper.updateNightMode(resources.configuration)) {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    MediaUtils.getDrawable(R.drawable.iqoo_confirm_btn_bg_night)
                } else {
                    MediaUtils.getDrawable(R.drawable.confirm_btn_bg_night)
                }
            } else {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    MediaUtils.getDrawable(R.drawable.iqoo_confirm_btn_bg)
                } else {
                    MediaUtils.getDrawable(R.drawable.confirm_btn_bg)
                }
            }
        }
        // Sets the alpha from the enabled state chosen above, dimming the button to 0.3 when
        // nothing is selected.
        updateBottomButton()

        // A page counts as selected when any selected item has the same uri. With no adapter, or
        // an index out of range, the uri is null and the text reads unchecked.
        val currentUri = previewAdapter?.getUriAt(currentIndex)
        val isCurrentSelected = currentUri != null && mediaListViewModel.selectedMedia
            .any { it.uri == currentUri }

        viewBinding.selectLayout.contentDescription =
            if (isCurrentSelected) getString(R.string.space_forum_select_checked) else getString(
                R.string.space_forum_select_unchecked
            )

        val uri = previewAdapter?.getUriAt(currentIndex)
        val mediaType = if (uri != null) MediaTypeUtils.getMediaTypeFromUri(this, uri) else null
        if (mediaType != MediaType.VIDEO) {
            updateOriginSizeText()
        }
    }

    /**
     * Reads the launch extras into the view model. The selection is loaded from "pickedImageList"
     * only while the view model's list is empty, so a view model that already holds a selection
     * keeps it.
     */
    open fun initData() {
        val intent = SafeIntent(intent)
        currentIndex = intent.getIntExtra("index", 0)

        // Maps the extra to a type: 0 gives IMAGE, 1 gives VIDEO, and a missing extra (-1) or any
        // other value gives null, which leaves the view model's mediaType untouched in onCreate.
        val mediaType = when (intent.getIntExtra("first_media_type", -1)) {
            0 -> MediaType.IMAGE
            1 -> MediaType.VIDEO
            else -> null
        }
        firstMediaType = mediaType
        LogUtils.d("AbsImagePreviewActivity", "firstMediaType $firstMediaType")

        if (mediaListViewModel.selectedMedia.isEmpty()) {
            intent.getParcelableArrayListExtra<PickedMedia>("pickedImageList")?.forEach { picked ->
                mediaListViewModel.updateSelectedMedia(picked, true, false)
            }
        }
        // The origin state comes from the first selected item only, and is false for an empty
        // selection. Because it is set before observeViewModel runs, the observer added later
        // still receives it as its current value.
        mediaListViewModel.loading.value = if (mediaListViewModel.selectedMedia.isEmpty()) {
            false
        } else {
            mediaListViewModel.selectedMedia.get(0).isOrigin
        }

        // The !! holds because the value was set just above.
        viewBinding.originCb.isChecked = mediaListViewModel.loading.value!!

        viewBinding.originLayout.contentDescription =
            if (viewBinding.originCb.isChecked) getString(R.string.space_forum_origin_checked) else getString(
                R.string.space_forum_origin_unchecked
            )

        val currentUri = previewAdapter?.getUriAt(currentIndex)
        val isCurrentSelected = currentUri != null && mediaListViewModel.selectedMedia
            .any { it.uri == currentUri }

        viewBinding.selectLayout.contentDescription =
            if (isCurrentSelected) getString(R.string.space_forum_select_checked) else getString(
                R.string.space_forum_select_unchecked
            )

        // Builds the copies only once. Each item also seeds bucketMap with its enableLivePhoto and
        // pathMap with its enableLivePhotoVolume, keyed by uri; initLivePhotoState reads these
        // back on a single-pick confirm.
        if (pickedMedias.isEmpty()) {
            for (picked in mediaListViewModel.selectedMedia) {
                pickedMedias.add(
                    PickedMedia(
                        picked.uri,
                        picked.fileSize,
                        picked.displayName,
                        picked.path,
                        picked.mimeType,
                        picked.videoDuration,
                        picked.isOrigin,
                        picked.bucketId,
                        enableLivePhotoVolume = picked.enableLivePhotoVolume
                    )
                )
                mediaListViewModel.bucketMap[picked.uri] = picked.enableLivePhoto
                mediaListViewModel.pathMap[picked.uri] = picked.enableLivePhotoVolume
            }
        }
    }

    /**
     * Open for subclasses. It runs before initData, so the views are set up but the selection is
     * not yet loaded.
     */
    open fun initView() {

        StatusBarUtils.setImmersionStatusBar2(this,true)

        // The title bar background is sized to the status bar height. When the secure setting
        // vivo_settings_density_index is above 2, the height is cut by 50 px, so 80 becomes 30. If
        // reading the setting throws, the plain height is used, and a height of zero or less gives
        // a 1 px background.
        var statusBarHeight = AppInfoUtils.getStatusBarHeight(this)
        val params = viewBinding.titleBarBg.layoutParams as ViewGroup.MarginLayoutParams
        if (statusBarHeight > 0) {
            try {
                val density = Settings.Secure.getInt(
                    BaseApplication.getInstance()
                        .contentResolver, "vivo_settings_density_index", 2
                )
                if (density > 2) {
                    statusBarHeight -= 50
                    params.height = statusBarHeight
                } else {
                    params.height = statusBarHeight
                }
            } catch (e: Exception) {
                params.height = statusBarHeight
            }
        } else {
            params.height = 1
        }
        viewBinding.titleBarBg.layoutParams = params

        // 动态修改 titleBg 高度与 TorviRia 一致
        viewBinding.titleBg.layoutParams?.height = TorviRiaUtils.getToolbarHeight(this)
        // The decor view's padding is cleared because onCreate adds the binding root directly to
        // it.
        window.decorView.setPadding(0, 0, 0, 0)

        window.statusBarColor = MediaUtils.getColor(LibR.color.white)
        // When the navigation bar cannot be immersive, it is painted white to match the status
        // bar.
        if (!NavigationUtils.isNavigationBarImmersiveSupported()) {
            window.navigationBarColor = MediaUtils.getColor(LibR.color.white)
        }

        NavigationUtils.applyCutoutMode(this)

        // The hide animation ends by removing the bottom bar. After 300 ms it hides the status bar
        // (API 30+ without immersive navigation), makes it transparent (API 30+ with immersive
        // navigation) or sets FLAG_FULLSCREEN (older APIs). Only then is isToggling cleared, so no
        // new toggle starts mid-transition.
        val mHidAnim = AnimationUtils.loadAnimation(this, R.anim.push_down_out_no_alpha)
        mHidAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                viewBinding.actionBarGrp.visibility = View.GONE

                lifecycleScope.launch {
                    delay(300)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!NavigationUtils.isNavigationBarImmersiveSupported()) {
                            window.insetsController?.hide(WindowInsets.Type.statusBars())
                        } else {
                            window.statusBarColor = MediaUtils.getColor(LibR.color.transparent)
                        }
                    } else {
                        @Suppress("DEPRECATION")
                        window.setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                        )
                    }
                    isToggling = false
                }
            }

            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        hideAnimation = mHidAnim

        // The show animation only clears isToggling; hideBottomBar makes the bars visible before
        // starting it.
        val showAnim = AnimationUtils.loadAnimation(this, R.anim.push_down_in_no_alpha)
        showAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                isToggling = false
            }

            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        showAnimation = showAnim

        // Keeps two pages on each side of the current one alive as fragments.
        viewBinding.viewpager2.offscreenPageLimit = 2

        // Back and confirm go through the same private methods that the companion exposes.
        viewBinding.backBtn.setOnClickListener { onBackClick() }
        updateBackIcon()
        viewBinding.ok.setOnClickListener { onConfirmClick() }

        // The checkbox colour is picked by night or day mode, then by iQOO model or not, giving
        // one of four colours; onPickedMediaChanged makes the same choice.
        if (LibExtendHelper.updateNightMode(resources.configuration)) {
            if (SystemInfoUtils.isIqooDeviceByModelName()){
                viewBinding.selectedCb.setCheckBackgroundColor(MediaUtils.getColor(LibR.color.color_F1BB30))
            } else {
                viewBinding.selectedCb.setCheckBackgroundColor(MediaUtils.getColor(LibR.color.color_546fff))
            }
        } else {
            if (SystemInfoUtils.isIqooDeviceByModelName()){
                viewBinding.selectedCb.setCheckBackgroundColor(MediaUtils.getColor(LibR.color.color_F0B419))
            } else {
                viewBinding.selectedCb.setCheckBackgroundColor(MediaUtils.getColor(LibR.color.color_415fff))
            }
        }

        // The select area and the origin controls use separate listener classes that receive this
        // activity; the origin checkbox, its size label and its surrounding layout each get their
        // own listener.
        viewBinding.selectLayout.setOnClickListener(PreviewToggleClickListener(this))
        viewBinding.originCb.setOnClickListener(PreviewSelectClickListener(this))

        if (LibExtendHelper.updateNightMode(resources.configuration)) {
            if (SystemInfoUtils.isIqooDeviceByModelName()){
                viewBinding.originSize.setTextColor(MediaUtils.getColor(LibR.color.color_F1BB30))
                viewBinding.originCb.setCheckedColor(MediaUtils.getColor(LibR.color.color_F1BB30))
            } else {
                viewBinding.originSize.setTextColor(MediaUtils.getColor(LibR.color.color_546fff))
                viewBinding.originCb.setCheckedColor(MediaUtils.getColor(LibR.color.color_546fff))
            }
        } else {
            if (SystemInfoUtils.isIqooDeviceByModelName()){
                viewBinding.originSize.setTextColor(MediaUtils.getColor(LibR.color.color_F0B419))
                viewBinding.originCb.setCheckedColor(MediaUtils.getColor(LibR.color.color_F0B419))
            } else {
                viewBinding.originSize.setTextColor(MediaUtils.getColor(LibR.color.color_415fff))
                viewBinding.originCb.setCheckedColor(MediaUtils.getColor(LibR.color.color_415fff))
            }
        }

        viewBinding.originSize.setOnClickListener(PreviewSelectAltClickListener(this))
        viewBinding.originLayout.setOnClickListener(PreviewSelectOtherClickListener(this))

    }

    /**
     * Posts the selection as unconfirmed. The media type reported is the view model's current type
     * in exclusive mode; otherwise it is the type from the launch extra, which may be null.
     */
    private fun onBackClick() {
        val ps = pickerSelection
        LiveDataBus.get().with("notifyActivityFinish")
            .postValue(
                PickedMediaListWrapper(
                    mediaListViewModel.selectedMedia,
                    false,
                    if (ps?.isExclusive == true) {mediaListViewModel.mediaType.value} else {firstMediaType}
                )
            )

        finish()
    }

    /**
     * In single-pick mode, the shown page is built into a PickedMedia and added to the selection
     * before posting. Size and name come from the file at the resolved real path, with bucketId
     * set to -1. If currentIndex is outside previewUris, nothing is added and only an error is
     * logged. In every case the result is posted as confirmed, without a media type, and the
     * screen finishes.
     */
    private fun onConfirmClick() {
        val selection = pickerSelection
        if (selection != null && selection.isSinglePick) {
            val curMediaList = mediaListViewModel.previewUris
            val picked: PickedMedia?
            if (currentIndex in curMediaList.indices) {
                val path = MediaUtils.getRealPath(this, curMediaList[currentIndex])
                val file = File(path ?: "")
                picked = PickedMedia(
                    curMediaList[currentIndex],
                    file.length(),
                    file.name,
                    path,
                    MediaUtils.getMimeType(this, curMediaList[currentIndex]),
                    isOrigin = viewBinding.originCb.isChecked,
                    bucketId = -1L
                )
                initLivePhotoState(picked)
            } else {
                LogUtils.e("AbsImagePreviewActivity", "select image failed by curMediaList is Empty")
                picked = null
            }
            if (picked != null) {
                mediaListViewModel.updateSelectedMedia(picked, true, false)
            }
        }
        LiveDataBus.get().with("notifyActivityFinish")
            .postValue(PickedMediaListWrapper(mediaListViewModel.selectedMedia, true))
        finish()
    }

    /**
     * Chooses the night or day back icon; called at start and on every configuration change.
     */
    private fun updateBackIcon() {
        if (LibExtendHelper.updateNightMode(resources.configuration)) {
            viewBinding.backBtn.setImageResource(R.drawable.left_button_icon_night)
        } else {
            viewBinding.backBtn.setImageResource(R.drawable.left_button_icon)
        }
    }

    /**
     * Reapplies the confirm button drawable for the current night mode and device model. It sets
     * the alpha from isEnabled: 0.3 when disabled and 1.0 when enabled.
     */
    private fun updateBottomButton() {
        viewBinding.ok.background = if (LibExtendHelper.updateNightMode(resources.configuration)) {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                MediaUtils.getDrawable(R.drawable.iqoo_confirm_btn_bg_night)
            } else {
                MediaUtils.getDrawable(R.drawable.confirm_btn_bg_night)
            }
        } else {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                MediaUtils.getDrawable(R.drawable.iqoo_confirm_btn_bg)
            } else {
                MediaUtils.getDrawable(R.drawable.confirm_btn_bg)
            }
        }
        if (!viewBinding.ok.isEnabled) {
            viewBinding.ok.alpha = 0.3f
        } else {
            viewBinding.ok.alpha = 1.0f
        }
    }

    /**
     * On vivo phones the bottom bar's bottom margin is set directly. It is left as is with
     * immersive navigation, set to 0 in foldable full-screen or split-window mode, and otherwise
     * set to the navigation bar height. Other phones get a BottomMarginLayoutListener on the root
     * view instead. Runs in onResume and on each configuration change.
     */
    private fun updateBottomMargin(){
        if (AppInfoUtils.isVivoPhone()){
            if (NavigationUtils.isNavigationBarImmersiveSupported()){
                return
            }
            if (SystemInfoUtils.isFoldableFullScreenMode(this)) {
                val layoutParams = viewBinding.actionBarGrp.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = 0
                return
            }

            val bottomMargin = if (SystemInfoUtils.isInSplitWindowMode(this)){
                0
            } else {
                NavigationUtils.getNavigationBarHeight(this)
            }

            val layoutParams = viewBinding.actionBarGrp.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = bottomMargin
            return
        } else {
            val listener = BottomMarginLayoutListener(this)
            viewBinding.root.addOnLayoutChangeListener(listener)
        }
    }

    /**
     * Fills the live-photo fields of a newly built item. isSemiLivePhoto is true when the factory
     * says the path is not a live photo. enableLivePhoto is the stored bucketMap value only when
     * the uri has an entry and the file is a live photo, else false. enableLivePhotoVolume is the
     * stored pathMap value, or false.
     */
    protected fun initLivePhotoState(media: PickedMedia) {
        val livePhoto = VivoLivePhotoFactory.create(this)
        media.isSemiLivePhoto = !livePhoto.isLivePhoto(media.path)
        val enableLivePhoto =
            if (mediaListViewModel.bucketMap.containsKey(media.uri) && livePhoto.isLivePhoto(media.path)) {
                mediaListViewModel.bucketMap[media.uri] ?: false
            } else {
                false
            }
        media.enableLivePhoto = enableLivePhoto
        var enableLivePhotoVolume = false
        if (mediaListViewModel.pathMap.containsKey(media.uri)) {
            enableLivePhotoVolume = mediaListViewModel.pathMap[media.uri] ?: false
        }
        media.enableLivePhotoVolume = enableLivePhotoVolume
        LogUtils.i(
            "AbsImagePreviewActivity",
            "enableLivePhoto uri ${media.uri} enableLivePhoto = ${media.enableLivePhoto} enableLivePhotoVolume = ${media.enableLivePhotoVolume}"
        )
    }

    /**
     * Scrolls the thumbnail strip in steps of the dp74 dimension. dx is first minus last visible
     * position, so zero or negative. If the current index is at or past the last visible one, the
     * strip scrolls to it and then by dx - 1 steps: first 2, last 6 and index 7 give dx -4, then
     * -5 steps. Otherwise it scrolls by first - index - 1 steps: first 2 and index 3 give -2
     * steps. Both branches test the same unchanged last position, so only one runs.
     */
    fun scrollThumbToCurrent() {
        val lm = viewBinding.mediaSmallRv.layoutManager as LinearLayoutManager
        val lastCompletelyVisibleItemPosition = lm.findLastVisibleItemPosition()
        var firstCompletelyVisibleItemPosition = lm.findFirstVisibleItemPosition()
        var dx = (firstCompletelyVisibleItemPosition - lastCompletelyVisibleItemPosition)
        if (currentIndex >= lastCompletelyVisibleItemPosition) {
            viewBinding.mediaSmallRv.smoothScrollToPosition(currentIndex)
            firstCompletelyVisibleItemPosition = lm.findFirstVisibleItemPosition()
            dx--
            viewBinding.mediaSmallRv.smoothScrollBy(
                MediaUtils.getPixelDimension(LibR.dimen.dp74, this) * dx, 0
            )
        }
        if (currentIndex < lastCompletelyVisibleItemPosition) {
            viewBinding.mediaSmallRv.smoothScrollBy(
                MediaUtils.getPixelDimension(LibR.dimen.dp74, this) * (firstCompletelyVisibleItemPosition - currentIndex - 1),
                0
            )
        }
    }

    // 缩略图列表未滑到末尾时按 step 个条目平滑滚动，否则滚动到最后可见位置
    fun smoothScrollThumb(step: Int) {
        // thumbAdapter must be set, because its item count is read with !!. While that count
        // exceeds the last visible position, the strip moves by step times dp74 pixels; otherwise
        // it scrolls to that last visible position.
        val lastVisibleItemPosition = (viewBinding.mediaSmallRv.layoutManager as LinearLayoutManager)
            .findLastVisibleItemPosition()
        if (thumbAdapter?.itemCount!! > lastVisibleItemPosition) {
            viewBinding.mediaSmallRv.smoothScrollBy(MediaUtils.getPixelDimension(LibR.dimen.dp74, this) * step, 0)
        } else {
            viewBinding.mediaSmallRv.smoothScrollToPosition(lastVisibleItemPosition)
        }
    }

    /**
     * Status bar height plus 56 dp, computed on each read.
     */
    final override val viewWidth: Int
        get() = AppInfoUtils.getStatusBarHeight(this) + MediaUtils.getPixelDimension(LibR.dimen.dp56 , this)

    /**
     * Navigation bar height plus the bottom bar's space: 60 dp when the bar is shown and nothing
     * is selected, 161 dp when it is shown with a selection, and 0 in full screen or when the bar
     * is not VISIBLE.
     */
    final override val viewHeight: Int
        get() = NavigationUtils.getNavigationBarHeight(this) + if (!isFullScreen && viewBinding.actionBarGrp.visibility == View.VISIBLE && mediaListViewModel.selectedMedia.isEmpty()) {
            MediaUtils.getPixelDimension(LibR.dimen.dp60, this)
        } else if (!isFullScreen && viewBinding.actionBarGrp.visibility == View.VISIBLE) {
            MediaUtils.getPixelDimension(LibR.dimen.dp161, this)
        } else {
            0
        }

    /**
     * Pager adapter with one ImagePreviewFragment per uri. It keeps its own copy of the list, so
     * later changes to the caller's list do not reach the pager.
     */
    class ImagePreviewAdapter(
        activity: AbsImagePreviewActivity,
        uris: ArrayList<Uri>
    ) : FragmentStateAdapter(activity) {

        val uris = ArrayList<Uri>()

        init {
            this.uris.addAll(uris)
        }

        override fun createFragment(position: Int): Fragment {
            val uri = uris[position]
            val fragment = ImagePreviewFragment()
            val args = Bundle()
            // The uri is handed to the page as the "imageUri" argument.
            args.putParcelable("imageUri", uri)
            fragment.arguments = args
            return fragment
        }

        override fun getItemCount(): Int {
            return uris.size
        }

        /**
         * Bounds-checked lookup: returns null for an empty list or for an index outside 0 until
         * size, instead of throwing.
         */
        fun getUriAt(index: Int): Uri? {
            if (uris.isEmpty() || index < 0 || index >= uris.size) {
                return null
            }
            return uris[index]
        }
    }

    /**
     * Called when a page toggles live-photo sound. The flag is written to both the local copy and
     * the view model's entry with this uri; either one is skipped if no entry matches.
     */
    final override fun onMuteChanged(uri: Uri, enableLivePhotoVolume: Boolean) {
        val pickedImageMedia = pickedMedias.firstOrNull {
            it.uri == uri
        }
        pickedImageMedia?.enableLivePhotoVolume = enableLivePhotoVolume

        val selectedMedia = mediaListViewModel.selectedMedia.firstOrNull {
            it.uri == uri
        }
        selectedMedia?.enableLivePhotoVolume = enableLivePhotoVolume
    }

    /**
     * Live-photo selection is offered only when a picker selection exists and it allows live
     * photos.
     */
    final override fun enableSelectLivePhoto(): Boolean {
        return pickerSelection?.supportLivePhoto ?: false
    }

    /**
     * Like onMuteChanged, but it also recomputes isSemiLivePhoto on the local copy from
     * MediaUtils.isLivePhoto. A null uri counts as not a live photo, so such an item is marked
     * semi.
     */
    final override fun onLivePhotoSelectChanged(uri: Uri, enableLivePhoto: Boolean) {
        val pickedImageMedia = pickedMedias.firstOrNull {
            it.uri == uri
        }
        if (pickedImageMedia != null) {
            pickedImageMedia.isSemiLivePhoto =
                !(pickedImageMedia.uri?.let { MediaUtils.isLivePhoto(this, it) } ?: false)
        }

        pickedImageMedia?.enableLivePhoto = enableLivePhoto

        val selectedMedia = mediaListViewModel.selectedMedia.firstOrNull {
            it.uri == uri
        }
        selectedMedia?.enableLivePhoto = enableLivePhoto
    }

    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // As in the other screen bases: English locales reset the font scale, others are capped
        // at level 5.
        if (SystemInfoUtils.isEnglishLocale(newBase)) {
            FontSizeUtil.disableFontSizeConfigChange(this)
        } else {
            FontSizeUtil.restrictActivityFontSize(this, 5)
        }
    }

    /**
     * Reapplies the night-mode-dependent button and back icon, and recomputes the bottom margin
     * for the new configuration.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateBottomButton()
        updateBackIcon()
        updateBottomMargin()
    }

    /**
     * Toggles full screen, and is ignored while a toggle is running. Hiding removes the title at
     * once and animates the bottom bar out. Showing restores the status bar at once; after 300 ms
     * it shows the title and bottom bar and animates the bar in. The matching animation listener
     * clears isToggling.
     */
    final override fun hideBottomBar() {
        if (isToggling) {
            return
        }
        isFullScreen = !isFullScreen
        isToggling = true
        if (isFullScreen) {
            viewBinding.titleGrp.visibility = View.GONE
            viewBinding.actionBarGrp.startAnimation(hideAnimation)
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!NavigationUtils.isNavigationBarImmersiveSupported()) {
                    window.insetsController?.show(WindowInsets.Type.statusBars())
                } else {
                    window.statusBarColor = MediaUtils.getColor(LibR.color.white)
                }
            } else {
                @Suppress("DEPRECATION")
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }

            lifecycleScope.launch {
                delay(300)

                viewBinding.titleGrp.visibility = View.VISIBLE
                viewBinding.actionBarGrp.visibility = View.VISIBLE
                viewBinding.actionBarGrp.startAnimation(showAnimation)
            }
        }
    }

    /**
     * Shows the total size of the selection only when it is above 0 and the origin checkbox is
     * checked; otherwise the label turns INVISIBLE and keeps its space. When vcard free data is in
     * use and the total, divided twice by MediaUtils.getUnitSize(), is at least 1, the free-upload
     * text replaces the plain size text.
     */
    fun updateOriginSizeText(){
        // 原图勾选且所选图片总大小大于0
        val totalimageSize = MediaSizeUtils.getTotalImageSize(mediaListViewModel.selectedMedia)
        if (totalimageSize > 0 && viewBinding.originCb.isChecked) {
            viewBinding.originSize.visibility = View.VISIBLE
            viewBinding.originSize.text =
                // 若勾选使用vcard免流且大于1M,则显示vcard免流提示
                if (SpaceVcardUtils.getInstance().isUseVcardFreeData()
                    && totalimageSize / MediaUtils.getUnitSize() / MediaUtils.getUnitSize() >= 1) {
                    String.format(
                        MediaUtils.getString(R.string.image_pick_upload_by_free),
                        MediaUtils.formatFileSize(
                            totalimageSize
                        )
                    )
                } else {
                    String.format(
                        MediaUtils.getString(R.string.image_pick_origin_size),
                        MediaUtils.formatFileSize(
                            totalimageSize
                        )
                    )
                }
        } else {
            viewBinding.originSize.visibility = View.INVISIBLE
        }
    }

    /**
     * super runs first, so the screen is already finishing when the unconfirmed result is posted.
     * The media type follows the same rule as in onBackClick.
     */
    final override fun onBackPressed() {
        super.onBackPressed()
        val ps = pickerSelection
        LiveDataBus.get().with("notifyActivityFinish")
                .postValue(PickedMediaListWrapper(mediaListViewModel.selectedMedia, false, if (ps?.isExclusive == true) {mediaListViewModel.mediaType.value} else {firstMediaType}))
    }

    /**
     * The overlay feature is requested before super.onCreate, because window features cannot be
     * requested once content is added. The binding root is inserted at index 0 of the decor view
     * rather than set as the content view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        super.onCreate(savedInstanceState)
        viewBinding = ActivityImagePreviewBinding.inflate(layoutInflater)
        val rootView = window.decorView as ViewGroup
        rootView.addView(viewBinding.root, 0)
        initView()
        initData()
        observeViewModel()
        // Refreshes the size text when vcard info changes, skipping video pages. It is registered
        // under the tag that onDestroy removes.
        SpaceVcardUtils.getInstance().addListener(object :
            SpaceVcardUtils.VcardInfoListener("AbsImagePreviewActivity") {
            override fun onInfoChanged() {
                val uri = previewAdapter?.getUriAt(currentIndex)
                val mediaType = if (uri != null) {
                    MediaTypeUtils.getMediaTypeFromUri(this@AbsImagePreviewActivity, uri)
                } else {
                    null
                }
                if (mediaType == MediaType.VIDEO) {
                    return
                }
                updateOriginSizeText()
            }
        }, false)
        updateBottomButton()

        val viewPager = findViewById<ViewGroup>(R.id.viewpager2)
        replaceSystemWindowInsets(viewPager, true)

        // A type from the launch extra seeds the view model; a null type leaves the view model's
        // type as it was.
        firstMediaType?.let { mediaListViewModel.mediaType.value = it }
        // On HUAWEI builds, the bottom bar gets bottom padding equal to the gesture navigation
        // height.
        if (Build.BRAND == "HUAWEI") {
            VViewUtils.setPaddingBottom(
                viewBinding.actionBarGrp,
                NavigationUtils.getNavigationBarGestureHeight(this)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener by the same tag it was registered with in onCreate.
        SpaceVcardUtils.getInstance().removeListener("AbsImagePreviewActivity")
    }

    final override fun onResume() {
        super.onResume()
        updateBottomMargin()
    }

    /**
     * Lets subclasses clear the toggle guard outside the animation listeners.
     */
    protected fun resetToggling() {
        isToggling = false
    }
}
