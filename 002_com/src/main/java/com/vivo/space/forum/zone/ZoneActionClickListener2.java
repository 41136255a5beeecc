/*
 * One click listener class for two actions, chosen by which constructor is used. The author
 * constructor sets type 0, and a click opens that author's profile through
 * ZoneMemberItemViewDelegate.openProfile. The title and SKU constructor sets type 1, and a click
 * jumps to the experience for that title through TipsHelperSdk and then reports a SKU card click
 * with the SKU id.
 */
package com.vivo.space.forum.zone;

import android.content.Context;
import android.view.View;

import com.vivo.space.common.bean.Author;
import com.vivo.tipshelper.TipsHelperSdk;

import app.exposure.ServiceReporter;

import java.io.Serializable;

public final class ZoneActionClickListener2 implements View.OnClickListener {
    public final Serializable payload;
    public final Object extra;
    public final Context context;
    public final int type;

    public ZoneActionClickListener2(Context context, String title, String skuId) {
        type = 1;
        this.context = context;
        payload = title;
        extra = skuId;
    }

    public ZoneActionClickListener2(Author author, Context context, ZoneMemberItemViewDelegate delegate) {
        type = 0;
        payload = author;
        this.context = context;
        extra = delegate;
    }

    @Override
    public final void onClick(View v) {
        // payload and extra are cast according to type, so they must hold the values from the
        // matching constructor; any type other than 0 takes the experience path.
        switch (type) {
            case 0:
                ZoneMemberItemViewDelegate delegate = (ZoneMemberItemViewDelegate) extra;
                ZoneMemberItemViewDelegate.openProfile((Author) payload, context, delegate);
                break;
            default:
                TipsHelperSdk.getInstance().jumpToExperience(context, (String) payload);
                ServiceReporter instance = ServiceReporter.getInstance();
                String skuId = (String) extra;
                instance.getClass();
                ServiceReporter.reportSkuCardClick("", skuId, "3", " ", "5");
                break;
        }

    }
}
