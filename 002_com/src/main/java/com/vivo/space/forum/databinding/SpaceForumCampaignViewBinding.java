/*
 * Inflates the campaign screen layout and keeps the root RelativeLayout and its title toolbar.
 * inflate casts the root first, then looks up the title bar, status bar and tab content by id in
 * that order. The first one missing ends the labeled block and raises a NullPointerException
 * naming its resource. Only the root and the title bar are passed to the private constructor.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceForumCampaignViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final SpaceVToolbar simpleTitleBar;

    private SpaceForumCampaignViewBinding(@NonNull RelativeLayout rootLayout,
        @NonNull SpaceVToolbar simpleTitleBar) {
        this.rootLayout = rootLayout;
        this.simpleTitleBar = simpleTitleBar;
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
    public static SpaceForumCampaignViewBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.space_forum_campaign_view, null, false);
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of another type throws
            // ClassCastException before any missing-view check runs.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            id = R.id.simple_title_bar;
            SpaceVToolbar simpleTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (simpleTitleBar == null) {
                break missingId;
            }

            // The status bar and tabcontent must exist too: a null from either lookup breaks to
            // the throw below.
            id = R.id.status_bar;
            VStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tabcontent;
            FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
            if (tabcontent == null) {
                break missingId;
            }

            return new SpaceForumCampaignViewBinding(rootView_, simpleTitleBar);
        }
        // At this point id is whichever of the three lookups failed first, so the message names
        // exactly one missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
