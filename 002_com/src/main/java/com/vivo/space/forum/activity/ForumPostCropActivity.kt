/*
 * Lets the user crop a picture passed in as "edit_uri" and uploads the result as a post or video
 * cover. onCreate reads the intent extras and loads the image, and the crop view fades in only
 * after the image loads. The save button crops the image, writes it as a PNG to the cache through
 * ImageSaveTask, then asks ShareEditViewModel to upload it. The view model's coverBean or coverUrl
 * then finishes the activity or reports the failure. The loading dialog spans that chain and is
 * dismissed on success, on error and in onDestroy.
 */
package com.vivo.space.forum.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivityForumPostCoverCropBinding
import com.vivo.space.forum.share.viewmodel.ShareEditViewModel
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.view.TransformImageView
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LiveDataBus
import app.device.NavigationUtils
import app.device.SystemInfoUtils
import app.fileio.FileIo
import app.image2.ImageSaveTask
import app.imagepicker.PickerCallbacks
import app.dimen.ResourceUtils
import route.RouterHelper
import app.stats.VivoDataReportUtils
import app.anim.BackIconResolver
import app.anim.ProgressBarDialog

class ForumPostCropActivity : ForumBaseActivity() {

    /**
     * Created anew on each save press that yields a bitmap; closed by showUploadError,
     * onCoverChosen or onDestroy.
     */
    private var loadingDialog: ProgressBarDialog? = null

    private lateinit var viewBinding: SpaceForumActivityForumPostCoverCropBinding
    private var editUri: Uri? = null
    private var isVideo = false  // 是否是视频封面
    private val shareViewModel: ShareEditViewModel by viewModels()
    private var editTid = ""
    private var draftId = ""
    /**
     * Passed to the upload. Whenever "edit_uri" is present, it is overwritten by the "video_id"
     * extra, or by "" when that extra is missing.
     */
    private var videoId = "video_id"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RouterHelper.getInstance()
        RouterHelper.inject(this)
        viewBinding = SpaceForumActivityForumPostCoverCropBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        ForumExtend.setStatusBarOverlay(this, false)

