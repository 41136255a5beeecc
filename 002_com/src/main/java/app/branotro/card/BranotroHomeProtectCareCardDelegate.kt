/*
 * Fills one home-page care-service card from a HomeCardState and sends its clicks back to the
 * CareCardCallback given at construction. The overridden bind hooks each fill one part of the
 * shared view binding. bindHeader sets the click listeners, bindContent the title bar and the
 * hide/show tip, and bindButtons the texts, widths, price and button placement. bindTags sets
 * colors and tag styling by productStatusCode, bindPrice the product icon, and bindTrack a report
 * call. The companion functions turn a productStatusCode into a presenter call for the click
 * paths, and reportTipsStatus reads the tip text back to pick the status it sends.
 */
package app.branotro.card

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.ContentJoiner
import androidx.concurrent.futures.TextConcatenator
import androidx.core.view.isVisible
import app.centerpage.ServiceCenterCareActionClickListener
import app.centerpage.ServiceCenterCareClickListener
import app.dimen.ResourceUtils
import app.image3.DownloadOption
import app.image3.NetImageLoader
import app.selnemex.BranotroReporter
import app.screen.ScreenSizeUtil
import com.vivo.playersdk.player.listener.ListenerLogUtils
import com.vivo.space.component.branotro.CareSpuInfoDto
import com.vivo.space.branotro.R
import com.vivo.space.branotro.databinding.SpaceBranotroHomeVivocareCardBinding
import com.vivo.space.branotro.ui.delegate.home.BranotroHomeTelsaTiaDelegate
import com.vivo.space.ewarranty.utils.UiUtil
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import app.device.SystemInfoUtils

/**
 * vivo服务卡片
 */
