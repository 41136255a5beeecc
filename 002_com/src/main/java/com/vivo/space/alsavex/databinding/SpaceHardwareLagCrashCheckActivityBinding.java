/*
 * Builds the view binding for the lag and crash check screen by inflating its layout and resolving
 * the recycler, title bar and status bar holder by ID. Only the static inflate factory creates
 * instances; it fails fast with the name of the first child it cannot find, so a returned binding
 * always has non-null fields.
 */
package com.vivo.space.alsavex.databinding;

import com.vivo.space.alsavex.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceHardwareLagCrashCheckActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SpaceVToolbar toolbar;

    private SpaceHardwareLagCrashCheckActivityBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView recycler, @NonNull SpaceVToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @NonNull
    public static SpaceHardwareLagCrashCheckActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated without a parent, so layout params from its root element are not
        // applied until the caller attaches it.
        View rootView = inflater.inflate(R.layout.space_hardware_lag_crash_check_activity, null, false);
        int id;
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler != null) {
                id = R.id.simple_title_bar;
                SpaceVToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = R.id.status_bar_holder;
                    VStatusBar statusBarHolder = ViewBindings.findChildViewById(rootView, id);
                    if (statusBarHolder != null) {
                        // The cast assumes the layout's root element is a ConstraintLayout; any
                        // other root type would throw ClassCastException here.
                        return new SpaceHardwareLagCrashCheckActivityBinding(
                                (ConstraintLayout) rootView, recycler, toolbar);
                    }
                }
            }
        }
        // id holds whichever lookup failed, e.g. R.id.status_bar_holder when only that view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
