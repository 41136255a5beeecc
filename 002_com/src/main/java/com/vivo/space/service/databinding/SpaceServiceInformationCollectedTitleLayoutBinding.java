/*
 * Binds the collected-information section heading. inflate loads the title layout with no parent
 * and fails with a NullPointerException naming collected_title_layout if that heading view is
 * absent; otherwise it wraps the root. Only the root is kept, exposed both as a
 * SpaceRelativeLayout and as a View.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceVListHeading;

public final class SpaceServiceInformationCollectedTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final SpaceRelativeLayout rootLayout;

    private SpaceServiceInformationCollectedTitleLayoutBinding(@NonNull SpaceRelativeLayout rootView) {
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
    public static SpaceServiceInformationCollectedTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.space_service_information_collected_title_layout, null, false);
        int id;
        missingId:
        {
            id = R.id.collected_title_layout;
            // Checked for presence only; the binding does not hold it afterwards.
            SpaceVListHeading collectedTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (collectedTitleLayout == null) {
                break missingId;
            }

            // The cast assumes the layout root is a SpaceRelativeLayout.
            return new SpaceServiceInformationCollectedTitleLayoutBinding((SpaceRelativeLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
