/*
 * Shows a bottom sheet of order cards inside CustomServiceActivity and pages in more orders from
 * the network as the user scrolls. The caller seeds it through setDataSource, which fills the list
 * and records the question context, card code and type, the has-next flag and a create-time
 * cursor. The load-more footer calls loadNextPage, which raises mPageNum and requests
 * cardOrderList on the IO scheduler. The response arrives on the main scheduler in onQueryResult
 * or onQueryError. onQueryResult wraps each new order in a CtsCardOrderItem carrying the seeded
 * settings and appends it to mOrderItems, the same list the adapter displays, and both handlers
 * finish by refreshing the footer.
 */
package app.callback

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.dimen.ResourceUtils
import app.loadmore.LoadMoreFooter
import app.obveto.NetRequestUtils
import app.service2.GenericResponse
import callback.CtsCardCallBack
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.R
import com.vivo.space.service.apiservice.CtsNetService
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.jsonparser.customservice.CardBean2
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.CtsOrderBean
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardOrderItem
import com.vivo.space.service.widget.customservice.delegate.ServiceConsultOrderCardDelegate
import app.anim.SpaceBottomSheetDialog
import ioscheduler.IoScheduler
import mainthread.MainScheduler
import network.retrofit.RetrofitClients

class ServiceOrderListDialog(private val mActivity: CustomServiceActivity) :
    SpaceBottomSheetDialog(
        mActivity
    ) {
    private var mCardType: String? = ""
    private var mCardCode: String? = ""
    /**
     * This callback is copied onto every order item built from a fetched page.
     */
    private var mCtsCardCallBack: CtsCardCallBack? = null
    /**
     * The adapter holds this very list, so changing it and then calling notifyDataSetChanged is
     * what updates the display.
     */
    private var mOrderItems: ArrayList<CtsCardItem> = ArrayList()
    private var mMultiTypeAdapter: MultiTypeAdapter? = null
    private var mOrderListRv: HeaderAndFooterRecyclerView? = null
    private var mLoadMoreFooter: LoadMoreFooter? = null
    /**
     * The page last requested. It starts at 1 for the seeded page, rises before each request, and
     * drops back by one when the server answers with a non-zero code, so the next attempt asks for
     * the same page again.
     */
    private var mPageNum = 1
    /**
     * Gates loadNextPage and decides which footer look updateFooterState applies.
     */
    private var mHasNext = false
    private var mPopType = 1
    private var mTriggerEntrance = 1
    private var mQuestionID: String? = ""
    private var mSubmitQuestion: String? = ""
    private var mSubmitAnswer: String? = ""
    private var mQuestion: String? = ""
    /**
     * Sent as createTime with every page request. It is taken from the seeded items and updated
     * from each non-empty page.
     */
    private var createTime: String? = ""
    init {
        LogUtils.debug(TAG, "init")
        val view = LayoutInflater.from(mActivity).inflate(R.layout.space_service_order_list_dialog, null)
        mOrderListRv = view.findViewById<HeaderAndFooterRecyclerView>(R.id.order_list_rv)
        setContentView(view)
        setSheetTitle(
            ResourceUtils.getString2(
                R.string.space_service_consult_select_order_title
            )
        )
        val m = getBehavior()
        m.setSizeMode(2)
        mMultiTypeAdapter = MultiTypeAdapter()
        // Items are matched to the order-card delegate by their CtsDataItem class.
        mMultiTypeAdapter!!.register(CtsDataItem::class.java, ServiceConsultOrderCardDelegate(mActivity, true))
        mMultiTypeAdapter!!.items = mOrderItems
        val manager = LinearLayoutManager(mActivity)
        mOrderListRv!!.setLayoutManager(manager)
        mOrderListRv!!.setAdapter(mMultiTypeAdapter)
        // The spacer is added to its wrapper before its height is set, because addView is what
        // gives it layout params. The wrapper becomes a header that leaves a dp16 gap above the
        // first card.
        val linearLayout = LinearLayout(mActivity)
        val view1 = View(mActivity)
        linearLayout.addView(view1)
        view1.layoutParams.height = mActivity.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16)
        mOrderListRv!!.addHeaderView(linearLayout)
        // Scrolling to the footer triggers loadNextPage.
        mLoadMoreFooter = LoadMoreFooter(
            mActivity, mOrderListRv!!
        ) { loadNextPage() }
        mLoadMoreFooter!!.setState(3)
        mLoadMoreFooter!!.setHintText(mActivity.getResources().getString(com.vivo.space.lib.R.string.space_lib_footer_load_finish))
        setCanceledOnTouchOutside(true)
        buildContent()
        // The sheet background is dark in night mode and light otherwise.
        val bgColor =
            if (LibExtendHelper.updateNightMode(mActivity.getResources().getConfiguration())) ResourceUtils.getColor2(
                com.vivo.space.lib.R.color.color_181818
            ) else ResourceUtils.getColor2(
                com.vivo.space.lib.R.color.color_f8f8f8
            )
        setSheetBackgroundColor(bgColor)
    }

    /**
     * Only code 0 counts as success. A null response or any other code shows the server message as
     * a toast when it is non-empty, steps the page back, and resets the footer state.
     */
    private fun onQueryResult(orderBeanResult: GenericResponse<CardBean2.CardContent>?) {
        val resultCode = orderBeanResult?.code
        val message = orderBeanResult?.message
        LogUtils.debug(TAG, "queryOrderListByPage resultCode = $resultCode")
        if (resultCode != null && resultCode == 0) {
            val cardBean2 = orderBeanResult!!.data
            mHasNext = cardBean2.isHasNext()
            val orderCards = cardBean2.getOrderCards()
            val items = ArrayList<CtsCardItem>()
            if (orderCards != null) {
                for (order in orderCards) {
                    // Each fetched order is wrapped with the current trigger entrance and pop
                    // type. Its card bean, reused if present or newly created, gets the seeded
                    // card type and code, the whole page content, span 2 and the trigger entrance
                    // as its style.
                    val cardOrderItem = CtsCardOrderItem(order, mTriggerEntrance, mPopType)
                    cardOrderItem.ctsCardCallBack = mCtsCardCallBack
                    val cardBean: CardBean2 = if (cardOrderItem.ctsCardDataBean != null) {
                        cardOrderItem.ctsCardDataBean!!
                    } else {
                        CardBean2()
                    }
                    cardBean.setCardType(mCardType)
                    cardBean.setCardCode(mCardCode)
                    cardBean.setData(cardBean2)
                    cardBean.setCardSpan(2)
                    cardBean.setCardStyle(mTriggerEntrance)
                    cardOrderItem.ctsCardDataBean = cardBean
                    cardOrderItem.setQuestion(mQuestion)
                    cardOrderItem.setQuestionID(mQuestionID)
                    cardOrderItem.setSubmitQuestion(mSubmitQuestion)
                    cardOrderItem.setSubmitAnswer(mSubmitAnswer)
                    items.add(cardOrderItem)
                }
                if (!orderCards.isEmpty()) {
                    // When the result of a_2.a for this page is a non-null CtsOrderBean, its
                    // create time becomes the cursor for the next request.
                    val createTile = androidx.appcompat.view.menu.a_2.a(1, orderCards) as CtsOrderBean?
                    if (createTile != null) {
                        createTime = createTile.getCreateTime()
                    }
                }
            }
            LogUtils.debug(TAG, "queryOrderListByPage hasNex = $mHasNext")
            // An empty page leaves the list untouched, but the footer is still refreshed below
            // with the page's has-next flag.
            if (!items.isEmpty()) {
                mOrderItems.addAll(items)
                mMultiTypeAdapter!!.notifyDataSetChanged()
                LogUtils.debug(TAG, "queryOrderListByPage notifyDataSetChanged")
            }
        } else {
            if (message != null && !message.isEmpty()) {
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show()
            }
            mPageNum--
            mLoadMoreFooter!!.setState(3)
        }
        updateFooterState()
    }

    /**
     * Does nothing but refresh the footer unless more pages exist. For example, after seeding, the
     * first call raises mPageNum from 1 and requests pageNum "2". appCode falls back to "paradise"
     * when CtsConfig is not initialised.
     */
    private fun loadNextPage() {
        LogUtils.debug(TAG, "LoadMoreFooter pageNum = $mPageNum hasNext = $mHasNext")
        if (mHasNext) {
            mPageNum++
            val params: MutableMap<String, String?> = NetRequestUtils.getCommonParams(
                mActivity
            )
            params.put("appCode", if (CtsConfig.isConfigInit()) CtsConfig.config.appCode else "paradise")
            params.put("cardCode", mCardCode)
            params.put("createTime", createTime)
            params.put("pageNum", mPageNum.toString())
            RetrofitClients.custRetrofit.create<CtsNetService>(CtsNetService::class.java)
                .cardOrderList(params)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribe(
                    { onQueryResult(it) },
                    { onQueryError(it) }
                )
        } else {
            updateFooterState()
        }
    }

    /**
     * Clearing the flag makes the footer show its end state and stops further page loads until
     * setDataSource seeds the dialog again.
     */
    private fun onQueryError(e: Throwable) {
        LogUtils.error(TAG, "queryOrderListByPage ex message = " + e.message)
        mHasNext = false
        updateFooterState()
    }

    /**
     * With more pages, the footer stays in state 3. Otherwise it moves to state 2, hides its
     * progress bar and takes 12dp top and 32dp bottom padding.
     */
    private fun updateFooterState() {
        if (mHasNext) {
            mLoadMoreFooter!!.setState(3)
        } else {
            mLoadMoreFooter!!.setState(2)
            mLoadMoreFooter!!.getProgressBar()?.setVisibility(View.GONE)
            val define12Dp: Int =
                BaseApplication.getInstance().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12)
            val define32Dp: Int =
                BaseApplication.getInstance().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp32)
            val loadMoreContentView = mLoadMoreFooter!!.getContentView()
            loadMoreContentView?.setPadding(0, define12Dp, 0, define32Dp)
        }
    }

    /**
     * Replaces the displayed list with orderList. The first item supplies the question fields,
     * card code and type, and the has-next flag, which defaults to false when its card data is
     * null. An empty list empties the display but keeps every setting from the earlier call.
     */
    fun setDataSource(orderList: ArrayList<CtsCardItem>) {
        mOrderItems.clear()
        if (!orderList.isEmpty()) {
            mQuestionID = orderList[0].getQuestionID()
            mSubmitQuestion = orderList[0].getSubmitQuestion()
            mSubmitAnswer = orderList[0].getSubmitAnswer()
            mQuestion = orderList[0].getQuestion()
            mCardCode = orderList[0].ctsCardDataBean?.getCardCode()
            mCardType = orderList[0].ctsCardDataBean?.getCardType()
            val cardBean2 = orderList[0].ctsCardDataBean?.getData()
            mHasNext = cardBean2?.isHasNext() ?: false
            // When the result of a_2.a for orderList and 1 is a CtsCardOrderItem, it supplies the
            // cursor, pop type, entrance and callback that later pages reuse.
            val cardItem = androidx.constraintlayout.core.widgets.analyzer.a_2.a(orderList, 1)
            if (cardItem is CtsCardOrderItem) {
                createTime = cardItem.ctsCardOrderBean.getCreateTime()
                mPopType = cardItem.popType
                mTriggerEntrance = cardItem.triggerEntrance
                mCtsCardCallBack = cardItem.ctsCardCallBack
            }
        }
        LogUtils.debug(
            TAG,
            "setDataSource cardCode = $mCardCode hasNext = $mHasNext createTime = $createTime mPopType = $mPopType mTriggerEntrance = $mTriggerEntrance"
        )
        mOrderItems.addAll(orderList)
        mOrderListRv!!.setVisibility(View.VISIBLE)
        mMultiTypeAdapter!!.notifyDataSetChanged()
        updateFooterState()
    }

    companion object {
        // For the Java dispatchers of the hardware-check and e-warranty parts, which reach
        // these handlers by reference.
        @JvmStatic
        fun onQueryResult(dialog: ServiceOrderListDialog, orderBeanResult: GenericResponse<CardBean2.CardContent>?) = dialog.onQueryResult(orderBeanResult)
        @JvmStatic
        fun onQueryError(dialog: ServiceOrderListDialog, e: Throwable) = dialog.onQueryError(e)

        private const val TAG: String = "ServiceOrderListDialog"
    }
}
