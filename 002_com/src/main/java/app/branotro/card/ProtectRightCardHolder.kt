/*
 * Binds one protect-right entry from a HomeCardState onto a shared card view binding. It handles
 * the card's click target, a title row with an optional "more" link, the service name,
 * description, status, price and buy button, the status-tag and button backgrounds, the service
 * icon, and an exposure report. Each override reads homeCard.telsaTiaState and then its
 * rightsInfo, and most return early when either is null. A card click runs
 * RightsCardClickListener, which is given this holder; jumpByType in the companion then opens the
 * target, reports the click and calls the refresher passed to the constructor.
 */
package app.branotro.card

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import bridge.BridgeCenter
import com.vivo.space.component.branotro.RightsCategoriesInfoDto
import com.vivo.space.branotro.R
import com.vivo.space.branotro.databinding.SpaceBranotroHomeVivocareCardBinding
import com.vivo.space.branotro.ui.delegate.home.BranotroHomeTelsaTiaDelegate
import com.vivo.space.ewarranty.utils.BranotroCommonUtil
import com.vivo.space.ewarranty.utils.UiUtil
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.utils.CommonStartHelper
import app.device.SystemInfoUtils
import app.dialog.CallUtil
import app.image3.DownloadOption
import app.image3.NetImageLoader
import app.selnemex.BranotroReporter
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil

/**
 * Home page card delegate for a single protect right entry.
 */
