/*
 * Wraps an already-inflated item view by looking up its three required children by id and keeping
 * them as final fields beside the root. The static bind checks each id in turn. The first missing
 * view stops the lookup and raises a NullPointerException naming that id. Otherwise the root is
 * cast to SpaceConstraintLayout and all four views go to the private constructor.
 */
package com.vivo.space.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.search.R;

public final class SpaceSearchNoAnswerItemBinding implements ViewBinding {
    /**
     * The view passed to bind, kept private and reached only through getRoot.
     */
    @NonNull
    private final SpaceConstraintLayout rootLayout;

    @NonNull
    public final SpaceTextView customerContent;

    @NonNull
    public final SpaceImageView customerIcon;

    @NonNull
    public final SpaceTextView customerTitle;

    private SpaceSearchNoAnswerItemBinding(@NonNull SpaceConstraintLayout rootLayout,
            @NonNull SpaceTextView customerContent, @NonNull SpaceImageView customerIcon,
            @NonNull SpaceTextView customerTitle) {
        this.rootLayout = rootLayout;
        this.customerContent = customerContent;
        this.customerIcon = customerIcon;
        this.customerTitle = customerTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * The lookup order is content, icon, title. For example, if content is found but the icon is
     * absent, id still holds customer_icon when the block is left, so the message names
     * customer_icon and the title is never looked up.
     */
    @NonNull
    public static SpaceSearchNoAnswerItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.customer_content;
            SpaceTextView customerContent = ViewBindings.findChildViewById(rootView, id);
            if (customerContent == null) {
                break missingId;
            }

            id = R.id.customer_icon;
            SpaceImageView customerIcon = ViewBindings.findChildViewById(rootView, id);
            if (customerIcon == null) {
                break missingId;
            }

            id = R.id.customer_title;
            SpaceTextView customerTitle = ViewBindings.findChildViewById(rootView, id);
            if (customerTitle == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed, so a root of another type fails
            // with ClassCastException instead of the missing-view exception.
            SpaceConstraintLayout rootLayout = (SpaceConstraintLayout) rootView;

            return new SpaceSearchNoAnswerItemBinding(rootLayout,
                    customerContent, customerIcon, customerTitle);
        }
        // Turns the numeric id recorded at the break into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
