package ui.view;

import android.annotation.SuppressLint;
import android.view.View;

import refresh.RefreshFooter;
import ui.base.ViewHostBase;

/**
 * Only takes a content view, so layout XML cannot inflate it.
 */
@SuppressLint("ViewConstructor")
public final class ViewHostPrimary extends ViewHostBase implements RefreshFooter {

    public ViewHostPrimary(View contentView) {
        super(contentView);
    }
}
