/*
 * Binds a person-entry ConstraintLayout that contains a plain person view, a member-entry child
 * with its own binding, and a content FrameLayout. bind finds the person view, then the
 * member_enter child, binds that child through SpaceLiveMemberEnterLayoutBinding.bind, and finally
 * looks up the content frame. A missing view raises a NullPointerException naming its ID.
 */
package com.vivo.space.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vivo.space.R;

public final class SpaceLivePersonEnterLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout contentFrame;
    /**
     * Holds a nested binding rather than a view; it wraps the member_enter child.
     */
    @NonNull
    public final SpaceLiveMemberEnterLayoutBinding memberEnter;
    @NonNull
    public final View personView;
    @NonNull
    private final ConstraintLayout rootLayout;

    private SpaceLivePersonEnterLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull SpaceLiveMemberEnterLayoutBinding spaceLiveMemberEnterLayoutBinding, @NonNull FrameLayout frameLayout) {
        this.rootLayout = constraintLayout;
        this.personView = view;
        this.memberEnter = spaceLiveMemberEnterLayoutBinding;
        this.contentFrame = frameLayout;
    }

    @NonNull
    public static SpaceLivePersonEnterLayoutBinding bind(@NonNull View view) {
        // i starts at the person view ID and changes only when the next lookup begins or fails.
        int i = R.id.person_view;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.person_view);
        if (findChildViewById != null) {
            i = R.id.member_enter;
            View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.member_enter);
            if (findChildViewById2 != null) {
                // The nested binding is built before the content frame is looked up, so anything
                // it throws comes before this method's own check for content_frame.
                SpaceLiveMemberEnterLayoutBinding bind = SpaceLiveMemberEnterLayoutBinding.bind(findChildViewById2);
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.content_frame);
                if (frameLayout != null) {
                    return new SpaceLivePersonEnterLayoutBinding((ConstraintLayout) view, findChildViewById, bind, frameLayout);
                }
                // Unlike the earlier checks, i is set to the content frame ID only after that
                // lookup fails, because the lookup was passed the ID directly.
                i = R.id.content_frame;
            }
        }
        // Reached with i holding person_view, member_enter or content_frame, whichever was missing
        // first.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
