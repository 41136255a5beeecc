/*
 * Holds the two children of a list row, an icon and a name, for a RelativeLayout root that the
 * caller has already inflated. bind checks both children in order and throws naming the first one
 * that is absent. Otherwise it builds the binding, and getRoot and getRootView then return that
 * same root.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class SpaceForumOperationListItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;

    private SpaceForumOperationListItemBinding(@NonNull RelativeLayout rootView,
                                               @NonNull ImageView icon, @NonNull TextView name) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
    }

    /**
     * Same object as getRoot, typed as RelativeLayout so callers can use RelativeLayout methods
     * without a cast.
     */
    @NonNull
    public final RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * The root must be a RelativeLayout. The cast happens only after both lookups pass, so a
     * missing icon or name is reported before any ClassCastException from a wrongly typed root.
     */
    @NonNull
    public static SpaceForumOperationListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            return new SpaceForumOperationListItemBinding((RelativeLayout) rootView, icon, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
