/*
 * Binds the collected-information detail screen. inflate loads its layout with no parent, checks
 * each required child in turn, and passes the ones it keeps to the private constructor. The five
 * SpaceVListContent rows, the recycler container and the toolbar become public final fields.
 * status_bar_holder must be present but is not kept. A missing view stops the sequence at the
 * first null and is reported by resource name in a NullPointerException.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceVListContent;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceServiceInformationCollectedDetailLayoutBinding implements ViewBinding {
    @NonNull
    private final SpaceRelativeLayout rootLayout;

    @NonNull
    public final SpaceVListContent contentInfo;

    @NonNull
    public final SpaceVListContent contentPurpose;

    @NonNull
    public final SpaceVListContent contentScene;

    @NonNull
    public final SpaceVListContent contentState;

    @NonNull
    public final SpaceVListContent contentTime;

    /**
     * Typed SpaceLinearLayout here, whereas the list screen's binding types the view with the same
     * R.id.recycler as a SpaceRecyclerView.
     */
    @NonNull
    public final SpaceLinearLayout recycler;

    /**
     * Filled from the view whose id is title; no view with an id named toolbar is looked up.
     */
    @NonNull
    public final SpaceVToolbar toolbar;

    private SpaceServiceInformationCollectedDetailLayoutBinding(@NonNull SpaceRelativeLayout rootView,
                                                                @NonNull SpaceVListContent contentInfo, @NonNull SpaceVListContent contentPurpose,
                                                                @NonNull SpaceVListContent contentScene, @NonNull SpaceVListContent contentState,
                                                                @NonNull SpaceVListContent contentTime, @NonNull SpaceLinearLayout recycler,
                                                                @NonNull SpaceVToolbar toolbar) {
        this.rootLayout = rootView;
        this.contentInfo = contentInfo;
        this.contentPurpose = contentPurpose;
        this.contentScene = contentScene;
        this.contentState = contentState;
        this.contentTime = contentTime;
        this.recycler = recycler;
        this.toolbar = toolbar;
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
    public static SpaceServiceInformationCollectedDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_* attributes are not turned into LayoutParams
        // and the view is left unattached for the caller to place.
        View rootView = inflater.inflate(R.layout.space_service_information_collected_detail_layout, null, false);
        // Holds the id currently under test so the exception after the block can name it.
        int id;
        missingId:
        {
            id = R.id.content_info;
            SpaceVListContent contentInfo = ViewBindings.findChildViewById(rootView, id);
            if (contentInfo == null) {
                break missingId;
            }

            id = R.id.content_purpose;
            SpaceVListContent contentPurpose = ViewBindings.findChildViewById(rootView, id);
            if (contentPurpose == null) {
                break missingId;
            }

            id = R.id.content_scene;
            SpaceVListContent contentScene = ViewBindings.findChildViewById(rootView, id);
            if (contentScene == null) {
                break missingId;
            }

            id = R.id.content_state;
            SpaceVListContent contentState = ViewBindings.findChildViewById(rootView, id);
            if (contentState == null) {
                break missingId;
            }

            id = R.id.content_time;
            SpaceVListContent contentTime = ViewBindings.findChildViewById(rootView, id);
            if (contentTime == null) {
                break missingId;
            }

            id = R.id.recycler;
            SpaceLinearLayout recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.status_bar_holder;
            // Looked up only to require its presence; the binding keeps no reference to it.
            VStatusBar statusBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHolder == null) {
                break missingId;
            }

            id = R.id.title;
            SpaceVToolbar title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // SpaceRelativeLayout, and it runs only after every child has been found. The local
            // named title fills the toolbar parameter.
            return new SpaceServiceInformationCollectedDetailLayoutBinding((SpaceRelativeLayout) rootView,
                    contentInfo, contentPurpose, contentScene, contentState, contentTime, recycler, title);
        }
        // Example: with content_time absent, the block breaks at that check while id is
        // R.id.content_time, and that id's resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
