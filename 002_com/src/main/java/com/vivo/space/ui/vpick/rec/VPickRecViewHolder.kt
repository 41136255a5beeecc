/*
 * Shows a nested staggered grid of recommended cards inside a home page floor. Binding a
 * VpickTabRecommendItem sets the column count and spacing, seeds the list from the contents
 * embedded in the item, and requests a page from the network when that adds nothing. Each request
 * sends the running page number and the cards recorded as exposed; its result is filtered,
 * appended to dataList, and reported to the footer or the load view. Scroll listeners hide tips
 * and popups, store the idle flag and drive exposure checks, while like and collect events update
 * the cards already shown. onBindData registers the holder on EventBus, and release (also reached
 * through onRecycled) unregisters it.
 */
package com.vivo.space.ui.vpick.rec

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.fragment.app.FragmentActivity
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.exoplayer2.s2_2
import com.vivo.space.R
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.common.bean.Content
import com.vivo.space.forum.utils.VPickEventUtils
import com.vivo.space.forum.widget.ForumLoadMoreFooter
import com.vivo.space.jsonparser.data.gsonbean.VpickTabRecommendItem
import com.vivo.space.jsonparser.rxparser.PageDataRxConvert
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.network.RecommendService
import com.vivo.space.ui.floatingwindow.FloatingWindowManager
import com.vivo.space.ui.recommend.tab.homepage.HomePageFragmentCallback
import com.vivo.space.ui.vpick.dataparser.ForumMixContentData
import com.vivo.space.ui.vpick.showpost.NestedChildRecyclerView
import com.vivo.space.utils.AppStateManager
import com.vivo.space.utils.RecommendPagePreferences
import device.DeviceUtils as DisplayUtils
import events.ScrollIdleEvent
import events.TipRefreshEvent
import events.CollectStateEventBusEntity
import event.LikeEvent
import app.startsource.StartingSourceHelper
import app.obveto.ObveToClients
import converter.GsonConverterFactory2
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popup.PopupManager
import app.componentutil.BaseNotificationHelper
import ioscheduler.IoScheduler
import mainthread.MainScheduler
import executor.MainThreadExecutor
import app.dimen.ResourceUtils

class VPickRecViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {
	private var itemDecoration: RecyclerView.ItemDecoration? = null
	private var tabCallback: HomePageFragmentCallback? = null
	private var backgroundType: Int = 0
	private var floorPosition: Int = 0
	/**
	 * The adapter's items are this same list, so every change to it is followed by a notify call
	 * on adapter.
	 */
	private val dataList = mutableListOf<VPickRecDto>()
	/**
	 * Page sent with the next request. It starts at 1 and goes back to 1 on a forced refresh. It
	 * rises by one after each request and after an embedded first page is shown, so a refresh with
	 * embedded cards makes the first footer load send 2.
	 */
	private var pageNum: Int = DEFAULT_CODE + 1
	/**
	 * Scroll listener that also checks which cards are visible; its limit offset is set below and
	 * release pauses it.
	 */
	private val listExposure = VPickRecListExposure()
	private var loadView: SmartLoadView? = null
	private var recyclerView: NestedChildRecyclerView
	private var adapter: MultiTypeAdapter
	private var loadMoreHelper: ForumLoadMoreFooter

