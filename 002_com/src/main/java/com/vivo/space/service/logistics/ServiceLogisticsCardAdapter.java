/*
 * Lists one order's delivery log entries as a vertical timeline inside a logistics card. Each row
 * shows an optional status line, the log text and a time, beside a marker whose drawable, size and
 * margins depend on whether the row is the first, the last or a middle entry; the first row gets
 * dark text and the others grey. onCreateViewHolder inflates a row, and the holder records the
 * marker's layout margins so binding can restore them on reused rows. In night mode the row
 * background is replaced after the position styling.
 */
package com.vivo.space.service.logistics;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.service.R;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderExpressBean;

import java.util.List;

public class ServiceLogisticsCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Captured once at construction and used only to recognise the last row, while getItemCount
     * reads the list size on each call.
     */
    private int itemCount = 0;
    private FragmentActivity activity;
    private List<OrderExpressBean> expressList;

    public ServiceLogisticsCardAdapter(FragmentActivity fragmentActivity, List<OrderExpressBean> Expresslist) {
        this.activity = fragmentActivity;
        this.expressList = Expresslist;
        if (Expresslist != null) {
            itemCount = Expresslist.size();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (expressList != null) {
            return expressList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExpressViewHolder) {
            ExpressViewHolder expressViewHolder = (ExpressViewHolder) holder;
            OrderExpressBean orderExpress = expressList.get(position);
            Context context = activity;
            // Position 0 is checked first, so a one-entry list gets the start marker and dark
            // text, never the end styling.
            if (position == 0) {
                expressViewHolder.getBluePointView().setBackgroundResource(R.drawable.space_service_card_start);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) expressViewHolder.getBluePointView().getLayoutParams();
                params.height = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp13);
                params.width = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp13);
                // The first and last markers get back the margins recorded from the layout,
                // because a recycled holder may still carry the middle-row margins set below.
                int[] margins = expressViewHolder.bluePointMargins;
                params.setMargins(margins[0], margins[1], margins[2], margins[3]);
                expressViewHolder.getRootView().setBackgroundResource(R.drawable.space_service_card_item_line_background);
                expressViewHolder.getStatusView().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_333333));
                expressViewHolder.getLogView().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_333333));
                expressViewHolder.getTimeView().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_333333));
            } else if (position == (itemCount - 1)) {
                expressViewHolder.getBluePointView().setBackgroundResource(R.drawable.space_service_card_end);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) expressViewHolder.getBluePointView().getLayoutParams();
                params.height = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp13);
                params.width = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp13);
                int[] margins = expressViewHolder.bluePointMargins;
                params.setMargins(margins[0], margins[1], margins[2], margins[3]);
                expressViewHolder.getRootView().setBackgroundColor(context.getResources().getColor(com.vivo.space.lib.R.color.white));
                expressViewHolder.getStatusView().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_999999));
                expressViewHolder.getLogView().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_999999));
                expressViewHolder.getTimeView().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_999999));
            } else {
                // Middle rows use a smaller dp5 marker with fixed dp5 left and dp3 top margins,
                // replacing whatever margins the holder carried.
                expressViewHolder.getBluePointView().setBackgroundResource(R.drawable.space_service_card_middle);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) expressViewHolder.getBluePointView().getLayoutParams();
                params.height = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp5);
                params.width = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp5);
                params.setMargins(context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp5),
                        context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp3), 0, 0);
                expressViewHolder.getRootView().setBackgroundResource(R.drawable.space_service_card_item_line_background);
                expressViewHolder.getStatusView().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_999999));
                expressViewHolder.getLogView().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_999999));
                expressViewHolder.getTimeView().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_999999));
            }

            // An empty or null status description hides the status line; visibility is set in both
            // branches because holders are reused.
            if (TextUtils.isEmpty(orderExpress.getDeliveryStatusDesc())) {
                expressViewHolder.getStatusView().setVisibility(View.GONE);
            } else {
                expressViewHolder.getStatusView().setVisibility(View.VISIBLE);
                expressViewHolder.getStatusView().setText(orderExpress.getDeliveryStatusDesc());
            }
            expressViewHolder.getLogView().setText(orderExpress.getDeliveryLogDesc());
            expressViewHolder.getTimeView().setText(orderExpress.getDeliveryTime());

            // Applied last, so in night mode the dark background overrides the line drawable or
            // white set above for every position; in day mode the position background stays.
            if (LibExtendHelper.isContextNightMode(context)) {
                expressViewHolder.getRootView().setBackgroundColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_1e1e1e));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent the row root's layout attributes from the XML are not applied, and
        // RecyclerView supplies the layout params when it adds the row.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.space_service_logistics_card_item, null);
        RecyclerView.ViewHolder holder = new ExpressViewHolder(rootView);
        return holder;
    }

    /**
     * Looks up the row's views once per inflated row; bluePointMargins keeps the marker's margins
     * as read from the layout, before any binding changes them.
     */
    final class ExpressViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView logView;
        private TextView statusView;
        private TextView timeView;
        private ImageView bluePointView;
        private int[] bluePointMargins;

        public ExpressViewHolder(View itemView) {
            super(itemView);
            bluePointView = itemView.findViewById(R.id.blue_point);
            RelativeLayout.LayoutParams pointParams = (RelativeLayout.LayoutParams) bluePointView.getLayoutParams();
            // Stored in left, top, right, bottom order, which matches the setMargins calls in
            // onBindViewHolder.
            bluePointMargins = new int[] {pointParams.leftMargin, pointParams.topMargin, pointParams.rightMargin, pointParams.bottomMargin};
            statusView = itemView.findViewById(R.id.express_status);
            logView = itemView.findViewById(R.id.express_log);
            timeView = itemView.findViewById(R.id.express_time);
            this.rootView = itemView;
        }

        View getRootView() {
            return rootView;
        }

        ImageView getBluePointView() {
            return bluePointView;
        }

        TextView getLogView() {
            return logView;
        }

        TextView getStatusView() {
            return statusView;
        }

        TextView getTimeView() {
            return timeView;
        }
    }
}
