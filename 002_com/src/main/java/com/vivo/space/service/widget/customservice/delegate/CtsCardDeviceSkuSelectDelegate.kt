/*
 * Renders a customer-service chat card where the user picks a device SKU by RAM and by color from
 * the item's skuList. bindContent checks the item, reports exposure once, collects the distinct
 * RAM and color values, and shows only the sections that have values. It then binds tags through
 * two TagAdapters that share one TagScope and applies the defaults. The selection is kept in the
 * card's data bean (ram, color, isCommitted), not in the views, so it survives rebinding. Each tap
 * goes through selectRam or selectColor, which update the bean, clear the other dimension when no
 * SKU pairs the two values, refresh tag states and decide whether the commit button shows.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.forum.activity.TagHeightFactory
import com.vivo.space.forum.detail.core.PostDetailClickAction
import com.vivo.space.forum.detail.core.ScopeFactory
import com.vivo.space.forum.utils.TagRefreshRunnable
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.live.view.TagClickListener
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.customservice.CtsTrackHelper
import com.vivo.space.service.databinding.SpaceServiceCtsAvatarNameContainerBinding
import com.vivo.space.service.databinding.SpaceServiceDeviceSkuSelectCardBinding
import com.vivo.space.service.jsonparser.customservice.CardBean2 as CtsCardDataBean
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.CtsSkuItemBean
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardDeviceSkuSelectItem
import kotlin.reflect.KProperty1
import language.LanguageUtils
import app.stats.VivoDataReportUtils
import app.exposure.ServiceReporter
import app.dimen.ResourceUtils

/**
 * 设备机型选择卡片Delegate
 *
 * 支持以下功能：
 * - 通过 skuList 数据渲染 RAM 和颜色的标签选择器
 * - 联动选择逻辑：选择一个属性后，另一个属性自动过滤可用选项
 * - 有默认选中时自动选中默认值并过滤另一个维度
 * - 选择后显示确定按钮，提交后卡片更新为已选择状态
 */
class CtsCardDeviceSkuSelectDelegate : CtsAvatarCardDelegate<CtsAvatarCardDelegate.AvatarCardHolder>() {

