/*
 * Tracks scrolling of the custom-service chat list: every scroll refreshes the title layout, and
 * while the user is scrolling the scroll-to-end button is updated from the activity's view state.
 */
package com.vivo.space.service.customservice;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.service.utils.ScrollToEndUtil;

final class CustomServiceScrollListener extends RecyclerView.OnScrollListener {
    final CustomServiceActivity activity;

    CustomServiceScrollListener(CustomServiceActivity customServiceActivity) {
        this.activity = customServiceActivity;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is idle, so the flag is cleared once a scroll settles and later onScrolled calls
        // skip the button update until something sets the flag again.
        if (newState == 0) {
            CustomServiceActivity.clearUserScrolling(this.activity);
        }
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        CustomServiceActivity customServiceActivity = this.activity;
        CustomServiceActivity.refreshTitleLayout(customServiceActivity);
        if (CustomServiceActivity.isUserScrolling(customServiceActivity)) {
            ScrollToEndUtil.updateScrollToEndButton(CustomServiceActivity.getActivity(customServiceActivity), CustomServiceActivity.getRecyclerView(customServiceActivity), CustomServiceActivity.getAdapter(customServiceActivity), CustomServiceActivity.getScrollToEndView(customServiceActivity));
        }
    }
}
