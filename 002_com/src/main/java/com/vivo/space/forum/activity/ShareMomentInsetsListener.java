/*
 * The two stored objects change meaning with the interface that is called. As a real-name result
 * callback they are the post detail activity and a like bean used to load comments. As an insets
 * listener they are the share moment fragment and its input view.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.forum.share.fragment.ShareMomentFragment;

import app.realname.RealNameVerifier;

public final class ShareMomentInsetsListener implements RealNameVerifier.ResultCallback, OnApplyWindowInsetsListener {
    public final Object fragment;
    public final Object inputView;

    public ShareMomentInsetsListener(Object obj, Object obj2) {
        this.fragment = obj;
        this.inputView = obj2;
    }

    @Override
    public void onResult(int code) {
        // The result code is not passed on; any result leads to the same comment load.
        ForumPostDetailListActivity.loadComments((ForumPostDetailListActivity) this.fragment, (DoLikeBean) this.inputView);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ((ShareMomentFragment) this.fragment).onImeInsetsChanged((SmartInputView) this.inputView, windowInsetsCompat);
        // The insets are returned unchanged, so this listener does not consume them.
        return windowInsetsCompat;
    }
}
