/*
 * Each time onAt fires, shows a newly created SelectContactDialogFragment in the video fragment's
 * child fragment manager with an empty tag. Repeated calls therefore create separate dialog
 * instances.
 */
package com.vivo.space.forum.share.fragment;

import com.vivo.space.forum.contact.SelectContactDialogFragment;

import unnamed.AtMentionWatcher;

public final class ShareVideoSelectContactAction implements AtMentionWatcher.OnAtListener {
    final ShareVideoFragment videoFragment;

    ShareVideoSelectContactAction(ShareVideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public final void onAt() {
        new SelectContactDialogFragment().show(this.videoFragment.getChildFragmentManager(), "");
    }
}
