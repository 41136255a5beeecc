/*
 * Forwards each touch received by the view it is attached to into the holder's item view and
 * returns whatever that view's onTouchEvent reports as consumed.
 */
package com.vivo.space.shop.classify.viewholder;

import android.view.MotionEvent;
import android.view.View;

public final class ItemViewTouchForwarder implements View.OnTouchListener {
    final ShopProductViewHolder viewHolder;


    ItemViewTouchForwarder(ShopProductViewHolder holder) {
        this.viewHolder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return viewHolder.itemView.onTouchEvent(event);
    }
}
