/*
 * Binds the service list title row and its exchange-code link. Each holder sends one exposure
 * stats event on its first valid bind and recolours the title and link for day or night mode on
 * every bind. The factory keeps the statSource it is given. When inflating, it hides the
 * exchange-code link on special devices and attaches a click handler that opens
 * EwExchangeCodeActivity with that source and reports a click. The holder never reads statSource;
 * only the factory's listener does.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import device.DeviceUtils;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.branotro.activity.EwExchangeCodeActivity;

import app.stats.VivoDataReportUtils;

import ewdata.ServiceListTitleData;

import com.vivo.space.lib.utils.ThemeUtils;

public class ServiceListTitleViewHolder extends SmartRecyclerViewBaseViewHolder {

    private final TextView titleView;
    private final TextView exchangeCodeView;

    /**
     * The flag belongs to each holder instance, so every newly created holder reports once while a
     * recycled holder does not report again.
     */
    private boolean statReported = false;

    public ServiceListTitleViewHolder(View containerView) {
        super(containerView);
        titleView = containerView.findViewById(com.vivo.space.branotro.R.id.ew_service_title);
        exchangeCodeView = containerView.findViewById(com.vivo.space.branotro.R.id.ew_my_exhcange_code);
    }

    @Override
    public final void onBind(int position, Object o) {
        if (!(o instanceof ServiceListTitleData)) {
            return;
        }
        // 首次绑定时上报一次曝光
        if (!statReported) {
            VivoDataReportUtils.reportEvent(1, "023|004|02|077", null);
            statReported = true;
        }
        // Theming and colours are reapplied on each bind, unlike the one-time exposure report
        // above.
        ThemeUtils.applyTheme(0, itemView);
        if (titleView != null) {
            titleView.setTextColor(context.getResources().getColor(ThemeUtils.isNightMode(context) ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000));
        }
        if (exchangeCodeView != null) {
            exchangeCodeView.setTextColor(context.getResources().getColor(ThemeUtils.isNightMode(context) ? com.vivo.space.lib.R.color.color_73ffffff : com.vivo.space.lib.R.color.color_4d4d4d));
        }
    }

    public static final class ServiceListTitleViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        /**
         * Captured when the factory is built and passed unchanged to every exchange-code screen
         * launched from rows this factory creates.
         */
        private String statSource;

        public ServiceListTitleViewHolderFactory(String statSource) {
            this.statSource = statSource;
        }

        @Override
        @NonNull
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.vivo.space.branotro.R.layout.space_branotro_service_list_title_item_view, parent, false);
            // The link is wired here rather than in the holder, so the listener can read the
            // factory's statSource without it being passed to the holder.
            TextView exchangeCodeView = view.findViewById(com.vivo.space.branotro.R.id.ew_my_exhcange_code);
            // On special devices the link is only hidden; its click listener is still attached
            // below.
            if(DeviceUtils.isSpecialDevice()){
                exchangeCodeView.setVisibility(View.GONE);
            }
            exchangeCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is started from the row view's context, and the click is
                    // reported after the launch call returns.
                    Intent intent = new Intent(view.getContext(), EwExchangeCodeActivity.class);
                    intent.putExtra("statSource", statSource);
                    view.getContext().startActivity(intent);
                    VivoDataReportUtils.reportEvent(2, "023|004|01|077", null);
                }
            });
            return new ServiceListTitleViewHolder(view);
        }

        @Override
        public final Class getPayloadClass() {
            return ServiceListTitleData.class;
        }
    }
}
