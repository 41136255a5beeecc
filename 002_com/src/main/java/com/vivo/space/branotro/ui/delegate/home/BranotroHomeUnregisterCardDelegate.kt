/*
 * Binds one RecyclerView card type, built from a CardState with multitype's ItemViewDelegate, with
 * an activate button, a device-code row, a row of four icons and a styled background, all switched
 * by the item's isVisible, isLoaded, bannerText, hintText and honorBean fields. onBindViewHolder
 * first stores the holder's context and an isTablet flag in delegate fields, then runs the button,
 * code-row, icon, button-animation, width and background steps in that order. The later steps and
 * the companion functions read those fields, so they always reflect the most recently bound item.
 * The companion holds JvmStatic handlers for the activate, code, copy and icon taps; these copy
 * codes, store the opt-in, report taps, open links or call OnCardRetryCallback.onRetry. The
 * listener objects built during binding are handed the delegate plus the data those handlers need.
 */
package com.vivo.space.branotro.ui.delegate.home

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.d_2
import androidx.collection.e_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.branotro.card.CardState
import app.branotro.card.DispatchClickListener
import app.branotro.card.OnCardRetryCallback
import app.branotro.card.UnregisterCardActionListener
import app.branotro.card.UnregisterCardClickListener
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.push.a0_2
import bridge.BridgeCenter
import com.vivo.space.branotro.R
import com.vivo.space.branotro.databinding.SpaceBranotroHomeUnregisterCardBinding
import com.vivo.space.branotro.imageloader.BranotroGlideOption
import com.vivo.space.branotro.model.IQooHonorOfKingsBean
import com.vivo.space.ewarranty.utils.UiUtil
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.utils.CommonStartHelper
import app.data.BlockListHolder
import app.device.DeviceIdProvider
import app.device.SystemInfoUtils
import app.image.ForumImageLoader
import app.selnemex.BranotroReporter
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import app.util.AppUtils

/**
 * One instance serves every holder of this view type, so badgeDrawable and the animator set, like
 * context and isTablet, are shared across holders rather than kept per card.
 */
