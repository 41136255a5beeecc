/*
 * Shows a picked image in a crop view and saves the cropped result as the personal top background.
 * The image arrives as a PickedMedia intent extra, and its uri is loaded into the crop view;
 * transformListener then fades the view in or shows a toast if loading fails. Tapping save shows a
 * progress dialog and passes the cropped image to the view model. When the view model's topBg
 * emits, onBgChosen ends the flow, while toastMessage only shows messages. loadingDialog is the
 * state shared across these steps and is dismissed at each exit point.
 */
package com.vivo.space.forum.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivityForumImageCropBinding
import com.vivo.space.forum.entity.PersonalTopBgBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.view.TransformImageView
import com.vivo.space.forum.viewmodel.PersonalChooseBgViewModel
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LiveDataBus
import app.anim.BackIconResolver
import app.anim.ProgressBarDialog
import app.device.StatusBarUtils
import app.dimen.ResourceUtils
import app.imagepicker.PickerCallbacks
import app.stats.VivoDataReportUtils
import route.RouterHelper

/**
 * The router opens this screen by this path, and the caller must put a PickedMedia, not a plain
 * Uri, under "crop_image_uri".
 */
@Route(path = "/forum/cropImagePage")
class ForumCropActivity : ForumBaseActivity() {

    private lateinit var binding: SpaceForumActivityForumImageCropBinding
    private val viewModel: PersonalChooseBgViewModel by viewModels()
    /**
     * A new dialog is created on each save tap and is dismissed on a null crop, when a background
     * is chosen, or in onDestroy.
     */
    private var loadingDialog: ProgressBarDialog? = null
    /**
     * This is set only from the intent extra and stays null when the extra or its uri is missing.
     */
    private var imageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RouterHelper.inject(this)
        binding = SpaceForumActivityForumImageCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // This comes after setContentView, because binding.root must already be the content view.
        replaceSystemWindowInsets(binding.root)
    }

    @Suppress("DEPRECATION")
    private fun initView() {
        // The title bar views all get the same night-mode call and then white text, a transparent
        // background and a white back icon.
        StatusBarUtils.setImmersionStatusBar2(this, false)
        LibExtendHelper.setViewNightMode(
            0,
            binding.title
        )
        LibExtendHelper.setViewNightMode(
            0,
            binding.simpleTitleBar
        )
        LibExtendHelper.setViewNightMode(
            0,
            binding.leftButton
        )
        val whiteColor = ResourceUtils.getColor2(LibR.color.white)
        binding.title.setTextColor(whiteColor)
        binding.simpleTitleBar.setBackgroundResource(LibR.color.transparent)
        binding.leftButton.setImageResource(BackIconResolver.getWhiteBackIcon())
        binding.leftButton.setOnClickListener {
            finish()
        }
        // The listener is assigned before setImageURI below, so the load callbacks from that call
        // reach it.
        binding.cropView.cropImageView?.transformListener = transformListener
        binding.cropView.overlayView?.setShowBorder(false)
        binding.saveButton.setOnClickListener {
            uploadCroppedImage()
        }

        val safeIntent = SafeIntent(intent)
        val imageData: PickedMedia? = safeIntent.getParcelableExtra("crop_image_uri")
        // With no extra, nothing is loaded and no message is shown.
        if (imageData != null) {
            imageUri = imageData.uri
            if (imageUri != null) {
                binding.cropView.cropImageView?.setImageURI(imageUri)
            } else {
                ForumExtend.showToast(
                    null,
                    ResourceUtils.getString2(R.string.space_forum_pic_not_exist_hint)
                )
            }
        }
        // Observers are bound to this activity's lifecycle, so results stop arriving once it is
        // destroyed.
        viewModel.topBg.observe(this) {
            onBgChosen(this, it)
        }
        viewModel.toastMessage.observe(this) {
            ForumExtend.showToast(null, it)
        }
    }

    /**
     * The dialog is shown before cropping, so it covers both getCroppedImage and the upload. If
     * the crop view or its cropped image is null, the dialog is dismissed at once and nothing is
     * uploaded.
     */
    fun uploadCroppedImage() {
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "258|002|01|077",
            hashMapOf<String, String>()
        )
        loadingDialog = ProgressBarDialog(this)
        loadingDialog?.show(ResourceUtils.getString2(R.string.space_forum_upload_image_hint))
        val cropImageView = binding.cropView.cropImageView
        val croppedImage = cropImageView?.getCroppedImage()
        if (croppedImage != null) {
            // The dialog stays up until topBg emits and onBgChosen dismisses it, or until
            // onDestroy.
            viewModel.setTopBgByFile(croppedImage, this@ForumCropActivity)
        } else {
            loadingDialog?.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
    }

    /**
     * Order matters: the picker is told the flow is finished, and the chosen background's picture
     * (its path, in the list the chooser reads) is posted on the "DIY_CHOOSER_PIC" bus channel
     * before this screen closes. postValue delivers on the main thread later, so listeners receive
     * it after finish() has run.
     */
    private fun onBgChosen(activity: ForumCropActivity, it: PersonalTopBgBean) {
        PickerCallbacks.notifyFinish()
        LiveDataBus.getInstance().with("DIY_CHOOSER_PIC").postValue(arrayListOf(it.url))
        activity.loadingDialog?.dismiss()
        activity.finish()
    }

    private val transformListener = object : TransformImageView.TransformImageListener {

        // Fades the crop view in once the image has been loaded
        override fun onLoadComplete() {
            val fadeIn = AnimationUtils.loadAnimation(baseContext, R.anim.space_forum_crop_fade_in)
            fadeIn.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // The view becomes visible at the animation's start, so the whole fade is
                    // seen, and the image is centred as it appears.
                    binding.cropView.visibility = View.VISIBLE
                    binding.cropView.cropImageView?.centerImage(true)
                }

                override fun onAnimationEnd(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            binding.cropView.startAnimation(fadeIn)

            // This trace event is reported once per successful image load.
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "258|001|55|077",
                hashMapOf<String, String>()
            )
        }

        // The same hint is used as when the extra carries no uri.
        override fun onLoadFailure() {
            ForumExtend.showToast(
                null,
                ResourceUtils.getString2(R.string.space_forum_pic_not_exist_hint)
            )
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
