/*
 * Shows a live room's shopping bag as a bottom sheet. It holds two pages in one container: the
 * paged product list and a paged search list, switched by showSearchPage. onCreate reads the room,
 * session and spu ids from the arguments. onCreateDialog then builds the views, wires the
 * listeners and subscribes to ShoppingBagViewModel, whose results flow into onProductsLoaded and
 * onSearchResultLoaded. Page numbers rise before each load-more request, and the product page is
 * rolled back when that request fails. Seckill checkout and the order list go through LoginHelper,
 * which calls secondKillRequest and goToOrderActivity by their names.
 */
package com.vivo.space.live.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import account2.LoginHelper
import account2.UserInfoManager
import app.device.GlobalTaskBarChangeManager
import app.dimen.ResourceUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.exoplayer2.analytics.k_2
import com.google.android.exoplayer2.analytics.l_2
import com.vivo.space.R
import com.vivo.space.adapter.LiveGoodsBannerAdapter
import com.vivo.space.databinding.VivospaceLiveShoppingBagLayoutBinding
import com.vivo.space.databinding.VivospaceLiveShoppingBagProductListLayoutBinding
import com.vivo.space.databinding.VivospaceLiveShoppingBagSearchListLayoutBinding
import com.vivo.space.fenlalin.main.FenlaLinClickListener
import com.vivo.space.forum.activity.ActionClickListener
import com.vivo.space.forum.activity.ForumActivityClickListener2
import com.vivo.space.forum.activity.ForumMenuClickListener
import com.vivo.space.forum.activity.ForumNavClickListener
import com.vivo.space.forum.activity.ForumPageClickListener
import com.vivo.space.forum.activity.ForumShortcutClickListener
import com.vivo.space.forum.activity.SwitchClickListener
import com.vivo.space.forum.activity.fragment.ForumLiveDataObserver
import com.vivo.space.forum.widget.ForumLoadMoreFooter
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceVBottomSheetDialogFragment
import com.vivo.space.live.LiveRoomGoodsListExposure
import com.vivo.space.live.api.LiveShopService
import com.vivo.space.live.data.LiveCommodity
import com.vivo.space.live.delegate.ShoppingBagProductItemDelegate
import com.vivo.space.live.utils.LiveMessageType
import com.vivo.space.live.utils.LiveStatHelper
import com.vivo.space.live.viewModel.ShoppingBagViewModel
import com.vivo.space.utils.CommonStartHelper
import kotlinx.coroutines.launch
import live.dto.MixShopBagResponse

/**
 * 直播竖屏购物袋：商品列表、商品搜索和订单入口，以底部弹窗展示。
 */
