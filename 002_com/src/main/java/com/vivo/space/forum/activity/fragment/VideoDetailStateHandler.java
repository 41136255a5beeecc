/*
 * Two-argument callback that unboxes a Boolean and an Integer and passes them to animateVideoIntro
 * on the held fragment. A null in either argument throws NullPointerException while unboxing, and
 * swapped types throw ClassCastException.
 */
package com.vivo.space.forum.activity.fragment;

import kotlin.jvm.functions.Function2;

public final class VideoDetailStateHandler implements Function2 {
    public final VideoDetailFragment fragment;

    public VideoDetailStateHandler(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int intValue = ((Integer) obj2).intValue();
        VideoDetailFragment videoDetailFragment = this.fragment;
        return VideoDetailFragment.animateVideoIntro(videoDetailFragment, booleanValue, intValue);
    }
}
