/*
 * Shows a tip inside a transparent list item, taking its text from the bound item's message info.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.service.R;
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;

public class ServicePeopleConnectCheckErrorView extends SpaceServiceItemView {
    private TextView tipView;

    public ServicePeopleConnectCheckErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ServicePeopleConnectCheckErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void bind(BaseItem baseItem, int screenType, boolean isSelected) {
        super.bind(baseItem, screenType, isSelected);
        if (baseItem instanceof CustomServiceItem) {
            CustomServiceItem customServiceItem = (CustomServiceItem) baseItem;
            tipView.setText(customServiceItem.getMsgInfo());
        }
    }

    @Override
    protected void onFinishInflate() {
        // The tip view is looked up before calling super, so tipView is already set while
        // super.onFinishInflate runs.
        tipView = findViewById(R.id.tv_people_connect_check_tip);
        super.onFinishInflate();
    }
}
