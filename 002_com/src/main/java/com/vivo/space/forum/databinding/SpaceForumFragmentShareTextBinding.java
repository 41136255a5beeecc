/*
 * Inflates the share-text layout and collects five of its descendants plus the root into a
 * binding. inflate() checks six views in order and stops at the first missing one with a
 * NullPointerException that names it. web_layout must exist but is not kept, and both root getters
 * return the same ConstraintLayout.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.forum.layout.ForumSendPostBottomFullScreenLayout;
import com.vivo.space.forum.layout.ForumSendPostBottomLayout;
import com.vivo.space.forum.layout.ForumSendPostBottomOptionItemLayout;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

/**
 * Every field is assigned once by the private constructor, which only inflate() calls after all of
 * its lookups succeed.
 */
public final class SpaceForumFragmentShareTextBinding implements ViewBinding {

    @NonNull
    public final ForumSendPostBottomFullScreenLayout fullScreenLayout;

    @NonNull
    public final ForumSendPostBottomOptionItemLayout guideLayout;

    @NonNull
    public final SmartInputView inputView;

    @NonNull
    public final SmartLoadView loadView;

    @NonNull
    public final ForumSendPostBottomLayout textBottomLayout;

    @NonNull
    private final ConstraintLayout rootLayout;

    private SpaceForumFragmentShareTextBinding(@NonNull ConstraintLayout rootView, @NonNull ForumSendPostBottomFullScreenLayout fullScreenLayout, @NonNull ForumSendPostBottomOptionItemLayout guideLayout, @NonNull SmartInputView inputView, @NonNull SmartLoadView loadView, @NonNull ForumSendPostBottomLayout textBottomLayout) {
        this.rootLayout = rootView;
        this.fullScreenLayout = fullScreenLayout;
        this.guideLayout = guideLayout;
        this.inputView = inputView;
        this.loadView = loadView;
        this.textBottomLayout = textBottomLayout;
    }

    @NonNull
    public static SpaceForumFragmentShareTextBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent and is not attached, so the caller must add
        // getRoot() to a container.
        View rootView = inflater.inflate(R.layout.space_forum_fragment_share_text, null, false);
        // id holds the id being looked up, so the exception at the end names the first view that
        // was missing.
        int id = R.id.full_screen_layout;
        ForumSendPostBottomFullScreenLayout fullScreenLayout = (ForumSendPostBottomFullScreenLayout) ViewBindings.findChildViewById(rootView, id);
        if (fullScreenLayout != null) {
            // guide_layout is passed directly while id still holds R.id.full_screen_layout; the
            // else branch below replaces it so the message names guide_layout.
            ForumSendPostBottomOptionItemLayout guideLayout = (ForumSendPostBottomOptionItemLayout) ViewBindings.findChildViewById(rootView, R.id.guide_layout);
            if (guideLayout != null) {
                id = R.id.input_view;
                SmartInputView inputView = (SmartInputView) ViewBindings.findChildViewById(rootView, id);
                if (inputView != null) {
                    id = R.id.load_view;
                    SmartLoadView loadView = (SmartLoadView) ViewBindings.findChildViewById(rootView, id);
                    if (loadView != null) {
                        id = R.id.text_bottom_layout;
                        ForumSendPostBottomLayout textBottomLayout = (ForumSendPostBottomLayout) ViewBindings.findChildViewById(rootView, id);
                        if (textBottomLayout != null) {
                            // web_layout must be present for inflate() to succeed, but it is not
                            // passed to the constructor.
                            id = R.id.web_layout;
                            FrameLayout webLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (webLayout != null) {
                                // The root is cast to ConstraintLayout here; a root of another
                                // type throws ClassCastException instead.
                                return new SpaceForumFragmentShareTextBinding((ConstraintLayout) rootView, fullScreenLayout, guideLayout, inputView, loadView, textBottomLayout);
                            }
                        }
                    }
                }
            } else {
                // Without this assignment, a missing guide_layout would be reported under the id
                // of full_screen_layout.
                id = R.id.guide_layout;
            }
        }
        // Reached only after a null lookup. For example, if load_view is missing, id was set to
        // R.id.load_view just before that lookup, so its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
