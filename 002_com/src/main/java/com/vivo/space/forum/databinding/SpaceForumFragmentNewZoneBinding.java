/*
 * Inflates the new-zone fragment layout and exposes its load view, recycler view, refresh layout,
 * divider, right-side icon and text, right layout, and a ConstraintLayout Group used for sorting.
 * inflate checks nine child IDs in order inside a labeled block. The first missing one breaks out
 * to a throw that names it. One checked view, zone_list_left_text, must exist for inflation to
 * succeed but is not stored. Field names differ from the IDs they come from, so match them by the
 * assignments in inflate rather than by name.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

public final class SpaceForumFragmentNewZoneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SmartLoadView loadView;

    @NonNull
    public final HeaderAndFooterRecyclerView recyclerView;

    @NonNull
    public final SpaceVSmartRefreshLayout refreshLayout;

    @NonNull
    public final SpaceVDivider divider;

    /**
     * Filled from zone_list_right_icon.
     */
    @NonNull
    public final SpaceSymImageView icon;

    /**
     * Despite its name, this holds the zone_list_right_text view, not a title ID.
     */
    @NonNull
    public final SpaceTextView titleText;

    /**
     * Filled from zone_right_layout.
     */
    @NonNull
    public final LinearLayout rightLayout;

    /**
     * A ConstraintLayout Group from zone_sort_group. It is a helper that acts on the views it
     * references, rather than a container holding them.
     */
    @NonNull
    public final Group sortGroup;

    private SpaceForumFragmentNewZoneBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull SmartLoadView loadView,
                                             @NonNull HeaderAndFooterRecyclerView recyclerView,
                                             @NonNull SpaceVSmartRefreshLayout refreshLayout,
                                             @NonNull SpaceVDivider divider,
                                             @NonNull SpaceSymImageView icon,
                                             @NonNull SpaceTextView titleText,
                                             @NonNull LinearLayout rightLayout,
                                             @NonNull Group sortGroup) {
        this.rootView = rootView;
        this.loadView = loadView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.divider = divider;
        this.icon = icon;
        this.titleText = titleText;
        this.rightLayout = rightLayout;
        this.sortGroup = sortGroup;
    }

    /**
     * root only supplies layout params because the inflate call below passes attachToRoot false,
     * so the caller attaches the returned root.
     */
    @NonNull
    public static SpaceForumFragmentNewZoneBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root) {
        View view = inflater.inflate(R.layout.space_forum_fragment_new_zone, root, false);
        // Reset before every lookup so the exception message names the child that was actually
        // missing.
        int id;
        missingId:
        {
            id = R.id.load_view;
            SmartLoadView loadView = (SmartLoadView) ViewBindings.findChildViewById(view, id);
            if (loadView == null) {
                break missingId;
            }

            // The mainrv ID is exposed as recyclerView.
            id = R.id.mainrv;
            HeaderAndFooterRecyclerView recyclerView = (HeaderAndFooterRecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.new_zone_refreshLayout;
            SpaceVSmartRefreshLayout refreshLayout = (SpaceVSmartRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.zone_divider;
            SpaceVDivider divider = (SpaceVDivider) ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            // The left-hand list text must be present, or inflate throws, yet it is not passed to
            // the constructor.
            id = R.id.zone_list_left_text;
            SpaceTextView listLeftText = (SpaceTextView) ViewBindings.findChildViewById(view, id);
            if (listLeftText == null) {
                break missingId;
            }

            id = R.id.zone_list_right_icon;
            SpaceSymImageView icon = (SpaceSymImageView) ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.zone_list_right_text;
            // The right-hand text is the view stored in titleText.
            SpaceTextView titleText = (SpaceTextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.zone_right_layout;
            LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.zone_sort_group;
            Group sortGroup = (Group) ViewBindings.findChildViewById(view, id);
            if (sortGroup == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The cast assumes the layout's top
            // element is a ConstraintLayout.
            return new SpaceForumFragmentNewZoneBinding((ConstraintLayout) view, loadView, recyclerView, refreshLayout, divider, icon, titleText, rightLayout, sortGroup);
        }
        // For example, if zone_sort_group is the only missing child, the eight earlier checks pass
        // and id equals R.id.zone_sort_group here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
