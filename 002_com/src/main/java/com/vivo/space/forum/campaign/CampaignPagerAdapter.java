/*
 * Pager adapter over views built once in the constructor. It calls createView on each holder and
 * keeps the holders in pageFragments, which the activity indexes by tab. Pages are added to and
 * removed from the pager but not recreated, so each view object serves as its own key in
 * isViewFromObject.
 */
package com.vivo.space.forum.campaign;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class CampaignPagerAdapter extends PagerAdapter {

    public final ArrayList<View> pageViews = new ArrayList<>();
    public final ArrayList<CharSequence> pageTitles = new ArrayList<>();
    public final ArrayList<CampaignPageHolder> pageFragments = new ArrayList<>();

    public CampaignPagerAdapter(ArrayList<CampaignPageHolder> pageHolders, List<String> tabTexts) {
        // An empty holder list leaves every list empty, so getCount returns 0.
        if (!pageHolders.isEmpty()) {
            pageViews.clear();
            for (CampaignPageHolder holder : pageHolders) {
                pageViews.add(holder.createView());
            }
            pageFragments.clear();
            pageFragments.addAll(pageHolders);
        }
        if (tabTexts != null && !tabTexts.isEmpty()) {
            pageTitles.clear();
            pageTitles.addAll(tabTexts);
        }
    }

    @Override
    public final int getCount() {
        return pageViews.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageViews.get(position), 0);
        // The view inserted into the pager is returned as the page key.
        return pageViews.get(position);
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        if (pageViews == null) {
            return;
        }
        // Positions beyond the stored views are ignored.
        if (position < pageViews.size()) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }
    }

    @Nullable
    @Override
    public final CharSequence getPageTitle(int position) {
        // Out-of-range positions fall back to PagerAdapter's default, which returns null.
        if (position >= 0 && position < pageTitles.size()) {
            return pageTitles.get(position);
        }
        return super.getPageTitle(position);
    }
}
