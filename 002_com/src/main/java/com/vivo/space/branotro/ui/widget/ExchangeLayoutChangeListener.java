package com.vivo.space.branotro.ui.widget;

import android.view.View;

/**
 * On the description's first layout: a text longer than one line is folded to one line behind the
 * arrow, a one-line text needs no arrow.
 */
final class ExchangeLayoutChangeListener implements View.OnLayoutChangeListener {
    private final ExchangeDescriptionLayout layout;

    ExchangeLayoutChangeListener(ExchangeDescriptionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (layout.initialized || layout.descriptionView.getLayout() == null) {
            return;
        }
        layout.initialized = true;
        if (layout.descriptionView.getLineCount() > 1) {
            layout.arrowImage.setVisibility(View.VISIBLE);
            layout.descriptionView.post(() -> layout.descriptionView.setMaxLines(1));
        } else {
            layout.arrowImage.setVisibility(View.GONE);
        }
    }
}
