/*
 * Binds the collected-information list screen. inflate loads its layout without a parent and
 * requires recycler, status_bar_holder and title, keeping recycler and the title toolbar as public
 * fields. The root is held as a RelativeLayout and returned by both getRootLayout and getRoot. If
 * children are missing, the first one in lookup order is named in the thrown NullPointerException.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceServiceInformationCollectedLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final SpaceRecyclerView recycler;

    /**
     * Bound from the view whose id is title.
     */
    @NonNull
    public final SpaceVToolbar toolbar;

    private SpaceServiceInformationCollectedLayoutBinding(@NonNull RelativeLayout rootView,
                                                          @NonNull SpaceRecyclerView recycler, @NonNull SpaceVToolbar toolbar) {
        this.rootLayout = rootView;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @NonNull
    public final RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpaceServiceInformationCollectedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes do not become LayoutParams and
        // nothing is attached.
        View rootView = inflater.inflate(R.layout.space_service_information_collected_layout, null, false);
        int id;
        missingId:
        {
            id = R.id.recycler;
            SpaceRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.status_bar_holder;
            // Required but not stored, so a layout without it fails inflate even though no field
            // uses it.
            VStatusBar statusBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHolder == null) {
                break missingId;
            }

            id = R.id.title;
            SpaceVToolbar title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // title is passed as the toolbar argument, and the root cast assumes a RelativeLayout
            // root.
            return new SpaceServiceInformationCollectedLayoutBinding((RelativeLayout) rootView, recycler, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