class ProtectRightCardHolder(
    private val refresher: OnCardConfirmCallback,
) : BranotroHomeTelsaTiaDelegate() {

    /**
     * Despite its name, this only wires the whole-card click. The listener is cleared first, so
     * every early return below leaves the card with no click handling instead of a listener left
     * over from an earlier bind.
     */
    override fun bindHeader(
        binding: SpaceBranotroHomeVivocareCardBinding,
        homeCard: HomeCardState, context: Context,
    ) {
        binding.cardLayout.setOnClickListener(null)
        val telsaTia = homeCard.telsaTiaState ?: return
        val rightInfo = telsaTia.rightsInfo ?: return
        val jumpUrl = rightInfo.linkUrl
        val jumpType = rightInfo.linkType
        UiUtil.logByLevel("dealTitle card click jumpUrl = $jumpUrl  jumpType = $jumpType", HOME_PROTECT_CARD_TAG, "d")
        // Both an empty or null linkUrl and a null linkType mean no listener is set, so the card
        // stays not clickable.
        if (TextUtils.isEmpty(jumpUrl) || jumpType == null) return

        // The holder itself is passed along so the click path can reach the private refresher
        // through jumpByType.
        binding.cardLayout.setOnClickListener(
            RightsCardClickListener(jumpType, context, jumpUrl, rightInfo, telsaTia, homeCard, this)
        )
    }

    /**
     * Builds the title row and the "more" entry. The title row, tip and arrow are hidden, the tip
     * listener is cleared and the height is reset to dp50 before any check. This means an
     * unconfirmed state shows no title, and a dp33 height from an earlier finished card does not
     * carry over.
     */
    override fun bindContent(
        binding: SpaceBranotroHomeVivocareCardBinding,
        homeCard: HomeCardState, context: Context,
    ) {
        UiUtil.logByLevel("dealTitle", HOME_PROTECT_CARD_TAG, "d")
        binding.titleLayout.visibility = View.GONE
        binding.vivoCareTips.visibility = View.GONE
        binding.vivoCareMoreArrow.visibility = View.GONE
        binding.titleTipLayout.setOnClickListener(null)
        binding.titleLayout.layoutParams.height = ResourceUtils.getDimensionPixelSize(dimen.dp50, context)

        val telsaTia = homeCard.telsaTiaState
        // Only a confirmed state gets a title or a "more" entry. A null state and an unconfirmed
        // state both keep the resets made above.
        if (telsaTia == null || !telsaTia.isConfirmed) return

        UiUtil.logByLevel("dealTitle  isFirst = ${homeCard.isFinished} hasBannerTitle = ${homeCard.isReady}", HOME_PROTECT_CARD_TAG, "d")
        // The footer text becomes the title. When it is empty the title row stays hidden, but the
        // "more" entry below is still evaluated.
        if (!TextUtils.isEmpty(telsaTia.footer)) {
            binding.titleLayout.visibility = View.VISIBLE
            binding.title.text = telsaTia.footer

            // title sub number
            if (homeCard.itemCount > 0) {
                // A positive itemCount shows the divider and the count formatted into the string
                // template. For example, itemCount 3 fills the template's placeholder with 3. A
                // zero or negative count hides both views.
                UiUtil.showView(binding.titleDividerLine)
                UiUtil.showView(binding.titleSubNum)
                // The divider colour follows night mode: color_26ffffff at night, color_1a000000
                // by day.
                binding.titleDividerLine.s(
                    if (LibExtendHelper.isContextNightMode(context)) color.color_26ffffff else color.color_1a000000
                )
                val template = context.resources.getString(R.string.space_branotro_protect_title_sub_numer)
                binding.titleSubNum.text = String.format(template, homeCard.itemCount)
            } else {
                UiUtil.hideView(binding.titleDividerLine)
                UiUtil.hideView(binding.titleSubNum)
            }

            // title background
            if (homeCard.isReady) {
                // A ready card gets a flat colour background, black at night and color_f5f5f5 by
                // day. Only when it is also finished does the height shrink to dp33; otherwise the
                // dp50 set at the top stays.
                binding.titleLayout.background = ResourceUtils.getDrawable3(
                    if (LibExtendHelper.isContextNightMode(context)) color.black else color.color_f5f5f5
                )
                if (homeCard.isFinished) {
                    binding.titleLayout.layoutParams.height = ResourceUtils.getDimensionPixelSize(dimen.dp33, context)
                }
            } else {
                // A card that is not ready uses the drawable title background instead, choosing
                // the dark variant in night mode, and keeps the dp50 height.
                binding.titleLayout.background = ResourceUtils.getDrawable3(
                    if (LibExtendHelper.isContextNightMode(context))
                        R.drawable.space_branotro_vivo_care_title_dark_bg else R.drawable.space_branotro_vivo_care_title_bg
                )
            }
        }

        // "more" entry beside the title
        val moreJumpUrl = telsaTia.subtitle
        // The "more" target type comes from count and the URL from subtitle. Both must be usable,
        // a non-empty subtitle and a non-null count, before the tip and arrow are shown and the
        // tip becomes clickable.
        val moreJumpType = telsaTia.count
        if (!TextUtils.isEmpty(moreJumpUrl) && moreJumpType != null) {
            UiUtil.logByLevel("dealTitle  jump more ", HOME_PROTECT_CARD_TAG, "d")
            binding.vivoCareTips.text = ResourceUtils.getString2(R.string.space_branotro_more)
            UiUtil.showView(binding.vivoCareTips)
            UiUtil.showView(binding.vivoCareMoreArrow)
            // The tip text colour follows night mode, the same pair used for plain description
            // text in bindButtons.
            binding.vivoCareTips.setTextColor(
                ResourceUtils.getColor2(
                    if (LibExtendHelper.isContextNightMode(context)) color.color_73ffffff else color.color_666666
                )
            )
            // ProtectRightJumpListener is attached to the tip layout rather than the whole card,
            // so the "more" click is separate from the card click set in bindHeader.
            binding.titleTipLayout.setOnClickListener(ProtectRightJumpListener(context, moreJumpType, moreJumpUrl))
        }
    }

    /**
     * Reports an exposure for the entry. A null statusCode is sent as -1, and the position is
     * offset by 4, matching the click report in jumpByType, so exposure and click use the same
     * values.
     */
    override fun bindTrack(homeCard: HomeCardState) {
        LogUtils.debug(HOME_PROTECT_CARD_TAG, "reportExpose")
        val telsaTia = homeCard.telsaTiaState ?: return
        val rightInfo = telsaTia.rightsInfo ?: return
        LogUtils.debug(HOME_PROTECT_CARD_TAG, "reportExpose rightInfo = $rightInfo")
        BranotroReporter.reportBranotroExpose(
            rightInfo.serviceName, rightInfo.statusCode ?: -1,
            telsaTia.footer, telsaTia.isExpanded, telsaTia.title,
            telsaTia.isEnabled, homeCard.position + 4
        )
    }


    /**
     * Fills the main body of the card. It returns before touching any view when the state or
     * rightsInfo is null, so those views keep whatever an earlier bind set.
     */
    override fun bindButtons(
        binding: SpaceBranotroHomeVivocareCardBinding,
        homeCard: HomeCardState, context: Context,
    ) {
        val telsaTia = homeCard.telsaTiaState ?: return
        val rightsInfo = telsaTia.rightsInfo ?: return

        binding.vivoCareName.text = rightsInfo.serviceName

        // content row
        if (TextUtils.isEmpty(rightsInfo.serviceDesc) && TextUtils.isEmpty(rightsInfo.otherDesc)) {
            // The content row is hidden only when serviceDesc and otherDesc are both empty or
            // null.
            UiUtil.hideView(binding.vivoCareContentLayout)
        } else {
            UiUtil.showView(binding.vivoCareContentLayout)
            // vipType is derived here. labelType 2 gives 2. labelType 1 gives the memberLevel when
            // that is 3 or 4, and 0 otherwise. Any other labelType, including null, gives 0. For
            // example, labelType 1 with memberLevel 5 gives 0.
            var vipType = 0
            val labelType = rightsInfo.labelType
            when {
                labelType != null && labelType == 2 -> vipType = 2
                labelType == 1 -> {
                    val memberLevel = rightsInfo.memberLevel
                    vipType = when {
                        memberLevel != null && memberLevel == 3 -> 3
                        memberLevel != null && memberLevel == 4 -> 4
                        else -> 0
                    }
                }
            }
            // These defaults, the diamond icon and the color_4D7E71BD divider, are what type 4
            // uses. Type 3 swaps in the gold icon and color_c4b297. Type 2 gets the D09D48 medium
            // text but no icon or divider, because isVipShow stays false.
            var isVipShow = false
            var vipIconResId = R.drawable.space_branotro_diamon_small_icon
            var dividerColorId = color.color_4D7E71BD
            var vipTextColor: Int
            var isVipText = false
            when (vipType) {
                2 -> {
                    vipTextColor = color.color_D09D48
                    isVipText = true
                }
                3 -> {
                    vipTextColor = color.color_D09D48
                    vipIconResId = R.drawable.space_branotro_gold_small_icon
                    dividerColorId = color.color_c4b297
                    isVipShow = true
                    isVipText = true
                }
                4 -> {
                    vipTextColor = color.color_7E71BD
                    isVipShow = true
                    isVipText = true
                }
                else -> {
                    vipTextColor = if (LibExtendHelper.isContextNightMode(context)) color.color_73ffffff else color.color_666666
                    isVipShow = false
                }
            }
            // For vipType 2, 3 and 4, otherDesc is preferred and serviceDesc is the fallback when
            // it is null. An empty but non-null otherDesc is still chosen here. For every other
            // vipType the next check reverses the preference.
            var contentText = rightsInfo.otherDesc
            if (contentText == null) contentText = rightsInfo.serviceDesc
            // without a member label the service description comes first
            if (vipType != 2 && vipType != 3 && vipType != 4) {
                contentText = rightsInfo.serviceDesc ?: rightsInfo.otherDesc
            }
            if (isVipShow) {
                UiUtil.showView(binding.vivoCareContentMemberIcon)
                UiUtil.showView(binding.vivoCareContentDividerLine)
                binding.vivoCareContentMemberIcon.setImageResource(vipIconResId)
                binding.vivoCareContentDividerLine.s(dividerColorId)
            } else {
                UiUtil.hideView(binding.vivoCareContentMemberIcon)
                UiUtil.hideView(binding.vivoCareContentDividerLine)
            }
            binding.vivoCareContent.text = contentText
            // vipTextColor holds a colour resource id in every branch, so it is resolved here. The
            // null theme argument means no theme attributes are applied.
            binding.vivoCareContent.setTextColor(context.resources.getColor(vipTextColor, null))
            // Medium font marks member text (types 2 to 4). The normal font is set explicitly in
            // the else branch so a reused binding does not keep a medium font.
            if (isVipText) {
                binding.vivoCareContent.applyMediumFont()
            } else {
                binding.vivoCareContent.applyNormalFont()
            }
        }

        // timeContent
        if (!TextUtils.isEmpty(rightsInfo.statusDetail)) {
            // statusDetail fills the time line under the description. An empty or null value hides
            // the line.
            UiUtil.showView(binding.vivoCareTimeContent)
            binding.vivoCareTimeContent.text = rightsInfo.statusDetail
        } else {
            UiUtil.hideView(binding.vivoCareTimeContent)
        }

        // status tag
        if (!TextUtils.isEmpty(rightsInfo.statusDesc)) {
            // The status tag text comes from statusDesc. Its background is set separately in
            // bindTags according to statusCode.
            binding.vivoCareStatus.text = rightsInfo.statusDesc
            UiUtil.showView(binding.vivoCareStatus)
        } else {
            UiUtil.hideView(binding.vivoCareStatus)
        }

        // price: final price first, then sale price
        var price = BranotroHomeTelsaTiaDelegate.formatRenewPrice(rightsInfo.finalPrice)
        // formatRenewPrice returning null for finalPrice falls back to salePrice, then to an empty
        // string. An empty price hides the whole price layout.
        if (price == null) {
            price = BranotroHomeTelsaTiaDelegate.formatRenewPrice(rightsInfo.salePrice)
            if (price == null) price = ""
        }
        if (price.isEmpty()) {
            UiUtil.hideView(binding.vivoCarePriceLayout)
        } else {
            binding.vivoCarePriceLayout.visibility = View.VISIBLE
            binding.vivoCarePrice.text = price
            val marketPriceObj = rightsInfo.marketPrice
            // The struck-through market price is shown only when marketPrice exists and its
            // formatted form differs from the displayed price. For example, if the final price and
            // the market price format the same, no strikethrough appears. The displayed text is
            // the currency sign followed by formatFloat of the float value.
            if (marketPriceObj != null && price != BranotroHomeTelsaTiaDelegate.formatRenewPrice(rightsInfo.marketPrice)) {
                UiUtil.showView(binding.vivoCareMarketPrice)
                binding.vivoCareMarketPrice.text = context.getString(com.vivo.space.lib.R.string.space_lib_rmb_sign) +
                    BranotroCommonUtil.formatFloat(marketPriceObj.toFloat())
                binding.vivoCareMarketPrice.paintFlags = binding.vivoCareMarketPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                UiUtil.hideView(binding.vivoCareMarketPrice)
            }
        }

        // text widths per screen size
        when (ScreenSizeUtil.getScreenTypeOrSmall(context, true)) {
            // On the smallest screen type, the name, content, time line, title and tip are all
            // capped at dp80. The button is shown only when buyDesc is non-empty.
            MIN_SCREEN -> {
                LogUtils.debug(HOME_PROTECT_CARD_TAG, "setContentView  MIN_SCREEN")
                if (!TextUtils.isEmpty(rightsInfo.buyDesc)) {
                    binding.vivoCareButton.text = rightsInfo.buyDesc
                    UiUtil.showView(binding.vivoCareButton)
                } else {
                    UiUtil.hideView(binding.vivoCareButton)
                }
                val to80 = ResourceUtils.getDimensionPixelSize(dimen.dp80, context)
                binding.vivoCareName.maxWidth = to80
                binding.vivoCareContent.maxWidth = to80
                binding.vivoCareTimeContent.maxWidth = to80
                binding.title.maxWidth = to80
                binding.vivoCareTips.maxWidth = to80
            }
            // On normal screens a visible buy button leaves less room, so text is capped at dp140,
            // or dp100 in foldable full-screen mode. Without a button the caps widen to dp218, or
            // dp200 when foldable. The title is capped at dp220 and the tip is unbounded.
            NORMAL_SCREEN -> {
                LogUtils.debug(HOME_PROTECT_CARD_TAG, "setContentView NORMAL_SCREEN")
                if (!TextUtils.isEmpty(rightsInfo.buyDesc)) {
                    binding.vivoCareButton.text = rightsInfo.buyDesc
                    UiUtil.showView(binding.vivoCareButton)
                    binding.vivoCareContent.maxWidth = ResourceUtils.getDimensionPixelSize(dimen.dp140, context)
                    binding.vivoCareTimeContent.maxWidth = ResourceUtils.getDimensionPixelSize(dimen.dp140, context)
                    binding.vivoCareName.maxWidth = ResourceUtils.getDimensionPixelSize(dimen.dp140, context)
                    if (SystemInfoUtils.isFoldableFullScreenMode(context)) {
                        LogUtils.debug(HOME_PROTECT_CARD_TAG, "setContentView NORMAL_SCREEN isMultiInnerScreen")
                        val to100 = ResourceUtils.getDimensionPixelSize(dimen.dp100, context)
                        binding.vivoCareName.maxWidth = to100
                        binding.vivoCareTimeContent.maxWidth = to100
                        binding.vivoCareContent.maxWidth = to100
                    }
                } else {
                    LogUtils.debug(HOME_PROTECT_CARD_TAG, "setContentView NORMAL_SCREEN buyDesc null")
                    UiUtil.hideView(binding.vivoCareButton)
                    if (SystemInfoUtils.isFoldableFullScreenMode(context)) {
                        LogUtils.debug(HOME_PROTECT_CARD_TAG, "setContentView NORMAL_SCREEN isMultiInnerScreen")
                        val to200 = ResourceUtils.getDimensionPixelSize(dimen.dp200, context)
                        binding.vivoCareName.maxWidth = to200
                        binding.vivoCareTimeContent.maxWidth = to200
                        binding.vivoCareContent.maxWidth = to200
                    } else {
                        val to218 = ResourceUtils.getDimensionPixelSize(dimen.dp218, context)
                        binding.vivoCareName.maxWidth = to218
                        binding.vivoCareTimeContent.maxWidth = to218
                        binding.vivoCareContent.maxWidth = to218
                    }
                }
                binding.title.maxWidth = ResourceUtils.getDimensionPixelSize(dimen.dp220, context)
                binding.vivoCareTips.maxWidth = Int.MAX_VALUE
            }
            else -> {
                // Any other screen type caps the three text views at dp300, and uses the same
                // title and tip widths as normal screens.
                LogUtils.debug(HOME_PROTECT_CARD_TAG, "setContentView  not NORMAL_SCREEN")
                if (!TextUtils.isEmpty(rightsInfo.buyDesc)) {
                    binding.vivoCareButton.text = rightsInfo.buyDesc
                    UiUtil.showView(binding.vivoCareButton)
                } else {
                    UiUtil.hideView(binding.vivoCareButton)
                }
                val to300 = ResourceUtils.getDimensionPixelSize(dimen.dp300, context)
                binding.vivoCareContent.maxWidth = to300
                binding.vivoCareTimeContent.maxWidth = to300
                binding.vivoCareName.maxWidth = to300
                binding.title.maxWidth = ResourceUtils.getDimensionPixelSize(dimen.dp220, context)
                binding.vivoCareTips.maxWidth = Int.MAX_VALUE
            }
        }

        // The name is kept to one line and the time line to two, both cut with an end ellipsis.
        // These hold whatever width branch was taken above.
        binding.vivoCareName.maxLines = 1
        binding.vivoCareName.ellipsize = TextUtils.TruncateAt.END
        binding.vivoCareTimeContent.maxLines = 2
        binding.vivoCareTimeContent.ellipsize = TextUtils.TruncateAt.END

        // bottom space
        if (homeCard.telsaTiaState?.isFinished ?: false) {
            // The bottom space is hidden only when the state's isFinished is true. A null state or
            // flag counts as false and shows it.
            UiUtil.hideView(binding.bottomSpace)
        } else {
            UiUtil.showView(binding.bottomSpace)
        }

        // on the smallest screens the buy button moves below the content
        val shouldMoveBelow = ScreenSizeUtil.getScreenTypeOrSmall(context, true) == MIN_SCREEN
        LogUtils.debug(HOME_PROTECT_CARD_TAG, "switchVivoCareButtonPosition shouldMoveBelow = $shouldMoveBelow")
        // Posting defers CareButtonLayoutRunnable until cardContent's queue runs, after the widths
        // and visibilities set above. shouldMoveBelow comes from the same screen-type query as the
        // width branch.
        binding.cardContent.post(CareButtonLayoutRunnable(binding, shouldMoveBelow, context))

    }

    /**
     * Despite its name, this styles the card: child service cards, the buy button border, the card
     * background and the status tag background.
     */
    override fun bindTags(
        binding: SpaceBranotroHomeVivocareCardBinding,
        homeCard: HomeCardState, context: Context,
    ) {
        LogUtils.debug(HOME_PROTECT_CARD_TAG, "setCardStatus")
        val telsaTia = homeCard.telsaTiaState ?: return
        val rightsInfo = telsaTia.rightsInfo
        if (rightsInfo == null) {
            LogUtils.debug(HOME_PROTECT_CARD_TAG, "setCardStatus rightInfo return")
            return
        }
        val isRegistered = telsaTia.expired ?: false
        val isHonorKingCard = homeCard.honorBean?.isEnabled ?: false
        val status = rightsInfo.statusCode
        LogUtils.debug(HOME_PROTECT_CARD_TAG, "setCardStatus isRegistered = $isRegistered isHonorKing = $isHonorKingCard  status = $status")
        // A failure while binding child services is logged and swallowed, so the button, card and
        // status styling below still run.
        try {
            BranotroHomeTelsaTiaDelegate.bindMultiCareCards(rightsInfo.childServices, binding, context)
        } catch (e: Throwable) {
            LogUtils.errorWithThrowable(HOME_PROTECT_CARD_TAG, "setCardStatus error", e)
        }

        // An enabled honorBean gives the honor button border in both themes. Other cards pick the
        // day or night border.
        if (isHonorKingCard) {
            binding.vivoCareButton.setBorderDrawable(
                ResourceUtils.getDrawable3(R.drawable.space_branotro_honor_care_card_buy_can_buy_bg)
            )
        } else {
            binding.vivoCareButton.setBorderDrawable(
                ResourceUtils.getDrawable3(
                    if (LibExtendHelper.isContextNightMode(context)) R.drawable.space_branotro_care_card_buy_can_buy_bg_dark
                    else R.drawable.space_branotro_care_card_buy_can_buy_bg
                )
            )
        }
        binding.cardLayout.background = ResourceUtils.getDrawable3(
            if (LibExtendHelper.isContextNightMode(context)) color.color_1e1e1e else color.white
        )

        // Only status codes 0 and 1 set a tag background, and code 1 uses the blue honor variant
        // for honor cards. Any other code, including null, leaves the tag background from an
        // earlier bind.
        when (status) {
            0 -> binding.vivoCareStatus.background = ResourceUtils.getDrawable3(R.drawable.space_branotro_home_vivo_care_card_status_bg)
            1 -> binding.vivoCareStatus.background = ResourceUtils.getDrawable3(
                if (isHonorKingCard) R.drawable.space_branotro_honor_blue_in_tag
                else R.drawable.space_branotro_care_card_can_use_blue_bg
            )
        }

    }

    /**
     * Despite its name, this loads the service icon. The default icon is set before the null and
     * empty checks, so every early return still shows it. The same icon is used while loading and
     * when the download fails.
     */
    override fun bindPrice(
        binding: SpaceBranotroHomeVivocareCardBinding,
        homeCard: HomeCardState, context: Context,
    ) {
        UiUtil.logByLevel("setImageView", HOME_PROTECT_CARD_TAG, "d")
        val defaultIconResId = com.vivo.space.component.R.drawable.space_component_care_product_icon_default
        binding.vivoCareImg.setImageResource(defaultIconResId)
        val rightsInfo = homeCard.telsaTiaState?.rightsInfo ?: return
        if (TextUtils.isEmpty(rightsInfo.serviceIconUrl)) return
        UiUtil.logByLevel("setImageView productIconUrl not null", HOME_PROTECT_CARD_TAG, "d")
        val option = DownloadOption()
        option.setLoadingImage(defaultIconResId)
        option.setFailImage(defaultIconResId)
        NetImageLoader.displayWithCallback(context, rightsInfo.serviceIconUrl, binding.vivoCareImg, option)
    }


    /**
     * MIN_SCREEN and NORMAL_SCREEN are compared with the value from
     * ScreenSizeUtil.getScreenTypeOrSmall in bindButtons. Any other value falls into its last
     * width branch.
     */
    companion object {
        private const val HOME_PROTECT_CARD_TAG = "BranotroHomeProtectRightCardDelegate"
        private const val MIN_SCREEN = 0
        private const val NORMAL_SCREEN = 1

        /** Opens the card's target, reports the click and notifies the refresher. */
        @JvmStatic
        fun jumpByType(
            jumpType: Int, context: Context, jumpUrl: String?, rightInfo: RightsCategoriesInfoDto,
            telsaTia: ProtectRightsCardState, homeCard: HomeCardState, holder: ProtectRightCardHolder,
        ) {
            // type 60: tablets open the service page, other devices go through CallUtil
            if (jumpType == 60) {
                // For jumpType 60, tablets open banner type 1 with a fixed URL and ignore jumpUrl.
                // Other devices pass jumpUrl to CallUtil.makeCall instead.
                if (SystemInfoUtils.isTabletDevice()) {
                    BridgeCenter.getBridge()
                    CommonStartHelper.startBannerByType(context, 1, "https://service.example/serve/wk2307149c63a240")
                } else {
                    CallUtil.makeCall(context, jumpUrl)
                }
            } else {
                // Every type other than 60 passes jumpType and jumpUrl straight to
                // startBannerByType.
                BridgeCenter.getBridge()
                CommonStartHelper.startBannerByType(context, jumpType, jumpUrl)
            }
            // The click is reported after navigation starts, whichever branch ran. It uses the
            // same -1 fallback and position offset as the exposure report in bindTrack.
            BranotroReporter.reportBranotroClick(
                rightInfo.serviceName, rightInfo.statusCode ?: -1,
                telsaTia.footer, telsaTia.isExpanded, telsaTia.title,
                telsaTia.isEnabled, homeCard.position + 4
            )
            // The refresher is notified last, after both navigation and reporting have run.
            holder.refresher.onConfirm()
        }
    }
}
