/*
 * Binds a horizontal person-card row, whose root is a ConstraintLayout, to typed references for
 * its child views. bind looks up five required children in a fixed order and stops with a
 * NullPointerException naming the first absent ID. When all five are found, it builds the binding
 * through the private constructor. The root view is cast once and stored twice, as rootLayout and
 * as contentLayout, so both fields point at the same object.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.view.OutlineRadiusImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceLiveOfficialListPersonHorizontalItemBinding implements ViewBinding {
    @NonNull
    public final RadiusImageView avatarImage;
    @NonNull
    public final OutlineRadiusImageView coverImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FaceTextView descText;
    @NonNull
    public final SpaceTextView nameText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final FaceTextView titleText;

    /**
     * Receives the root twice, as constraintLayout and constraintLayout2; bind passes the same
     * instance for both.
     */
    private SpaceLiveOfficialListPersonHorizontalItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull SpaceTextView spaceTextView, @NonNull RadiusImageView radiusImageView, @NonNull OutlineRadiusImageView outlineRadiusImageView, @NonNull ConstraintLayout constraintLayout2, @NonNull FaceTextView faceTextView, @NonNull FaceTextView faceTextView2) {
        this.rootLayout = constraintLayout;
        this.nameText = spaceTextView;
        this.avatarImage = radiusImageView;
        this.coverImage = outlineRadiusImageView;
        this.contentLayout = constraintLayout2;
        this.descText = faceTextView;
        this.titleText = faceTextView2;
    }

    @NonNull
    public static SpaceLiveOfficialListPersonHorizontalItemBinding bind(@NonNull View view) {
        // Tracks the ID of the lookup in progress so the failure message can name the missing
        // child.
        int i = 2131296579;
        SpaceTextView spaceTextView = (SpaceTextView) ViewBindings.findChildViewById(view, 2131296579);
        if (spaceTextView != null) {
            i = 2131296614;
            RadiusImageView radiusImageView = (RadiusImageView) ViewBindings.findChildViewById(view, 2131296614);
            if (radiusImageView != null) {
                i = 2131296621;
                OutlineRadiusImageView outlineRadiusImageView = (OutlineRadiusImageView) ViewBindings.findChildViewById(view, 2131296621);
                if (outlineRadiusImageView != null) {
                    // The root is cast here, between lookups, and contentLayout has no lookup of
                    // its own; this cast root fills that field in the constructor call.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = 2131300459;
                    FaceTextView faceTextView = (FaceTextView) ViewBindings.findChildViewById(view, 2131300459);
                    if (faceTextView != null) {
                        i = R.id.title;
                        FaceTextView faceTextView2 = (FaceTextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (faceTextView2 != null) {
                            // All five children resolved; constraintLayout appears twice in the
                            // argument list, filling both the root and contentLayout.
                            return new SpaceLiveOfficialListPersonHorizontalItemBinding(constraintLayout, spaceTextView, radiusImageView, outlineRadiusImageView, constraintLayout, faceTextView, faceTextView2);
                        }
                    }
                }
            }
        }
        // Reached from whichever check failed first, with i naming that ID; later IDs were never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Typed accessor for the root, the same object getRoot returns.
     */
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
