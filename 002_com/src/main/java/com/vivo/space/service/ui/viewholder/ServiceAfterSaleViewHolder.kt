/*
 * Binds a card with a title and an optional "all services" link and arrow; the link and arrow both
 * open the card's jump target. AfterSaleViewHolderCreator inflates the layout and registers
 * AfterSaleBeanHolder as the payload class, so the list passes that wrapper to onBind. onBind
 * unwraps the DTO, stores it in bean, sizes the text, applies night or day colors and installs
 * click listeners. jumpToAfterSale later reads the target from that stored bean, and the companion
 * functions route outside clicks into the same jump.
 */
package com.vivo.space.service.ui.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.anim.TouchFeedbackUtils
import app.dimen.ResourceUtils
import app.display.FontSizeUtil
import app.home.uibean.BaseUIBean
import app.service2.ServiceListServerBean
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.service.R
import com.vivo.space.service.utils.ServiceStartHelper
import com.vivo.space.lib.R as LibR

@SuppressLint("UseCompatLoadingForDrawables")
class ServiceAfterSaleViewHolder(private val itemView: View) :
    SmartRecyclerViewBaseViewHolder(itemView) {
    /**
     * Set only by onBind when the wrapper holds a non-null DTO; the holder's own click listeners
     * are installed only after this assignment.
     */
    private lateinit var bean: ServiceListServerBean.DataBean.AfterSaleServiceDto
    /**
     * Views are looked up lazily on first use and then cached; the !! makes a missing id fail at
     * that first access, not at construction.
     */
    private val layout by lazy { itemView.findViewById<SpaceConstraintLayout>(R.id.space_service_after_sale_layout)!! }
    private val titleTv by lazy { itemView.findViewById<TextView>(R.id.space_service_after_sale_title_tv)!! }
    private val allServiceTv by lazy { itemView.findViewById<TextView>(R.id.all_service_tv)!! }
    private val arrowIv by lazy { itemView.findViewById<ImageView>(R.id.all_service_arrow_iv)!! }

    init {
        ServiceStartHelper(itemView.context)
    }

    override fun onBind(position: Int, data: Any?) {
        if (data is AfterSaleBeanHolder) {
            val cBean = data.getDataBean()
            // A wrapper holding null hides the whole row and leaves bean, listeners and colors as
            // they were.
            if (cBean == null) {
                itemView.visibility = View.GONE
                return
            }
            bean = cBean
            titleTv.text = bean.serviceName
            // The sizing helper takes a list, so each text view is wrapped alone; the title passes
            // sp15 and the link text sp12 as the dimension, with the same 5 for both.
            val titleTvs = arrayListOf<TextView>()
            titleTvs.add(titleTv)
            FontSizeUtil.restrictFontSizeByOriginSize(
                context, titleTvs,
                5,
                ResourceUtils.getDimension(LibR.dimen.sp15, context)
            )
            val allServiceTvs = arrayListOf<TextView>()
            allServiceTvs.add(allServiceTv)
            FontSizeUtil.restrictFontSizeByOriginSize(
                context, allServiceTvs,
                5,
                ResourceUtils.getDimension(LibR.dimen.sp12, context)
            )
            val jumpUrl = bean.jumpUrl
            // A null or empty jumpUrl hides both the link text and the arrow, so no tap target
            // remains; otherwise both get the same jump handler.
            if (jumpUrl.isNullOrEmpty()) {
                allServiceTv.visibility = View.GONE
                arrowIv.visibility = View.GONE
            } else {
                allServiceTv.visibility = View.VISIBLE
                arrowIv.visibility = View.VISIBLE
                allServiceTv.setOnClickListener {
                    jumpToAfterSale()
                }
                arrowIv.setOnClickListener {
                    jumpToAfterSale()
                }
            }

            // Colors and the card background are chosen on every bind from the context's
            // night-mode state, so a rebind after a theme switch restyles the card.
            val isNightMode = LibExtendHelper.isContextNightMode(context)
            if (isNightMode) {
                if (titleTv != null) {
                    titleTv.setTextColor(context.resources.getColor(LibR.color.color_e6ffffff))
                }
                if (allServiceTv != null) {
                    allServiceTv.setTextColor(context.resources.getColor(LibR.color.color_99ffffff))
                }
                layout.setDrawableBackground(context.resources.getDrawable(LibR.drawable.space_lib_card_1e1e1e_12_12_0_0_bg))
            } else {
                if (titleTv != null) {
                    titleTv.setTextColor(context.resources.getColor(LibR.color.black))
                }
                if (allServiceTv != null) {
                    allServiceTv.setTextColor(context.resources.getColor(LibR.color.color_333333))
                }
                layout.setDrawableBackground(context.resources.getDrawable(LibR.drawable.space_lib_card_white_12_12_0_0_bg))
            }
            // Touch feedback is attached to the arrow and link text on every bind, even when they
            // are hidden.
            TouchFeedbackUtils.attachTouchFeedbackDefault(0f, arrayOf<View>(arrowIv, allServiceTv), 15)
        } else {
            itemView.visibility = View.GONE
        }
    }

    /**
     * Passes forwardType, jumpUrl and needLoginFlag from the last bound bean to a new
     * ServiceStartHelper; bean is lateinit, so a call before any successful bind throws.
     */
    private fun jumpToAfterSale() {
        val cBean = bean
        val url = cBean.jumpUrl
        val forwardType = cBean.forwardType
        val needLogin = cBean.needLoginFlag
        ServiceStartHelper(context).startServiceWithOptions(forwardType, url, needLogin)
    }

    companion object {
        /**
         * The "all services" text and its arrow, for the Java click dispatchers (ServiceClickListener,
         * ActionClickListener): both open the after-sale page, as the holder's own taps do.
         */
        @JvmStatic
        fun showAllService(holder: ServiceAfterSaleViewHolder) = holder.jumpToAfterSale()

        @JvmStatic
        fun hideAllService(holder: ServiceAfterSaleViewHolder) = holder.jumpToAfterSale()
    }

    /**
     * getPayloadClass ties AfterSaleBeanHolder payloads to this holder; the layout is inflated
     * with attachToRoot false so the RecyclerView attaches the view itself.
     */
    class AfterSaleViewHolderCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun getPayloadClass(): Class<*> {
            return AfterSaleBeanHolder::class.java
        }

        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            return ServiceAfterSaleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.space_service_my_page_after_sale_item_view,
                        parent,
                        false
                    )
            )
        }
    }

    /**
     * Wraps the nullable DTO as a BaseUIBean list item; when getDataBean returns null, onBind
     * hides the row.
     */
    class AfterSaleBeanHolder(private val bean: ServiceListServerBean.DataBean.AfterSaleServiceDto?) : BaseUIBean() {
        fun getDataBean(): ServiceListServerBean.DataBean.AfterSaleServiceDto? {
            return bean
        }
    }
}
