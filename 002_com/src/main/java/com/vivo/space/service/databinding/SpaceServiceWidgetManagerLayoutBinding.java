/*
 * Inflates the widget manager screen layout with no parent and binds its toolbar and list. The
 * title bar, status bar and list are looked up in that order. The first one missing ends inflate
 * with a NullPointerException naming its resource. On success the root view is cast to
 * SpaceConstraintLayout and returned by both getRootLayout and getRoot.
 */
package com.vivo.space.service.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.service.R;

public final class SpaceServiceWidgetManagerLayoutBinding implements ViewBinding {
    @NonNull
    private final SpaceConstraintLayout rootLayout;
    @NonNull
    public final SpaceVToolbar toolbar;
    @NonNull
    public final SpaceRecyclerView listView;

    private SpaceServiceWidgetManagerLayoutBinding(@NonNull SpaceConstraintLayout rootLayout,
                                                   @NonNull SpaceVToolbar toolbar,
                                                   @NonNull SpaceRecyclerView listView) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.listView = listView;
    }

    @NonNull
    public static SpaceServiceWidgetManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters here, so whatever later hosts it
        // must supply them.
        View rootView = inflater.inflate(R.layout.space_service_widget_manager_layout, null, false);
        int id = R.id.simple_title_bar;
        SpaceVToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.status_bar;
            // The status bar is required as well: if it is absent, id holds status_bar and the
            // exception names it.
            VStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar != null) {
                id = R.id.widget_manager_listview;
                SpaceRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
                if (listView != null) {
                    // The cast throws ClassCastException if the inflated root is not a
                    // SpaceConstraintLayout.
                    return new SpaceServiceWidgetManagerLayoutBinding((SpaceConstraintLayout) rootView,
                            toolbar,
                            listView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public SpaceConstraintLayout getRootLayout(){return rootLayout;}

    @Override
    @NonNull
    public View getRoot() {return rootLayout;}
}
