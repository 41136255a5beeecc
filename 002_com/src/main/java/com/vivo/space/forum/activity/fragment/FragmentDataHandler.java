/*
 * Single-argument callback that routes data into one of two fragments by kind. Kind 0 passes a
 * String to the zone fragment's load-failure display. Any other kind passes a List to the post
 * preview fragment. Each case returns the handler's own result.
 */
package com.vivo.space.forum.activity.fragment;

import androidx.fragment.app.Fragment;

import com.vivo.space.forum.share.fragment.ForumPostPreviewDetailFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FragmentDataHandler implements Function1 {
    public final Fragment fragment;
    public final int kind;

    public FragmentDataHandler(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                return ZoneFragment.showLoadFailed((ZoneFragment) this.fragment, str);
            default:
                return ForumPostPreviewDetailFragment.onPostDataChanged((ForumPostPreviewDetailFragment) this.fragment, (List) obj);
        }
    }
}
