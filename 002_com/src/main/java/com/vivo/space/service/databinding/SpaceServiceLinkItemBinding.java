/*
 * Wraps an already inflated link item view instead of inflating one. bind checks that iv_link,
 * layout_link and tv_link_title exist under the given root, then stores them along with the root.
 * The root is stored twice, as rootLayout and as the public container field, because it is
 * obtained by cast rather than found by id. A missing child raises a NullPointerException naming
 * its resource.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceServiceLinkItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final SpaceImageView ivLink;

    @NonNull
    public final SpaceLinearLayout layoutLink;

    /**
     * Refers to the same object as the root and is public, since this binding has no
     * getRootLayout.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SpaceTextView tvLinkTitle;

    private SpaceServiceLinkItemBinding(@NonNull LinearLayout rootView, @NonNull SpaceImageView ivLink,
                                        @NonNull SpaceLinearLayout layoutLink, @NonNull LinearLayout container,
                                        @NonNull SpaceTextView tvLinkTitle) {
        this.rootLayout = rootView;
        this.ivLink = ivLink;
        this.layoutLink = layoutLink;
        this.container = container;
        this.tvLinkTitle = tvLinkTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpaceServiceLinkItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_link;
            SpaceImageView ivLink = ViewBindings.findChildViewById(rootView, id);
            if (ivLink == null) {
                break missingId;
            }

            id = R.id.layout_link;
            SpaceLinearLayout layoutLink = ViewBindings.findChildViewById(rootView, id);
            if (layoutLink == null) {
                break missingId;
            }

            // findChildViewById skips the root itself, so the root is taken by cast. A root that
            // is not a LinearLayout throws ClassCastException here, before tv_link_title is
            // checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tv_link_title;
            SpaceTextView tvLinkTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLinkTitle == null) {
                break missingId;
            }

            // rootView and container are the same view, so rootLayout == container holds for every
            // binding built here.
            return new SpaceServiceLinkItemBinding((LinearLayout) rootView, ivLink, layoutLink, container,
                    tvLinkTitle);
        }
        // Example: if tv_link_title is missing, id is still R.id.tv_link_title and its resource
        // name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
