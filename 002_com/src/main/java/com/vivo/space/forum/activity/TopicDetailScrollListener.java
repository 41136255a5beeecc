/*
 * Fades the topic detail title bar background in while the list scrolls, based on how far the
 * header has moved above the window top.
 */
package com.vivo.space.forum.activity;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class TopicDetailScrollListener extends RecyclerView.OnScrollListener {
    final ForumTopicDetailActivity activity;

    TopicDetailScrollListener(ForumTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        ForumTopicDetailActivity activity = this.activity;
        int distance;
        // Scrolling up while the list is already at its top resets the bar to fully transparent.
        if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            ForumTopicDetailActivity.getTitleBarBg(activity).setAlpha(0.0f);
        } else {
            int[] location = new int[2];
            ForumTopicDetailActivity.getHeaderView(activity).getLocationInWindow(location);
            Rect rect = new Rect();
            ForumTopicDetailActivity.getHeaderView(activity).getLocalVisibleRect(rect);
            // Alpha is this distance divided by the header offset: a header top at -120 with an
            // offset of 240 gives 0.5. Alpha is set only while the header's visible rect is
            // clipped at its top.
            distance = -location[1];
            if (rect.top != 0) {
                ForumTopicDetailActivity.getTitleBarBg(activity).setAlpha((distance * 1.0f) / ForumTopicDetailActivity.getHeaderOffset(activity));
            }
        }
    }
}
