/*
 * A Runnable that captures two flags, a fragment and a video bean, and when run passes them, in
 * constructor order, to VideoDetailFragment.adjustVideoLayout. The adjustment therefore happens
 * whenever the holder of this Runnable runs it, not when it is built.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.entity.ForumVideoDtosBean;

public final class VideoDetailRunnable implements Runnable {
    public final boolean firstFlag;
    public final VideoDetailFragment fragment;
    public final ForumVideoDtosBean videoBean;
    public final boolean secondFlag;

    public VideoDetailRunnable(boolean z, VideoDetailFragment videoDetailFragment, ForumVideoDtosBean forumVideoDtosBean, boolean z2) {
        this.firstFlag = z;
        this.fragment = videoDetailFragment;
        this.videoBean = forumVideoDtosBean;
        this.secondFlag = z2;
    }

    @Override
    public final void run() {
        VideoDetailFragment.adjustVideoLayout(this.firstFlag, this.fragment, this.videoBean, this.secondFlag);
    }
}
