/*
 * Renders one warranty-registration card in a multitype RecyclerView list and routes its taps to
 * reporting, clipboard or callback actions. onBindViewHolder reads a CardState and takes one of
 * three identifier paths: a local device with its identifier loaded, a local device still waiting
 * for it, or a non-local device that either shows the stored hintText or prompts first. It then
 * sets the protection-time text and status, fills up to four shortcut icons, picks a background
 * animation from exposeAnimType and applies day or night backgrounds. The companion handlers
 * receive the delegate and binding explicitly and use its context, isTablet and listener, so they
 * only behave fully after onBindViewHolder has run at least once.
 */
package com.vivo.space.branotro.ui.delegate.home

import app.util3.DeviceInfoManager
import com.vivo.space.lib.utils.LibExtendHelper
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.branotro.R
import com.vivo.space.branotro.databinding.SpaceBranotroHomeRegisterHonorCardBinding
import com.vivo.space.branotro.imageloader.BranotroGlideOption
import com.vivo.space.branotro.utils.BranotroManager
import com.vivo.space.ewarranty.utils.UiUtil
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.utils.CommonStartHelper
import app.anim.TouchFeedbackUtils
import bridge.BridgeCenter
import app.branotro.card.CardState
import app.branotro.card.OnCardStateCallback
import app.device.DeviceIdProvider
import app.device.SystemInfoUtils
import app.image.ForumImageLoader
import app.selnemex.BranotroReporter
import app.dimen.ResourceUtils
import app.symbol.SymbolConfig
import app.symbol.SymbolUtils
import org.libpag.PAGFile

/**
 * Stateful delegate: one instance binds many card items, so context, isTablet and animOnce hold
 * the values of the most recent bind, and listener receives onShow or onHide from the card taps.
 */
