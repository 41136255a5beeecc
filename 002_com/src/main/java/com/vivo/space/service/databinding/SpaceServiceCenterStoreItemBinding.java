/*
 * Binds the views of a service-centre store item layout. bind looks up a fixed list of child views
 * by resource ID in a fixed order and returns an instance whose public final fields hold the found
 * views; getRoot hands back the root. Every lookup must succeed. The first ID with no matching
 * view stops binding, and its resource name goes into a NullPointerException. The root passed in
 * must be a SpaceLinearLayout, because bind casts it before building the binding.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLabelTextView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceVectorImageView;
import com.vivo.space.service.widget.nearbystore.NearbyStoreLocationLayout;

/**
 * Instances can only come from bind, since the constructor is private. All fields are final, so an
 * instance keeps the same view references for its whole life.
 */
public final class SpaceServiceCenterStoreItemBinding implements ViewBinding {
    /**
     * Root of the bound layout, the view handed to bind after the cast to SpaceLinearLayout. It is
     * read only through getRoot.
     */
    @NonNull
    private final SpaceLinearLayout rootView;

    /**
     * Text view under R.id.enter_store_tv. It is the first lookup in bind, so a root lacking it
     * fails before any other check.
     */
    @NonNull
    public final SpaceTextView enterStoreTv;

    /**
     * NearbyStoreLocationLayout under R.id.location_layout. It is the only bound type from the
     * service widget package, not from the shared widget library.
     */
    @NonNull
    public final NearbyStoreLocationLayout locationLayout;

    /**
     * SpaceRelativeLayout under R.id.nearby_store_more_inner_layout. It is the only relative
     * layout in the binding.
     */
    @NonNull
    public final SpaceRelativeLayout nearbyStoreMoreInnerLayout;

    /**
     * SpaceTextView under R.id.store_address_des_tv.
     */
    @NonNull
    public final SpaceTextView storeAddressDesTv;

    /**
     * SpaceTextView under R.id.store_call. It is looked up before its arrow, hot area, icon and
     * divider.
     */
    @NonNull
    public final SpaceTextView storeCall;

    /**
     * SpaceSymImageView under R.id.store_call_arrow. This type is shared only with storeMapArrow.
     */
    @NonNull
    public final SpaceSymImageView storeCallArrow;

    /**
     * SpaceConstraintLayout under R.id.store_call_click_hot_area.
     */
    @NonNull
    public final SpaceConstraintLayout storeCallClickHotArea;

    /**
     * SpaceVectorImageView under R.id.store_call_icon.
     */
    @NonNull
    public final SpaceVectorImageView storeCallIcon;

    /**
     * SpaceVDivider under R.id.store_call_vertical_line. It is the only divider given a field,
     * although bind also requires two other divider IDs to be present.
     */
    @NonNull
    public final SpaceVDivider storeCallVerticalLine;

    /**
     * SpaceTextView under R.id.store_delay_time.
     */
    @NonNull
    public final SpaceTextView storeDelayTime;

    /**
     * SpaceTextView under R.id.store_distance_tv. Its lookup comes right after the
     * store_distance_tag_tv lookup, which is a different view and type.
     */
    @NonNull
    public final SpaceTextView storeDistanceTv;

    /**
     * SpaceImageView under R.id.store_img. It has the same type as the five icon lookups, so a
     * swap between them would still compile.
     */
    @NonNull
    public final SpaceImageView storeImg;

    /**
     * SpaceConstraintLayout under R.id.store_layout.
     */
    @NonNull
    public final SpaceConstraintLayout storeLayout;

    /**
     * SpaceTextView under R.id.store_map. It is looked up before its arrow, hot area and icon,
     * mirroring the call group.
     */
    @NonNull
    public final SpaceTextView storeMap;

    /**
     * SpaceSymImageView under R.id.store_map_arrow.
     */
    @NonNull
    public final SpaceSymImageView storeMapArrow;

    /**
     * SpaceConstraintLayout under R.id.store_map_click_hot_area.
     */
    @NonNull
    public final SpaceConstraintLayout storeMapClickHotArea;

    /**
     * SpaceVectorImageView under R.id.store_map_icon.
     */
    @NonNull
    public final SpaceVectorImageView storeMapIcon;

    /**
     * SpaceTextView under R.id.store_name_tv.
     */
    @NonNull
    public final SpaceTextView storeNameTv;

