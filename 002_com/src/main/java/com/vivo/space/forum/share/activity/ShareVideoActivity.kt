/*
 * Activity for publishing a video post, reached through the /forum/shareVideo route. Its autowired
 * fields are filled from intent extras by the generated injector. initData then packs the video
 * bean and the inherited topic and circle values into arguments for one ShareVideoFragment in
 * R.id.container, which curFragment2 exposes to the base class. getContentView inflates the layout
 * and hands the publish, preview and loading views to the base class. initViews styles the status
 * bar and title and, on Android 15 or later, installs window insets handling on the root.
 */
package com.vivo.space.forum.share.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.component.share.component.ui.MultiActionClickListener
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivityShareVideoBinding
import com.vivo.space.forum.share.fragment.AbsShareFragment
import com.vivo.space.forum.share.fragment.ShareVideoFragment
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.lib.utils.LogUtils
import app.anim.TorviRiaUtils
import app.device.NavigationUtils
import app.device.StatusBarUtils

@Route(path = "/forum/shareVideo")
public class ShareVideoActivity : AbsSharePostActivity() {
    /**
     * Null until initData creates the fragment, so curFragment2 returns null before that.
     */
    private var shareVideoFragment: ShareVideoFragment? = null

    /**
     * Set by the injector only when the SELECTED_VIDEO extra is present; otherwise it stays null
     * and the fragment's picked media is left alone.
     */
    @Autowired(name = "SELECTED_VIDEO")
    @JvmField
    public var selectedVideo: PickedMedia? = null

    @Autowired(name = "videoUIBean")
    @JvmField
    public var videoUIBean: ShareVideoFragment.ShareVideoUIBean? = null

    private lateinit var binding: SpaceForumActivityShareVideoBinding

    /**
     * The injector reads this with its current value as the default, so a missing extra keeps
     * false.
     */
    @Autowired(name = "isShowResultAnimation")
    @JvmField
    public var isShowResultAnimation: Boolean = false

    public override val curFragment2: AbsShareFragment<*>?
        get() = shareVideoFragment

    protected override fun initData() {
        super.initData()
        val videoUIBean: ShareVideoFragment.ShareVideoUIBean? = videoUIBean
        val topicViewFrom: Int = this.topicViewFrom
        val topicId: String? = this.topicId
        val topicName: String? = this.topicName
        val circleId: String? = this.circleId
        val circleName: String? = this.circleName

        val fragmentArg: Bundle = Bundle()
        // The video bean may be null, in which case the bundle holds a null entry under
        // videoUIBean.
        fragmentArg.putParcelable("videoUIBean", videoUIBean)
        fragmentArg.putInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", topicViewFrom)
        fragmentArg.putString("KEY_TOPIC_ID", topicId)
        fragmentArg.putString("KEY_TOPIC_NAME", topicName)
        fragmentArg.putString("CIRCLE_ID", circleId)
        fragmentArg.putString("CIRCLE_NAME", circleName)


        // A new fragment is built on every call, even when one with the same tag is already
        // attached.
        shareVideoFragment = ShareVideoFragment()
        shareVideoFragment?.arguments = fragmentArg

        // When a fragment with this tag is already present, replace swaps it out so the container
        // holds only the new instance. commitAllowingStateLoss avoids the exception a plain commit
        // throws once state has been saved.
        if (supportFragmentManager.findFragmentByTag("ShareVideoFragment") == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, shareVideoFragment!!, "ShareVideoFragment").commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().replace(R.id.container, shareVideoFragment!!, "ShareVideoFragment").commitAllowingStateLoss()
        }
        val selectedVideo = selectedVideo
        // The picked video is set directly on the fragment instance, not through its arguments,
        // and only when one was passed.
        if (null != selectedVideo) {
            shareVideoFragment!!.pickedMedia = selectedVideo
        }
    }

    public override fun getContentView(): View {
        // binding is lateinit, so initViews relies on this having run first. The assignments below
        // give the base class its publish, preview and loading views.
        binding = SpaceForumActivityShareVideoBinding.inflate(layoutInflater)
        publishBtn = binding.publish
        previewBtn = binding.preview
        loadView = binding.loadView
        publishBtnLoadView = binding.publishLoadingView
        publishPreView = binding.inputPreView

        return binding.root
    }

    protected override fun initViews() {
        super.initViews()
        StatusBarUtils.setImmersionStatusBar2(this, true)
        binding.backButton.setOnClickListener(
            MultiActionClickListener(this, 1))
        // Without layout params, the title background keeps its layout height.
        val lp: ViewGroup.LayoutParams? = binding.titleBg.getLayoutParams()
        if (lp != null) {
            // 重置title背景布局，使其高度对齐toolbar高度
            val toolbarHeight: Int = TorviRiaUtils.getToolbarHeight(this)
            lp.height = toolbarHeight
        }

        val binding: SpaceForumActivityShareVideoBinding? = this.binding
        // Insets handling is installed only on Android 15 or later as reported by NavigationUtils;
        // older versions just log.
        if (NavigationUtils.isAndroid15OrAbove()) {
            if (null != binding) {
                // The window call is further limited to API 29 and above.
                if (Build.VERSION.SDK_INT >= 29) {
                    androidx.preference.b_2.c(getWindow())
                }

                ViewCompat.setOnApplyWindowInsetsListener(
                    binding.root, com.google.android.exoplayer2.analytics.i0_2(binding.root, this))
            }
        } else {
            LogUtils.debug(
                "ShareVideoActivity", "replaceSystemWindowInsets but not supportEdgeToEdge"
            )
        }
    }

    public companion object {
        public const val DEFAULT_CODE: Int = 0
    }
}
