/*
 * A card view for an operating-system lifecycle: it chooses a background image by screen type,
 * loads a version image, fills the upgrade button and an optional phase area, and sends exposure
 * and click events. `bind` must run first, because it stores the image item, phase bean and page
 * id in fields that the click handlers, reports and configuration changes read later. On a
 * configuration change, the images are chosen again and the light or dark backgrounds are swapped.
 * The companion holds the click handlers, which return early when
 * `FastClickUtils.isFastClickWithin(600)` is true.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumOsBigCardViewBinding
import com.vivo.space.forum.entity.OsCardImageItem
import com.vivo.space.forum.entity.OsLifecyclePhaseBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import device.DeviceUtils as ScreenUtils
import app.ui.FastClickUtils
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils

/**
 * Description: 社区操作系统大生命周期卡片，需要区分屏幕类型
 * Module: forum
 */
class OsBigCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated with this view passed as the parent, so `binding.root` is the view
     * that `updateBackground` styles.
     */
    private val binding = SpaceForumOsBigCardViewBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * This is set by `bind`, and `refreshBgImage` does nothing while it is still null.
     */
    private var cardImageItem: OsCardImageItem? = null

    /**
     * When this is null, the phase area stays hidden and every report sends os_period "0" and an
     * empty statTitle.
     */
    private var lifecyclePhaseBean: OsLifecyclePhaseBean? = null

    /**
     * This stays empty until `bind` runs and is sent as page_id in every report.
     */
    private var pageId: String = ""

    private fun loadImages(item: OsCardImageItem) {
        // Types 2 and 3 use their own URL only when it is not null or empty; otherwise they fall
        // back to `bgImageUrl`. For example, type 2 with `foldBgImageUrl` set to "" loads
        // `bgImageUrl`.
        val screenType = ScreenUtils.getScreenType(context, true)
        // 卡片背景图 && 版本号图 逻辑
        // 1. 屏幕类型 2、3 有配置对应图片时使用该图片
        // 2. 未配置时使用通用的样式，与手机一致
        var bgImageUrl = when (screenType) {
            1 -> {
                LogUtils.debug(TAG, "resolveBgImageUrl- S_SCREEN")
                item.bgImageUrl
            }

            2 -> {
                LogUtils.debug(TAG, "resolveBgImageUrl- M_SCREEN")
                item.foldBgImageUrl.takeIf {
                    !it.isNullOrEmpty()
                } ?: item.bgImageUrl
            }

            3 -> {
                LogUtils.debug(TAG, "resolveBgImageUrl- L_SCREEN")
                item.padBgImageUrl.takeIf {
                    !it.isNullOrEmpty()
                } ?: item.bgImageUrl
            }

            else -> {
                LogUtils.debug(TAG, "resolveBgImageUrl- normal")
                item.bgImageUrl
            }
        }

        val versionImageUrl = item.versionImageUrl
        LogUtils.debug(TAG, "bgImageUrl=$bgImageUrl, versionImageUrl=$versionImageUrl")
        // A null or empty URL skips the load, so the image view keeps whatever it showed before.
        if (!bgImageUrl.isNullOrEmpty()) {
            ForumExtend.loadImage(
                context, binding.osCardBgImg,
                bgImageUrl
            )
        }
        if (!versionImageUrl.isNullOrEmpty()) {
            ForumExtend.loadImage(
                context, binding.osCardVersionImg,
                versionImageUrl
            )
        }
    }

    private fun updateBackground() {
        // Both the card and the phase button switch drawables together, so they always match the
        // current night-mode state.
        val dark = ThemeUtils.isNightMode(context)
        if (dark) {
            binding.root.setBackgroundResource(LibR.drawable.space_lib_card_1e1e1e_12_bg)
            binding.osCardPhaseBtn.setBackgroundResource(R.drawable.space_forum_card_546fff_18_bg)
        } else {
            binding.root.setBackgroundResource(LibR.drawable.space_lib_card_white_12_bg)
            binding.osCardPhaseBtn.setBackgroundResource(R.drawable.space_forum_os_card_phase_btn_bg)
        }
    }

    /**
     * os_period is the phase plus one, so phase 0 is sent as "1" and a missing bean as "0".
     */
    private fun reportButtonClick(button: String) {
        VivoDataReportUtils.reportEvent(
            2, "247|009|01|077",
            hashMapOf(
                "button" to button,
                "os_period" to ((lifecyclePhaseBean?.phase ?: -1) + 1).toString(),
                "os_version" to (cardImageItem?.osVersion ?: ""),
                "page_id" to pageId,
                "statTitle" to (lifecyclePhaseBean?.title ?: "")
            )
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // `post` queues the image reload on the view's message queue, so the screen type is read
        // again after this callback has returned rather than during it.
        post { refreshBgImage(this) }
        updateBackground()
    }

    /**
     * `bind` stores its arguments for later use, loads the images, sets the upgrade text, shows or
     * hides the phase area and its parts, sets the backgrounds, and finally reports an exposure
     * event on every call.
     */
    fun bind(cardImageItem: OsCardImageItem, lifecyclePhaseBean: OsLifecyclePhaseBean?, pageId: String) {
        this.cardImageItem = cardImageItem
        this.lifecyclePhaseBean = lifecyclePhaseBean
        this.pageId = pageId

        loadImages(cardImageItem)
        // 升级按钮状态
        if (cardImageItem.hasSystemUpgrade) {
            // The upgrade exposure event is sent only when an upgrade is flagged, and it uses the
            // same fields as the card exposure event.
            val params = hashMapOf(
                "os_period" to ((lifecyclePhaseBean?.phase ?: -1) + 1).toString(),
                "os_version" to (cardImageItem.osVersion ?: ""),
                "page_id" to pageId,
                "statTitle" to (lifecyclePhaseBean?.title ?: "")
            )
            VivoDataReportUtils.reportEvent(
                1, "247|010|02|077",
                params
            )

            binding.osCardUpgradeBtn.text =
                ResourceUtils.getString2(R.string.space_forum_os_card_has_upgrade)
        } else {
            binding.osCardUpgradeBtn.text =
                ResourceUtils.getString2(R.string.space_forum_os_card_no_upgrade)
        }
        // The click listener is set in both cases, so the button opens the updater whether or not
        // an upgrade is flagged.
        binding.osCardUpgradeBtn.setOnClickListener {
            navigateToSystemUpgrade(this)
        }

        // 阶段区域
        binding.osCardPhaseLayout.let {
            // The summary and the button are each hidden on their own when their text is null or
            // empty, while the title is always set.
            if (lifecyclePhaseBean == null) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                binding.osCardPhaseTitle.text = lifecyclePhaseBean.title
                if (!lifecyclePhaseBean.summary.isNullOrEmpty()) {
                    binding.osCardPhaseSummary.visibility = View.VISIBLE
                    binding.osCardPhaseSummary.text = lifecyclePhaseBean.summary
                } else {
                    binding.osCardPhaseSummary.visibility = View.GONE
                }
                if (!lifecyclePhaseBean.buttonName.isNullOrEmpty()) {
                    binding.osCardPhaseBtn.visibility = View.VISIBLE
                    binding.osCardPhaseBtn.text = lifecyclePhaseBean.buttonName
                } else {
                    binding.osCardPhaseBtn.visibility = View.GONE
                }
                // The listener captures this bean, so a later `bind` with a non-null bean replaces
                // it.
                binding.osCardPhaseLayout.setOnClickListener {
                    onPhaseClicked(this, lifecyclePhaseBean)
                }
            }

        }
        // The background is also set here, so a newly bound card matches the theme without waiting
        // for a configuration change.
        updateBackground()

        // 曝光上报
        VivoDataReportUtils.reportEvent(
            1, "247|009|02|077",
            hashMapOf(
                "os_period" to ((lifecyclePhaseBean?.phase ?: -1) + 1).toString(),
                "os_version" to (cardImageItem.osVersion ?: ""),
                "page_id" to pageId,
                "statTitle" to (lifecyclePhaseBean?.title ?: "")
            )
        )
    }

    companion object {
        private const val TAG = "OsBigCardView"

        /**
         * 刷新个背景图
         */
        @JvmStatic
        fun refreshBgImage(view: OsBigCardView) {
            view.cardImageItem?.let {
                view.loadImages(it)
            }
        }

        @JvmStatic
        fun navigateToSystemUpgrade(view: OsBigCardView) {
            // Taps that `FastClickUtils` judges too quick are ignored, and neither a report nor a
            // navigation happens.
            if (FastClickUtils.isFastClickWithin(600)) {
                return
            }
            // The reported button name is the label set in `bind`, either the has-upgrade or the
            // no-upgrade string.
            view.reportButtonClick(view.binding.osCardUpgradeBtn.text.toString())
            val intent = Intent()
            intent.setClassName("com.evmerel.updater", "com.evmerel.updater.ui.UpdateActivity")
            // If the activity cannot be started, the exception is only logged, so a tap does
            // nothing visible.
            try {
                view.context.startActivity(intent)
            } catch (e: Exception) {
                LogUtils.error(TAG, "navigateToSystemUpgrade: startActivity failed", e)
            }
        }

        @JvmStatic
        fun onPhaseClicked(view: OsBigCardView, bean: OsLifecyclePhaseBean) {
            if (FastClickUtils.isFastClickWithin(600)) {
                return
            }
            // A null button name is reported as an empty string.
            view.reportButtonClick(bean.buttonName.orEmpty())
            // The destination is decided by `ForumExtend` from the bean's type, content id, link
            // data and topic thread type.
            ForumExtend.handleZoneBannerJump(
                bean.type, view.context, bean.contentId, bean.linkTypeDto
                , bean.topicThreadType
            )
        }
    }

}
