/*
 * Shrinks the title bar as the list scrolls, tying the title scale and icon scale to how far the
 * collapsing area has closed.
 */
package com.vivo.space.service;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.TorviRiaUtils;

/**
     * {@link RecyclerView.OnScrollListener} implementation for the service fragment,
     * responsible for handling scroll events and adjusting the expanded collapsed height
     * of the toolbar.
     * @property fragment ServiceFragment instance reference
     */
    final class ServiceFragmentScrollListener extends RecyclerView.OnScrollListener {
        final ServiceFragment fragment;

        ServiceFragmentScrollListener(ServiceFragment fragment){this.fragment=fragment;}
        /**
         * offset is the scroll distance clamped to expandedHeight (collapsing toolbar height minus
         * toolbar height), so ratio runs from 0 to 1, title scale from 1.56 to 1.0 and icon scale
         * from 1.09 to 1.0. For example, expandedHeight 200 and scroll 50 give offset 50,
         * remaining height 150, ratio 0.25, scale 1.42 and icon scale 1.0675. An expandedHeight of
         * 0 makes ratio NaN.
         */
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) { super.onScrolled(recyclerView, dx, dy); int firstVisiblePosition = recyclerView.computeVerticalScrollOffset(); int expandedHeight = TorviRiaUtils.getCollapsingToolbarHeight(ServiceFragment.getHostActivity(fragment)) - TorviRiaUtils.getToolbarHeight(ServiceFragment.getHostActivity(fragment)); int offset = Math.min(expandedHeight, Math.abs(firstVisiblePosition));ServiceFragment.setExpandCollapsedHeight(fragment,expandedHeight - offset); float ratio = (float) offset / (float) expandedHeight; float scale = 1.56f - 0.55999994f * ratio; float iconScale = 1.09f - 0.09000003f * ratio; ServiceFragment.getTitleBar(fragment).scaleTitle(scale); ServiceFragment.getTitleBar(fragment).scaleIcons(iconScale); }
    }
