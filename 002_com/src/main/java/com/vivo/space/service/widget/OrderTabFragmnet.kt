/*
 * Shows one status tab of a paged order list: it fetches pages from the card order-list service
 * and appends each order as a card to a RecyclerView. onCreate reads the status code from the
 * arguments; onCreateView binds the views, builds the adapter over the shared items list, seeds
 * the createTime cursor with the current time and sends the first request. Each request carries
 * pageNum, createTime and statusCode, and its result reaches handleOrderListResult or onLoadError
 * on the main thread. Page 1 drives the full-screen load view, while later pages only drive the
 * refresh footer. Scrolling switches the tab layout's divider on and off.
 */
package com.vivo.space.service.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.BaseFragment
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout
import com.vivo.space.service.apiservice.CtsNetService
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.jsonparser.customservice.CardBean2
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.CtsOrderBean
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardOrderItem
import com.vivo.space.service.widget.customservice.delegate.ServiceConsultOrderDelegate
import io.reactivex.functions.Consumer
import app.util3.FileIoUtil
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import network.retrofit.RetrofitClients
import app.obveto.NetRequestUtils
import app.service2.GenericResponse
import app.dimen.ResourceUtils
import ioscheduler.IoScheduler
import mainthread.MainScheduler

/**
 * 订单 tab-页面子fragment
 */
class OrderTabFragmnet : BaseFragment() {
    /**
     * 订单状态码，作为 statusCode 请求参数
     */
    private var type: String? = null
    /**
     * Set from outside through setTabLayout; while it is null, divider updates do nothing.
     */
    private var tabLayout: SpaceVTabLayout? = null
    /**
     * Nothing in this class reassigns it, so every order card gets style 1.
     */
    private var cardIndex = 1
    /**
     * Page numbers start at 1. Page 1 switches the whole screen between loading, empty, failed and
     * list; later pages only touch the footer.
     */
    private var pageNum = 1
    /**
     * Copied from the server's isHasNext on success. onLoadError forces it to true after a
     * later-page failure so the footer keeps offering load-more.
     */
    private var hasMore = false
    /**
     * Paging cursor. It starts as the current time in "yyyy-MM-dd HH:mm:ss" form, then moves to
     * the last received order's createTime.
     */
    private var createTime = ""
    private lateinit var mContext: Context
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: MultiTypeAdapter
    private lateinit var refreshLayout: SpaceVSmartRefreshLayout
    private lateinit var mLoadView: SmartLoadView
    /**
     * Given to the adapter in onCreateView; new pages are appended here and shown through
     * notifyDataSetChanged.
     */
    private val items = ArrayList<CtsCardItem>()
    /**
     * Installed only by page-1 failures, so a retry re-sends the current page, which is then 1.
     */
    private val reloadListener = View.OnClickListener { requestOrderList() }

    fun setTabLayout(tabLayout: SpaceVTabLayout?) {
        this.tabLayout = tabLayout
    }

    /**
     * The divider is fully shown once the list has scrolled at all; an offset of 0 hides it.
     */
    private fun updateTabAlphaOnScroll() {
        val scrolledY = recyclerView.computeVerticalScrollOffset()
        if (scrolledY > 0) {
            tabLayout?.setDividerAlpha(1f)
        } else {
            tabLayout?.setDividerAlpha(0f)
        }
    }

    /**
     * Asks for the next page. A failed page steps pageNum back, so the next pull asks for it again.
     */
    fun loadMore() {
        // The increment comes before the request so it carries the new number, e.g. 2 after the
        // first page.
        pageNum++
        requestOrderList()
    }

    private fun requestOrderList() {
        // Only the first page hides the list behind the loading state; later pages keep it on
        // screen.
        if (pageNum == 1) {
            showLoadState(LoadState.LOADING, "")
        }
        val map = NetRequestUtils.getCommonParams(activity)
        // Falls back to "paradise" while CtsConfig is not initialised.
        val appCode = if (CtsConfig.isConfigInit()) CtsConfig.config.appCode else "paradise"
        map["appCode"] = appCode
        map["cardCode"] = "ddlb"
        map["createTime"] = createTime
        map["pageNum"] = pageNum.toString()
        // Null when the fragment was created without a "type" argument.
        map["statusCode"] = type
        // The call runs on the IO scheduler and results arrive on the main scheduler, because both
        // handlers change views.
        RetrofitClients.custRetrofit.create(CtsNetService::class.java)
            .cardOrderList(map).subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribe(Consumer { t: GenericResponse<CardBean2.CardContent> -> handleOrderListResult(t) }) { ex: Throwable ->
                onLoadError(ex)
            }
    }

