/*
 * Forwards each click to a static access method of the owning coverage view, and ignores which
 * view was clicked.
 */
package com.vivo.space.live.view;

import android.view.View;

public final class CoverageClickListener implements View.OnClickListener {
    public final LivePageCoverageCustomView owner;

    public CoverageClickListener(LivePageCoverageCustomView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LivePageCoverageCustomView.access$6900(this.owner);
    }
}
