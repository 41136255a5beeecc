/*
 * Adapts a single Kotlin one-argument function to four different owners, selected by an integer
 * mode. invoke casts the stored owner and the incoming value to the types that mode expects. It
 * then returns whatever that owner's static handler returns.
 */
package com.vivo.space.forum.contact;

import com.vivo.space.forum.share.activity.ForumShareSuggestActivity;
import com.vivo.space.imagepicker.picker.fragments.MediaListFragment;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Function shared by several owners; {@code mode} picks the target. */
public final class ForwardingFunction implements Function1 {
    public final int mode;
    public final Object owner;

    /**
     * The parameters come in as (owner, mode), the reverse of the field order, so callers must
     * pass the owner first.
     */
    public ForwardingFunction(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        // Modes 0 to 2 are matched explicitly, and every other value falls through to the
        // live-view timer handler. For each mode the value must be a Boolean, a String, a List or
        // a Long respectively, or the cast throws.
        switch (mode) {
            case 0:
                return SelectContactDialogFragment.onLoadingChanged((SelectContactDialogFragment) owner, (Boolean) value);
            case 1:
                return ForumShareSuggestActivity.handleSuggestText((ForumShareSuggestActivity) owner, (String) value);
            case 2:
                return MediaListFragment.onMediaPageLoaded((MediaListFragment) owner, (List) value);
            default:
                return LivePageCoverageCustomView.updateTimeLottery((LivePageCoverageCustomView) owner, (Long) value);
        }
    }
}
