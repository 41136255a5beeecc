/*
 * Binds a share-item row rooted at a SpaceRelativeLayout to its icon ImageView and
 * ComCompleteTextView label. bind checks the icon first and then the label, and throws a
 * NullPointerException that names whichever ID was missing.
 */
package com.vivo.space.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;

public final class SpaceLiveShareLandScapeItemBinding implements ViewBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    private final SpaceRelativeLayout rootLayout;
    @NonNull
    public final ComCompleteTextView textView;

    private SpaceLiveShareLandScapeItemBinding(@NonNull SpaceRelativeLayout spaceRelativeLayout, @NonNull ImageView imageView, @NonNull ComCompleteTextView comCompleteTextView) {
        this.rootLayout = spaceRelativeLayout;
        this.iconImage = imageView;
        this.textView = comCompleteTextView;
    }

    @NonNull
    public static SpaceLiveShareLandScapeItemBinding bind(@NonNull View view) {
        // Starts with the icon ID so a missing icon is reported; i changes only if the later label
        // lookup fails.
        int i = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (imageView != null) {
            // The root is cast before the label lookup, so a view that is not a
            // SpaceRelativeLayout fails with ClassCastException even when the label is also
            // missing.
            SpaceRelativeLayout spaceRelativeLayout = (SpaceRelativeLayout) view;
            ComCompleteTextView comCompleteTextView = (ComCompleteTextView) ViewBindings.findChildViewById(view, 2131298874);
            if (comCompleteTextView != null) {
                return new SpaceLiveShareLandScapeItemBinding(spaceRelativeLayout, imageView, comCompleteTextView);
            }
            // Set after the failed lookup, because the label search was passed its ID directly.
            i = 2131298874;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Typed accessor for the SpaceRelativeLayout root, the same object getRoot returns.
     */
    @NonNull
    public final SpaceRelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
