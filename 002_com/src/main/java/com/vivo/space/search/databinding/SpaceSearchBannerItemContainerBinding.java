/*
 * Wraps the banner item container layout, whose root is a ConstraintLayout. bind looks up the
 * title, description, image, divider and spacer children once and holds them as final fields. It
 * checks each required child in a fixed order and, at the first one that is absent, throws a
 * NullPointerException naming that id's resource. After a successful bind, getRoot returns the
 * view that was passed to bind.
 */
package com.vivo.space.search.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.search.R;

public final class SpaceSearchBannerItemContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ComCompleteTextView bannerDescView;
    @NonNull
    public final ImageView bannerImageView;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ComCompleteTextView bannerTitleView;
    @NonNull
    public final SpaceVDivider divider;
    @NonNull
    public final View spaceView;

    private SpaceSearchBannerItemContainerBinding(@NonNull ConstraintLayout rootView, @NonNull ComCompleteTextView bannerDes, @NonNull ImageView bannerImageView, @NonNull ConstraintLayout layout, @NonNull ComCompleteTextView bannerTitleView, @NonNull SpaceVDivider line, @NonNull View space) {
        this.rootLayout = rootView;
        this.bannerDescView = bannerDes;
        this.bannerImageView = bannerImageView;
        this.containerLayout = layout;
        this.bannerTitleView = bannerTitleView;
        this.divider = line;
        this.spaceView = space;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * viewId is reassigned before each lookup, so when the nested checks fall through it still
     * holds the id that failed. For example, if the description and image are present but
     * banner_title_view is absent, the message names banner_title_view's resource.
     */
    @NonNull
    public static SpaceSearchBannerItemContainerBinding bind(@NonNull View view) {
        int viewId = R.id.banner_desc_view;
        ComCompleteTextView bannerDes = ViewBindings.findChildViewById(view, viewId);
        if (bannerDes != null) {
            viewId = R.id.banner_image_view;
            ImageView bannerImageView = ViewBindings.findChildViewById(view, viewId);
            if (bannerImageView != null) {
                // The passed view itself must be a ConstraintLayout. Any other type throws a
                // ClassCastException here, after the first two lookups have already succeeded.
                ConstraintLayout containerLayout = (ConstraintLayout) view;
                viewId = R.id.banner_title_view;
                ComCompleteTextView bannerTitle = ViewBindings.findChildViewById(view, viewId);
                if (bannerTitle != null) {
                    viewId = R.id.line;
                    SpaceVDivider line = ViewBindings.findChildViewById(view, viewId);
                    if (line != null) {
                        viewId = R.id.space;
                        View space = ViewBindings.findChildViewById(view, viewId);
                        if (space != null) {
                            return new SpaceSearchBannerItemContainerBinding((ConstraintLayout) view, bannerDes, bannerImageView, containerLayout, bannerTitle, line, space);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
