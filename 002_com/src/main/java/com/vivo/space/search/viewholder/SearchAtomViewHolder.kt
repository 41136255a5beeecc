/*
 * Binds a search-result row for an AtomProductModel. The row has a product card, filled by
 * SearchProductItemBinder and then adjusted here, and a horizontal row of colour chips built from
 * productItemDtoList. bindData binds the card, then the chips, then sets the card click to call
 * openProductUrl. The chip matching the model's colorSelect index is marked selected, pushes its
 * theme and gradient colours to AtomThemeColorManager and EventBus, and loads its image. Tapping a
 * chip goes through onColorSelected, which updates colorSelect and the selected states in place.
 * Both paths store the chosen chip's sku in skuId, and openProductUrl later writes that value into
 * the jump URL.
 */
package com.vivo.space.search.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.vivo.space.component.commondata.WebIntentData
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.DeviceUtils
import com.vivo.space.lib.utils.UiUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.search.R
import com.vivo.space.search.SearchSourceHelper
import com.vivo.space.ui.AtomProductModel
import com.vivo.space.search.data.SearchProductItem
import com.vivo.space.search.databinding.SpaceSearchAtomColorButtonBinding
import com.vivo.space.search.databinding.SpaceSearchAtomItemViewBinding
import com.vivo.space.search.databinding.SpaceSearchProductItemBinding
import com.vivo.space.utils.JumpUtils
import device.DeviceUtils as DisplayUtils
import display.ScreenModeUtils
import drawable.GradientDrawableFactory
import org.greenrobot.eventbus.EventBus
import imageloader.ImageLoader
import app.stats.VivoDataReportUtils
import searchstate.RequestIdHelper
import app.dimen.ResourceUtils
import searchevent.GradientColorEvent
import searchevent.LoadingStateEvent
import searchutil.AtomThemeColorManager
import searchutil.PriceUtils
import stat.SearchStatHelper
import java.util.ArrayList
import java.util.HashMap