    /**
     * Holds the card binding plus tag-building state; the pixel sizes are lazy, so they are only
     * computed the first time a tag view is created.
     */
    class ViewHolder(
        val binding: SpaceServiceDeviceSkuSelectCardBinding,
        avatarNameContainerBinding: SpaceServiceCtsAvatarNameContainerBinding
    ) : CtsAvatarCardDelegate.AvatarCardHolder(
        binding.root,
        avatarNameContainerBinding
    ) {

        companion object {
            /**
             * 默认flag
             */
            const val DEFAULT_FLAG = 0
        }

        /**
         * 标签左右内边距（px）
         */
        private val paddingPx: Int by lazy(
            PostDetailClickAction(
                avatarNameContainerBinding,
                1
            )
        )

        /**
         * 标签水平间距（px）
         */
        private val marginPx: Int by lazy(
            TagMarginFactory(
                avatarNameContainerBinding,
                0
            )
        )

        /**
         * 标签高度（px）
         */
        private val heightPx: Int by lazy(
            TagHeightFactory(
                avatarNameContainerBinding,
                1
            )
        )

        /**
         * 内存标签构造器
         */
        val ramTagAdapter: TagAdapter = TagAdapter()

        /**
         * 颜色标签构造器
         */
        val colorTagAdapter: TagAdapter = TagAdapter()

        /**
         * One scope object is handed to both the RAM and the color adapter for binding, state
         * refreshes and showSelected, so both dimensions work against the same instance.
         */
        val scope: TagScope by lazy(
            ScopeFactory(
                avatarNameContainerBinding,
                1
            )
        )

        /**
         * 创建标签View
         *
         * @param label 标签文字
         * @param onClick 点击回调
         * @return 标签View
         */
        fun createTagView(label: String, onClick: (String) -> Unit): SpaceTextView {
            // Builds one tag: text size from the sp12 dimension, the lazy padding and height
            // values, and a click listener that carries this label back through onClick.
            val context = avatarBinding.root.context
            return SpaceTextView(context).apply {
                text = label
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimension(LibR.dimen.sp12, context)
                )
                // Only horizontal padding is set; vertical size comes from the fixed heightPx in
                // the layout params below, with the width wrapping the label.
                setPadding(paddingPx, 0, paddingPx, 0)
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    heightPx
                )
                gravity = Gravity.CENTER_VERTICAL
                isSingleLine = true
                isEnabled = true
                setOnClickListener(TagClickListener(onClick, label, 1))
                LanguageUtils.applyFontLevel(this, 5)
            }
        }
    }

    /**
     * The itemView passed in must be the root of the SKU select layout, since it is bound as
     * SpaceServiceDeviceSkuSelectCardBinding.
     */
    override fun createHolder(
        itemView: View,
        avatarNameContainerBinding: SpaceServiceCtsAvatarNameContainerBinding
    ): CtsAvatarCardDelegate.AvatarCardHolder {
        return ViewHolder(SpaceServiceDeviceSkuSelectCardBinding.bind(itemView), avatarNameContainerBinding)
    }

    override fun createContentView(context: Context, parent: SpaceFrameLayout?): View {
        return SpaceServiceDeviceSkuSelectCardBinding.inflate(LayoutInflater.from(context), parent, false)
            .root
    }

    /**
     * 绑定卡片内容
     */
    override fun bindContent(
        cardHolder: CtsAvatarCardDelegate.AvatarCardHolder,
        dataItem: CtsDataItem
    ) {
        val holder = cardHolder as ViewHolder
        // Each guard below logs and returns before any view is touched, so a malformed item leaves
        // the recycled views showing whatever they held before.
        if (dataItem !is CtsCardDeviceSkuSelectItem) {
            LogUtils.warn(TAG, "onBindCardContent: item is not CtsCardDeviceSkuSelectItem")
            return
        }
        val item = dataItem as CtsCardDeviceSkuSelectItem
        val cardData = item.ctsCardDataBean
        if (cardData == null) {
            LogUtils.error(TAG, "onBindCardContent: ctsCardDataBean is null")
            return
        }
        val cardContent = cardData.data
        if (cardContent == null) {
            LogUtils.error(TAG, "onBindCardContent: cardContent is null")
            return
        }

        val skuList = item.skuList
        // With no SKUs there are no RAM or color tags to offer, so nothing is bound.
        if (skuList.isEmpty()) {
            LogUtils.error(TAG, "onBindCardContent: skuList is empty, modelName=${cardContent.modelName}")
            return
        }

        // 埋点曝光（仅首次绑定时上报）
        if (!item.isExposured()) {
            // The flag is set on the data item before reporting, so later rebinds of the same item
            // skip the event.
            dataItem.setIsExposured(true)
            ServiceReporter.getInstance()
            val params = HashMap<String, String>()
            // appCode falls back to "paradise" when CtsConfig has not been initialised, so the
            // parameter is always filled.
            CtsTrackHelper.putParams(
                "appCode",
                if (CtsConfig.isConfigInit()) CtsConfig.config.appCode else "paradise",
                "tag_content",
                params
            )
            VivoDataReportUtils.reportEvent(1, "169|050|02|077", params)
        }

        // 设置标题
        var title = cardData.cardName
        // A card name from the data takes precedence; otherwise the title is the formatted string
        // with the model name, or an empty string if the model name is null.
        if (title == null) {
            title = String.format(
                ResourceUtils.getString2(R.string.space_service_device_sku_select_title),
                cardContent.modelName ?: ""
            )
        }
        holder.binding.skuTvTitle.text = title

        val selectedRam = cardData.ram
        val selectedColor = cardData.color
        val isCommitted = cardData.isCommitted

        // These are the stored values before any defaults below are applied.
        LogUtils.info(
            TAG,
            "onBindViewHolder: title=$title, ram=$selectedRam, color=$selectedColor, isCommitted=$isCommitted"
        )

        // 提取所有可用的RAM和颜色选项
        val allRams = skuList.mapNotNull { it.ram?.takeIf { ram -> ram.isNotEmpty() } }.distinct()
        val allColors = skuList.mapNotNull { it.color?.takeIf { color -> color.isNotEmpty() } }
            .distinct()

        // 判断哪些维度需要显示
        val showRamSection = allRams.isNotEmpty()
        val showColorSection = allColors.isNotEmpty()
        // The divider sits between the two sections, so it only shows when both have options.
        val showDivider = showRamSection && showColorSection

        LogUtils.info(
            TAG,
            "onBindViewHolder: rams=$allRams, colors=$allColors, skuCount=${skuList.size}"
        )

        // 更新区域可见性
        holder.binding.skuFlRam.visibility = if (showRamSection) View.VISIBLE else View.GONE
        // Visibility is set before updateButtonVisibility runs at the end, because that method
        // reads these visibilities to decide which dimensions must be chosen.
        holder.binding.skuRamDiv.visibility =
            if (showDivider) View.VISIBLE else View.GONE
        holder.binding.skuFlColor.visibility =
            if (showColorSection) View.VISIBLE else View.GONE

        val scope = holder.scope

        // 渲染RAM标签
        if (showRamSection) {
            // The click callback passes this delegate, the item and the holder to selectRam, so a
            // tap updates the bean rather than the view directly.
            holder.ramTagAdapter.bindTags(
                holder.binding.skuFlRam,
                allRams,
                scope,
                holder::createTagView
            ) { selected -> selectRam(cardData, this, item, holder, selected) }
        }

        // 渲染颜色标签
        if (showColorSection) {
            holder.colorTagAdapter.bindTags(
                holder.binding.skuFlColor,
                allColors,
                scope,
                holder::createTagView
            ) { selected -> selectColor(cardData, this, item, holder, selected) }
        }

        // 处理默认选中
        if (!isCommitted) {
            // 应用默认选中值
            val defaultRam = cardContent.defaultRam?.takeIf { it in allRams }
            val defaultColor = cardContent.defaultColor?.takeIf { it in allColors }

            // A default only fills an empty slot, so a value the user already picked is kept when
            // the card is rebound.
            if (defaultRam != null && cardData.ram == null) {
                cardData.ram = defaultRam
            }

            if (defaultColor != null && cardData.color == null) {
                // 选择颜色时需要考虑RAM过滤
                val colorsForRam = findMatchingValues(
                    cardData.ram,
                    item,
                    CtsSkuItemBean::ram,
                    CtsSkuItemBean::color
                )
                // The default color is applied only if some SKU pairs it with the chosen RAM; e.g.
                // with RAM 8G and SKUs (8G,Black),(12G,Blue), a default of Blue is skipped and
                // color stays null.
                if (cardData.ram == null || defaultColor in colorsForRam) {
                    cardData.color = defaultColor
                }
            }
        }
        // 更新标签显示状态（根据初始选中状态）
        refreshTagStates(holder, item)

        // 处理已提交状态的UI显示
        if (isCommitted) {
            // A committed card hides the commit button, shows the selected text and re-applies the
            // stored ram and color to the tags.
            holder.binding.skuBtnCommit.visibility = View.GONE
            holder.binding.skuTvSelected.visibility = View.VISIBLE
            // 恢复已选中标签的外观
            holder.ramTagAdapter.showSelected(cardData.ram, scope)
            holder.colorTagAdapter.showSelected(cardData.color, scope)
            LogUtils.info(TAG, "onBindViewHolder: 已提交状态，显示\"已选择\"文案")
        } else {
            // The button shows only if every visible dimension already has a value, which can be
            // true straight away when both defaults applied.
            updateButtonVisibility(holder, item)
            holder.binding.skuTvSelected.visibility = View.GONE
        }
    }

    companion object {
        private const val TAG = "CtsCardDeviceSkuSelectDelegate"

        /**
         * 选择颜色：更新联动 + 刷新UI + 更新确定按钮
         */
        private fun selectColor(
            cardData: CtsCardDataBean,
            delegate: CtsCardDeviceSkuSelectDelegate,
            item: CtsDataItem,
            holder: ViewHolder,
            color: String?
        ) {
            // Tapping the color that is already selected changes nothing.
            if (cardData.color != color) {
                val skuItem = item as CtsCardDeviceSkuSelectItem
                onSelectedColorChanged(cardData, skuItem, color)
                refreshTagStates(holder, skuItem)
                delegate.updateButtonVisibility(holder, skuItem)
            }
        }

        /**
         * 选择RAM：更新联动 + 刷新UI + 更新确定按钮
         */
        private fun selectRam(
            cardData: CtsCardDataBean,
            delegate: CtsCardDeviceSkuSelectDelegate,
            item: CtsDataItem,
            holder: ViewHolder,
            ram: String?
        ) {
            // Tapping the RAM that is already selected changes nothing.
            if (cardData.ram != ram) {
                val skuItem = item as CtsCardDeviceSkuSelectItem
                onSelectedRamChanged(cardData, skuItem, ram)
                refreshTagStates(holder, skuItem)
                delegate.updateButtonVisibility(holder, skuItem)
            }
        }

        /**
         * 判断当前选中值在联动过滤后是否仍可用
         * 如果不可用，自动清除选中
         */
        private fun onSelectedRamChanged(cardData: CtsCardDataBean, item: CtsCardDeviceSkuSelectItem, ram: String?) {
            // The new RAM is stored first, then the color is kept only if a SKU pairs it with that
            // RAM; e.g. switching to 8G with only (8G,Black) clears a selected Blue.
            cardData.ram = ram
            val filteredColors = findMatchingValues(ram, item,
                CtsSkuItemBean::ram, CtsSkuItemBean::color)
            // With ram null, filteredColors holds every non-null color, so a chosen color is kept.
            if (cardData.color !in filteredColors) {
                cardData.color = null
            }
            logSelection("selectRam", cardData)
        }

        /**
         * 选择颜色时，根据当前选中的颜色过滤可用的内存选项，
         * 如果之前选中的内存不在可用列表中，则清除选中
         */
        private fun onSelectedColorChanged(cardData: CtsCardDataBean, item: CtsCardDeviceSkuSelectItem, color: String?) {
            // The mirror of onSelectedRamChanged: store the color, then clear the RAM if no SKU
            // has both values.
            cardData.color = color
            val filteredRams = findMatchingValues(color, item,
                CtsSkuItemBean::color, CtsSkuItemBean::ram)
            if (cardData.ram !in filteredRams) {
                cardData.ram = null
            }
            logSelection("selectColor", cardData)
        }

        /**
         * 打印选择日志
         */
        private fun logSelection(action: String, cardData: CtsCardDataBean) {
            LogUtils.info(
                TAG,
                "$action: ram=${cardData.ram}, color=${cardData.color}"
            )
        }

        /**
         * 根据当前选中值，从skuList中查询可用的另一个维度的值
         *
         * @param selectedValue 当前选中值（可为null）
         * @param item 卡片数据项
         * @param dimensionSelector 选中维度的字段选择器
         * @param targetSelector 目标维度的字段选择器
         * @return 可用的值列表（已去重，不为null元素）
         */
        private fun findMatchingValues(
            selectedValue: String?,
            item: CtsCardDeviceSkuSelectItem,
            dimensionSelector: KProperty1<CtsSkuItemBean, String?>,
            targetSelector: KProperty1<CtsSkuItemBean, String?>
        ): List<String> {
            // A null selection filters nothing, so the whole other dimension stays available;
            // unlike allRams and allColors, empty strings are not removed here.
            if (selectedValue == null) {
                // 没有选中值，返回全部可用的目标值
                return item.skuList
                    .mapNotNull { targetSelector(it) }
                    .distinct()
            }
            // 根据选中值过滤SKU列表
            return item.skuList
                .filter { dimensionSelector(it) == selectedValue }  // 需要对应维度：RAM / 颜色
                .mapNotNull { targetSelector(it) }        // 取出目标维度的值
                .distinct()
        }

        /**
         * 更新标签Item的选中样式和可用状态
         */
        private fun refreshTagStates(holder: ViewHolder, item: CtsCardDeviceSkuSelectItem) {
            // Each dimension's available tags are computed from the other dimension's selection,
            // so picking Blue narrows the RAM tags to the RAMs sold in Blue, while the selected
            // tag of each dimension comes from its own value.
            val cardData = item.ctsCardDataBean ?: return
            val selectedRam = cardData.ram
            val selectedColor = cardData.color

            val availableRams = findMatchingValues(
                selectedColor,
                item,
                CtsSkuItemBean::color,
                CtsSkuItemBean::ram
            )
            val availableColors =
            findMatchingValues(selectedRam, item, CtsSkuItemBean::ram, CtsSkuItemBean::color)

            holder.ramTagAdapter.updateStates(availableRams, selectedRam, holder.scope)
            holder.colorTagAdapter.updateStates(availableColors, selectedColor, holder.scope)

            LogUtils.info(
                TAG,
                "refreshTagStates: selectedRam=$selectedRam, selectedColor=$selectedColor, " +
                        "matchingRams=$availableRams, matchingColors=$availableColors"
            )
        }
    }

    /**
     * 更新确定按钮的显示状态
     * 当所有显示的SKU维度都已选中时显示确定按钮
     */
    private fun updateButtonVisibility(
        holder: ViewHolder,
        item: CtsCardDeviceSkuSelectItem
    ) {
        // A hidden section counts as selected, so a card with only colors needs just a color to
        // enable commit.
        val cardData = item.ctsCardDataBean ?: return
        // The earlier visibility is read before it is changed, so the repost below only happens on
        // the change from hidden to shown.
        var btnWasVisible =
            holder.binding.skuBtnCommit.visibility == View.VISIBLE
        val isRamSectionVisible =
            holder.binding.skuFlRam.visibility == View.VISIBLE
        val isColorSectionVisible =
            holder.binding.skuFlColor.visibility == View.VISIBLE
        val isRamSelected = !isRamSectionVisible || cardData.ram != null
        val isColorSelected = !isColorSectionVisible || cardData.color != null
        val allSelected = isRamSelected && isColorSelected

        holder.binding.skuBtnCommit.visibility = if (allSelected) View.VISIBLE else View.GONE

        if (allSelected) {
            // 绑定确定按钮点击事件
            holder.binding.skuBtnCommit.setOnClickListener(
                ClickAction(this, holder, item)
            )
            if (!btnWasVisible) {
                // 当按钮显示状态变化时，下一帧刷新一次UI
                val scope = holder.itemView
                // The refresh is posted to the item view's queue instead of running inside this
                // call, so it runs after the current layout change.
                scope.post(TagRefreshRunnable(holder, 2))
            }
        }

        LogUtils.info(
            TAG,
            "updateButtonVisibility: ready=$allSelected, ram=${cardData.ram}, color=${cardData.color}"
        )
    }
}