class BranotroHomeProtectCareCardDelegate(
    /**
     * 回调通知Presenter
     */
    private val presenter: CareCardCallback
) : BranotroHomeTelsaTiaDelegate() {

    /**
     * 设置卡片和按钮的点击事件
     * @param binding 视图
     * @param cardState 卡片状态
     * @param context 上下文
     */
    override fun bindHeader(binding: SpaceBranotroHomeVivocareCardBinding, cardState: HomeCardState, context: Context) {
        LogUtils.debug(TAG, "dealClick")
        val careCardState = cardState.careCardState
        // Both listeners get the same careSpuInfo, the constant 1, this delegate and the care
        // state. When careCardState is null nothing is set, so any listener already on these views
        // stays in place.
        if ((careCardState != null)) {
            // careSpuInfo may be null here and is passed to the listeners as it is. The companion
            // dispatch functions ignore a null dto.
            val careSpuInfo = careCardState.careSpuInfo
            // 整体卡片点击跳转事件
            binding.cardLayout.setOnClickListener(ServiceCenterCareClickListener( careSpuInfo, 1, this, careCardState))
            // 按钮点击跳转事件
            binding.vivoCareButton.setOnClickListener(ServiceCenterCareActionClickListener( careSpuInfo, 1, this, careCardState))
        }
    }

    /**
     * 卡片标题与提示文案
     * @param binding 视图
     * @param cardState 卡片状态
     * @param context 上下文
     */
    override fun bindContent(binding: SpaceBranotroHomeVivocareCardBinding, cardState: HomeCardState, context: Context) {
        UiUtil.logByLevel("dealTitle", TAG, "d")
        // 卡片标题
        with(binding.titleLayout) {
            // The title bar is hidden and reset to 50dp before any check, so a previous bind's
            // visibility or 33dp height does not carry over. It becomes visible again only for a
            // confirmed care state.
            visibility = View.GONE
            layoutParams.height = ResourceUtils.getDimensionPixelSize( LibR.dimen.dp50, context)
            cardState.careCardState?.also {
                if (it.isConfirmed) {
                    // 保障卡片副标题
                    visibility = View.VISIBLE // 显示标题
                    // The sub-number and its divider appear only for a positive count. For
                    // example, itemCount 3 is formatted into the sub-number string, while 0 or a
                    // negative value hides both views.
                    val itemCount = cardState.itemCount
                    binding.titleSubNum.apply {
                        if (itemCount > 0) {
                            UiUtil.showView(binding.titleDividerLine)
                            UiUtil.showView(this)
                            // The divider color is set only on the shown path. When the count
                            // hides the divider, its color is left as it was.
                            binding.titleDividerLine.setDividerColor(if (LibExtendHelper.isContextNightMode(context)) LibR.color.color_26ffffff else LibR.color.color_1a000000)
                            ListenerLogUtils.setFormattedText(arrayOf<Any>(itemCount), 1,
                                context.resources.getString(R.string.space_branotro_protect_title_sub_numer), this)
                        } else {
                            UiUtil.hideView(binding.titleDividerLine)
                            UiUtil.hideView(this)
                        }
                    }
                    UiUtil.logByLevel("dealTitle  isFirst = " + cardState.isFinished + " hasBannerTitle = " + cardState.isReady, TAG, "d")
                    // A ready state gets a flat color background, and only then can isFinished
                    // shrink the bar to 33dp. A state that is not ready gets the drawable
                    // background and keeps 50dp. For example, isReady true with isFinished false
                    // gives the flat color at 50dp.
                    if (cardState.isReady) {
                        background = ResourceUtils.getDrawable3(if (LibExtendHelper.isContextNightMode(context)) LibR.color.black else LibR.color.color_f5f5f5)
                        if (cardState.isFinished) {
                            layoutParams.height = ResourceUtils.getDimensionPixelSize( LibR.dimen.dp33, context)
                        }
                    } else {
                        background = ResourceUtils.getDrawable3(
                            if (LibExtendHelper.isContextNightMode(context)) R.drawable.space_branotro_vivo_care_title_dark_bg else R.drawable.space_branotro_vivo_care_title_bg
                        )
                    }
                    // The whole tip block runs only when expired is non-null. A null value leaves
                    // the tip view, the title text and the tip click listener exactly as an
                    // earlier bind left them.
                    val isRegistered = it.expired
                    if (isRegistered != null) {
                        UiUtil.logByLevel("setTipsText  status = " + it.subtitle + " ", TAG, "d")
                        binding.vivoCareTips.apply {
                            // The tip is shown and the more-arrow hidden before the branch. The
                            // NO_HIDE case below can still hide the tip again.
                            UiUtil.showView(this)
                            UiUtil.hideView(binding.vivoCareMoreArrow)
                            val status = it.subtitle
                            if (it.expired == false) {
                                // 未激活显示的内容：点击去激活
                                UiUtil.logByLevel("!isBranoTroRegistered  status = " + it.subtitle + " ", TAG, "d")
                                // All compound drawables are cleared so a hide/show icon from an
                                // earlier bind does not remain next to the activate text. The text
                                // color is not set on this path.
                                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                                text = ResourceUtils.getString2( R.string.space_branotro_home_vivo_care_tips_activate)
                            } else {
                                // 已激活显示的内容：hide/show业务逻辑
                                UiUtil.logByLevel("isBranoTroRegistered  status = " + it.subtitle + " ", TAG, "d")
                                setTextColor(ResourceUtils.getColor2(if (LibExtendHelper.isContextNightMode(context)) LibR.color.color_73ffffff else LibR.color.color_666666))
                                // Both icon ids are computed up front so the status cases below
                                // only choose between them.
                                val hideClipRes =
                                    if (LibExtendHelper.isNightMode(context.resources.configuration)) R.drawable.space_branotro_home_vivo_care_tips_hide_dark else R.drawable.space_branotro_home_vivo_care_tips_hide
                                val showClipRes = if (LibExtendHelper.isContextNightMode(context)) R.drawable.space_branotro_home_vivo_care_tips_show_dark else R.drawable.space_branotro_home_vivo_care_tips_show
                                // Any subtitle other than these five leaves the text and icon from
                                // before. The three over states share the expire text and hide
                                // icon, and SHOW_ALL uses the show text and show icon. For
                                // example, JUST_OVER_SERVICE shows the expire text, and NO_HIDE
                                // hides the tip entirely.
                                when (status) {
                                    // 隐藏
                                    "NO_HIDE" -> {
                                        visibility = View.GONE
                                    }
                                    "JUST_OVER_BUY" -> {
                                        setCompoundDrawablesWithIntrinsicBounds(0, 0, hideClipRes, 0)
                                        text = ResourceUtils.getString2( R.string.space_branotro_home_vivo_care_tips_expire)
                                    }
                                    "OVER_BUY_AND_SERVICE" -> {
                                        setCompoundDrawablesWithIntrinsicBounds(0, 0, hideClipRes, 0)
                                        text = ResourceUtils.getString2( R.string.space_branotro_home_vivo_care_tips_expire)
                                    }
                                    "JUST_OVER_SERVICE" -> {
                                        setCompoundDrawablesWithIntrinsicBounds(0, 0, hideClipRes, 0)
                                        text = ResourceUtils.getString2( R.string.space_branotro_home_vivo_care_tips_expire)
                                    }
                                    "SHOW_ALL" -> {
                                        setCompoundDrawablesWithIntrinsicBounds(0, 0, showClipRes, 0)
                                        text = ResourceUtils.getString2( R.string.space_branotro_home_vivo_care_tips_show)
                                    }
                                }
                            }
                        }
                        // An empty footer leaves the title text unchanged rather than clearing it.
                        if (!TextUtils.isEmpty(it.footer)) {
                            binding.title.setText(it.footer)
                        }
                        // 已激活且状态不是NO_HIDE时，提示文案可点击切换
                        if (isRegistered && it.subtitle != "NO_HIDE") {
                            // Only an expired value of true with a subtitle other than NO_HIDE
                            // gets the toggle listener. That listener receives the binding and
                            // this delegate, and reportTipsStatus works from the same pair.
                            binding.vivoCareTips.setOnClickListener(
                                VivocareCardClickListener(
                                    binding,
                                    this@BranotroHomeProtectCareCardDelegate
                                )
                            )
                        } else {
                            UiUtil.logByLevel("setTipsText setOnClickListener null", TAG, "d")
                            // A no-op listener replaces any earlier toggle listener, so a tip that
                            // no longer qualifies stops toggling. Setting a non-null listener also
                            // keeps the view clickable.
                            binding.vivoCareTips.setOnClickListener(NoOpClickListener())
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置卡片内容
     *
     * @param binding 视图
     * @param cardState 卡片状态
     * @param context 上下文
     */
    override fun bindButtons(binding: SpaceBranotroHomeVivocareCardBinding, cardState: HomeCardState, context: Context) {
        LogUtils.debug(TAG, "setContentView")
        val careCardState = cardState.careCardState
        // Everything in this hook needs both the care state and its careSpuInfo. With either one
        // null, every view keeps its earlier content.
        if (careCardState != null) {
            val careSpuInfo = careCardState.careSpuInfo
            if (careSpuInfo != null) {
                // vivo care名称
                if (!TextUtils.isEmpty(careSpuInfo.productNameSuffix)) {
                    // The suffix is appended straight after the name with no separator. With an
                    // empty suffix only productName is shown.
                    binding.vivoCareName.setText(careSpuInfo.productName + careSpuInfo.productNameSuffix)
                } else {
                    binding.vivoCareName.setText(careSpuInfo.productName)
                }
                // vivo care内容
                if (!TextUtils.isEmpty(careSpuInfo.productIntro)) {
                    // The intro's visibility is decided here, before the width branch. The type 1
                    // branch reads it back to pick the time-content width.
                    UiUtil.showView(binding.vivoCareContent)
                    binding.vivoCareContent.setText(careSpuInfo.productIntro)
                } else {
                    UiUtil.hideView(binding.vivoCareContent)
                }
                // 屏幕类型
                when (ScreenSizeUtil.getScreenTypeOrSmall(context, true)) {
                    // 小屏幕
                    0 -> {
                        // Screen type 0: the button follows careOperateDesc, but the time content
                        // is always built in the two-line form (true), whether or not a button is
                        // shown. All five text views are capped at 80dp.
                        LogUtils.debug(TAG, "setContentView  MIN_SCREEN")
                        // 按钮显示逻辑
                        if (!TextUtils.isEmpty(careSpuInfo.careOperateDesc)) {
                            binding.vivoCareButton.setText(careSpuInfo.careOperateDesc)
                            UiUtil.showView(binding.vivoCareButton)
                        } else {
                            UiUtil.hideView(binding.vivoCareButton)
                        }
                        // 设置服务时长，距到期时长内容，隐藏显示逻辑
                        setNormalTimeContent(binding, cardState, true)
                        binding.vivoCareName.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp80, context))
                        binding.vivoCareContent.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp80, context))
                        binding.vivoCareTimeContent.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp80, context))
                        binding.title.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp80, context))
                        binding.vivoCareTips.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp80, context))
                    }
                    // 标准屏幕
                    1 -> {
                        // 有按钮
                        if (!TextUtils.isEmpty(careSpuInfo.careOperateDesc)) {
                            // Type 1 with a button: the time content uses the two-line form. Its
                            // width depends on the intro visibility set above: a hidden intro
                            // gives 140dp and a visible intro gives 218dp.
                            LogUtils.debug(TAG, "setContentView NORMAL_SCREEN careOperateDesc not null")
                            // 按钮显示逻辑
                            binding.vivoCareButton.setText(careSpuInfo.careOperateDesc)
                            UiUtil.showView(binding.vivoCareButton)
                            // 设置服务时长，距到期时长内容，隐藏显示逻辑
                            setNormalTimeContent(binding, cardState, true)
                            if (!binding.vivoCareContent.isVisible) {
                                binding.vivoCareTimeContent.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp140, context))
                            } else {
                                binding.vivoCareTimeContent.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp218, context))
                            }
                            binding.vivoCareName.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp140, context))
                            // 判断是否是折叠屏幕
                            if (SystemInfoUtils.isFoldableFullScreenMode(context)) {
                                LogUtils.debug(TAG, "setContentView NORMAL_SCREEN isMultiInnerScreen careOperateDesc not null")
                                // 折叠屏幕 vivoCareName vivoCareTimeContent vivoCareContent最大宽度100dp
                                binding.let {
                                    it.vivoCareName.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp100, context))
                                    it.vivoCareTimeContent.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp100, context))
                                    it.vivoCareContent.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp100, context))
                                }
                            }
                        } else {// 无按钮
                            // Type 1 without a button: the time content uses the one-line form.
                            // The three widths are 200dp on a foldable full screen and 218dp
                            // otherwise.
                            LogUtils.debug(TAG, "setContentView NORMAL_SCREEN careOperateDesc null")
                            UiUtil.hideView(binding.vivoCareButton)
                            setNormalTimeContent(binding, cardState, false)
                            // 判断是否是折叠屏幕
                            if (SystemInfoUtils.isFoldableFullScreenMode(context)) {
                                LogUtils.debug(TAG, "setContentView NORMAL_SCREEN isMultiInnerScreen careOperateDesc null")
                                // 折叠屏幕 vivoCareName vivoCareTimeContent vivoCareContent最大宽度200dp
                                binding.let {
                                    it.vivoCareContent.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp200, context))
                                    it.vivoCareTimeContent.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp200, context))
                                    it.vivoCareName.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp200, context))
                                }
                            } else {
                                binding.let {
                                    it.vivoCareContent.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp218, context))
                                    it.vivoCareTimeContent.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp218, context))
                                    it.vivoCareName.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp218, context))
                                }
                            }
                        }
                        // Both type 1 paths end with the title at 220dp and the tip unbounded.
                        binding.title.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp220, context))
                        binding.vivoCareTips.setMaxWidth(Integer.MAX_VALUE)
                    }
                    else -> {
                        // Any other screen type: the button follows careOperateDesc, but the time
                        // content uses the one-line form (false) even when the button is shown.
                        // The three text widths are 300dp.
                        LogUtils.debug(TAG, "setContentView not NORMAL_SCREEN")
                        // 按钮显示逻辑
                        if (!TextUtils.isEmpty(careSpuInfo.careOperateDesc)) {
                            binding.vivoCareButton.setText(careSpuInfo.careOperateDesc)
                            UiUtil.showView(binding.vivoCareButton)
                        } else {
                            UiUtil.hideView(binding.vivoCareButton)
                        }
                        // 设置服务时长，距到期时长内容，隐藏显示逻辑
                        setNormalTimeContent(binding, cardState, false)
                        // vivoCareName vivoCareTimeContent vivoCareContent最大宽度300dp;
                        binding.vivoCareTimeContent.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp300, context))
                        binding.vivoCareContent.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp300, context))
                        binding.vivoCareName.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp300, context))
                        binding.title.setMaxWidth(ResourceUtils.getDimensionPixelSize( LibR.dimen.dp220, context))
                        binding.vivoCareTips.setMaxWidth(Integer.MAX_VALUE)
                    }
                }
                // vivoCareName 只显示一行
                binding.vivoCareName.setMaxLines(1)
                // These line limits apply after every width branch, so each screen type shows a
                // one-line name and at most two lines of time text.
                binding.vivoCareName.setEllipsize(TextUtils.TruncateAt.END)
                // vivoCareTimeContent 只显示两行，末尾加...
                binding.vivoCareTimeContent.setMaxLines(2)
                binding.vivoCareTimeContent.setEllipsize(TextUtils.TruncateAt.END)
                // 服务状态
                if (!TextUtils.isEmpty(careSpuInfo.productStatusDesc)) {
                    binding.vivoCareStatus.setText(careSpuInfo.productStatusDesc)
                    UiUtil.showView(binding.vivoCareStatus)
                } else {
                    UiUtil.hideView(binding.vivoCareStatus)
                }
                // 先取续保价格再去原价格
                var renewPrice = formatRenewPrice(careSpuInfo.finalPrice)
                // A null from formatting finalPrice falls back to salePrice, and a second null
                // falls back to "". A non-null empty result from finalPrice does not fall back. An
                // empty final value hides the whole price layout.
                if (renewPrice == null) {
                    renewPrice = formatRenewPrice(careSpuInfo.salePrice)
                    if (renewPrice == null) {
                        renewPrice = ""
                    }
                }
                if (renewPrice.isEmpty()) {
                    UiUtil.hideView(binding.vivoCarePriceLayout)
                } else {
                    UiUtil.showView(binding.vivoCarePriceLayout)
                    binding.vivoCarePrice.setText(renewPrice)
                    // The market price appears struck through only when it is non-null and its
                    // formatted form differs from the shown price. For example, a final price
                    // formatted like 99 against a market price formatted like 129 shows the struck
                    // value, while equal values hide it. The strike flag is OR-ed in and never
                    // removed here.
                    if (careSpuInfo.marketPrice != null && renewPrice != formatRenewPrice(careSpuInfo.marketPrice)) {
                        UiUtil.showView(binding.vivoCareMarketPrice)
                        binding.vivoCareMarketPrice.setText(formatRenewPrice(careSpuInfo.marketPrice))
                        binding.vivoCareMarketPrice.paintFlags = binding.vivoCareMarketPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        UiUtil.hideView(binding.vivoCareMarketPrice)
                    }
                }
                // 是否显示底部间距
                if (cardState.careCardState?.isFinished == true) {
                    UiUtil.hideView(binding.bottomSpace)
                } else {
                    UiUtil.showView(binding.bottomSpace)
                }
                // 判断按钮放在哪一个位置上
                val moveButtonToBelow = ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0
                LogUtils.debug("BranotroHomeProtectRightCardDelegate", "switchVivoCareButtonPosition shouldMoveBelow = $moveButtonToBelow")
                // The button-placement task is posted to cardContent's queue, so it runs after
                // this bind returns and sees the widths and visibilities set above. Only screen
                // type 0 moves the button below.
                binding.cardContent.post(VivocareButtonLayoutTask(binding, moveButtonToBelow, context))
            }
        }
    }


    /**
     * 绑定Tag
     *
     * @param binding 视图
     * @param cardState 卡片状态
     * @param context 上下文
     */
    override fun bindTags(binding: SpaceBranotroHomeVivocareCardBinding, cardState: HomeCardState, context: Context) {
        // Styling is skipped entirely unless the care state, its expired value and its careSpuInfo
        // are all present. This is why expired is non-null on the next line.
        val careCardState = cardState.careCardState ?: return
        if (careCardState.expired == null || careCardState.careSpuInfo == null) return
        val isRegistered: Boolean = careCardState.expired ?: false
        // A missing honorBean counts as not HonorKing.
        val isHonorKing: Boolean = cardState.honorBean?.isEnabled ?: false
        UiUtil.logByLevel("setCardStatus isRegistered = $isRegistered isHonorKing = $isHonorKing", TAG, "d")
        UiUtil.logByLevel("setCardStatus  context.isNightMode() = " + LibExtendHelper.isContextNightMode(context), TAG, "d")
        // 刷新多个保障卡片下的状态显示
        try {
            // A failure while refreshing the child care cards is logged, and the rest of this hook
            // still restyles the card.
            BranotroHomeTelsaTiaDelegate.bindMultiCareCards(careCardState.careSpuInfo?.childCareSpuDtoList, binding, context)
        } catch (e: Throwable) {
            LogUtils.errorWithThrowable(TAG, "setServiceStatusView error", e)
        }
        // The content color, status-tag color and background, and time color are reset to defaults
        // on every bind. The status-code cases below then override only what they need.
        binding.vivoCareContent.setTextColor(
            ResourceUtils.getColor2(
                if (LibExtendHelper.isContextNightMode(context)) LibR.color.color_73ffffff else LibR.color.color_666666
            )
        )
        val statusTextColor = ResourceUtils.getColor2(
            if (LibExtendHelper.isNightMode(context.resources.configuration)) LibR.color.color_e6ffffff else LibR.color.white
        )
        binding.vivoCareStatus.setTextColor(statusTextColor)
        binding.vivoCareStatus.setBackground(ResourceUtils.getDrawable3( R.drawable.space_branotro_care_card_unregister_status_bg))
        binding.vivoCareTimeContent.setTextColor(ResourceUtils.getColor2(if (LibExtendHelper.isNightMode(context.resources.configuration)) LibR.color.color_73ffffff else LibR.color.color_999999))
        // 按钮未购买背景
        val buyButton = binding.vivoCareButton
        // The default buy-button background and text color are set first. The inactive branch and
        // status codes 1 and 7 replace them below.
        if (isHonorKing) {
            buyButton.setBackground(ResourceUtils.getDrawable3( R.drawable.space_branotro_honor_care_card_buy_can_buy_bg))
        } else {
            buyButton.setBackground(
                ResourceUtils.getDrawable3(
                    if (LibExtendHelper.isContextNightMode(context)) R.drawable.space_branotro_care_card_buy_can_buy_bg_dark else R.drawable.space_branotro_care_card_buy_can_buy_bg
                )
            )
        }
        buyButton.setTextColor(ResourceUtils.getColor2(if (LibExtendHelper.isContextNightMode(context)) LibR.color.color_e6ffffff else LibR.color.white))
        // 卡片默认背景
        val defaultBorderLeftResId = ResourceUtils.getDrawable3(
            if (LibExtendHelper.isNightMode(context.resources.configuration)) LibR.color.color_1e1e1e else com.vivo.space.outpush.R.color.white
        )
        // The plain card background is the default. Only status codes 1 and 7 give the card its
        // own background.
        binding.cardLayout.setBackground(defaultBorderLeftResId)
        // 未激活时购买按钮显示为置灰样式
        if (!isRegistered) { // 未激活
            // When expired is false the button gets the grayed style, and productStatusCode is not
            // consulted at all. The status tag keeps the defaults set above.
            if (isHonorKing) {
                buyButton.setBackground(ResourceUtils.getDrawable3( R.drawable.space_branotro_honor_care_card_buy_can_buy_dis_bg))
            } else {
                buyButton.setBackground(
                    ResourceUtils.getDrawable3(
                        if (LibExtendHelper.isContextNightMode(context)) R.drawable.space_branotro_care_card_buy_buy_gray_bg_dark else R.drawable.space_branotro_care_card_buy_buy_gray_bg
                    )
                )
            }
            buyButton.setTextColor(ResourceUtils.getColor2(if (LibExtendHelper.isContextNightMode(context)) LibR.color.color_5b5d60 else LibR.color.white))
        } else {
            // 已激活，根据状态码设置状态标签和按钮样式
            val productStatusCode = careCardState.careSpuInfo?.productStatusCode
            UiUtil.logByLevel("setCardStatus productStatusCode = $productStatusCode", TAG, "d")
            // Codes 3, 7 and 11 get the strong blue tag with white text, and 4, 5, 6 and 8 get the
            // status background. Code 1 and code 7 also restyle the button and card, and 14 gets a
            // themed weak blue tag. Any other or null code, for example 2, keeps the default
            // can-buy button and default tag.
            when (productStatusCode) {
                1 -> {
                    buyButton.setBackground(
                        ResourceUtils.getDrawable3(
                            if (LibExtendHelper.isContextNightMode(context)) R.drawable.space_branotro_care_card_buy_buy_free_bg_dark else R.drawable.space_branotro_care_card_buy_buy_free_bg
                        )
                    )
                    buyButton.setTextColor(ResourceUtils.getColor2(
                            if (LibExtendHelper.isNightMode(context.resources.configuration)) LibR.color.color_e6ffffff else LibR.color.white
                    ))
                    binding.cardLayout.setBackground(
                        ResourceUtils.getDrawable3(
                            if (LibExtendHelper.isNightMode(context.resources.configuration)) R.drawable.space_branotro_protect_card_free_bg_dark else R.drawable.space_branotro_protect_card_free_bg
                        )
                    )
                }

                3 -> {
                    LibExtendHelper.setViewNightMode(0, binding.vivoCareStatus) //取消夜间模式
                    binding.vivoCareStatus.setBackground(ResourceUtils.getDrawable3(if (isHonorKing) R.drawable.space_branotro_honor_blue_in_tag else LibR.drawable.space_lib_strong_blue_tag))
                    binding.vivoCareStatus.setTextColor(ResourceUtils.getColor2( LibR.color.white))
                }

                4, 5, 6, 8 -> {
                    binding.vivoCareStatus.setBackground(ResourceUtils.getDrawable3( R.drawable.space_branotro_home_vivo_care_card_status_bg))
                    binding.vivoCareStatus.setTextColor(ResourceUtils.getColor2( LibR.color.white))
                }

                7 -> {
                    binding.vivoCareStatus.setBackground(ResourceUtils.getDrawable3(if (isHonorKing) R.drawable.space_branotro_honor_blue_in_tag else LibR.drawable.space_lib_strong_blue_tag))
                    binding.vivoCareStatus.setTextColor(ResourceUtils.getColor2( LibR.color.white))
                    buyButton.setBackground(ResourceUtils.getDrawable3( R.drawable.space_branotro_care_card_buy_buy_upgrade_bg))
                    buyButton.setTextColor(ResourceUtils.getColor2(if (LibExtendHelper.isNightMode(context.resources.configuration)) LibR.color.color_e6ffffff else LibR.color.white))
                    binding.cardLayout.setBackground(
                        ResourceUtils.getDrawable3(
                            if (LibExtendHelper.isNightMode(context.resources.configuration)) R.drawable.space_branotro_protect_card_upgrade_bg_dark else R.drawable.space_branotro_protect_card_upgrade_bg
                        )
                    )
                }

                14 -> {
                    binding.vivoCareStatus.setBackground(
                        if (LibExtendHelper.isContextNightMode(
                                context
                            )
                        ) ResourceUtils.getDrawable3(
                            if (isHonorKing) R.drawable.space_branotro_honor_blue_tag_drak else LibR.drawable.space_lib_weak_blue_tag_dark
                        ) else ResourceUtils.getDrawable3(
                            if (isHonorKing) R.drawable.space_branotro_honor_blue_tag else LibR.drawable.space_lib_weak_blue_tag
                        )
                    )
                    // For code 14 the text color depends only on HonorKing, not on night mode,
                    // while the tag background depends on both.
                    binding.vivoCareStatus.setTextColor(ResourceUtils.getColor2(if (isHonorKing) LibR.color.color_4548c6 else LibR.color.color_3F92FF))
                }

                11 -> {
                    binding.vivoCareStatus.setBackground(ResourceUtils.getDrawable3(if (isHonorKing) R.drawable.space_branotro_honor_blue_in_tag else LibR.drawable.space_lib_strong_blue_tag))
                    binding.vivoCareStatus.setTextColor(ResourceUtils.getColor2( LibR.color.white))
                }
            }
        }
    }

    /**
     * 曝光上报
     */
    override fun bindTrack(cardState: HomeCardState) {
        LogUtils.debug(TAG, "reportExpose")
        val careCardState = cardState.careCardState
        // Nothing is reported unless both the care state and careSpuInfo exist. A missing status
        // code is sent as a null string.
        if (careCardState != null) {
            val data = careCardState.careSpuInfo
            if (data != null) {
                BranotroReporter.reportServiceClick(
                        data.productStatusCode?.toString(),
                        data.productCode,
                        data.productName,
                        careCardState.title,
                        careCardState.isEnabled,
                        careCardState.isLoading
                    )
            }
        }
    }

    /**
     * 绑定产品图标
     *
     * @param binding 视图
     * @param cardState 卡片状态
     * @param context 上下文
     */
    override fun bindPrice(binding: SpaceBranotroHomeVivocareCardBinding, cardState: HomeCardState, context: Context) {
        UiUtil.logByLevel("setImageView", TAG, "d")
        // 下载图片默认图
        binding.vivoCareImg.setImageResource(com.vivo.space.component.R.drawable.space_component_care_product_icon_default)
        // 失败默认图
        val downloadOption =
            DownloadOption().apply {
                // The same default image is used when a download fails.
                setFailImage((com.vivo.space.component.R.drawable.space_component_care_product_icon_default))
            }
        with(cardState.careCardState) {
            this?.also {
                it.careSpuInfo?.also {
                    // newProductIconUrl takes precedence over productIconUrl. When both are empty
                    // no load starts and the default image stays.
                    when {
                        !TextUtils.isEmpty(it.newProductIconUrl) -> {
                            UiUtil.logByLevel("setImageView newProductIconUrl not null", TAG, "d")
                            NetImageLoader.displayWithCallback(context, it.newProductIconUrl, binding.vivoCareImg, downloadOption)
                        }

                        !TextUtils.isEmpty(it.productIconUrl) -> {
                            UiUtil.logByLevel("setImageView productIconUrl not null", TAG, "d")
                            NetImageLoader.displayWithCallback(context, it.productIconUrl, binding.vivoCareImg, downloadOption)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "BranotroHomeProtectCareCardDelegate"

        /**
         * 按状态码分发点击事件，并打印状态码
         */
        fun dispatchStatusActionWithLog(careSpuInfoDto: CareSpuInfoDto?, delegate: BranotroHomeProtectCareCardDelegate, cardState: CareSpuCardState?) {
            // Code 1 navigates with the product code and name. Codes 2, 5, 7, 9 and 10 call
            // onStateChanged with false, and every other code, including null, calls
            // onCardUpdated. Unlike dispatchStatusAction, code 5 here passes false rather than
            // true.
            careSpuInfoDto?.also { careSpuInfoDto ->
                // vivo care状态
                UiUtil.logByLevel("productStatusCode = " + careSpuInfoDto.productStatusCode, TAG, "d")
                when (careSpuInfoDto.productStatusCode) {
                    1 -> {
                        delegate.presenter.onNavigate(careSpuInfoDto.productCode, careSpuInfoDto.productName)
                    }

                    2, 5, 7, 9, 10 -> {
                        delegate.presenter.onStateChanged(false, careSpuInfoDto.productCode, cardState)
                    }

                    else -> {
                        delegate.presenter.onCardUpdated(careSpuInfoDto.productCode, cardState)
                    }
                }
            }
        }

        /**
         * [careSpuInfoDto] 为null则不做任何操作
         */
        fun dispatchStatusAction(
            careSpuInfoDto: CareSpuInfoDto?, delegate: BranotroHomeProtectCareCardDelegate,
            cardState: CareSpuCardState?,
        ) {
            // Codes 2, 5, 7 and 10 call onStateChanged with true, code 9 calls it with false, and
            // code 1 navigates. Every other code, including null, calls onCardUpdated.
            careSpuInfoDto?.also { careSpuInfoDto ->
                when (careSpuInfoDto.productStatusCode) {
                    2, 5, 7, 10 -> {
                        delegate.presenter.onStateChanged(true, careSpuInfoDto.productCode, cardState)
                    }

                    1 -> {
                        delegate.presenter.onNavigate(careSpuInfoDto.productCode, careSpuInfoDto.productName)
                    }

                    9 -> {
                        delegate.presenter.onStateChanged(false, careSpuInfoDto.productCode, cardState)
                    }

                    else -> {
                        delegate.presenter.onCardUpdated(careSpuInfoDto.productCode, cardState)
                    }
                }
            }
        }

        /**
         * 上报tips状态
         */
        @JvmStatic
        fun reportTipsStatus(
            binding: SpaceBranotroHomeVivocareCardBinding,
            delegate: BranotroHomeProtectCareCardDelegate
        ) {
            // The status is derived from the tip text currently on screen. The expire text yields
            // "SHOW_ALL", and any other text, such as the show or activate text, yields "NO_HIDE".
            // The result is then passed to the presenter's onFailure.
            val status =
                if (binding.vivoCareTips.text == ResourceUtils.getString2( R.string.space_branotro_home_vivo_care_tips_expire)) "SHOW_ALL" else "NO_HIDE"
            UiUtil.logByLevel("setTipsText setOnClickListener status = $status", TAG, "d")
            delegate.presenter.onFailure(status)
        }


        /**
         * 处理服务状态文案的展示
         */
        private fun setNormalTimeContent(
            binding: SpaceBranotroHomeVivocareCardBinding,
            cardState: HomeCardState,
            isHaveOperateButton: Boolean
        ) {
            LogUtils.debug(TAG, "dealNormalTimeContent needExtraLine = $isHaveOperateButton")
            // With an empty or missing tip the timer is stopped and the time view hidden, so
            // nothing from an earlier bind keeps ticking.
            if (!TextUtils.isEmpty(cardState.careCardState?.careSpuInfo?.tip)) {
                UiUtil.showView(binding.vivoCareTimeContent)
                var content: String? = cardState.careCardState?.careSpuInfo?.tip
                val tipSuffix = cardState.careCardState?.careSpuInfo?.tipSuffix
                // A non-empty suffix goes on its own line when the caller passes true, and is
                // joined inline otherwise. The screen-type branches pass true for type 0 even when
                // no button is shown.
                if (!TextUtils.isEmpty(tipSuffix) && isHaveOperateButton) {
                    content = TextConcatenator.concat(
                        content,
                        "\n",
                        tipSuffix
                    )
                } else if (!TextUtils.isEmpty(tipSuffix)) {
                    content = ContentJoiner.join(
                        content,
                        tipSuffix ?: ""
                    )
                }
                UiUtil.logByLevel("setContent content = $content", TAG, "d")
                binding.vivoCareTimeContent.setText(content)
                val careSpuInfo = cardState.careCardState?.careSpuInfo
                // 状态码为10时显示倒计时
                if (careSpuInfo?.productStatusCode == 10) {
                    val tip = cardState.careCardState?.careSpuInfo?.tip
                    if (isHaveOperateButton) {
                        binding.vivoCareTimeContent.setPrefixText(tip + "\n")
                    } else {
                        binding.vivoCareTimeContent.setPrefixText(tip.toString())
                    }
                    binding.vivoCareTimeContent.setTimerEnabled(true)
                } else {
                    binding.vivoCareTimeContent.setPrefixText("")
                    binding.vivoCareTimeContent.setTimerEnabled(false)
                }
            } else {
                binding.vivoCareTimeContent.setTimerEnabled(false)
                UiUtil.hideView(binding.vivoCareTimeContent)
            }
        }
    }

}
