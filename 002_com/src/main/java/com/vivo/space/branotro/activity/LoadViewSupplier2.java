/*
 * Returns one of two views by index: the load view from the detail bottom sheet's layout, or the
 * pager from the personal-follow activity. Each invoke repeats the findViewById search.
 */
package com.vivo.space.branotro.activity;

import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.branotro.R;
import com.vivo.space.forum.activity.ForumPersonalFollowActivity;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

import kotlin.jvm.functions.Function0;

public final class LoadViewSupplier2 implements Function0 {
    public final Object target;
    public final int index;

    public LoadViewSupplier2(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        Object view;
        switch(this.index) {
            case 0:
                view = (SmartLoadView)((BranotroDetailBottomSheetDialog)target).getLayout().findViewById(R.id.load_view);
                break;
            default:
                int defaultIndex = ForumPersonalFollowActivity.DEFAULT_INDEX;
                // The pager id comes from the forum module's R class, unlike the branotro R id
                // used in case 0.
                view = (ViewPager2)((ForumPersonalFollowActivity)target).findViewById(com.vivo.space.forum.R.id.pager);
        }

        return view;
    }
}
