/*
 * Binds one collected-information list item. inflate loads the item layout and requires
 * collected_item_layout and divider to be present, then keeps only the root. The binding exposes
 * no child fields, so callers reach the children through getRoot or their own lookups.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVListContent;

public final class SpaceServiceInformationCollectedItemLayoutBinding implements ViewBinding {
    @NonNull
    private final SpaceRelativeLayout rootLayout;

    /**
     * Takes only the root; the children validated in inflate are not stored.
     */
    private SpaceServiceInformationCollectedItemLayoutBinding(@NonNull SpaceRelativeLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    public final SpaceRelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpaceServiceInformationCollectedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_* attributes are ignored and the view is
        // left unattached.
        View rootView = inflater.inflate(R.layout.space_service_information_collected_item_layout, null, false);
        int id;
        missingId:
        {
            id = R.id.collected_item_layout;
            SpaceVListContent collectedItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (collectedItemLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            SpaceVDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Reached only when both lookups succeed. The cast assumes the layout root is a
            // SpaceRelativeLayout.
            return new SpaceServiceInformationCollectedItemLayoutBinding((SpaceRelativeLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
