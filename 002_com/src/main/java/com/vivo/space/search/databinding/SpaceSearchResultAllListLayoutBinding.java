/*
 * Binds the all-results list layout. inflate builds it detached from any parent, checks five child
 * ids in order and keeps four of them. Three of the kept views sit under field names that differ
 * from their ids (mainrv, tv_background and tv_blank). A missing id ends the checks with a
 * NullPointerException that names it. The root must be a RelativeLayout for the final cast to
 * succeed.
 */
package com.vivo.space.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.search.R;
import com.vivo.space.search.widget.SearchOperateMaskingView;
import com.vivo.space.search.widget.SearchResultAllFragmentRecyclerView;

public final class SpaceSearchResultAllListLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SpaceVDivider allLine;

    @NonNull
    public final SearchResultAllFragmentRecyclerView mainRecyclerView;

    /**
     * Holds the view found under tv_background, not under an id matching this field's name.
     */
    @NonNull
    public final SearchOperateMaskingView backgroundMask;

    @NonNull
    public final ImageView blankView;

    private SpaceSearchResultAllListLayoutBinding(@NonNull RelativeLayout rootView, @NonNull SpaceVDivider allLine,
            @NonNull SearchResultAllFragmentRecyclerView mainRecyclerView,
            @NonNull SearchOperateMaskingView backgroundMask, @NonNull ImageView blankView) {
        this.rootView = rootView;
        this.allLine = allLine;
        this.mainRecyclerView = mainRecyclerView;
        this.backgroundMask = backgroundMask;
        this.blankView = blankView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceSearchResultAllListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent and not attached, so it keeps no parent layout
        // params until the caller adds it somewhere.
        View rootView = inflater.inflate(R.layout.space_search_result_all_list_layout, null, false);
        int id = R.id.all_line;
        SpaceVDivider allLine = ViewBindings.findChildViewById(rootView, id);
        if (allLine != null) {
            // load_view is required for inflate to succeed, but no field holds it.
            id = R.id.load_view;
            SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView != null) {
                id = R.id.mainrv;
                SearchResultAllFragmentRecyclerView mainrv = ViewBindings.findChildViewById(rootView, id);
                if (mainrv != null) {
                    id = R.id.tv_background;
                    SearchOperateMaskingView tvBackground = ViewBindings.findChildViewById(rootView, id);
                    if (tvBackground != null) {
                        id = R.id.tv_blank;
                        ImageView tvBlank = ViewBindings.findChildViewById(rootView, id);
                        if (tvBlank != null) {
                            // Maps mainrv to mainRecyclerView, tv_background to backgroundMask and
                            // tv_blank to blankView. The cast throws ClassCastException if the
                            // root is not a RelativeLayout.
                            return new SpaceSearchResultAllListLayoutBinding((RelativeLayout) rootView, allLine,
                                    mainrv, tvBackground, tvBlank);
                        }
                    }
                }
            }
        }
        // id holds the last id tried, for example R.id.tv_background when that view is absent, so
        // the message names the first missing view.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
