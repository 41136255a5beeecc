/*
 * Inflates the send-post dialog layout, whose root is a NestedScrollView, and binds the
 * LinearLayout with id container inside it. If container is missing, inflate throws a
 * NullPointerException naming that id.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class SpaceForumSendPostDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Found by id below the scrolling root, so callers can reach the inner layout directly.
     */
    @NonNull
    public final LinearLayout container;

    private SpaceForumSendPostDialogLayoutBinding(
            @NonNull NestedScrollView rootView,
            @NonNull LinearLayout container
    ) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public final NestedScrollView getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceForumSendPostDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Inflated with no parent and not attached to any view hierarchy.
        View rootView = inflater.inflate(R.layout.space_forum_send_post_dialog_layout, null, false);
        int i = R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(rootView, i);
        if (container != null) {
            // The cast throws ClassCastException if the layout's root is not a NestedScrollView.
            return new SpaceForumSendPostDialogLayoutBinding((NestedScrollView) rootView, container);
        }
        // Only container is looked up, so it is the only id this message can name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
