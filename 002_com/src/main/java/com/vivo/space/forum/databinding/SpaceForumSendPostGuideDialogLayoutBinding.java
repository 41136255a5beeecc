/*
 * Inflates the send-post guide dialog layout and binds only its root LinearLayout. inflate still
 * requires a child with id guide_layout and throws naming that id if it is absent, but it does not
 * keep the child it finds.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class SpaceForumSendPostGuideDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private SpaceForumSendPostGuideDialogLayoutBinding(
            @NonNull LinearLayout rootView
    ) {
        this.rootView = rootView;
    }

    @NonNull
    public final LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceForumSendPostGuideDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        View rootView = inflater.inflate(R.layout.space_forum_send_post_guide_dialog_layout, null, false);
        // This lookup only checks that the view is present; the result is discarded once it is
        // non-null.
        int i = R.id.guide_layout;
        LinearLayout guideLayout = ViewBindings.findChildViewById(rootView, i);
        if (guideLayout != null) {
            // The root is cast to LinearLayout, so any other root type throws ClassCastException.
            return new SpaceForumSendPostGuideDialogLayoutBinding((LinearLayout) rootView);
        }
        // Reached only if guide_layout is not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
