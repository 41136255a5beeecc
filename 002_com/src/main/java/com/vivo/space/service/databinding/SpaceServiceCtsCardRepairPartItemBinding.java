/*
 * Inflates the repair part item layout and exposes its five text views (name, info, limit tag,
 * price and original price) as public fields. inflate creates the tree detached from parent and
 * finds each child by id in order. On success it builds the binding with the root cast to
 * ConstraintLayout. The first missing id ends the search with a NullPointerException naming that
 * resource.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceServiceCtsCardRepairPartItemBinding implements ViewBinding {
    @NonNull
    public final SpaceTextView repairPartInfo;

    @NonNull
    public final SpaceTextView repairPartLimitTag;

    @NonNull
    public final SpaceTextView repairPartName;

    @NonNull
    public final SpaceTextView repairPartPrice;

    @NonNull
    public final SpaceTextView repairPartPriceOriginal;

    /**
     * Root of the inflated item; getRootLayout and getRoot both return it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so bindings only come from inflate, which guarantees that every field is non-null.
     */
    private SpaceServiceCtsCardRepairPartItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull SpaceTextView repairPartInfo, @NonNull SpaceTextView repairPartLimitTag,
            @NonNull SpaceTextView repairPartName, @NonNull SpaceTextView repairPartPrice,
            @NonNull SpaceTextView repairPartPriceOriginal) {
        this.rootView = rootView;
        this.repairPartInfo = repairPartInfo;
        this.repairPartLimitTag = repairPartLimitTag;
        this.repairPartName = repairPartName;
        this.repairPartPrice = repairPartPrice;
        this.repairPartPriceOriginal = repairPartPriceOriginal;
    }

    @NonNull
    public static SpaceServiceCtsCardRepairPartItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // With attachToRoot false, the returned view is the layout's own root rather than parent,
        // so the cast to ConstraintLayout below applies to that root; parent may be null.
        View root = inflater.inflate(R.layout.space_service_cts_card_repair_part_item, parent, false);
        int id;
        // Leaving by break skips the return, and id then names the view that failed; for example,
        // it is R.id.repair_part_price_original if the first four lookups pass.
        missingId: {
        id = R.id.repair_part_info;
        SpaceTextView repairPartInfo = ViewBindings.findChildViewById(root, id);
        if (repairPartInfo == null) {
            break missingId;
        }

        id = R.id.repair_part_limit_tag;
        SpaceTextView repairPartLimitTag = ViewBindings.findChildViewById(root, id);
        if (repairPartLimitTag == null) {
            break missingId;
        }

        id = R.id.repair_part_name;
        SpaceTextView repairPartName = ViewBindings.findChildViewById(root, id);
        if (repairPartName == null) {
            break missingId;
        }

        id = R.id.repair_part_price;
        SpaceTextView repairPartPrice = ViewBindings.findChildViewById(root, id);
        if (repairPartPrice == null) {
            break missingId;
        }

        id = R.id.repair_part_price_original;
        SpaceTextView repairPartPriceOriginal = ViewBindings.findChildViewById(root, id);
        if (repairPartPriceOriginal == null) {
            break missingId;
        }

        // Argument order must match the constructor's parameters. All five are SpaceTextView, so
        // swapping two would still compile but would silently mix up the fields.
        return new SpaceServiceCtsCardRepairPartItemBinding((ConstraintLayout) root,
                repairPartInfo, repairPartLimitTag, repairPartName, repairPartPrice,
                repairPartPriceOriginal);
        }
        String missingId = root.getResources().getResourceName(id);
        // Besides the return above, this throw is the only way out of inflate, so callers get
        // either a fully bound item or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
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
