/*
 * Shows a fixed-height list of after-sale service entries loaded through ApplyAfterSaleViewModel.
 * onCreate wires the back, online-service and retry buttons, binds the adapter to afterSaleItems
 * and registers the LiveData observers before asking for the list. listLiveData sets the load view
 * to failed on a null or empty list; otherwise it replaces the items and sizes the RecyclerView to
 * the item count times 88dp. Item names go to ExposureReporter each time a row is bound and again
 * on every resume, and tapping a row opens ServiceSearchResultActivity.
 */
package com.vivo.space.service.activity

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bean.ApplyAfterSaleBean.Data.ServiceList.ServiceItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.component.imageloader.ComponentGlideOption
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceVToolbar
import com.vivo.space.service.R
import com.vivo.space.service.base.ServiceBaseActivity
import com.vivo.space.service.databinding.SpaceServiceApplyAfterSaleBinding
import event.AfterSalePageEvent
import imageloader.ImageLoader as GlideLoader
import report.ExposureReporter
import app.dimen.ResourceUtils
import support.ServiceHelper
import collection.CollectionUtils as ListUtils

@Route(path = "/service/apply_after_sale")
class ApplyAfterSaleActivity : ServiceBaseActivity() {

    private lateinit var viewBinding: SpaceServiceApplyAfterSaleBinding
    private lateinit var adapter: RecyclerViewQuickAdapter

    /**
     * Created lazily on first access, which happens in registerObserver, and scoped to this
     * activity.
     */
    private val viewModel: ApplyAfterSaleViewModel by viewModels()

    /**
     * Starts empty and is replaced wholesale, not appended to, whenever a non-empty list arrives;
     * onResume reads it.
     */
    private var afterSaleItems = ArrayList<ServiceItem>()

    private lateinit var helper: ServiceHelper

    private var toolbar: SpaceVToolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceServiceApplyAfterSaleBinding.inflate(this.layoutInflater)
        setContentView(viewBinding.root)

        helper = ServiceHelper(this)

        toolbar = viewBinding.toolbar as? SpaceVToolbar

        // Stays in loading until the first listLiveData emission switches it to success or failed.
        viewBinding.loadView.setLoadState(LoadState.LOADING)

        toolbar?.t { finish() }

        viewBinding.backButton.setOnClickListener {
            this.onBackPressed()
        }

        viewBinding.onlineServiceButton.setOnClickListener {
            helper.start()
        }

        // Retrying only repeats the request; the outcome still arrives through the listLiveData
        // observer.
        viewBinding.loadView.setRetryListener {
            this.loadList()
        }

        adapter = object : RecyclerViewQuickAdapter(afterSaleItems) {
            override fun getLayoutId(i: Int): Int {
                return R.layout.space_service_apply_after_sale_item
            }

            override fun onBindData(
                vh: RecyclerViewQuickAdapter.VH,
                data: Any,
                position: Int
            ) {
                // The cast assumes the adapter holds only ServiceItem entries; position is not
                // used.
                var item = data as ServiceItem
                var image: ImageView = vh?.getView(R.id.image) as ImageView
                var name: TextView = vh?.getView(R.id.name) as TextView
                var content: TextView = vh?.getView(R.id.content) as TextView
                var layoutAfterSale: SpaceConstraintLayout = vh?.getView(R.id.layout_after_sale) as SpaceConstraintLayout

                // The background is chosen on every bind, so a dark-mode change is picked up the
                // next time rows are rebound.
                layoutAfterSale.setLayoutBackground(
                    ResourceUtils.getDrawable3(
                        if (ThemeUtils.isDarkMode(baseContext)) {
                            R.drawable.space_service_after_sale_item_background_dark
                        } else {
                            R.drawable.space_service_after_sale_item_background
                        }
                    )
                )
                GlideLoader.getInstance().loadImage(
                    this@ApplyAfterSaleActivity,
                    item.imageUrl,
                    image,
                    ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS
                )
                name.text = item.name
                content.text = item.content
                // Runs on every bind, including the rebinds caused by notifyDataSetChanged after a
                // new list.
                ExposureReporter.getInstance().report(item.name)
                (vh?.itemView)?.setOnClickListener {
                    // The last argument is "1" when the tag is non-empty and "0" when it is null
                    // or empty, since TextUtils.isEmpty treats null as empty.
                    ServiceSearchResultActivity.startServiceSearchResultActivity(
                        this@ApplyAfterSaleActivity,
                        item.link,
                        item.name,
                        if (TextUtils.isEmpty(item.tag)) "0" else "1"
                    )
                }
            }
        }

        // Vertical scrolling is switched off, so the RecyclerView shows every row inside the
        // explicit height set in the list observer.
        val layoutManager = object : LinearLayoutManager(this, VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds an 8dp gap below every item, the last one included.
                outRect.bottom = resources.getDimension(com.vivo.space.lib.R.dimen.dp8)
                    .toInt()
            }
        })

        // The observers are attached before the first request, so its result has a handler;
        // LiveData also hands over any value it already holds.
        registerObserver()
        this.loadList()

        tm.c.c().h(AfterSalePageEvent())
    }

    /**
     * Reports every loaded item name on each resume; on the first resume the list is usually still
     * empty and nothing is sent.
     */
    override fun onResume() {
        // 遍历数据，逐条上报
        if (!ListUtils.isEmpty(afterSaleItems)) {
            for (item in afterSaleItems) {
                ExposureReporter.getInstance().report(item.name)
            }
        }
        super.onResume()
    }

    private fun registerObserver() {
        viewModel.tipLiveData.observe(this) { tip ->
            if (tip.length > 0) {
                toolbar?.w(tip)
            }
        }
        viewModel.listLiveData.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                // Any null or empty result counts as a failure and shows the retry state.
                viewBinding.loadView.setLoadState(LoadState.FAILED)
            } else {
                viewBinding.loadView.setLoadState(LoadState.SUCCESS)
                afterSaleItems = list as ArrayList<ServiceItem>
                adapter.setData(afterSaleItems)
                // 根据条目数量设置列表高度
                val params = viewBinding.recyclerView.layoutParams
                val h =
                    resources.getDimension(com.vivo.space.lib.R.dimen.dp88).toInt()
                // For example, with 3 items the height becomes 3 × the pixel value of 88dp, so one
                // 88dp slot is reserved per row.
                params.height = afterSaleItems.size * h
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun loadList() {
        viewModel.requestList()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
