package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.R;

/**
 * Binds the new-topic-list layout: a ConstraintLayout root holding one required frame, kept as the
 * topic container. inflate throws a NullPointerException naming the id if the frame is missing.
 */
public final class SpaceForumActivityForumNewTopicListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout topicContainer;

    private SpaceForumActivityForumNewTopicListBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout topicContainer) {
        this.rootLayout = rootLayout;
        this.topicContainer = topicContainer;
    }

    @NonNull
    public static SpaceForumActivityForumNewTopicListBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.space_forum_activity_forum_new_topic_list, null, false);
        // The root is cast before the child lookup. A root of the wrong type fails here with
        // ClassCastException, before any missing-view check.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        int id = R.id.topic_container;
        FrameLayout topicContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        // The only required child. A single null check replaces the nested chain used for bindings
        // with several views.
        if (topicContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new SpaceForumActivityForumNewTopicListBinding(rootLayout, topicContainer);
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
