package com.vivo.space.fenlalin.autocheck;

import android.view.View;

import com.vivo.space.widget.NewProductItemView;

/**
 * Item taps; code 8 is a new-product card showing its countdown image, whose tap opens the product.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int code;

    public ClickListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 8) {
            NewProductItemView.jumpToProduct((NewProductItemView) target);
        }
    }
}
