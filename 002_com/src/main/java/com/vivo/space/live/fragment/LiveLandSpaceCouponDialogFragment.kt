/*
 * Shows a landscape live-room dialog that lists coupons fetched for a float id and lets the user
 * claim one. onCreate reads the ids from the arguments, and onCreateDialog inflates the view
 * binding into the dialog. onCreateView then builds an adapter over the fragment's own coupons
 * list and calls requestData, which fills that list on success. getCoupon claims the coupon at the
 * current position, writes the new status back into that same list and refreshes the row, so each
 * row's button text and enabled state always follow the stored status.
 */
package com.vivo.space.live.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torviria.widget.button.VButton
import com.vivo.space.R
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.databinding.SpaceLiveLandSpaceCouponDialogViewBinding
import com.vivo.space.forum.activity.ForumClickDispatcher2
import com.vivo.space.forum.share.activity.MultiCallbackListener
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.live.api.LiveApiService
import app.dimen.ResourceUtils
import app.image3.NetImageLoader
import live.dto.LiveCouponDto
import logging.LogPrinter
import kotlinx.coroutines.launch

class LiveLandSpaceCouponDialogFragment : LiveLandScapeDialogFragment() {

    private var binding: SpaceLiveLandSpaceCouponDialogViewBinding? = null
    /**
     * Built in onCreateView over the coupons list, so it stays null until then and the safe calls
     * skip the refresh.
     */
    private var adapter: RecyclerViewQuickAdapter<LiveCouponDto>? = null
    private var floatId: String? = null
    var roomId: String? = null
        private set
    var sessionId: String? = null
        private set
    /**
     * getCoupon reads this index rather than taking one as a parameter, so it must be set to the
     * tapped row before that call.
     */
    var position: Int = 0
    private val coupons: ArrayList<LiveCouponDto>
    /**
     * Never reassigned here, so isCoverageEnabled always returns true.
     */
    private var showFullScreen: Boolean = true

    init {
        this.coupons = ArrayList()
    }

    override fun isCoverageEnabled(): Boolean = this.showFullScreen

