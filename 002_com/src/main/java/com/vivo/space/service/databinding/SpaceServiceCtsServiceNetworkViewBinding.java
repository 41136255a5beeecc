/*
 * Wraps an already inflated card view tree whose root must be a ConstraintLayout, so callers reach
 * its child views through typed final fields instead of repeated lookups. The static bind method
 * looks up each required child by resource id in a fixed order and stops at the first one that is
 * absent. If every lookup succeeds, the found views go to the private constructor. getRoot and
 * getRootLayout both return the same root object, typed as View for the ViewBinding contract and
 * as ConstraintLayout for callers. No state is shared between instances; each bind call repeats
 * every lookup against the given tree.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceVectorImageView;

/**
 * Holds one reference per bound child plus the root, all final and set once, so a binding
 * describes the tree as it was at bind time; a view later removed from that tree is still
 * referenced here.
 */
public final class SpaceServiceCtsServiceNetworkViewBinding implements ViewBinding {
    /**
     * The same object passed to bind, cast to ConstraintLayout; it is reachable only through
     * getRoot and getRootLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SpaceTextView enterStoreTv;

    /**
     * Flow is a ConstraintLayout helper that lays out the views it references rather than holding
     * children itself, so it is only useful while rootView stays its ConstraintLayout parent.
     */
    @NonNull
    public final Flow flowLayout;

    @NonNull
    public final SpaceVDivider nearbyStoreMoreLayoutDivider;

    /**
     * Found by R.id.recycler_view; this class only hands the view out, so adapter and layout
     * manager setup is left to whoever holds the binding.
     */
    @NonNull
    public final SpaceRecyclerView recyclerView;

    @NonNull
    public final SpaceTextView restDesc;

    @NonNull
    public final SpaceTextView siteType;

    @NonNull
    public final SpaceTextView storeAddressDesTv;

    @NonNull
    public final SpaceTextView storeCall;

    @NonNull
    public final SpaceSymImageView storeCallArrow;

    @NonNull
    public final SpaceConstraintLayout storeCallClickHotArea;

    @NonNull
    public final SpaceVectorImageView storeCallIcon;

    @NonNull
    public final SpaceVDivider storeCallVerticalLine;

    @NonNull
    public final SpaceTextView storeDelayTime;

    @NonNull
    public final SpaceImageView storeImg;

    @NonNull
    public final SpaceVDivider storeItemLine;

    @NonNull
    public final SpaceConstraintLayout storeLayout;

    @NonNull
    public final SpaceTextView storeMap;

    @NonNull
    public final SpaceSymImageView storeMapArrow;

    @NonNull
    public final SpaceConstraintLayout storeMapClickHotArea;

    @NonNull
    public final SpaceVectorImageView storeMapIcon;

    @NonNull
    public final SpaceTextView storeNameTv;

    @NonNull
    public final SpaceRelativeLayout storeRestLayout;

    @NonNull
    public final ConstraintLayout storeTagLayout;

    @NonNull
    public final SpaceTextView storeTime;

    @NonNull
    public final SpaceVectorImageView storeTimeIcon;

    @NonNull
    public final SpaceConstraintLayout storeTimeLayout;