class BranotroHonorHomeRegisterCardDelegate(
    private val listener: OnCardStateCallback
) : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

    /**
     * Set once the START_ANIM fade has started or an INTERRUPT_ANIM item is bound; nothing resets
     * it, so the fade plays at most once per delegate instance even if several items request it.
     */
    private var animOnce = false
    /**
     * Taken from the bound item view on each bind; stays null until the first onBindViewHolder,
     * and while null the clipboard copy, icon click wiring and context-dependent styling are
     * skipped.
     */
    private var context: Context? = null
    /**
     * Recomputed on every bind and passed as the last argument of each report call, so a handler
     * fired from an older card reports the value of the latest bind.
     */
    private var isTablet = false

    /**
     * Static click handlers; each takes the delegate instance so it can reach its private helpers,
     * listener and isTablet. Click reports pass true as the third report argument, while the icon
     * exposure loop in onBindViewHolder passes false.
     */
    companion object {
        /** 点击运营位 */
        @JvmStatic
        fun openLinkAndTrack(
            context: Context,
            url: String?,
            iconName: String?,
            source: String?,
            iseLocalDevice: Boolean,
            delegate: BranotroHonorHomeRegisterCardDelegate
        ) {
            BridgeCenter.getBridge()
            // Opens url through the forward-type dispatcher with no extra argument, then reports
            // the icon name and source together with the block's local-device flag.
            CommonStartHelper.startByForwardType(context, url, null)
            BranotroReporter.reportCardIconExpose(
                iconName, source, true, iseLocalDevice, "", delegate.isTablet
            )
        }

        /** 点击获取无法识别的imei */
        @JvmStatic
        fun onNonLocalCodeRetry(
            cardData: CardState,
            delegate: BranotroHonorHomeRegisterCardDelegate,
            binding: SpaceBranotroHomeRegisterHonorCardBinding
        ) {
            // Persists a per-identifier flag whose key is the fixed prefix plus hintText, so for
            // hintText "A1" the key is EW_NON_LOCAL_DEVICE_CODEA1. Once true, later binds of a
            // non-local card with that hintText go straight to showNonLocalCode instead of the
            // prompt.
            CachePreferences.getInstance()
                .putBoolean("EW_NON_LOCAL_DEVICE_CODE" + cardData.hintText, true)
            // Card-level reports leave the icon name empty, use subtitle as the source and
            // isVisible as the local-device flag.
            BranotroReporter.reportCardIconExpose(
                "", cardData.subtitle, true, cardData.isVisible, "", delegate.isTablet
            )
            // Updates the already bound views in place, without waiting for a rebind.
            delegate.showNonLocalCode(cardData, binding)
        }

        /** 复制验证码 */
        @JvmStatic
        fun onCopyVerifyCodeClick(
            delegate: BranotroHonorHomeRegisterCardDelegate,
            cardData: CardState
        ) {
            // For non-local cards errorText carries the verification code shown after the prompt
            // prefix; copyToClipboard ignores it if empty.
            delegate.copyToClipboard(cardData.errorText)
            BranotroReporter.reportCardIconExpose(
                "", cardData.subtitle, true, cardData.isVisible, "", delegate.isTablet
            )
        }

        /** 上报点击并通知回调 */
        @JvmStatic
        fun onListenerRefreshRetry(
            delegate: BranotroHonorHomeRegisterCardDelegate,
            cardData: CardState
        ) {
            BranotroReporter.reportCardIconExpose(
                "", cardData.subtitle, true, cardData.isVisible, "", delegate.isTablet
            )
            // Hands the request back to the owner through onHide; nothing here changes the views.
            delegate.listener.onHide()
        }

        /** 复制默认验证码 */
        @JvmStatic
        fun onCopyDefaultCodeClick(
            delegate: BranotroHonorHomeRegisterCardDelegate,
            cardData: CardState
        ) {
            // Copies the code from BranotroManager, the same value the local loaded branch
            // displays.
            delegate.copyToClipboard(BranotroManager.getInstance().getVerifyCode())
            BranotroReporter.reportCardIconExpose(
                "", cardData.subtitle, true, cardData.isVisible, "", delegate.isTablet
            )
        }

        /** 卡片点击回调 */
        @JvmStatic
        fun onCardCallbackRetry(delegate: BranotroHonorHomeRegisterCardDelegate) {
            // Taps on the card body only notify onShow.
            delegate.listener.onShow()
        }

        /** 点击显示无法识别的imei */
        @JvmStatic
        fun onNonLocalCodeConfirmed(
            cardData: CardState,
            delegate: BranotroHonorHomeRegisterCardDelegate,
            binding: SpaceBranotroHomeRegisterHonorCardBinding
        ) {
            // Same steps as onNonLocalCodeRetry: store the flag, report, reveal the identifier.
            // This variant is attached to the image button, the retry variant to the prompt text.
            CachePreferences.getInstance()
                .putBoolean("EW_NON_LOCAL_DEVICE_CODE" + cardData.hintText, true)
            BranotroReporter.reportCardIconExpose(
                "", cardData.subtitle, true, cardData.isVisible, "", delegate.isTablet
            )
            delegate.showNonLocalCode(cardData, binding)
        }

        /** 复制设备标识 */
        @JvmStatic
        fun onCopyImeiClick(delegate: BranotroHonorHomeRegisterCardDelegate, cardData: CardState) {
            // hintText is the identifier shown by showNonLocalCode, so the copied value matches
            // what the non-local card displays, without its label prefix.
            delegate.copyToClipboard(cardData.hintText)
            BranotroReporter.reportCardIconExpose(
                "", cardData.subtitle, true, cardData.isVisible, "", delegate.isTablet
            )
        }

        /** 上报点击并通知回调 */
        @JvmStatic
        fun onListenerRefreshClick(
            delegate: BranotroHonorHomeRegisterCardDelegate,
            cardData: CardState
        ) {
            BranotroReporter.reportCardIconExpose(
                "", cardData.subtitle, true, cardData.isVisible, "", delegate.isTablet
            )
            // Attached to the prompt text of a local card whose identifier is not loaded; notifies
            // onHide, as onListenerRefreshRetry does for the image.
            delegate.listener.onHide()
        }

        /** 复制文本 */
        @JvmStatic
        fun onCopyTextClick(
            delegate: BranotroHonorHomeRegisterCardDelegate,
            text: String,
            cardData: CardState
        ) {
            // Used by the local loaded branch, which passes the identifier it computed rather than
            // a field of cardData.
            delegate.copyToClipboard(text)
            BranotroReporter.reportCardIconExpose(
                "", cardData.subtitle, true, cardData.isVisible, "", delegate.isTablet
            )
        }

        /** 保修详情点击回调 */
        @JvmStatic
        fun onCardCallbackClick(delegate: BranotroHonorHomeRegisterCardDelegate) {
            // Warranty detail taps notify onShow, the same as taps on the card body.
            delegate.listener.onShow()
        }
    }

    /**
     * Binds the generated view binding once per inflated view, so rebinding a recycled holder
     * reuses the same view references.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: SpaceBranotroHomeRegisterHonorCardBinding =
            SpaceBranotroHomeRegisterHonorCardBinding.bind(itemView)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        // Inflates with attachToRoot false so RecyclerView attaches the view itself while parent
        // still supplies the layout params.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.space_branotro_home_register_honor_card, parent, false)
        return ViewHolder(view)
    }

    /** 复制文本到剪切板 */
    private fun copyToClipboard(text: String?) {
        // Null or empty input is ignored before any work, so there is no empty clip and no toast.
        if (TextUtils.isEmpty(text)) return
        var copyText = text.toString()
        val regex = "<img (.*?)>"
        // Removes each <img ...> tag with a non-greedy match; for example "123<img src=x>456"
        // becomes "123456", and text made only of tags ends up empty.
        copyText = Regex(regex).replace(copyText, "")

        // Checked again because stripping tags can leave nothing to copy.
        if (TextUtils.isEmpty(copyText)) return
        context?.let { context ->
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip has no label; the toast confirms the copy, and both only happen when
            // context is set.
            val clip = ClipData.newPlainText(null, copyText)
            clipboard.setPrimaryClip(clip)
            UiUtil.showToast(context, ResourceUtils.getString2(R.string.space_branotro_msg_copy_tips))
        }
    }

    /** 设置快捷图标点击事件 */
    private fun bindIconClickListener(
        url: String?,
        layout: SpaceConstraintLayout,
        iconName: String?,
        source: String?,
        iseLocalDevice: Boolean
    ) {
        UiUtil.logByLevel(
            "setIconClickListener  iconName = $iconName   source = $source",
            "BranotroHonorHomeRegisterCardDelegate",
            ""
        )
        // The listener is only installed when context is non-null; it captures url, name, source
        // and flag for this bind, and a later bind of the same layout replaces it.
        context?.let { context ->
            layout.setOnClickListener {
                openLinkAndTrack(
                    context, url, iconName,
                    source, iseLocalDevice, this
                )
            }
        }
    }

    /** 显示无法识别的imei码*/
    private fun showNonLocalCode(
        cardData: CardState,
        binding: SpaceBranotroHomeRegisterHonorCardBinding
    ) {
        UiUtil.logByLevel("showNonLocalCode", "BranotroHonorHomeRegisterCardDelegate", "")

        // Reveals the identifier row with its copy button and hides the get-identifier image, the
        // state after the user has asked to see it.
        binding.imei.visibility = View.VISIBLE
        binding.imeiImg.visibility = View.GONE
        binding.imeiCopy.visibility = View.VISIBLE
        // Without a verification code the code row is hidden and the identifier row gets bottom
        // margin dp78; with a code both rows show and the margin is dp98.
        if (TextUtils.isEmpty(cardData.errorText)) {
            binding.verifyCode.visibility = View.GONE
            binding.verifyCodeCopy.visibility = View.GONE
            context?.let {
                // Casts the current params to MarginLayoutParams and reassigns them so the view
                // lays out again with the new bottom margin.
                val params = binding.imei.layoutParams as ViewGroup.MarginLayoutParams
                val marginBottom =
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp78, it)
                params.bottomMargin = marginBottom
                binding.imei.layoutParams = params
            }
        } else {
            binding.verifyCode.visibility = View.VISIBLE
            binding.verifyCodeCopy.visibility = View.VISIBLE
            // Prefix string followed directly by errorText, with no separator added here.
            binding.verifyCode.text = "${
                ResourceUtils.getString2(R.string.space_branotro_click_get_verify_code)
            }${
                cardData.errorText
            }"

            context?.let {
                val params = binding.imei.layoutParams as ViewGroup.MarginLayoutParams
                val marginBottom =
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp98, it)
                params.bottomMargin = marginBottom
                binding.imei.layoutParams = params
            }
        }

        // bannerText "tablet" switches the label to serial number; any other value, including
        // null, keeps the IMEI label.
        binding.imei.text =
            if (cardData.bannerText == "tablet")
                "${ResourceUtils.getString2(R.string.space_branotro_phone_sn)}${cardData.hintText}"
            else
                "${
                    ResourceUtils.getString2(R.string.space_branotro_phone_imei)
                }${cardData.hintText}"

        binding.imei.setShadowEnabled(false)
        // Copy buttons are rebound on each call, so they point at the cardData passed to this
        // call.
        binding.imeiCopy.setOnClickListener {
            onCopyImeiClick(this, cardData)
        }
        binding.verifyCodeCopy.setOnClickListener {
            onCopyVerifyCodeClick(this, cardData)
        }
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        item: Any
    ) {
        // Unchecked casts: an item that is not a CardState, or a holder of another type, throws
        // ClassCastException.
        val holder = viewHolder as ViewHolder
        val cardData = item as CardState
        val contentView = holder.itemView
        // Stored for the helpers and companion handlers that run later from click listeners.
        context = contentView.context
        val binding = holder.binding

        // For a local card the device itself decides; for any other card only bannerText "tablet"
        // counts.
        isTablet = if (cardData.isVisible) {
            SystemInfoUtils.isTabletDevice()
        } else {
            cardData.bannerText == "tablet"
        }

        UiUtil.logByLevel("onBindViewHolder", "BranotroHonorHomeRegisterCardDelegate", "")
        // Adds press feedback to the get-identifier image on each bind.
        TouchFeedbackUtils.attachTouchFeedbackDefault(0.0f, arrayOf<View>(binding.imeiImg), 15)

        if (cardData.isVisible) {
            //本地查询
            UiUtil.logByLevel(
                "dealLocalImei imeiShow = ${cardData.isLoaded}",
                "BranotroHonorHomeRegisterCardDelegate",
                ""
            )
            // Loaded: show the identifier and verification code rows with copy buttons and hide
            // the get-identifier image.
            if (cardData.isLoaded) {
                binding.verifyCode.visibility = View.VISIBLE
                binding.verifyCodeCopy.visibility = View.VISIBLE
                binding.imei.visibility = View.VISIBLE
                binding.imeiCopy.visibility = View.VISIBLE
                binding.imeiImg.visibility = View.GONE
                // 本地设备
                val imei =
                    if (SystemInfoUtils.isTabletDevice()) {
                        // Tablets show the vendor serial number and phones the identifier from
                        // DeviceIdProvider; the label below is chosen by the same tablet check.
                        SystemInfoUtils.getVendorSerialNo()
                    } else {
                        DeviceInfoManager.getInstance()
                        DeviceIdProvider.getIdentifier(BaseApplication.getInstance())
                    }
                binding.imei.text =
                    if (SystemInfoUtils.isTabletDevice())
                        "${ResourceUtils.getString2(R.string.space_branotro_phone_sn)}${imei}"
                    else
                        "${
                            ResourceUtils.getString2(R.string.space_branotro_phone_imei)
                        }${imei}"
                // The verification code here comes from BranotroManager, not from cardData.
                binding.verifyCode.text =
                    "${
                        ResourceUtils.getString2(R.string.space_branotro_click_get_verify_code)
                    }${
                        BranotroManager.getInstance().getVerifyCode()
                    }"
                binding.verifyCode.setShadowEnabled(false)
                // Copies the computed identifier, without the label prefix.
                binding.imeiCopy.setOnClickListener {
                    onCopyTextClick(this, imei, cardData)
                }
                binding.verifyCodeCopy.setOnClickListener {
                    onCopyDefaultCodeClick(this, cardData)
                }
                // Clears any listener left on this recycled view by the not-loaded branch, so the
                // code row is no longer tappable.
                binding.verifyCode.setOnClickListener(null)
            } else {
                UiUtil.logByLevel(
                    "onBindViewHolder  imei hide",
                    "BranotroHonorHomeRegisterCardDelegate",
                    ""
                )
                // Not loaded yet: only the prompt text and the get-identifier image stay visible,
                // and both forward to onHide.
                binding.verifyCode.setVisibility(View.VISIBLE)
                binding.imeiImg.setVisibility(View.VISIBLE)
                binding.verifyCodeCopy.setVisibility(View.GONE)
                binding.imei.setVisibility(View.GONE)
                binding.imeiCopy.setVisibility(View.GONE)
                binding.imeiImg.setImageResource(R.drawable.space_branotro_home_card_imei_get)
                binding.verifyCode.text =
                    ResourceUtils.getString2(R.string.space_branotro_click_get_imei_verify_code)
                binding.imeiImg.setOnClickListener {
                    onListenerRefreshRetry(this, cardData)
                }
                binding.verifyCode.setShadowEnabled(true)
                binding.verifyCode.setOnClickListener {
                    onListenerRefreshClick(this, cardData)
                }
            }

        } else {
            // A tablet banner or a stored flag for this hintText shows the identifier at once;
            // otherwise the prompt stays until the user taps.
            if ((cardData.bannerText == "tablet") ||
                CachePreferences.getInstance()
                    .getBoolean("EW_NON_LOCAL_DEVICE_CODE" + cardData.hintText, false)
            ) {
                // 不可识别的imei或是平板
                showNonLocalCode(cardData, binding)
            } else {
                // 获取验证码
                binding.verifyCodeCopy.visibility = View.GONE
                binding.imeiCopy.visibility = View.GONE
                binding.imei.visibility = View.GONE
                // Prompt state: only the text and the image remain, with the identifier and both
                // copy controls hidden.
                binding.verifyCode.visibility = View.VISIBLE
                binding.imeiImg.visibility = View.VISIBLE

                // The prompt wording depends on whether errorText holds a verification code that
                // will be revealed together with the identifier.
                if (TextUtils.isEmpty(cardData.errorText)) {
                    binding.verifyCode.text =
                        ResourceUtils.getString2(R.string.space_branotro_branotro_list_page_click_get_imei)
                } else {
                    binding.verifyCode.text =
                        ResourceUtils.getString2(R.string.space_branotro_click_get_imei_verify_code)
                }

                // Both taps store the flag, report and switch this same binding to
                // showNonLocalCode.
                binding.imeiImg.setOnClickListener {
                    onNonLocalCodeConfirmed(cardData, this, binding)
                }
                binding.verifyCode.setShadowEnabled(true)
                binding.verifyCode.setOnClickListener {
                    onNonLocalCodeRetry(cardData, this, binding)
                }
            }
        }

        val isDue = cardData.isRefreshing
        // priceText is the format argument of the protection-time string, and isRefreshing picks
        // the expired wording.
        val price = cardData.priceText
        UiUtil.logByLevel("setBranotroExpireTime isDue = $isDue$price",
            "BranotroHonorHomeRegisterCardDelegate", "")
        // Both rows start visible; protectTime is hidden again below when priceText is empty.
        binding.protectTime.visibility = View.VISIBLE
        binding.warrantyDetail.visibility = View.VISIBLE
        // 设置我的保修详情箭头
        val symbol = SymbolConfig().apply {
            // Symbol glyph for the detail arrow, built with the sp10 size, weight and colours set
            // in the apply block below.
            symbolUnicode = ResourceUtils.getString2(LibR.string.space_lib_sym_code_103528)
        }
        val symbolSize =
            ResourceUtils.getDimensionPixelSize(LibR.dimen.sp10, this.context)
        // When context is non-null, the styling block below replaces this end drawable with the
        // arrow drawable resource.
        binding.warrantyDetail.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            SymbolUtils.getFontSymbolDrawable(
                context,
                symbol.apply {
                        fontSize = symbolSize.toFloat()
                        weight = BaseApplication.getInstance().resources
                            .getInteger(LibR.integer.space_lib_sym_weight_500)
                        val light = BaseApplication.getInstance().resources
                            .getColor(LibR.color.color_ccffffff)
                        val dark = BaseApplication.getInstance().resources
                            .getColor(LibR.color.color_ccffffff)
                        lightColor = light
                        darkColor = dark
                        lightShade = R.drawable.space_branotro_detail_arraw
                        darkShade = R.drawable.space_branotro_detail_arraw
                    }
            ),
            null
        )

        context?.let { context ->
            if (!TextUtils.isEmpty(price)) {
                // priceText fills the expired or the estimated-due string depending on
                // isRefreshing.
                if (isDue) {
                    UiUtil.logByLevel("setBranotroExpireTime due",
                        "BranotroHonorHomeRegisterCardDelegate", "")
                    binding.protectTime.text =
                        context.resources.getString(
                            R.string.space_branotro_warranty_is_expired,
                            price
                        )
                } else {
                    UiUtil.logByLevel("setBranotroExpireTime not due ",
                        "BranotroHonorHomeRegisterCardDelegate", "")
                    binding.protectTime.text =
                        context.resources.getString(
                            R.string.space_branotro_warranty_estimate_duetime,
                            price
                        )
                }
            } else {
                // No priceText means no protection line at all, whatever isRefreshing is.
                binding.protectTime.visibility = View.GONE
            }
            // Text colours here are fixed resources, set without checking night mode.
            binding.title.setTextColor(ResourceUtils.getColor2(LibR.color.black))
            binding.status.setTextColor(ResourceUtils.getColor2(LibR.color.white))
            binding.status.background = ResourceUtils.getDrawable3(
                R.drawable.space_branotro_honor_register_card_bg
            )
            binding.protectTime.setTextColor(ResourceUtils.getColor2(LibR.color.black))
            binding.warrantyDetail.setTextColor(ResourceUtils.getColor2(LibR.color.black))
            binding.warrantyDetail.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ResourceUtils.getDrawable3(R.drawable.space_branotro_honor_detail_arraw),
                null
            )
            binding.imei.setTextColor(ResourceUtils.getColor2(LibR.color.black))
            binding.verifyCode.setTextColor(ResourceUtils.getColor2(LibR.color.black))
            binding.imeiCopy.setTextColor(ResourceUtils.getColor2(LibR.color.black))
            binding.verifyCodeCopy.setTextColor(ResourceUtils.getColor2(LibR.color.black))

            // Hidden here, and none of the animation branches below makes it visible again.
            binding.cardBg.visibility = View.GONE

            // Status text follows the same isRefreshing flag as the protection line.
            if (isDue) {
                binding.status.text =
                    ResourceUtils.getString2(R.string.space_branotro_exchange_code_over_time)
            } else {
                binding.status.text =
                    ResourceUtils.getString2(R.string.space_branotro_card_in_protect)
            }
        }

        // 添加快捷图标展示
        val blockListHolder = cardData.cardData
        // subtitle is also the report source for icon exposures and clicks.
        val source = cardData.subtitle
        val iconLayout = binding.iconLayout

        // Hidden by default so a recycled holder does not keep icons from an earlier item.
        iconLayout.visibility = View.GONE
        context?.let { context ->
            blockListHolder?.blocks?.let { tempBlocks ->
                val index = tempBlocks.size
                val iconOne = binding.iconOne
                val iconTwo = binding.iconTwo
                val iconThree = binding.iconThree
                val iconFour = binding.iconFour

                val nameOne = binding.nameOne
                val nameTwo = binding.nameTwo
                val nameThree = binding.nameThree
                val nameFour = binding.nameFour

                // There are four fixed slots, so fewer than four blocks never show the row.
                if (index >= 4) {
                    // Keeps only blocks with registerIconUrl, jumpUrl and name all non-empty; for
                    // example, 5 blocks with one missing jumpUrl leave 4 and the row shows.
                    val finalList = tempBlocks.filter { block ->
                        block.run {
                            !TextUtils.isEmpty(registerIconUrl)
                                    && !TextUtils.isEmpty(jumpUrl)
                                    && !TextUtils.isEmpty(name)
                        }
                    }
                    if (finalList.size < 4) {
                        UiUtil.logByLevel("setIconLayout finalList.size < 4 ",
                            "BranotroHonorHomeRegisterCardDelegate", "")
                        // Leaves the inner let, so the background, divider and name colours below
                        // are also skipped and the row stays hidden.
                        return@let
                    }
                    UiUtil.logByLevel("setIconLayout visibility",
                        "BranotroHonorHomeRegisterCardDelegate", "")
                    iconLayout.visibility = View.VISIBLE

                    // Each filtered block is reported as exposed, including any beyond the fourth,
                    // though only indexes 0 to 3 get a slot.
                    finalList.forEachIndexed { index, block ->
                        BranotroReporter.reportCardIconExpose(
                            block.name, source, false, block.isLocalDevice, "", isTablet
                        )
                        // Slots show unregisterIconUrl with the transparent preload option.
                        val iconUrl = block.unregisterIconUrl
                        // Index maps to slot in order: 0 to the first, 1 to the second, 2 to the
                        // third, 3 to the fourth; each sets the name, loads the image and binds
                        // that slot layout's click.
                        when (index) {
                            0 -> {
                                nameOne.text = block.name
                                ForumImageLoader.getInstance().displayImage(
                                    context, iconUrl, iconOne,
                                    BranotroGlideOption.OPTION.BRANOTRO_PRELOAD_IMAGE_TRANSPARENT_OPTIONS
                                )
                                bindIconClickListener(
                                    block.jumpUrl, binding.oneIconLayout, block.name,
                                    source, block.isLocalDevice
                                )
                            }

                            1 -> {
                                nameTwo.text = block.name
                                ForumImageLoader.getInstance().displayImage(
                                    context, iconUrl, iconTwo,
                                    BranotroGlideOption.OPTION.BRANOTRO_PRELOAD_IMAGE_TRANSPARENT_OPTIONS
                                )
                                bindIconClickListener(
                                    block.jumpUrl, binding.twoIconLayout, block.name,
                                    source, block.isLocalDevice
                                )
                            }

                            2 -> {
                                nameThree.text = block.name
                                ForumImageLoader.getInstance().displayImage(
                                    context, iconUrl, iconThree,
                                    BranotroGlideOption.OPTION.BRANOTRO_PRELOAD_IMAGE_TRANSPARENT_OPTIONS
                                )
                                bindIconClickListener(
                                    block.jumpUrl, binding.threeIconLayout, block.name,
                                    source, block.isLocalDevice
                                )
                            }

                            3 -> {
                                nameFour.text = block.name
                                ForumImageLoader.getInstance().displayImage(
                                    context, iconUrl, iconFour,
                                    BranotroGlideOption.OPTION.BRANOTRO_PRELOAD_IMAGE_TRANSPARENT_OPTIONS
                                )
                                bindIconClickListener(
                                    block.jumpUrl, binding.fourIconLayout, block.name,
                                    source, block.isLocalDevice
                                )
                            }
                        }
                    }
                }
                // Reached when the row is shown and also when there are fewer than four blocks, in
                // which case only the hidden row is styled.
                iconLayout.background =
                    ResourceUtils.getDrawable3(R.drawable.space_branotro_honor_card_icon_bg)
                binding.divideOne.setBackgroundColor(
                    ResourceUtils.getColor2(LibR.color.color_0d000000)
                )
                binding.divideTwo.setBackgroundColor(
                    ResourceUtils.getColor2(LibR.color.color_0d000000)
                )
                binding.divideThree.setBackgroundColor(
                    ResourceUtils.getColor2(LibR.color.color_0d000000)
                )

                nameOne.setTextColor(ResourceUtils.getColor2(LibR.color.color_ff666666))
                nameTwo.setTextColor(ResourceUtils.getColor2(LibR.color.color_ff666666))
                nameThree.setTextColor(ResourceUtils.getColor2(LibR.color.color_ff666666))
                nameFour.setTextColor(ResourceUtils.getColor2(LibR.color.color_ff666666))
            }
        }

        // 设置点击事件
        binding.ewCardLayout.setOnClickListener {
            // Both the card body and warranty detail notify listener.onShow.
            onCardCallbackRetry(this)
        }
        binding.warrantyDetail.setOnClickListener {
            onCardCallbackClick(this)
        }

        // exposeAnimType selects the background state; START_ANIM, BEFORE_ANIM and INTERRUPT_ANIM
        // are handled, and any other value, including null, plays the looping background directly.
        val showAnim = cardData.exposeAnimType
        UiUtil.logByLevel("showCardAnim  showAnim = $showAnim   animOnce = $animOnce",
            "BranotroHonorHomeRegisterCardDelegate", "")
        // Reset before the when: the card image is set and the night cover, animation view and
        // cover view are hidden, so each branch starts from a known state on a recycled holder.
        binding.cardBg.setImageResource(R.drawable.space_branotro_anim_kings_card)
        binding.cardNightCover.visibility = View.GONE
        binding.animView.visibility = View.GONE
        binding.animCoverView.visibility = View.GONE

        when (showAnim) {
            "START_ANIM" -> {
                // Only the first START_ANIM bind per delegate runs the fade; later ones keep the
                // reset state.
                if (!animOnce) {
                    // A light cover chosen by night mode sits over the card until the fade ends.
                    binding.cardNightCover.visibility = View.VISIBLE
                    context?.let {
                        binding.cardNightCover.setImageResource(
                            if (LibExtendHelper.isContextNightMode(it))
                                R.drawable.space_branotro_honor_anim_light_cover_dark
                            else
                                R.drawable.space_branotro_honor_anim_light_cover
                        )
                    } ?: binding.cardNightCover.setImageResource(
                        R.drawable.space_branotro_honor_anim_light_cover
                    )

                    binding.animView.visibility = View.VISIBLE
                    binding.animCoverView.visibility = View.GONE
                    // Set before loading, so a failed load is not retried on the next bind.
                    animOnce = true
                    try {
                        // Loads the background from the app assets; a null result skips the
                        // animation and leaves the cover visible.
                        val pag = PAGFile.Load(context?.assets, "ew_background.pag")
                        if (pag != null) {
                            binding.cardPagBg.setComposition(pag)
                            binding.cardPagBg.setRepeatCount(-1)
                            binding.cardPagBg.play()
                            binding.cardPagBgLayout.visibility = View.VISIBLE
                            binding.cardPagBg.alpha = 0f
                            // Fades the looping background in over 1000 ms with an ease-in-out
                            // curve, then hides the cover in the end action.
                            binding.cardPagBg.animate().alpha(1f).setDuration(1000).setInterpolator(
                                PathInterpolator(0.42f, 0f, 0.58f, 1f)
                            ).withEndAction {
                                // 背景动画淡入结束后隐藏遮罩
                                binding.cardNightCover.visibility = View.GONE
                            }.start()
                        }
                    } catch (e: Exception) {
                        // A load or playback exception is only logged.
                        UiUtil.logByLevel("Load Pag error = ${e.message}",
                            "BranotroHonorHomeRegisterCardDelegate", "")
                    }
                }
            }
            "BEFORE_ANIM" -> {
                // Before the animation: a static top background covers the card and the card image
                // is hidden.
                binding.animCoverView.visibility = View.VISIBLE
                binding.animCoverView.background =
                    context?.getDrawable(
                        if (LibExtendHelper.isContextNightMode(context))
                            LibR.color.black
                        else
                            LibR.color.color_ededed
                    )
                binding.cardBg.visibility = View.GONE
                // This last assignment decides the cover background: dark or light top drawable by
                // night mode, light when context is null.
                context?.let {
                    binding.animCoverView.background =
                        ResourceUtils.getDrawable3(
                            if (LibExtendHelper.isContextNightMode(it))
                                R.drawable.space_branotro_honor_register_top_bg_drak
                            else
                                R.drawable.space_branotro_honor_register_top_bg
                        )
                } ?: binding.animCoverView.setBackground(
                    ResourceUtils.getDrawable3(R.drawable.space_branotro_honor_register_top_bg)
                )
            }
            "INTERRUPT_ANIM" -> {
                // Hides the cover and marks the animation as done, so a later START_ANIM item will
                // not fade in.
                binding.animCoverView.visibility = View.GONE
                animOnce = true
            }
            else -> {
                // Default: the looping background starts at once with no fade and no cover.
                binding.cardBg.visibility = View.GONE
                try {
                    val pag = PAGFile.Load(context?.assets, "ew_background.pag")
                    if (pag != null) {
                        binding.cardPagBg.setComposition(pag)
                        binding.cardPagBg.setRepeatCount(-1)
                        binding.cardPagBg.play()
                    }
                } catch (e: Exception) {
                    UiUtil.logByLevel("Load Pag error = ${e.message}",
                        "BranotroHonorHomeRegisterCardDelegate", "")
                }
                // The layout is shown even when loading failed.
                binding.cardPagBgLayout.visibility = View.VISIBLE
            }
        }

        // 我的保修详情
        binding.ewCardBottomLayout.visibility = View.VISIBLE
        // Logo background follows night mode, falling back to the light drawable when context is
        // null.
        val logoBg =
            context?.let {
                if (LibExtendHelper.isContextNightMode(it))
                    R.drawable.space_branotro_honor_home_register_logo_drak_bg
                else
                    R.drawable.space_branotro_honor_home_register_logo_bg
            } ?: R.drawable.space_branotro_honor_home_register_logo_bg
        binding.ewCardBottomLogo.background = ResourceUtils.getDrawable3(logoBg)
        // Top and bottom card backgrounds use the same night-mode choice, with light fallbacks
        // when context is null.
        context?.let {
            binding.ewCardLayout.background =
                ResourceUtils.getDrawable3(
                    if (LibExtendHelper.isContextNightMode(it))
                        R.drawable.space_branotro_honor_register_top_bg_drak
                    else
                        R.drawable.space_branotro_honor_register_top_bg
                )
        } ?: binding.ewCardLayout.setBackground(
            ResourceUtils.getDrawable3(R.drawable.space_branotro_honor_register_top_bg)
        )
        context?.let {
            binding.ewCardBottomLayout.background =
                ResourceUtils.getDrawable3(
                    if (LibExtendHelper.isContextNightMode(it))
                        R.drawable.space_branotro_honor_register_bg_drak
                    else
                        R.drawable.space_branotro_honor_register_bg
                )
        } ?: binding.ewCardBottomLayout.setBackground(
            ResourceUtils.getDrawable3(R.drawable.space_branotro_honor_register_bg)
        )
    }
}
