/*
 * Inflates the select-contact title bar and binds a cancel image, a finish button and a status
 * text. inflate requires cancel_iv, center_title, finish_bt and pick_status_tv, in that order, and
 * throws naming the first missing id. center_title must be present but is not kept. The root
 * RelativeLayout is stored twice, as rootView and as contentLayout.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

public final class SpaceForumSelectContactTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SpaceImageView cancelIv;

    @NonNull
    public final SpaceVButton finishButton;

    @NonNull
    public final SpaceTextView pickStatusText;

    /**
     * Same object as rootView; inflate casts the root twice and passes both results.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    private SpaceForumSelectContactTitleLayoutBinding(
            @NonNull RelativeLayout rootView,
            @NonNull SpaceImageView cancelIv,
            @NonNull SpaceVButton finishButton,
            @NonNull SpaceTextView pickStatusText,
            @NonNull RelativeLayout contentLayout
    ) {
        this.rootView = rootView;
        this.cancelIv = cancelIv;
        this.finishButton = finishButton;
        this.pickStatusText = pickStatusText;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceForumSelectContactTitleLayoutBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Inflated without a parent, so the root is returned unattached.
        View rootView = inflater.inflate(R.layout.space_forum_select_contact_title_layout, null, false);
        int i = R.id.cancel_iv;
        SpaceImageView cancelIv = ViewBindings.findChildViewById(rootView, i);
        if (cancelIv != null) {
            // Required for success but then dropped, because the binding has no field for the
            // centre title.
            i = R.id.center_title;
            SpaceTextView centerTitle = ViewBindings.findChildViewById(rootView, i);
            if (centerTitle != null) {
                // finish_bt is stored in finishButton and pick_status_tv in pickStatusText, so the
                // field names differ from the ids.
                i = R.id.finish_bt;
                SpaceVButton finishBt = ViewBindings.findChildViewById(rootView, i);
                if(finishBt != null) {
                    i = R.id.pick_status_tv;
                    SpaceTextView pickStatusTv = ViewBindings.findChildViewById(rootView, i);
                    if(pickStatusTv != null) {
                        // Both casts throw ClassCastException if the layout's root is not a
                        // RelativeLayout.
                        return new SpaceForumSelectContactTitleLayoutBinding((RelativeLayout) rootView, cancelIv, finishBt, pickStatusTv, (RelativeLayout) rootView);
                    }
                }
            }
        }
        // i holds the last id tried; for example, it is finish_bt when the first two lookups
        // passed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
