/*
 * Binds the live lucky-draw free-order card layout. inflate builds the view tree for a
 * LuckyDrawFreeOrderCardView and adds it to that parent. It then finds the image and the two text
 * children by ID and wraps them, with the root, in a binding. Callers reach the root through
 * getRoot and the children through the public fields. If the layout lacks any of the three IDs,
 * inflate throws instead of returning a binding.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.live.view.LuckyDrawFreeOrderCardView;

public final class SpaceLiveLuckyDrawFreeOrderCardBinding implements ViewBinding {
    @NonNull
    private final SpaceConstraintLayout rootLayout;
    @NonNull
    public final SpaceImageView image;
    @NonNull
    public final SpaceTextView titleText;
    @NonNull
    public final SpaceTextView subtitleText;

    private SpaceLiveLuckyDrawFreeOrderCardBinding(@NonNull SpaceConstraintLayout root,
            @NonNull SpaceImageView image,
            @NonNull SpaceTextView titleText,
            @NonNull SpaceTextView subtitleText) {
        this.rootLayout = root;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpaceLiveLuckyDrawFreeOrderCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable LuckyDrawFreeOrderCardView parent) {
        // Passing the parent with attachToRoot false lets the parent supply layout parameters,
        // while the attach itself is left to the explicit addView below.
        View root = inflater.inflate(R.layout.space_live_lucky_draw_free_order_card, parent,
                false);
        // Holds the ID of the lookup in progress, so after a failed lookup it names the first
        // child that was not found.
        int id;
        missingId: {
            parent.addView(root);
            id = R.id.image;
            SpaceImageView image = ViewBindings.findChildViewById(root, id);
            if (image != null) {
                id = R.id.title_text;
                SpaceTextView titleText = ViewBindings.findChildViewById(root, id);
                if (titleText != null) {
                    id = R.id.subtitle_text;
                    SpaceTextView subtitleText = ViewBindings.findChildViewById(root, id);
                    if (subtitleText != null) {
                        // The cast requires the layout's top element to be a
                        // SpaceConstraintLayout.
                        return new SpaceLiveLuckyDrawFreeOrderCardBinding(
                                (SpaceConstraintLayout) root, image, titleText, subtitleText);
                    }
                }
            }
            // Reached only when a lookup came back null; leaving the block skips the return and
            // falls through to the exception.
            break missingId;
        }
        // For example, with image present but title_text absent, id still holds R.id.title_text,
        // so the message ends with that ID's resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
