/*
 * Tab listener for the suggest screen. When a() is called with a tab, it logs the layout, then
 * sends the tab position, current type, activity stack description and foreground flag to the
 * feedback view model. It then stores the position and refreshes the content and layout. The other
 * two callbacks, b() and c(), do nothing.
 */
package com.vivo.space.forum.share.activity;

import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.space.forum.share.viewmodel.FeedbackShareViewModel;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;

import app.lifecycle.ActivityStack;

public final class TabSelectListener implements VTabLayoutInternal.k_2 {
    final SpaceVTabLayout tabLayout;
    final ForumShareSuggestActivity activity;

    TabSelectListener(SpaceVTabLayout spaceVTabLayout, ForumShareSuggestActivity forumShareSuggestActivity) {
        this.tabLayout = spaceVTabLayout;
        this.activity = forumShareSuggestActivity;
    }

    @Override // com.torviria.widget.tabs.internal.VTabLayoutInternal.k_2
    public final void a(VTabLayoutInternal.n_2 tab) {
        ForumExtend.handleVideoRoute("onTabSelected selectTab = " + this.tabLayout, "AbsShareActivity");
        ForumShareSuggestActivity absShareActivity = this.activity;
        FeedbackShareViewModel viewModel = (FeedbackShareViewModel) absShareActivity.getViewModel();
        // A null tab gives position 0, and the same fallback is used when the current tab is
        // stored below.
        int position = tab != null ? tab.h() : 0;
        boolean foreground = absShareActivity.isForeground();
        String currentType = ForumShareSuggestActivity.getCurrentType(absShareActivity);
        String stackInfo = ActivityStack.getInstance().describe();
        viewModel.dispatchFeedbackAction(new FeedbackShareViewModel.ViewAction.FeedbackPostTypeAction(currentType, stackInfo,
                position, foreground));
        // The tab is stored only after the action is dispatched, and both refreshes run after
        // that.
        ForumShareSuggestActivity.setCurrentTab(absShareActivity, tab != null ? tab.h() : 0);
        absShareActivity.refreshContent();
        ForumShareSuggestActivity.refreshLayout(absShareActivity);
    }

    @Override // com.torviria.widget.tabs.internal.VTabLayoutInternal.k_2
    public final void b(VTabLayoutInternal.n_2 tab) {
    }

    @Override // com.torviria.widget.tabs.internal.VTabLayoutInternal.k_2
    public final void c(VTabLayoutInternal.n_2 tab) {
    }
}
