/*
 * Forwards two callbacks to one stored target: activation casts it to ClassifyFragment and shows
 * that fragment's content, and a window-insets change casts it to View, requests a fresh layout
 * and returns the insets unchanged.
 */
package com.vivo.space.shop.classify;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import shop.activation.ShopActivationHelper;

public final class ClassifyFragmentAction implements ShopActivationHelper.OnActivationListener, OnApplyWindowInsetsListener {

    public final Object target;

    public ClassifyFragmentAction(Object target) {
        this.target = target;
    }

    @Override
    public void onActivated() {
        ClassifyFragment.showContent((ClassifyFragment) target);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ((View) target).requestLayout();
        return insets;
    }
}
