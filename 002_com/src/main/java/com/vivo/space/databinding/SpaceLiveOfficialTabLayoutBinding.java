/*
 * Inflates the tab layout resource, attaches it to the supplied LiveOfficialTabLayout, and wraps
 * the result with a typed reference to its SpaceVTabLayout child. inflate runs that whole sequence
 * and throws a NullPointerException naming the tab ID if the child is absent.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;
import com.vivo.space.live.view.LiveOfficialTabLayout;

public final class SpaceLiveOfficialTabLayoutBinding implements ViewBinding {
    @NonNull
    private final SpaceLinearLayout rootLayout;
    @NonNull
    public final SpaceVTabLayout tabLayout;

    private SpaceLiveOfficialTabLayoutBinding(@NonNull SpaceLinearLayout spaceLinearLayout, @NonNull SpaceVTabLayout spaceVTabLayout) {
        this.rootLayout = spaceLinearLayout;
        this.tabLayout = spaceVTabLayout;
    }

    @NonNull
    public static SpaceLiveOfficialTabLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable LiveOfficialTabLayout liveOfficialTabLayout) {
        // attachToRoot is false, so inflate returns the inflated root itself rather than the
        // parent, while the parent still supplies its layout params.
        View inflate = layoutInflater.inflate(R.layout.space_live_official_tab_layout, liveOfficialTabLayout, false);
        // The view is added to the parent by hand, before the child lookup, so it stays attached
        // even if the lookup then throws.
        liveOfficialTabLayout.addView(inflate);
        SpaceVTabLayout spaceVTabLayout = (SpaceVTabLayout) ViewBindings.findChildViewById(inflate, R.id.live_tab_layout);
        if (spaceVTabLayout != null) {
            // The inflated root must be a SpaceLinearLayout for this cast to succeed.
            return new SpaceLiveOfficialTabLayoutBinding((SpaceLinearLayout) inflate, spaceVTabLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.live_tab_layout)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
