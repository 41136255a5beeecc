/*
 * Shows a thin divider row in the after-sale dialog list. Each bind clears the top padding, picks
 * a night or day background colour, and hides the row when the bound data is not a DividerItem.
 * DividerHolderFactory inflates the divider layout and claims DividerItem payloads.
 */
package com.vivo.space.service.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.service.R
import com.vivo.space.component.jsonparser.BaseItem

class AfterSaleDialogDividerHolder(v: View) : SmartRecyclerViewBaseViewHolder(v) {

    private val dividerView : View = v

    override fun onBind(position: Int, data: Any?) {
        // The top padding is reset to 0 and the colour is chosen on every bind, whatever the data,
        // so a recycled view takes the current theme.
        ThemeUtils.setViewTopPadding(0, dividerView)
        if(ThemeUtils.isNightMode(dividerView.context)){
            dividerView.setBackgroundResource(LibR.color.color_24ffffff)
        }else{
            dividerView.setBackgroundResource(LibR.color.color_f2f2f2)
        }
        if(data !is DividerItem){
            dividerView.visibility = View.GONE
        }
    }

    class DividerHolderFactory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        override fun createViewHolder(
            parent: ViewGroup
        ): SmartRecyclerViewBaseViewHolder {
            return AfterSaleDialogDividerHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.space_service_after_sale_dialog_divider,
                    parent,
                    false
                )
            )
        }

        override fun getPayloadClass(): Class<*> {
            return DividerItem::class.java
        }
    }

    /**
     * Carries no fields; only its type matters, as the payload class that routes items to this
     * holder.
     */
    class DividerItem : BaseItem(){

    }
}
