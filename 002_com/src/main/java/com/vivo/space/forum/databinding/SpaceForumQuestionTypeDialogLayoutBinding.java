/*
 * Inflates the question-type dialog layout and binds its loading view and its RecyclerView.
 * inflate looks up load_view and then question_type_recyclerView. If either is missing, it throws
 * a NullPointerException naming that id; otherwise it builds the binding with the root cast to
 * FrameLayout.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.loadingview.SmartLoadView;

public final class SpaceForumQuestionTypeDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SmartLoadView loadView;

    @NonNull
    public final RecyclerView questionTypeRecyclerView;

    private SpaceForumQuestionTypeDialogLayoutBinding(
            @NonNull FrameLayout rootView,
            @NonNull SmartLoadView loadView,
            @NonNull RecyclerView questionTypeRecyclerView
    ) {
        this.rootView = rootView;
        this.loadView = loadView;
        this.questionTypeRecyclerView = questionTypeRecyclerView;
    }

    @NonNull
    public final FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * getRootLayout and getRoot both return the same FrameLayout root that is created here.
     */
    @NonNull
    public static SpaceForumQuestionTypeDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Inflated with no parent and not attached, so the root stands alone until it is added to
        // some other view.
        View rootView = inflater.inflate(R.layout.space_forum_question_type_dialog_layout, null, false);
        int i = R.id.load_view;
        SmartLoadView loadView = ViewBindings.findChildViewById(rootView, i);
        if (loadView != null) {
            i = R.id.question_type_recyclerView;
            RecyclerView questionTypeRecyclerView = ViewBindings.findChildViewById(rootView, i);
            if(questionTypeRecyclerView != null) {
                // The cast throws ClassCastException if the layout's root is not a FrameLayout.
                return new SpaceForumQuestionTypeDialogLayoutBinding((FrameLayout) rootView, loadView, questionTypeRecyclerView);
            }
        }
        // i still holds the id of the lookup that returned null; for example, it is
        // question_type_recyclerView when only the load view was found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
