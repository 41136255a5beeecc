/*
 * Shows a bottom sheet listing one live room's coupons and lets the viewer claim them.
 * Construction builds a RecyclerView adapter over the coupons list, then launches a fetch that
 * keeps every coupon not in the used state. getCoupon requests one coupon and, on success or the
 * 60060 error, rewrites the status of coupons[position] and refreshes that row. Coroutines run in
 * the hosting activity's lifecycleScope, and dismissing resets the live container view.
 */
package com.vivo.space.live.fragment

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.anim.SpaceBottomSheetDialog
import com.evmerel.account.base.passport.R
import com.torviria.widget.button.VButton
import com.vivo.livebasesdk.LiveStreamActivity
import com.vivo.space.component.retrofit.ApiResponse
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.databinding.SpaceLiveCouponListLayoutBinding
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.live.api.LiveApiService
import com.vivo.space.live.fragment.LiveCouponReceivedStatus.COUPON_NO_RECEIVE_STATUS
import com.vivo.space.live.fragment.LiveCouponReceivedStatus.COUPON_RECEIVED_STATUS
import com.vivo.space.live.fragment.LiveCouponReceivedStatus.COUPON_USED_STATUS
import com.vivo.space.live.fragment.LiveCouponReceivedStatus.NO_COUPON_STATUS
import com.vivo.space.live.view.LivePageCoverageCustomView
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import app.image3.NetImageLoader
import app.ui.DialogUtils
import app.dimen.ResourceUtils
import liveroom.LiveManager
import live.dto.LiveCouponDto
import kotlinx.coroutines.launch

/**
 * liveId is passed to getLiveCouponList during construction to choose which room's coupons load.
 */
