package ui.view;

import android.annotation.SuppressLint;
import android.view.View;

import refresh.RefreshHeader;
import widget.refresh.RefreshComponentWrapper;

/**
 * Wraps a plain view as a refresh header (RefreshComponentWrapper hands the callbacks on to it when
 * it is a refresh component itself). Only takes a content view, so layout XML cannot inflate it.
 */
@SuppressLint("ViewConstructor")
public final class ViewHostSecondary extends RefreshComponentWrapper implements RefreshHeader {

    public ViewHostSecondary(View contentView) {
        super(contentView);
    }
}
