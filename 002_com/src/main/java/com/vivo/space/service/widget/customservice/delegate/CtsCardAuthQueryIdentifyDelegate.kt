/*
 * Binds a RecyclerView card that lets the user pick a product category tab and shows the matching
 * authenticity-check content. onBindViewHolder sizes the card by screen width, rebuilds one tab
 * view per entry of authenticityIdentifyCardInfos, and calls bindItemContent for the tab whose
 * position equals item.selectIndex. A tab click clears the selection on every tab built in the
 * same bind, rebinds the content area, writes the new index back into item.selectIndex so a later
 * rebind restores it, and reports the tab. bindItemContent decides which of the method tips, IMEI
 * link, divider, privacy tips and attention text are shown for the chosen tab.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.e_2
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.exposure.ServiceReporter
import app.image3.NetImageLoader
import app.screen.ScreenSizeUtil
import app.symbol.SymbolConfig
import app.symbol.SymbolUtils
import com.torviria.core.utils.VPixelUtils
import com.vivo.space.forum.activity.ClickDispatcher
import com.vivo.space.forum.topic.TopicClickListener
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import com.vivo.space.service.R.id
import com.vivo.space.service.R.layout
import com.vivo.space.service.R.string
import com.vivo.space.service.jsonparser.customservice.CardAuthQueryIdentifyBean
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardAuthQueryIdentifyItem
import com.vivo.space.service.utils.CtsSkinStyleUtil
import com.vivo.space.service.utils.ServiceImageUtils
import com.vivo.space.service.widget.customservice.CtsViewHolder

class CtsCardAuthQueryIdentifyDelegate : CtsBaseDelegate() {
    /**
     * Resolved once per delegate from the application resources and used for all four blur
     * paddings of imageLayout.
     */
    private val dp8Spacing = BaseApplication.getInstance().resources.getDimensionPixelSize(R.dimen.dp8)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: CtsDataItem) {
        holder as ItemHolder
        val item = data as CtsDataItem
        // Any other item type leaves the holder untouched.
        if (item !is CtsCardAuthQueryIdentifyItem) return

        val context = holder.itemView.context

        // 屏幕逻辑
        var width = ServiceImageUtils.getImageWidth(context) - context.resources.getDimensionPixelOffset(R.dimen.dp16)
        // height and imgHeight hold dimension resource ids, not pixels; they are resolved with
        // getDimensionPixelOffset below.
        var height = com.vivo.space.service.R.dimen.space_service_dp454
        var imgHeight = R.dimen.dp58
        // Collects every tab created in this bind so a click can reset their selection and
        // typeface.
        val tags = ArrayList<TextView>()
        // Screens wider than 637dp get the shorter card (dp396) and a lower method-area minimum
        // (dp36); a width of exactly 637dp or less keeps dp454 and dp58.
        if (ScreenSizeUtil.getRealScreenWidth(context) > VPixelUtils.dp2Px(context, 637f)) {
            height = R.dimen.dp396
            imgHeight = R.dimen.dp36
        }
        holder.itemView.setBackgroundResource(
            if (e_2.c(context)) R.drawable.space_lib_card_1e1e1e_12_bg
            else R.drawable.space_lib_card_white_12_bg)
        holder.itemView.layoutParams.width = width
        holder.itemView.layoutParams.height = context.resources.getDimensionPixelOffset(height)
        holder.methodLayout.minimumHeight = context.resources.getDimensionPixelOffset(imgHeight)

        // 设置夜间模式
        LibExtendHelper.setViewNightMode(0, holder.image)

        // 组装商品类型
        holder.floatLayout.removeAllViews()
        // With a null list no tabs are added and bindItemContent is not called in this bind.
        val list = item.ctsCardDataBean?.data?.authenticityIdentifyCardInfos

        list?.let {
            for (i in 0..it.size - 1) {
                var bean = it[i]
                // Stores the position on the bean so the click handler can copy it into
                // item.selectIndex.
                bean.index = i
                val textView = LayoutInflater.from(context).inflate(layout.space_service_cts_auth_query_category_item,
                        holder.floatLayout, false) as SpaceTextView

                // 设置夜间模式
                LibExtendHelper.setViewNightMode(0, textView)
                textView.text = bean.desType
                textView.isVisible = true
                textView.setBackgroundResource(if (LibExtendHelper.updateNightMode(context.resources.configuration)) com.vivo.space.service.R.drawable.space_service_cts_auth_query_dark else
                    com.vivo.space.service.R.drawable.space_service_ctservice_quescategory_selector)
                textView.setTextColor(context.resources.getColorStateList(
                    if (e_2.c(context)) R.color.white else com.vivo.space.service.R.color.space_service_ctservice_quescategory_btn_color, null))

                // Only the tab matching selectIndex is made selected and bold and fills the
                // content; if selectIndex is outside 0 to size-1, no tab is selected and no
                // content is bound.
                if (i == item.selectIndex) {
                    textView.isSelected = true
                    textView.setTypeface(null, Typeface.BOLD)
                    bindItemContent(holder, bean, context)
                }
                // The click handler reads the bean back from this tag rather than from the loop.
                textView.tag = bean
                textView.setOnClickListener { view ->
                    if (view.tag is CardAuthQueryIdentifyBean && !view.isSelected) {
                        val bean = view.tag as CardAuthQueryIdentifyBean
                        // tags holds all tabs of this bind, including the clicked one, which is
                        // selected and made bold again right after.
                        for (v in tags) {
                            v.isSelected = false
                            v.setTypeface(null, Typeface.NORMAL)
                        }

                        bindItemContent(holder, bean, context)
                        view.isSelected = true
                        (view as? TextView)?.setTypeface(null, Typeface.BOLD)
                        // Keeping the index on the item preserves the choice when the row is
                        // rebound, for example after scrolling.
                        item.selectIndex = bean.index
                        ServiceReporter.reportTabExpose(bean.desType)
                    }
                }
                tags.add(textView)
                holder.floatLayout.addView(textView)
            }
        }

        // 图片逻辑
        val isFolding = ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0
        holder.imageLayout.layoutParams.height = context.resources.getDimensionPixelOffset(
            if (isFolding) R.dimen.dp115 else R.dimen.dp185)
        holder.image.layoutParams.width = context.resources.getDimensionPixelOffset(
            if (isFolding) R.dimen.dp156 else R.dimen.dp252)
        holder.imageLayout.setBlurPadding(dp8Spacing, dp8Spacing, dp8Spacing, dp8Spacing)

        // 获取设备imei
        val drawable = context.resources.getDrawable(com.vivo.space.service.R.drawable.space_service_auth_query_icon, null)
        // Bounds must be set explicitly because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, does not size the drawable.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        holder.imeiText.setCompoundDrawables(null, null, drawable, null)
        holder.imeiText.setTextColor(CtsSkinStyleUtil.getTitleColor(context))

        holder.imeiText.setOnClickListener(ClickDispatcher(2, context, item))

        LibExtendHelper.setViewNightMode(0, holder.divider)
        holder.divider.setDividerColor(ResourceUtils.getColor2(if (e_2.c(context)) R.color.color_4d4d4d else R.color.color_f2f2f2))
        LibExtendHelper.setViewNightMode(0, holder.privacyTips)
        LibExtendHelper.setViewNightMode(0, holder.attention)
        holder.privacyTips.setOnClickListener(TopicClickListener(context, 5))

        // The "手机" exposure is reported at most once per item, whichever tab is selected; the flag
        // lives on the item so it survives rebinding.
        if (!item.isExposured()) {
            ServiceReporter.reportTabExpose("手机")
            item.setIsExposured(true)
        }
    }

    /**
     * Fills the content area for one tab; it is called from the bind loop for the selected tab and
     * from tab clicks, and it sets visibility explicitly in both branches of each condition.
     */
    private fun bindItemContent(holder: ItemHolder, bean: CardAuthQueryIdentifyBean, context: Context) {
        // The URL is trimmed before loading; bean.image is dereferenced directly, so it must not
        // be null.
        NetImageLoader.display(context, holder.image, bean.image.trim())

        // When desText is null or empty, the method area and the IMEI link are hidden.
        if (!bean.desText.isNullOrEmpty()) {
            holder.methodLayout.isVisible = true
            // Example: "A<only-h5>x</only-h5><only-app>B</only-app><br>C" always loses the only-h5
            // block; if only-app content is kept, only the tags go, giving ["AB", "C"], otherwise
            // the whole block goes, giving ["A", "C"]. The non-greedy .*? removes each tag pair
            // separately, and since . does not match line breaks, a block spanning lines is not
            // removed.
            val descriptions = bean.desText
                .replace("<only-h5>.*?</only-h5>".toRegex(), "")
                .run {
                    (if (!app.dimen.ForumLinkUtils.isSupportedDevice() || "手机" == bean.desType && SystemInfoUtils.isTabletDevice() || "平板" == bean.desType && !SystemInfoUtils.isTabletDevice()) {
                        // only-app blocks are dropped when ForumLinkUtils.isSupportedDevice() is
                        // false, when the "手机" tab is shown on a tablet, or when the "平板" tab is
                        // shown on a non-tablet; && binds tighter than || in that condition.
                        this.replace("<only-app>.*?</only-app>".toRegex(), "")
                    } else {
                        this
                    }).replace("<only-app>", "").replace("</only-app>", "")
                }.split("<br>")

            if (descriptions.isNotEmpty()) {
                holder.methodTips1.isVisible = true
                holder.methodTips1.text = descriptions[0]
                // Only the first two segments are shown; any text after the second <br> is
                // ignored.
                if (descriptions.size > 1) {
                    holder.methodTips2.text = descriptions[1]
                    holder.methodTips2.isVisible = true
                } else {
                    holder.methodTips2.isGone = true
                }
            } else {
                holder.methodTips1.isGone = true
                holder.methodTips2.isGone = true
            }

            // The IMEI link appears only when the tab matches the device type: "手机" on a
            // non-tablet or "平板" on a tablet.
            holder.imeiText.isVisible = "手机" == bean.desType && !SystemInfoUtils.isTabletDevice() ||
                    "平板" == bean.desType && SystemInfoUtils.isTabletDevice()

            (holder.methodTips2.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    if (ScreenSizeUtil.getRealScreenWidth(context) < VPixelUtils.dp2Px(context, 637f)) {
                // Below 637dp the gap above the second tip is dp8; at 637dp or wider it shrinks to
                // dp5 only while the IMEI link is visible.
                context.resources.getDimensionPixelOffset(R.dimen.dp8)
            } else {
                if (holder.imeiText.isVisible) {
                    context.resources.getDimensionPixelOffset(R.dimen.dp5)
                } else {
                    context.resources.getDimensionPixelOffset(R.dimen.dp8)
                }
            }
            // Assigning the same params through setLayoutParams requests a new layout, so the
            // changed topMargin takes effect.
            holder.methodTips2.layoutParams = holder.methodTips2.layoutParams
        } else {
            holder.methodLayout.isGone = true
            holder.imeiText.isGone = true
        }

        // The "手机" and "平板" tabs show the divider and privacy tips and never the attention text;
        // the early return skips the when below.
        if ("手机" == bean.desType || "平板" == bean.desType) {
            holder.divider.isVisible = true
            holder.privacyTips.isVisible = true
            holder.attention.isGone = true
            return
        } else {
            holder.divider.isGone = true
            holder.privacyTips.isGone = true
        }

        // Other tabs choose the attention string by exact desType: "手表" and "无线耳机" share one text,
        // "其他配件" has its own, and unknown types hide it.
        when (bean.desType) {
            "手表", "无线耳机" -> {
                holder.attention.setText(context.resources.getString(string.space_service_cts_watch_and_ear_attention))
                holder.attention.isVisible = true
            }
            "其他配件" -> {
                holder.attention.setText(context.resources.getString(string.space_service_cts_other_parts_attention))
                holder.attention.isVisible = true
            }
            else -> {
                holder.attention.isGone = true
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemHolder(LayoutInflater.from(context).inflate(layout.space_service_cts_auth_query_indentify_view, parent, false))
    }

    /**
     * Looks up the card's views once per holder; init puts font-symbol drawables at the end of
     * imeiText and privacyTips.
     */
    class ItemHolder(itemView: View) : CtsViewHolder(itemView) {
        val floatLayout = itemView.findViewById(id.auth_query_float_layout) as ViewGroup
        val imageLayout = itemView.findViewById(id.auth_query_image_layout) as SpaceRelativeLayout
        val image = itemView.findViewById(id.auth_query_image) as ImageView
        val methodLayout = itemView.findViewById(id.auth_query_method_layout) as ViewGroup
        val methodTips1 = itemView.findViewById(id.auth_query_method_tips_1) as TextView
        val methodTips2 = itemView.findViewById(id.auth_query_method_tips_2) as TextView
        val imeiText = itemView.findViewById(id.auth_query_get_imei) as TextView
        val divider = itemView.findViewById(id.auth_query_divide_line) as SpaceVDivider
        val privacyTips = itemView.findViewById(id.auth_query_privacy_tips) as TextView
        val attention = itemView.findViewById(id.auth_query_attention) as TextView

        init {
            val context = itemView.context

            // set symbol
            val attrs = SymbolConfig().apply {
                symbolUnicode = ResourceUtils.getString2(R.string.space_lib_sym_code_103009)
                fontSize = ResourceUtils.getDimensionPixelSize(R.dimen.sp10, context).toFloat()
                weight = BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_sym_weight_500)
                lightColor =
                    BaseApplication.getInstance().resources.getColor(R.color.color_415fff)
                darkColor =
                    BaseApplication.getInstance().resources.getColor(R.color.color_415fff)
                lightShade = com.vivo.space.service.R.drawable.space_service_auth_query_icon
                darkShade = com.vivo.space.service.R.drawable.space_service_auth_query_icon
            }
            // onBindViewHolder later replaces this end drawable of imeiText with the plain
            // space_service_auth_query_icon drawable.
            imeiText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                SymbolUtils.getFontSymbolDrawable(context, attrs),
                null
            )

            val arrowAttrs = SymbolConfig().apply {
                symbolUnicode = ResourceUtils.getString2(R.string.space_lib_sym_code_103528)
                fontSize = ResourceUtils.getDimensionPixelSize(R.dimen.sp10, context).toFloat()
                weight = BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_sym_weight_500)
                // The arrow gets separate alpha values for light and dark, while the IMEI symbol
                // uses one fixed colour for both.
                lightAlpha = BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_symbol_alpha_55)
                darkAlpha = BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_symbol_alpha_40)
                lightShade = com.vivo.space.service.R.drawable.space_service_cts_question_arrow
                darkShade = com.vivo.space.service.R.drawable.space_service_cts_question_arrow
            }
            privacyTips.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                SymbolUtils.getFontSymbolDrawable(context, arrowAttrs),
                null
            )
        }
    }
}
