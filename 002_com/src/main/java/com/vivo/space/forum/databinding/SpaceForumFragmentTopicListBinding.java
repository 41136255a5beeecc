/*
 * Inflates the topic-list layout and holds typed references to its pull layout, load view and
 * classify recycler view. inflate runs three lookups in a fixed order inside a labeled block, and
 * each step stores its ID in one shared local. A failed lookup breaks out to code that throws with
 * that ID's resource name. getRoot and getRootLayout return the same ConstraintLayout.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.topic.widget.ForumClassifyRecyclerView;
import com.vivo.space.forum.topic.widget.ForumTopicPullLayout;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

public final class SpaceForumFragmentTopicListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ForumClassifyRecyclerView classifyRecyclerView;
    @NonNull
    public final SmartLoadView loadView;
    @NonNull
    public final ForumTopicPullLayout pullLayout;

    private SpaceForumFragmentTopicListBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ForumTopicPullLayout pullLayout, @NonNull SmartLoadView loadView,
            @NonNull ForumClassifyRecyclerView classifyRecyclerView) {
        this.rootLayout = rootLayout;
        this.pullLayout = pullLayout;
        this.loadView = loadView;
        this.classifyRecyclerView = classifyRecyclerView;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpaceForumFragmentTopicListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Passing false means parent only supplies layout params for the root and the view is not
        // attached, so the caller adds it. A null parent is accepted.
        View root = inflater.inflate(R.layout.space_forum_fragment_topic_list, parent, false);

        int id;
        missingId:
        {
            id = R.id.pull_layout;
            // findChildViewById is generic, so a view with this ID but a different class fails
            // here with ClassCastException instead of returning null.
            ForumTopicPullLayout pullLayout = ViewBindings.findChildViewById(root, id);
            if (pullLayout == null) {
                break missingId;
            }

            id = R.id.select_topic_list_load_view;
            SmartLoadView loadView = ViewBindings.findChildViewById(root, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.select_topic_list_rv;
            ForumClassifyRecyclerView classifyRecyclerView = ViewBindings.findChildViewById(root, id);
            if (classifyRecyclerView == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order: pull layout, load view,
            // then recycler view. The root cast fails if the layout's top element is not a
            // ConstraintLayout.
            return new SpaceForumFragmentTopicListBinding((ConstraintLayout) root,
                                                          pullLayout, loadView,
                                                          classifyRecyclerView);
        }
        // This local shares its name with the block label, which Java allows because labels live
        // in their own namespace.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
