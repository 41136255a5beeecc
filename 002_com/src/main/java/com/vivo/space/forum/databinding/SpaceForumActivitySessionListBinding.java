/*
 * Inflates the session list screen, whose root is a RelativeLayout. It checks four child ids and
 * keeps the load view, the session list and the title bar. A null lookup breaks out of the
 * labelled block, and inflate throws NullPointerException with that id's resource name. Otherwise
 * it builds the binding.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceForumActivitySessionListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SmartLoadView loadView;

    @NonNull
    public final SpaceRecyclerView sessionList;

    @NonNull
    public final SpaceVToolbar simpleTitleBar;

    /**
     * Private; only inflate calls it, after all three views have passed their null checks.
     */
    private SpaceForumActivitySessionListBinding(@NonNull RelativeLayout rootView,
            @NonNull SmartLoadView loadView, @NonNull SpaceRecyclerView sessionList,
            @NonNull SpaceVToolbar simpleTitleBar) {
        this.rootView = rootView;
        this.loadView = loadView;
        this.sessionList = sessionList;
        this.simpleTitleBar = simpleTitleBar;
    }

    @NonNull
    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceForumActivitySessionListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Detached root: there is no parent and attachToRoot is false.
        View rootView = inflater.inflate(R.layout.space_forum_activity_session_list, null, false);
        int id;
        missingId: {
            id = R.id.load_view;
            SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.session_list;
            SpaceRecyclerView sessionList = ViewBindings.findChildViewById(rootView, id);
            if (sessionList == null) {
                break missingId;
            }

            id = R.id.simple_title_bar;
            SpaceVToolbar simpleTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (simpleTitleBar == null) {
                break missingId;
            }

            // status_bar must exist, but it is not kept in a field.
            id = R.id.status_bar;
            VStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed. A wrong root type therefore
            // surfaces as ClassCastException only when no view is missing.
            return new SpaceForumActivitySessionListBinding((RelativeLayout) rootView, loadView,
                    sessionList, simpleTitleBar);
        }
        // id still holds the failed lookup's id, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