class BranotroHomeUnregisterCardDelegate(
    private val callback: OnCardRetryCallback
) : ItemViewDelegate<CardState, BranotroHomeUnregisterCardDelegate.ViewHolder>() {

    /**
     * Set from the bound holder's itemView at the start of each bind and null before the first
     * bind; steps that guard it with ?.let or a null check skip their context work while it is
     * null.
     */
    private var context: Context? = null
    /**
     * Recomputed on each bind and read by the exposure reports, including the ones raised later
     * from tap handlers, so a tap reports the value of whichever item was bound last.
     */
    private var isTablet = false
    /**
     * Cached badge for the activate text: created on the first CLICK_ANIM bind, reused by later
     * ones, and reset to null when a bind takes the fallback animation branch.
     */
    private var badgeDrawable: com.torviria.widget.vbadgedrawable.VBadgeDrawable? = null
    /**
     * Inflated on first access through getAnimatorSet using the context field, so the first access
     * has to come after a bind has set context; the one AnimatorSet is then retargeted to each
     * holder's animation image.
     */
    private val animatorSetLazy = lazy { loadNotActivateAnim(this) }

    /**
     * attachToRoot is false because RecyclerView adds the item view itself; the ViewHolder creates
     * its binding once from this view.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.space_branotro_home_unregister_card, parent, false)
        )
    }

    /**
     * Order matters: context and isTablet are assigned before the steps below because
     * setIconLayout, setButtonAnim and initCardBg read the context field and the icon exposure
     * reports read isTablet.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CardState) {
        context = holder.itemView.context
        val viewBinding = holder.binding
        // Example: an item with isVisible false and bannerText "tablet" counts as a tablet even on
        // a phone, while an item with isVisible true ignores bannerText and asks the running
        // device.
        isTablet = if (item.isVisible) {
            SystemInfoUtils.isTabletDevice()
        } else {
            item.bannerText == "tablet"
        }
        // 按钮列
        setButtonLayout(item, viewBinding)
        // IMEI列
        setImeiLayout(holder, item, viewBinding)
        // ICON列
        setIconLayout(item.cardData, item.subtitle, viewBinding)
        // ACTIVATE按钮
        setButtonAnim(item.clickAnimType, item.honorBean, viewBinding)
        // 初始化视图宽度
        setWidth(holder, viewBinding)
        // 初始化标题底色外部布局
        initCardBg(item, viewBinding)
    }

    /**
     * 绑定视图
     */
    private fun setButtonLayout(item: CardState, viewBinding: SpaceBranotroHomeUnregisterCardBinding) {
        UiUtil.logByLevel(
            "onBindViewbinding",
            "BranotroHomeUnregisterCardDelegate",
            ""
        )
        // The listener is set on every bind, even for items whose button setImeiLayout hides
        // because isVisible is false.
        viewBinding.activateBtnLayout.setOnClickListener { onUnregisterCardClick(this) }
        // Only visible items set the label and report a big-button exposure; for the others the
        // label keeps whatever text it had, which is not seen because the button is hidden.
        if (item.isVisible) {
            // When a0_2.a() is true the plain activate label is used, otherwise the
            // login-and-activate label; the same string is both shown and sent as the exposure's
            // button text.
            val string2 = if (a0_2.a()) {
                val activateBranotro = R.string.space_branotro_activate_branotro
                viewBinding.activateTextTv.text = ResourceUtils.getString2(activateBranotro)
                ResourceUtils.getString2(activateBranotro)
            } else {
                val activateBranotro = R.string.space_branotro_login_and_activate_branotro
                viewBinding.activateTextTv.text = ResourceUtils.getString2(activateBranotro)
                ResourceUtils.getString2(activateBranotro)
            }
            // Runs on every bind of a visible item, so rebinding the same item reports the
            // exposure again.
            BranotroReporter.reportBigButtonExpose(
                item.subtitle,
                string2,
                item.routeUrl
            )
        }
    }

    /**
     * Two modes on item.isVisible. Visible: activate button shown, non-local tips hidden, and this
     * device's own code shown once isLoaded is true. Not visible: button hidden, tips shown, and
     * the code in hintText shown only for tablet items or after the user opted in; otherwise a
     * tap-to-get prompt is shown.
     */
    private fun setImeiLayout(
        holder: ViewHolder,
        item: CardState,
        viewBinding: SpaceBranotroHomeUnregisterCardBinding
    ) {
        val context = holder.itemView.context
        UiUtil.logByLevel(
            "setImeiLayout item.isLocalDevices = ${item.isVisible}",
            "BranotroHomeUnregisterCardDelegate",
            ""
        )
        val imeiLayoutCl = viewBinding.imeiLayout
        // These margin params are changed in place: an 85dp top margin for visible items, 16dp
        // otherwise.
        val params = imeiLayoutCl.layoutParams as ViewGroup.MarginLayoutParams
        val activateBtnLayout = viewBinding.activateBtnLayout
        val imeiCopy = viewBinding.imeiCopy
        val nonLocalTipsDivide = viewBinding.nonLocalTipsDivide
        val nonImeiTipsLayout = viewBinding.nonImeiTipsLayout
        val imei = viewBinding.imei
        val imeiImg = viewBinding.imeiImg
        if (item.isVisible) {
            activateBtnLayout.visibility = View.VISIBLE
            nonImeiTipsLayout.visibility = View.GONE
            nonLocalTipsDivide.visibility = View.GONE
            params.setMargins(0, ResourceUtils.getDimensionPixelSize(dimen.dp85, context), 0, 0)

            // The get-code prompt image belongs only to the non-local opt-in path, so it is always
            // hidden for visible items.
            imeiImg.visibility = View.GONE
            val imeiTips = viewBinding.imeiTips
            if (item.isLoaded) {
                imeiTips.visibility = View.GONE
                imeiLayoutCl.visibility = View.VISIBLE
                // This device's own code is the vendor serial number on a tablet and the IMEI
                // otherwise; the same value feeds both the row text and the copy listener.
                val deviceCode = if (SystemInfoUtils.isTabletDevice()) {
                    SystemInfoUtils.getVendorSerialNo()
                } else {
                    AppUtils.getInstance()
                    DeviceIdProvider.getImei(BaseApplication.getInstance())
                }
                // The label text is set only while the context field is non-null; the copy
                // listener below is set either way.
                this@BranotroHomeUnregisterCardDelegate.context?.let { context ->
                    val imeiText = if (SystemInfoUtils.isTabletDevice()) {
                        d_2.b(
                            ResourceUtils.getString2(R.string.space_branotro_phone_sn),
                            deviceCode
                        )
                    } else {
                        d_2.b(
                            ResourceUtils.getString2(R.string.space_branotro_phone_imei),
                            deviceCode
                        )
                    }
                    imei.text = imeiText
                }

                // The listener is replaced on each bind, so a recycled holder copies the code of
                // the item it currently shows.
                imeiCopy.setOnClickListener(DispatchClickListener(this, 0, deviceCode, item))
            } else {
                // Until isLoaded is true only the tips view shows and the whole code row is gone.
                imeiTips.visibility = View.VISIBLE
                imeiLayoutCl.visibility = View.GONE
            }
        } else {
            activateBtnLayout.visibility = View.GONE
            nonImeiTipsLayout.visibility = View.VISIBLE
            nonLocalTipsDivide.visibility = View.VISIBLE
            params.setMargins(0, ResourceUtils.getDimensionPixelSize(dimen.dp16, context), 0, 0)
            // The preference key is the prefix followed by the other device's code; for hintText
            // "X1" it reads "EW_NON_LOCAL_DEVICE_CODE" then "X1", the same key onCardClick sets to
            // true, so after one tap that device's code shows directly on later binds. Tablet
            // items skip the flag check.
            if (item.bannerText == "tablet" || CachePreferences.getInstance().getBoolean(
                    "EW_NON_LOCAL_DEVICE_CODE" + item.hintText, false
                )
            ) {
                UiUtil.logByLevel(
                    "setImeiLayout nonLocal user give permission",
                    "BranotroHomeUnregisterCardDelegate",
                    ""
                )
                imeiImg.visibility = View.GONE
                showNonLocalCode(item, viewBinding)
            } else {
                UiUtil.logByLevel(
                    "setImeiLayout nonLocal user not give permission",
                    "BranotroHomeUnregisterCardDelegate",
                    ""
                )
                // The copy icon stays hidden on this path; showNonLocalCode makes it visible once
                // the code is shown.
                imeiCopy.visibility = View.GONE
                imeiImg.visibility = View.VISIBLE
                // An enabled honorBean takes precedence over the night-mode choice of prompt
                // image.
                if (item.honorBean?.isEnabled == true) {
                    imeiImg.setImageResource(R.drawable.space_branotro_honor_home_card_imei_get)
                } else {
                    imeiImg.setImageResource(
                        if (LibExtendHelper.isContextNightMode(this@BranotroHomeUnregisterCardDelegate.context)) {
                            R.drawable.space_branotro_home_unregister_card_imei_get
                        } else {
                            R.drawable.space_branotro_home_unregister_card_imei_get_dark
                        }
                    )
                }
                imei.text = ResourceUtils.getString2(R.string.space_branotro_branotro_list_page_click_get_imei)

                // One listener instance is set on both the image and the text, so both taps are
                // handled alike; it receives the item, the delegate and this binding, the same
                // arguments onCardClick takes.
                val codeClickListener = UnregisterCardClickListener(item, this, viewBinding)
                imeiImg.setOnClickListener(codeClickListener)
                imei.setOnClickListener(codeClickListener)
            }
        }
    }

    /**
     * The icon row shows only when at least four blocks have a non-empty unregisterIconUrl,
     * jumpUrl and name; the filtered blocks are then bound in order to the four fixed slots.
     */
    private fun setIconLayout(
        branotroCardsData: BlockListHolder?,
        localDeviceData: String,
        viewBinding: SpaceBranotroHomeUnregisterCardBinding
    ) {
        UiUtil.logByLevel(
            "setIconLayout",
            "BranotroHomeUnregisterCardDelegate",
            ""
        )
        // Hidden first so every early return leaves the row gone, including on a recycled holder
        // that showed it before.
        viewBinding.iconLayout.visibility = View.GONE
        val context = context
        if (context != null) {
            if (branotroCardsData != null) {
                // A null block list returns with the row hidden.
                val blocks = branotroCardsData.blocks ?: return
                // 图标和动图个数不足，以及无跳转链接不显示
                if (blocks.size < 4) {
                    return
                }
                // Example: six blocks where two lack a jumpUrl leave four, so the row shows; five
                // blocks where two lack one leave three, and the row stays hidden even though the
                // first size check passed.
                val finalList = blocks.filter { item ->
                    !TextUtils.isEmpty(item.unregisterIconUrl) && !TextUtils.isEmpty(item.jumpUrl) && !TextUtils.isEmpty(item.name)
                }
                if (finalList.size < 4) {
                    UiUtil.logByLevel(
                        "setIconLayout finalList.size < 4 ",
                        "BranotroHomeUnregisterCardDelegate",
                        ""
                    )
                    return
                }
                UiUtil.logByLevel(
                    "setIconLayout visibility",
                    "BranotroHomeUnregisterCardDelegate",
                    ""
                )
                viewBinding.iconLayout.visibility = View.VISIBLE
                // Each filtered block gets an exposure report with the click flag false, while the
                // when below only has slots 0 to 3.
                finalList.forEachIndexed { index, block ->
                    val options = BranotroGlideOption.OPTION.BRANOTRO_PRELOAD_IMAGE_TRANSPARENT_OPTIONS
                    BranotroReporter.reportCardIconExpose(
                        block.name,
                        localDeviceData,
                        false,
                        block.isLocalDevice,
                        "",
                        isTablet
                    )
                    when (index) {
                        0 -> {
                            viewBinding.nameOne.text = block.name
                            // When e_2.c(context) is true the unregisterIconUrlBlack URL is
                            // loaded, otherwise unregisterIconUrl; the same rule repeats for every
                            // slot.
                            ForumImageLoader.getInstance().displayImage(
                                context,
                                if (e_2.c(context)) block.unregisterIconUrlBlack else block.unregisterIconUrl,
                                viewBinding.iconOne,
                                options
                            )
                            // Each slot's layout gets its own listener carrying that block's link,
                            // name and local-device flag.
                            setIconClickListener(
                                block.jumpUrl,
                                viewBinding.oneIconLayout,
                                block.name,
                                localDeviceData,
                                block.isLocalDevice
                            )
                        }
                        1 -> {
                            viewBinding.nameTwo.text = block.name
                            ForumImageLoader.getInstance().displayImage(
                                context,
                                if (e_2.c(context)) block.unregisterIconUrlBlack else block.unregisterIconUrl,
                                viewBinding.iconTwo,
                                options
                            )
                            setIconClickListener(
                                block.jumpUrl,
                                viewBinding.twoIconLayout,
                                block.name,
                                localDeviceData,
                                block.isLocalDevice
                            )
                        }
                        2 -> {
                            viewBinding.nameThree.text = block.name
                            ForumImageLoader.getInstance().displayImage(
                                context,
                                if (e_2.c(context)) block.unregisterIconUrlBlack else block.unregisterIconUrl,
                                viewBinding.iconThree,
                                options
                            )
                            setIconClickListener(
                                block.jumpUrl,
                                viewBinding.threeIconLayout,
                                block.name,
                                localDeviceData,
                                block.isLocalDevice
                            )
                        }
                        3 -> {
                            viewBinding.nameFour.text = block.name
                            ForumImageLoader.getInstance().displayImage(
                                context,
                                if (e_2.c(context)) block.unregisterIconUrlBlack else block.unregisterIconUrl,
                                viewBinding.iconFour,
                                options
                            )
                            setIconClickListener(
                                block.jumpUrl,
                                viewBinding.fourIconLayout,
                                block.name,
                                localDeviceData,
                                block.isLocalDevice
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Sets the button backgrounds, then picks one of three states from animType. CLICK_ANIM shows
     * the animation image, the text and a red badge and starts the shared animator; LOADING_ANIM
     * cancels the animator and shows only the progress bar; any other value cancels it and hides
     * the image, text, progress bar and badge.
     */
    private fun setButtonAnim(
        animType: String,
        honorBean: IQooHonorOfKingsBean?,
        viewBinding: SpaceBranotroHomeUnregisterCardBinding
    ) {
        val progressBar = viewBinding.activateBtnProgress
        // Uses the context field, which this bind has already set.
        progressBar.setProgressStyle(R.style.space_branotro_home_unregister_progress_style, context);
        UiUtil.logByLevel(
            "setButtonAnim animType = $animType",
            "BranotroHomeUnregisterCardDelegate",
            ""
        )

        var animBackground: Int = R.drawable.space_branotro_not_activate_anim_bg
        var activateBg: Int = R.drawable.space_branotro_not_activate_btn_bg
        // Defaults are the plain backgrounds; e_2.c on the context switches only the button
        // background to its dark variant, and an enabled honorBean then overrides both, whatever
        // that check returned.
        context?.let {
            if (e_2.c(it)) {
                activateBg = R.drawable.space_branotro_not_activate_btn_bg_dark
            }
        }
        if (honorBean?.isEnabled == true) {
            animBackground =
                R.drawable.space_branotro_not_activate_kings_anim_bg
            activateBg =
                R.drawable.space_branotro_not_activate_kings_btn_bg
        }
        val activateAnimImg = viewBinding.activateAnimImg
        activateAnimImg.setImageResource(animBackground)
        viewBinding.activateBtnLayout.setBackgroundResource(activateBg)

        if (animType == "CLICK_ANIM") {
            activateAnimImg.visibility = View.VISIBLE
            val activateText = viewBinding.activateTextTv
            activateText.visibility = View.VISIBLE
            activateText.context?.let {
                // Created once and then reused while cached, so the color and other settings are
                // applied only at creation.
                if (badgeDrawable == null) {
                    badgeDrawable = com.torviria.widget.vbadgedrawable.VBadgeUtils.createBadgeDrawable(10, it)
                    badgeDrawable?.q(it.resources.getColor(color.color_ff2f2f))
                    badgeDrawable?.r()
                    badgeDrawable?.y(1)
                    badgeDrawable?.w(25)
                }
            }
            // Attached to the current holder's text view on every CLICK_ANIM bind.
            badgeDrawable?.let {
                com.torviria.widget.vbadgedrawable.VBadgeUtils.attachBadgeDrawable(1, activateText, null, it)
            }
            progressBar.visibility = View.GONE
            // getAnimatorSet returns the same lazy instance each time, so setTarget moves the one
            // animator onto this holder's image; an UnregisterCardAnimEndListener holding the
            // delegate is added before start.
            getAnimatorSet().setTarget(activateAnimImg)
            getAnimatorSet().addListener(UnregisterCardAnimEndListener(this))
            getAnimatorSet().start()
        } else if (animType == "LOADING_ANIM") {
            // There is one animator per delegate, so this cancel also stops an animation another
            // holder started.
            getAnimatorSet().cancel()
            activateAnimImg.visibility = View.GONE
            val activateText = viewBinding.activateTextTv
            activateText.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        } else {
            getAnimatorSet().cancel()
            activateAnimImg.visibility = View.GONE
            val activateText = viewBinding.activateTextTv
            activateText.visibility = View.GONE
            // The badge is detached from this text view and the cache is cleared, so the next
            // CLICK_ANIM bind creates a fresh badge; the LOADING_ANIM branch leaves it attached
            // and cached.
            badgeDrawable?.let {
                com.torviria.widget.vbadgedrawable.VBadgeUtils.detachBadgeDrawable(1, activateText, it)
                badgeDrawable = null
            }
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Sizes margins and widths from ScreenSizeUtil.getScreenTypeOrSmall. Type 0 gets 16dp image
     * margins, fixed 55dp text widths and a 100dp cap on the button text. Type 1 gets 56dp margins
     * and any other type 150dp, both with wrap-content widths and no cap.
     */
    private fun setWidth(
        holder: ViewHolder,
        viewBinding: SpaceBranotroHomeUnregisterCardBinding
    ) {
        val context = holder.itemView.context
        val leftImgMl = viewBinding.leftImage.layoutParams as ViewGroup.MarginLayoutParams
        val rightImgMl = viewBinding.rightImage.layoutParams as ViewGroup.MarginLayoutParams
        val leftTextLp = viewBinding.leftText.layoutParams
        val centerTextLp = viewBinding.middleText.layoutParams
        val rightTextLp = viewBinding.rightText.layoutParams
        val cardStateButton = viewBinding.activateTextTv

        val type = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
        when (type) {
            0 -> {
                leftImgMl.setMargins(
                    0, 0, ResourceUtils.getDimensionPixelSize(dimen.dp16, context), 0
                )
                rightImgMl.setMargins(
                    ResourceUtils.getDimensionPixelSize(dimen.dp16, context), 0, 0, 0
                )
                leftTextLp.width = ResourceUtils.getDimensionPixelSize(dimen.dp55, context)
                centerTextLp.width = ResourceUtils.getDimensionPixelSize(dimen.dp55, context)
                rightTextLp.width = ResourceUtils.getDimensionPixelSize(dimen.dp55, context)
                cardStateButton.maxWidth = ResourceUtils.getDimensionPixelSize(
                    dimen.dp100, context
                )
            }
            1 -> {
                leftImgMl.setMargins(
                    0,
                    0,
                    ResourceUtils.getDimensionPixelSize(dimen.dp56, context),
                    0
                )
                rightImgMl.setMargins(
                    ResourceUtils.getDimensionPixelSize(dimen.dp56, context),
                    0,
                    0,
                    0
                )
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, and Int.MAX_VALUE lifts the 100dp cap
                // an earlier type-0 bind may have left on a recycled holder.
                leftTextLp.width = -2
                centerTextLp.width = -2
                rightTextLp.width = -2
                cardStateButton.maxWidth = Int.MAX_VALUE
            }
            else -> {
                leftImgMl.setMargins(
                    0,
                    0,
                    ResourceUtils.getDimensionPixelSize(dimen.dp150, context),
                    0
                )
                rightImgMl.setMargins(
                    ResourceUtils.getDimensionPixelSize(dimen.dp150, context),
                    0,
                    0,
                    0
                )
                leftTextLp.width = -2
                centerTextLp.width = -2
                rightTextLp.width = -2
                cardStateButton.maxWidth = Int.MAX_VALUE
            }
        }
        // The text params are assigned back so the views apply the new widths; the image margin
        // params were changed in place and are not reassigned.
        viewBinding.leftText.layoutParams = leftTextLp
        viewBinding.middleText.layoutParams = centerTextLp
        viewBinding.rightText.layoutParams = rightTextLp
    }

    /**
     * Sets the card height and bottom padding from isVisible (388dp with 20dp padding, otherwise
     * 356dp with 14dp), then switches between honor styling and default styling on
     * honorBean.isEnabled.
     */
    private fun initCardBg(
        item: CardState,
        viewBinding: SpaceBranotroHomeUnregisterCardBinding
    ) {
        val isVisible = item.isVisible
        val branotroNotActivateLayout = viewBinding.branotroNotActivateLayout
        val bg = viewBinding.bg
        if (isVisible) {
            // ResourceUtils reads the context field here and throughout this method, not the
            // holder's own context.
            bg.layoutParams.height = ResourceUtils.getDimensionPixelSize(dimen.dp388, context)
            branotroNotActivateLayout.setPadding(
                0,
                0,
                0,
                ResourceUtils.getDimensionPixelSize(dimen.dp20, context)
            )
        } else {
            bg.layoutParams.height = ResourceUtils.getDimensionPixelSize(dimen.dp356, context)
            branotroNotActivateLayout.setPadding(
                0,
                0,
                0,
                ResourceUtils.getDimensionPixelSize(dimen.dp14, context)
            )
        }
        val cardStateText = viewBinding.status
        val centerIconImg = viewBinding.middleImage
        val honorBg = viewBinding.honorBg
        val leftIconImg = viewBinding.leftImage
        val rightIconImg = viewBinding.rightImage
        val honorBean = item.honorBean
        // Honor styling hides bg and shows honorBg, swaps the three benefit images, picks the
        // status color and backgrounds by night mode, and raises the icon row's bottom margin to
        // 46dp.
        if (honorBean?.isEnabled == true) {
            bg.visibility = View.GONE
            honorBg.visibility = View.VISIBLE
            centerIconImg.setImageResource(R.drawable.space_branotro_honor_unregister_middle_benefit)
            leftIconImg.setImageResource(R.drawable.space_branotro_honor_unregister_left_benefit)
            rightIconImg.setImageResource(R.drawable.space_branotro_honor_unregister_right_benefit)
            cardStateText.setTextColor(
                ResourceUtils.getColor2(
                    if (LibExtendHelper.isContextNightMode(context)) {
                        color.color_4548c6
                    } else {
                        color.color_4a53b0
                    }
                )
            )
            cardStateText.setBackgroundResource(
                if (LibExtendHelper.isContextNightMode(context)) {
                    R.drawable.space_branotro_honor_not_activate_btn_bg_dark
                } else {
                    R.drawable.space_branotro_honor_not_activate_btn_bg
                }
            )
            val iconLayout = viewBinding.iconLayout
            val layoutParams = iconLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin =
                ResourceUtils.getDimensionPixelSize(dimen.dp46, context)

            branotroNotActivateLayout.setBackgroundResource(
                if (LibExtendHelper.isContextNightMode(context)) {
                    R.drawable.space_branotro_honor_home_unregister_meng_card_dark_bg
                } else {
                    R.drawable.space_branotro_honor_home_unregister_meng_card_bg
                }
            )
        } else {
            // The default branch sets every property the honor branch changes, so a recycled
            // holder never keeps honor images, margins or backgrounds.
            bg.visibility = View.VISIBLE
            honorBg.visibility = View.GONE
            centerIconImg.setImageResource(R.drawable.space_branotro_unregister_middle_benefit)
            leftIconImg.setImageResource(R.drawable.space_branotro_unregister_left_benefit)
            rightIconImg.setImageResource(R.drawable.space_branotro_unregister_right_benefit)
            cardStateText.setTextColor(ResourceUtils.getColor2(color.color_3F92FF))
            cardStateText.setBackgroundResource(
                if (LibExtendHelper.isContextNightMode(context)) {
                    com.vivo.space.lib.R.drawable.space_lib_weak_blue_tag_dark
                } else {
                    com.vivo.space.lib.R.drawable.space_lib_weak_blue_tag
                }
            )
            val iconLayout = viewBinding.iconLayout
            val layoutParams = iconLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = ResourceUtils.getDimensionPixelSize(dimen.dp16, context)

            branotroNotActivateLayout.setBackgroundColor(
                ResourceUtils.getColor2(
                    if (LibExtendHelper.isContextNightMode(context)) {
                        color.color_0dffffff
                    } else {
                        color.color_80f5f5f5
                    }
                )
            )
        }
    }

    /**
     * Does nothing for null or empty text, or when removing the <img ...> tags leaves nothing;
     * otherwise it puts the remainder on the clipboard as unlabeled plain text and shows the copy
     * toast.
     */
    private fun copyToClipboard(text: String?) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        // The non-greedy match removes each tag separately: "A<img x>B<img y>" becomes "AB"
        // instead of losing the B between the tags.
        val subString = Regex("<img (.*?)>").replace(text.toString(), "")
        if (TextUtils.isEmpty(subString)) {
            return
        }
        // Depends on the context field; while it is null nothing is copied and no toast shows.
        context?.apply {
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText(null, subString)
            clipboardManager.setPrimaryClip(clipData)
            UiUtil.showToast(
                this,
                ResourceUtils.getString2(R.string.space_branotro_msg_copy_tips)
            )
        }
    }


    /**
     * Shows the other device's code from hintText, labelled SN for tablet items and IMEI
     * otherwise, and enables its copy icon. It is called during binding after opt-in and from
     * onCardClick right after the opt-in is stored.
     */
    private fun showNonLocalCode(item: CardState, viewBinding: SpaceBranotroHomeUnregisterCardBinding) {
        UiUtil.logByLevel("dealNonLocalCodeShow", "BranotroHomeUnregisterCardDelegate", "");
        viewBinding.imeiTips.visibility = View.GONE
        viewBinding.imeiImg.visibility = View.GONE
        viewBinding.imeiLayout.visibility = View.VISIBLE

        val text = if (item.bannerText == "tablet") {
            d_2.b(
                ResourceUtils.getString2(R.string.space_branotro_phone_sn),
                item.hintText
            )
        } else {
            d_2.b(
                ResourceUtils.getString2(R.string.space_branotro_phone_imei),
                item.hintText
            )
        }
        viewBinding.imei.text = text
        val imeiCopy = viewBinding.imeiCopy
        imeiCopy.visibility = View.VISIBLE
        // The copy listener receives hintText, so the value copied is the other device's code, not
        // this device's.
        imeiCopy.setOnClickListener(DispatchClickListener(this, 0, item.hintText, item))
    }

    /**
     * Every access goes through here, so the lazy inflation runs at most once per delegate.
     */
    private fun getAnimatorSet(): AnimatorSet {
        return animatorSetLazy.value
    }

    /**
     * Does nothing while the context field is null; otherwise the listener receives that context
     * to open jumpUrl with.
     */
    private fun setIconClickListener(
        jumpUrl: String,
        iconLayout: SpaceConstraintLayout,
        iconName: String,
        localDeviceData: String,
        isLocalData: Boolean
    ) {
        UiUtil.logByLevel(
            "setIconClickListener",
            "BranotroHomeUnregisterCardDelegate",
            ""
        )
        context?.let {
            val listener = UnregisterCardActionListener(iconName, localDeviceData, isLocalData, this, it, jumpUrl)
            iconLayout.setOnClickListener(listener)
        }
    }

    /**
     * The binding is created once per holder, so every bind reuses the same view references.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = SpaceBranotroHomeUnregisterCardBinding.bind(itemView)
    }

    companion object {
        /**
         * The activate button: the host runs activation (logging in first when needed).
         */
        @JvmStatic
        fun onUnregisterCardClick(delegate: BranotroHomeUnregisterCardDelegate) {
            UiUtil.logByLevel(
                "onBindViewbinding unregisterCardClick",
                "BranotroHomeUnregisterCardDelegate",
                ""
            )
            // The delegate only forwards the tap; what the retry does is left to the callback.
            delegate.callback.onRetry()
        }

        /**
         * The other device's code image or text: the user's opt-in is stored under that device's
         * code, then the code is shown.
         */
        @JvmStatic
        fun onCardClick(
            item: CardState,
            delegate: BranotroHomeUnregisterCardDelegate,
            viewBinding: SpaceBranotroHomeUnregisterCardBinding
        ) {
            // Stored before the code is shown, so the next bind of the same device code goes
            // straight to the opt-in branch in setImeiLayout.
            CachePreferences.getInstance().putBoolean(
                "EW_NON_LOCAL_DEVICE_CODE" + item.hintText, true
            )
            // Reported as a click (third argument true) with an empty icon name and item.subtitle
            // as the device data.
            BranotroReporter.reportCardIconExpose(
                "",
                item.subtitle,
                true,
                item.isVisible,
                "",
                delegate.isTablet
            )
            // Uses the binding handed in by the tap, so the row that was tapped updates in place
            // without a rebind.
            delegate.showNonLocalCode(item, viewBinding)
        }

        /**
         * The copy icon beside a device code: copies the code and reports the tap.
         */
        @JvmStatic
        fun copyTextAndReport(delegate: BranotroHomeUnregisterCardDelegate, text: String?, item: CardState) {
            // The report runs even when copyToClipboard returned early and copied nothing.
            delegate.copyToClipboard(text)
            BranotroReporter.reportCardIconExpose(
                "",
                item.subtitle,
                true,
                item.isVisible,
                "",
                delegate.isTablet
            )
        }

        /**
         * A right's icon: reports the tap, then opens the icon's link.
         */
        @JvmStatic
        fun openLinkAndReport(
            iconName: String,
            localDeviceData: String,
            isLocalData: Boolean,
            delegate: BranotroHomeUnregisterCardDelegate,
            context: Context,
            jumpUrl: String
        ) {
            // Reported before navigating, with the icon's own name and local-device flag in place
            // of the item's fields.
            BranotroReporter.reportCardIconExpose(
                iconName,
                localDeviceData,
                true,
                isLocalData,
                "",
                delegate.isTablet
            )
            BridgeCenter.getInstance()
            // Opened with the context the caller passes in, not the delegate's field, with null as
            // the third argument.
            CommonStartHelper.startByUrl(context, jumpUrl, null)
        }

        /**
         * The delegate's activation animator set, which its Java end listener starts again.
         */
        @JvmStatic
        fun getAnimatorSetOf(delegate: BranotroHomeUnregisterCardDelegate): AnimatorSet = delegate.getAnimatorSet()

        /**
         * Loads the not-activated card's animator set; the delegate loads it once, lazily.
         */
        @JvmStatic
        fun loadNotActivateAnim(delegate: BranotroHomeUnregisterCardDelegate): AnimatorSet =
            AnimatorInflater.loadAnimator(
                delegate.context,
                R.animator.space_branotro_not_activate_anim
            ) as AnimatorSet
    }
}
