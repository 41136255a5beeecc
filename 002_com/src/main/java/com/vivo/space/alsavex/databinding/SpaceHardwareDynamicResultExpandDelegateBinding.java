/*
 * Binds an expand item layout, whose root is a SpaceRelativeLayout, to its icon and text views.
 * bind searches for expand_iv and then expand_tv, throws on the first one missing, and only then
 * casts the root and builds the instance.
 */
package com.vivo.space.alsavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.alsavex.R;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceHardwareDynamicResultExpandDelegateBinding implements ViewBinding{

    @NonNull
    private final SpaceRelativeLayout rootLayout;

    @NonNull
    public final SpaceImageView expandIcon;

    @NonNull
    public final SpaceTextView expandText;

    private SpaceHardwareDynamicResultExpandDelegateBinding(
            @NonNull SpaceRelativeLayout rootLayout,
            @NonNull SpaceImageView expandIcon,
            @NonNull SpaceTextView expandText) {
        this.rootLayout = rootLayout;
        this.expandIcon = expandIcon;
        this.expandText = expandText;
    }

    @NonNull
    public static SpaceHardwareDynamicResultExpandDelegateBinding bind(@NonNull View rootView) {
        // The icon is checked before the text, so when both are absent the message names
        // expand_iv.
        int id=R.id.expand_iv;
        SpaceImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if(imageView == null){
            String missingId=rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.expand_tv;
        SpaceTextView textView = ViewBindings.findChildViewById(rootView, id);
        if(textView == null){
            String missingId=rootView.getResources().getResourceName(id);
            throw  new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the layout's root element is not a SpaceRelativeLayout,
        // even though both children were found.
        return new SpaceHardwareDynamicResultExpandDelegateBinding((SpaceRelativeLayout) rootView,
                imageView, textView);
    }
    /**
     * Returns the cast root passed to bind, which is the only route to that private field.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