	init {
		// The load view starts loading and not clickable; a retry click shows loading again and
		// repeats the request.
		val view = itemView.findViewById<SmartLoadView>(2131297120)
		view.isClickable = false
		view.setLoadState(LoadState.LOADING)
		view.setRetryClickListener { retryLoad(view) }
		loadView = view
		recyclerView = itemView.findViewById(R.id.vpick_rec_list)
		adapter = MultiTypeAdapter()
		recyclerView.adapter = adapter
		recyclerView.setScrollRatio(0.8f)
		adapter.items = dataList
		recyclerView.setOnTouchListener(VPickRecTouchListener(this))
		recyclerView.setRecHolderCallback(androidx.activity.result.a_2(this))
		// Any scroll state change hides the home and tab tips. Reaching idle stores the idle flag,
		// notifies the floating window and posts ScrollIdleEvent, plus TipRefreshEvent when either
		// tip is still pending.
		recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
				super.onScrollStateChanged(view, newState)
				AppStateManager.getInstance().setHomeTipVisible(false)
				AppStateManager.getInstance().setTabTipVisible(false)
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					RecommendPagePreferences.getInstance().putBoolean("com.vivo.space.spkey.SCROLL_STATE_IDLE_PICK", true)
					FloatingWindowManager.getInstance().onScrollIdle(context)
					EventBus.getDefault().post(ScrollIdleEvent(null, false))
					if (AppStateManager.getInstance().isHomeTipPending() || AppStateManager.getInstance().isTabTipPending()) {
						EventBus.getDefault().post(TipRefreshEvent())
					}
				} else {
					RecommendPagePreferences.getInstance().putBoolean("com.vivo.space.spkey.SCROLL_STATE_IDLE_PICK", false)
				}
			}
		})
		val exposureOffset = ResourceUtils.getDimensionPixelSize(2131166155, getContext())
		// The exposure limit is the status bar height plus the dimension read above.
		listExposure.setLimitOffset(DisplayUtils.getStatusBarHeight(context) + exposureOffset)
		recyclerView.addOnScrollListener(listExposure)
		// Every non-idle scroll state dismisses all popups for the list's context.
		recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
				super.onScrollStateChanged(view, newState)
				if (newState != RecyclerView.SCROLL_STATE_IDLE) {
					PopupManager.dismissAll(view.context)
				}
			}
		})
		// Exposure is also checked after each completed layout, so cards laid out without a
		// scroll, such as a new page, are checked too.
		recyclerView.setOnLayoutCompletedListener { refreshExposure() }
		// The footer's load action requests the next page through reloadData.
		loadMoreHelper = ForumLoadMoreFooter(context, recyclerView) { reloadData() }
	}

	fun release() {
		listExposure.onPause()
		// The isRegistered check means a second call, or a call before any bind, leaves EventBus
		// unchanged.
		if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
	}

    fun setTabCallback(tabCallback: HomePageFragmentCallback?) {
        this.tabCallback = tabCallback
    }

	override fun onBind(position: Int, javaBean: Any?) {
		onBindData(javaBean, position, null)
	}

	/**
	 * Registers on EventBus on the first bind after a release and ignores data that is not a
	 * VpickTabRecommendItem. A forced refresh runs first, clearing the exposure record, the page
	 * number and the list, so the seeding below starts from an empty list.
	 */
	fun onBindData(data: Any?, position: Int, customs: ArrayList<*>?) {
		ForumExtend.log("onBindData", "VPickRecViewHolder")
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this)
		}
		if (data is VpickTabRecommendItem) {
			if (data.isForceRefresh) {
				data.isForceRefresh = false
				VPickExposureRecorder.clear()
				pageNum = 0 + 1
				val oldSize = dataList.size
				ForumExtend.log(
					"onBindData from refresh and clear dataSource oldSize = $oldSize",
					"VPickRecViewHolder"
				)
				dataList.clear()
				// A list that was already empty needs no redraw.
				if (oldSize > 0) {
					adapter.notifyDataSetChanged()
				}
			}

			// 更新RecyclerView的间隙
			val columns = data.columnCnt
			val rvSpace = ResourceUtils.getDimensionPixelSize(2131166213, getContext())
			recyclerView.apply {
				ForumExtend.log(
					"columns =  $columns   (it.layoutManager as? StaggeredGridLayoutManager)?.spanCount = ${(this.layoutManager as? StaggeredGridLayoutManager)?.spanCount}",
					"VPickRecViewHolder"
				)
				// A new layout manager is built on every bind with the item's column count;
				// exceptions from its scroll-state callback are logged instead of thrown.
				val layoutManager = object : StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL) {
					override fun onScrollStateChanged(state: Int) {
						try {
							super.onScrollStateChanged(state)
						} catch (e: Exception) {
							s2_2.a("onScrollStateChanged exception ", e.message, "VPickRecViewHolder")
						}
					}
				}
				// With no gap handling, cards are not moved between spans to close gaps after
				// layout.
				layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
				this.layoutManager = layoutManager
				// RecyclerView adds the offsets of all decorations together, so the old one is
				// removed first; keeping both would double each side, e.g. rvSpace/2 becoming
				// rvSpace.
				itemDecoration?.let {
					this.removeItemDecoration(it)
				}
				val newItemDecoration = object : RecyclerView.ItemDecoration() {
					override fun getItemOffsets(
						outRect: Rect,
						view: View, parent: RecyclerView, state: RecyclerView.State
					) {
						super.getItemOffsets(outRect, view, parent, state)
						// Each side gets half the spacing, so neighbouring cards are a full
						// rvSpace apart: 12px of spacing gives 6px per side.
						outRect.left = rvSpace / 2
						outRect.right = rvSpace / 2
						// 底部
						outRect.bottom = ResourceUtils.getDimensionPixelSize(
							2131166213, this@VPickRecViewHolder.getContext()
						)

					}
				}
				itemDecoration = newItemDecoration
				this.addItemDecoration(newItemDecoration)
			}

			// 绑定数据
			// Each card's delegate is chosen by VPickRecDelegateSelector from its first image.
			@Suppress("UNCHECKED_CAST")
			adapter.register(VPickRecDto::class)
				.to(
					VPickStaggerDefaultDelegate(tabCallback) as ItemViewDelegate<VPickRecDto, *>,
					VPickStaggerRatio34Delegate(tabCallback) as ItemViewDelegate<VPickRecDto, *>,
					VPickStaggerRatio43Delegate(tabCallback) as ItemViewDelegate<VPickRecDto, *>,
					VPickStaggerSquareDelegate(tabCallback) as ItemViewDelegate<VPickRecDto, *>,
				)
				.withKotlinClassLinker(
					VPickRecDelegateSelector(this@VPickRecViewHolder)
						as (Int, VPickRecDto) -> kotlin.reflect.KClass<out ItemViewDelegate<VPickRecDto, *>>
				)
			// Rows already in the list are rebound with the new layout and delegates; on an empty
			// list the range is empty.
			adapter.notifyItemRangeChanged(0, dataList.size)

			floorPosition = data.floorPosition
			backgroundType = data.backgroundType
			data.backgroundcolor
			loadView?.setBackgroundType(backgroundType)
			// Seeding happens only on an empty list. If the embedded contents add no rows, a
			// network request follows. Otherwise the embedded page counts as loaded and pageNum
			// moves on, so the next request asks for the following page.
			if (dataList.isEmpty()) {
				appendNextPage(data.mixContentList, isFirstPage = true)
				if (dataList.isEmpty()) {
					requestVpickList()
				} else {
					loadView?.setLoadState(LoadState.SUCCESS)
					pageNum++
					loadMoreHelper.setLoadState(3)
				}
			}
		}
	}

	// 点赞、取消点赞后更新点赞状态
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessageEvent(event: LikeEvent) {
		VPickEventUtils.updateLikeState(adapter, event)
	}

	// 收藏、取消收藏后更新收藏状态
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessageEvent(event: CollectStateEventBusEntity) {
		VPickEventUtils.updateCollectState(adapter, event)
	}

	fun getRecyclerView(): NestedChildRecyclerView {
		return recyclerView
	}

	private fun refreshExposure() = listExposure.onVisibleExposure(recyclerView)

	/**
	 * Runs on the main scheduler. A ForumMixContentData is appended as a later page, and the load
	 * view shows failure only when the list is still empty afterwards, meaning no card has loaded
	 * yet. Other result types are only logged.
	 */
	private fun handleDataLoaded(data: Any?) {
		if (data is ForumMixContentData) {
			appendNextPage(data.mixContentList, false)
			if (dataList.isEmpty()) {
				loadView?.setLoadState(LoadState.FAILED)
				loadView?.isClickable = false
			} else {
				loadView?.setLoadState(LoadState.SUCCESS)
				loadMoreHelper.setLoadState(3)
			}
		} else {
			ForumExtend.log("VPick load data result is not VPickResultBean", "VPickRecViewHolder")
		}
	}

	/**
	 * When cards are already shown, a failure resets the footer and posts VPickLoadErrorTask to
	 * the main thread; when none are shown, the load view shows failure and is not clickable.
	 */
	private fun handleLoadError(error: Throwable) {
		ForumExtend.log("VPick load data exception : $error", "VPickRecViewHolder")
		if (dataList.isNotEmpty()) {
			loadMoreHelper.setLoadState(3)
			MainThreadExecutor.post(VPickLoadErrorTask())
		} else {
			loadView?.setLoadState(LoadState.FAILED)
			loadView?.isClickable = false
		}
	}

	private fun requestVpickList() {
		// The parser is bound to the hosting activity only when the context is a FragmentActivity.
		val parser = PageDataRxConvert()
		(context as? FragmentActivity)?.let { parser.setActivity(it) }
		// Built like HomePagePresenter's forum topic request, which reads the same list format.
		val vpickService = Retrofit.Builder().baseUrl("https://forum.example/")
			.client(ObveToClients.newClientWithConnectInterceptor())
			.addConverterFactory(GsonConverterFactory2.create5(parser))
			.addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
			.create(RecommendService::class.java)
		val params = HashMap<String, Any>()
		// The page is read and then increased, so this request sends the current page and the next
		// call sends the following one, whether or not this request succeeds.
		params["pageNum"] = pageNum++
		params["directTrans"] = ForumSp.getInstance().getString("vpickDirectTrans", "")
		// Cards already recorded as exposed go with the request; the record is cleared on a forced
		// refresh.
		params["exposedItems"] = VPickExposureRecorder.getExposedItems()
		// Fields describing how the app was started are read from StartingSourceHelper at request
		// time.
		params["pkgname"] = StartingSourceHelper.lastPackage
		params["deeplink"] = StartingSourceHelper.lastDeeplink
		params["sub_source"] = StartingSourceHelper.lastSubSource
		params["is_remind"] = StartingSourceHelper.remindFlag
		params["pushid"] = BaseNotificationHelper.channelName
		vpickService.getVpickList(params)
			.subscribeOn(IoScheduler.get())
			.observeOn(MainScheduler.get())
			.subscribe({ result -> handleDataLoaded(result) }, { error -> handleLoadError(error) })
	}

	private fun reloadData() {
		requestVpickList()
	}

	/**
	 * Wraps each content in a VPickRecDto with the current backgroundType and floorPosition, and
	 * appends only the new range. A null or empty list adds nothing and shows a toast for later
	 * pages only. Example: with 5 rows shown and 4 incoming, one of which is a marked duplicate, 3
	 * rows are inserted at positions 5 to 7.
	 */
	private fun appendNextPage(list: List<Content>?, isFirstPage: Boolean) {
		ForumExtend.log("parseNextPage isFirstPage = $isFirstPage", "VPickRecViewHolder")
		val filteredList = mutableListOf<VPickRecDto>()
		val dataList = dataList
		if (list != null) {
			for (item in list) {
				// An item marked duplicateFilter is skipped when an item with the same
				// uniteContentId is already in the list; the others are kept as they are.
				if (item.duplicateFilter && dataList.any { existItem ->
						existItem.content.uniteContentId == item.uniteContentId
					}) continue
				filteredList.add(VPickRecDto(item, backgroundType, floorPosition))
			}
		}
		if (list == null || list.isEmpty()) {
			if (!isFirstPage) {
				ForumExtend.showToast(null, ResourceUtils.getString2(2131822670))
			}
		} else {
			val startPos = dataList.size
			dataList.addAll(filteredList)
			ForumExtend.log("parseNextPage startPos = $startPos and list.size = ${list.size}", "VPickRecViewHolder")
			adapter.notifyItemRangeInserted(startPos, filteredList.size)
		}
	}

	/**
	 * Used both by the load view's retry listener and by the companion's onLoadViewClick.
	 */
	private fun retryLoad(view: SmartLoadView) {
		view.setLoadState(LoadState.LOADING)
		requestVpickList()
	}

	fun updateFloatingWindow(enable: Boolean) {
		val manager = FloatingWindowManager.getInstance()
		// The timer is stopped first. When enabled, the window is hidden if already floating,
		// otherwise shown; when disabled, it is hidden.
		manager.stopTimer(false)
		// Floating means hide, otherwise show; this is the path notifyScrollDirection takes.
		if (enable) {
			if (manager.isActivityFloating()) {
				manager.hideFloatingWindow(true)
			} else {
				manager.showFloatingWindow(context, true)
			}
		} else {
			manager.hideFloatingWindow(true)
		}
	}


	/**
	 * Called by VPickRecycleListener when the home list recycles this holder.
	 */
	fun onRecycled() {
		release()
	}

	/**
	 * Static entry points that forward to the holder, including its private refreshExposure and
	 * retryLoad.
	 */
	companion object {
		/**
		 * pageNum starts at DEFAULT_CODE + 1, that is at 1.
		 */
		const val DEFAULT_CODE = 0

		@JvmStatic
		fun getHostContext(holder: VPickRecViewHolder) = holder.context

		/**
		 * A finger moving down the list (towards its top) shows the floating window again, a
		 * finger moving up hides it.
		 */
		@JvmStatic
		fun notifyScrollDirection(holder: VPickRecViewHolder, enable: Boolean) {
			holder.updateFloatingWindow(enable)
		}

		/**
		 * The nested list has moved inside the home page: its visible cards are checked for
		 * exposure again.
		 */
		@JvmStatic
		fun onNestedChildEvent(holder: VPickRecViewHolder) {
			holder.refreshExposure()
		}

		@JvmStatic
		fun onLoadViewClick(view: SmartLoadView, holder: VPickRecViewHolder) {
			holder.retryLoad(view)
		}
	}
}