        replaceSystemWindowInsets(findViewById(R.id.root_layout))
        NavigationUtils.setHomeIndicatorState(this.window, 1)
        LibExtendHelper.setViewNightMode(0, viewBinding.title)
        LibExtendHelper.setViewNightMode(0, viewBinding.simpleTitleBar)
        LibExtendHelper.setViewNightMode(0, viewBinding.leftButton)
        viewBinding.title.setTextColor(ResourceUtils.getColor2(LibR.color.white))
        viewBinding.leftButton.run {
            setImageResource(BackIconResolver.getWhiteBackIcon())
            setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
        viewBinding.cropView.cropImageView?.transformListener = transformListener
        val paddingLeftRight = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, this)
        val cropBottom = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp120, this)
        val cropTop = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp108, this)
        // Tablets and foldables also get top and bottom padding, with the same values on both the
        // image and its overlay. Phones get side padding only.
        if (SystemInfoUtils.isTabletDevice() || SystemInfoUtils.isFoldableDevice()) {
            viewBinding.cropView.cropImageView?.setPadding(paddingLeftRight, cropTop, paddingLeftRight, cropBottom)
            viewBinding.cropView.overlayView?.setPadding(paddingLeftRight, cropTop, paddingLeftRight, cropBottom)
        } else {
            viewBinding.cropView.cropImageView?.setPadding(paddingLeftRight, 0, paddingLeftRight, 0)
            viewBinding.cropView.overlayView?.setPadding(paddingLeftRight, 0, paddingLeftRight, 0)
        }
        viewBinding.cropView.overlayView?.setShowBorder(true)
        viewBinding.saveButton.setOnClickListener { uploadCroppedImage() }

        val safeIntent = SafeIntent(intent)
        val param = safeIntent.getParcelableExtra<Uri>("edit_uri")
        // Without an "edit_uri" extra, no image is loaded and the other extras are not read, so
        // those fields keep their defaults.
        if (param != null) {
            editUri = param
            isVideo = safeIntent.getBooleanExtra("is_video", false)
            editTid = safeIntent.getStringExtra("edit_tid").orEmpty()
            draftId = safeIntent.getStringExtra("draft_id").orEmpty()
            videoId = safeIntent.getStringExtra("video_id").orEmpty()
            if (editUri != null) {
                viewBinding.cropView.cropImageView?.setImageURI(editUri)
                viewBinding.cropView.cropImageView?.resetAspectRatio()
            } else {
                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_pic_not_exist_hint))
            }
        }

        // A null coverBean is ignored. Any coverUrl value, null or empty included, is shown as an
        // error toast.
        shareViewModel.coverBean.observe(this) { bean -> bean?.let { onCoverChosen(this, it) } }
        shareViewModel.coverUrl.observe(this) { showUploadError(this, it) }

    }

    override fun onDestroy() {
        super.onDestroy()
        this.loadingDialog?.dismiss()
    }

    /**
     * The LiveData key tells listeners which cover was chosen: "video_cover_choose" for a video,
     * otherwise "long_text_cover_choose". The bean is posted before the activity finishes.
     */
    private fun onCoverChosen(activity: ForumPostCropActivity, bean: PostEditCoverBean) {
        PickerCallbacks.notifyFinish()
        val coverType = if (activity.isVideo) "video_cover_choose" else "long_text_cover_choose"
        LiveDataBus.getInstance().with(coverType).postValue(bean)
        loadingDialog?.dismiss()
        activity.finish()
    }

    /**
     * Initialized when the activity is constructed, so it already exists when onCreate attaches it
     * to the crop image view.
     */
    private val transformListener = object : TransformImageView.TransformImageListener {
        override fun onLoadComplete() {
            // The crop view becomes visible, and its image is centered, only when the fade-in
            // starts after the image has loaded.
            val cropAnim = AnimationUtils.loadAnimation(baseContext, R.anim.space_forum_crop_fade_in)
            cropAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    viewBinding.cropView.visibility = View.VISIBLE
                    viewBinding.cropView.cropImageView?.centerImage(true)
                }
                override fun onAnimationEnd(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
            })
            viewBinding.cropView.startAnimation(cropAnim)
            reportCropExposure()
        }

        override fun onLoadFailure() {
            // Shows the same hint as a missing uri in onCreate.
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_pic_not_exist_hint))
        }

    }

    /**
     * The "source" value is "1" for a video cover and "2" otherwise; uploadCroppedImage reports
     * the same value.
     */
    private fun reportCropExposure() {
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "267|001|55|077",
            hashMapOf(
                "source" to if (isVideo) "1" else "2"
            )
        )
    }

    private fun uploadCroppedImage() {
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "267|002|01|077",
            hashMapOf(
                "source" to if (isVideo) "1" else "2"
            )
        )
        // When there is no cropped bitmap, only the click is reported: no dialog opens and nothing
        // is saved.
        val croppedBitmap = viewBinding.cropView.cropImageView?.getCroppedImage()
        croppedBitmap?.let { bitmap ->
            loadingDialog = ProgressBarDialog(this)
            loadingDialog?.show(ResourceUtils.getString2(R.string.space_forum_upload_image_hint))

            // The file is named by the current time in milliseconds, and its save result comes
            // back through handleUploadResult.
            ImageSaveTask(
                bitmap,
                "${System.currentTimeMillis()}.png",
                { result, imagePath ->
                    handleUploadResult(this, result, imagePath)
                },
                FileIo("cache"),
                false
            ).execute()
        }
    }

    private fun showUploadError(
        activity: ForumPostCropActivity,
        result: String?,
    ) {
        // The dialog is closed only if it is still showing; a null dialog is skipped.
        activity.loadingDialog?.run {
            if (isShowing()) {
                dismiss()
            }
        }
        // A null or empty message falls back to the network-exception text.
        if (result.isNullOrEmpty()) {
            ForumExtend.showToast(null, ResourceUtils.getString2(LibR.string.space_lib_net_connect_exception))
        } else {
            ForumExtend.showToast(null, result)
        }
    }

    private fun handleUploadResult(
        activity: ForumPostCropActivity,
        result: String?,
        path: String?
    ) {
        // Only a "savesuccess" result starts the upload. The result of the upload arrives through
        // the coverBean or coverUrl observers. A failed save closes the loading dialog with the
        // upload-failed hint.
        if ("savesuccess" == result) {
            // An empty path is passed if the save reports success with a null path.
            activity.shareViewModel.upLoadCover(
                activity,
                path.orEmpty(),
                activity.editTid,
                activity.draftId,
                activity.isVideo,
                activity.videoId
            )
        } else {
            showUploadError(activity, ResourceUtils.getString2(R.string.space_forum_pic_upload_fail_hint))
        }
    }

    /**
     * Static entry points that forward to the private members; the two that return Any hand back
     * Unit.
     */
    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun uploadCroppedImageMethod(activity: ForumPostCropActivity) {
            activity.uploadCroppedImage()
        }

        @JvmStatic
        fun showUploadError(activity: ForumPostCropActivity, message: String?): Any {
            activity.showUploadError(activity, message)
            return Unit
        }

        @JvmStatic
        fun onCoverChosen(activity: ForumPostCropActivity, bean: PostEditCoverBean): Any {
            activity.onCoverChosen(activity, bean)
            return Unit
        }
    }
}
