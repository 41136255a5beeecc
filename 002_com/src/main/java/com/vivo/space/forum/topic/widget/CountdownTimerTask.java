package com.vivo.space.forum.topic.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the list status of a ForumClassifyRecyclerView in step with its scroll position: 1 at the
 * top, 2 at the bottom, 4 at both (everything fits), 0 in between.
 */
final class CountdownTimerTask extends RecyclerView.OnScrollListener {
    private final ForumClassifyRecyclerView list;

    CountdownTimerTask(ForumClassifyRecyclerView list) {
        this.list = list;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        boolean atTop = !list.canScrollUp();
        boolean atBottom = !list.canScrollDown();
        int status;
        if (atTop && atBottom) {
            status = 4;
        } else if (atTop) {
            status = 1;
        } else if (atBottom) {
            status = 2;
        } else {
            status = 0;
        }
        ForumClassifyRecyclerView.setListStatus(list, status);
    }
}
