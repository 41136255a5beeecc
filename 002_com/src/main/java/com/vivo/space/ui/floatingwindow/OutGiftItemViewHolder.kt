/*
 * Binds one coupon row in the out-gift list: the product image, the coupon name and a description
 * line chosen by coupon type. The row's views are looked up lazily on first use. The nested
 * factory inflates the row layout and names CouponInfo as the data it binds. Styled descriptions
 * join a string resource with the coupon text in a SpannableString, and the resource part gets a
 * 12dp size span and an OutGiftNormalStyleSpan.
 */
package com.vivo.space.ui.floatingwindow

import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.image.ForumImageLoader
import app.util5.AppUiUtils
import com.vivo.space.R
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.ui.floatingwindow.data.CouponInfo
import com.vivo.space.utils.imageloader.MainGlideOption

class OutGiftItemViewHolder(private val rootView: View) :
    SmartRecyclerViewBaseViewHolder(rootView) {
    private val imageView: ImageView by lazy { rootView.findViewById<ImageView>(R.id.iv_image)!! }
    private fun getDescriptionView(): TextView {
        return descriptionView
    }

    /**
     * Gives this delegated property's JVM getter a new name, so it does not share the name
     * getDescriptionView with the function above.
     */
    @get:JvmName("lazyDescriptionView")
    private val descriptionView: TextView by lazy { rootView.findViewById<TextView>(R.id.tv_price)!! }
    private val titleView: TextView by lazy { rootView.findViewById<TextView>(R.id.tv_coupon_title)!! }

    override fun onBind(position: Int, data: Any?) {
        // With a non-CouponInfo payload the image, title and description are left as they were.
        if (data !is CouponInfo) {
            itemView.visibility = View.GONE
            return
        }
        ForumImageLoader.getInstance().displayImage(rootView.context, data.cmmdyImage, imageView, MainGlideOption.OPTION.MAIN_OPTIONS_NEW_PRODUCT)
        // Set visible before the type switch because the else branch may have hidden it for a
        // coupon this recycled holder showed earlier.
        getDescriptionView().visibility = View.VISIBLE
        titleView.text = data.couponName
        when (data.couponType) {
            // Here the resource text comes first, and both spans cover only index 0 to 1, its
            // first character; the coupon text after it keeps the view's own size and style.
            100, 103 -> {
                val builder = StringBuilder().append(AppUiUtils.getStringRes(R.string.account_coupon_off)).append(data.couponText.orEmpty())
                val spannableDes = SpannableString(builder.toString())
                spannableDes.setSpan(
                    AbsoluteSizeSpan(12, true),
                    0,
                    1,
                    18
                )
                spannableDes.setSpan(
                    OutGiftNormalStyleSpan(0),
                    0,
                    1,
                    18
                )
                getDescriptionView().text = spannableDes
            }

            // Here the coupon text comes first, and the spans run from its length to the end, so
            // only the added suffix is restyled. With couponText "8.5" and a one-character suffix
            // they cover 3 to 4. A null couponText makes them cover the whole string.
            101 -> {
                val builder = StringBuilder().append(data.couponText.orEmpty()).append(AppUiUtils.getStringRes(R.string.account_coupon_negative))
                val spannableDes = SpannableString(builder.toString())
                spannableDes.setSpan(
                    AbsoluteSizeSpan(12, true),
                    data.couponText?.length ?: 0,
                    spannableDes.length,
                    18
                )
                spannableDes.setSpan(
                    OutGiftNormalStyleSpan(0),
                    data.couponText?.length ?: 0,
                    spannableDes.length,
                    18
                )
                getDescriptionView().text = spannableDes
            }

            102 -> getDescriptionView().text = AppUiUtils.getStringRes(R.string.account_coupon_no_limit)
            // Built the same way as the 101 case, but with the unit string as the suffix.
            104 -> {
                val builder = StringBuilder().append(data.couponText.orEmpty()).append(AppUiUtils.getStringRes(R.string.account_coupon_unit))
                val spannableDes = SpannableString(builder.toString())
                spannableDes.setSpan(
                    AbsoluteSizeSpan(12, true),
                    data.couponText?.length ?: 0,
                    spannableDes.length,
                    18
                )
                spannableDes.setSpan(
                    OutGiftNormalStyleSpan(0),
                    data.couponText?.length ?: 0,
                    spannableDes.length,
                    18
                )
                getDescriptionView().text = spannableDes
            }

            else -> getDescriptionView().visibility = View.GONE
        }
    }

    companion object {
        // The row's views as the shared Java lazy initializers look them up.
        @JvmStatic
        fun findPriceView(holder: OutGiftItemViewHolder): TextView = holder.descriptionView

        @JvmStatic
        fun getTitleView(holder: OutGiftItemViewHolder): TextView = holder.titleView
    }

    object ViewHolderFactory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            return OutGiftItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.vivospace_coupon_out_gift_item, parent, false)
            )
        }

        /**
         * Names CouponInfo as the item type that these holders bind.
         */
        override fun getPayloadClass(): Class<*> {
            return CouponInfo::class.java
        }

    }
}