    /**
     * Plain androidx ConstraintLayout under R.id.store_right_rl, not the Space-prefixed subclass
     * used for the other constraint layouts here.
     */
    @NonNull
    public final ConstraintLayout storeRightRl;

    /**
     * Plain LinearLayout under R.id.store_tag_layout.
     */
    @NonNull
    public final LinearLayout storeTagLayout;

    /**
     * SpaceTextView under R.id.store_time.
     */
    @NonNull
    public final SpaceTextView storeTime;

    /**
     * SpaceVectorImageView under R.id.store_time_icon.
     */
    @NonNull
    public final SpaceVectorImageView storeTimeIcon;

    /**
     * SpaceConstraintLayout under R.id.store_time_layout.
     */
    @NonNull
    public final SpaceConstraintLayout storeTimeLayout;

    /**
     * SpaceTextView under R.id.store_title_tv. It is the last lookup in bind, so it is reached
     * only after every other ID has been found.
     */
    @NonNull
    public final SpaceTextView storeTitleTv;

    /**
     * Only assigns and checks nothing, because bind has already rejected any missing view. The
     * parameter order must match the argument order in bind's return. Ten parameters are
     * SpaceTextView and several other types repeat, so a swapped pair would still compile and bind
     * the wrong views.
     */
    private SpaceServiceCenterStoreItemBinding(@NonNull SpaceLinearLayout rootView,
                                               @NonNull SpaceTextView enterStoreTv,
                                               @NonNull NearbyStoreLocationLayout locationLayout, 
                                               @NonNull SpaceRelativeLayout nearbyStoreMoreInnerLayout,
                                               @NonNull SpaceTextView storeAddressDesTv, 
                                               @NonNull SpaceTextView storeCall,
                                               @NonNull SpaceSymImageView storeCallArrow, 
                                               @NonNull SpaceConstraintLayout storeCallClickHotArea,
                                               @NonNull SpaceVectorImageView storeCallIcon, 
                                               @NonNull SpaceVDivider storeCallVerticalLine,
                                               @NonNull SpaceTextView storeDelayTime, 
                                               @NonNull SpaceTextView storeDistanceTv,
                                               @NonNull SpaceImageView storeImg, 
                                               @NonNull SpaceConstraintLayout storeLayout,
                                               @NonNull SpaceTextView storeMap, 
                                               @NonNull SpaceSymImageView storeMapArrow,
                                               @NonNull SpaceConstraintLayout storeMapClickHotArea,
                                               @NonNull SpaceVectorImageView storeMapIcon,
                                               @NonNull SpaceTextView storeNameTv, 
                                               @NonNull ConstraintLayout storeRightRl,
                                               @NonNull LinearLayout storeTagLayout, 
                                               @NonNull SpaceTextView storeTime,
                                               @NonNull SpaceVectorImageView storeTimeIcon,
                                               @NonNull SpaceConstraintLayout storeTimeLayout,
                                               @NonNull SpaceTextView storeTitleTv) {
        this.rootView = rootView;
        this.enterStoreTv = enterStoreTv;
        this.locationLayout = locationLayout;
        this.nearbyStoreMoreInnerLayout = nearbyStoreMoreInnerLayout;
        this.storeAddressDesTv = storeAddressDesTv;
        this.storeCall = storeCall;
        this.storeCallArrow = storeCallArrow;
        this.storeCallClickHotArea = storeCallClickHotArea;
        this.storeCallIcon = storeCallIcon;
        this.storeCallVerticalLine = storeCallVerticalLine;
        this.storeDelayTime = storeDelayTime;
        this.storeDistanceTv = storeDistanceTv;
        this.storeImg = storeImg;
        this.storeLayout = storeLayout;
        this.storeMap = storeMap;
        this.storeMapArrow = storeMapArrow;
        this.storeMapClickHotArea = storeMapClickHotArea;
        this.storeMapIcon = storeMapIcon;
        this.storeNameTv = storeNameTv;
        this.storeRightRl = storeRightRl;
        this.storeTagLayout = storeTagLayout;
        this.storeTime = storeTime;
        this.storeTimeIcon = storeTimeIcon;
        this.storeTimeLayout = storeTimeLayout;
        this.storeTitleTv = storeTitleTv;
    }