    /**
     * Private so that bind is the only way to build an instance, which means every field has
     * passed a null check before it is stored.
     */
    private SpaceServiceCtsServiceNetworkViewBinding(@NonNull ConstraintLayout rootView, @NonNull SpaceTextView enterStoreTv, @NonNull Flow flowLayout, @NonNull SpaceVDivider nearbyStoreMoreLayoutDivider, @NonNull SpaceRecyclerView recyclerView, @NonNull SpaceTextView restDesc, @NonNull SpaceTextView siteType, @NonNull SpaceTextView storeAddressDesTv, @NonNull SpaceTextView storeCall, @NonNull SpaceSymImageView storeCallArrow, @NonNull SpaceConstraintLayout storeCallClickHotArea, @NonNull SpaceVectorImageView storeCallIcon, @NonNull SpaceVDivider storeCallVerticalLine, @NonNull SpaceTextView storeDelayTime, @NonNull SpaceImageView storeImg, @NonNull SpaceVDivider storeItemLine, @NonNull SpaceConstraintLayout storeLayout, @NonNull SpaceTextView storeMap, @NonNull SpaceSymImageView storeMapArrow, @NonNull SpaceConstraintLayout storeMapClickHotArea, @NonNull SpaceVectorImageView storeMapIcon, @NonNull SpaceTextView storeNameTv, @NonNull SpaceRelativeLayout storeRestLayout, @NonNull ConstraintLayout storeTagLayout, @NonNull SpaceTextView storeTime, @NonNull SpaceVectorImageView storeTimeIcon, @NonNull SpaceConstraintLayout storeTimeLayout) {
        this.rootView = rootView;
        this.enterStoreTv = enterStoreTv;
        this.flowLayout = flowLayout;
        this.nearbyStoreMoreLayoutDivider = nearbyStoreMoreLayoutDivider;
        this.recyclerView = recyclerView;
        this.restDesc = restDesc;
        this.siteType = siteType;
        this.storeAddressDesTv = storeAddressDesTv;
        this.storeCall = storeCall;
        this.storeCallArrow = storeCallArrow;
        this.storeCallClickHotArea = storeCallClickHotArea;
        this.storeCallIcon = storeCallIcon;
        this.storeCallVerticalLine = storeCallVerticalLine;
        this.storeDelayTime = storeDelayTime;
        this.storeImg = storeImg;
        this.storeItemLine = storeItemLine;
        this.storeLayout = storeLayout;
        this.storeMap = storeMap;
        this.storeMapArrow = storeMapArrow;
        this.storeMapClickHotArea = storeMapClickHotArea;
        this.storeMapIcon = storeMapIcon;
        this.storeNameTv = storeNameTv;
        this.storeRestLayout = storeRestLayout;
        this.storeTagLayout = storeTagLayout;
        this.storeTime = storeTime;
        this.storeTimeIcon = storeTimeIcon;
        this.storeTimeLayout = storeTimeLayout;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers can use
     * layout-specific methods without a cast.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout. ViewBindings.findChildViewById searches the descendants
     * of the root rather than the root itself, so the root's own id is never matched. Returns a
     * fully populated binding or throws; it never returns null.
     */
    @NonNull
    public static SpaceServiceCtsServiceNetworkViewBinding bind(@NonNull View rootView) {
        // Always holds the id of the most recent lookup, so after a break the failure path knows
        // which view was missing.
        int id;
        // Each null check breaks out of this labelled block and skips the return, landing on the
        // exception below. Reaching the end of the block is impossible because it always returns
        // first.
        missingId: {
            id = R.id.enter_store_tv;
            SpaceTextView enterStoreTv = ViewBindings.findChildViewById(rootView, id);
            if (enterStoreTv == null) {
                break missingId;
            }

            id = R.id.flow_layout;
            Flow flowLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            id = R.id.nearby_store_more_layout_divider;
            SpaceVDivider nearbyStoreMoreLayoutDivider = ViewBindings.findChildViewById(rootView, id);
            if (nearbyStoreMoreLayoutDivider == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            SpaceRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rest_desc;
            SpaceTextView restDesc = ViewBindings.findChildViewById(rootView, id);
            if (restDesc == null) {
                break missingId;
            }

            // The cast comes after the first five lookups, so a root of another type only fails
            // here, with ClassCastException instead of the NullPointerException below, once those
            // five views have been found.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            id = R.id.site_type;
            SpaceTextView siteType = ViewBindings.findChildViewById(rootView, id);
            if (siteType == null) {
                break missingId;
            }

            id = R.id.store_address_des_tv;
            SpaceTextView storeAddressDesTv = ViewBindings.findChildViewById(rootView, id);
            if (storeAddressDesTv == null) {
                break missingId;
            }

            id = R.id.store_call;
            SpaceTextView storeCall = ViewBindings.findChildViewById(rootView, id);
            if (storeCall == null) {
                break missingId;
            }

            id = R.id.store_call_arrow;
            SpaceSymImageView storeCallArrow = ViewBindings.findChildViewById(rootView, id);
            if (storeCallArrow == null) {
                break missingId;
            }

            id = R.id.store_call_click_hot_area;
            SpaceConstraintLayout storeCallClickHotArea = ViewBindings.findChildViewById(rootView, id);
            if (storeCallClickHotArea == null) {
                break missingId;
            }

            id = R.id.store_call_icon;
            SpaceVectorImageView storeCallIcon = ViewBindings.findChildViewById(rootView, id);
            if (storeCallIcon == null) {
                break missingId;
            }

            id = R.id.store_call_vertical_line;
            SpaceVDivider storeCallVerticalLine = ViewBindings.findChildViewById(rootView, id);
            if (storeCallVerticalLine == null) {
                break missingId;
            }

            id = R.id.store_delay_time;
            SpaceTextView storeDelayTime = ViewBindings.findChildViewById(rootView, id);
            if (storeDelayTime == null) {
                break missingId;
            }

            id = R.id.store_img;
            SpaceImageView storeImg = ViewBindings.findChildViewById(rootView, id);
            if (storeImg == null) {
                break missingId;
            }

            id = R.id.store_item_line;
            SpaceVDivider storeItemLine = ViewBindings.findChildViewById(rootView, id);
            if (storeItemLine == null) {
                break missingId;
            }

            id = R.id.store_layout;
            SpaceConstraintLayout storeLayout = ViewBindings.findChildViewById(rootView, id);
            if (storeLayout == null) {
                break missingId;
            }

            id = R.id.store_map;
            SpaceTextView storeMap = ViewBindings.findChildViewById(rootView, id);
            if (storeMap == null) {
                break missingId;
            }

            id = R.id.store_map_arrow;
            SpaceSymImageView storeMapArrow = ViewBindings.findChildViewById(rootView, id);
            if (storeMapArrow == null) {
                break missingId;
            }

            id = R.id.store_map_click_hot_area;
            SpaceConstraintLayout storeMapClickHotArea = ViewBindings.findChildViewById(rootView, id);
            if (storeMapClickHotArea == null) {
                break missingId;
            }

            id = R.id.store_map_icon;
            SpaceVectorImageView storeMapIcon = ViewBindings.findChildViewById(rootView, id);
            if (storeMapIcon == null) {
                break missingId;
            }

            id = R.id.store_name_tv;
            SpaceTextView storeNameTv = ViewBindings.findChildViewById(rootView, id);
            if (storeNameTv == null) {
                break missingId;
            }

            id = R.id.store_rest_icon;
            SpaceImageView storeRestIcon = ViewBindings.findChildViewById(rootView, id);
            if (storeRestIcon == null) {
                break missingId;
            }

            id = R.id.store_rest_layout;
            SpaceRelativeLayout storeRestLayout = ViewBindings.findChildViewById(rootView, id);
            if (storeRestLayout == null) {
                break missingId;
            }

            id = R.id.store_tag_layout;
            ConstraintLayout storeTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (storeTagLayout == null) {
                break missingId;
            }

            id = R.id.store_time;
            SpaceTextView storeTime = ViewBindings.findChildViewById(rootView, id);
            if (storeTime == null) {
                break missingId;
            }

            id = R.id.store_time_icon;
            SpaceVectorImageView storeTimeIcon = ViewBindings.findChildViewById(rootView, id);
            if (storeTimeIcon == null) {
                break missingId;
            }

            id = R.id.store_time_layout;
            SpaceConstraintLayout storeTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (storeTimeLayout == null) {
                break missingId;
            }

            // Arguments must stay in the same order as the constructor parameters; several share a
            // type, such as the SpaceTextView fields, so a swap would still compile but bind the
            // wrong views.
            return new SpaceServiceCtsServiceNetworkViewBinding(rootView_, enterStoreTv, flowLayout, nearbyStoreMoreLayoutDivider, recyclerView, restDesc, siteType, storeAddressDesTv, storeCall, storeCallArrow, storeCallClickHotArea, storeCallIcon, storeCallVerticalLine, storeDelayTime, storeImg, storeItemLine, storeLayout, storeMap, storeMapArrow, storeMapClickHotArea, storeMapIcon, storeNameTv, storeRestLayout, storeTagLayout, storeTime, storeTimeIcon, storeTimeLayout);
        }
        // For example, if store_call is the first absent view, id is R.id.store_call and the
        // message ends with a name of the form package:id/store_call. getResourceName throws
        // Resources.NotFoundException if id is not a valid resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never get a partly bound object with some fields left null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
