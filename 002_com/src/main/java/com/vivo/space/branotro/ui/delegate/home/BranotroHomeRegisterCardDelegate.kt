/*
 * Binds a home-screen warranty card item for a MultiType RecyclerView list. onBindViewHolder
 * chooses how the code area looks from isRegistered, isLoaded, bannerText and a stored reveal
 * flag, then fills the expiry text, rights icons, service icons, root click targets and the entry
 * animation, in that order. The delegate keeps mutable state across binds: the last bound Context,
 * whether the start animation has run, and the tablet flag. The helpers and the static click
 * handlers in the companion all read that state, so onBindViewHolder sets context and isTablet
 * before anything else. Clicks call the OnCardStateCallback, copy text to the clipboard, open a
 * URL or show a privilege bottom sheet; the copy, icon, privilege and reveal handlers also report
 * through BranotroReporter.
 */
package com.vivo.space.branotro.ui.delegate.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.component.branotro.CardIdentifierDto
import com.vivo.space.component.branotro.CardIdentifierRight
import com.vivo.space.branotro.R
import com.vivo.space.branotro.activity.IdentityPrivilegeBottomSheetDialog
import com.vivo.space.branotro.data.uibean.Block
import com.vivo.space.branotro.databinding.SpaceBranotroHomeRegisterCardBinding
import com.vivo.space.branotro.imageloader.BranotroGlideOption
import com.vivo.space.branotro.utils.BranotroManager
import com.vivo.space.ewarranty.utils.UiUtil
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils as LibLogUtils
import com.vivo.space.lib.utils.NightModeUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.utils.CommonStartHelper
import app.util.AppUtils
import app.device.SystemInfoUtils
import app.device.DeviceIdProvider
import app.anim.TouchFeedbackUtils
import app.branotro.card.CardState
import app.branotro.card.OnCardStateCallback
import app.branotro.card.RegisterIdentifierClickListener
import app.image.ForumImageLoader
import app.selnemex.BranotroReporter
import app.dimen.ResourceUtils
import app.symbol.SymbolConfig
import app.symbol.SymbolUtils

/**
 * One instance serves every card bound through it, so its fields describe the most recently bound
 * item rather than a particular holder. Listener callbacks are reached from the companion handlers
 * through the instance they receive.
 */
