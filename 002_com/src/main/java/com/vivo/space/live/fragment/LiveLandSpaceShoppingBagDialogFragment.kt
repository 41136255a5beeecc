/*
 * Shows a live room's shopping bag as a landscape dialog: a paged list of commodities with
 * optional banner headers, plus ways into product, flash-sale and order pages. onCreate reads the
 * room, session and spu ids from the arguments and subscribes to a bus refresh message.
 * onCreateDialog inflates the binding, and onCreateView then wires it to the adapter, load-more
 * footer and load view before firing the first request. Every request goes through
 * ShoppingBagViewModel with the shared pageIndex, and two LiveData observers turn its replies into
 * list items, footer states and page rollbacks. The companion's static methods let Java listeners
 * reach the private handlers.
 */
package com.vivo.space.live.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import app.ui.FastClickUtils
import account2.LoginHelper
import account2.UserInfoManager
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.R
import com.vivo.space.adapter.LiveGoodsBannerAdapter
import com.vivo.space.databinding.SpaceLiveLandSpaceShoppingBagDialogViewBinding
import com.vivo.space.forum.widget.ForumLoadMoreFooter
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.live.LiveRoomGoodsListExposure
import com.vivo.space.live.api.LiveShopService
import com.vivo.space.live.data.LiveCommodity
import com.vivo.space.live.delegate.ShoppingBagProductItemDelegate
import com.vivo.space.live.utils.LiveMessageType
import com.vivo.space.live.utils.LiveStatHelper
import com.vivo.space.live.viewModel.ShoppingBagViewModel
import com.vivo.space.utils.CommonStartHelper
import kotlinx.coroutines.launch
import live.dto.BannerDto

/**
 * 直播横屏购物袋
 */
