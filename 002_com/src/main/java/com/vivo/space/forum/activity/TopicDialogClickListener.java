/*
 * Applies the sort option picked in the topic detail sort dialog. The chosen index is stored on
 * the activity, then mapped to a sort code passed to changeSort.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * Click listener for selecting a sort option in the topic detail screen's dialog.
 *
 */
final class TopicDialogClickListener implements DialogInterface.OnClickListener {

    final ForumTopicDetailActivity activity;

    TopicDialogClickListener(ForumTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ForumTopicDetailActivity activity = this.activity;
        ForumTopicDetailActivity.setSelectedSort(activity, which);
        // Index 0 maps to sort code 3, index 1 to 1 and index 2 to 2. Any other index is stored,
        // but no sort change or dismissal follows. Dismissal is posted 50 ms later on a Handler
        // bound to the current thread's looper, so changeSort runs before the dialog closes.
        if (which != 0) {
            if (which != 1) {
                if (which == 2) {
                    if (dialog != null) {
                        new Handler().postDelayed(() -> dialog.dismiss(), 50L);
                    }
                    ForumTopicDetailActivity.changeSort(activity, 2);
                }
            } else {
                if (dialog != null) {
                    new Handler().postDelayed(() -> dialog.dismiss(), 50L);
                }
                ForumTopicDetailActivity.changeSort(activity, 1);
            }
        } else {
            if (dialog != null) {
                new Handler().postDelayed(() -> dialog.dismiss(), 50L);
            }
            ForumTopicDetailActivity.changeSort(activity, 3);
        }
    }
}
