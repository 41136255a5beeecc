/*
 * Inflates the secondary list fragment layout and gathers its required child views into one
 * immutable holder. inflate() creates the view tree without a parent, then looks up eight
 * descendants in a fixed order. The first one that is absent stops the chain, and its id is
 * reported in a NullPointerException. Seven of the found views are kept as final fields next to
 * the root, while the scroll_layout view only has to exist. Callers reach the tree through
 * getRoot() or getRootLayout(), which return the same ConstraintLayout.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.utils.CustomNestedScrollView;
import com.vivo.space.forum.view.CustomHFRecyclerview;
import com.vivo.space.forum.view.DisInterceptNestedScrollView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;

/**
 * Views are found once, at inflation, so callers use these fields instead of repeating lookups;
 * the private constructor is the only place any field is set.
 */
public final class SpaceForumFragmentSecondaryListLayoutBinding implements ViewBinding {

    /**
     * Root of the inflated tree; it is private and exposed only through getRootLayout() and
     * getRoot().
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout flowLayout;

    @NonNull
    public final SmartLoadView loadView;

    @NonNull
    public final CustomHFRecyclerview recyclerView;

    @NonNull
    public final CustomNestedScrollView scrollLoadLayout;

    @NonNull
    public final SpaceVSmartRefreshLayout refreshLayout;

    @NonNull
    public final SpaceVDivider sortLine;

    @NonNull
    public final HorizontalScrollView tagScrollLayout;

    /**
     * Private so that instances come only from inflate(), after every required view has been found
     * non-null.
     */
    private SpaceForumFragmentSecondaryListLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout flowLayout, @NonNull SmartLoadView loadView, @NonNull CustomHFRecyclerview recyclerView, @NonNull CustomNestedScrollView scrollLoadLayout, @NonNull SpaceVSmartRefreshLayout refreshLayout, @NonNull SpaceVDivider sortLine, @NonNull HorizontalScrollView tagScrollLayout) {
        this.rootLayout = rootView;
        this.flowLayout = flowLayout;
        this.loadView = loadView;
        this.recyclerView = recyclerView;
        this.scrollLoadLayout = scrollLoadLayout;
        this.refreshLayout = refreshLayout;
        this.sortLine = sortLine;
        this.tagScrollLayout = tagScrollLayout;
    }

    @NonNull
    public static SpaceForumFragmentSecondaryListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with false leaves the returned root detached, so the caller must
        // add getRoot() to a container itself.
        View rootView = inflater.inflate(R.layout.space_forum_fragment_secondary_list_layout, null, false);
        // id always holds the id of the lookup in progress, so when a check fails the throw below
        // names exactly that view; each later step overwrites it just before its own lookup.
        int id = R.id.flow_layout;
        LinearLayout flowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (flowLayout != null) {
            id = R.id.load_view;
            SmartLoadView loadView = (SmartLoadView) ViewBindings.findChildViewById(rootView, id);
            if (loadView != null) {
                id = R.id.rv;
                CustomHFRecyclerview recyclerView = (CustomHFRecyclerview) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.scroll_layout;
                    // scroll_layout must be present for inflate() to succeed, but the found view
                    // is not stored in a field.
                    DisInterceptNestedScrollView scrollLayout = (DisInterceptNestedScrollView) ViewBindings.findChildViewById(rootView, id);
                    if (scrollLayout != null) {
                        id = R.id.scroll_load_layout;
                        CustomNestedScrollView scrollLoadLayout = (CustomNestedScrollView) ViewBindings.findChildViewById(rootView, id);
                        if (scrollLoadLayout != null) {
                            id = R.id.secondary_list_refreshLayout;
                            SpaceVSmartRefreshLayout refreshLayout = (SpaceVSmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                            if (refreshLayout != null) {
                                id = R.id.sort_line;
                                SpaceVDivider sortLine = (SpaceVDivider) ViewBindings.findChildViewById(rootView, id);
                                if (sortLine != null) {
                                    id = R.id.tag_scroll_layout;
                                    HorizontalScrollView tagScrollLayout = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
                                    if (tagScrollLayout != null) {
                                        // The root is cast to ConstraintLayout here; a layout
                                        // whose root had another type would throw
                                        // ClassCastException rather than the NullPointerException
                                        // below.
                                        return new SpaceForumFragmentSecondaryListLayoutBinding((ConstraintLayout) rootView, flowLayout, loadView, recyclerView, scrollLoadLayout, refreshLayout, sortLine, tagScrollLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if rv is absent, id was set to
        // R.id.rv just before that lookup, so the message ends with the resource name of rv.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