class LiveLandSpaceShoppingBagDialogFragment : LiveLandScapeDialogFragment(),
    ShoppingBagProductItemDelegate.ShoppingBagActionListener, LiveRoomGoodsListExposure.GoodsExposureCallback {
    /**
     * Set in onCreateDialog, which the dialog fragment runs before onCreateView, so the view
     * wiring there finds it non-null; other uses go through ?. and tolerate null.
     */
    private var binding: SpaceLiveLandSpaceShoppingBagDialogViewBinding? = null
    /**
     * Filled from the fragment arguments in onCreate; requestGoods sends an empty string when this
     * or sessionId is missing.
     */
    private var roomId: String? = null
    private var sessionId: String? = null
    private var spuId: String? = null
    // 加载更多辅助类
    private var loadMoreController: ForumLoadMoreFooter? = null
    // 收到刷新消息后重新加载数据
    @SuppressLint("NotifyDataSetChanged")
    private fun onShoppingBagRefresh() {
        LogUtils.verbose(TAG, "get msg MESSAGE_SHOPPING_BAG_REFRESH")
        // Headers are cleared before reloading so the first page's banners are added once again,
        // not stacked on the old ones.
        binding?.list?.clearHeaders()
        binding?.loadView?.setLoadState(LoadState.LOADING)
        // The data observer only adds banners when it sees page 1, so this reset must come before
        // requestGoods.
        pageIndex = 1
        items.clear()
        adapter.notifyDataSetChanged()
        requestGoods()
    }

    // 商品数据
    private val items = ArrayList<Any>()

    // 适配器
    private var adapter: MultiTypeAdapter = MultiTypeAdapter(items)

    /**
     * Created lazily and scoped to this fragment; its pageState and shopping bag data drive both
     * observers in onCreateView.
     */
    private val viewModel: ShoppingBagViewModel by viewModels()

    // 曝光管理器
    private val goodsListExposure = LiveRoomGoodsListExposure(this)

    /**
     * Reported to the base dialog through isCoverageEnabled; it starts as true.
     */
    private var autoRefresh = true
    override fun isCoverageEnabled(): Boolean {
        return autoRefresh
    }

    //页码
    private var pageIndex = 1
    
    @SuppressLint("ResourceType")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val binding =
            SpaceLiveLandSpaceShoppingBagDialogViewBinding.inflate(
                requireActivity().layoutInflater
            )
        // A dim amount of 0 leaves whatever is behind the dialog undarkened.
        dialog.window?.setDimAmount(0f)
        dialog.setContentView(binding.rootLayout)
        // Insets reaching the root layout are passed to LiveShoppingBagInsetListener together with
        // the binding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, LiveShoppingBagInsetListener(binding))

        this.binding = binding
        return dialog
    }

    /**
     * pageIndex is raised before the request and lowered again by the pageState observer if that
     * page fails, so the next load asks for the same page.
     */
    private fun onLoadMore() {
        pageIndex++
        requestGoods()
        // loadMoreController exists only after onCreateView has run, and the !! throws if this is
        // reached earlier.
        loadMoreController!!.setLoadState(1)
    }

    private fun onRetryLoad() {
        // Clicks that FastClickUtils reports as within 600 ms of the last one are dropped, so a
        // double tap sends one request for the current pageIndex.
        if (!FastClickUtils.isFastClickWithin(600)) {
            requestGoods()
        }
    }

    private fun requestGoods() {
        // A null or non-numeric spuId such as "abc" becomes 0L, and a null roomId or sessionId
        // becomes "".
        viewModel.requestData(spuId?.toLongOrNull() ?: 0L, roomId ?: "", sessionId ?: "", pageIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            roomId = getString(ROOM_ID)
            sessionId = getString(SESSION_ID)
            spuId = getString(SPU_ID)
            getInt(ROOM_POS, 0)
        }
        // The bus key joins a fixed prefix with the refresh message's status; with this fragment
        // as owner the subscription follows its lifecycle, and each message reloads from page 1.
        LiveDataBus.getInstance().with("com.vivo.space.live_${LiveMessageType.MESSAGE_SHOPPING_BAG_REFRESH.status}").observe(this, Observer<Any> { onShoppingBagRefresh() })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding?.apply {
            list.apply {
                // The delegate gets the room and session ids and true; its listener is this
                // fragment, so item clicks and exposures arrive in onItemClick and onItemExposed.
                val property = ShoppingBagProductItemDelegate(roomId.orEmpty(), sessionId.orEmpty(), true)
                property.setActionListener(this@LiveLandSpaceShoppingBagDialogFragment)
                this@LiveLandSpaceShoppingBagDialogFragment.adapter.register(property)
                setAdapter(this@LiveLandSpaceShoppingBagDialogFragment.adapter)
                layoutManager = LinearLayoutManager(this@LiveLandSpaceShoppingBagDialogFragment.context)
                // The exposure helper watches scrolling and reports each shown commodity back
                // through onGoodsExposed.
                addOnScrollListener(goodsListExposure)

                // With auto load on, reaching the list's end calls onLoadMore; the footer stays
                // invisible until the first data reply makes it visible.
                loadMoreController = ForumLoadMoreFooter(requireActivity(), list) { onLoadMore() }
                loadMoreController?.enableAutoLoad()
                loadMoreController?.footerView?.visibility = View.INVISIBLE
            }
        }
        binding?.loadView?.setLoadState(LoadState.LOADING)
        binding?.rootLayout?.setOnClickListener { dismiss() }
        binding?.apply {
            bottomText.setOnClickListener { openOrderPage() }
            closeIcon.setOnClickListener { dismiss() }
            loadView.setRetryListener { onRetryLoad() }
        }

        // 订阅加载状态变化
        viewModel.pageState.observe(this) { pair ->
            if (pair.second) {
                // A true second value means success; otherwise a first value of 1 fails the whole
                // load view, which offers retry, and any other value only marks the footer and
                // undoes the step taken in onLoadMore.
                binding?.loadView?.setLoadState(LoadState.SUCCESS)
            } else if (pair.first == 1) {
                binding?.loadView?.setLoadState(LoadState.FAILED)
            } else {
                // Example: page 3 fails, pageIndex drops from 3 to 2, and the next load-more asks
                // for page 3 again.
                pageIndex--
                loadMoreController?.setLoadState(4)
                loadMoreController?.labelView?.text = ResourceUtils.getString2(2131822595)
            }
        }
        // 订阅数据变化
        viewModel.getShoppingBagData().observe(this) { response ->
            loadMoreController?.footerView?.visibility = View.VISIBLE
            // Any data reply, even an empty one, ends the full-screen loading state.
            binding?.loadView?.setLoadState(LoadState.SUCCESS)
            val commodities = response?.bagList
            if (!commodities.isNullOrEmpty()) {
                val banners = response?.bannerDtoList
                // Banners are shown only with page 1 and only when non-empty, which also keeps the
                // banner grid's span count above zero.
                if (banners != null && pageIndex == 1 && banners.isNotEmpty()) {
                    binding?.list?.clearHeaders()
                    addBannerRecyclerView(banners)
                }
                // Pages are appended; only a refresh clears earlier ones.
                items.addAll(commodities)
                // Only the last commodity of the page decides whether the footer switches to the
                // end text.
                if (!commodities.last().isHasNext) {
                    loadMoreController?.setPendingFooterText(ResourceUtils.getString2(2131821109))
                    loadMoreController?.setLoadState(2)
                } else {
                    loadMoreController?.setLoadState(3)
                }
                adapter.notifyDataSetChanged()
            } else {
                // A null or empty page gives the same end footer without adding rows.
                loadMoreController?.setPendingFooterText(ResourceUtils.getString2(2131821109))
                loadMoreController?.setLoadState(2)
            }
        }

        // 请求数据
        requestGoods()

        // Returns the base class view; the dialog's visible content was already set in
        // onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    // 在列表头部加入活动横幅
    private fun addBannerRecyclerView(banners: List<BannerDto>) {
        val bannerView = layoutInflater.inflate(2131494106, null)
        val bannerList = bannerView.findViewById<RecyclerView>(2131296671)
        val bannerAdapter = LiveGoodsBannerAdapter(banners)
        bannerAdapter.setGoodsInfo(roomId, sessionId, true)
        // The span count equals the banner count, so every banner sits in one row.
        bannerList.layoutManager = GridLayoutManager(requireContext(), banners.size)
        // Example with three banners: if dp8 is 24 px, space is 8, so the first gets right 8, the
        // middle 4 on each side and the last left 8, leaving 12 px between each pair.
        if (banners.size == 3) {
            bannerList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildAdapterPosition(view)
                    val space = ResourceUtils.getDimensionPixelSize(R.dimen.dp8, bannerView.context) / 3
                    when (position) {
                        0 -> {
                            outRect.left = 0
                            outRect.right = space
                        }
                        1 -> {
                            outRect.left = space / 2
                            outRect.right = space / 2
                        }
                        else -> {
                            outRect.left = space
                            outRect.right = 0
                        }
                    }
                }
            })
        } else {
            // Other counts use the whole dp4; with two banners the first gets right space and the
            // second space/2 on each side, and every position from 2 on gets left space.
            bannerList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildAdapterPosition(view)
                    val space = ResourceUtils.getDimensionPixelSize(R.dimen.dp4, bannerView.context)
                    when (position) {
                        0 -> {
                            outRect.left = 0
                            outRect.right = space
                        }
                        1 -> {
                            outRect.left = space / 2
                            outRect.right = space / 2
                        }
                        else -> {
                            outRect.left = space
                            outRect.right = 0
                        }
                    }
                }
            })
        }
        bannerList.adapter = bannerAdapter
        // Added as a list header; onShoppingBagRefresh and a new page-1 reply clear it again.
        binding?.list?.addHeaderView(bannerView)
    }

    // 打开订单页面
    private fun openOrderPage() {
        // initUrl and resetType fill the url and type that goToOrderActivity later reads.
        val p = ShoppingBagFragment.OrderParams().apply {
            initUrl()
            resetType()
        }
        // When com.vivo.push.a0_2.a() returns false, LoginHelper receives the target as the method
        // name string and the params; otherwise the page opens at once.
        if (!com.vivo.push.a0_2.a()) {
            LoginHelper.getInstance().runWithoutTag(context, this, "goToOrderActivity", p)
        } else {
            goToOrderActivity(p)
        }
    }

    /**
     * LoginHelper reaches this by the string "goToOrderActivity" with an OrderParams, so renaming
     * it or changing its parameter breaks that call without a compile error.
     */
    @ReflectionMethod
    fun goToOrderActivity(p: ShoppingBagFragment.OrderParams) {
        val url = p.url
        CommonStartHelper.startBannerByType(context, p.type, url)
    }

    // 商品点击
    override fun onItemClick(activityId: String?, spuId: String, skuId: String) {
        // A missing activityId picks the normal product page, any other the flash-sale page; both
        // carry the sku, room and session ids.
        val url = if (activityId.isNullOrEmpty()) {
            "https://shop.example/wap/product/$spuId?spuId=$spuId&skuId=$skuId&liveRoomId=$roomId&liveSceneId=$sessionId&purchaseChannel=1&channel=live"
        } else {
            "https://shop.example/wap/seckill/product/$spuId?spuId=$spuId&skuId=$skuId&activityId=$activityId&liveRoomId=$roomId&liveSceneId=$sessionId&purchaseChannel=1&channel=live"
        }
        if (url.isNotEmpty()) {
            CommonStartHelper.startBannerByType(context, 1, url)
        }
    }

    override fun onItemExposed(
        position: Int,
        activityId: String?,
        spuId: String,
        skuId: String
    ) {
        if (activityId.isNullOrEmpty()) {
            val url =
                "https://shop.example/wap/product/$spuId?spuId=$spuId&skuId=$skuId&liveRoomId=$roomId&liveSceneId=$sessionId&purchaseChannel=1&channel=live"
            if (url.isNotEmpty()) {
                CommonStartHelper.startBannerByType(context, 1, url)
            }
        } else {
            // The position travels with the ids so a failed check can refresh that row;
            // LoginHelper calls secondKillRequest by its name string.
            val p = ShoppingBagFragment.SecondKillBean(position, activityId, spuId, skuId)
            LoginHelper.getInstance()
                .runWithoutTag(context, this, "secondKillRequest", p)
        }
    }

    @ReflectionMethod
    fun secondKillRequest(p: ShoppingBagFragment.SecondKillBean) {
        // If any id is empty the method returns without a request.
        if (p.activityId.isEmpty() || p.spuId.isEmpty() || p.skuId.isEmpty()) return
        // Launched in lifecycleScope, so the request is cancelled with the fragment's lifecycle.
        lifecycleScope.launch {
            try {
                val result = LiveShopService.getSecondKillEnd(p.activityId, p.spuId, p.skuId)
                // A null result shows nothing at all.
                if (result != null) {
                    // Code 0 opens the order confirmation with the user's openId; any other code
                    // shows the end tip and asks the view model to refresh the row at p.position.
                    if (result.code == 0) {
                        val url =
                            "https://shop.example/wap/seckill/order/confirm?spuId=${p.spuId}&skuId=${p.skuId}&openid=${UserInfoManager.getInstance().openId}&activityId=${p.activityId}&show_title=1"
                        CommonStartHelper.startBannerByType(context, 1, url)
                    } else {
                        Toast.makeText(
                            context,
                            ResourceUtils.getString2(R.string.space_live_second_kill_end_tip),
                            Toast.LENGTH_SHORT
                        ).show()
                        viewModel.refreshItem(p.position)
                    }
                }
            } catch (ex: Exception) {
                // Any exception thrown by the service call inside the try ends in the failure tip.
                Toast.makeText(context, ResourceUtils.getString2(R.string.space_live_shopping_bag_second_kill_fail_tip), Toast.LENGTH_SHORT).show()
            }
        }
    }


    override fun onGoodsExposed(it: LiveCommodity) {
        // Example: a viewed commodity being spoken about gives "1_2"; one neither viewed nor
        // spoken about gives "3".
        val method = StringBuilder()
        if (it.isViewCommodity) {
            method.append("1_")
        }
        if (it.isSpeaking) {
            method.append("2")
        } else {
            method.append("3")
        }

        val isVideo = if (it.speakVideo != null) {
            "1"
        } else {
            "2"
        }

        // Tags are appended in a fixed order, so a flash sale with a coupon gives "_1_3" and a
        // commodity with none gives "".
        val type = StringBuilder()
        if (it.secKill != null) {
            type.append("_1")
        }
        if (it.commodityGift != null) {
            type.append("_2")
        }
        if (it.commodityCoupon != null) {
            type.append("_3")
        }
        if (it.commodityDiscount?.payRate != null) {
            type.append("_4")
        }
        if (it.commodityDiscount?.points != null) {
            type.append("_5")
        }

        // With a flash sale present, "1" means it has not finished, whatever the stock; without
        // one, isHasStore alone decides.
        val left = if (it.secKill?.let { kill -> !kill.isFinished } ?: it.isHasStore) {
            "1"
        } else {
            "2"
        }

        // The final argument is "1" only when playMode is "2", otherwise "0".
        LiveStatHelper.reportCommodityExposure(
            it.skuId,
            it.spuId,
            it.quantity.toString(),
            roomId,
            sessionId,
            method.toString(),
            isVideo,
            type.toString(),
            left,
            it.commodityNo,
            it.liveDesc,
            it.playMode,
            if(it.playMode == "2") "1" else "0"
        )
    }

    /**
     * Static entry points that let Java listeners reach the private handlers, each forwarding to
     * the given fragment.
     */
    companion object {
        private const val TAG = "LandSpaceShoppingBagDialogFragment"
        /**
         * Argument keys read in onCreate.
         */
        private const val ROOM_ID = "roomId"
        private const val SESSION_ID = "sessionId"
        private const val SPU_ID = "spuId"
        private const val ROOM_POS = "roomPos"

        /** The refresh message's Java observer: the bag reloads from its first page. */
        @JvmStatic
        fun onShoppingBagRefresh(fragment: LiveLandSpaceShoppingBagDialogFragment) {
            fragment.onShoppingBagRefresh()
        }

        /** The load view's retry, as the Java click listener calls it. */
        /** The goods list scrolled to its end (CallbackForwarder.onLoadMore): the next page loads. */
        @JvmStatic
        fun onScrollChanged(fragment: LiveLandSpaceShoppingBagDialogFragment) = fragment.onLoadMore()

        /**
         * Forwards to the instance retry, so the 600 ms fast-click check applies to Java callers
         * too.
         */
        @JvmStatic
        fun onRetryLoad(fragment: LiveLandSpaceShoppingBagDialogFragment) {
            fragment.onRetryLoad()
        }

        /** The bag's order entry (ForumMultiActionClickListener kind 3): the shop's order list opens. */
        @JvmStatic
        fun onShoppingBagViewClick(fragment: LiveLandSpaceShoppingBagDialogFragment) {
            fragment.openOrderPage()
        }

        /** The close control (shared Java click listener): the bag dialog goes away. */
        @JvmStatic
        fun onCloseClick(fragment: LiveLandSpaceShoppingBagDialogFragment) {
            fragment.dismiss()
        }
    }
}
