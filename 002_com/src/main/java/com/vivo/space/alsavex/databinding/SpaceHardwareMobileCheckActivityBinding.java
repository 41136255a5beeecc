/*
 * Binds the mobile-check screen. inflate builds R.layout.space_hardware_mobile_check_activity and
 * requires a HeaderAndFooterRecyclerView, a status bar holder and a SpaceVToolbar by id. It
 * returns them together with the ConstraintLayout root. A missing id raises a NullPointerException
 * naming it, and getRoot and getRootLayout return the same root.
 */
package com.vivo.space.alsavex.databinding;

import com.vivo.space.alsavex.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceHardwareMobileCheckActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HeaderAndFooterRecyclerView recyclerView;

    @NonNull
    public final View statusBarHolder;

    @NonNull
    public final SpaceVToolbar titleBar;

    /**
     * The parameter order puts statusBarHolder before rootView, unlike the field order; the single
     * call in inflate passes its arguments in this same order.
     */
    private SpaceHardwareMobileCheckActivityBinding(@NonNull View statusBarHolder,
        @NonNull ConstraintLayout rootView, @NonNull HeaderAndFooterRecyclerView recyclerView,
        @NonNull SpaceVToolbar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.statusBarHolder = statusBarHolder;
        this.titleBar = titleBar;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceHardwareMobileCheckActivityBinding inflate(
        @NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent, so the caller must attach getRoot itself.
        View rootView = inflater.inflate(R.layout.space_hardware_mobile_check_activity, null, false);
        int id;
        // Lookups run recycler view, then status bar holder, then title bar. The first null exits
        // the block with id set to that view's id, and the later lookups are skipped.
        missingId: {
            id = R.id.recycler_view;
            HeaderAndFooterRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.status_bar_holder;
            View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHolder == null) {
                break missingId;
            }

            id = R.id.title_bar;
            SpaceVToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast needs the layout's top element to be a ConstraintLayout; any other type
            // throws ClassCastException after all three lookups succeed.
            return new SpaceHardwareMobileCheckActivityBinding(statusBarHolder,
                (ConstraintLayout) rootView, recyclerView, titleBar
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
