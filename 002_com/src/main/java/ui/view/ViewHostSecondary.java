package ui.view;

import android.annotation.SuppressLint;
import android.view.View;

import refresh.ViewHostContractSecondary;
import ui.base.ViewHostBase;

/**
 * Only takes a content view, so layout XML cannot inflate it.
 */
@SuppressLint("ViewConstructor")
public final class ViewHostSecondary extends ViewHostBase implements ViewHostContractSecondary {

    public ViewHostSecondary(View contentView) {
        super(contentView);
    }
}
