/*
 * Binds an already-inflated ConstraintLayout row to typed references for its eight child views, so
 * a caller can fill the row without repeated lookups. The static bind method searches the given
 * view's descendants for each required ID in a fixed order and casts each hit to its widget type.
 * It then passes all of them to the private constructor, which stores them in final fields. The
 * first ID that is not found ends the search with a NullPointerException naming that resource.
 * getRootLayout and getRoot both return the view that was passed to bind.
 */
package com.vivo.space.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class SpaceLiveOfficialListCommentItemBinding implements ViewBinding {
    @NonNull
    public final RadiusImageView avatarImage;
    @NonNull
    public final RadiusImageView coverImage;
    @NonNull
    public final FaceTextView contentText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final SpaceView dividerView;
    @NonNull
    public final FaceTextView nameText;
    @NonNull
    public final SpaceTextView timeText;
    @NonNull
    public final SpaceTextView titleText;

    /**
     * Parameter order follows the lookup order in bind, not the field declaration order, so these
     * assignments alone decide which found view each public field exposes.
     */
    private SpaceLiveOfficialListCommentItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RadiusImageView radiusImageView, @NonNull RadiusImageView radiusImageView2, @NonNull FaceTextView faceTextView, @NonNull ImageView imageView, @NonNull SpaceView spaceView, @NonNull FaceTextView faceTextView2, @NonNull SpaceTextView spaceTextView, @NonNull SpaceTextView spaceTextView2) {
        this.rootLayout = constraintLayout;
        this.avatarImage = radiusImageView;
        this.coverImage = radiusImageView2;
        this.contentText = faceTextView;
        this.iconImage = imageView;
        this.dividerView = spaceView;
        this.nameText = faceTextView2;
        this.timeText = spaceTextView;
        this.titleText = spaceTextView2;
    }

    @NonNull
    public static SpaceLiveOfficialListCommentItemBinding bind(@NonNull View view) {
        // i is reassigned before every lookup, so when the throw at the end is reached it holds
        // the ID whose search just came back null.
        int i = 2131296614;
        RadiusImageView radiusImageView = (RadiusImageView) ViewBindings.findChildViewById(view, 2131296614);
        if (radiusImageView != null) {
            i = 2131296621;
            RadiusImageView radiusImageView2 = (RadiusImageView) ViewBindings.findChildViewById(view, 2131296621);
            if (radiusImageView2 != null) {
                i = 2131297125;
                FaceTextView faceTextView = (FaceTextView) ViewBindings.findChildViewById(view, 2131297125);
                if (faceTextView != null) {
                    i = 2131297639;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131297639);
                    if (imageView != null) {
                        i = 2131298589;
                        SpaceView spaceView = (SpaceView) ViewBindings.findChildViewById(view, 2131298589);
                        if (spaceView != null) {
                            i = 2131299681;
                            FaceTextView faceTextView2 = (FaceTextView) ViewBindings.findChildViewById(view, 2131299681);
                            if (faceTextView2 != null) {
                                i = 2131300459;
                                SpaceTextView spaceTextView = (SpaceTextView) ViewBindings.findChildViewById(view, 2131300459);
                                if (spaceTextView != null) {
                                    // The title ID comes from the R class imported from
                                    // androidx.media, not from an app-local constant.
                                    i = R.id.title;
                                    SpaceTextView spaceTextView2 = (SpaceTextView) ViewBindings.findChildViewById(view, R.id.title);
                                    if (spaceTextView2 != null) {
                                        // Reached only when all eight lookups succeeded; the view
                                        // passed in is cast to ConstraintLayout and becomes the
                                        // root, so a root of any other type fails here with
                                        // ClassCastException.
                                        return new SpaceLiveOfficialListCommentItemBinding((ConstraintLayout) view, radiusImageView, radiusImageView2, faceTextView, imageView, spaceView, faceTextView2, spaceTextView, spaceTextView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the remembered ID into its full resource name for the message; for
        // example, if the second RadiusImageView lookup fails, i holds that ID and nothing after
        // it was searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Typed accessor for the same object getRoot returns, for callers that need ConstraintLayout
     * methods without a cast.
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
