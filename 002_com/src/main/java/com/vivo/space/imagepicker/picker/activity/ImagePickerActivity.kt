/*
 * Hosts the image picker as a full-screen activity. It reads a PickerSelection from the launching
 * intent and hands it to both view models and a shared holder. It then mounts an
 * ImagePickerFragment carrying that same selection. Dialog-style animations run on enter and exit,
 * and a spacer view is sized to the status bar height. Permission results are passed on to the
 * fragment, and finishWithResult puts the media view model's selected items into the result intent
 * before closing.
 */
package com.vivo.space.imagepicker.picker.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.vivo.space.imagepicker.picker.PickerSelection
import com.vivo.space.imagepicker.picker.R
import com.vivo.space.imagepicker.picker.databinding.ActivityVivoImagePickerBinding
import com.vivo.space.imagepicker.picker.fragments.ImagePickerFragment
import com.vivo.space.imagepicker.picker.viewmodels.AlbumLoaderViewModel
import com.vivo.space.imagepicker.picker.viewmodels.MediaListViewModel
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import app.device.StatusBarUtils
import app.device.SystemInfoUtils
import app.display.FontSizeUtil
import imagepicker.restrict.PickerSelectionHolder

class ImagePickerActivity : PickerBaseActivity() {
    private lateinit var binding: ActivityVivoImagePickerBinding
    /**
     * Stays null when the extra is absent or reading it throws; in that case no fragment is added
     * and only the empty container is shown.
     */
    private var selection: PickerSelection? = null
    private var fragment: ImagePickerFragment? = null

    /**
     * Scoped to this activity; finishWithResult reads selectedMedia from this same instance, so
     * the result reflects whatever selection state it holds.
     */
    private val mediaListViewModelLazy by viewModels<MediaListViewModel>()
    private val albumLoaderViewModelLazy by viewModels<AlbumLoaderViewModel>()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        if (SystemInfoUtils.isEnglishLocale(newBase)) {
            // 英文环境下关闭字体大小调整
            FontSizeUtil.disableFontSizeConfigChange(this)
        } else {
            // 限制 picker 显示字体大小
            FontSizeUtil.restrictActivityFontSize(this, 5)
        }
    }

    override fun finish() {
        // The exit animation is set after super.finish so that it replaces the default closing
        // transition.
        super.finish()
        overridePendingTransition(0, com.vivo.space.lib.R.anim.space_lib_dialog_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            com.vivo.space.lib.R.anim.space_lib_dialog_enter,
            com.vivo.space.lib.R.anim.space_lib_anim_no
        )

        binding = ActivityVivoImagePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any exception while reading the extra is logged and swallowed, so a malformed intent
        // leaves selection null instead of crashing the screen.
        try {
            val safeIntent = SafeIntent(intent)
            selection = safeIntent.getParcelableExtra("selection") as PickerSelection?
            selection?.apply {
                albumLoaderViewModelLazy.applySelection(this)
                mediaListViewModelLazy.applySelection(this)
                // Also stored in PickerSelectionHolder so code outside these view models can reach
                // the selection.
                PickerSelectionHolder.setSelection(this)
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("ImagePickerSecondActivity", "Intent.getDataExtra", e)
        }

        supportFragmentManager.beginTransaction().apply {
            selection?.let {
                val imagePickerFragment = ImagePickerFragment()
                val callback = ImagePickerCallback(this@ImagePickerActivity)
                imagePickerFragment.setListener(callback)
                imagePickerFragment.arguments = Bundle().apply {
                    putParcelable("selection", it)
                    putBoolean("isFromActivity", true)
                }
                fragment = imagePickerFragment
                add(R.id.container, imagePickerFragment, "ImagePickerFragment")
                // Committed allowing state loss so the add still goes through if state was already
                // saved; with a null selection nothing is added or committed.
                commitAllowingStateLoss()
            }
        }

        StatusBarUtils.setImmersionStatusBar2(this, true)
        val params = binding.statusBar.layoutParams
        val statusBarHeight = AppInfoUtils.getStatusBarHeight(this)
        // A non-positive height means no usable inset, so the spacer is hidden rather than given a
        // zero or negative height.
        if (statusBarHeight > 0) {
            params.height = statusBarHeight
            binding.statusBar.layoutParams = params
        } else {
            binding.statusBar.visibility = View.GONE
        }
        replaceSystemWindowInsets(findViewById<ViewGroup>(R.id.root_layout), true)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results delivered to the activity are relayed to the added fragment; when no fragment
        // was created, nothing is relayed.
        fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        @JvmStatic
        fun finishWithResult(activity: ImagePickerActivity, isFromActivity: Boolean) {
            val resultIntent = Intent().apply {
                putParcelableArrayListExtra(
                    "image_picker_result_key",
                    ArrayList(activity.mediaListViewModelLazy.selectedMedia)
                )
                putExtra("isFromActivity", isFromActivity)
            }
            activity.setResult(RESULT_OK, resultIntent)
            activity.finish()
        }
    }
}
