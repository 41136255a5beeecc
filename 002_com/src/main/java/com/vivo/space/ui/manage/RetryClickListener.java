package com.vivo.space.ui.manage;

import android.view.View;

/**
 * The retry button of the blog list and the blog detail page after a failed load: loads the
 * screen's current page again.
 */
final class RetryClickListener implements View.OnClickListener {
    private final BlogsActivity blogsActivity;
    private final BlogDetailAcitivity blogDetailActivity;

    RetryClickListener(BlogsActivity activity) {
        blogsActivity = activity;
        blogDetailActivity = null;
    }

    RetryClickListener(BlogDetailAcitivity activity) {
        blogsActivity = null;
        blogDetailActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (blogsActivity != null) {
            blogsActivity.loadBlogs();
        } else if (blogDetailActivity != null) {
            blogDetailActivity.loadComments();
        }
    }
}