    @ReflectionMethod
    private fun getCoupon(dto: LiveCouponDto) {
        lifecycleScope.launch {
            // A coupon without a uuid ends the coroutine before any request, toast or status
            // change.
            val uuid = dto.uuid ?: return@launch
            val result =
                LiveApiService.ServiceFactory.createShopService().getCouponInfo(uuid, "live")

            if (result.isSuccess()) {
                // The index is checked because the list may have changed while the request was
                // suspended. An out-of-range position gives no status change and no success toast.
                if (ForumExtend.isValidIndex(position, coupons)) {
                    coupons[position].status = LiveCouponReceivedStatus.COUPON_RECEIVED_STATUS.status
                    adapter?.notifyItemChanged(position)
                    ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_live_coupon_toast_success))
                }
            }
            // This runs after the success branch, not instead of it, and acts only when hasError()
            // is also true.
            val error = result.getError()
            error?.let { responseJsonError ->
                if (result.hasError()) {
                    if (responseJsonError.code == Int.MIN_VALUE) {
                        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_live_coupon_toast_failed))
                    } else if (responseJsonError.code == 60060) {
                        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_live_coupon_no_exist))
                        if (ForumExtend.isValidIndex(position, coupons)) {
                            coupons[position].status = LiveCouponReceivedStatus.NO_COUPON_STATUS.status
                            adapter?.notifyItemChanged(position)
                        }
                    } else if (responseJsonError.message != null) {
                        ForumExtend.showToast(null, responseJsonError.message)
                    } else {
                        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_live_coupon_toast_failed))
                    }
                    LogPrinter.error(
                        "get coupon onFailure ",
                        responseJsonError.message,
                        "LiveLandSpaceCouponDialogFragment"
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // Any key missing from the arguments leaves its field null. requestData then sends an
            // empty string in place of a null floatId.
            this.floatId = bundle.getString("floatId")
            this.roomId = bundle.getString("roomId")
            this.sessionId = bundle.getString("sessionId")
        }
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A dim amount of 0 keeps the content behind the dialog undimmed.
        dialog.window?.setDimAmount(0f)
        val binding = SpaceLiveLandSpaceCouponDialogViewBinding.inflate(
            requireActivity().getLayoutInflater()
        )
        dialog.setContentView(binding.getRoot())
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), MultiCallbackListener(binding))
        // onCreateView reads this field. DialogFragment builds the dialog before it asks for the
        // view, so the binding is already set when onCreateView runs.
        this.binding = binding
        return dialog
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = this.binding
        binding?.root?.setOnClickListener(ForumClickDispatcher2(this, 4))

        val binding1 = this.binding
        binding1?.loadView?.setRetryClickListener(CouponRequestClickListener(this))

        adapter = object : RecyclerViewQuickAdapter<LiveCouponDto>(coupons) {
            override fun bindViewHolder(holder: RecyclerViewQuickAdapter.VH?, data: LiveCouponDto?, index: Int) {
                val item = data!!
                val couponIcon = holder!!.getView(R.id.space_live_coupon_icon) as ImageView
                val couponGetBtn = holder.getView(R.id.space_live_coupon_get_btn) as VButton
                val couponDivider = holder.getView<View>(R.id.space_live_coupon_last_divider)

                // A null status counts as not received for this visibility check only. A used
                // coupon's row is collapsed to GONE, though requestData already leaves used
                // coupons out of the list.
                holder.itemView.visibility =
                    if (LiveCouponReceivedStatus.fromStatus(
                            item.status ?: LiveCouponReceivedStatus.COUPON_NO_RECEIVE_STATUS.status
                        ) == LiveCouponReceivedStatus.COUPON_USED_STATUS
                    ) View.GONE else View.VISIBLE
                NetImageLoader.display(holder.itemView.context, couponIcon, item.couponImg)
                // These branches compare the raw status, so a null or unmatched status leaves the
                // button text and enabled state as they were on the recycled view.
                if (item.status == LiveCouponReceivedStatus.COUPON_NO_RECEIVE_STATUS.status) {
                    couponGetBtn.setEnabled(true)
                    couponGetBtn.N(ResourceUtils.getString2(R.string.space_live_coupon_get))
                } else if (item.status == LiveCouponReceivedStatus.COUPON_RECEIVED_STATUS.status) {
                    couponGetBtn.setEnabled(true)
                    couponGetBtn.N(ResourceUtils.getString2(R.string.space_live_coupon_use))
                } else if (item.status == LiveCouponReceivedStatus.NO_COUPON_STATUS.status) {
                    couponGetBtn.setEnabled(false)
                    couponGetBtn.N(ResourceUtils.getString2(R.string.space_live_coupon_not_get))
                }
                couponGetBtn.setOnClickListener(
                    CouponClickListener(
                        item,
                        this@LiveLandSpaceCouponDialogFragment,
                        index,
                        holder,
                        couponGetBtn
                    )
                )
                // Only the last row shows the divider. With three coupons, only index 2 is
                // VISIBLE.
                couponDivider.setVisibility(if (index == coupons.size - 1) View.VISIBLE else View.GONE)
            }

            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.space_live_land_space_coupon_list_item_view
            }
        }
        val binding2 = this.binding
        binding2?.list?.setLayoutManager(LinearLayoutManager(this.context))
        val binding3 = this.binding
        binding3?.list?.setAdapter(adapter)

        requestData()

        // The content view came from the binding set in onCreateDialog, so this returns whatever
        // the parent class supplies.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Asks for the room's coupon list in the fragment's lifecycle scope and shows it; the load
     * view's retry asks again.
     */
    fun requestData() {
        lifecycleScope.launch {
            val result =
                LiveApiService.ServiceFactory.createLiveService()
                    .getLiveCouponList(floatId ?: "")
            if (result.isSuccess()) {
                val couponList = result.getData()
                if (couponList != null) {
                    // Used coupons are dropped, and the remaining ones are appended without
                    // clearing the list first. The adapter reads this same list, so
                    // notifyDataSetChanged is enough to show them.
                    coupons.addAll(couponList.filter {
                        (it.status != LiveCouponReceivedStatus.COUPON_USED_STATUS.status)
                    })
                    adapter?.notifyDataSetChanged()
                    // A successful response with null data changes neither the list nor the load
                    // state.
                    this@LiveLandSpaceCouponDialogFragment.binding?.loadView?.setLoadState(LoadState.SUCCESS)
                }
            }

            // The load view switches to FAILED only when an error object exists and hasError() is
            // true. That state's retry listener leads back into this method.
            val error = result.getError()?.takeIf { result.hasError() }
            error?.let {
                this@LiveLandSpaceCouponDialogFragment.binding?.loadView?.setLoadState(LoadState.FAILED)
                LogUtils.error("LiveLandSpaceCouponDialogFragment", "get coupon list onFailure " + it)
            }
        }
    }
}
