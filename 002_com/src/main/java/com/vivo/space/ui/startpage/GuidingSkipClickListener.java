/*
 * Skip button handler: leaves the guide video through GuidingActivity.jumpToTabActivity, which
 * opens the tab activity and finishes the guide.
 */
package com.vivo.space.ui.startpage;

import android.view.View;

final class GuidingSkipClickListener implements View.OnClickListener {
    final GuidingActivity activity;

    GuidingSkipClickListener(GuidingActivity guidingActivity) {
        this.activity = guidingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GuidingActivity.jumpToTabActivity(this.activity);
    }
}
