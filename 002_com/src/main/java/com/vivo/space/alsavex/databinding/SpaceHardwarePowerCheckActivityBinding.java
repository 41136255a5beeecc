/*
 * Inflates the power-check screen layout and keeps typed references to its divider, recycler and
 * toolbar, along with the ConstraintLayout root. The private constructor runs only from inflate,
 * after every required child has been found, so each public field is set once and is non-null for
 * as long as the binding lives.
 */
package com.vivo.space.alsavex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceHardwarePowerCheckActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divide;

    @NonNull
    public final HeaderAndFooterRecyclerView secondDetectRecycler;

    @NonNull
    public final SpaceVToolbar simpleTitleBar;

    private SpaceHardwarePowerCheckActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divide, @NonNull HeaderAndFooterRecyclerView secondDetectRecycler,
            @NonNull SpaceVToolbar simpleTitleBar) {
        this.rootView = rootView;
        this.divide = divide;
        this.secondDetectRecycler = secondDetectRecycler;
        this.simpleTitleBar = simpleTitleBar;
    }

    /**
     * Returns the same root object as getRoot, but typed as ConstraintLayout so callers need no
     * cast.
     */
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
    public static SpaceHardwarePowerCheckActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attachToRoot is false, so the root is not attached anywhere and
        // its layout_ attributes have no parent to resolve against; the caller must add the
        // returned root to the window itself.
        View rootView = inflater.inflate(R.layout.space_hardware_power_check_activity, null, false);
        // Leaves the block at the first missing view; id then holds that view's resource id.
        int id;
        missingId: {
            id = R.id.divide;
            View divide = ViewBindings.findChildViewById(rootView, id);
            if (divide == null) {
                break missingId;
            }

            id = R.id.second_detect_recycler;
            HeaderAndFooterRecyclerView secondDetectRecycler = ViewBindings.findChildViewById(rootView, id);
            if (secondDetectRecycler == null) {
                break missingId;
            }

            id = R.id.simple_title_bar;
            SpaceVToolbar simpleTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (simpleTitleBar == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout; any other root type
            // throws ClassCastException here instead of the missing-view error below.
            return new SpaceHardwarePowerCheckActivityBinding((ConstraintLayout) rootView, divide,
                    secondDetectRecycler, simpleTitleBar);
        }
        // getResourceName turns the failing integer id into its full resource name, so a missing
        // divider gives a message ending in id/divide rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
