/*
 * Binds a title layout by finding two child text views by id under the root view and keeping the
 * root and the tips view. The static bind method is the only way to build the binding, and it
 * throws when either child view is absent.
 */
package com.vivo.space.branotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.branotro.R;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceBranotroHomeVivoCareTitleBinding implements ViewBinding {
    @NonNull
    private final SpaceConstraintLayout rootView;

    @NonNull
    public final SpaceTextView vivoCareTips;

    private SpaceBranotroHomeVivoCareTitleBinding(@NonNull SpaceConstraintLayout rootView,
            @NonNull SpaceTextView vivoCareTips) {
        this.rootView = rootView;
        this.vivoCareTips = vivoCareTips;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceBranotroHomeVivoCareTitleBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup fall through to the throw, with id still holding
        // the id of the view that was not found.
        missingId: {
            id = R.id.title;
            // The title view must be present, but the binding does not keep it.
            SpaceTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.vivo_care_tips;
                SpaceTextView vivoCareTips = ViewBindings.findChildViewById(rootView, id);
                if (vivoCareTips != null) {
                    // The cast requires the given root to be a SpaceConstraintLayout; any other
                    // view type fails with ClassCastException.
                    return new SpaceBranotroHomeVivoCareTitleBinding((SpaceConstraintLayout) rootView,
                            vivoCareTips);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