class SearchAtomViewHolder(view: View) : SearchBaseSmartRecyclerViewBaseViewHolder(view),
    SearchProductItemBinder.OnItemBoundListener {
    private val binding = SpaceSearchAtomItemViewBinding.bind(itemView)
    private val maxWidth = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp304, getContext()) // 除去内边距的bottom最大宽度
    private val itemPadding = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, getContext())
    /**
     * Pixel widths added per chip in calcColorsWidth; totalMargin is taken off the display width
     * in wide grid modes.
     */
    private val colorTextPadding = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp30, getContext())
    private val sideMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, getContext())
    private val totalMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp64, getContext())
    private val cornerRadiusLarge by lazy { ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, getContext()) }

    private val cornerRadiusSmall by lazy { ResourceUtils.getDimensionPixelSize(LibR.dimen.dp4, getContext()) }
    /**
     * Sku of the currently selected chip. It is written by bindColorOptions and onColorSelected,
     * and openProductUrl reads it to rewrite the skuId query value.
     */
    private var skuId: String? = null
    /**
     * Added as raw pixels in calcColorsWidth, with no density scaling, unlike the dimension fields
     * above.
     */
    private val itemSpacing = 18
    /**
     * One Paint is reused for text measuring; calcColorsWidth resets its textSize on each call.
     */
    private val measurePaint = Paint()

    /**
     * This holder is passed as the listener to SearchProductItemBinder.bind, but the callback does
     * nothing here.
     */
    override fun onItemBound(item: SearchProductItem?) {
    }


    /**
     * Items that are not AtomProductModel are ignored. Steps run in order: shared card binding,
     * card tweaks, chip row, click listener.
     */
    override fun bindData(position: Int, item: Any?) {
        if (item !is AtomProductModel) return
        val binding = binding
        // An exception anywhere in the chain is only logged, so the row can stay partly bound. A
        // missing product-item child returns before anything is bound.
        try {
            // 绑定scroll_bottom_layout的item
            val spaceSearchProductItem = ViewBindings.findChildViewById<View?>(
                binding.root,
                R.id.space_search_product_item_id
            ) ?: return
            val productItemBinding = SpaceSearchProductItemBinding.bind(spaceSearchProductItem)
            // The card binding is done first, so the field changes in bindProductInfo and
            // bindColorOptions are written after it.
            SearchProductItemBinder.bind(
                item, productItemBinding, getContext(), this, false
            )
            // 商品信息逻辑
            bindProductInfo(item, productItemBinding)
            // 商品颜色逻辑
            bindColorOptions(item, binding, productItemBinding)

            // The listener is replaced on every bind, so a recycled holder opens the current
            // model. The model is passed twice: once for the URL and once as the source of
            // result_id.
            binding.constraintLayout.setOnClickListener {
                openProductUrl(item, this, item)
            }
        } catch (e: Exception) {
            Log.d("SearchResultAllFragment", "e: " + e.message)
        }
    }

    /**
     * Turns the shared product card into the atom style: fixed content width, transparent card
     * backgrounds, a hidden label row, a night-aware outer background, a name margin, and a larger
     * price.
     */
    @SuppressLint("SetTextI18n")
    private fun bindProductInfo(item: AtomProductModel, binding: SpaceSearchProductItemBinding) {
        val priceText = binding.priceText
        val scrollBottomLayout: View = binding.contentLayout
        val params = scrollBottomLayout.layoutParams

        // Content width is 180dp on small-width screens and 200dp otherwise.
        when {
            DisplayUtils.isSmallScreenWidth(itemView.context) -> {
                params.width = itemView.context.resources.getDimensionPixelSize(LibR.dimen.dp180)
            }

            else -> {
                params.width = itemView.context.resources.getDimensionPixelSize(LibR.dimen.dp200)
            }
        }

        // The card's own background and root are made transparent, so only the outer
        // constraintLayout colour set below shows.
        binding.bgView.apply {
            setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_00000000))
            visibility = View.VISIBLE
        }
        binding.root.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_00000000))
        binding.dividerLine.visibility = View.INVISIBLE

        // 商品名称
        val name = item.spuName
        binding.productName.text = name
        binding.colorDesc.also {
            it.textSize = 12f
        }

        binding.labelLayout.visibility = View.GONE

        // This writes the outer item binding (this.binding), not the card binding passed in.
        val mode = UiUtils.isNightMode(getContext())
        if (mode) {
            this.binding.constraintLayout.setBackgroundColor(ResourceUtils.getColor2(R.color.space_search_color_444d4d4d))
        } else {
            this.binding.constraintLayout.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_ffffff))
        }
        // Reads tagView visibility as left by the earlier binder call. The name sits 3dp below a
        // visible tag, and 20dp from the top otherwise.
        if (binding.tagView.visibility == View.VISIBLE && binding.productName.layoutParams is ConstraintLayout.LayoutParams) {
            (binding.productName.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp3, getContext())
        } else {
            (binding.productName.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp20, getContext())
        }
        // If formatting or the dimension lookup throws, the price keeps whatever text it already
        // had.
        try {
            val displayLowPrice = PriceUtils.formatPrice(item.lowestPrice)
            priceText.text = displayLowPrice
            val priceTextSize = getContext().resources.getDimension(LibR.dimen.dp18)
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceTextSize)
        } catch (_: Exception) {
        }
    }

    /**
     * Estimates the chip row width from text alone. Each non-empty colour name adds its measured
     * width rounded, plus colorTextPadding, itemSpacing and itemPadding; names that are empty add
     * nothing. Example at one pixel per dp: names of 40 and 50 px give 104 + 114 − 16 = 202.
     */
    private fun calcColorsWidth(colorsData: ArrayList<AtomProductModel.ProductItemDto>): Int {
        val paint = measurePaint.apply {
            textSize = ResourceUtils.getDimensionPixelSize(LibR.dimen.sp11, getContext()).toFloat()
        }
        var totalWidth = 0
        for (data in colorsData) {
            val text = data.getColorName()
            if (!TextUtils.isEmpty(text)) {
                // Adding 0.5 before toInt rounds to the nearest pixel instead of truncating.
                val textWidth = (paint.measureText(text) + 0.5f).toInt()
                val virtualItemWidth = textWidth + colorTextPadding + itemSpacing + itemPadding
                totalWidth += virtualItemWidth
            }
        }
        // One itemPadding is removed because the last chip has no gap after it. An empty list
        // therefore returns −itemPadding, which always counts as fitting.
        return totalWidth - itemPadding
    }

    /**
     * Lays out and fills the colour chip row. binding is the whole item, and binding1 is the
     * product card whose image and colour description follow the selected chip.
     */
    private fun bindColorOptions(
        item: AtomProductModel,
        binding: SpaceSearchAtomItemViewBinding,
        binding1: SpaceSearchProductItemBinding
    ) {
        // 色块区域可用宽度，竖屏时用于判断首尾是否留边距
        val scrollBottomWidth: Int
        // 宽屏模式两侧留边距，色块放得下时居中
        if (ScreenModeUtils.getGridMode(getContext()) >= 1) {
            (binding.scrollBottomLayout.layoutParams as ConstraintLayout.LayoutParams?)?.let { lp ->
                lp.leftMargin = sideMargin
                lp.rightMargin = sideMargin
            }
            binding.scrollBottomLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // In wide grid modes the row is centred only when the estimate fits within the display
            // width minus totalMargin. Otherwise CENTER_VERTICAL leaves it start-aligned
            // horizontally.
            if (calcColorsWidth(item.productItemDtoList) <= DeviceUtils.getDisplayWidth(itemView.context) - totalMargin) {
                (binding.bottomLayout.layoutParams as FrameLayout.LayoutParams?)?.let { lp ->
                    lp.gravity = Gravity.CENTER // 默认居中
                }
            } else {
                (binding.bottomLayout.layoutParams as FrameLayout.LayoutParams?)?.let { lp ->
                    lp.gravity = Gravity.CENTER_VERTICAL
                }
            }
            // In wide modes this width only feeds the overflow margin check below, and that check
            // runs only when grid mode is 0.
            scrollBottomWidth = maxWidth
        } else {
            (binding.scrollBottomLayout.layoutParams as ConstraintLayout.LayoutParams).let { lp ->
                lp.leftMargin = 0
                lp.rightMargin = 0
            }
            // In grid mode 0 the usable width is the display width minus 32dp. Overflow against it
            // decides the gravity here and the end margins later.
            scrollBottomWidth =
                DeviceUtils.getDisplayWidth(itemView.context) - ResourceUtils.getDimensionPixelSize(LibR.dimen.dp32, getContext())
            binding.scrollBottomLayout.layoutParams.width =
                ViewGroup.LayoutParams.MATCH_PARENT
            if (calcColorsWidth(item.productItemDtoList) <= scrollBottomWidth) {
                (binding.bottomLayout.layoutParams as FrameLayout.LayoutParams).let { lp ->
                    lp.gravity = Gravity.CENTER // 默认居中
                }
            } else {
                (binding.bottomLayout.layoutParams as FrameLayout.LayoutParams).let { lp ->
                    lp.gravity = Gravity.CENTER_VERTICAL
                }
            }
        }
        // 绑定scroll_bottom_layout的颜色
        val mColorData = item.productItemDtoList
        // A colorSelect of −1 means no selection yet, so the first chip (DEFAULT_INDEX) is
        // selected and stored back on the model.
        if (item.colorSelect == -1) {
            item.setColorSelect(DEFAULT_INDEX)
        }
        // 重置选中后移除旧色块
        if (binding.bottomLayout.childCount != 0) {
            // Recycled holders still hold the previous model's chips, so the row is emptied before
            // rebuilding.
            binding.bottomLayout.removeAllViews()
        }
        // Chips are built into the emptied row, marking the model's current selection.
        if (binding.bottomLayout.childCount == 0) {
            // 添加色块
            if (mColorData != null && mColorData.size > 0) {
                val size = mColorData.size
                for (i in 0 until size) {
                    val colorData = mColorData[i]
                    val colorName = colorData.getColorName()
                    val urlHead = colorData.getImageUrl()
                    // Each chip is a freshly inflated view, so it starts unselected; only the chip
                    // matching colorSelect is set selected below.
                    val colorButeBinding = SpaceSearchAtomColorButtonBinding.inflate(
                        LayoutInflater.from(getContext())
                    )
                    val itemView = colorButeBinding.root
                    val colorTextView: TextView = itemView.findViewById(R.id.color_text)
                    UiUtils.applyTextStyle(0, colorTextView)
                    // onColorSelected reads this tag as the chip's list index.
                    itemView.tag = i
                    colorTextView.text = colorName

                    // The click captures this chip's image URL and the card binding, so the card
                    // image can switch without another bind.
                    itemView.setOnClickListener {
                        onColorSelected(item, this, urlHead, binding1, it)
                    }

                    // 设置颜色
                    val colorText: ComCompleteTextView = itemView.findViewById(R.id.color_text)
                    val initialColorBg: SpaceRelativeLayout =
                        itemView.findViewById(R.id.color_text_round_background)
                    val initialColorWhite: SpaceRelativeLayout =
                        itemView.findViewById(R.id.color_text_round_white)
                    // For the selected chip, the theme colour goes to the shared manager, and
                    // loading and gradient events go out on EventBus. The chip's three layers are
                    // marked selected, its sku is stored, and the card's description and image are
                    // set from it.
                    if (i == item.colorSelect) {
                        // 取主题色
                        AtomThemeColorManager.getInstance().setThemeColor(colorData.getThemeColor())
                        EventBus.getDefault().post(LoadingStateEvent(colorData.getThemeColor(), true))
                        EventBus.getDefault().post(GradientColorEvent(colorData.getStartColor(), colorData.getEndColor()))
                        colorText.isSelected = true
                        initialColorBg.isSelected = true
                        initialColorWhite.isSelected = true
                        skuId = colorData.getSkuId()
                        // 绑定图片
                        binding1.colorDesc.apply {
                            setTextColor(colorData.getThemeColor())
                            text = colorData.getColorDesc()
                        }
                        ImageLoader.loadImage(getContext(), binding1.productImage, colorData.getImageUrl())
                    }

                    // 色块描边：半透明渐变
                    val alpha = 179
                    // Border gradient colours keep the colour's RGB but use alpha 179 of 255,
                    // whatever alpha the source colour had.
                    val startColor =
                        Color.argb(
                            alpha,
                            Color.red(colorData.getStartColor()),
                            Color.green(colorData.getStartColor()),
                            Color.blue(colorData.getStartColor())
                        )
                    val endColor =
                        Color.argb(
                            alpha,
                            Color.red(colorData.getEndColor()),
                            Color.green(colorData.getEndColor()),
                            Color.blue(colorData.getEndColor())
                        )
                    val borderColorBuilder = GradientDrawableFactory.Builder()
                    borderColorBuilder.setColors(
                        intArrayOf(
                            startColor,
                            endColor
                        )
                    )
                    borderColorBuilder.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                    borderColorBuilder.setCornerRadii(
                        floatArrayOf(
                            cornerRadiusLarge.toFloat(),
                            cornerRadiusLarge.toFloat(),
                            cornerRadiusLarge.toFloat(),
                            cornerRadiusLarge.toFloat(),
                            cornerRadiusLarge.toFloat(),
                            cornerRadiusLarge.toFloat(),
                            cornerRadiusLarge.toFloat(),
                            cornerRadiusLarge.toFloat()
                        )
                    )
                    val colorBorderDrawable = borderColorBuilder.build()
                    // The same border drawable is used for both states, so the text background
                    // does not change on selection.
                    colorText.setSelectorBackground(createSelector(colorBorderDrawable, colorBorderDrawable))
                    // 判断平均灰度来确定文字颜色
                    val avgAlpha = (Color.alpha(colorData.getStartColor()) + Color.alpha(colorData.getEndColor())) / 2
                    // Average of the Rec. 601 luma of the start and end colours, each truncated to
                    // int before averaging.
                    val avgGray =
                        ((0.299 * Color.red(colorData.getStartColor()) + 0.587 * Color.green(colorData.getStartColor()) + 0.114 * Color.blue(
                            colorData.getStartColor()
                        )).toInt() +
                            (0.299 * Color.red(colorData.getEndColor()) + 0.587 * Color.green(colorData.getEndColor()) + 0.114 * Color.blue(
                                colorData.getEndColor()
                            )).toInt()) / 2
                    // White text needs average alpha ≥ 128 and gray ≤ 192. Example: red (255,0,0)
                    // to blue (0,0,255), both opaque, give 76 and 29, average 52, so white text.
                    // An opaque white pair gives 255, so dark text.
                    if (avgAlpha >= 128 && avgGray <= 192) {
                        colorText.setTextColor(ResourceUtils.getColor2(LibR.color.color_ffffff)) // 白色文字
                    } else {
                        colorText.setTextColor(ResourceUtils.getColor2(R.color.space_search_color_060728)) // 黑色文字
                    }
                    // 颜色填充，不随图片改变，白色
                    val fillContentBuilder = GradientDrawableFactory.Builder()
                    fillContentBuilder.setColors(
                        intArrayOf(
                            Color.WHITE,
                            Color.WHITE
                        )
                    ) // 同色渐变
                    fillContentBuilder.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                    fillContentBuilder.setCornerRadii(
                        floatArrayOf(
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat()
                        )
                    )
                    val fillContentWhite = fillContentBuilder.build()

                    // 未选中时透明
                    val transparentBuilder = GradientDrawableFactory.Builder()
                    transparentBuilder.setColors(
                        intArrayOf(
                            Color.TRANSPARENT,
                            Color.TRANSPARENT
                        )
                    ) // 透明渐变
                    transparentBuilder.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                    transparentBuilder.setCornerRadii(
                        floatArrayOf(
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat()
                        )
                    )
                    val transparentContent = transparentBuilder.build()
                    // The inner layer is solid white with small corners when selected and
                    // transparent when not.
                    initialColorWhite.setBackgroundSelector(
                        createSelector(
                            fillContentWhite,
                            transparentContent
                        )
                    )

                    // 颜色描边
                    val colorStroke20Builder = GradientDrawableFactory.Builder()
                    // 0.4 × 255 truncates to 102, used as the alpha for the selected-state
                    // background gradient.
                    val alpha20 = (0.4 * 255).toInt()
                    val colorStroke20Start = Color.argb(
                        alpha20,
                        Color.red(colorData.getStartColor()),
                        Color.green(colorData.getStartColor()),
                        Color.blue(colorData.getStartColor())
                    )
                    val colorStroke20End = Color.argb(
                        alpha20,
                        Color.red(colorData.getEndColor()),
                        Color.green(colorData.getEndColor()),
                        Color.blue(colorData.getEndColor())
                    )
                    colorStroke20Builder.setColors(
                        intArrayOf(colorStroke20Start, colorStroke20End)
                    )
                    colorStroke20Builder.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT) // 色块渐变方向
                    colorStroke20Builder.setCornerRadii(
                        floatArrayOf(
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat()
                        )
                    )
                    val colorStroke20 = colorStroke20Builder.build()

                    // 透明底图片
                    val transparentBuilder2 = GradientDrawableFactory.Builder()
                    transparentBuilder2.setColors(
                        intArrayOf(
                            Color.TRANSPARENT,
                            Color.TRANSPARENT
                        )
                    ) // 透明渐变
                    transparentBuilder2.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                    transparentBuilder2.setCornerRadii(
                        floatArrayOf(
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat(),
                            cornerRadiusSmall.toFloat()
                        )
                    )
                    val transparentContent2 = transparentBuilder2.build()
                    // The outer layer shows the 40% tinted gradient only while selected, and is
                    // transparent otherwise.
                    initialColorBg.setBackgroundSelector(
                        createSelector(
                            colorStroke20,
                            transparentContent2
                        )
                    )
                    val bgLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // 非首个色块加左间距
                    if (i != 0) {
                        // Chips after the first get a 16dp left gap.
                        bgLayoutParams.leftMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, getContext())
                    }
                    // 竖屏且色块放不下时首尾留边距
                    if (ScreenModeUtils.getGridMode(getContext()) == 0) {
                        // Only in grid mode 0 with an overflowing row: the first chip's left
                        // margin becomes 12dp, and the last chip gets a 12dp right margin. A
                        // single overflowing chip gets only the left margin, since it matches the
                        // first branch.
                        if (calcColorsWidth(item.productItemDtoList) > scrollBottomWidth) {
                            if (i == 0) {
                                bgLayoutParams.leftMargin =
                                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp12, getContext())
                            } else if (i == size - 1) {
                                bgLayoutParams.rightMargin =
                                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp12, getContext())
                            }
                        }
                    }
                    // Chips are added in list order, so the child index matches the tag and the
                    // productItemDtoList index that onColorSelected relies on.
                    binding.bottomLayout.addView(itemView, bgLayoutParams)
                }
            }
        }
    }

    /**
     * Inflates the atom layout without attaching it to the parent and pairs this holder with
     * AtomProductModel items.
     */
    class Factory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            return SearchAtomViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.space_search_atom_item_view, parent, false)
            )
        }

        override fun getDataClass(): Class<*> {
            return AtomProductModel::class.java
        }
    }

    /**
     * Builds a two-state background: the first drawable when enabled and selected, the second when
     * enabled and not selected. A disabled view matches neither entry.
     */
    private fun createSelector(
        drawable: GradientDrawable,
        drawable1: GradientDrawable
    ): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(
            intArrayOf(
                android.R.attr.state_enabled,
                android.R.attr.state_selected
            ), drawable
        )
        stateListDrawable.addState(
            intArrayOf(
                android.R.attr.state_enabled,
                -android.R.attr.state_selected
            ), drawable1
        )
        return stateListDrawable
    }

    companion object {
        /**
         * Index selected when the model has no selection yet.
         */
        const val DEFAULT_INDEX = 0

        /**
         * Handles a chip tap without rebinding. It stores the tapped index on the model, loads
         * that chip's image into the card, then walks every chip, selecting the tapped one and
         * clearing the rest.
         */
        @JvmStatic
        fun onColorSelected(
            item: AtomProductModel?,
            holder: SearchAtomViewHolder,
            colorImgUrl: String?,
            binding: SpaceSearchProductItemBinding,
            v: View
        ) {
            item?.setColorSelect(v.tag as Int)
            val childCount = holder.binding.bottomLayout.childCount
            // The image is loaded from the URL captured at bind time, before any state is updated.
            ImageLoader.loadImage(holder.getContext(), binding.productImage, colorImgUrl)
            for (i in 0 until childCount) {
                val view = holder.binding.bottomLayout.getChildAt(i)
                val colorText = view.findViewById<View>(R.id.color_text)
                val colorTextRoundWhite = view.findViewById<View>(R.id.color_text_round_white)
                val colorTextRoundBg = view.findViewById<View>(R.id.color_text_round_background)
                val index = v.tag as Int
                // The changed flag is set once per child; with an empty row it is never set.
                AtomThemeColorManager.getInstance().setColorChanged(true)
                if (index == i) {
                    colorText.isSelected = true
                    colorTextRoundWhite.isSelected = true
                    colorTextRoundBg.isSelected = true
                    if (item != null) {
                        // Theme, description, events and skuId update only when the model's list
                        // still has an entry at this index. Otherwise only the visual selection
                        // changes.
                        if (item.productItemDtoList != null && item.productItemDtoList.size > i) {
                            val colorData: AtomProductModel.ProductItemDto? =
                                item.productItemDtoList[i]
                            if (colorData != null) {
                                AtomThemeColorManager.getInstance().setThemeColor(colorData.getThemeColor())
                                binding.colorDesc.apply {
                                    setTextColor(colorData.getThemeColor())
                                    text = colorData.getColorDesc()
                                }
                                EventBus.getDefault()
                                    .post(LoadingStateEvent(colorData.getThemeColor(), true))
                                EventBus.getDefault()
                                    .post(
                                        GradientColorEvent(
                                            colorData.getStartColor(),
                                            colorData.getEndColor()
                                        )
                                    )
                                holder.skuId = colorData.getSkuId()
                            }
                        }
                    }
                } else {
                    // Only chips currently selected are cleared, which resets all three layers
                    // together.
                    if (colorText.isSelected) {
                        colorText.isSelected = false
                        colorTextRoundWhite.isSelected = false
                        colorTextRoundBg.isSelected = false
                    }
                }
            }
        }

        /**
         * Opens the product page and reports the click. The URL gets the search keyword, and its
         * skuId value is replaced with the chip chosen on this holder.
         */
        @JvmStatic
        fun openProductUrl(item: AtomProductModel, holder: SearchAtomViewHolder, item1: Any?) {
            // Products with status 0 open shopUrl; any other status opens productUrl.
            val url = if (item.productStatus == 0) item.shopUrl else item.productUrl

            var jumpUrl = url
            // The keyword is appended only once. Example: "/p" becomes "/p&search_kw=a", and since
            // there is no "?", the first "&" becomes "?" to give "/p?search_kw=a".
            if (!TextUtils.isEmpty(jumpUrl) && !jumpUrl!!.contains("search_kw=")) {
                jumpUrl = "$jumpUrl&search_kw=${Uri.encode(item.keyWord)}"
                if (!jumpUrl.contains("?")) {
                    jumpUrl = "&".toRegex().replaceFirst(jumpUrl, "?")
                }
            }
            if (!TextUtils.isEmpty(jumpUrl)) {
                val map = HashMap<String, String>()
                val spuId = item.spuId
                if (spuId != null) {
                    map["spuid"] = spuId
                }
                // The report uses the request-wide keyword and ids from RequestIdHelper, not the
                // model's own keyWord.
                map["keyword"] = RequestIdHelper.getInstance().getKeyword()
                map["activity_name"] = ""
                map["source_type"] = SearchSourceHelper.getSourceType()
                map["source"] = RequestIdHelper.getInstance().getSource()
                map["type"] = "1"
                map["reqid"] = RequestIdHelper.getRequestId()
                // skuId
                val resultItem = item1 as AtomProductModel
                if (!TextUtils.isEmpty(resultItem.skuId)) {
                    map["result_id"] = resultItem.skuId
                }
                // The click is reported before the page is opened.
                VivoDataReportUtils.reportEvent(1, "032|007|01|077", map)
                // Replaces the existing "skuId=<value>" text with the selected chip's sku; a parse
                // failure leaves the URL as it is.
                if (!TextUtils.isEmpty(holder.skuId)) {
                    try {
                        val oldSkuId = holder.skuId
                        val host = Uri.parse(jumpUrl).getQueryParameter("skuId")
                        jumpUrl = jumpUrl!!.replace("skuId=$host", "skuId=$oldSkuId")
                    } catch (e: Exception) {
                    }
                }
                // The model's preload data is passed to the web page, and the jump is marked for
                // stats before opening.
                val data = WebIntentData()
                data.setPreLoadData(item.preLoadData)
                SearchStatHelper.markJump()
                JumpUtils.openWebPage(holder.getContext(), jumpUrl, data)
            }
        }
    }
}
