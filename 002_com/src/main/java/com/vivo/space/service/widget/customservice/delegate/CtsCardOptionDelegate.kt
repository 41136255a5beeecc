/*
 * Renders an option card inside an avatar card: createContentView inflates the card body,
 * createHolder binds that same layout into a ViewHolder, and bindContent fills it for one
 * CtsDataItem. bindContent first sends a one-time exposure report picked by the card's type code.
 * It then shows or hides the title and fills a nested list of option buttons. The exposure flag
 * lives on the item, so it carries over between binds; the nested adapter lives on the
 * RecyclerView, so a recycled holder reuses it.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.customservice.CtsTrackHelper
import com.vivo.space.service.databinding.SpaceServiceCtsAvatarNameContainerBinding
import com.vivo.space.service.databinding.SpaceServiceOptionCardBinding
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardOptionItem
import app.stats.VivoDataReportUtils
import statistics.CtsStatistics

/**
 * Option 卡片类型代理，选项卡片
 */
class CtsCardOptionDelegate : CtsAvatarCardDelegate<CtsAvatarCardDelegate.AvatarCardHolder>() {

    /**
     * Holds the option-card binding next to the avatar/name binding that the base holder receives,
     * so bindContent can reach the card's own views.
     */
    class ViewHolder(
        val binding: SpaceServiceOptionCardBinding,
        binding1: SpaceServiceCtsAvatarNameContainerBinding
    ) : AvatarCardHolder(binding.root, binding1)

    override fun createHolder(
        itemView: View,
        binding: SpaceServiceCtsAvatarNameContainerBinding
    ): AvatarCardHolder {
        /**
         * Binds the view that was already inflated instead of inflating it again; bindContent
         * casts to this ViewHolder type.
         */
        return ViewHolder(SpaceServiceOptionCardBinding.bind(itemView), binding)
    }

    /**
     * The container is used only for layout params, and false leaves adding the view to the
     * caller.
     */
    override fun createContentView(context: Context, container: SpaceFrameLayout?): View {
        val cardBinding = SpaceServiceOptionCardBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )
        return cardBinding.root
    }

    override fun bindContent(holder: AvatarCardHolder, item: CtsDataItem) {
        // Throws ClassCastException if it is given a holder that createHolder did not make.
        holder as ViewHolder
        // An item of the wrong type is logged and skipped, and the views are left as they were.
        if (item !is CtsCardOptionItem) {
            LogUtils.w(
                "CtsCardOptionDelegate",
                "onBindCardContent: item is not CtsCardOptionItem",
            )
            return
        }

        val binding = holder.binding
        val cardItem = item
        // Holders are rebound as the list scrolls, so the flag is kept on the item and not the
        // holder; this limits each report to the first bind of that item.
        if (!cardItem.isExposured) {
            cardItem.setIsExposured(true)
            // A null bean or type becomes an empty string, which matches no branch, so nothing is
            // reported; an unknown type also reports nothing.
            when (cardItem.ctsCardDataBean?.type?:"") {
                "wxjgsbsb" -> {
                    val params = HashMap<String, String>()
                    // appCode falls back to "paradise" until CtsConfig.isConfigInit() returns
                    // true, so config.appCode is only read after initialisation.
                    CtsTrackHelper.putParams(
                        "appCode",
                        if (CtsConfig.isConfigInit()) CtsConfig.config.appCode else "paradise",
                        "tag_content",
                        params,
                    )
                    VivoDataReportUtils.reportEvent(1, "169|052|02|077", params)
                }

                "fwbgmbj" -> {
                    // Missing content is sent as an empty string rather than null.
                    val content = cardItem.ctsCardDataBean?.content ?: ""
                    CtsStatistics.getInstance().reportNamePlateIdentification(
                        "fwbgmbj",
                        "0",
                        "",
                        content,
                    )
                }

                "fwbgmdd" -> {
                    val content = cardItem.ctsCardDataBean?.content ?: ""
                    CtsStatistics.getInstance().reportNamePlateIdentification(
                        "fwbgmdd",
                        "0",
                        "",
                        content,
                    )
                }

                "fwbgmxz" -> {
                    CtsStatistics.getInstance().reportNamePlateResult(
                        "fwbgmxz",
                        cardItem.ctsCardDataBean?.content ?: "",
                    )
                }

                "bxqsb" -> {
                    val params = HashMap<String, String>()
                    CtsTrackHelper.putParams(
                        "appCode",
                        if (CtsConfig.isConfigInit()) CtsConfig.config.appCode else "paradise",
                        "tag_content",
                        params,
                    )
                    VivoDataReportUtils.reportEvent(1, "169|053|02|077", params)
                }

                "bxqcg" -> {
                    CtsStatistics.getInstance().reportInvalidMaintenancePrivacyConfirmClick(
                        "0",
                        "1",
                    )
                }

                "pjtjdd" -> {
                    val content = cardItem.ctsCardDataBean?.content ?: ""
                    CtsStatistics.getInstance().reportInvalidMaintenanceClick(
                        "2",
                        "",
                        "",
                        "pjtjdd",
                        content,
                    )
                }

                "pjtjxz" -> {
                    val content = cardItem.ctsCardDataBean?.content ?: ""
                    CtsStatistics.getInstance().reportInvalidMaintenanceClick(
                        "3",
                        "",
                        "",
                        "pjtjxz",
                        content,
                    )
                }
            }
        }

        val cardText = cardItem.cardText
        // An empty card text hides the title with GONE, so the title takes no space.
        if (cardText.isNotEmpty()) {
            binding.optionTitle.visibility = View.VISIBLE
            binding.optionTitle.text = cardText
        } else {
            binding.optionTitle.visibility = View.GONE
        }

        val optionList = cardItem.optionList
        // With no options the list is hidden and binding ends here, before any adapter work.
        if (optionList.isEmpty()) {
            binding.optionRecyclerView.visibility = View.GONE
            return
        }

        binding.optionRecyclerView.visibility = View.VISIBLE

        // Each button wraps its option together with the parent card item, so the button delegate
        // can see which card it belongs to.
        val buttonItems = optionList
            .map { optionData ->
                OptionButtonItem(optionData, cardItem)
            }

        val recyclerView = binding.optionRecyclerView
        val adapter = recyclerView.adapter
        val multiTypeAdapter = adapter as? MultiTypeAdapter
        // The first bind of this RecyclerView creates the adapter and layout manager once; later
        // binds of a recycled holder only swap the items.
        if (multiTypeAdapter == null) {
            MultiTypeAdapter().apply {
                register(OptionButtonItem::class.java, OptionButtonDelegate())
                items = buttonItems
            }.also { newAdapter ->
                recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)
                recyclerView.adapter = newAdapter
            }
        } else {
            multiTypeAdapter.apply {
                items = buttonItems
                // The whole list is refreshed because the new items have no known relation to the
                // previous ones.
                notifyDataSetChanged()
            }
        }
    }
}
