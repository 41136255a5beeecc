/*
 * Binds the space_service_new_center_activity layout, exposing its SpaceRecyclerView and
 * ServiceCenterToolBar as fields on a ConstraintLayout root. inflate creates the tree, verifies
 * three children in order, and builds the binding only if all are found; otherwise it throws
 * naming the first missing id. getRootLayout and getRoot return the same object, with
 * getRootLayout typed as ConstraintLayout.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.ReboundScrollLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.service.centerpage.ServiceCenterToolBar;

public final class SpaceServiceNewCenterActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final SpaceRecyclerView recyclerView;
    @NonNull
    public final ServiceCenterToolBar serviceCenterToolBar;

    private SpaceServiceNewCenterActivityBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull SpaceRecyclerView recyclerView,
                                                @NonNull ServiceCenterToolBar serviceCenterToolBar) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.serviceCenterToolBar = serviceCenterToolBar;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpaceServiceNewCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller must set getRoot()
        // as content or add it to a container. The root element must be a ConstraintLayout for the
        // cast in the return to succeed.
        View view = inflater.inflate(R.layout.space_service_new_center_activity, null, false);
        // rebound_scroll_layout is required. If it is absent, i still equals
        // R.id.rebound_scroll_layout and the throw names it. The constructor takes no parameter
        // for it.
        int i = R.id.rebound_scroll_layout;
        ReboundScrollLayout reboundScrollLayout = ViewBindings.findChildViewById(view, i);
        if (reboundScrollLayout != null) {
            // The field recyclerView is bound from the id R.id.recyclerview.
            i = R.id.recyclerview;
            SpaceRecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.service_center_tool_bar;
                ServiceCenterToolBar serviceCenterToolBar = ViewBindings.findChildViewById(view, i);
                if (serviceCenterToolBar != null) {
                    return new SpaceServiceNewCenterActivityBinding((ConstraintLayout) view, recyclerView, serviceCenterToolBar);
                }
            }
        }
        // Reached whenever a lookup returned null; i holds the id of the first view that was not
        // found.
        String resName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

}