    /**
     * Returns the same object given to bind, typed as View as ViewBinding requires.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Expects a root already inflated from the matching layout; it neither inflates nor attaches
     * views. On success every field is non-null. On the first missing ID it throws instead of
     * returning a partial binding.
     */
    @NonNull
    public static SpaceServiceCenterStoreItemBinding bind(@NonNull View rootView) {
        // id is overwritten just before each lookup. When a lookup returns null, id still holds
        // the failing ID for the exception at the end.
        int id = R.id.enter_store_tv;
        // ViewBindings.findChildViewById searches the root's descendants for the ID. A null result
        // skips every nested block below and falls through to the throw.
        SpaceTextView enterStoreTv = ViewBindings.findChildViewById(rootView, id);
        if (enterStoreTv != null) {
            // The five icon IDs are checked in order. Each must be present for binding to go on,
            // just like the IDs that end up in fields.
            id = R.id.icon1;
            SpaceImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 != null) {
                id = R.id.icon2;
                SpaceImageView icon2 = ViewBindings.findChildViewById(rootView, id);
                if (icon2 != null) {
                    id = R.id.icon3;
                    SpaceImageView icon3 = ViewBindings.findChildViewById(rootView, id);
                    if (icon3 != null) {
                        id = R.id.icon4;
                        SpaceImageView icon4 = ViewBindings.findChildViewById(rootView, id);
                        if (icon4 != null) {
                            id = R.id.icon5;
                            SpaceImageView icon5 = ViewBindings.findChildViewById(rootView, id);
                            if (icon5 != null) {
                                // The location layout is looked up by ID only. If the view under
                                // location_layout is of a different class, the generic result
                                // surfaces as a ClassCastException here rather than the
                                // NullPointerException below.
                                id = R.id.location_layout;
                                NearbyStoreLocationLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
                                if (locationLayout != null) {
                                    // more_tv must be present before the lookup moves on to the
                                    // inner layout that follows.
                                    id = R.id.more_tv;
                                    SpaceTextView moreTv = ViewBindings.findChildViewById(rootView, id);
                                    if (moreTv != null) {
                                        id = R.id.nearby_store_more_inner_layout;
                                        SpaceRelativeLayout nearbyStoreMoreInnerLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (nearbyStoreMoreInnerLayout != null) {
                                            id = R.id.store_address_des_tv;
                                            SpaceTextView storeAddressDesTv = ViewBindings.findChildViewById(rootView, id);
                                            if (storeAddressDesTv != null) {
                                                // The call group (text, arrow, hot area, icon,
                                                // divider) is checked as one run of consecutive
                                                // lookups.
                                                id = R.id.store_call;
                                                SpaceTextView storeCall = ViewBindings.findChildViewById(rootView, id);
                                                if (storeCall != null) {
                                                    id = R.id.store_call_arrow;
                                                    SpaceSymImageView storeCallArrow = ViewBindings.findChildViewById(rootView, id);
                                                    if (storeCallArrow != null) {
                                                        id = R.id.store_call_click_hot_area;
                                                        SpaceConstraintLayout storeCallClickHotArea = ViewBindings.findChildViewById(rootView, id);
                                                        if (storeCallClickHotArea != null) {
                                                            id = R.id.store_call_icon;
                                                            SpaceVectorImageView storeCallIcon = ViewBindings.findChildViewById(rootView, id);
                                                            if (storeCallIcon != null) {
                                                                id = R.id.store_call_vertical_line;
                                                                SpaceVDivider storeCallVerticalLine = ViewBindings.findChildViewById(rootView, id);
                                                                if (storeCallVerticalLine != null) {
                                                                    id = R.id.store_delay_time;
                                                                    SpaceTextView storeDelayTime = ViewBindings.findChildViewById(rootView, id);
                                                                    if (storeDelayTime != null) {
                                                                        // The distance tag is required here as a
                                                                        // SpaceLabelTextView before the plain distance text
                                                                        // view is looked up.
                                                                        id = R.id.store_distance_tag_tv;
                                                                        SpaceLabelTextView storeDistanceTagTv = ViewBindings.findChildViewById(rootView, id);
                                                                        if (storeDistanceTagTv != null) {
                                                                            id = R.id.store_distance_tv;
                                                                            SpaceTextView storeDistanceTv = ViewBindings.findChildViewById(rootView, id);
                                                                            if (storeDistanceTv != null) {
                                                                                id = R.id.store_img;
                                                                                SpaceImageView storeImg = ViewBindings.findChildViewById(rootView, id);
                                                                                if (storeImg != null) {
                                                                                    // store_item_line must be present, or bind throws
                                                                                    // naming it.
                                                                                    id = R.id.store_item_line;
                                                                                    SpaceVDivider storeItemLine = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (storeItemLine != null) {
                                                                                        id = R.id.store_layout;
                                                                                        SpaceConstraintLayout storeLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (storeLayout != null) {
                                                                                            // The map group (text, arrow, hot area, icon)
                                                                                            // follows the same order as the call group above.
                                                                                            id = R.id.store_map;
                                                                                            SpaceTextView storeMap = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (storeMap != null) {
                                                                                                id = R.id.store_map_arrow;
                                                                                                SpaceSymImageView storeMapArrow = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (storeMapArrow != null) {
                                                                                                    id = R.id.store_map_click_hot_area;
                                                                                                    SpaceConstraintLayout storeMapClickHotArea = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (storeMapClickHotArea != null) {
                                                                                                        id = R.id.store_map_icon;
                                                                                                        SpaceVectorImageView storeMapIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (storeMapIcon != null) {
                                                                                                            // store_more_line must be present, or bind throws
                                                                                                            // naming it.
                                                                                                            id = R.id.store_more_line;
                                                                                                            SpaceVDivider storeMoreLine = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (storeMoreLine != null) {
                                                                                                                id = R.id.store_name_tv;
                                                                                                                SpaceTextView storeNameTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (storeNameTv != null) {
                                                                                                                    id = R.id.store_right_rl;
                                                                                                                    ConstraintLayout storeRightRl = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (storeRightRl != null) {
                                                                                                                        // store_slogan_layout must be present, or bind
                                                                                                                        // throws naming it, even though it is checked
                                                                                                                        // between two views that get fields.
                                                                                                                        id = R.id.store_slogan_layout;
                                                                                                                        ConstraintLayout storeSloganLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (storeSloganLayout != null) {
                                                                                                                            id = R.id.store_tag_layout;
                                                                                                                            LinearLayout storeTagLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (storeTagLayout != null) {
                                                                                                                                id = R.id.store_time;
                                                                                                                                SpaceTextView storeTime = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (storeTime != null) {
                                                                                                                                    id = R.id.store_time_icon;
                                                                                                                                    SpaceVectorImageView storeTimeIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (storeTimeIcon != null) {
                                                                                                                                        id = R.id.store_time_layout;
                                                                                                                                        SpaceConstraintLayout storeTimeLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (storeTimeLayout != null) {
                                                                                                                                            id = R.id.store_title_tv;
                                                                                                                                            SpaceTextView storeTitleTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (storeTitleTv != null) {
                                                                                                                                                // Reached only when every lookup above found a view.
                                                                                                                                                // The cast throws ClassCastException if the root is
                                                                                                                                                // some other kind of view.
                                                                                                                                                return new SpaceServiceCenterStoreItemBinding((SpaceLinearLayout) rootView,
                                                                                                                                                        enterStoreTv,
                                                                                                                                                        locationLayout,
                                                                                                                                                        nearbyStoreMoreInnerLayout,
                                                                                                                                                        storeAddressDesTv,
                                                                                                                                                        storeCall,
                                                                                                                                                        storeCallArrow,
                                                                                                                                                        storeCallClickHotArea, 
                                                                                                                                                        storeCallIcon,
                                                                                                                                                        storeCallVerticalLine,
                                                                                                                                                        storeDelayTime,
                                                                                                                                                        storeDistanceTv,
                                                                                                                                                        storeImg,
                                                                                                                                                        storeLayout,
                                                                                                                                                        storeMap,
                                                                                                                                                        storeMapArrow,
                                                                                                                                                        storeMapClickHotArea,
                                                                                                                                                        storeMapIcon, 
                                                                                                                                                        storeNameTv,
                                                                                                                                                        storeRightRl,
                                                                                                                                                        storeTagLayout,
                                                                                                                                                        storeTime,
                                                                                                                                                        storeTimeIcon,
                                                                                                                                                        storeTimeLayout,
                                                                                                                                                        storeTitleTv);
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if store_call is the first ID with no view, id still equals R.id.store_call.
        // The message then ends with that ID's full resource name in package:id/name form, which
        // getResourceName resolves through the root's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
