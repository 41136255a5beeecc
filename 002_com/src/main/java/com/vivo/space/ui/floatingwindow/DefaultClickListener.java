/*
 * Click listener whose only action is to read RecommendLoginWindowManager.ZERO into a local
 * variable.
 */
package com.vivo.space.ui.floatingwindow;

import android.view.View;

public final class DefaultClickListener implements View.OnClickListener {

    public DefaultClickListener() {
    }

    @Override
    public final void onClick(View view) {
        int value = RecommendLoginWindowManager.ZERO;
    }
}