class LiveCouponBottomSheetDialog(
    activity: LiveStreamActivity, private val liveId: String,
    val coverageView: LivePageCoverageCustomView
) : SpaceBottomSheetDialog(activity) {
    companion object {
        private const val TAG = "LiveCouponBottomSheetDialog"
    }

    /**
     * Tied to the activity's lifecycle, not the dialog's, so a request still running after dismiss
     * continues until it ends or the activity is destroyed.
     */
    private val scope = activity.lifecycleScope

    // 优惠券列表数据
    private val coupons: ArrayList<LiveCouponDto> = arrayListOf()

    /**
     * Index of the coupon being claimed; the success path and the 60060 branch update that row, so
     * it must point at the tapped coupon when the response arrives. Both check it with
     * ForumExtend.isValidIndex before indexing.
     */
    internal var position: Int = 0

    private var adapter: RecyclerViewQuickAdapter<LiveCouponDto>? = null

    init {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        setNightModeAware(false)
        disableRoundRect(false)
        val inflate = SpaceLiveCouponListLayoutBinding.inflate(
            LayoutInflater.from(activity)
        )
        setTitleText(ResourceUtils.getString2(R.string.space_live_bottom_sheet_coupon))

        setContentView(inflate.root)
        LibExtendHelper.setViewNightMode(0, inflate.root)
        // Built over the coupons list itself, so items added later show once the adapter is
        // notified.
        adapter = object : RecyclerViewQuickAdapter<LiveCouponDto>(coupons) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.space_live_coupon_list_item
            }

            override fun bindData(
                holder: VH,
                itemData: LiveCouponDto,
                position: Int
            ) {
                val couponImg: ImageView = holder.getView(R.id.coupon_img) as ImageView
                val couponStatus: VButton = holder.getView(R.id.coupon_status) as VButton
                val line = holder.getView(R.id.divider_line)
                NetImageLoader.display(holder.itemView.context, couponImg, itemData.couponImg)

                // Used coupons never reach here because onGetCouponListSuccess drops them. Only
                // the no-coupon state disables the button; unclaimed and claimed rows both stay
                // enabled.
                when (itemData.status) {
                    COUPON_NO_RECEIVE_STATUS.status -> {
                        couponStatus.isEnabled = true
                        couponStatus.N(
                            ResourceUtils.getString2(R.string.space_live_coupon_no_receive)
                        )
                    }

                    COUPON_RECEIVED_STATUS.status -> {
                        couponStatus.isEnabled = true
                        couponStatus.N(
                            ResourceUtils.getString2(R.string.space_live_coupon_received)
                        )
                    }

                    NO_COUPON_STATUS.status -> {
                        couponStatus.isEnabled = false
                        couponStatus.N(
                            ResourceUtils.getString2(R.string.space_live_coupon_no_get)
                        )
                    }
                }
                // A new listener is attached on every bind, carrying the current item, position
                // and holder, so a recycled view acts on the coupon now bound to it.
                couponStatus.setOnClickListener(
                    CouponClickListener(itemData, this@LiveCouponBottomSheetDialog, position, holder, couponStatus)
                )
                // Only the last row shows its divider: with 3 coupons, position 2 equals
                // coupons.size - 1 and is VISIBLE, positions 0 and 1 are GONE.
                line.visibility =
                    if (position == coupons.size - 1) View.VISIBLE
                    else View.GONE
            }

        }
        inflate.couponRecyclerView.run {
            layoutManager = LinearLayoutManager(this@LiveCouponBottomSheetDialog.context)
            adapter = this@LiveCouponBottomSheetDialog.adapter
        }
        // Runs once per dialog; the response goes to onGetCouponListSuccess either way, since that
        // method checks isSuccess itself, and the error is logged only when hasError reports it.
        scope.launch {
            val liveService = LiveApiService.ServiceFactory.createLiveService()
            val couponList = liveService.getLiveCouponList(liveId)
            onGetCouponListSuccess(couponList)
            couponList.error?.let {
                if (couponList.hasError()) {
                    LogUtils.e(TAG, "get coupon list onFailure $it")
                }
            }
        }
        behavior.j(LiveBottomSheetCallback())
        buildContent()
        divider.r(ResourceUtils.getColor2(R.color.transparent))
    }

    /**
     * Appends rather than replaces; coupons starts empty because the fetch happens once. A failed
     * response or null data leaves list and adapter untouched.
     */
    private fun onGetCouponListSuccess(response: ApiResponse<List<LiveCouponDto>>) {
        if (response.isSuccess()) {
            response.data?.let {
                // 过滤掉已使用的优惠券，状态为空时按未领取处理
                val filterData: List<LiveCouponDto> =
                    it.filter { coupon ->
                        val status = coupon.status ?: COUPON_NO_RECEIVE_STATUS.status
                        // A string matching no enum value becomes ERROR_TYPE and is kept; only
                        // COUPON_USED_STATUS is dropped.
                        val couponStatus = LiveCouponReceivedStatus.fromStatus(status)
                        couponStatus != COUPON_USED_STATUS
                    }
                coupons.addAll(filterData)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Claims a coupon by uuid with the source "live"; a null uuid returns with no request or
     * toast. The success handler runs first, then the error code picks the toast, and every error
     * is logged.
     */
    @ReflectionMethod
    private fun getCoupon(coupon: LiveCouponDto) {
        scope.launch {
            val couponUUID = coupon.uuid ?: return@launch
            val shopService = LiveApiService.ServiceFactory.createShopService()
            val getCouponRsp = shopService.getCouponInfo(couponUUID, "live")
            onGetCouponSuccess(getCouponRsp)
            getCouponRsp.error?.let {
                if (getCouponRsp.hasError()) {
                    when (it.code) {
                        // Shows the upper-limit toast and marks the row NO_COUPON_STATUS, so it
                        // rebinds with a disabled button.
                        60060 -> {
                            ForumExtend.showToast(null, ResourceUtils.getString2((R.string.space_live_coupon_upper_limit)))
                            when {
                                ForumExtend.isValidIndex(position, coupons) -> {
                                    coupons[position].status = NO_COUPON_STATUS.status
                                    adapter?.notifyItemChanged(position)
                                }
                            }
                        }
                        Int.MIN_VALUE -> {
                            ForumExtend.showToast(null, ResourceUtils.getString2((R.string.space_live_receive_exception)))
                        }
                        else -> {
                            it.message?.let { errorMsg ->
                                ForumExtend.showToast(null, errorMsg)
                            } ?: ForumExtend.showToast(null, ResourceUtils.getString2((R.string.space_live_receive_exception)))
                        }
                    }
                    LogUtils.e(TAG, "get coupon onFailure ${it.message}")
                }
            }
        }
    }

    /**
     * On success marks coupons[position] received, refreshes that row and shows the success toast;
     * an out-of-range position skips all three.
     */
    private fun onGetCouponSuccess(response:  ApiResponse<String>) {
        if (response.isSuccess()) {
            when {
                ForumExtend.isValidIndex(position, coupons) -> {
                    coupons[position].status = COUPON_RECEIVED_STATUS.status
                    adapter?.notifyItemChanged(position)
                    ForumExtend.showToast(null, ResourceUtils.getString2((R.string.space_live_receive_success)))
                }
            }
        }
    }

    /**
     * Any configuration change cancels the sheet.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DialogUtils.cancelDialog(this)
    }

    /**
     * The container view at index 0 is reset with false only if it is a
     * LivePageCoverageCustomView; otherwise the safe cast yields null and just super.dismiss runs.
     */
    override fun dismiss() {
        (LiveManager.getInstance().getContainerView(0) as? LivePageCoverageCustomView)?.resetLiveLocation(false)
        super.dismiss()
    }
}
