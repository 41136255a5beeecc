/*
 * Kotlin Function1 that sends its argument, together with its stored target, to one of three
 * static handlers chosen by type.
 */
package com.vivo.space.fenlalin.wlancheck;

import com.vivo.space.forum.activity.fragment.CommentListFragment;
import com.vivo.space.forum.entity.CommentAndReplyPublishDto;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import kotlin.jvm.functions.Function1;

public final class WlanCheckCallback implements Function1 {
    public final int type;
    public final Object target;

    public WlanCheckCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Type 0 needs a WlanCheckingActivity target and a Boolean argument, and type 1 needs a
        // CommentListFragment and a CommentAndReplyPublishDto. Any other value needs a
        // LivePageCoverageCustomView and a String. A mismatched target or argument throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                return WlanCheckingActivity.navigateToResult((WlanCheckingActivity) this.target, (Boolean) obj);
            case 1:
                return CommentListFragment.onCommentPublished((CommentListFragment) this.target, (CommentAndReplyPublishDto) obj);
            default:
                return LivePageCoverageCustomView.onPreloadSkuMessage((LivePageCoverageCustomView) this.target, (String) obj);
        }
    }
}
