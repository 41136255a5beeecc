/*
 * Wraps a RelativeLayout root together with its single required progress bar. bind looks up the
 * bar by ID, casts the root to RelativeLayout and stores both. If the bar is absent, it throws a
 * NullPointerException naming the ID.
 */
package com.vivo.space.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;

public final class SpaceLiveVideoSwitchLoadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SpaceVProgressBar progressBar;

    private SpaceLiveVideoSwitchLoadBinding(@NonNull RelativeLayout rootView,
            @NonNull SpaceVProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    /**
     * Returns the root with its concrete RelativeLayout type, unlike getRoot, which exposes it as
     * View.
     */
    @NonNull
    public final RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceLiveVideoSwitchLoadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progress;
            SpaceVProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress != null) {
                return new SpaceLiveVideoSwitchLoadBinding((RelativeLayout) rootView, progress);
            }
        }
        // Reached only when the R.id.progress lookup returns null, since that is the sole check.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
