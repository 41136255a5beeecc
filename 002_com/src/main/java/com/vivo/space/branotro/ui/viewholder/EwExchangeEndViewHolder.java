/*
 * Footer row of the exchange list. EndItemCreator inflates the footer layout and returns EndItem
 * as its payload class, which links that marker type to this holder. The footer has no data of its
 * own: onBind logs the position and payload and changes nothing in the view.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.branotro.R;

import com.vivo.space.lib.utils.AppLogger;

/**
 * 列表的尾部
 * 
 */
public class EwExchangeEndViewHolder extends SmartRecyclerViewBaseViewHolder {

    public EwExchangeEndViewHolder(View view) {
        super(view);
    }

    @Override
    public void onBind(int position, Object feedbackPoint) {
        AppLogger.log("EwExchangeInputViewHolder", "onBindData() position=" + position + ",Object=" + feedbackPoint);
        if (feedbackPoint instanceof EndItem) {
            // do nothing
        } else {
            return;
        }
    }

    /**
     * End adapter bean.
     */
    public static final class EndItem {
    }

    /**
     * End adapter view holder creator.
     */
    public static final class EndItemCreator implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        /**
         * Inflates with attachToRoot set to false, so the parent adds the view itself later.
         */
        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.space_branotro_exchange_end_item_view, parent, false);
            return new EwExchangeEndViewHolder(view);
        }

        /**
         * EndItem has no fields; its type alone identifies the footer.
         */
        @Override
        public Class getPayloadClass() {
            return EndItem.class;
        }
    }
}
