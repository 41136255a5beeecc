/*
 * Shows a non-scrolling list of after-sale service entries loaded through ApplyAfterSaleViewModel,
 * with a load view that moves from loading to success or failure. onCreate inflates the binding,
 * wires the toolbar and two text links to shared click dispatchers, builds the adapter and
 * fixed-height layout, observes the view model's title and list, then starts the first request.
 * showList keeps the received items, gives them to the adapter and sizes the RecyclerView to fit
 * them. onResume reports an exposure again for each kept item, and openRepairPage needs the helper
 * that onCreate creates.
 */
package com.vivo.space.service.aftersale

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.TouchFeedbackUtils
import app.device.StatusBarUtils
import app.dimen.ResourceUtils
import org.greenrobot.eventbus.EventBus
import app.exposure.ServiceReporter
import app.image.ForumImageLoader
import app.url.UrlUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.component.imageloader.ComponentGlideOption
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.branotro.activity.ClickDispatchListener
import com.vivo.space.forum.activity.ForumMultiActionClickListener2
import com.vivo.space.forum.activity.ForumNavClickDispatcher
import com.vivo.space.forum.campaign.CampaignClickListener
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceVToolbar
import com.vivo.space.service.R
import com.vivo.space.service.base.ServiceBaseActivity
import com.vivo.space.service.databinding.SpaceServiceApplyAfterSaleBinding
import com.vivo.space.service.utils.ServiceStartHelper

@Route(path = "/service/apply_after_sale")
class ApplyAfterSaleActivity : ServiceBaseActivity() {

    private lateinit var viewBinding: SpaceServiceApplyAfterSaleBinding
    /**
     * Obtained through viewModels(), so the LiveData it holds is bound to this activity's
     * lifecycle.
     */
    private val viewModel: ApplyAfterSaleViewModel by viewModels()

    /**
     * Late-initialised in onCreate, so openRepairPage must not run before onCreate.
     */
    lateinit var mServiceStartHelper: ServiceStartHelper
    private var toolbar: SpaceVToolbar? = null

    companion object {
        // Flag values the shared click dispatchers read; they carry no state.
        const val DEFAULT_FLAG = 0
        const val INIT_FLAG = 0

        /** Entry for the shared click dispatchers, which hold the activity as a plain object. */
        @JvmStatic
        fun openRepairPage(activity: ApplyAfterSaleActivity) {
            activity.openRepairPage()
        }
    }

    /**
     * Starts empty and is the list the adapter is built with. showList swaps in the received list,
     * and onResume reads this field for its exposure reports.
     */
    private var items = ArrayList<ApplyAfterSaleBean.Data.Page.Item>()
    private lateinit var adapter: RecyclerViewQuickAdapter<ApplyAfterSaleBean.Data.Page.Item>

    fun requestList() {
        viewModel.requestList()
    }

    /**
     * A null or empty title keeps whatever the toolbar already shows.
     */
    private fun setToolbarTitle(title: String?) {
        if ((title?.length ?: 0) > 0) {
            toolbar?.setTitleText(title)
        }
    }

    /**
     * A null or empty result means the request failed or returned nothing, and both show the
     * failed state.
     */
    private fun showList(result: List<ApplyAfterSaleBean.Data.Page.Item>?) {
        if (!result.isNullOrEmpty()) {
            viewBinding.loadView.setLoadState(LoadState.SUCCESS)
            items = result as ArrayList<ApplyAfterSaleBean.Data.Page.Item>
            adapter.setDataList(items)
            // The list does not scroll, so it is sized to hold every item
            val layoutParams = viewBinding.recycler.layoutParams
            // Height is the item count times dp88. For example, 3 items give a height of 3 × dp88,
            // which matches the layout manager below that never scrolls.
            layoutParams.height = items.size * resources.getDimension(LibR.dimen.dp88).toInt()
            adapter.notifyDataSetChanged()
        } else {
            viewBinding.loadView.setLoadState(LoadState.FAILED)
        }

    }

