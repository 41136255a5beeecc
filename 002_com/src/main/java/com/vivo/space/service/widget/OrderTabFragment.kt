/*
 * Shows one paged list of orders, filtered by a status code taken from the fragment's "type"
 * argument. onCreateView builds an adapter over the shared cardItems list, stamps createTime with
 * the current time and requests the first page. queryOrderList sends the page number, createTime
 * cursor and status code off the main thread and hands the result to onQueryResult or onQueryError
 * on the main thread. On success each order becomes a CtsCardOrderItem appended to cardItems, and
 * the last order's create time becomes the next cursor. Only page 1 switches the full-screen load
 * view; later pages only finish the refresh layout's load-more.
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
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout
import com.vivo.space.service.R
import com.vivo.space.service.apiservice.CtsNetService
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.jsonparser.customservice.CardBean2 as CtsCardDataBean
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardOrderItem
import com.vivo.space.service.widget.customservice.delegate.ServiceQueryOrderDelegate
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import result.ApiResult
import net.CtsRequestParams
import network.RetrofitClient
import ioscheduler.IoScheduler
import mainthread.MainScheduler
import executor.MainThreadExecutor
import app.dimen.ResourceUtils

class OrderTabFragment : BaseFragment() {
    /**
     * Null when there are no arguments or no "type" key; it is sent as the "statusCode" request
     * parameter either way.
     */
    private var statusCode: String? = null
    /**
     * Supplied from outside through setTabLayout; while null, updateTabAlpha does nothing.
     */
    private var tabLayout: SpaceVTabLayout? = null
    private lateinit var mContext: Context
    private lateinit var refreshLayout: SpaceVSmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var mLoadView: SpaceBusinessServiceSmartLoadView
    private lateinit var adapter: MultiTypeAdapter
    /**
     * Nothing in this class changes it, so every card is built with index and position 1.
     */
    private var orderIndex = 1
    /**
     * Taken from each successful response; finishRefreshOrLoadMore uses it to choose between a
     * normal finish and the no-more-data state.
     */
    private var hasNextPage = false
    /**
     * Page 1 is the only page that drives the loading, empty and failed views; a failed later page
     * is rolled back by one.
     */
    private var pageNum = 1 //当前页
    /**
     * Starts as the time the view was created and is then replaced by the last order's create time
     * after every successful page, so each request continues from the previous one.
     */
    private var createTime = ""
    /**
     * The adapter holds this same list instance, so appending to it and calling
     * notifyDataSetChanged shows new orders; this class never clears it.
     */
    private var cardItems: ArrayList<CtsCardItem> = ArrayList()
    /**
     * Holds only the most recent request, because each queryOrderList call overwrites it.
     */
    private var cancelQuery: (() -> Unit)? = null
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every row after a configuration change.
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            statusCode = args.getString("type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept for toasts, string lookups and the CustomServiceActivity check in onQueryResult.
        mContext = requireContext()
        val view: View = inflater.inflate(R.layout.space_service_tab_fragment, container, false)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        recyclerView = view.findViewById(R.id.recyclerView)
        mLoadView = view.findViewById(R.id.common_loadview)

        mLoadView.setLoadBackgroundColor(ResourceUtils.getColor2(LibR.color.transparent))

        adapter = MultiTypeAdapter()
        adapter.register(CtsDataItem::class.java, ServiceQueryOrderDelegate(mContext))
        // Assigned by reference, so later additions to cardItems reach the adapter.
        adapter.items = cardItems
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        refreshLayout.N0(HoverCallback(this))
        val date = Date(System.currentTimeMillis())
        // Local time as year-month-day hours:minutes:seconds, 19 characters.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // If formatting throws, an empty createTime is sent with the first request.
        createTime = try {
            format.format(date)
        } catch (e: Exception) {
            LogUtils.e("DateUtils", "formatDate ex", e)
            ""
        }
        // The first page is requested before the scroll listener exists; updateTabAlpha in
        // onResume covers the initial state.
        queryOrderList()

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll re-checks whether the list has left the top.
                updateTabAlpha()
            }
        })
        return view
    }

    override fun onDestroyView() {
        // Disposing the pending request keeps its callbacks from touching views that no longer
        // exist.
        cancelQuery?.invoke()
        cancelQuery = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        updateTabAlpha()
    }

    private fun updateTabAlpha() {
        // Any positive offset means the list is scrolled away from the top, so E3 receives 1f
        // there and 0f at the very top.
        if (recyclerView.computeVerticalScrollOffset() > 0) {
            tabLayout?.E3(1f)
        } else {
            tabLayout?.E3(0f)
        }
    }

    private fun queryOrderList() {
        // Only the first page hides the list behind the loading view; later pages keep the current
        // rows visible.
        if (pageNum == 1) {
            showLoadState(LoadState.LOADING, "")
        }
        val params: HashMap<String, String?> = CtsRequestParams.create(activity)
        params["appCode"] =
            if (CtsConfig.isConfigInit()) CtsConfig.config.getAppCode() else "paradise"
        params["cardCode"] = "ddlb"
        params["createTime"] = createTime
        params["pageNum"] = pageNum.toString()
        // May be null; the map's value type allows that.
        params["statusCode"] = statusCode
        val disposable = RetrofitClient.retrofit.create(CtsNetService::class.java)
            .cardOrderList(params)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                { result -> onQueryResult(result) },
                { ex -> onQueryError(ex) }
            )
        cancelQuery = { disposable.dispose() }
    }

    private fun finishRefreshOrLoadMore() {
        // With more pages, the loader finishes normally; otherwise it is marked as having no more
        // data.
        if (hasNextPage) {
            refreshLayout.finishLoadMore()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun showLoadState(state: LoadState, message: String?) {
        // Any other LoadState returns before setLoadState, leaving both views unchanged.
        when (state) {
            LoadState.SUCCESS -> {
                refreshLayout.visibility = View.VISIBLE
            }

            LoadState.FAILED -> {
                refreshLayout.visibility = View.GONE
                mLoadView.setFailedTips(LibR.string.space_lib_server_exception, LibR.string.space_lib_click_reload)
                // Retry calls queryOrderList again with the same pageNum and createTime.
                mLoadView.setRetryClickListener(retryListener)
            }

            LoadState.LOADING -> {
                refreshLayout.visibility = View.GONE
            }

            LoadState.EMPTY -> {
                refreshLayout.visibility = View.GONE
                // An empty or null message falls back to the default no-data text; retry is
                // cleared because an empty result has nothing to retry.
                if (TextUtils.isEmpty(message)) {
                    mLoadView.setEmptyTextRes(LibR.string.space_lib_no_server_data)
                } else {
                    mLoadView.setEmptyText(message)
                }
                mLoadView.setRetryClickListener(null)
            }

            else -> return
        }
        mLoadView.setLoadState(state)
    }

    private val retryListener: View.OnClickListener =
        View.OnClickListener { queryOrderList() }

    fun setTabLayout(tabLayout: SpaceVTabLayout?) {
        this.tabLayout = tabLayout
    }

    private fun showToast(message: String) {
        val toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * On page 1 the failed view is shown. On a later page hasNextPage is forced true so load-more
     * stays available, and pageNum goes back one, for example from 3 to 2.
     */
    private fun onQueryError(ex: Throwable) {
        LogUtils.w(
            "OrderTabFragment",
            "queryOrderListByPage ex message = " + ex.message + " pageNum = " + pageNum
        )
        if (pageNum == 1) {
            MainThreadExecutor.post {
                showLoadState(LoadState.FAILED, "")
            }
        } else {
            hasNextPage = true
            pageNum--
            refreshLayout.finishLoadMore()
            MainThreadExecutor.post {
                finishRefreshOrLoadMore()
            }
        }
    }

    private fun onQueryResult(result: ApiResult?) {
        val resultCode = result?.getCode()
        val msg = result?.getMsg()
        LogUtils.d("OrderTabFragment", "queryOrderListByPage resultCode = $resultCode")
        // Only a code of exactly 0 counts as success; a null result gives a null code and takes
        // the failure branch.
        if (resultCode != null && resultCode == 0) {
            // The data must be a CardContent; any other type makes this cast throw.
            val item = result!!.getData() as CtsCardDataBean.CardContent
            val orderLists = item.getOrderList()
            hasNextPage = item.hasNext()
            // A later page with no orders leaves the views as they are and only finishes the
            // loader.
            if (pageNum == 1) {
                if (!orderLists.isNullOrEmpty()) {
                    showLoadState(LoadState.SUCCESS, "")
                } else {
                    showLoadState(LoadState.EMPTY, mContext.resources.getString(R.string.space_service_ctservice_no_order))
                }
            }

            // New cards are collected separately so the adapter is notified only when at least one
            // was built.
            val cardbeans = ArrayList<CtsCardItem>()
            if (orderLists != null) {
                for (bean in orderLists) {
                    val cardItem: CtsCardItem =
                        CtsCardOrderItem(
                            bean,
                            orderIndex,
                            1
                        )
                    // When the hosting context is a CustomServiceActivity, it receives each card's
                    // callbacks.
                    if (mContext is CustomServiceActivity) {
                        cardItem.ctsCardCallBack = mContext as CustomServiceActivity
                    }
                    val cardBean: CtsCardDataBean =
                        cardItem.getCtsCardDataBean() ?: CtsCardDataBean()
                    // Every card gets the same fixed source type "2", the same card code "ddlb" as
                    // the request, view type 2 and the whole page content.
                    cardBean.setSourceType("2")
                    cardBean.setCardCode("ddlb")
                    cardBean.setCardContent(item)
                    cardBean.setViewType(2)
                    cardBean.setPosition(orderIndex)
                    cardItem.setCtsCardDataBean(cardBean)
                    cardbeans.add(cardItem)
                }

                // The last order's create time is sent as the cursor for the next page; for a page
                // of 10 orders, the 10th order's time is used.
                if (!orderLists.isEmpty() && orderLists[orderLists.size - 1] != null) {
                    createTime =
                        orderLists[orderLists.size - 1].getCreateTime()
                }
            }

            LogUtils.d("OrderTabFragment", "queryOrderListByPage hasNex = $hasNextPage")
            // An empty page skips the adapter refresh.
            if (cardbeans.isNotEmpty()) {
                cardItems.addAll(cardbeans)
                adapter.notifyDataSetChanged()
                LogUtils.d("OrderTabFragment", "queryOrderListByPage notifyDataSetChanged")
            }
        } else {
            // Any server message is toasted whatever the page number.
            if (!msg.isNullOrEmpty()) {
                showToast(msg)
            }
            if (pageNum == 1) {
                showLoadState(
                    LoadState.FAILED,
                    if (resultCode != null && resultCode == 2) mContext.getString(
                        LibR.string.space_lib_please_re_login
                    ) else ""
                )
            } else {
                // Rolls back a failed later page so it can be requested again.
                pageNum--
            }
            refreshLayout.finishLoadMore()
        }
        // Runs after both success and failure, so the loader is always finished.
        finishRefreshOrLoadMore()
    }

    /**
     * 网络异常
     */
    private fun onNetworkError(message: String?, errorType: Int) {
        // errorType 为 0 时表示无网络连接
        if (errorType == 0) {
            // An errorType of 0 shows the no-network tips with retry; any other value goes through
            // the generic failed state in showLoadState.
            refreshLayout.visibility = View.GONE
            mLoadView.setNoNetworkTips(LibR.string.space_lib_net_un_connect, LibR.string.space_lib_click_reload)
            mLoadView.setRetryClickListener(retryListener)
            mLoadView.setLoadState(LoadState.FAILED)
        } else {
            showLoadState(LoadState.FAILED, message)
        }
    }
}
