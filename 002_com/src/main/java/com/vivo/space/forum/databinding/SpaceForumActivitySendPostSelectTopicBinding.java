/*
 * A view binding that holds a ConstraintLayout root and its required FrameLayout topic_container.
 * The inflate method builds the layout without a parent, looks up the child, and fails fast if it
 * is missing.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.R;

public final class SpaceForumActivitySendPostSelectTopicBinding
        implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout topicContainer;

    private SpaceForumActivitySendPostSelectTopicBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout topicContainer) {
        this.rootView = rootView;
        this.topicContainer = topicContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceForumActivitySendPostSelectTopicBinding inflate(
            @NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and without attaching, so the caller decides where
        // the root goes.
        View root = inflater.inflate(R.layout.space_forum_activity_send_post_select_topic, null, false);
        int id = R.id.topic_container;
        FrameLayout topicContainer = ViewBindings.findChildViewById(root, id);
        // A missing required child is treated as a broken layout rather than being returned as
        // null.
        if (topicContainer == null) {
            String missingId =
                    root.getResources().getResourceName(id);
            // The message carries the full resource name of the missing ID.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root element to be a ConstraintLayout.
        return new SpaceForumActivitySendPostSelectTopicBinding((ConstraintLayout) root,
                topicContainer);
    }
}
