/*
 * Adapter for a fragment's inner pager whose pages are two fixed views rather than fragments. When
 * the fragment's enableHorizontalScroll is set, page 0 is primaryView and page 1 is secondaryView;
 * otherwise the single page is secondaryView. The views are supplied once and are only added to
 * and removed from the container, and a page matches a view only by identity.
 */
package com.vivo.livebasesdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

final class VideoPagerAdapter extends PagerAdapter {
    final LiveBaseVideoDetailFragment fragment;
    final View primaryView;
    final FrameLayout secondaryView;

    VideoPagerAdapter(View view, FrameLayout frameLayout, LiveBaseVideoDetailFragment liveBaseVideoDetailFragment) {
        this.fragment = liveBaseVideoDetailFragment;
        this.primaryView = view;
        this.secondaryView = frameLayout;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        // The flag is read on each call, so a change takes effect only when the pager asks for the
        // count again, for example after notifyDataSetChanged.
        if (this.fragment.enableHorizontalScroll) {
            return 2;
        }
        return 1;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // -1 is MATCH_PARENT, so each page fills the pager in both dimensions.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        if (this.fragment.enableHorizontalScroll) {
            if (i == 0) {
                View view = this.primaryView;
                view.setLayoutParams(layoutParams);
                viewGroup.addView(view);
                return view;
            }
            FrameLayout frameLayout = this.secondaryView;
            frameLayout.setLayoutParams(layoutParams);
            viewGroup.addView(frameLayout);
            return frameLayout;
        }
        FrameLayout frameLayout2 = this.secondaryView;
        frameLayout2.setLayoutParams(layoutParams);
        viewGroup.addView(frameLayout2);
        return frameLayout2;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        if (view == obj) {
            return true;
        }
        return false;
    }
}
