package ui.view;

import android.annotation.SuppressLint;
import android.view.View;

import refresh.RefreshFooter;
import widget.refresh.RefreshComponentWrapper;

/**
 * Wraps a plain view as a refresh footer (RefreshComponentWrapper hands the callbacks on to it when
 * it is a refresh component itself). Only takes a content view, so layout XML cannot inflate it.
 */
@SuppressLint("ViewConstructor")
public final class ViewHostPrimary extends RefreshComponentWrapper implements RefreshFooter {

    public ViewHostPrimary(View contentView) {
        super(contentView);
    }
}
