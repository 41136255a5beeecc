/*
 * Shows the service page's static slogan floor. The factory inflates the slogan layout and
 * declares PlaceholderUIBean as its payload class, and the holder keeps no views or state of its
 * own.
 */
package com.vivo.space.service.ui.viewholder;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.home.uibean.PlaceholderUIBean;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;

/**
 * 服务页标语楼层
 */
public class ServiceSloganViewHolder extends SmartRecyclerViewBaseViewHolder {

    public ServiceSloganViewHolder(View v) {
        super(v);
    }

    /**
     * Nothing to bind: the inflated layout is shown as it is, whatever data arrives.
     */
    @Override
    public void onBind(int position, Object data) {
    }

    public static final class SloganViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.space_service_slogan_floor, parent, false);
            return new ServiceSloganViewHolder(itemView);
        }

        @Override
        public Class getPayloadClass() {
            return PlaceholderUIBean.class;
        }
    }
}
