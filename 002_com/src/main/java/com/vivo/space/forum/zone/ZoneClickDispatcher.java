/*
 * Routes a click to one of four targets by the type code fixed at construction. Code 0 toggles the
 * member area on the zone detail page. Code 1 finishes the subscribe-notify activity. Code 2
 * dispatches the comment middle delegate's click. Any other code expands the care-plus feature
 * delegate.
 */
package com.vivo.space.forum.zone;

import android.view.View;

import com.vivo.space.branotro.ui.delegate.feature.ProductFeatureCarePlusDelegate;
import com.vivo.space.service.settings.SubscribeNotifyActivity;

import forum.delegate.CommentMiddleDelegate;

public final class ZoneClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * Each type code must be paired with a target of the class its branch casts to, or the click
     * throws ClassCastException.
     */
    public ZoneClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Object itemType = this.target;
        switch (type) {
            case 0:
                NewZoneDetailActivity.onMemberToggleClick((NewZoneDetailActivity) itemType);
                break;
            case 1:
                int i = SubscribeNotifyActivity.DEFAULT_FLAG;
                ((SubscribeNotifyActivity) itemType).finish();
                break;
            case 2:
                CommentMiddleDelegate.dispatchClick((CommentMiddleDelegate) itemType);
                break;
            default:
                ProductFeatureCarePlusDelegate.expand((ProductFeatureCarePlusDelegate) itemType);
                break;
        }
    }
}
