/*
 * Fills one card in a RecyclerView list from a VivoCareCardItem, supplied through the multitype
 * ItemViewDelegate API. onCreateViewHolder inflates the card layout. onBindViewHolder hands the
 * view binding to setContent, which writes texts and images. setContent then calls
 * setServiceStatusView, which colours the card by registration state and productStatusCode, wires
 * the click listeners to the injected VivoCareCardActions, and calls bindChildCareCards to lay out
 * up to four child entries. The bind methods keep no state between calls, so every view property
 * has to be set again on each bind.
 */
package com.vivo.space.branotro.ui.delegate.home

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.appwidget.isNightMode
import com.vivo.space.component.R as ComponentR
import com.vivo.space.component.branotro.CareSpuInfoDto
import com.vivo.space.branotro.R
import com.vivo.space.branotro.databinding.SpaceBranotroHomeVivocareCardBinding
import com.vivo.space.branotro.utils.CareCardBgHelper
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.DarkUtils

import ewarrantycard.VivoCareCardActions
import ewarrantycard.VivoCareCardItem

import imageloader.ImageLoadOptions
import imageloader.ImageLoader

import com.vivo.space.lib.utils.LogUtils as Logger

import reporter.EWReporter

import app.dimen.ResourceUtils

import viewext.gone
import viewext.printLog
import viewext.visible

/**
 * Receives serviceActions as the only outside dependency; both click listeners that
 * setServiceStatusView installs call into it with the item's serviceId.
 */
