/*
 * Binds the comment grade item layout in the same way as the goods binding. inflate inflates it
 * without attaching it and checks three children by id in order. It returns a binding that holds
 * the root as a CommentGradeItemView and keeps only gradeContainer. A null lookup ends the labeled
 * block early and throws a NullPointerException naming the missing id.
 */
package com.vivo.space.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.shop.R;
import com.vivo.space.shop.comment.view.CommentGradeItemView;

public final class VivoshopCommentGradeItemViewBinding implements ViewBinding {
    @NonNull
    private final CommentGradeItemView rootView;

    @NonNull
    public final LinearLayout gradeContainer;

    private VivoshopCommentGradeItemViewBinding(@NonNull CommentGradeItemView rootView,
            @NonNull LinearLayout gradeContainer) {
        this.rootView = rootView;
        this.gradeContainer = gradeContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public final CommentGradeItemView getItemView() {
        return rootView;
    }

    @NonNull
    public static VivoshopCommentGradeItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Not attached to parent, so the caller must add getRoot to a container itself.
        View root = inflater.inflate(R.layout.vivoshop_comment_grade_item_view, parent, false);
        int id;
        missingId: {
            id = R.id.grade_container;
            LinearLayout gradeContainer = ViewBindings.findChildViewById(root, id);
            if (gradeContainer == null) {
                break missingId;
            }

            // logistics_text and st_layout must exist for inflate to succeed, although the binding
            // keeps no reference to either.
            id = R.id.logistics_text;
            SpaceTextView logisticsText = ViewBindings.findChildViewById(root, id);
            if (logisticsText == null) {
                break missingId;
            }

            id = R.id.st_layout;
            RelativeLayout stLayout = ViewBindings.findChildViewById(root, id);
            if (stLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's top view is not a CommentGradeItemView.
            return new VivoshopCommentGradeItemViewBinding((CommentGradeItemView) root, gradeContainer);
        }
        // id still holds the failed lookup's id here; for example, if st_layout were absent, the
        // message would name that resource.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