    /**
     * Depends on mServiceStartHelper, which onCreate sets before any click listener exists.
     */
    fun openRepairPage() {
        mServiceStartHelper.startServiceWithOptions(
            1,
            UrlUtils.appendShowTitle("https://www.service-site.example/member/repair/index"), true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceServiceApplyAfterSaleBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        mServiceStartHelper = ServiceStartHelper(this)
        toolbar = viewBinding.toolbar
        // The load view stays in the loading state until showList sets success or failure.
        viewBinding.loadView.setLoadState(LoadState.LOADING)
        toolbar?.setNavigationOnClickListener(ForumMultiActionClickListener2(this, 3))
        viewBinding.maintainPrice.setOnClickListener(
            ClickDispatchListener(this, 4)
        )
        viewBinding.maintainPrice.applyBrandTextColor()
        viewBinding.maintainProcess.setOnClickListener(
            ForumNavClickDispatcher(this, 4)
        )
        viewBinding.maintainProcess.applyBrandTextColor()
        // Retry from the failed state loads the list again.
        viewBinding.loadView.setRetryClickListener { requestList() }
        // Every position uses the same item layout. Binding chooses the images and card background
        // from night mode each time a row is bound.
        adapter = object : RecyclerViewQuickAdapter<ApplyAfterSaleBean.Data.Page.Item>(items) {
            override fun g(location: Int): Int {
                return R.layout.space_service_apply_after_sale_item
            }

            override fun e(vh: RecyclerViewQuickAdapter.VH, data: ApplyAfterSaleBean.Data.Page.Item, location: Int) {
                val imageView = vh.e<SpaceImageView>(R.id.image)
                val tvTitle = vh.e<TextView>(R.id.name)
                val tvContent = vh.e<TextView>(R.id.content)
                val clItem = vh.e<SpaceConstraintLayout>(R.id.layout_after_sale)
                val imgArrow = vh.e<SpaceImageView>(R.id.arrow)
                // The card background follows the context's night mode, with a dark card at night
                // and a white card otherwise.
                clItem.setDrawableBackground(
                    if (LibExtendHelper.isContextNightMode(baseContext)) ResourceUtils.getDrawable3(
                        LibR.drawable.space_lib_card_1e1e1e_12_bg
                    ) else ResourceUtils.getDrawable3(LibR.drawable.space_lib_card_white_12_bg)
                )
                if (LibExtendHelper.isContextNightMode(baseContext)) {
                    ForumImageLoader.getInstance().displayImage(
                        this@ApplyAfterSaleActivity, data.nightImage,
                        imageView, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS
                    )
                } else {
                    ForumImageLoader.getInstance().displayImage(
                        this@ApplyAfterSaleActivity, data.image,
                        imageView, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS
                    )
                }
                tvTitle.text = data.title
                tvContent.text = data.content
                // An exposure is reported every time a row is bound, and onResume reports the
                // stored items again.
                ServiceReporter.reportModuleExposure(data.title)

                // One listener is shared by the row and its four child views, so a tap on any of
                // them goes to the same handler with this row's data.
                val clickListener = CampaignClickListener(3, this@ApplyAfterSaleActivity, data)
                vh.itemView.setOnClickListener(clickListener)
                val views = arrayOf<View>(tvTitle, imageView, tvContent, imgArrow)
                TouchFeedbackUtils.attachTouchFeedbackDefault(0f, views, 15)
                for (view in views) {
                    view.setOnClickListener(clickListener)
                }
            }
        }

        viewBinding.recycler.layoutManager =
            object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                // Scrolling is turned off because showList already makes the view tall enough for
                // every row.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        viewBinding.recycler.adapter = adapter
        viewBinding.recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds a dp8 gap below every row, including the last one.
                outRect.bottom = resources.getDimension(LibR.dimen.dp8).toInt()
            }
        })

        // An empty or null title leaves the toolbar title unchanged.
        viewModel.title.observe(this) {
            setToolbarTitle(it)
        }
        // A null value, which the view model sends on failure, leads showList to set the failed
        // state.
        viewModel.list.observe(this) {
            showList(it)
        }
        requestList()

        replaceSystemWindowInsets(viewBinding.contentLayout)
    }

    override fun onResume() {
        // The list is empty until the first result reaches showList, so nothing is reported before
        // then.
        if (items.isNotEmpty()) {
            for (item in items) {
                ServiceReporter.reportModuleExposure(item.title)
            }
        }
        super.onResume()
    }

}
