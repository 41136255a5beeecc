/*
 * A compound LinearLayout that inflates its own layout into itself and shows one suit item. It
 * shows an image loaded through the shared ImageLoader, a name, and a detail line built from color
 * and price. bindData logs its inputs, then updates only the views whose inputs are present.
 */
package com.vivo.unifiedpayment.cashier.order

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.vivo.unifiedpayment.R
import com.vivo.unifiedpayment.databinding.SpacePaymentCashierOrderDetailSuitDetailViewBinding
import com.vivo.payment.imageloader.PaymentGlideOption
import imageloader.ImageLoader
import logging.AppLog

class OrderDetailSuitDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent during construction, so the child views exist before any
     * bindData call.
     */
    private var binding = SpacePaymentCashierOrderDetailSuitDetailViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    fun bindData(imgUrl: String?, name: String?, color: String?, price: String?) {
        AppLog.d(
            "OrderDetailSuitDetailView",
            "imgUrl=$imgUrl,name=$name,color=$color,price=$price"
        )
        // A null imgUrl skips loading and leaves whatever image is already shown.
        imgUrl?.let {
            ImageLoader.getInstance().loadImage(
                context,
                it,
                binding.img,
                PaymentGlideOption.OPTION.PAYMENT_OPTIONS_DEFAULT
            )
        }
        name?.let { binding.name.text = it }
        // Detail is written only when both parts are non-empty; for example, color "Black" with a
        // null price leaves the previous detail text unchanged.
        if (!TextUtils.isEmpty(color) && !TextUtils.isEmpty(price)) {
            val detail = context.getString(R.string.space_payment_suit_detail, color, price)
            binding.detail.text = detail
        }
    }
}
