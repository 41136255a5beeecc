/*
 * On click, routes to the zone list in selection mode and starts it from the long text activity's
 * context.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import route.RouterHelper;

public final class PostLongTextZoneClickListener implements View.OnClickListener {
    public final PostLongTextActivity activity;

    public PostLongTextZoneClickListener(PostLongTextActivity postLongTextActivity) {
        this.activity = postLongTextActivity;
    }

    @Override
    public final void onClick(View view) {
        PostLongTextActivity postLongTextActivity = this.activity;
        RouterHelper.getInstance().getClass();
        // Request code 51 is what a matching activity-result check must use to pick up the
        // selected zone.
        RouterHelper.build("/forum/zone_list").withBoolean("IS_SELECT", true).navigation(postLongTextActivity.mActivityContext, 51);
    }
}
