/*
 * Binds a person-card row rooted at a SpaceConstraintLayout to typed references for five child
 * views. bind queries the given view's descendants for each ID in a fixed sequence, casts each
 * result, and hands them to the private constructor, which keeps them in final fields. A lookup
 * that comes back null stops the sequence and raises a NullPointerException whose message carries
 * that ID's resource name. getRootLayout and getRoot return the same root.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.view.OutlineRadiusImageView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceLiveOfficialListPersonItemBinding implements ViewBinding {
    @NonNull
    public final RadiusImageView avatarImage;
    @NonNull
    public final OutlineRadiusImageView coverImage;
    @NonNull
    public final FaceTextView descText;
    @NonNull
    public final SpaceTextView nameText;
    @NonNull
    private final SpaceConstraintLayout rootLayout;
    @NonNull
    public final FaceTextView titleText;

    /**
     * Parameter order follows the lookup order in bind, not the field declaration order.
     */
    private SpaceLiveOfficialListPersonItemBinding(@NonNull SpaceConstraintLayout spaceConstraintLayout, @NonNull SpaceTextView spaceTextView, @NonNull RadiusImageView radiusImageView, @NonNull OutlineRadiusImageView outlineRadiusImageView, @NonNull FaceTextView faceTextView, @NonNull FaceTextView faceTextView2) {
        this.rootLayout = spaceConstraintLayout;
        this.nameText = spaceTextView;
        this.avatarImage = radiusImageView;
        this.coverImage = outlineRadiusImageView;
        this.descText = faceTextView;
        this.titleText = faceTextView2;
    }

    @NonNull
    public static SpaceLiveOfficialListPersonItemBinding bind(@NonNull View view) {
        // i is overwritten before every lookup, so at the throw it holds the ID that was just
        // searched and not found.
        int i = 2131296579;
        SpaceTextView spaceTextView = (SpaceTextView) ViewBindings.findChildViewById(view, 2131296579);
        if (spaceTextView != null) {
            i = 2131296614;
            RadiusImageView radiusImageView = (RadiusImageView) ViewBindings.findChildViewById(view, 2131296614);
            if (radiusImageView != null) {
                i = 2131296621;
                OutlineRadiusImageView outlineRadiusImageView = (OutlineRadiusImageView) ViewBindings.findChildViewById(view, 2131296621);
                if (outlineRadiusImageView != null) {
                    i = 2131300459;
                    FaceTextView faceTextView = (FaceTextView) ViewBindings.findChildViewById(view, 2131300459);
                    if (faceTextView != null) {
                        i = R.id.title;
                        FaceTextView faceTextView2 = (FaceTextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (faceTextView2 != null) {
                            // The view passed to bind becomes the root through this cast, so it
                            // must be a SpaceConstraintLayout or the cast fails.
                            return new SpaceLiveOfficialListPersonItemBinding((SpaceConstraintLayout) view, spaceTextView, radiusImageView, outlineRadiusImageView, faceTextView, faceTextView2);
                        }
                    }
                }
            }
        }
        // For example, if the avatar and cover lookups succeed but the next one fails, i holds
        // that third ID and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Typed accessor exposing the SpaceConstraintLayout root without a cast.
     */
    @NonNull
    public final SpaceConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
