/*
 * Lets the video share fragment update its smart input view from window insets, passing both
 * captured objects with every insets dispatch.
 */
package com.vivo.space.forum.share.fragment;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.vivo.space.component.widget.input.SmartInputView;

public final class ShareVideoInsetsListener implements OnApplyWindowInsetsListener {

    public final SmartInputView inputView;

    public final ShareVideoFragment fragment;

    public ShareVideoInsetsListener(SmartInputView smartInputView, ShareVideoFragment shareVideoFragment) {
        this.inputView = smartInputView;
        this.fragment = shareVideoFragment;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ShareVideoFragment.updateInputInsets(this.inputView, this.fragment, windowInsetsCompat);
        // The insets are returned as received after the update, not consumed here.
        return windowInsetsCompat;
    }
}
