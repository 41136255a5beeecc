package com.vivo.space.forum.activity;

import com.vivo.space.forum.ForumBaseActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Callback handling completion of forum list operations.
 *
 */
public final class ForumListCallback implements Function1 {
    public final int type;
    public final ForumBaseActivity activity;

    public ForumListCallback(ForumBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        List videoList = (List) p1;
        // Type 0 (the old post detail page's question status views) has no caller left; the
        // video list passes type 1.
        return ForumVideoListActivity.onVideoListLoaded((ForumVideoListActivity) this.activity, videoList);
    }
}
