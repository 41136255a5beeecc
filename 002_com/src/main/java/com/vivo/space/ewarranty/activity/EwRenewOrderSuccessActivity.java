/*
 * Shows the confirmation after a renewal order is placed: the submitted price read from the
 * intent, and a link to the order details. The order-details text and the toolbar back button hand
 * off to separate click listeners, and getOrderDetailUrl exposes the URL to them. A page view is
 * reported on create, and each pause reports the time since the last onResume as the page
 * duration.
 */
package com.vivo.space.ewarranty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TextView;

import com.vivo.space.branotro.BranotroBaseActivity;
import com.vivo.space.branotro.activity.FinishOrderSuccessClickListener;
import com.vivo.space.branotro.activity.ShareOrderClickListener;
import com.vivo.space.ewarranty.R;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

public class EwRenewOrderSuccessActivity extends BranotroBaseActivity {
    private String orderDetailUrl;
    private String orderPrice;
    /**
     * Set in each onResume, so every onPause reports only the latest visible stretch.
     */
    private long startTime;

    public static String getOrderDetailUrl(EwRenewOrderSuccessActivity activity) {
        return activity.orderDetailUrl;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            Intent intent = getIntent();
            // Either extra may be absent and stay null; the price is then put into the text as it
            // is.
            orderDetailUrl = intent.getStringExtra("com.vivo.space.ikey.RENEW_ORDER_DETAIL_URL");
            orderPrice = intent.getStringExtra("com.vivo.space.ikey.RENEW_ORDER_SUCCESS_PRICE");
        }
        setContentView(R.layout.space_branotro_renew_service_result);
        SpaceVToolbar spaceVToolbar = findViewById(R.id.evaluate_sucess_title_bar);
        spaceVToolbar.setNavigationClickListener(new FinishOrderSuccessClickListener(this));
        TextView priceTextView = findViewById(R.id.tv_renewservice_price);
        priceTextView.setText(getResources().getString(R.string.space_branotro_renew_result_sucess_submit_des, orderPrice));
        TextView orderDetailsTextView = findViewById(R.id.tv_renewservice_result_order_details);
        orderDetailsTextView.setOnClickListener(new ShareOrderClickListener(this));
        VivoDataReportUtils.reportTraceImmediateEvent(1, "197|000|55|077", null);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        HashMap<String, String> params = new HashMap<>();
        // elapsedRealtime keeps counting through device sleep and does not follow wall-clock
        // changes.
        params.put("duration", String.valueOf(SystemClock.elapsedRealtime() - startTime));
        params.put("page_type", "197");

        VivoDataReportUtils.reportDelayEvent("00006|077", params);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        startTime = SystemClock.elapsedRealtime();
    }
}
