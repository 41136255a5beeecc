/*
 * Binds an inflated ConstraintLayout panel to typed references for its image, text, button and
 * nested layout children. bind walks a fixed chain of eleven ID lookups, each nested inside the
 * previous success, and builds the binding only when every one returns a view. One lookup only
 * checks that its view is present: the view must exist, but no field keeps it. Any missing view
 * ends the chain with a NullPointerException naming that ID. getRoot returns the passed-in view
 * cast to ConstraintLayout.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

public final class SpaceLiveOfflineDrainageBinding implements ViewBinding {
    @NonNull
    public final RadiusImageView avatarImage;
    @NonNull
    public final RadiusImageView badgeImage;
    @NonNull
    public final SpaceVButton closeImage;
    @NonNull
    public final RadiusImageView coverImage;
    @NonNull
    public final SpaceTextView titleText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RadiusImageView logoBadgeImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RadiusImageView logoImage;
    @NonNull
    public final SpaceTextView nameText;
    @NonNull
    public final RadiusImageView trailingImage;

    /**
     * Field names do not follow lookup IDs one to one: the view found by the avatar ID goes into
     * coverImage, and the one found by the back_icon ID goes into avatarImage. Editing an
     * assignment here changes which view callers reach through each field.
     */
    private SpaceLiveOfflineDrainageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RadiusImageView radiusImageView, @NonNull RadiusImageView radiusImageView2, @NonNull SpaceTextView spaceTextView, @NonNull RadiusImageView radiusImageView3, @NonNull RadiusImageView radiusImageView4, @NonNull ConstraintLayout constraintLayout2, @NonNull RadiusImageView radiusImageView5, @NonNull SpaceTextView spaceTextView2, @NonNull SpaceVButton spaceVButton, @NonNull RadiusImageView radiusImageView6) {
        this.rootLayout = constraintLayout;
        this.coverImage = radiusImageView;
        this.avatarImage = radiusImageView2;
        this.titleText = spaceTextView;
        this.badgeImage = radiusImageView3;
        this.logoBadgeImage = radiusImageView4;
        this.contentLayout = constraintLayout2;
        this.logoImage = radiusImageView5;
        this.nameText = spaceTextView2;
        this.closeImage = spaceVButton;
        this.trailingImage = radiusImageView6;
    }

    @NonNull
    public static SpaceLiveOfflineDrainageBinding bind(@NonNull View view) {
        // i is set before each lookup, so the exception at the end reports the last ID tried.
        int i = R.id.avatar;
        RadiusImageView radiusImageView = (RadiusImageView) ViewBindings.findChildViewById(view, R.id.avatar);
        if (radiusImageView != null) {
            i = R.id.back_icon;
            RadiusImageView radiusImageView2 = (RadiusImageView) ViewBindings.findChildViewById(view, R.id.back_icon);
            if (radiusImageView2 != null) {
                i = 2131297185;
                SpaceTextView spaceTextView = (SpaceTextView) ViewBindings.findChildViewById(view, 2131297185);
                if (spaceTextView != null) {
                    i = R.id.cover;
                    RadiusImageView radiusImageView3 = (RadiusImageView) ViewBindings.findChildViewById(view, R.id.cover);
                    if (radiusImageView3 != null) {
                        i = 2131297352;
                        RadiusImageView radiusImageView4 = (RadiusImageView) ViewBindings.findChildViewById(view, 2131297352);
                        if (radiusImageView4 != null) {
                            i = 2131297355;
                            // This SpaceTextView is checked only for presence and then dropped, so
                            // the layout must contain it for bind to succeed even though no field
                            // exposes it.
                            if (((SpaceTextView) ViewBindings.findChildViewById(view, 2131297355)) != null) {
                                i = 2131297359;
                                // This nested ConstraintLayout becomes contentLayout, a separate
                                // object from the root.
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131297359);
                                if (constraintLayout != null) {
                                    i = 2131297363;
                                    RadiusImageView radiusImageView5 = (RadiusImageView) ViewBindings.findChildViewById(view, 2131297363);
                                    if (radiusImageView5 != null) {
                                        i = 2131297564;
                                        SpaceTextView spaceTextView2 = (SpaceTextView) ViewBindings.findChildViewById(view, 2131297564);
                                        if (spaceTextView2 != null) {
                                            i = 2131299823;
                                            // The button found here is stored as closeImage.
                                            SpaceVButton spaceVButton = (SpaceVButton) ViewBindings.findChildViewById(view, 2131299823);
                                            if (spaceVButton != null) {
                                                i = 2131301112;
                                                RadiusImageView radiusImageView6 = (RadiusImageView) ViewBindings.findChildViewById(view, 2131301112);
                                                if (radiusImageView6 != null) {
                                                    // Reached only after all eleven checks pass; ten
                                                    // found views plus the cast root go to the
                                                    // constructor.
                                                    return new SpaceLiveOfflineDrainageBinding((ConstraintLayout) view, radiusImageView, radiusImageView2, spaceTextView, radiusImageView3, radiusImageView4, constraintLayout, radiusImageView5, spaceTextView2, spaceVButton, radiusImageView6);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first ID in the chain that was not found; the IDs after it were never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
