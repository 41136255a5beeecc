/*
 * Binds the repair-price item layout. bind takes a root view that has already been inflated and
 * looks up each required child by resource id in a fixed order. It passes the found views to the
 * private constructor, which stores them as public fields for callers to fill in. The lookups
 * nest, so the first id that resolves to nothing stops the chain and is reported in a
 * NullPointerException, and no partial binding is ever returned. Two of the looked-up views are
 * only checked for presence and are not kept as fields. The root is exposed both as a plain View
 * through getRoot and as its concrete layout type through getRootLayout.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

public final class SpaceServiceCtsCatrdRepairPriceItemBinding implements ViewBinding {
    @NonNull
    private final SpaceConstraintLayout rootLayout;
    @NonNull
    public final SpaceTextView deviceColor;
    @NonNull
    public final SpaceImageView deviceImage;
    @NonNull
    public final SpaceTextView deviceName;
    /**
     * Despite the name this is a text view, and bind fills it from the device parameter divider
     * id, not from a divider widget.
     */
    @NonNull
    public final SpaceTextView paramDivider;
    @NonNull
    public final SpaceTextView deviceSpec;
    @NonNull
    public final SpaceTextView manualFeeTip;
    @NonNull
    public final SpaceTextView nearbyCenter;
    @NonNull
    public final SpaceSymImageView nearbyCenterArrow;
    /**
     * Filled from the parts info divider id. The device info divider, which bind also requires,
     * has no field of its own.
     */
    @NonNull
    public final SpaceVDivider partsInfoDivider;
    @NonNull
    public final SpaceTextView phoneTag;
    @NonNull
    public final SpaceTextView startRepair;
    @NonNull
    public final SpaceSymImageView startRepairArrow;
    @NonNull
    public final SpaceVTabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final SpaceTextView warrantyTag;

    /**
     * Parameters arrive in the order bind finds the views, and each is stored once without checks.
     * Only bind calls this, so every argument has already been confirmed non-null.
     */
    private SpaceServiceCtsCatrdRepairPriceItemBinding(@NonNull SpaceConstraintLayout spaceConstraintLayout, @NonNull SpaceTextView spaceTextView, @NonNull SpaceImageView spaceImageView, @NonNull SpaceTextView spaceTextView2, @NonNull SpaceTextView spaceTextView3, @NonNull SpaceTextView spaceTextView4, @NonNull SpaceTextView spaceTextView5, @NonNull SpaceTextView spaceTextView6, @NonNull SpaceSymImageView spaceSymImageView, @NonNull SpaceVDivider spaceVDivider, @NonNull SpaceTextView spaceTextView7, @NonNull SpaceTextView spaceTextView8, @NonNull SpaceSymImageView spaceSymImageView2, @NonNull SpaceVTabLayout spaceVTabLayout, @NonNull ViewPager2 viewPager2, @NonNull SpaceTextView spaceTextView9) {
        this.rootLayout = spaceConstraintLayout;
        this.deviceColor = spaceTextView;
        this.deviceImage = spaceImageView;
        this.deviceName = spaceTextView2;
        this.paramDivider = spaceTextView3;
        this.deviceSpec = spaceTextView4;
        this.manualFeeTip = spaceTextView5;
        this.nearbyCenter = spaceTextView6;
        this.nearbyCenterArrow = spaceSymImageView;
        this.partsInfoDivider = spaceVDivider;
        this.phoneTag = spaceTextView7;
        this.startRepair = spaceTextView8;
        this.startRepairArrow = spaceSymImageView2;
        this.tabLayout = spaceVTabLayout;
        this.viewPager = viewPager2;
        this.warrantyTag = spaceTextView9;
    }

    @NonNull
    public static SpaceServiceCtsCatrdRepairPriceItemBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so when a lookup comes back null it still names
        // the missing view for the message at the end. For example, if the color text and the
        // image resolve but the image background does not, id ends as
        // repair_price_device_image_bg.
        int id = R.id.repair_price_device_color;
        // findChildViewById searches below the given view and gives null rather than throwing when
        // nothing has the id. The cast throws ClassCastException if a view of another type carries
        // that id.
        SpaceTextView spaceTextView = (SpaceTextView) ViewBindings.findChildViewById(view, id);
        if (spaceTextView != null) {
            id = R.id.repair_price_device_image;
            SpaceImageView spaceImageView = (SpaceImageView) ViewBindings.findChildViewById(view, id);
            if (spaceImageView != null) {
                id = R.id.repair_price_device_image_bg;
                // The image background must exist for binding to succeed, yet the found view is
                // discarded right after this null check.
                if (((SpaceImageView) ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.repair_price_device_info_div;
                    // Same presence-only check for the device info divider: it is required but not
                    // stored.
                    if (((SpaceVDivider) ViewBindings.findChildViewById(view, id)) != null) {
                        id = R.id.repair_price_device_name;
                        SpaceTextView spaceTextView2 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                        if (spaceTextView2 != null) {
                            id = R.id.repair_price_device_param_div;
                            SpaceTextView spaceTextView3 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                            if (spaceTextView3 != null) {
                                id = R.id.repair_price_device_spec;
                                SpaceTextView spaceTextView4 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                if (spaceTextView4 != null) {
                                    id = R.id.repair_price_manual_fee_tip;
                                    SpaceTextView spaceTextView5 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                    if (spaceTextView5 != null) {
                                        id = R.id.repair_price_nearby_center;
                                        SpaceTextView spaceTextView6 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                        if (spaceTextView6 != null) {
                                            id = R.id.repair_price_nearby_center_arrow;
                                            SpaceSymImageView spaceSymImageView = (SpaceSymImageView) ViewBindings.findChildViewById(view, id);
                                            if (spaceSymImageView != null) {
                                                id = R.id.repair_price_parts_info_div;
                                                SpaceVDivider spaceVDivider2 = (SpaceVDivider) ViewBindings.findChildViewById(view, id);
                                                if (spaceVDivider2 != null) {
                                                    id = R.id.repair_price_phone_tag;
                                                    SpaceTextView spaceTextView7 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                                    if (spaceTextView7 != null) {
                                                        id = R.id.repair_price_start_repair;
                                                        SpaceTextView spaceTextView8 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                                        if (spaceTextView8 != null) {
                                                            id = R.id.repair_price_start_repair_arrow;
                                                            SpaceSymImageView spaceSymImageView2 = (SpaceSymImageView) ViewBindings.findChildViewById(view, id);
                                                            if (spaceSymImageView2 != null) {
                                                                id = R.id.repair_price_tab_layout;
                                                                SpaceVTabLayout spaceVTabLayout = (SpaceVTabLayout) ViewBindings.findChildViewById(view, id);
                                                                if (spaceVTabLayout != null) {
                                                                    id = R.id.repair_price_view_pager;
                                                                    // ViewPager2 comes from androidx rather than the
                                                                    // space widget set, but it is looked up and required
                                                                    // in the same way.
                                                                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, id);
                                                                    if (viewPager2 != null) {
                                                                        id = R.id.repair_price_warranty_tag;
                                                                        SpaceTextView spaceTextView9 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (spaceTextView9 != null) {
                                                                            // The root cast runs only here, after all seventeen
                                                                            // lookups succeed. A root that is not a
                                                                            // SpaceConstraintLayout therefore fails with
                                                                            // ClassCastException only when every child is
                                                                            // present; otherwise the NullPointerException below
                                                                            // comes first.
                                                                            return new SpaceServiceCtsCatrdRepairPriceItemBinding((SpaceConstraintLayout) view, spaceTextView, spaceImageView, spaceTextView2, spaceTextView3, spaceTextView4, spaceTextView5, spaceTextView6, spaceSymImageView, spaceVDivider2, spaceTextView7, spaceTextView8, spaceSymImageView2, spaceVTabLayout, viewPager2, spaceTextView9);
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
        // Reached only when some lookup returned null. getResourceName turns the integer still
        // held in id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Same object as getRootLayout, typed as View to meet the ViewBinding interface.
        return this.rootLayout;
    }

    @NonNull
    public final SpaceConstraintLayout getRootLayout() {
        // Lets callers use the root's concrete layout type without casting it themselves.
        return this.rootLayout;
    }
}
