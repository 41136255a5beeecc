package com.vivo.space.service.widget.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.service.R;

import app.home.uibean.ActionUIBean;
import app.image3.NetImageLoader;

/**
 * One entry of the service tab's order floor (to pay, to receive, to review, after-sales...): its
 * icon, its name and a badge with the number of orders in that state.
 */
public class ServiceOrderFloorItemView extends LinearLayout {
    /** Counts above this show as "99+". */
    private static final int MAX_COUNT = 99;

    private ImageView iconView;
    private TextView nameView;
    private TextView countView;

    public ServiceOrderFloorItemView(Context context) {
        this(context, null);
    }

    public ServiceOrderFloorItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceOrderFloorItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.order_floor_item_icon);
        nameView = findViewById(R.id.order_floor_item_name);
        countView = findViewById(R.id.order_floor_item_count);
    }

    public void bind(ActionUIBean item) {
        if (item == null) {
            return;
        }
        nameView.setText(item.getText());
        setContentDescription(item.getText());
        if (!TextUtils.isEmpty(item.getIconUrl())) {
            NetImageLoader.display(getContext(), iconView, item.getIconUrl());
        }
    }

    /** The badge shows only while orders wait in this state. */
    public void bindUnreadCount(ActionUIBean item) {
        int count = item == null ? 0 : item.getCount();
        if (count <= 0) {
            countView.setVisibility(View.GONE);
            return;
        }
        countView.setVisibility(View.VISIBLE);
        countView.setText(count > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(count));
    }
}
