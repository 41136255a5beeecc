/*
 * Inflates the device-params activity layout and holds typed references to its root
 * ConstraintLayout, recycler view and tool bar. The static inflate builds each instance: it
 * inflates the layout with no parent, then looks up the required children by id in a fixed order.
 * If a child is absent, it throws with that id's resource name. getRoot and getRootLayout return
 * the same root.
 */
package com.vivo.space.branotro.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.ui.widget.BranotroHomeToolBar;

public final class SpaceBranotroDeviceParamsActivityBinding implements ViewBinding {
    /**
     * The same object as container, since both come from the inflated root view.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final HeaderAndFooterRecyclerView recyclerView;

    @NonNull
    public final BranotroHomeToolBar toolBar;

    /**
     * Private, so instances come only from inflate, and only once every required child was found.
     */
    private SpaceBranotroDeviceParamsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull HeaderAndFooterRecyclerView recyclerView, @NonNull BranotroHomeToolBar toolBar) {
        this.rootLayout = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    @NonNull
    public static SpaceBranotroDeviceParamsActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, this returns the layout's own root view, not
        // attached to any parent.
        View root = layoutInflater.inflate(R.layout.space_branotro_device_params_activity, null, false);
        ConstraintLayout container = (ConstraintLayout) root;
        // id always holds the id of the lookup in progress, so the exception below names the view
        // that failed; a missing tool bar leaves id = R.id.tool_bar.
        int id = R.id.recycler;
        HeaderAndFooterRecyclerView recyclerView = (HeaderAndFooterRecyclerView) ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {
            id = R.id.tool_bar;
            BranotroHomeToolBar toolBar = (BranotroHomeToolBar) ViewBindings.findChildViewById(root, id);
            if (toolBar != null) {
                return new SpaceBranotroDeviceParamsActivityBinding((ConstraintLayout) root, container, recyclerView, toolBar);
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
