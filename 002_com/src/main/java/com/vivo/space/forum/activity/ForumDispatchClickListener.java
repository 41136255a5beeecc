/*
 * Sends a click to a static handler with two stored objects, chosen by id: id 0 passes a personal
 * page screen and its user profile data, and any other id passes a loading view and the special
 * detail activity.
 */
package com.vivo.space.forum.activity;

import android.view.KeyEvent;
import android.view.View;

import com.vivo.space.forum.entity.ForumMemberInfoServerBean;
import com.vivo.space.forum.special.SpecialDetailActivity;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

public final class ForumDispatchClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Typed as KeyEvent.Callback so that both an activity and a view can be stored here; each
     * branch casts it back to its own type.
     */
    public final KeyEvent.Callback source;
    public final Object arg;

    public ForumDispatchClickListener(int i, KeyEvent.Callback callback, Object obj) {
        this.id = i;
        this.source = callback;
        this.arg = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                PersonalPageWithTabActivity.onUserProfileClick((PersonalPageWithTabActivity) this.source, (ForumMemberInfoServerBean.DataBean.UserProfileBean) this.arg);
                return;
            default:
                SpecialDetailActivity.onLoadViewClick((SmartLoadView) this.source, (SpecialDetailActivity) this.arg);
                return;
        }
    }
}
