/*
 * Window insets listener that hands every insets update, together with the captured input view and
 * text fragment, to ShareTextFragment.onImeInsetsChanged. It returns the insets exactly as
 * received, without consuming any of them.
 */
package com.vivo.space.forum.share.fragment;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.vivo.space.component.widget.input.SmartInputView;

public final class ShareTextInsetsListener implements OnApplyWindowInsetsListener {
    public final SmartInputView inputView;
    public final ShareTextFragment textFragment;

    public ShareTextInsetsListener(SmartInputView smartInputView, ShareTextFragment shareTextFragment) {
        this.inputView = smartInputView;
        this.textFragment = shareTextFragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ShareTextFragment.onImeInsetsChanged(this.inputView, this.textFragment, windowInsetsCompat);
        return windowInsetsCompat;
    }
}