class BranotroHomeRegisterCardDelegate(private val listener: OnCardStateCallback) :
    ItemViewDelegate<CardState, BranotroHomeRegisterCardDelegate.ViewHolder>() {


    /**
     * Set from the holder's view at the start of every bind. The helpers skip their themed styling
     * and clipboard work while it is null, and the click lambdas read it when they run.
     */
    private var context: Context? = null
    /**
     * Shared by all holders of this delegate. Once a START_ANIM or INTERRUPT_ANIM item has been
     * bound it stays true, so a later START_ANIM bind no longer shows the animation views.
     */
    private var animPlayed = false
    /**
     * Recomputed on every bind and passed to each report call and to the privilege dialog
     * arguments. A click therefore reports the flag of the last bound item, not necessarily the
     * clicked one.
     */
    private var isTablet = false

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = SpaceBranotroHomeRegisterCardBinding.bind(view)
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the item view to the parent
     * itself.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.space_branotro_home_register_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CardState) {
        // Must come first: every helper below, and the listeners they install, read this field.
        context = holder.itemView.context
        val binding = holder.binding
        // For a registered card the flag comes from the running device. Otherwise it comes from
        // the item, where bannerText equal to "tablet" marks the other device as a tablet.
        isTablet = if (item.isRegistered) {
            SystemInfoUtils.isTabletDevice()
        } else {
            item.bannerText == TABLET
        }
        UiUtil.logByLevel("onBindViewHolder", TAG, "")
        // Runs on every bind, so a recycled holder gets the feedback attached again.
        TouchFeedbackUtils.attachTouchFeedbackDefault(0.0f, arrayOf<View>(binding.imeiImg), 15)
        if (item.isRegistered) {
            run {
                UiUtil.logByLevel("dealLocalImei imeiShow = ${item.isLoaded}", TAG, "")
                // isLoaded means the code can be shown: the identifier and verify-code rows with
                // their copy buttons appear and the "get" image is hidden. Otherwise the image and
                // a prompt text appear, and tapping either of them asks the listener to show.
                if (item.isLoaded) {
                    binding.verifyCode.visibility = View.VISIBLE
                    binding.verifyCodeCopy.visibility = View.VISIBLE
                    binding.imei.visibility = View.VISIBLE
                    binding.imeiCopy.visibility = View.VISIBLE
                    binding.imeiImg.visibility = View.GONE
                    // Tablets show the vendor serial number and other devices show the device
                    // identifier. The same value is captured by the copy listener below, so
                    // copying gives exactly what was shown.
                    val imei = if (SystemInfoUtils.isTabletDevice()) {
                        SystemInfoUtils.getVendorSerialNo()
                    } else {
                        DeviceIdProvider.getIdentifier(BaseApplication.a())
                    }
                    binding.imei.text =
                        if (SystemInfoUtils.isTabletDevice()) ResourceUtils.getString2(R.string.space_branotro_phone_sn) +
                            imei
                        else ResourceUtils.getString2(R.string.space_branotro_phone_imei) +
                            imei
                    binding.verifyCode.text =
                        ResourceUtils.getString2(R.string.space_branotro_click_get_verify_code) + BranotroManager.getInstance().verifyCode
                    binding.verifyCode.setShadowEnabled(false)
                    binding.imeiCopy.setOnClickListener { onCopyCodeClick(this, imei, item) }
                    binding.verifyCodeCopy.setOnClickListener {
                        onCopyAccountClick(
                            this,
                            item
                        )
                    }
                    // Clears any listener left from an earlier bind of this recycled holder in the
                    // not-loaded state, so tapping the shown code does nothing.
                    binding.verifyCode.setOnClickListener(null)
                } else {
                    UiUtil.logByLevel("onBindViewHolder  imei hide", TAG, "")
                    binding.verifyCode.visibility = View.VISIBLE
                    binding.imeiImg.visibility = View.VISIBLE
                    binding.verifyCodeCopy.visibility = View.GONE
                    binding.imei.visibility = View.GONE
                    binding.imeiCopy.visibility = View.GONE
                    binding.imeiImg.setImageResource(R.drawable.space_branotro_home_card_imei_get)
                    binding.verifyCode.text =
                        ResourceUtils.getString2(R.string.space_branotro_click_get_imei_verify_code)
                    // notifyCardClick only calls listener.onShow, while the text below goes
                    // through onMoreClick, which reports first and then calls onShow.
                    binding.imeiImg.setOnClickListener { notifyCardClick(this) }
                    binding.verifyCode.setShadowEnabled(true)
                    binding.verifyCode.setOnClickListener {
                        onMoreClick(
                            this,
                            item
                        )
                    }
                }
            }
        } else {
            // A card that is not registered stays hidden behind a "get" prompt until the user
            // reveals it. A tablet card, or a card whose reveal flag was already stored under
            // "EW_NON_LOCAL_DEVICE_CODE" plus hintText, goes straight to showNonLocalCode. For
            // example, hintText "123" uses the key "EW_NON_LOCAL_DEVICE_CODE123".
            if (item.bannerText != TABLET && !CachePreferences.getInstance()
                    .getBoolean("EW_NON_LOCAL_DEVICE_CODE${item.hintText}", false)) {
                binding.verifyCodeCopy.visibility = View.GONE
                binding.imeiCopy.visibility = View.GONE
                binding.imei.visibility = View.GONE
                binding.verifyCode.visibility = View.VISIBLE
                binding.imeiImg.visibility = View.VISIBLE
                // An empty errorText selects the list-page prompt; any errorText selects the
                // verify-code prompt. The errorText itself is shown only after reveal.
                if (TextUtils.isEmpty(item.errorText)) {
                    binding.verifyCode.text =
                        ResourceUtils.getString2(R.string.space_branotro_branotro_list_page_click_get_imei)
                } else {
                    binding.verifyCode.text =
                        ResourceUtils.getString2(R.string.space_branotro_click_get_imei_verify_code)
                }
                // Both reveal handlers store the flag and redraw this holder at once, without
                // waiting for a rebind.
                binding.imeiImg.setOnClickListener { onImeiNonLocalClick(item, this, binding) }
                binding.verifyCode.setShadowEnabled(true)
                binding.verifyCode.setOnClickListener {
                    onNonLocalCodeClick(
                        item,
                        this,
                        binding
                    )
                }
            } else {
                showNonLocalCode(item, binding)
            }
        }
        // item.isRefreshing is what selects the "expired" texts in setBranotroExpireTime.
        val isDue = item.isRefreshing
        setBranotroExpireTime(binding, item, isDue)
        setRightsIcon(binding, item)
        setIconLayout(binding, item)
        setRootClickListener(binding)
        // Runs last so the animation views are reset after the rest of the card is styled.
        showCardAnim(binding, item)
    }

    /**
     * Starts by hiding the night cover, the animation view and the cover view and restoring the
     * card background, so a recycled holder never keeps a previous item's animation state. An
     * exposeAnimType other than the three constants leaves everything hidden.
     */
    private fun showCardAnim(binding: SpaceBranotroHomeRegisterCardBinding, item: CardState) {
        val showAnim = item.exposeAnimType
        UiUtil.logByLevel("showCardAnim  showAnim = $showAnim   animOnce = $animPlayed", TAG, "")
        binding.cardBg.setImageResource(R.drawable.space_branotro_home_card_bg)
        binding.cardNightCover.visibility = View.GONE
        binding.animView.visibility = View.GONE
        binding.animCoverView.visibility = View.GONE
        when (showAnim) {
            // Example: the first START_ANIM bind shows animView and a night or day cover image and
            // sets animPlayed. A second START_ANIM bind, even for another holder, falls through
            // with all views hidden.
            START_ANIM -> if (!animPlayed) {
                binding.cardNightCover.visibility = View.VISIBLE
                val imageRes = when {
                    context == null -> R.drawable.space_branotro_anim_light_cover
                    NightModeUtils.isNightMode(context!!) -> R.drawable.space_branotro_anim_light_cover_dark
                    else -> R.drawable.space_branotro_anim_light_cover
                }
                binding.cardNightCover.setImageResource(imageRes)
                binding.animView.visibility = View.VISIBLE
                binding.animCoverView.visibility = View.GONE
                animPlayed = true
            }
            // Marks the animation as played without showing it, so a later START_ANIM bind will
            // not show it either.
            INTERRUPT_ANIM -> {
                binding.animCoverView.visibility = View.GONE
                animPlayed = true
            }
            BEFORE_ANIM -> {
                binding.animCoverView.visibility = View.VISIBLE
                // A null context falls back to black, the same colour as night mode; only a known
                // day-mode context gives the light grey.
                val backGroundColor = when {
                    context == null -> LibR.color.black
                    NightModeUtils.isNightMode(context!!) -> LibR.color.black
                    else -> LibR.color.color_ededed
                }
                binding.animCoverView.background = context?.getDrawable(backGroundColor)
            }
        }
    }

    private fun setRootClickListener(
        binding: SpaceBranotroHomeRegisterCardBinding
    ) {
        // Both the card body and the warranty-detail text end in listener.onHide, through two
        // separate handlers.
        binding.ewCardLayout.setOnClickListener { onCardTapAction(this) }
        binding.warrantyDetail.setOnClickListener { onRightsMoreClick(this) }
    }

    private fun setBranotroExpireTime(
        binding: SpaceBranotroHomeRegisterCardBinding,
        cardState: CardState,
        isRefreshing: Boolean
    ) {
        // priceText holds the date string that is formatted into the protect-time text. When it is
        // null or empty the row is hidden, while the detail link stays visible.
        val str = cardState.priceText
        UiUtil.logByLevel("setBranotroExpireTime isDue = $isRefreshing$str", TAG, "")
        val protectTime = binding.protectTime
        protectTime.visibility = View.VISIBLE
        binding.warrantyDetail.visibility = View.VISIBLE
        // Builds a font-symbol arrow for the detail link. When context is non-null, the block
        // below replaces it with the arrow drawable resource, so the symbol remains only while
        // context is null.
        val data = SymbolConfig().apply {
            symbolUnicode = ResourceUtils.getString2(LibR.string.space_lib_sym_code_103528)
            // Passes the nullable context field; the result depends on how ResourceUtils treats a
            // null context.
            fontSize = ResourceUtils.getDimensionPixelSize(LibR.dimen.sp10, context).toFloat()
            weight = BaseApplication.a().resources.getInteger(LibR.integer.space_lib_sym_weight_500)
            lightColor = BaseApplication.a().resources.getColor(LibR.color.color_ccffffff)
            darkColor = BaseApplication.a().resources.getColor(LibR.color.color_ccffffff)
            lightShade = R.drawable.space_branotro_detail_arraw
            darkShade = R.drawable.space_branotro_detail_arraw
        }
        binding.warrantyDetail.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            SymbolUtils.getFontSymbolDrawable(context, data),
            null
        )

        // All text and colour styling lives inside this block, so with no bound context only
        // visibility and the symbol drawable are applied.
        context?.let { context ->
            if (!str.isNullOrEmpty()) {
                // Selects the "expired" wording or the "estimated due time" wording, both
                // formatted with the same date string.
                if (isRefreshing) {
                    UiUtil.logByLevel("setBranotroExpireTime due", TAG, "")
                    protectTime.text = context.resources.getString(
                        R.string.space_branotro_warranty_is_expired,
                        str
                    )
                } else {
                    UiUtil.logByLevel("setBranotroExpireTime not due ", TAG, "")
                    protectTime.text = context.resources.getString(
                        R.string.space_branotro_warranty_estimate_duetime,
                        str
                    )
                }
            } else {
                protectTime.visibility = View.GONE
            }
            binding.title.setTextColor(ResourceUtils.getColor2(LibR.color.white))
            binding.status.setTextColor(ResourceUtils.getColor2(LibR.color.color_0b68eb))
            binding.status.background =
                ResourceUtils.getDrawable3(R.drawable.space_branotro_register_card_bg)
            protectTime.setTextColor(ResourceUtils.getColor2(LibR.color.color_ccffffff))
            binding.warrantyDetail.setTextColor(ResourceUtils.getColor2(LibR.color.color_ccffffff))
            binding.warrantyDetail.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ResourceUtils.getDrawable3(R.drawable.space_branotro_detail_arraw),
                null
            )
            binding.imei.setTextColor(ResourceUtils.getColor2(LibR.color.color_ccffffff))
            binding.imeiCopy.setTextColor(ResourceUtils.getColor2(LibR.color.color_ccffffff))
            binding.cardBg.setImageDrawable(ResourceUtils.getDrawable3(R.drawable.space_branotro_home_card_bg))
            binding.cardBg.visibility = View.VISIBLE
            // Uses the same flag to pick the status label: exchange-code overtime or in
            // protection.
            if (isRefreshing) {
                binding.status.text =
                    ResourceUtils.getString2(R.string.space_branotro_exchange_code_over_time)
            } else {
                binding.status.text =
                    ResourceUtils.getString2(R.string.space_branotro_card_in_protect)
            }
        }
    }

    /**
     * Shows the rights row only when the item's identifier has at least four rights with both a
     * name and an icon. The row is hidden at the start so a recycled holder does not keep old
     * rights.
     */
    private fun setRightsIcon(
        binding: SpaceBranotroHomeRegisterCardBinding,
        item: CardState
    ) {
        val dto = item.identifier
        LibLogUtils.debug(
            "BranotroHomeRegisterCardDelegate",
            "setRightsIcon cardIdentifierDto = ${dto?.cardIdentifierRights}"
        )
        binding.ewRightsLayout.visibility = View.GONE
        context?.let { context ->
            val cardIdentifierRights = dto?.cardIdentifierRights
            // The dto null check repeats the safe call above but lets dto be passed as non-null to
            // bindRightItem.
            if (cardIdentifierRights != null && dto != null) {
                val size = cardIdentifierRights.size
                // Requires four entries before filtering and four after. For example, five rights
                // of which two lack an icon leave three, so the function returns with the row
                // still hidden.
                if (size >= 4) {
                    val finalList = mutableListOf<CardIdentifierRight>()
                    for (right in cardIdentifierRights) {
                        if (right != null && !TextUtils.isEmpty(right.rightsName) && !TextUtils.isEmpty(
                                right.rightsIcon
                            )
                        ) {
                            finalList.add(right)
                        }
                    }
                    if (finalList.size < 4) {
                        UiUtil.logByLevel("setRightsIcon finalList.size < 4 ", TAG, "")
                        // Returns from setRightsIcon itself, because let is inline, so the divider
                        // and name colours below are not applied on this path.
                        return
                    }
                    UiUtil.logByLevel("setRightsIcon visibility", TAG, "")
                    binding.ewRightsLayout.visibility = View.VISIBLE
                    // Only indexes 0 to 3 have views; a fifth or later valid right is filtered in
                    // but matches no branch and is not shown.
                    finalList.forEachIndexed { index, iconBean ->
                        UiUtil.logByLevel("setRightsIcon cardBean = $iconBean ", TAG, "")
                        iconBean?.let { cardIdentifierRight ->
                            when (index) {
                                0 -> {
                                    cardIdentifierRight.bindRightItem(context, binding.rightsNameOne, binding.rightsIconOne, binding.rightsOneLayout, index, item.subtitle,
                                        item.isRegistered, dto)
                                }
                                1 -> {
                                    cardIdentifierRight.bindRightItem(context, binding.rightsNameTwo, binding.rightsIconTwo, binding.rightsTwoLayout, index, item.subtitle,
                                        item.isRegistered, dto)
                                }
                                2 -> {
                                    cardIdentifierRight.bindRightItem(context, binding.rightsNameThree, binding.rightsIconThree, binding.rightsThreeLayout, index, item.subtitle,
                                        item.isRegistered, dto)
                                }
                                3 -> {
                                    cardIdentifierRight.bindRightItem(context, binding.rightsNameFour, binding.rightsIconFour, binding.rightsFourLayout, index, item.subtitle,
                                        item.isRegistered, dto)
                                }
                            }
                        }
                    }
                }
                // Reached whenever the rights list exists and the row was not rejected after
                // filtering, including lists with fewer than four entries, where the row stays
                // hidden.
                binding.rightsDivideOne.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_26ffffff))
                binding.rightsDivideTwo.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_26ffffff))
                binding.rightsDivideThree.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_26ffffff))
                binding.rightsNameOne.setTextColor(ResourceUtils.getColor2(LibR.color.color_ccffffff))
                binding.rightsNameTwo.setTextColor(ResourceUtils.getColor2(LibR.color.color_ccffffff))
                binding.rightsNameThree.setTextColor(ResourceUtils.getColor2(LibR.color.color_ccffffff))
                binding.rightsNameFour.setTextColor(ResourceUtils.getColor2(LibR.color.color_ccffffff))
            }
        }
    }

    /**
     * Shows the four service icons and the bottom section only when cardData has at least four
     * blocks with a register icon URL, a jump URL and a name. The icon area, the bottom section
     * and the card's background are reset first.
     */
    private fun setIconLayout(binding: SpaceBranotroHomeRegisterCardBinding, item: CardState) {
        val subtitle = item.subtitle
        binding.iconLayout.visibility = View.GONE
        binding.ewCardBottomLayout.visibility = View.GONE
        binding.ewCardLayout.setBackgroundColor(ResourceUtils.getColor2(LibR.color.transparent))

        context?.let { context ->
            val protectIcon = item.cardData ?: return
            val protectIconList = protectIcon.blocks ?: return
            val size = protectIconList.size
            if (size >= 4) {
                val finalList = mutableListOf<Block>()
                for (block in protectIconList) {
                    if (!TextUtils.isEmpty(block.registerIconUrl) && !TextUtils.isEmpty(
                            block.jumpUrl
                        ) && !TextUtils.isEmpty(
                            block.name
                        )
                    ) {
                        finalList.add(block)
                    }
                }
                // As in setRightsIcon, four raw blocks that do not all pass the filter leave the
                // icon area hidden and skip the colours.
                if (finalList.size < 4) {
                    UiUtil.logByLevel("setIconLayout finalList.size < 4 ", TAG, "")
                    return
                }
                UiUtil.logByLevel("setIconLayout visibility", TAG, "")
                binding.iconLayout.visibility = View.VISIBLE
                binding.ewCardBottomLayout.visibility = View.VISIBLE
                // The card gets a white background drawable, with a dark variant in night mode,
                // only when the icons are shown. Otherwise it stays transparent from the reset
                // above.
                binding.ewCardLayout.setBackgroundResource(
                    if (NightModeUtils.isNightMode(context))
                        R.drawable.space_branotro_register_card_white_dark_bg
                    else
                        R.drawable.space_branotro_register_card_white_bg
                )
                finalList.forEachIndexed { index, iconBean ->
                    BranotroReporter.reportCardIconExpose(iconBean.name, subtitle,false, iconBean.isLocalDevice, "", isTablet
                    )
                    // Night mode takes registerIconUrl and day mode takes unregisterIconUrl. The
                    // filter checked only registerIconUrl, so in day mode bindIconItem may still
                    // skip a block whose unregisterIconUrl is empty.
                    val iconUrl = if (NightModeUtils.isNightMode(context)) {
                        iconBean.registerIconUrl
                    } else {
                        iconBean.unregisterIconUrl
                    }
                    when (index) {
                        0 -> {
                            iconBean.bindIconItem(context, binding.nameOne, binding.iconOne, binding.oneIconLayout, subtitle, iconUrl, iconBean.isLocalDevice)
                        }
                        1 -> {
                            iconBean.bindIconItem(context, binding.nameTwo, binding.iconTwo, binding.twoIconLayout, subtitle, iconUrl, iconBean.isLocalDevice)
                        }
                        2 -> {
                            iconBean.bindIconItem(context, binding.nameThree, binding.iconThree, binding.threeIconLayout, subtitle, iconUrl, iconBean.isLocalDevice)
                        }
                        3 -> {
                            iconBean.bindIconItem(context, binding.nameFour, binding.iconFour, binding.fourIconLayout, subtitle, iconUrl, iconBean.isLocalDevice)
                        }
                    }
                }
            }
            // Colours are applied whenever blocks exist and the filter did not reject them, even
            // if fewer than four blocks were present and the icons stay hidden.
            if (NightModeUtils.isNightMode(context)) {
                binding.divideOne.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_26ffffff))
                binding.divideTwo.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_26ffffff))
                binding.divideThree.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_26ffffff))
                binding.nameOne.setTextColor(ResourceUtils.getColor2(LibR.color.color_73ffffff))
                binding.nameTwo.setTextColor(ResourceUtils.getColor2(LibR.color.color_73ffffff))
                binding.nameThree.setTextColor(ResourceUtils.getColor2(LibR.color.color_73ffffff))
                binding.nameFour.setTextColor(ResourceUtils.getColor2(LibR.color.color_73ffffff))
            } else {
                binding.divideOne.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_f2f2f2))
                binding.divideTwo.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_f2f2f2))
                binding.divideThree.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_f2f2f2))
                binding.nameOne.setTextColor(ResourceUtils.getColor2(LibR.color.color_666666))
                binding.nameTwo.setTextColor(ResourceUtils.getColor2(LibR.color.color_666666))
                binding.nameThree.setTextColor(ResourceUtils.getColor2(LibR.color.color_666666))
                binding.nameFour.setTextColor(ResourceUtils.getColor2(LibR.color.color_666666))
            }
        }
    }

    /**
     * Shows the other device's identifier from hintText with its copy button. Called from a bind
     * when the card is a tablet or already revealed, and from the two reveal handlers after they
     * store the flag.
     */
    private fun showNonLocalCode(item: CardState, binding: SpaceBranotroHomeRegisterCardBinding) {
        UiUtil.logByLevel("showNonLocalCode", TAG, "")
        binding.imeiImg.visibility = View.GONE
        binding.imei.visibility = View.VISIBLE
        binding.imeiCopy.visibility = View.VISIBLE
        // With no hintText the verify-code row is hidden and the identifier row gets a larger
        // bottom margin to fill the space. The margin is set only when context is available.
        if (TextUtils.isEmpty(item.hintText)) {
            binding.verifyCode.visibility = View.GONE
            binding.verifyCodeCopy.visibility = View.GONE
            context?.let { context ->
                val imeiLayoutParams = binding.imei.layoutParams as ViewGroup.MarginLayoutParams
                imeiLayoutParams.bottomMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp78, context)
                binding.imei.layoutParams = imeiLayoutParams
            }
        } else {
            // After reveal, the verify code shown is item.errorText, and onCopyVerifyCodeClick
            // copies that same field.
            binding.verifyCode.text = ResourceUtils.getString2(R.string.space_branotro_click_get_verify_code) + item.errorText
            binding.verifyCode.visibility = View.VISIBLE
            binding.verifyCodeCopy.visibility = View.VISIBLE
        }
        // The "tablet" banner selects the serial-number label; any other banner selects the IMEI
        // label.
        binding.imei.text =
            if (item.bannerText == TABLET) ResourceUtils.getString2(R.string.space_branotro_phone_sn) +
                item.hintText
            else ResourceUtils.getString2(R.string.space_branotro_phone_imei) + item.hintText
        binding.imei.setShadowEnabled(false)
        binding.imeiCopy.setOnClickListener { onCopyDeviceCodeClick(this, item) }
        binding.verifyCodeCopy.setOnClickListener { onCopyVerifyCodeClick(this, item) }
    }

    /**
     * Does nothing for null or empty text, or for text that is empty once image tags are removed;
     * otherwise it places the text on the clipboard and shows a toast. Example: "ab<img src=x>cd"
     * is copied as "abcd", and "<img a>" alone copies nothing.
     */
    private fun copyToClipboard(text: String?) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        val temp = REGEX.replace(text.toString(), "")
        if (TextUtils.isEmpty(temp)) {
            return
        }
        // With no bound context nothing is copied and no toast is shown, with no other signal.
        context?.let {
            val clipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(null, temp)
            clipboard.setPrimaryClip(clip)
            UiUtil.showToast(it, ResourceUtils.getString2(R.string.space_branotro_msg_copy_tips))
        }
    }

    /**
     * Fills one service icon slot only when the block's jumpUrl, its name and the chosen iconUrl
     * are all non-empty. Otherwise the slot keeps whatever a previous bind left in it.
     */
    private fun Block.bindIconItem(
        context: Context,
        iconName: SpaceTextView,
        iconImg: SpaceImageView,
        iconLayout: SpaceConstraintLayout,
        subtitle: String?,
        iconUrl: String?,
        isLocalDevice: Boolean
    ) {
        LibLogUtils.debug(
            "BranotroHomeRegisterCardDelegate",
            "setFourIconView iconBean = $this"
        )
        if (!TextUtils.isEmpty(jumpUrl) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(
                iconUrl
            )
        ) {
            iconName.text = name
            ForumImageLoader.getInstance().displayImage(
                context, iconUrl, iconImg,
                BranotroGlideOption.OPTION.BRANOTRO_PRELOAD_IMAGE_TRANSPARENT_OPTIONS)
            setIconClickListener(jumpUrl, name, subtitle, isLocalDevice, iconLayout)
        }
    }

    private fun setIconClickListener(
        jumpUrl: String?,
        name: String?,
        subtitle: String?,
        isLocalDevice: Boolean,
        iconLayout: SpaceConstraintLayout
    ) {
        UiUtil.logByLevel(
            "setIconClickListener  iconName = $name   source = $subtitle",
            TAG,
            ""
        )
        // The listener is installed only while a context is bound. The lambda captures that
        // context and passes this delegate, so the URL opens with the context from bind time.
        context?.let { context ->
            iconLayout.setOnClickListener {
                onIconTrackClick(
                    context,
                    jumpUrl,
                    name,
                    subtitle,
                    isLocalDevice,
                    this
                )
            }
        }
    }

    /**
     * Fills one rights slot when rightsIcon, rightsName and rightsDescLink are all non-empty, and
     * reports an exposure for it with the third argument false. Rights that fail this check were
     * still counted toward the four required by setRightsIcon.
     */
    private fun CardIdentifierRight.bindRightItem(
        context: Context,
        rightName: SpaceTextView,
        rightIconImg: SpaceImageView,
        rightIconLayout: SpaceConstraintLayout,
        index: Int,
        subtitle: String?,
        isLocalDevice: Boolean,
        dto: CardIdentifierDto
    ) {
        LibLogUtils.debug(
            "BranotroHomeRegisterCardDelegate",
            "setRightIconLayout iconBean = $this"
        )
        if (!TextUtils.isEmpty(rightsIcon) && !TextUtils.isEmpty(rightsName) && !TextUtils.isEmpty(
                rightsDescLink
            )
        ) {
            BranotroReporter.reportCardIconExpose(rightsName, subtitle, false, isLocalDevice, "", isTablet)
            rightName.text = rightsName
            ForumImageLoader.getInstance().displayImage(
                context, rightsIcon, rightIconImg,
                BranotroGlideOption.OPTION.BRANOTRO_PRELOAD_IMAGE_TRANSPARENT_OPTIONS)
            setRightIconClickListener(
                dto,
                context,
                rightIconLayout,
                index,
                subtitle,
                isLocalDevice,
                this
            )
        }
    }

    /**
     * Installs a RegisterIdentifierClickListener built from the identifier, its position and the
     * card's flags, with this delegate and the right itself.
     */
    private fun setRightIconClickListener(
        dto: CardIdentifierDto,
        context: Context,
        rightIconLayout: SpaceConstraintLayout,
        index: Int,
        subtitle: String?,
        isLocalDevice: Boolean,
        right: CardIdentifierRight
    ) {
        rightIconLayout.setOnClickListener(
            RegisterIdentifierClickListener(dto, context, index, subtitle, isLocalDevice, this, right)
        )
    }

    companion object {
        private const val TAG = "BranotroHomeRegisterCardDelegate"
        private const val TABLET = "tablet"
        private const val START_ANIM = "START_ANIM"
        private const val INTERRUPT_ANIM = "INTERRUPT_ANIM"
        private const val BEFORE_ANIM = "BEFORE_ANIM"

        // strips embedded image tags before the text is copied
        private val REGEX = "<img (.*?)>".toRegex()

        /**
         * Reports the tap with the third argument true before asking the listener to show.
         */
        @JvmStatic
        fun onMoreClick(
            cardDelegate: BranotroHomeRegisterCardDelegate,
            item: CardState
        ) {
            BranotroReporter.reportCardIconExpose("", item.subtitle, true, item.isRegistered, "", cardDelegate.isTablet)
            cardDelegate.listener.onShow()
        }

        /**
         * Calls listener.onHide without reporting.
         */
        fun onRightsMoreClick(
            cardDelegate: BranotroHomeRegisterCardDelegate
        ) {
            cardDelegate.listener.onHide()
        }

        @JvmStatic
        fun onIconTrackClick(
            context: Context,
            trackUrl: String?,
            iconName: String?,
            iconSource: String?,
            isLocalDevice: Boolean,
            cardDelegate: BranotroHomeRegisterCardDelegate
        ) {
            // Opens the block's jumpUrl first, then reports the tap with the third argument true.
            CommonStartHelper.startByUrl(context , trackUrl, null)
            BranotroReporter.reportCardIconExpose(iconName, iconSource, true, isLocalDevice, "", cardDelegate.isTablet)
        }

        /**
         * A right's icon: opens the privilege sheet of the identifier at that position, then
         * reports the tap.
         */
        @JvmStatic
        fun showPrivilegeDialog(
            dto: CardIdentifierDto,
            context: Context,
            index: Int,
            subtitle: String?,
            isLocalDevice: Boolean,
            cardDelegate: BranotroHomeRegisterCardDelegate,
            right: CardIdentifierRight
        ) {
            UiUtil.logByLevel("setRightIconLayout", TAG, "")
            // Nothing happens when the identifier has no rights list, when the context is not a
            // FragmentActivity, or when that activity is finishing or destroyed. Only the log line
            // runs in those cases.
            dto.cardIdentifierRights?.let {
                val activity = context as? FragmentActivity ?: return@let
                if (activity.isFinishing || activity.isDestroyed) {
                    UiUtil.logByLevel(
                        "setRightIconLayout activity.isFinishing || activity.isDestroyed",
                        TAG,
                        ""
                    )
                    return@let
                }
                val dialog = IdentityPrivilegeBottomSheetDialog()
                val bundle = Bundle()
                // Hands the whole identifier and the tapped position to the sheet, so the sheet
                // can show the right at arg_index within the same list that setRightsIcon
                // filtered.
                bundle.putParcelable("arg_data", dto)
                bundle.putInt("arg_index", index)
                bundle.putString("arg_source", subtitle)
                bundle.putBoolean("arg_is_local", isLocalDevice)
                bundle.putBoolean("arg_is_pad", cardDelegate.isTablet)
                dialog.arguments = bundle
                dialog.show(activity.supportFragmentManager, "IdentityPrivilegeBottomSheetDialog")
                BranotroReporter.reportCardIconExpose(right.rightsName, subtitle, true, isLocalDevice, "", cardDelegate.isTablet)
            }
        }

        @JvmStatic
        fun notifyCardClick(cardDelegate: BranotroHomeRegisterCardDelegate) {
            cardDelegate.listener.onShow()
        }

        @JvmStatic
        fun onCardTapAction(cardDelegate: BranotroHomeRegisterCardDelegate) {
            cardDelegate.listener.onHide()
        }

        @JvmStatic
        fun onCopyAccountClick(
            cardDelegate: BranotroHomeRegisterCardDelegate,
            item: CardState
        ) {
            // Reads the verify code from BranotroManager at click time rather than the text shown
            // on the card.
            cardDelegate.copyToClipboard(BranotroManager.getInstance().verifyCode)
            BranotroReporter.reportCardIconExpose("", item.subtitle, true, item.isRegistered, "", cardDelegate.isTablet)
        }

        @JvmStatic
        fun onCopyVerifyCodeClick(
            cardDelegate: BranotroHomeRegisterCardDelegate,
            item: CardState
        ) {
            // The non-local verify code comes from errorText, matching what showNonLocalCode
            // displays.
            cardDelegate.copyToClipboard(item.errorText)
            BranotroReporter.reportCardIconExpose("", item.subtitle, true, item.isRegistered, "", cardDelegate.isTablet)
        }

        @JvmStatic
        fun onCopyDeviceCodeClick(
            cardDelegate: BranotroHomeRegisterCardDelegate,
            item: CardState
        ) {
            // Copies the raw hintText, without the IMEI or SN label prefixed in the view.
            cardDelegate.copyToClipboard(item.hintText)
            BranotroReporter.reportCardIconExpose("", item.subtitle, true, item.isRegistered, "", cardDelegate.isTablet)
        }

        @JvmStatic
        fun onCopyCodeClick(
            cardDelegate: BranotroHomeRegisterCardDelegate,
            info: String?,
            item: CardState
        ) {
            // info is the identifier captured when the card was bound in the loaded state.
            cardDelegate.copyToClipboard(info)
            BranotroReporter.reportCardIconExpose("", item.subtitle, true, item.isRegistered, "", cardDelegate.isTablet)
        }

        @JvmStatic
        fun onNonLocalCodeClick(
            item: CardState,
            cardDelegate: BranotroHomeRegisterCardDelegate,
            binding: SpaceBranotroHomeRegisterCardBinding
        ) {
            // Stores the reveal flag before redrawing, so any later bind of this card also takes
            // the showNonLocalCode path.
            CachePreferences.getInstance()
                .putBoolean("EW_NON_LOCAL_DEVICE_CODE${item.hintText}", true)
            cardDelegate.showNonLocalCode(item, binding)
            BranotroReporter.reportCardIconExpose("", item.subtitle, true, item.isRegistered, "", cardDelegate.isTablet)
        }

        @JvmStatic
        fun onImeiNonLocalClick(
            item: CardState,
            cardDelegate: BranotroHomeRegisterCardDelegate,
            binding: SpaceBranotroHomeRegisterCardBinding
        ) {
            // Does the same as onNonLocalCodeClick and is wired to the "get" image rather than the
            // prompt text.
            CachePreferences.getInstance()
                .putBoolean("EW_NON_LOCAL_DEVICE_CODE${item.hintText}", true)
            cardDelegate.showNonLocalCode(item, binding)
            BranotroReporter.reportCardIconExpose("", item.subtitle, true, item.isRegistered, "", cardDelegate.isTablet)
        }
    }

}