class BranotroHomeVivoCareCardDelegate(private val serviceActions: VivoCareCardActions) :
    ItemViewDelegate<VivoCareCardItem, RecyclerView.ViewHolder>() {

    /**
     * Expects a holder created by onCreateViewHolder below, because the cast to this class's
     * ViewHolder throws on any other holder type.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, item: VivoCareCardItem
    ) {
        // Shadows the parameter with the cast holder, so the lines after it can reach binding
        // directly.
        val holder = (holder as ViewHolder)
        val context = holder.itemView.context
        val binding = holder.binding
        setContent(item, binding, context)
    }

    /**
     * Passes attachToRoot false because RecyclerView attaches the row itself; the ViewHolder
     * constructor then binds the generated binding class to this view.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.space_branotro_home_vivocare_card, parent, false)
        )
    }

    /**
     * context may be null, and then only the red dot and the click wiring in setServiceStatusView
     * are done; if careInfo is null, only the red dot is updated.
     */
    private fun setContent(
        item: VivoCareCardItem, binding: SpaceBranotroHomeVivocareCardBinding, context: Context?
    ) {
        val careInfo = item.careInfo
        if (careInfo != null) {
            printLog("onBindViewHolder  careInfo = $careInfo", "BranotroHomeVivoCareCardDelegate", "d")
            // Every text, image and visibility write below needs a non-null context, since image
            // loading depends on it.
            if (context != null) {
                val defaultImage =
                    ComponentR.drawable.space_component_care_product_icon_default

                // Loads the remote icon with the default drawable as placeholder; an empty or null
                // URL sets that same default directly, so a recycled view never keeps the previous
                // card's icon.
                if (!TextUtils.isEmpty(careInfo.productIconUrl)) {
                    val opts = ImageLoadOptions(0).also {
                        it.setPlaceholder(defaultImage)
                    }
                    ImageLoader.loadImage(
                        context,
                        careInfo.productIconUrl,
                        binding.productIcon,
                        opts
                    )
                } else {
                    binding.productIcon.setImageResource(defaultImage)
                }

                binding.productNameText.text = careInfo.productName
                // Each optional text uses both a visible() and a gone() branch, so a recycled view
                // doesn't keep a field shown from an earlier item whose value was present.
                if (!TextUtils.isEmpty(careInfo.productModel)) {
                    binding.productModelText.visible()
                    binding.productModelText.text = careInfo.productModel
                } else {
                    binding.productModelText.gone()
                }

                if (!TextUtils.isEmpty(careInfo.detailDesc)) {
                    binding.detailText.visible()
                    binding.detailText.text = careInfo.detailDesc
                } else {
                    binding.detailText.gone()
                }

                //服务状态
                val productStatusCode = careInfo.productStatusCode
                printLog(
                    "setContent productStatusCode = $productStatusCode  careInfo.careOperateDesc = ${careInfo.careOperateDesc}",
                    "BranotroHomeVivoCareCardDelegate",
                    "d"
                )
                // The shown text is timeDesc followed by timeSuffix when the suffix is non-empty;
                // for example, "12" and " days" give "12 days", while an empty suffix leaves "12".
                if (!TextUtils.isEmpty(careInfo.timeDesc)) {
                    binding.timerText.visible()
                    val timeDesc = careInfo.timeDesc
                    binding.timerText.text =
                        if (!TextUtils.isEmpty(careInfo.timeSuffix)) timeDesc + careInfo.timeSuffix else timeDesc
                    // only status 10 runs the countdown
                    if (careInfo.productStatusCode == 10) {
                        // The countdown gets the raw timeDesc without the suffix, unlike the
                        // static text set just above.
                        binding.timerText.setCountDownText(careInfo.timeDesc)
                        binding.timerText.setCountDownEnabled(true)
                    } else {
                        // Clears the countdown text and disables it, so a recycled view that last
                        // showed code 10 stops counting.
                        binding.timerText.setCountDownText("")
                        binding.timerText.setCountDownEnabled(false)
                    }
                } else {
                    // Turns the countdown off before hiding the view, so a hidden timer from a
                    // recycled code-10 card doesn't keep running.
                    binding.timerText.setCountDownEnabled(false)
                    binding.timerText.gone()
                }

                if (!TextUtils.isEmpty(careInfo.careOperateDesc)) {
                    binding.operateButton.text = careInfo.careOperateDesc
                    binding.operateButton.visible()
                } else {
                    binding.operateButton.gone()
                }

                if (!TextUtils.isEmpty(careInfo.statusDesc)) {
                    binding.statusTag.text = careInfo.statusDesc
                    binding.statusTag.visible()
                } else {
                    binding.statusTag.gone()
                }
            }
            // Called whenever careInfo is non-null, even with a null context, because it also
            // installs the click listeners and sends the report.
            setServiceStatusView(
                careInfo, careInfo.productStatusCode, item, item.isRegistered, binding, context
            )
        }
        // Runs whether careInfo is null or not, so the red dot follows hideRedDot on every bind.
        if (item.hideRedDot) {
            binding.redDot.gone()
        } else {
            binding.redDot.visible()
        }
    }

    /**
     * Styling happens in two layers: first defaults for all codes, then overrides chosen by
     * isRegistered and productStatusCode, so a later write replaces an earlier one on the same
     * view. Click listeners and the report run after the styling and don't depend on context.
     */
    private fun setServiceStatusView(
        careInfo: CareSpuInfoDto,
        productStatusCode: Int?,
        item: VivoCareCardItem,
        isRegistered: Boolean?,
        binding: SpaceBranotroHomeVivocareCardBinding,
        context: Context?
    ) {
        // A null mainCardVO or null isHonor counts as false, which selects the non-isHonor
        // drawables below.
        val isHonor = item.mainCardVO?.isHonor ?: false
        printLog("setServiceStatusView isRegistered = $isRegistered}", "BranotroHomeVivoCareCardDelegate", "d")
        if (context != null) {
            // If either productStatusCode or isRegistered is null, all styling is skipped, and the
            // views keep whatever colours and backgrounds they had before.
            if (productStatusCode != null && isRegistered != null) {
                printLog(
                    "setServiceStatusView  context.isNightMode() = ${context.isNightMode()}",
                    "BranotroHomeVivoCareCardDelegate",
                    "d"
                )
                // Child-card failures are caught and logged, so the styling steps below still run
                // when bindChildCareCards throws.
                runCatching {
                    bindChildCareCards(careInfo, binding, context)
                }.onFailure {
                    Logger.error("BranotroHomeVivoCareCardDelegate", "setServiceStatusView error", it)
                }

                // The detail text colour uses context.isNightMode(), while the status tag and
                // timer below use DarkUtils.isInheritedNightMode on the configuration; the two
                // checks are called separately.
                binding.detailText.setTextColor(ResourceUtils.getColor2(if (context.isNightMode()) LibR.color.color_e6ffffff else LibR.color.black))
                val color = if (DarkUtils.isInheritedNightMode(context.resources.configuration)) {
                    ResourceUtils.getColor2(LibR.color.color_e6ffffff)
                } else {
                    ResourceUtils.getColor2(LibR.color.white)
                }
                binding.statusTag.setTextColor(color)
                // Sets the default status tag background; codes 3, 4, 5, 6, 7, 8, 11 and 14
                // replace it further down.
                binding.statusTag.setBackground(ResourceUtils.getDrawable3(R.drawable.space_branotro_care_card_unregister_status_bg))

                val color1 = if (DarkUtils.isInheritedNightMode(context.resources.configuration)) {
                    ResourceUtils.getColor2(LibR.color.color_73ffffff)
                } else {
                    ResourceUtils.getColor2(LibR.color.color_999999)
                }
                binding.timerText.setTextColor(color1)
                // Sets the default operate button background for every case; an unregistered card
                // and code 1 replace it below.
                if (isHonor) {
                    binding.operateButton.updateBackground(
                        ResourceUtils.getDrawable3((R.drawable.space_branotro_honor_care_card_buy_can_buy_bg))
                    )
                } else {
                    binding.operateButton.updateBackground(
                        ResourceUtils.getDrawable3(if (context.isNightMode()) R.drawable.space_branotro_care_card_buy_can_buy_bg_dark else R.drawable.space_branotro_care_card_buy_can_buy_bg)
                    )
                }

                // For an unregistered card, the status code is ignored for styling: the icon is
                // hidden, the button turns grey and the card gets the unregister background.
                // Clicks still dispatch by code.
                if (!isRegistered) {
                    binding.statusIcon.gone()
                    if (isHonor) {
                        binding.operateButton.updateBackground(
                            ResourceUtils.getDrawable3(R.drawable.space_branotro_honor_care_card_buy_can_buy_dis_bg)
                        )
                    } else {
                        binding.operateButton.updateBackground(
                            ResourceUtils.getDrawable3(if (context.isNightMode()) R.drawable.space_branotro_care_card_buy_buy_gray_bg_dark else R.drawable.space_branotro_care_card_buy_buy_gray_bg)
                        )
                    }
                    binding.operateButton.setTextColor(
                        ResourceUtils.getColor2(if (context.isNightMode()) LibR.color.color_5b5d60 else LibR.color.white)
                    )
                    // The unregister background is picked by the inherited night mode check, not
                    // by context.isNightMode().
                    binding.cardLayout.background = ResourceUtils.getDrawable3(
                        if (DarkUtils.isInheritedNightMode(context.resources.configuration))
                            R.drawable.space_branotro_vivo_care_unregister_dark else
                            R.drawable.space_branotro_vivo_care_unregister
                    )
                } else {
                    // A registered card starts from the background that CareCardBgHelper picks for
                    // bgType, with 1 used when bgType is null; codes 1, 4, 5, 6, 7 and 8 replace
                    // it below.
                    binding.cardLayout.background = ResourceUtils.getDrawable3(
                        CareCardBgHelper.fetchSimpleLogoBg(
                            careInfo.bgType ?: 1,
                            DarkUtils.isInheritedNightMode(context.resources.configuration)
                        )
                    )

                    // Code 1 is the only registered case with its own button drawable and its own
                    // card background; it matches the buyService branch of both click listeners.
                    if (productStatusCode == 1) {
                        binding.statusIcon.gone()
                        binding.operateButton.updateBackground(
                            ResourceUtils.getDrawable3(
                                if (DarkUtils.isInheritedNightMode(context.resources.configuration)) R.drawable.space_branotro_care_card_buy_buy_free_bg_dark else R.drawable.space_branotro_care_card_buy_buy_free_bg
                            )
                        )
                        // The operate button text colour is set only for code 1, 2, 7 and 10 here,
                        // and for an unregistered card above; other codes keep the colour from an
                        // earlier bind of this view.
                        binding.operateButton.setTextColor(
                            ResourceUtils
                                .getResColor(
                                    if (DarkUtils.isInheritedNightMode(context.resources.configuration))
                                        LibR.color.color_e6ffffff else
                                        LibR.color.white
                                )
                        )
                        binding.cardLayout.background = ResourceUtils.getDrawable3(
                            if (DarkUtils.isInheritedNightMode(context.resources.configuration)) R.drawable.space_branotro_care_free_card_bg_dark else R.drawable.space_branotro_care_free_card_bg
                        )
                    } else if (productStatusCode == 10) {
                        // Codes 10, 2 and 9 set again the same button background chosen in the
                        // defaults above, so their result matches the defaults apart from
                        // statusIcon and the text colour.
                        binding.statusIcon.gone()
                        if (isHonor) {
                            binding.operateButton.updateBackground(
                                ResourceUtils.getDrawable3((R.drawable.space_branotro_honor_care_card_buy_can_buy_bg))
                            )
                        } else {
                            binding.operateButton.updateBackground(
                                ResourceUtils.getDrawable3(if (context.isNightMode()) R.drawable.space_branotro_care_card_buy_can_buy_bg_dark else R.drawable.space_branotro_care_card_buy_can_buy_bg)
                            )
                        }
                        binding.operateButton.setTextColor(
                            ResourceUtils
                                .getResColor(
                                    if (context.isNightMode())
                                        LibR.color.color_e6ffffff else
                                        LibR.color.white
                                )
                        )
                    } else if (productStatusCode == 2) {
                        binding.statusIcon.gone()
                        if (isHonor) {
                            binding.operateButton.updateBackground(
                                ResourceUtils.getDrawable3((R.drawable.space_branotro_honor_care_card_buy_can_buy_bg))
                            )
                        } else {
                            binding.operateButton.updateBackground(
                                ResourceUtils.getDrawable3(if (context.isNightMode()) R.drawable.space_branotro_care_card_buy_can_buy_bg_dark else R.drawable.space_branotro_care_card_buy_can_buy_bg)
                            )
                        }
                        binding.operateButton.setTextColor(
                            ResourceUtils
                                .getResColor(
                                    if (context.isNightMode())
                                        LibR.color.color_e6ffffff else
                                        LibR.color.white
                                )
                        )
                    } else if (productStatusCode == 3) {
                        binding.statusIcon.visible()
                        // Of all the codes, only code 3 passes the status tag through
                        // DarkUtils.setBoldTextView.
                        DarkUtils.setBoldTextView(0, binding.statusTag)
                        binding.statusTag.background = ResourceUtils.getDrawable3(
                            if (isHonor) R.drawable.space_branotro_honor_blue_in_tag
                            else LibR.drawable.space_lib_strong_blue_tag
                        )
                        binding.statusTag.setTextColor(
                            if (isHonor) ResourceUtils.getColor2(LibR.color.white)
                            else ResourceUtils.getColor2(LibR.color.white)
                        )
                    } else if (productStatusCode == 4) {
                        // Codes 4, 5, 6 and 8 share one look: visible icon, weak grey tag with
                        // grey text, and the unregister card background, the same one an
                        // unregistered card gets.
                        binding.statusIcon.visible()
                        binding.statusTag.background = ResourceUtils
                            .getResDrawable(
                                if (DarkUtils.isInheritedNightMode(context.resources.configuration))
                                    LibR.drawable.space_lib_weak_grey_tag_dark else
                                    LibR.drawable.space_lib_weak_grey_tag
                            )
                        binding.statusTag.setTextColor(
                            ResourceUtils
                                .getResColor(LibR.color.color_929292)
                        )
                        binding.cardLayout.background = ResourceUtils.getDrawable3(
                            if (DarkUtils.isInheritedNightMode(context.resources.configuration))
                                R.drawable.space_branotro_vivo_care_unregister_dark else
                                R.drawable.space_branotro_vivo_care_unregister
                        )
                    } else if (productStatusCode == 5) {
                        binding.statusIcon.visible()
                        binding.statusTag.background = ResourceUtils
                            .getResDrawable(
                                if (DarkUtils.isInheritedNightMode(context.resources.configuration))
                                    LibR.drawable.space_lib_weak_grey_tag_dark else
                                    LibR.drawable.space_lib_weak_grey_tag
                            )
                        binding.statusTag.setTextColor(
                            ResourceUtils
                                .getResColor(LibR.color.color_929292)
                        )
                        binding.cardLayout.background = ResourceUtils.getDrawable3(
                            if (DarkUtils.isInheritedNightMode(context.resources.configuration))
                                R.drawable.space_branotro_vivo_care_unregister_dark else
                                R.drawable.space_branotro_vivo_care_unregister
                        )
                    } else if (productStatusCode == 6) {
                        binding.statusIcon.visible()
                        binding.statusTag.background = ResourceUtils
                            .getResDrawable(
                                if (DarkUtils.isInheritedNightMode(context.resources.configuration))
                                    LibR.drawable.space_lib_weak_grey_tag_dark else
                                    LibR.drawable.space_lib_weak_grey_tag
                            )
                        binding.statusTag.setTextColor(
                            ResourceUtils
                                .getResColor(LibR.color.color_929292)
                        )
                        binding.cardLayout.background = ResourceUtils.getDrawable3(
                            if (DarkUtils.isInheritedNightMode(context.resources.configuration))
                                R.drawable.space_branotro_vivo_care_unregister_dark else
                                R.drawable.space_branotro_vivo_care_unregister
                        )
                    } else if (productStatusCode == 7) {
                        // Code 7 is the only code that uses the upgrade card background; it also
                        // hides the status icon and re-applies the default button styling.
                        binding.statusIcon.gone()
                        binding.statusTag.background = ResourceUtils.getDrawable3(
                            if (isHonor) R.drawable.space_branotro_honor_blue_in_tag
                            else LibR.drawable.space_lib_strong_blue_tag
                        )
                        binding.statusTag.setTextColor(ResourceUtils.getColor2(LibR.color.white))
                        if (isHonor) {
                            binding.operateButton.updateBackground(
                                ResourceUtils.getDrawable3((R.drawable.space_branotro_honor_care_card_buy_can_buy_bg))
                            )
                        } else {
                            binding.operateButton.updateBackground(
                                ResourceUtils.getDrawable3(if (context.isNightMode()) R.drawable.space_branotro_care_card_buy_can_buy_bg_dark else R.drawable.space_branotro_care_card_buy_can_buy_bg)
                            )
                        }
                        binding.operateButton.setTextColor(
                            if (context.isNightMode()) ResourceUtils.getColor2(LibR.color.color_e6ffffff)
                            else ResourceUtils.getColor2(LibR.color.white)
                        )
                        binding.cardLayout.background = ResourceUtils.getDrawable3(
                            if (DarkUtils.isInheritedNightMode(context.resources.configuration))
                                R.drawable.space_branotro_care_upgrade_card_bg_dark else
                                R.drawable.space_branotro_care_upgrade_card_bg
                        )
                    } else if (productStatusCode == 8) {
                        binding.statusIcon.visible()
                        binding.statusTag.background = ResourceUtils
                            .getResDrawable(
                                if (DarkUtils.isInheritedNightMode(context.resources.configuration))
                                    LibR.drawable.space_lib_weak_grey_tag_dark else
                                    LibR.drawable.space_lib_weak_grey_tag
                            )
                        binding.statusTag.setTextColor(
                            ResourceUtils
                                .getResColor(LibR.color.color_929292)
                        )
                        binding.cardLayout.background = ResourceUtils.getDrawable3(
                            if (DarkUtils.isInheritedNightMode(context.resources.configuration))
                                R.drawable.space_branotro_vivo_care_unregister_dark else
                                R.drawable.space_branotro_vivo_care_unregister
                        )
                    } else if (productStatusCode == 9) {
                        binding.statusIcon.gone()
                        if (isHonor) {
                            binding.operateButton.updateBackground(
                                ResourceUtils.getDrawable3((R.drawable.space_branotro_honor_care_card_buy_can_buy_bg))
                            )
                        } else {
                            binding.operateButton.updateBackground(
                                ResourceUtils.getDrawable3(if (context.isNightMode()) R.drawable.space_branotro_care_card_buy_can_buy_bg_dark else R.drawable.space_branotro_care_card_buy_can_buy_bg)
                            )
                        }
                    } else if (productStatusCode == 14) {
                        // Code 14 picks among four tag drawables by night mode and isHonor, and
                        // picks its text colour by isHonor alone.
                        binding.statusIcon.visible()
                        binding.statusTag.background = if (DarkUtils.isInheritedNightMode(context.resources.configuration)) {
                            ResourceUtils.getDrawable3(
                                if (isHonor) R.drawable.space_branotro_honor_blue_tag_drak
                                else LibR.drawable.space_lib_weak_blue_tag_dark
                            )
                        } else {
                            ResourceUtils.getDrawable3(
                                if (isHonor) R.drawable.space_branotro_honor_blue_tag
                                else LibR.drawable.space_lib_weak_blue_tag
                            )
                        }
                        binding.statusTag.setTextColor(
                            if (isHonor) ResourceUtils.getColor2(LibR.color.color_4548c6)
                            else ResourceUtils.getColor2(LibR.color.color_3F92FF)
                        )
                    } else if (productStatusCode == 11) {
                        // Code 11 gets a strong blue tag with white text but keeps the card
                        // background from CareCardBgHelper; codes not listed in this chain keep
                        // the defaults and that background unchanged.
                        binding.statusIcon.visible()
                        binding.statusTag.background = ResourceUtils
                            .getResDrawable(
                                if (isHonor) {
                                    R.drawable.space_branotro_honor_blue_in_tag
                                } else {
                                    LibR.drawable.space_lib_strong_blue_tag
                                }
                            )
                        binding.statusTag.setTextColor(
                            ResourceUtils
                                .getResColor(LibR.color.white)
                        )
                    }
                }
            }
        }
        // Installed on every bind, so the listener always reads this item's careInfo. For example,
        // code 2 opens the service page with true, code 9 with false, and a null or unlisted code
        // goes to bindService.
        binding.cardLayout.setOnClickListener {
            when (careInfo.productStatusCode) {
                1 -> serviceActions.buyService(careInfo.serviceId, careInfo.productName)
                2, 5, 7, 10 -> serviceActions.openServicePage(true, careInfo.serviceId, item)
                9 -> serviceActions.openServicePage(false, careInfo.serviceId, item)
                else -> serviceActions.bindService(careInfo.serviceId, item)
            }
        }
        // Differs from the card listener only for code 9: here 2, 5, 7, 9 and 10 all call
        // openServicePage with false, while the card passes true for 2, 5, 7 and 10.
        binding.operateButton.setOnClickListener {
            printLog(
                "productStatusCode = ${careInfo.productStatusCode}",
                "BranotroHomeVivoCareCardDelegate",
                "d"
            )
            when (careInfo.productStatusCode) {
                1 -> serviceActions.buyService(careInfo.serviceId, careInfo.productName)
                2, 5, 7, 9, 10 -> serviceActions.openServicePage(false, careInfo.serviceId, item)
                else -> serviceActions.bindService(careInfo.serviceId, item)
            }
        }
        // Runs on each bind with a non-null careInfo, not inside a click listener; a null
        // productStatusCode is passed on as a null string.
        EWReporter.getInstance().reportBranotroClickEvent(
            careInfo.productStatusCode?.toString(),
            careInfo.serviceId,
            careInfo.productName,
            item.deviceType,
            item.statSource,
            item.isLocal
        )
    }

    /**
     * Lays child entries into four fixed slots and three dividers, based on the filtered childCare
     * list; it is called only from setServiceStatusView inside runCatching.
     */
    private fun bindChildCareCards(
        careInfo: CareSpuInfoDto,
        binding: SpaceBranotroHomeVivocareCardBinding,
        context: Context
    ) {
        printLog(
            "dealMutilCareCardDrawableBg careInfo = $careInfo", "BranotroHomeVivoCareCardDelegate", "d"
        )
        // A null or empty list hides the whole child area, so a recycled view that had children
        // doesn't keep showing them.
        if (careInfo.childCare.isNullOrEmpty()) {
            binding.childCareLayout.root.gone()
            return
        }
        Logger.debug(
            "BranotroHomeVivoCareCardDelegate",
            "dealMutilCareCardDrawableBg childCare :${careInfo.childCare}"
        )
        // The area is made visible before filtering; if filtering leaves nothing, it is hidden
        // again just below.
        binding.childCareLayout.root.visible()
        // drop entries without a name
        val childCare = careInfo.childCare?.filterNotNull()?.filter {
            (it.name?.length ?: 0) > 0
        }
        // The four slot bindings and three dividers are listed in display order, so index i in
        // ivList matches index i in the filtered data.
        with(binding.childCareLayout) {
            val ivList = listOf(
                this.firstChild, this.secondChild, this.thirdChild, this.fourthChild
            )
            val tvList = listOf(this.firstDivider, this.secondDivider, this.thirdDivider)

            if (childCare.isNullOrEmpty()) {
                Logger.debug("BranotroHomeVivoCareCardDelegate", "dealMutilCareCardDrawableBg childCare filter result is null")
                this.root.gone()
                return
            }
            Logger.debug("BranotroHomeVivoCareCardDelegate", "dealMutilCareCardDrawableBg childCare filter result :$childCare")
            // at most 4 child items, dividers only between visible items
            val dataSize = if (childCare.size > 4) 4 else childCare.size
            val tvSize = tvList.size

            // Always walks all four slots, so slots past the data are hidden again on reuse. With
            // 3 entries, dataSize is 3: slots 0 to 2 are shown and slot 3 is hidden; dividers 0
            // and 1 are shown and divider 2 is hidden.
            for (i in 0 until 4) {
                val iv = ivList[i]
                val ll = iv.root
                if (i < dataSize) {
                    ll.visible()
                } else {
                    ll.gone()
                }

                // Divider i sits between slot i and slot i + 1, so it is shown only when i <
                // dataSize - 1; a single entry therefore shows no divider.
                if (i < tvSize) {
                    if (i < dataSize - 1) {
                        tvList[i].visible()
                    } else {
                        tvList[i].gone()
                    }
                }
            }

            //填充数据
            for (i in 0 until dataSize) {
                // Index i is always below dataSize, which is at most childCare.size, so the lookup
                // stays in range; entries after the fourth are never shown.
                val dto = childCare[i]
                val iv = ivList[i]
                iv.childName.text = dto.name
                // Chooses darkIconUrl or iconUrl with context.isNightMode(); there is no fallback
                // to the other URL when the chosen one is empty.
                val url = if (context.isNightMode())
                    dto.darkIconUrl
                else dto.iconUrl
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.displayImage(context, iv.childIcon, url)
                } else {
                    // Resource id 0 clears the icon, so an entry without a URL doesn't show the
                    // icon of an entry bound earlier to this slot.
                    iv.childIcon.setImageResource(0)
                }
            }
        }
    }

    /**
     * Binds the generated layout class to the view once, when the holder is created; every later
     * bind reuses this binding instead of looking views up again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: SpaceBranotroHomeVivocareCardBinding = SpaceBranotroHomeVivocareCardBinding.bind(view)
    }

}
