/*
 * Shows a locally recorded video in a player before posting and lets the user delete it. onCreate
 * reads the path and a detail-delete flag from the launching intent, attaches a controller to the
 * player, and builds the delete dialog once. That dialog's confirming listener sends videoPath
 * back with RESULT_OK and finishes the page. Lifecycle callbacks pause, resume and release the
 * player, and configuration changes switch full screen and recolour the background. deleteDialog
 * is lateinit, so showDeleteDialog works only after onCreate has run.
 */
package com.vivo.space.forum.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.torviria.widget.dialog.u_2
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivityShareVideoConfirmBinding
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import app.ui.DialogUtils
import app.dimen.ResourceUtils
import app.device.StatusBarUtils
import forum.video.confirm.ForumPostVideoConfirmController

/**
 * 视频发帖前视频预览页
 */
class ForumShareVideoConfirmActivity : ForumBaseActivity() {
    /**
     * Inflated first in onCreate; every lifecycle and configuration method below reads it, so none
     * may run before onCreate.
     */
    private lateinit var binding: SpaceForumActivityShareVideoConfirmBinding
    // 视频本地路径
    private var videoPath: String? = null

    // 删除确认
    private lateinit var deleteDialog: u_2

    // 播放器控制器
    private var playerController: ForumPostVideoConfirmController? = null

    // 是否需要走详情页的删除流程
    private var needDetailDelete: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpaceForumActivityShareVideoConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        // Stays null when the extra is absent; the null is passed to setUrl as is and later
        // returned in the result intent.
        videoPath = intent.getStringExtra("FORUM_VIDEO_PATH")  // 视频本地路径
        val size = intent.getLongExtra("FORUM_VIDEO_SIZE", 0) // 视频大小

        // False when the extra is missing; it is only stored here and read back through
        // isNeedDetailDelete.
        needDetailDelete = intent.getBooleanExtra("isNeedDetailDelete", false)

        // 播放器控制器
        playerController = ForumPostVideoConfirmController(this, this)
        // This player draws no back or more button of its own: the controller's title bar holds
        // the page's back button. Its times show only while the progress is dragged.
        playerController?.hideTime()
        // 设置视频路径
        binding.videoPlayer.setUrl(videoPath)
        // 设置控制器
        binding.videoPlayer.setController2(playerController)
        // 更新背景色
        updateBackgroundColor()

        // The dialog is built once per activity instance and reused by every showDeleteDialog
        // call; its confirming listener keeps a reference to this activity.
        val builder = SpaceVDialogBuilder(this, -3)
        builder.W(R.string.space_forum_detail_hint_delete_video)
        builder.S(R.string.space_forum_msg_delete, DialogConfirmListener(this))
        builder.M(R.string.space_forum_exit, ShareVideoConfirmListener())

        // Assigning the lateinit field here is what makes showDeleteDialog and onDestroy valid.
        deleteDialog = builder.G_2()

        // 屏幕底部Padding
        val rootBase = findViewById<ViewGroup>(R.id.root_layout)
        LogUtils.log("ForumShareVideoConfirmActivity", "adjustBottomShowSpace")
        // If the layout has no root_layout view, no bottom padding is applied.
        if (rootBase != null) {
            // On each inset dispatch, the bottom padding is replaced by the navigation bar height
            // and the other three sides are kept; for example, a 48px bar gives paddingBottom 48.
            // The insets are returned rather than consumed, so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(rootBase) { _, insets ->
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                rootBase.setPadding(
                    rootBase.paddingLeft,
                    rootBase.paddingTop,
                    rootBase.paddingRight,
                    navigationBars.bottom
                )
                insets
            }
        }

        // This call runs only on Android 10 (API 29) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            androidx.preference.b_2.c(window)
        }
    }

    /**
     * 是否需要走详情页的删除
     */
    fun isNeedDetailDelete(): Boolean {
        return needDetailDelete
    }

    /**
     * 弹出删除确认框
     */
    fun showDeleteDialog() {
        // Throws UninitializedPropertyAccessException if called before onCreate has assigned
        // deleteDialog.
        deleteDialog.show()
    }

    /**
     * 配置更改重设数据
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape shows the player full screen; portrait and undefined orientations in the page.
        val orientation: Int = newConfig.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.videoPlayer.enterFullScreen()
        } else {
            binding.videoPlayer.exitFullScreen()
        }
        // Theme and background are re-read after the full-screen switch so they follow the new
        // configuration, including night mode.
        playerController?.updateTheme()
        updateBackgroundColor()
    }

    /**
     * 更新背景色
     */
    private fun updateBackgroundColor() {
        // Night mode gives a black background, and any other mode gives color_f8f8f8. If
        // rootLayout is null, nothing changes.
        if (LibExtendHelper.updateNightMode(resources.configuration)) {
            binding.videoPlayer.rootLayout?.setBackgroundColor(Color.BLACK)
        } else {
            binding.videoPlayer.rootLayout?.setBackgroundColor(
                ResourceUtils.getColor2(
                    LibR.color.color_f8f8f8
                )
            )
        }
    }

    override fun onDestroy() {
        // The player is released and the dialog dismissed before super.onDestroy.
        binding.videoPlayer.release()
        DialogUtils.dismissDialog2(deleteDialog)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with continuePlaying in onResume, so playback stops whenever the page is not in
        // the foreground.
        binding.videoPlayer.pause3()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.continuePlaying()
    }

    /**
     * Every click, whichever button index it receives, ends the page through finishWithResult.
     */
    private class DialogConfirmListener(private val context: ForumShareVideoConfirmActivity) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            finishWithResult(context)
        }
    }

    /**
     * The click body is empty, so this button adds no action of its own.
     */
    private class ShareVideoConfirmListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }


    companion object {
        /**
         * 默认标记
         */
        const val DEFAULT_FLAG = 0

        /**
         * Returns videoPath under the same key it was read from, possibly null, with RESULT_OK,
         * then finishes the activity.
         */
        @JvmStatic
        fun finishWithResult(thiz: ForumShareVideoConfirmActivity) {
            val data = Intent()
            data.putExtra("FORUM_VIDEO_PATH", thiz.videoPath)
            thiz.setResult(Activity.RESULT_OK, data)
            thiz.finish()
        }
    }
}
