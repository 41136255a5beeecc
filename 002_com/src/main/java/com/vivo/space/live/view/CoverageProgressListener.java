/*
 * Real-name verification callback that holds a comment and a time, and publishes that comment
 * through the owning coverage view once a result arrives.
 */
package com.vivo.space.live.view;

import app.realname.RealNameVerifier;

public final class CoverageProgressListener implements RealNameVerifier.VerifyResultCallback {
    public final LivePageCoverageCustomView owner;
    public final LiveInputBar.ReplyContentDto message;
    public final long time;

    public CoverageProgressListener(LivePageCoverageCustomView owner, LiveInputBar.ReplyContentDto message, long time) {
        this.owner = owner;
        this.message = message;
        this.time = time;
    }

    @Override
    public final void onVerifyResult(int resultCode) {
        // The result code is never checked, so publishComment2 runs for every result value.
        LivePageCoverageCustomView.publishComment2(this.owner, this.message, this.time);
    }
}