    private fun handleOrderListResult(t: GenericResponse<CardBean2.CardContent>?) {
        val resultCode = t?.code
        val msg = t?.message
        LogUtils.d(TAG, "queryOrderListByPage resultCode = $resultCode")
        // A null response gives a null code and is handled like any non-zero code.
        if (resultCode == null || resultCode != 0) {
            if (!msg.isNullOrEmpty()) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
            }
            if (pageNum == 1) {
                // Code 2 picks the re-login text; every other code passes an empty message.
                showLoadState(LoadState.FAILED, if (resultCode == 2) mContext.getString(R.string.space_lib_please_re_login) else "")
            } else {
                pageNum--
            }
            refreshLayout.finishLoadMore()
        } else {
            // Reaching this branch means the code was 0, so t cannot be null.
            val result = t!!.data
            hasMore = result.isHasNext
            val orders = result.orderCards
            if (pageNum == 1) {
                // A first page with no orders shows the no-order text, and the list stays hidden.
                if (orders.isNullOrEmpty()) {
                    showLoadState(LoadState.EMPTY, mContext.resources.getString(com.vivo.space.service.R.string.space_service_ctservice_no_order))
                } else {
                    showLoadState(LoadState.SUCCESS, "")
                }
            }
            val orderCards = ArrayList<CtsCardItem>()
            if (orders != null) {
                for (order in orders) {
                    val cardType = cardIndex
                    val item: CtsCardItem = CtsCardOrderItem(order, cardType, 1)
                    // The card callback is wired only when the host context is a
                    // CustomServiceActivity.
                    if (mContext is CustomServiceActivity) {
                        item.ctsCardCallBack = mContext as CustomServiceActivity
                    }
                    var cardDataBean = item.ctsCardDataBean
                    // If the item has no bean, a new one is created, and the fields below are
                    // filled either way.
                    if (cardDataBean == null) {
                        cardDataBean = CardBean2()
                    }
                    cardDataBean.cardType = "2"
                    cardDataBean.cardCode = "ddlb"
                    // Every card holds the whole page result, not just its own order.
                    cardDataBean.data = result
                    cardDataBean.cardSpan = CARD_SPAN
                    cardDataBean.cardStyle = cardType
                    item.ctsCardDataBean = cardDataBean
                    orderCards.add(item)
                }
                // 以最后一条订单的创建时间作为下一页的查询参数
                if (!orders.isEmpty() && orders[orders.size - 1] != null) {
                    val tempOrder: CtsOrderBean = orders[orders.size - 1]
                    createTime = tempOrder.createTime
                }
            }
            LogUtils.d(TAG, "queryOrderListByPage hasNex = $hasMore")
            // An empty page changes neither items nor the adapter.
            if (orderCards.isNotEmpty()) {
                items.addAll(orderCards)
                adapter.notifyDataSetChanged()
                LogUtils.d(TAG, "queryOrderListByPage notifyDataSetChanged")
            }
        }
        // Runs on success and on failure. After a failure, hasMore keeps its earlier value, so the
        // footer ends the same way as before.
        updateRefreshLayoutState()
    }

    private fun updateRefreshLayoutState() {
        // For example, a first page with isHasNext false switches the footer to its no-more-data
        // state, and further pulls stop.
        if (hasMore) {
            refreshLayout.finishLoadMore()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * SUCCESS and LOADING only toggle the list's visibility before setLoadState. Any other state
     * returns without calling setLoadState.
     */
    private fun showLoadState(state: LoadState, msg: String?) {
        when (state) {
            LoadState.SUCCESS -> refreshLayout.visibility = View.VISIBLE
            LoadState.LOADING -> refreshLayout.visibility = View.GONE
            LoadState.EMPTY -> {
                refreshLayout.visibility = View.GONE
                if (TextUtils.isEmpty(msg)) {
                    mLoadView.showEmptyById(R.string.space_lib_no_server_data)
                } else {
                    mLoadView.showEmpty(msg)
                }
                // The empty state takes no retry, so tapping it does nothing.
                mLoadView.setRetryListener(null)
            }
            LoadState.FAILED -> {
                refreshLayout.visibility = View.GONE
                mLoadView.showServerErrorById(R.string.space_lib_server_exception, R.string.space_lib_click_reload)
                mLoadView.setRetryListener(reloadListener)
            }
            else -> return
        }
        mLoadView.setLoadState(state)
    }

    private fun onLoadError(ex: Throwable?) {
        LogUtils.e(TAG, "queryOrderListByPage ex message = " + ex!!.message + " pageNum = " + pageNum)
        // A failure on page 1 goes to the full-screen error through showNetworkError with the
        // exception's code. Later pages roll pageNum back and show only a toast.
        if (pageNum == 1) {
            FileIoUtil.showNetExceptionMessage { code, msg -> showNetworkError(this, msg, code) }
        } else {
            // Keeps the footer in load-more mode, so the same page can be pulled again.
            hasMore = true
            pageNum--
            refreshLayout.finishLoadMore()
            FileIoUtil.showNetExceptionMessage { _, msg ->
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every row so they render under the new configuration.
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, type stays null and the request is sent with a null statusCode.
        val bundle = arguments
        if (bundle != null) {
            type = bundle.getString("type")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // All the lateinit views and the context are assigned here, so no request may run before
        // onCreateView.
        mContext = requireContext()
        val view = inflater.inflate(com.vivo.space.service.R.layout.space_service_tab_fragment, container, false)
        refreshLayout = view.findViewById(com.vivo.space.service.R.id.refreshLayout)
        recyclerView = view.findViewById(com.vivo.space.service.R.id.recyclerView)
        mLoadView = view.findViewById(com.vivo.space.service.R.id.common_loadview)
        // The load view's background follows the night-mode setting of the context.
        if (LibExtendHelper.isContextNightMode(mContext)) {
            mLoadView.setLoadLayoutColor(ResourceUtils.getColor2(R.color.color_181818))
        } else {
            mLoadView.setLoadLayoutColor(ResourceUtils.getColor2(R.color.color_f8f8f8))
        }
        adapter = MultiTypeAdapter()
        // Rows of type CtsDataItem are bound by ServiceConsultOrderDelegate.
        adapter.register(CtsDataItem::class.java, ServiceConsultOrderDelegate(mContext, false))
        adapter.items = items
        val linearLayoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        // The load-more listener receives this fragment, which loadMore serves.
        refreshLayout.setOnLoadMoreListener(OrderTabLoadMoreListener(this))
        val currentDate = Date(System.currentTimeMillis())
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // If formatting throws, the cursor becomes an empty string and the first request still
        // goes out.
        createTime = try {
            format.format(currentDate)
        } catch (e: Exception) {
            LogUtils.e("DateUtils", "formatDate ex", e)
            ""
        }

        // The first request goes out with pageNum 1 and the current time as cursor.
        requestOrderList()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateTabAlphaOnScroll()
            }
        })
        return view
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the divider on return, since the list may still be scrolled down.
        updateTabAlphaOnScroll()
    }

    companion object {
        // For the Java dispatchers of the hardware-check and e-warranty parts, which reach
        // these handlers by reference.
        @JvmStatic
        fun handleOrderListResult(fragment: OrderTabFragmnet, t: GenericResponse<CardBean2.CardContent>?) = fragment.handleOrderListResult(t)

        /** A first-page load failure: code 0 shows the no-network view with its retry, others the message. */
        @JvmStatic
        fun showNetworkError(fragment: OrderTabFragmnet, msg: String?, code: Int) {
            // code 为 0 时展示网络未连接
            if (code == 0) {
                // Like the FAILED state, but with the network-not-connected text and a retry that
                // requests the list again.
                fragment.refreshLayout.visibility = View.GONE
                fragment.mLoadView.showNetworkErrorById(R.string.space_lib_net_un_connect, R.string.space_lib_click_reload)
                fragment.mLoadView.setRetryListener(fragment.reloadListener)
                fragment.mLoadView.setLoadState(LoadState.FAILED)
            } else {
                fragment.showLoadState(LoadState.FAILED, msg)
            }
        }

        /** A tap on the load view's retry: the order list is requested again. */
        @JvmStatic
        fun onOrderTabViewClick(fragment: OrderTabFragmnet) = fragment.requestOrderList()

        const val TAG = "OrderTabFragmnet"
        /**
         * Written into each order card's cardSpan.
         */
        private const val CARD_SPAN = 2
    }
}
