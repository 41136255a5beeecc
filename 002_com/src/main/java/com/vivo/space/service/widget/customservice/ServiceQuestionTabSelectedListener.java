/*
 * Reacts when a tab is chosen in the category tab layout. If the tab's index from h() differs from
 * the view's selected page, a category show is reported for that category. The index is then
 * stored and the pager scrolled to it. The other two callbacks do nothing.
 */
package com.vivo.space.service.widget.customservice;

import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.jsonparser.customservice.CategoryBean;

import java.util.ArrayList;

final class ServiceQuestionTabSelectedListener implements VTabLayoutInternal.k_2 {

    final ServiceQuestionListItemView view;
    final ArrayList questions;

    ServiceQuestionTabSelectedListener(ServiceQuestionListItemView serviceQuestionListItemView, ArrayList arrayList) {
        this.view = serviceQuestionListItemView;
        this.questions = arrayList;
    }

    @Override
    public final void a(VTabLayoutInternal.n_2 tab) {
        if (tab == null) {
            return;
        }
        LogUtils.debug("ServiceQuestionListItem", "mLastTabIndex: " + ServiceQuestionListItemView.getSelectedPage(this.view) + ", tab.getPosition: " + tab.h());
        // The comparison runs before setSelectedPage, so re-choosing the current tab reports
        // nothing again.
        if (ServiceQuestionListItemView.getSelectedPage(this.view) != tab.h()) {
            ServiceQuestionListItemView.reportCategoryShow(this.view, (CategoryBean) this.questions.get(tab.h()));
        }
        ServiceQuestionListItemView.setSelectedPage(this.view, tab.h());
        // When the item changes, ViewPager2 fires its page callback, which reports exposure and
        // passes the index to the tab layout.
        ServiceQuestionListItemView.getViewPager(this.view).setCurrentItem(tab.h());
    }

    @Override
    public final void b(VTabLayoutInternal.n_2 tab) {
    }

    @Override
    public final void c(VTabLayoutInternal.n_2 tab) {
    }
}
