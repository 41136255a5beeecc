package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

/**
 * Binds the mine-zone detail layout, which holds a loading view, a header/footer recycler list and
 * a toolbar. inflate inflates it detached and checks four required children in order: load view,
 * list, title bar, status bar. It throws naming the first one absent. The status bar is checked
 * but not kept, and the root is cast to ConstraintLayout.
 */
public final class SpaceForumActivityForumMineZoneDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Declared before recyclerView, although the constructor takes the recycler first.
     */
    @NonNull
    public final SmartLoadView loadView;
    @NonNull
    public final HeaderAndFooterRecyclerView recyclerView;
    @NonNull
    public final SpaceVToolbar simpleTitleBar;

    /**
     * The parameter order (recycler, then load view) differs from the field order. A caller
     * passing them in field order would put each view in the wrong field and fail to compile only
     * because the types differ.
     */
    private SpaceForumActivityForumMineZoneDetailBinding(@NonNull ConstraintLayout rootLayout, @NonNull HeaderAndFooterRecyclerView recyclerView, @NonNull SmartLoadView loadView, @NonNull SpaceVToolbar simpleTitleBar) {
        this.rootLayout = rootLayout;
        this.loadView = loadView;
        this.recyclerView = recyclerView;
        this.simpleTitleBar = simpleTitleBar;
    }

    @NonNull
    public static SpaceForumActivityForumMineZoneDetailBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.space_forum_activity_forum_mine_zone_detail, null, false);
        int id = R.id.load_view;
        SmartLoadView loadView = (SmartLoadView) ViewBindings.findChildViewById(rootView, id);
        if (loadView != null) {
            // The list is bound from the short id R.id.rv.
            id = R.id.rv;
            HeaderAndFooterRecyclerView recyclerView = (HeaderAndFooterRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.simple_title_bar;
                SpaceVToolbar titleBar = (SpaceVToolbar) ViewBindings.findChildViewById(rootView, id);
                if (titleBar != null) {
                    id = R.id.status_bar;
                    // A missing status bar fails inflation, though the view itself is not stored.
                    VStatusBar statusBar = (VStatusBar) ViewBindings.findChildViewById(rootView, id);
                    if (statusBar != null) {
                        // The arguments follow the constructor's recycler-first order, not the
                        // order of the lookups.
                        return new SpaceForumActivityForumMineZoneDetailBinding((ConstraintLayout) rootView, recyclerView, loadView, titleBar);
                    }
                }
            }
        }
        // The message reports the id still held in id at the point the chain broke.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
