/*
 * Binds an already inflated member list item. bind takes an existing root view, finds its five
 * child views by id, and wraps them with the root in a binding. Unlike an inflate method, bind
 * creates no views, so the caller is responsible for inflating and attaching the layout.
 */
package com.vivo.space.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceForumMemberItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadiusImageView avatar;

    @NonNull
    public final SpaceTextView name;

    @NonNull
    public final SpaceImageView officialIcon;

    @NonNull
    public final SpaceTextView sessionBtn;

    @NonNull
    public final SpaceTextView signature;

    /**
     * Private and called only by bind once all five views are found, so no field is ever null.
     */
    private SpaceForumMemberItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadiusImageView avatar, @NonNull SpaceTextView name,
            @NonNull SpaceImageView officialIcon, @NonNull SpaceTextView sessionBtn,
            @NonNull SpaceTextView signature) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.name = name;
        this.officialIcon = officialIcon;
        this.sessionBtn = sessionBtn;
        this.signature = signature;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Every lookup must succeed. The checks run in field order, and the first null result ends the
     * chain, leaving its id in id for the error message. rootView must be a ConstraintLayout,
     * because it is cast when the binding is built.
     */
    @NonNull
    public static SpaceForumMemberItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.avatar;
            RadiusImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.name;
                SpaceTextView name = ViewBindings.findChildViewById(rootView, id);
                if (name != null) {
                    id = R.id.official_icon;
                    SpaceImageView officialIcon = ViewBindings.findChildViewById(rootView, id);
                    if (officialIcon != null) {
                        id = R.id.session_btn;
                        SpaceTextView sessionBtn = ViewBindings.findChildViewById(rootView, id);
                        if (sessionBtn != null) {
                            id = R.id.signature;
                            SpaceTextView signature = ViewBindings.findChildViewById(rootView, id);
                            if (signature != null) {
                                return new SpaceForumMemberItemViewBinding((ConstraintLayout) rootView,
                                        avatar, name, officialIcon, sessionBtn, signature);
                            }
                        }
                    }
                }
            }
        }
        // Example: with avatar and name present and official_icon missing, the message names the
        // resource of R.id.official_icon.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