class ShoppingBagFragment : SpaceVBottomSheetDialogFragment(),
    ShoppingBagProductItemDelegate.ShoppingBagActionListener, LiveRoomGoodsListExposure.GoodsExposureCallback {

    /**
     * Set in buildContent, so it stays null until the dialog is built. Companion helpers reach
     * views through safe calls.
     */
    private var binding: VivospaceLiveShoppingBagLayoutBinding? = null
    private var productListBinding: VivospaceLiveShoppingBagProductListLayoutBinding? = null
    private var searchListBinding: VivospaceLiveShoppingBagSearchListLayoutBinding? = null
    private var roomId: String? = null
    private var sessionId: String? = null
    private var spuId: String? = null

    /**
     * Products from every loaded page, appended in order. The product adapter shares this list, so
     * changes only show after notifyDataSetChanged.
     */
    private val items = ArrayList<Any>()
    private val adapter = MultiTypeAdapter(items)
    /**
     * Search results for the current searchWord. runSearch and clearSearchText empty it.
     */
    private val searchItems = ArrayList<Any>()
    private val searchAdapter = MultiTypeAdapter(searchItems)
    private val viewModel: ShoppingBagViewModel by viewModels()
    private val goodsListExposure = LiveRoomGoodsListExposure(this)
    private var loadMoreController: ForumLoadMoreFooter? = null
    private var searchLoadMoreController: ForumLoadMoreFooter? = null
    /**
     * The product page last asked for. Page 1 alone decides the empty layout and the banner
     * header.
     */
    private var pageIndex = 1
    private var searchPageIndex = 1
    /**
     * The last submitted search word, not the live edit text. Search load-more uses it and stops
     * when it is empty.
     */
    private var searchWord = ""
    /**
     * Bottom navigation-bar inset from the latest window insets. It is applied as padding only
     * while navBarVisible is true.
     */
    private var navBarInset = 0
    private var navBarVisible = true
    private var taskBarManager: GlobalTaskBarChangeManager? = null
    /**
     * Created on first use, which happens after buildContent. It then finds the product list's
     * content view.
     */
    private val bagContent: TextView by lazy { createBagContent(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are read before onCreateDialog runs, which always follows onCreate, so the item
        // delegates get the ids.
        arguments?.apply {
            roomId = getString(ROOM_ID)
            sessionId = getString(SESSION_ID)
            spuId = getString(SPU_ID)
        }
        // The refresh observer follows the fragment's lifecycle, so it stops when the fragment is
        // destroyed.
        LiveDataBus.getInstance().with("com.vivo.space.live_${LiveMessageType.MESSAGE_SHOPPING_BAG_REFRESH.status}")
            .observe(this, ForumLiveDataObserver(this, 1))
        // Registered here and unregistered in onDestroy. Its callback reaches this fragment
        // through ShoppingBagCommonCallback.
        taskBarManager = GlobalTaskBarChangeManager(requireContext(), ShoppingBagCommonCallback(this))
    }

    override fun onDestroy() {
        taskBarManager?.unregisterObservers()
        taskBarManager = null
        super.onDestroy()
    }

    /**
     * The sheet takes its content when it is built, so the views are made first.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = buildContent(LayoutInflater.from(requireContext())).let {
        super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        // The sheet is shown by super.onStart, so its show listener goes on first.
        dialog?.setOnShowListener(ShoppingBagShowListener(this))
        super.onStart()
    }

    private fun buildContent(inflater: LayoutInflater) {
        val root = VivospaceLiveShoppingBagLayoutBinding.inflate(inflater)
        binding = root
        // Both pages are inflated into the same list container. The search page starts hidden, so
        // the product list shows first.
        val productList = VivospaceLiveShoppingBagProductListLayoutBinding.inflate(inflater, root.listLayout)
        productListBinding = productList
        val searchList = VivospaceLiveShoppingBagSearchListLayoutBinding.inflate(inflater, root.listLayout)
        searchListBinding = searchList
        searchList.root.visibility = View.GONE

        // Missing ids are passed as empty text. The search page gets its own delegate with the
        // same ids.
        val delegate = ShoppingBagProductItemDelegate(roomId ?: "", sessionId ?: "", false)
        delegate.setActionListener(this)
        adapter.register(delegate)
        productList.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        productList.recyclerView.adapter = adapter
        // The exposure tracker follows the product list's scrolling only. Search results are not
        // reported.
        productList.recyclerView.addOnScrollListener(goodsListExposure)
        // The footer stays invisible until the first product result arrives, and onProductsLoaded
        // then shows it.
        loadMoreController = ForumLoadMoreFooter(requireActivity(), productList.recyclerView, k_2(this)).apply {
            enableAutoLoad()
            footerView.visibility = View.INVISIBLE
        }

        val searchDelegate = ShoppingBagProductItemDelegate(roomId ?: "", sessionId ?: "", false)
        searchDelegate.setActionListener(this)
        searchAdapter.register(searchDelegate)
        searchList.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        searchList.recyclerView.adapter = searchAdapter
        searchLoadMoreController = ForumLoadMoreFooter(requireActivity(), searchList.recyclerView, l_2(this)).apply {
            enableAutoLoad()
        }

        root.placeholderView.setOnClickListener(com.vivo.space.fenlalin.manualcheck.ActionClickListener(this, 5))
        root.loadView.setRetryListener(ForumActivityClickListener2(this, 3))
        productList.iconView.setOnClickListener(SwitchClickListener(this, 3))
        productList.actionTextView.setOnClickListener(ForumNavClickListener(this, 1))
        productList.emptyLayout.setOnClickListener(ForumActivityClickListener2(this, 3))
        searchList.titleTextView.setOnClickListener(ActionClickListener(this, 2))
        searchList.subtitleTextView.setOnClickListener(FenlaLinClickListener(this, 3))
        searchList.searchLayout.setOnClickListener(ForumShortcutClickListener(this, 4))
        searchList.cancelTextView.setOnClickListener(ForumMenuClickListener(this, 1))
        searchList.backImageView.setOnClickListener(ForumPageClickListener(this, 5))
        searchList.confirmTextView.setOnClickListener { runSearch() }
        searchList.searchEditText.setOnEditorActionListener(ShoppingBagEditorActionListener(this))
        searchList.searchEditText.addTextChangedListener(ShoppingBagSearchWatcher(this))
        // Window insets feed applyNavBarInset through this callback. They also come back after
        // onSysBarsChanged asks for them again.
        ViewCompat.setOnApplyWindowInsetsListener(root.root, LightEffectInsetsCallback(this, 0))
        setContentView(root.root)

        viewModel.getShoppingBagData().observe(this) { onProductsLoaded(this, it) }
        viewModel.searchResultData.observe(this) { onSearchResultLoaded(this, it) }
        // Only an empty first search page shows the empty layout. An empty later page just sets
        // load state 2 on the search footer.
        viewModel.searchEmpty.observe(this) { empty ->
            if (empty == true && searchPageIndex == 1) {
                searchList.emptyLinearLayout.visibility = View.VISIBLE
                searchList.recyclerView.visibility = View.GONE
            } else {
                searchLoadMoreController?.setLoadState(2)
            }
        }
        // pair.second means success. A failure with pair.first at 1 marks the whole sheet failed,
        // and any other failure is treated as a later page.
        viewModel.pageState.observe(this) { pair ->
            if (pair.second) {
                root.loadView.setLoadState(LoadState.SUCCESS)
            } else if (pair.first == 1) {
                root.loadView.setLoadState(LoadState.FAILED)
            } else {
                // A failed later page is asked for again by the next load-more.
                pageIndex--
                loadMoreController?.setLoadState(4)
            }
        }
        // The loading state is set before the first request, and onProductsLoaded replaces it with
        // success.
        root.loadView.setLoadState(LoadState.LOADING)
        requestGoods()
    }

    private fun requestGoods() {
        // A missing or non-numeric spuId is sent as 0, and missing room or session ids as empty
        // text.
        viewModel.requestData(spuId?.toLongOrNull() ?: 0L, roomId ?: "", sessionId ?: "", pageIndex)
    }

    private fun runSearch() {
        val word = searchListBinding?.searchEditText?.text?.toString()?.trim().orEmpty()
        // A blank or whitespace-only entry starts no search and keeps the earlier results.
        if (word.isEmpty()) return
        searchWord = word
        // A new word always starts again at page 1 with an empty list. Old results never mix with
        // new ones.
        searchPageIndex = 1
        searchItems.clear()
        searchAdapter.notifyDataSetChanged()
        searchListBinding?.emptyLinearLayout?.visibility = View.GONE
        searchListBinding?.recyclerView?.visibility = View.VISIBLE
        hideSoftKeyboard()
        // The keyboard is hidden before the request, so the first results are not covered.
        viewModel.requestSearchData(roomId ?: "", sessionId ?: "", searchWord, spuId?.toLongOrNull() ?: 0L, searchPageIndex)
    }

    private fun hideSoftKeyboard() {
        // Does nothing before the search page is built.
        val edit = searchListBinding?.searchEditText ?: return
        (edit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(edit.windowToken, 0)
    }

    private fun showSearchPage(show: Boolean) {
        productListBinding?.root?.visibility = if (show) View.GONE else View.VISIBLE
        searchListBinding?.root?.visibility = if (show) View.VISIBLE else View.GONE
        // Leaving the search page also closes the keyboard, so it does not stay over the product
        // list.
        if (!show) hideSoftKeyboard()
    }

    /**
     * The search page's cancel: back to the product list.
     */
    fun onSearchToggle() {
        // The text is cleared first, so a later load-more finds no word and makes no request.
        clearSearchText()
        showSearchPage(false)
    }

    fun onOrderClick() {
        openOrderList(this)
    }

    fun clearSearchText() {
        searchListBinding?.searchEditText?.setText("")
        searchWord = ""
        searchItems.clear()
        searchAdapter.notifyDataSetChanged()
    }

    /**
     * Called by name through LoginHelper once the user is logged in.
     */
    @ReflectionMethod
    fun goToOrderActivity(p: OrderParams) {
        // The method name must stay matched to the "goToOrderActivity" string in openOrderList.
        CommonStartHelper.startBannerByType(context, p.type, p.url)
    }

    override fun onItemClick(secKillDesc: String?, spuId: String, skuId: String) {
        // A non-empty seckill description picks the seckill page and is sent as its activity id.
        // Both pages carry the room and session ids.
        val url = if (secKillDesc.isNullOrEmpty()) {
            "https://shop.example/wap/product/$spuId?spuId=$spuId&skuId=$skuId&liveRoomId=$roomId&liveSceneId=$sessionId&purchaseChannel=1&channel=live"
        } else {
            "https://shop.example/wap/seckill/product/$spuId?spuId=$spuId&skuId=$skuId&activityId=$secKillDesc&liveRoomId=$roomId&liveSceneId=$sessionId&purchaseChannel=1&channel=live"
        }
        CommonStartHelper.startBannerByType(context, 1, url)
    }

    override fun onItemExposed(position: Int, secKillDesc: String?, spuId: String, skuId: String) {
        if (secKillDesc.isNullOrEmpty()) {
            onItemClick(null, spuId, skuId)
        } else {
            // The string must stay matched to the secondKillRequest method name, because
            // LoginHelper calls it by name with the bean.
            LoginHelper.getInstance().runWithoutTag(context, this, "secondKillRequest", SecondKillBean(position, secKillDesc, spuId, skuId))
        }
    }

    /**
     * Called by name through LoginHelper once the user is logged in.
     */
    @ReflectionMethod
    fun secondKillRequest(p: SecondKillBean) {
        // Any empty id ends the request before a network call.
        if (p.activityId.isEmpty() || p.spuId.isEmpty() || p.skuId.isEmpty()) return
        lifecycleScope.launch {
            try {
                val result = LiveShopService.getSecondKillEnd(p.activityId, p.spuId, p.skuId)
                // A null result shows nothing.
                if (result != null) {
                    // Code 0 opens the seckill order confirmation with the user's openId. Any
                    // other code shows the ended tip and asks the view model to refresh that row.
                    if (result.code == 0) {
                        CommonStartHelper.startBannerByType(context, 1,
                            "https://shop.example/wap/seckill/order/confirm?spuId=${p.spuId}&skuId=${p.skuId}&openid=${UserInfoManager.getInstance().openId}&activityId=${p.activityId}&show_title=1")
                    } else {
                        Toast.makeText(context, ResourceUtils.getString2(R.string.space_live_second_kill_end_tip), Toast.LENGTH_SHORT).show()
                        viewModel.refreshItem(p.position)
                    }
                }
            } catch (ex: Exception) {
                // Any thrown error shows the failure tip and leaves the row as it was.
                Toast.makeText(context, ResourceUtils.getString2(R.string.space_live_shopping_bag_second_kill_fail_tip), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onGoodsExposed(commodity: LiveCommodity) {
        // View commodities get a "1_" prefix before "2" for speaking or "3" otherwise. For
        // example, a view commodity that is speaking gives "1_2".
        val method = (if (commodity.isViewCommodity) "1_" else "") + if (commodity.isSpeaking) "2" else "3"
        val isVideo = if (commodity.speakVideo != null) "1" else "2"
        // For a seckill item, stock counts as present while it is unfinished. For other items it
        // uses isHasStore, which gives "1" or "2".
        val left = if (commodity.secKill?.let { !it.isFinished } ?: commodity.isHasStore) "1" else "2"
        LiveStatHelper.reportCommodityExposure(commodity.skuId, commodity.spuId, commodity.quantity.toString(), roomId,
            sessionId, method, isVideo, if (commodity.secKill != null) "_1" else "", left, commodity.commodityNo,
            commodity.liveDesc, commodity.playMode, if (commodity.playMode == "2") "1" else "0")
    }

    /**
     * What the order entry opens: the shop's order list, as a web page.
     */
    class OrderParams {
        var url: String = ""
        var type: Int = 0

        /**
         * initUrl and resetType must both run before the params are used. openOrderList does this
         * in order.
         */
        fun initUrl() {
            url = "https://shop.example/wap/my/order"
        }

        fun resetType() {
            // Type 1 is the same type onItemClick passes for web pages.
            type = 1
        }
    }

    /**
     * A seckill item to check out once the user is logged in.
     */
    class SecondKillBean(val position: Int, val activityId: String, val spuId: String, val skuId: String)

    companion object {
        private const val TAG = "ShoppingBagFragment"
        /**
         * Argument keys read in onCreate. Whoever creates the fragment must put the ids under
         * these names.
         */
        private const val ROOM_ID = "roomId"
        private const val SESSION_ID = "sessionId"
        private const val SPU_ID = "spuId"

        @JvmStatic
        @SuppressLint("NotifyDataSetChanged")
        fun onRefreshMessage(fragment: ShoppingBagFragment) {
            LogUtils.verbose(TAG, "get msg MESSAGE_SHOPPING_BAG_REFRESH")
            // The old banner header is removed so that page 1 can add a fresh one.
            fragment.productListBinding?.recyclerView?.clearHeaders()
            fragment.binding?.loadView?.setLoadState(LoadState.LOADING)
            // The refresh starts over from page 1 with an empty list, so old pages do not stay
            // above new ones.
            fragment.pageIndex = 1
            fragment.items.clear()
            fragment.adapter.notifyDataSetChanged()
            fragment.requestGoods()
        }

        /**
         * The bag title: back to the product list from the search page.
         */
        @JvmStatic
        fun onBagClick(fragment: ShoppingBagFragment) {
            fragment.showSearchPage(false)
        }

        @JvmStatic
        fun onRetryClick(fragment: ShoppingBagFragment) {
            // Asks again for the current pageIndex, without resetting it.
            fragment.binding?.loadView?.setLoadState(LoadState.LOADING)
            fragment.requestGoods()
        }

        @JvmStatic
        fun showSoftKeyboard(fragment: ShoppingBagFragment) {
            val edit = fragment.searchListBinding?.searchEditText ?: return
            // The edit text takes focus first, so the keyboard has a target to attach to.
            edit.requestFocus()
            (edit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
        }

        @JvmStatic
        fun onSearchClick(fragment: ShoppingBagFragment) {
            fragment.showSearchPage(true)
            showSoftKeyboard(fragment)
        }

        @JvmStatic
        fun onEditorAction(fragment: ShoppingBagFragment, actionId: Int): Boolean {
            // Other editor actions return false, so the platform's default handling still runs.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
            fragment.runSearch()
            return true
        }

        @JvmStatic
        @SuppressLint("NotifyDataSetChanged")
        fun onProductsLoaded(fragment: ShoppingBagFragment, response: MixShopBagResponse?): Any {
            // The footer first shows here, and the loading view is marked successful even when the
            // page is empty.
            fragment.loadMoreController?.footerView?.visibility = View.VISIBLE
            fragment.binding?.loadView?.setLoadState(LoadState.SUCCESS)
            val commodities = response?.bagList
            if (commodities.isNullOrEmpty()) {
                // Only an empty first page shows the empty layout. An empty later page only sets
                // the footer state.
                if (fragment.pageIndex == 1) {
                    fragment.productListBinding?.emptyLayout?.visibility = View.VISIBLE
                }
                fragment.loadMoreController?.setLoadState(2)
                return Unit
            }
            fragment.productListBinding?.emptyLayout?.visibility = View.GONE
            val banners = response.bannerDtoList
            // Banners are added only on page 1. A later page's banners are ignored.
            if (!banners.isNullOrEmpty() && fragment.pageIndex == 1) {
                fragment.productListBinding?.recyclerView?.let { list ->
                    list.clearHeaders()
                    val bannerList = androidx.recyclerview.widget.RecyclerView(list.context)
                    // The span count equals the number of banners, which puts them all in one row.
                    // The empty check above keeps the count at 1 or more.
                    bannerList.layoutManager = GridLayoutManager(list.context, banners.size)
                    bannerList.adapter = LiveGoodsBannerAdapter(banners).apply { setGoodsInfo(fragment.roomId, fragment.sessionId, false) }
                    list.addHeaderView(bannerList)
                }
            }
            fragment.items.addAll(commodities)
            // The count shows the items loaded so far, not a total from the server. For example,
            // two pages of 10 show 20.
            fragment.bagContent.text = fragment.items.size.toString()
            // The last item of the page decides the footer state: 3 when it says more follow,
            // otherwise 2.
            fragment.loadMoreController?.setLoadState(if (commodities.last().isHasNext) 3 else 2)
            fragment.adapter.notifyDataSetChanged()
            return Unit
        }

        @JvmStatic
        @SuppressLint("NotifyDataSetChanged")
        fun onSearchResultLoaded(fragment: ShoppingBagFragment, response: MixShopBagResponse?): Any {
            val commodities = response?.bagList
            // An empty result only sets the footer. The empty layout is left to the searchEmpty
            // observer.
            if (commodities.isNullOrEmpty()) {
                fragment.searchLoadMoreController?.setLoadState(2)
                return Unit
            }
            fragment.searchListBinding?.emptyLinearLayout?.visibility = View.GONE
            fragment.searchListBinding?.recyclerView?.visibility = View.VISIBLE
            fragment.searchItems.addAll(commodities)
            fragment.searchLoadMoreController?.setLoadState(if (commodities.last().isHasNext) 3 else 2)
            fragment.searchAdapter.notifyDataSetChanged()
            return Unit
        }

        /**
         * The list keeps clear of the navigation bar only while the bar shows.
         */
        @JvmStatic
        fun onNavBarVisibilityChanged(fragment: ShoppingBagFragment, visible: Boolean?): Any {
            // A null visibility counts as visible. Only an explicit false removes the bottom
            // padding.
            fragment.navBarVisible = visible != false
            fragment.binding?.contentLayout?.let { content ->
                content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight,
                    if (fragment.navBarVisible) fragment.navBarInset else 0)
            }
            return Unit
        }

        @JvmStatic
        fun applyNavBarInset(fragment: ShoppingBagFragment, insets: WindowInsetsCompat) {
            // Only the bottom navigation-bar inset is kept. It is reapplied with the current
            // visibility, so a hidden bar still gets no padding.
            fragment.navBarInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            onNavBarVisibilityChanged(fragment, fragment.navBarVisible)
        }

        /**
         * The task bar came or went: the insets are asked for again.
         */
        @JvmStatic
        fun onSysBarsChanged(fragment: ShoppingBagFragment) {
            // Does nothing before the root view exists.
            fragment.binding?.root?.let { ViewCompat.requestApplyInsets(it) }
        }

        @JvmStatic
        fun getSearchListBinding(fragment: ShoppingBagFragment): VivospaceLiveShoppingBagSearchListLayoutBinding? =
            fragment.searchListBinding

        /**
         * The sheet has come up: it opens fully and the visible goods count as seen.
         */
        @JvmStatic
        fun showShareDialog(fragment: ShoppingBagFragment) {
            // Behavior state 3 opens the sheet fully.
            fragment.setBehaviorState(3)
            // Passing the idle scroll state (0) makes the exposure tracker report the goods
            // visible right after opening, with no scroll needed.
            fragment.productListBinding?.recyclerView?.let { fragment.goodsListExposure.onScrollStateChanged(it, 0) }
        }

        @JvmStatic
        fun openOrderList(fragment: ShoppingBagFragment) {
            val p = OrderParams().apply {
                initUrl()
                resetType()
            }
            // When this check is false, LoginHelper runs goToOrderActivity by name. Otherwise it
            // is called directly.
            if (!com.vivo.push.a0_2.a()) {
                LoginHelper.getInstance().runWithoutTag(fragment.context, fragment, "goToOrderActivity", p)
            } else {
                fragment.goToOrderActivity(p)
            }
        }

        /**
         * The header line under the bag title: the number of goods in the bag.
         */
        @JvmStatic
        fun createBagContent(fragment: ShoppingBagFragment): TextView {
            // Falls back to a detached TextView when the product list is not built yet. Text set
            // on that fallback never shows.
            return fragment.productListBinding?.contentTextView ?: TextView(fragment.requireContext())
        }

        @JvmStatic
        fun loadMoreSearch(fragment: ShoppingBagFragment) {
            // With no submitted word, for example after the text was cleared, no further page is
            // asked for.
            if (fragment.searchWord.isEmpty()) return
            // The page number rises before the request. Unlike product paging, it is not rolled
            // back on failure.
            fragment.searchPageIndex++
            fragment.searchLoadMoreController?.setLoadState(1)
            fragment.viewModel.requestSearchData(fragment.roomId ?: "", fragment.sessionId ?: "", fragment.searchWord,
                fragment.spuId?.toLongOrNull() ?: 0L, fragment.searchPageIndex)
        }

        @JvmStatic
        fun loadNextPage(fragment: ShoppingBagFragment) {
            // The page number rises before the request. A failure is rolled back by the pageState
            // observer, so the next load-more asks for the same page again. For example, a failed
            // page 3 puts pageIndex back to 2.
            fragment.pageIndex++
            fragment.requestGoods()
            fragment.loadMoreController?.setLoadState(1)
        }
    }
}
