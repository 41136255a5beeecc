/*
 * Links the question pager to its tab layout and resizes the pager height during swipes.
 * onPageScrolled compares the new offset with the previous offset stored on the view to tell the
 * direction. It then moves the height toward the measured height of the target page. No resizing
 * happens while the page-changing flag, set by the animator listener, is true. onPageSelected
 * reports exposures and moves the tab layout.
 */
package com.vivo.space.service.widget.customservice;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.service.jsonparser.customservice.CategoryBean;

import java.util.ArrayList;

final class ServiceQuestionPageChangeListener extends ViewPager2.OnPageChangeCallback {

    final ServiceQuestionListItemView view;
    final ArrayList list;

    ServiceQuestionPageChangeListener(ServiceQuestionListItemView serviceQuestionListItemView, ArrayList arrayList) {
        this.view = serviceQuestionListItemView;
        this.list = arrayList;
    }

    /**
     * Moves the pager height toward target i by fraction f of the current gap. For a current
     * height of 400, a target of 600 and f of 0.25, the gap is 200 and the new height is
     * 400+50=450. Each call starts from the current height.
     */
    private void adjustHeight(float f, int i) {
        int abs = Math.abs(ServiceQuestionListItemView.getViewPager(this.view).getHeight() - i);
        int height = ServiceQuestionListItemView.getViewPager(this.view).getHeight();
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) ServiceQuestionListItemView.getViewPager(this.view).getLayoutParams();
        if (height < i) {
            layoutParams.height = ServiceQuestionListItemView.getViewPager(this.view).getHeight() + ((int) (f * ((float) abs)));
        } else {
            layoutParams.height = ServiceQuestionListItemView.getViewPager(this.view).getHeight() - ((int) (f * ((float) abs)));
        }
        ServiceQuestionListItemView.getViewPager(this.view).requestLayout();
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        super.onPageScrolled(i, f, i2);
        // An offset of exactly 0 means the pager rests on a page, so nothing is resized then.
        if (!(f == 0.0f || ServiceQuestionListItemView.isPageChanging(this.view))) {
            // A rising offset means moving forward, so the target is page i+1. A falling offset
            // means moving back to page i, so 1 - f is used. Changes within 0.001 count as no
            // movement.
            if (f - ServiceQuestionListItemView.getPageOffset(this.view) > 0.001f) {
                adjustHeight(f, ServiceQuestionListItemView.measurePageHeight(this.view, i + 1));
            } else if (f - ServiceQuestionListItemView.getPageOffset(this.view) < -0.001f) {
                adjustHeight(1.0f - f, ServiceQuestionListItemView.measurePageHeight(this.view, i));
            }
        }
        // The offset is stored on every call, even when resizing was skipped, so the next
        // comparison uses the latest value.
        ServiceQuestionListItemView.setPageOffset(this.view, f);
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        ServiceQuestionListItemView.reportCategoryExposure(this.view);
        // The list needs a category entry for every page index.
        ServiceQuestionListItemView.reportQuestionExposure(this.view, (CategoryBean) this.list.get(i));
        ServiceQuestionListItemView.getTabLayout(this.view).P3(i, true);
    }
}
