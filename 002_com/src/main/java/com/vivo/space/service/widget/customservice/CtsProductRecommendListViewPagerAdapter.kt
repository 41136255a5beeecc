/*
 * Backs a paged view in which each page is one ProductCard tab, showing at most three of its
 * products in an inner list with a change-batch control. The shared rotationIndexMap holds, per
 * tab name, the start index of the three products on display. getTabProducts reads it on bind and
 * moves it forward by three on a change click, so the selection survives rebinding. Clicks and
 * exposures reach CtsStatistics only for the card codes fwbgmcg and pjtjcg, and each product's
 * reported flag stops its exposure from being sent twice. After a change click, the page position
 * goes to the listener set through setBackTabNameListener.
 */
package com.vivo.space.service.widget.customservice

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import com.vivo.space.service.databinding.SpaceServiceCustomAccessoryInsurancePagerItemBinding
import com.vivo.space.service.jsonparser.customservice.CtsProduct
import com.vivo.space.service.jsonparser.customservice.ProductCard
import com.vivo.space.service.widget.customservice.delegate.CtsAccessoryInsuranceItemDelegate
import statistics.CtsStatistics
import app.dimen.ResourceUtils

/**
 * 按选项卡分页展示推荐商品的适配器。
 */
class CtsProductRecommendListViewPagerAdapter(
    private val cardList: MutableList<ProductCard>,
    private val rotationIndexMap: MutableMap<String, Int>,
    private val cardCode: String,
    private val taskId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 换一批后回调当前分页位置
    private var backTabNameListener: ((Int) -> Unit)? = null

    /**
     * One page per card, in cardList order.
     */
    override fun getItemCount() = cardList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val productViewBinding = SpaceServiceCustomAccessoryInsurancePagerItemBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
        return CategoryQuestionViewPagerItemHolder(productViewBinding)
    }

    /**
     * 获取当前选项卡满足展示数量的商品
     */
    private fun getTabProducts(tabName: String, isChange: Boolean): List<CtsProduct> {
        // The card is looked up by tab name and the first match wins. Cards that share a name
        // therefore also share one entry in rotationIndexMap.
        val productCard = cardList.firstOrNull { it.tabName == tabName }
        val products = productCard?.products

        if (products == null) {
            return emptyList()
        }
        return when {
            products.isEmpty() -> emptyList()
            // With three or fewer products all of them are shown and the rotation index is neither
            // read nor written.
            products.size <= 3 -> products.toList()
            else -> {
                // Example with 7 products: the first bind stores 0 and shows 0,1,2. Change clicks
                // then move the start to 3 (shows 3,4,5), to 6 (shows 6,0,1), and to (6+3)%7=2.
                val startIndex = if (isChange) {
                    // 点击换一批，直接改变指标，获取新指标
                    (((rotationIndexMap[tabName] ?: 0) + 3) % products.size)
                        .also { rotationIndexMap[tabName] = it }
                } else {
                    // 不是点击换一批，取之前的指标，没有就初始化为0
                    rotationIndexMap.getOrPut(tabName) { 0 }
                }
                // The modulo wraps past the end of the list, so every result has exactly three
                // products.
                List(3) { index ->
                    val productIndex = (startIndex + index) % products.size
                    products[productIndex]
                }
            }
        }
    }

    /**
     * 上报点击事件
     *
     * @param clickPos 1 商品点击 2 换一批
     * @param spuId spu Id
     * @param tabName 选项卡名称
     */
    private fun reportClick(clickPos: String, spuId: String?, tabName: String) {
        LogUtils.d(TAG, "reportClick==========>, accessoryClickPos = $clickPos, spuId = $spuId, tabName = $tabName")
        // Card codes other than these two are only logged, never reported.
        if (cardCode == "fwbgmcg") {
            CtsStatistics.getInstance().reportProductCardClick(
                clickPos, "fwbgmcg", "1",
                spuId, taskId
            )
        } else if (cardCode == "pjtjcg") {
            CtsStatistics.getInstance().reportAccessoryCardClick(
                clickPos, "1", spuId, tabName,
                "pjtjcg", taskId
            )
        }

    }

    /**
     * 上报曝光事件
     */
    private fun reportExposure(cardCode: String, tabName: String, product: CtsProduct, qaId: String) {
        LogUtils.d(
            TAG, "reportExposure==========>, cardCode = $cardCode, tabName = $tabName, " +
                    "product = $product, spuId = ${product.spuId}, taskId = $qaId"
        )
        // Deduplication lives on the product object itself. Rebinding, switching tabs or returning
        // to earlier products after rotation does not report the same instance again.
        if (product.isReported) {
            LogUtils.d(TAG, "reportExposure product is reported")
            return
        }
        product.markReported()
        if (cardCode == "fwbgmcg") {
            CtsStatistics.getInstance().reportProductCardExposure(
                "fwbgmcg", "1",
                product.spuId, qaId
            )
        } else if (cardCode == "pjtjcg") {
            CtsStatistics.getInstance().reportAccessoryCardExposure(
                "1", product.spuId, tabName,
                "pjtjcg", qaId
            )
        }
    }

    /**
     * 根据选项卡名称上报曝光事件
     */
    fun reportExposureByTabChange(tabName: String) {
        // Passes isChange false, so it reports the tab's current three products without moving its
        // rotation index.
        val products = getTabProducts(tabName, false)
        LogUtils.d(TAG, "reportExposureByTabChange==========> products = $products")
        products.forEach {
            reportExposure(cardCode, tabName, it, taskId)
        }
    }

    fun setBackTabNameListener(backTabNameListener: ((Int) -> Unit)?) {
        this.backTabNameListener = backTabNameListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CategoryQuestionViewPagerItemHolder

        // The tab name comes from this position, but getTabProducts resolves products by name,
        // while allProducts comes from this position's own card.
        val tabName = cardList[position].tabName
        val allProducts = cardList[position].products ?: emptyList()
        val products = getTabProducts(tabName, false)

        LogUtils.d(TAG, "onBindViewHolder==========>, position = $position, resultProducts = $products")
        // 选项卡名称
        viewHolder.tabName = tabName
        // 初始化商品项适配器
        if (viewHolder.productAdapter == null) {
            // The adapter, layout manager and decoration are created only on the holder's first
            // bind. The click callback reads viewHolder.tabName when the click happens, so it
            // follows whichever tab the holder is currently bound to.
            viewHolder.productAdapter = MultiTypeAdapter().apply {
                register(
                    CtsProduct::class.java,
                    CtsAccessoryInsuranceItemDelegate { product ->
                        reportClick("1", product.spuId, viewHolder.tabName)
                    }
                )
            }
            viewHolder.recyclerView.adapter = viewHolder.productAdapter
            viewHolder.recyclerView.layoutManager = LinearLayoutManager(
                viewHolder.itemView.context
            )
            // Guards against adding a second decoration, which would double the spacing.
            if (viewHolder.recyclerView.itemDecorationCount == 0) {
                viewHolder.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        val pos: Int = parent.getChildAdapterPosition(view)
                        val itemCount = parent.adapter?.itemCount ?: 0
                        val footOffset = ResourceUtils.getDimensionPixelSize(dimen.dp24, viewHolder.itemView.context)
                        // Each product row except the last gets 24dp of bottom spacing.
                        if (pos != itemCount - 1) {
                            outRect.bottom += footOffset
                        }
                    }
                })
            }
        }
        // 更新商品列表
        viewHolder.productAdapter?.items = products
        viewHolder.productAdapter?.notifyDataSetChanged()

        // The change controls appear only with more than three products, because with three or
        // fewer getTabProducts already shows them all.
        val visible = if (allProducts.size > 3) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 分割线
        viewHolder.dividerView.visibility = visible
        // 换一批文字
        viewHolder.moreView.visibility = visible
        // 换一批按钮
        viewHolder.iconView.visibility = visible
        // 换一批分割线根据当前主题切颜色
        if (viewHolder.dividerView.visibility == View.VISIBLE) {
            val colorId = if (ThemeUtils.isNightMode(viewHolder.itemView.context)) {
                color.color_26ffffff
            } else {
                color.color_26000000
            }
            viewHolder.dividerView.setDividerColor(colorId)
        }

        // 换一批
        val listener = View.OnClickListener {
            // The click is reported before the null-adapter and NO_POSITION checks, so it is
            // counted even when no new batch is shown.
            reportClick("2", "", tabName)
            val productAdapter = viewHolder.productAdapter ?: return@OnClickListener
            val adapterPosition = viewHolder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // isChange true moves the stored start index forward by three before the next
                // batch is read.
                productAdapter.items = getTabProducts(tabName, true)
                productAdapter.notifyDataSetChanged()
                backTabNameListener?.invoke(adapterPosition)
                // Exposure is reported for the new batch, and products that were already reported
                // are skipped.
                reportExposureByTabChange(tabName)
            }
        }
        viewHolder.moreView.setOnClickListener(listener)
        viewHolder.iconView.setOnClickListener(listener)

        // 初始上报曝光
        if (position == 0) {
            // Only the page at position 0 reports exposure while binding. Other pages are reported
            // through reportExposureByTabChange.
            products.forEach { product ->
                reportExposure(cardCode, tabName, product, taskId)
            }
        }
    }

    /**
     * 推荐商品分页的 viewHolder
     * @property tabName 选项卡名称
     * @property productAdapter 选项卡下的商品适配器
     * @property recyclerView 商品列表
     * @property dividerView 换一批分割线
     * @property moreView 换一批文字
     * @property iconView 换一批按钮
     */
    inner class CategoryQuestionViewPagerItemHolder(binding: SpaceServiceCustomAccessoryInsurancePagerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Reassigned on every bind and read by the product-click callback, which is registered
         * only once.
         */
        var tabName: String = ""

        /**
         * Created lazily on the holder's first bind and kept for the holder's lifetime.
         */
        var productAdapter: MultiTypeAdapter? = null
        val recyclerView: RecyclerView = binding.accessoryInsuranceRecyclerView
        val dividerView: SpaceVDivider = binding.changeLayoutDivider
        val moreView: SpaceTextView = binding.changeLayoutTextview
        val iconView: SpaceImageView = binding.changeImageview
    }

    companion object {
        private const val TAG = "ProductRecommendListViewPagerAdapter"
    }
}
