/*
 * Renders a ContentKey list item as a card with one line of text in which the key is highlighted
 * in a second colour. onCreateViewHolder stores the Context on the delegate, and onBindViewHolder
 * uses it to choose the card background through e_2.c. It then formats data.key into a string
 * resource and colours the result with two spans. The background is set before the key is checked,
 * so even items with no key get the card styling.
 */
package com.vivo.space.branotro.ui.delegate

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.e_2
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.branotro.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import app.dimen.ResourceUtils
import app.forum.key.ContentKey
import java.util.Locale

class ProtectRemedyBuyDelegate : ItemViewDelegate<ContentKey, ProtectRemedyBuyDelegate.ViewHolder>() {
    /**
     * Set by onCreateViewHolder; while it is null, binding skips the background step but still
     * sets the text.
     */
    private var context: Context? = null

    companion object {
        private const val TAG: String = "ProtectRemedyBuyDelegate"
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        LogUtils.d(TAG, "onCreateViewHolder")
        this.context = context
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.space_branotro_protect_remedy_buy_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, data: ContentKey) {
        LogUtils.d(TAG, "onBindViewHolder")
        context?.run {
            LibExtendHelper.MODE_DEFAULT
            if (e_2.c(this)) {
                holder.cardLayout.background = ResourceUtils.getDrawable3(
                    com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg
                )
            } else {
                holder.cardLayout.background = ResourceUtils.getDrawable3(
                    R.drawable.space_branotro_renew_grey_bg
                )
            }
            data.javaClass
        }

        // A null or empty key clears the text and returns early, so a recycled holder shows no
        // mileage.
        if (data.key.isNullOrEmpty()) {
            holder.textView.text = ""
            return
        }
        // Locale.CHINA is fixed so the formatted text does not change with the device locale.
        val mileage = String.format(
            Locale.CHINA,
            ResourceUtils.getString2(R.string.space_branotro_screen_buy_again_text5),
            data.key
        )
        val spanableStringBuilder = SpannableString(mileage)
        // This span paints the whole string in color_888888 as the base colour.
        spanableStringBuilder.setSpan(
            ForegroundColorSpan(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_888888)),
            0,
            mileage.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // This span recolours the key on the assumption that the format string places it at offset
        // 3. For key "120" it covers 3 to 6, so the formatted text must be at least 6 characters
        // long or setSpan throws IndexOutOfBoundsException.
        spanableStringBuilder.setSpan(
            ForegroundColorSpan(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_456fff)),
            3,
            3 + data.key.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.textView.text = spanableStringBuilder
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val priceView: TextView = itemView.findViewById(R.id.text2)
        val imageView: ImageView = itemView.findViewById(R.id.screen_buy_again_img)
        val cardLayout: LinearLayout = itemView.findViewById(R.id.card_ll)
        /**
         * Exposes the private priceView under another name; it is the only view the bind writes
         * text into.
         */
        val textView: TextView
            get() = priceView
    }
}
