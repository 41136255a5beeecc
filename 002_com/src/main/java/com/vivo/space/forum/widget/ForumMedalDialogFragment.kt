/*
 * Shows a bottom-sheet dialog with one forum member's medal: their avatar and name, the medal
 * name, image, medal count, a description and links to two medal wall pages. The companion builds
 * the fragment with an arguments bundle, and onCreate reads that bundle back, inflates the layout,
 * applies theme colors and starts the first load. initData fetches the medal in a lifecycle
 * coroutine, fills the views on success or shows a failed state on error, and reports an exposure
 * event. The companion's retry method, button clicks and configuration changes all act on the same
 * binding, so onCreate must have run before any of them.
 */
package com.vivo.space.forum.widget

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.anim.SpaceBottomSheetDialog
import app.dimen.ResourceUtils
import app.image3.DownloadOption
import app.image3.NetImageLoader
import app.stats.VivoDataReportUtils
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.vivo.space.component.share.component.ui.MultiTargetClickListener
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.databinding.SpaceForumMemberMedalDialogBinding
import com.vivo.space.forum.entity.ForumMedalInfoRequestBean
import com.vivo.space.forum.utils.ForumRouterHelper
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceVBottomSheetDialogFragment
import app.device.SystemInfoUtils
import androidx.fragment.app.x_2
import kotlinx.coroutines.launch

class ForumMedalDialogFragment : SpaceVBottomSheetDialogFragment() {
    companion object ArgsFactory {
        @JvmStatic
        fun newInstance(sourceType: Int, openId: String?, avatarUrl: String?, nickName: String?): ForumMedalDialogFragment {
            val fragment = ForumMedalDialogFragment()
            // onCreate reads the four values back under these exact keys, so renaming a key here
            // must be matched there.
            fragment.arguments = x_2.a("openId", openId, "avatarUrl", avatarUrl).apply {
                putString("nickName", nickName)
                putInt("sourceType", sourceType)
            }
            return fragment
        }

        /** The load view's retry: shows loading and asks for the medal again. */
        @JvmStatic
        fun loadMedalInfo(fragment: ForumMedalDialogFragment) {
            fragment.binding.loadView.setLoadState(LoadState.LOADING)
            fragment.initData()
        }
    }

