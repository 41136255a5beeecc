/*
 * Binds the device query result layout. bind treats the given view as the root layout and looks up
 * each required child by resource id in sequence. It passes the found views to the private
 * constructor, which keeps them as public fields. Any missing child ends the chain and raises a
 * NullPointerException naming that child's resource, so callers get either a full binding or none.
 * The commodity arrow image is required but not stored, and getRoot and getRootLayout return the
 * same root object.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;

public final class SpaceServiceCtsDeviceQueryResultViewBinding implements ViewBinding {
    @NonNull
    private final SpaceConstraintLayout rootLayout;
    @NonNull
    public final SpaceTextView activateDate;
    @NonNull
    public final SpaceTextView commodityColor;
    @NonNull
    public final SpaceImageView commodityImage;
    @NonNull
    public final SpaceTextView commodityName;
    @NonNull
    public final SpaceImageView resultIcon;
    @NonNull
    public final SpaceRelativeLayout imageBg;
    @NonNull
    public final SpaceVDivider dividerLine;
    @NonNull
    public final SpaceTextView title;
    @NonNull
    public final SpaceTextView warrantyDate;

    /**
     * Called only from bind. The argument order follows the lookup order in bind, and each value
     * is stored unchanged.
     */
    private SpaceServiceCtsDeviceQueryResultViewBinding(@NonNull SpaceConstraintLayout spaceConstraintLayout, @NonNull SpaceTextView spaceTextView, @NonNull SpaceTextView spaceTextView2, @NonNull SpaceImageView spaceImageView, @NonNull SpaceTextView spaceTextView3, @NonNull SpaceImageView spaceImageView2, @NonNull SpaceRelativeLayout spaceRelativeLayout, @NonNull SpaceVDivider spaceVDivider, @NonNull SpaceTextView spaceTextView4, @NonNull SpaceTextView spaceTextView5) {
        this.rootLayout = spaceConstraintLayout;
        this.activateDate = spaceTextView;
        this.commodityColor = spaceTextView2;
        this.commodityImage = spaceImageView;
        this.commodityName = spaceTextView3;
        this.resultIcon = spaceImageView2;
        this.imageBg = spaceRelativeLayout;
        this.dividerLine = spaceVDivider;
        this.title = spaceTextView4;
        this.warrantyDate = spaceTextView5;
    }

    @NonNull
    public static SpaceServiceCtsDeviceQueryResultViewBinding bind(@NonNull View view) {
        // The root is cast before any lookup here. A root of another type therefore fails with
        // ClassCastException before any missing child is checked.
        SpaceConstraintLayout spaceConstraintLayout = (SpaceConstraintLayout) view;
        // id always holds the id of the lookup in progress, and if that lookup returns null the
        // throw at the end names it. For example, with the activate date present but the arrow
        // absent, the message names warranty_result_commodity_arrow.
        int id = R.id.warranty_result_activate_date;
        SpaceTextView spaceTextView = (SpaceTextView) ViewBindings.findChildViewById(view, id);
        if (spaceTextView != null) {
            id = R.id.warranty_result_commodity_arrow;
            // The arrow has to be present for bind to succeed, but the found view is dropped after
            // this check.
            if (((SpaceImageView) ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.warranty_result_commodity_color;
                SpaceTextView spaceTextView2 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                if (spaceTextView2 != null) {
                    id = R.id.warranty_result_commodity_img;
                    SpaceImageView spaceImageView2 = (SpaceImageView) ViewBindings.findChildViewById(view, id);
                    if (spaceImageView2 != null) {
                        id = R.id.warranty_result_commodity_name;
                        SpaceTextView spaceTextView3 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                        if (spaceTextView3 != null) {
                            id = R.id.warranty_result_icon;
                            SpaceImageView spaceImageView3 = (SpaceImageView) ViewBindings.findChildViewById(view, id);
                            if (spaceImageView3 != null) {
                                id = R.id.warranty_result_img_bg;
                                SpaceRelativeLayout spaceRelativeLayout = (SpaceRelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (spaceRelativeLayout != null) {
                                    id = R.id.warranty_result_line;
                                    SpaceVDivider spaceVDivider = (SpaceVDivider) ViewBindings.findChildViewById(view, id);
                                    if (spaceVDivider != null) {
                                        id = R.id.warranty_result_title;
                                        SpaceTextView spaceTextView4 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                        if (spaceTextView4 != null) {
                                            id = R.id.warranty_result_warranty_date;
                                            SpaceTextView spaceTextView5 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                            if (spaceTextView5 != null) {
                                                // Reached only when all ten lookups returned views.
                                                return new SpaceServiceCtsDeviceQueryResultViewBinding(spaceConstraintLayout, spaceTextView, spaceTextView2, spaceImageView2, spaceTextView3, spaceImageView3, spaceRelativeLayout, spaceVDivider, spaceTextView4, spaceTextView5);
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
        // Reached only with id set to the first child that was not found; getResourceName turns it
        // into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the stored root, the same object getRootLayout returns.
        return this.rootLayout;
    }

    @NonNull
    public final SpaceConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
