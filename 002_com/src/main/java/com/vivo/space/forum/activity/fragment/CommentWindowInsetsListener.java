/*
 * Window insets listener that hands each insets update, together with the comment fragment and its
 * frame container, to the keyboard insets helper. It then returns the same insets object it
 * received rather than a consumed copy, so the insets are not marked consumed here.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class CommentWindowInsetsListener implements OnApplyWindowInsetsListener {
    public final CommentBaseFragment fragment;
    public final FrameLayout container;

    public CommentWindowInsetsListener(CommentBaseFragment commentBaseFragment, FrameLayout frameLayout) {
        this.fragment = commentBaseFragment;
        this.container = frameLayout;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        BottomSheetKeyboardInsetsHost.KeyboardInsetsHelper.applyFoldableInsets(this.fragment, this.container, windowInsetsCompat);
        return windowInsetsCompat;
    }
}