    /**
     * Assigned in onCreate; every later method reads it, so none of them may run before onCreate.
     */
    private lateinit var binding: SpaceForumMemberMedalDialogBinding;
    private var openId: String? = null
    private var avatarUrl: String? = null
    private var nickName: String? = null
    /**
     * Stays 0 when the arguments carry no sourceType, because Bundle.getInt returns 0 for a
     * missing key; it is sent as text with both report events.
     */
    private var sourceType: Int = 0
    /**
     * Null until a load succeeds, and it is set before reportExposure runs, so exposure and click
     * reports carry the fetched name.
     */
    private var medalName: String? = null
    /**
     * The base dialog's title bar is hidden, and its divider stays only as an 8dp transparent gap
     * above the content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): SpaceBottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val titleLayout = dialog.titleLayout
        titleLayout.visibility = View.GONE
        dialog.divider.let {
            val lp: ViewGroup.MarginLayoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp8, dialog.context)
            it.layoutParams = lp
            it.setDividerColor(ResourceUtils.getColor2(LibR.color.transparent))
        }
        // Only on foldable devices is the window drawn behind transparent system bars with light
        // status and navigation bar icons.
        if (SystemInfoUtils.isFoldableDevice()) {
            dialog.window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                setNavigationBarColor(ResourceUtils.getColor2(LibR.color.transparent))
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
        return dialog
    }

    /**
     * Recolors the views when the configuration changes, for example when night mode toggles while
     * the dialog is open.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateColorsByTheme()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            openId = it.getString("openId")
            avatarUrl = it.getString("avatarUrl")
            nickName = it.getString("nickName")
            sourceType = it.getInt("sourceType")

        }
        // Inflated without a parent and set as the dialog content; binding must be assigned before
        // updateColorsByTheme and initData below, since both read it.
        val view = LayoutInflater.from(context).inflate(R.layout.space_forum_member_medal_dialog, null)
        setContentView(view)
        binding = SpaceForumMemberMedalDialogBinding.bind(view)
        enableCanceledOnTouchOutside(true)
        LibExtendHelper.setViewNightMode(0, binding.userName)
        LibExtendHelper.setViewNightMode(0, binding.medalName)
        LibExtendHelper.setViewNightMode(0, binding.medalNumber)
        LibExtendHelper.setViewNightMode(0, binding.medalWall)
        LibExtendHelper.setViewNightMode(0, binding.medalContentPercent)
        LibExtendHelper.setViewNightMode(0, binding.medalContent)
        LibExtendHelper.setViewNightMode(0, binding.medalContentYear)
        LibExtendHelper.setViewNightMode(0, binding.scrollView)
        NetImageLoader.display(context, binding.memberAuthor, avatarUrl)
        // The nickName is a nullable String, so a null value is rendered as the text null ahead of
        // the suffix.
        binding.userName.text = nickName + ResourceUtils.getString2(R.string.space_forum_member_medal_name_suffix)
        binding.loadView.setRetryClickListener(MultiTargetClickListener(this, 4))
        // Colors are applied once here and again from onConfigurationChanged; updateColorsByTheme
        // does nothing when context is null.
        updateColorsByTheme()
        initData()
    }

    private fun reportExposure() {
        VivoDataReportUtils.reportImmediateEvent(
            "00369|077",
            hashMapOf(
                "medal_name" to medalName,
                "source_type" to sourceType.toString()
            )
        );
    }

    private fun reportButtonClick(button: String) {
        VivoDataReportUtils.reportImmediateEvent(
            "00370|077",
            hashMapOf(
                "button" to button,
                "medal_name" to medalName,
                "source_type" to sourceType.toString()
            )
        );
    }

    /**
     * The request runs in lifecycleScope, so it is cancelled when the fragment is destroyed and
     * its view updates happen on the main thread.
     */
    private fun initData() {
        lifecycleScope.launch {
            //获取勋章信息
            val apiService = ForumKotlinApiService.ServiceFactory.createBbsService()
            // A null openId is sent as an empty query id rather than skipping the request.
            val response = apiService.getMedalInfo(ForumMedalInfoRequestBean(queryOpenId = openId.orEmpty()))
            // A null payload and an error response are handled alike: the load view shows its
            // failed state, the content becomes INVISIBLE and so keeps its space, and the count
            // text is formatted with 0.
            if (response.data == null || response.hasError()) {
                binding.loadView.setLoadState(LoadState.FAILED)
                binding.scrollView.visibility = View.INVISIBLE
                binding.medalNumber.text = ResourceUtils.getString2(R.string.space_forum_member_medal_number).format(0)
                return@launch
            }
            binding.loadView.setLoadState(LoadState.SUCCESS)
            binding.scrollView.visibility = View.VISIBLE
            val medalInfo = response.data
            medalInfo?.apply {
                // The count goes through String.format on the resource text; for example, a
                // medalQuantity of 3 fills the placeholder with 3.
                binding.medalNumber.text = ResourceUtils.getString2(R.string.space_forum_member_medal_number).format(medalQuantity)
                // The link is checked at click time; with an empty link the click neither reports
                // nor navigates, and if the fragment has lost its context the click is reported
                // but no page opens.
                binding.medalWall.setOnClickListener {
                    if (medalInfo.medalWallLinkUrl.isNullOrEmpty()) {
                        return@setOnClickListener
                    }
                    reportButtonClick(ResourceUtils.getString2(R.string.space_forum_member_medal_wall))
                    context?.let { ForumRouterHelper.openWebPage(it, medalInfo.medalWallLinkUrl) }
                }
                medalName = name
                binding.medalName.text = medalName
                // If either text is empty the whole content block is hidden; both texts are filled
                // only when both are present.
                if ((medalProportionText.isNullOrEmpty()).or(description.isNullOrEmpty())) {
                    binding.medalContent.visibility = View.GONE
                } else {
                    binding.medalContentYear.text = description.orEmpty()
                    binding.medalContentPercent.text = medalProportionText.orEmpty()
                }
                // The image is loaded only when its URL is non-empty; otherwise appealImg is left
                // unchanged.
                if (!memberMedalFullImage.isNullOrEmpty()) {
                    val option = DownloadOption()
                    // Hands Glide's AT_MOST downsample strategy to the image loader through the
                    // option.
                    option.setClipStyle(DownsampleStrategy.AT_MOST)
                    NetImageLoader.displayWithCallback(
                        context,
                        response.data?.memberMedalFullImage,
                        binding.appealImg, option)
                }
                // Same guard and order as the medal wall: empty link means no report, and the
                // report comes before navigation.
                binding.memberButton.setOnClickListener {
                    if (medalInfo.myMedalWallLinkUrl.isNullOrEmpty()) {
                        return@setOnClickListener
                    }
                    reportButtonClick(ResourceUtils.getString2(R.string.space_forum_member_medal_button))
                    context?.let { ForumRouterHelper.openWebPage(it, medalInfo.myMedalWallLinkUrl) }
                }
            }
            // Sent after each successful load, including retries, and never after a failure.
            reportExposure()
        }
    }

    /**
     * The night branch also sets the member button's stroke and fill color, while the day branch
     * does not touch that button.
     */
    fun updateColorsByTheme() {
        context?.let {
            if (LibExtendHelper.isContextNightMode(it)) {
                binding.jumpToMedal.setImageResource(R.drawable.space_forum_member_dialog_jump_dark_icon)
                binding.medalWall.setTextColor(ResourceUtils.getColor2(LibR.color.color_546fff))
                binding.medalNumber.setTextColor(ResourceUtils.getColor2(LibR.color.gray))
                binding.scrollView.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_484848))
                binding.userName.setTextColor(ResourceUtils.getColor2(LibR.color.color_e9e9e9))
                binding.medalName.setTextColor(ResourceUtils.getColor2(LibR.color.color_e9e9e9))
                binding.medalContent.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_484848))
                binding.medalContentPercent.setTextColor(ResourceUtils.getColor2(LibR.color.color_888888))
                binding.medalContentYear.setTextColor(ResourceUtils.getColor2(LibR.color.color_888888))
                binding.memberButton.setStrokeColor(ResourceUtils.getColor2(LibR.color.color_3a55e6))
                binding.memberButton.setFillColor(ResourceUtils.getColor2(LibR.color.color_3a55e6))
            } else {
                binding.jumpToMedal.setImageResource(R.drawable.space_forum_member_dialog_jump_icon)
                binding.medalWall.setTextColor(ResourceUtils.getColor2(LibR.color.color_415fff))
                binding.medalNumber.setTextColor(ResourceUtils.getColor2(LibR.color.color_999999))
                binding.userName.setTextColor(ResourceUtils.getColor2(LibR.color.color_333333))
                binding.medalName.setTextColor(ResourceUtils.getColor2(LibR.color.color_333333))
                binding.scrollView.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_f2f2f2))
                binding.medalContent.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_D9D9D9))
                binding.medalContentPercent.setTextColor(ResourceUtils.getColor2(LibR.color.color_999999))
                binding.medalContentYear.setTextColor(ResourceUtils.getColor2(LibR.color.color_999999))
            }
        }
    }
}
