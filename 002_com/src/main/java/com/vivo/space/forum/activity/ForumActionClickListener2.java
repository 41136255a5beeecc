/*
 * Routes a view click to one of three handlers, chosen by the id fixed at construction, and casts
 * the stored target to the type that id expects, so a target of the wrong type throws
 * ClassCastException on click.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.special.SpecialDetailActivity;
import com.vivo.space.ui.member.MemberFragment;

import route.RouterHelper;

public final class ForumActionClickListener2 implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ForumActionClickListener2(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ForumPersonBgChosenActivity.onBgViewClick((ForumPersonBgChosenActivity) this.target);
                return;
            case 1:
                SpecialDetailActivity specialDetailActivity = (SpecialDetailActivity) this.target;
                specialDetailActivity.getClass();
                RouterHelper.getInstance().getClass();
                // Opens the search screen through the router, tags the launch with search source
                // 4, and uses the detail activity as the navigation context.
                RouterHelper.build("/search/search_activity").withInt("com.vivo.space.spkey.SEARCH_FROM", 4).navigation(specialDetailActivity);
                return;
            default:
                ((MemberFragment) this.target).onLazyLoad();
                return;
        }
    }
}
