/*
 * Click listener that forwards each click to RecommendLoginWindowManager.onLoginClicked for its
 * manager; the clicked view is not used.
 */
package com.vivo.space.ui.floatingwindow;

import android.view.View;

public final class OwnerClickListener implements View.OnClickListener {

    public final RecommendLoginWindowManager owner;

    public OwnerClickListener(RecommendLoginWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        RecommendLoginWindowManager.onLoginClicked(owner);
    }
}
