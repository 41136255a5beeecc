/*
 * Binds the live shopping bag search list layout, inflating it into a given parent and adding it
 * there. inflate looks up fifteen children by id in a fixed order and builds the binding from the
 * views it finds. On the first missing child it throws a NullPointerException carrying that view's
 * resource name. getRoot and getRootLayout both return the ConstraintLayout root.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceEditText;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class VivospaceLiveShoppingBagSearchListLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final SpaceTextView titleTextView;

    /**
     * Holds the view found under R.id.search_box.
     */
    @NonNull
    public final SpaceTextView subtitleTextView;

    /**
     * Holds the view found under R.id.search_container, which is a different view from the one
     * under R.id.search_layout.
     */
    @NonNull
    public final SpaceRelativeLayout searchLayout;

    @NonNull
    public final SpaceEditText searchEditText;

    @NonNull
    public final SpaceTextView cancelTextView;

    @NonNull
    public final SpaceTextView confirmTextView;

    @NonNull
    public final SpaceView dividerView;

    @NonNull
    public final SpaceRelativeLayout listHeaderLayout;

    @NonNull
    public final HeaderAndFooterRecyclerView recyclerView;

    @NonNull
    public final LinearLayout emptyLinearLayout;

    @NonNull
    public final ImageView backImageView;

    /**
     * Called only from inflate, which passes eleven child views plus the root in the field order
     * declared above.
     */
    private VivospaceLiveShoppingBagSearchListLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull SpaceTextView titleTextView,
            @NonNull SpaceTextView subtitleTextView,
            @NonNull SpaceRelativeLayout searchLayout,
            @NonNull SpaceEditText searchEditText,
            @NonNull SpaceTextView cancelTextView,
            @NonNull SpaceTextView confirmTextView,
            @NonNull SpaceView dividerView,
            @NonNull SpaceRelativeLayout listHeaderLayout,
            @NonNull HeaderAndFooterRecyclerView recyclerView,
            @NonNull LinearLayout emptyLinearLayout,
            @NonNull ImageView backImageView) {
        this.rootLayout = rootLayout;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.searchLayout = searchLayout;
        this.searchEditText = searchEditText;
        this.cancelTextView = cancelTextView;
        this.confirmTextView = confirmTextView;
        this.dividerView = dividerView;
        this.listHeaderLayout = listHeaderLayout;
        this.recyclerView = recyclerView;
        this.emptyLinearLayout = emptyLinearLayout;
        this.backImageView = backImageView;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VivospaceLiveShoppingBagSearchListLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {

        // Inflating against parent without attaching lets LayoutInflater build LayoutParams from
        // parent's type before the explicit addView below.
        View root = inflater.inflate(R.layout.vivospace_live_shopping_bag_search_list_layout, parent, false);
        // The root joins parent's children before any lookup, so when a lookup fails, the thrown
        // exception leaves it attached.
        parent.addView(root);

        int id;
        // Each null lookup records its id and breaks out of this block; the return inside runs
        // only when all fifteen lookups succeed.
        missingId: {
            SpaceTextView titleTextView = ViewBindings.findChildViewById(root, R.id.bag_search_title_view);
            if (titleTextView == null) {
                id = R.id.bag_search_title_view;
                break missingId;
            }

            SpaceTextView subtitleTextView = ViewBindings.findChildViewById(root, R.id.search_box);
            if (subtitleTextView == null) {
                id = R.id.search_box;
                break missingId;
            }

            SpaceRelativeLayout searchLayout = ViewBindings.findChildViewById(root, R.id.search_container);
            if (searchLayout == null) {
                id = R.id.search_container;
                break missingId;
            }

            // Numeric and named ids are checked in the same way; a missing 2131299913 is reported
            // before any later view is searched.
            ImageView searchIconView = ViewBindings.findChildViewById(root, 2131299913);
            if (searchIconView == null) {
                id = 2131299913;
                break missingId;
            }

            SpaceRelativeLayout searchContainer = ViewBindings.findChildViewById(root, 2131299916);
            if (searchContainer == null) {
                id = 2131299916;
                break missingId;
            }

            // findChildViewById is generic, so the cast to SpaceEditText happens at this
            // assignment; a view of another class under R.id.search_input fails here with
            // ClassCastException.
            SpaceEditText searchEditText = ViewBindings.findChildViewById(root, R.id.search_input);
            if (searchEditText == null) {
                id = R.id.search_input;
                break missingId;
            }

            SpaceTextView cancelTextView = ViewBindings.findChildViewById(root, 2131299919);
            if (cancelTextView == null) {
                id = 2131299919;
                break missingId;
            }

            SpaceTextView confirmTextView = ViewBindings.findChildViewById(root, 2131299920);
            if (confirmTextView == null) {
                id = 2131299920;
                break missingId;
            }

            SpaceRelativeLayout actionLayout = ViewBindings.findChildViewById(root, R.id.search_layout);
            if (actionLayout == null) {
                id = R.id.search_layout;
                break missingId;
            }

            SpaceView dividerView = ViewBindings.findChildViewById(root, R.id.bag_search_divider_view);
            if (dividerView == null) {
                id = R.id.bag_search_divider_view;
                break missingId;
            }

            ImageView listIconView = ViewBindings.findChildViewById(root, 2131299924);
            if (listIconView == null) {
                id = 2131299924;
                break missingId;
            }

            // The view under 2131299925 becomes listHeaderLayout.
            SpaceRelativeLayout listHeaderLayout = ViewBindings.findChildViewById(root, 2131299925);
            if (listHeaderLayout == null) {
                id = 2131299925;
                break missingId;
            }

            HeaderAndFooterRecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.bag_search_recycler_view);
            if (recyclerView == null) {
                id = R.id.bag_search_recycler_view;
                break missingId;
            }

            LinearLayout emptyLinearLayout = ViewBindings.findChildViewById(root, R.id.bag_search_empty_layout);
            if (emptyLinearLayout == null) {
                id = R.id.bag_search_empty_layout;
                break missingId;
            }

            // This is the last lookup; its success is what allows the constructor call below.
            ImageView backImageView = ViewBindings.findChildViewById(root, 2131299943);
            if (backImageView == null) {
                id = 2131299943;
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout. The argument
            // order must match the constructor's parameters, because several share a type and a
            // swap would still compile.
            return new VivospaceLiveShoppingBagSearchListLayoutBinding((ConstraintLayout) root,
                    titleTextView, subtitleTextView, searchLayout, searchEditText, cancelTextView,
                    confirmTextView, dividerView, listHeaderLayout, recyclerView,
                    emptyLinearLayout, backImageView);
        }
        // Reached only through a break. For example, if only bag_search_empty_layout is absent,
        // the thirteen lookups before it pass and the message ends with that id's resource name in
        // package:type/entry form.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
