/*
 * Inflates one pager page layout and binds its list, image, divider and text views. inflate builds
 * the tree without attaching it, then looks up each of four children in order, throwing on the
 * first one absent. The caller receives the detached root through getRoot or getRootLayout and
 * must add it to a container itself, for example from a pager adapter.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;

/**
 * 配套保险Item
 * res/layout/space_service_custom_accessory_insurance_pager_item.xml
 */
public final class SpaceServiceCustomAccessoryInsurancePagerItemBinding implements ViewBinding {
    @NonNull
    private final SpaceConstraintLayout rootView;

    @NonNull
    public final RecyclerView accessoryInsuranceRecyclerView;

    @NonNull
    public final SpaceImageView changeImageview;

    @NonNull
    public final SpaceVDivider changeLayoutDivider;

    @NonNull
    public final SpaceTextView changeLayoutTextview;

    private SpaceServiceCustomAccessoryInsurancePagerItemBinding(@NonNull SpaceConstraintLayout rootView, @NonNull RecyclerView accessoryInsuranceRecyclerView, @NonNull SpaceImageView changeImageview, @NonNull SpaceVDivider changeLayoutDivider, @NonNull SpaceTextView changeLayoutTextview) {
        this.rootView = rootView;
        this.accessoryInsuranceRecyclerView = accessoryInsuranceRecyclerView;
        this.changeImageview = changeImageview;
        this.changeLayoutDivider = changeLayoutDivider;
        this.changeLayoutTextview = changeLayoutTextview;
    }

    @NonNull
    public final SpaceConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Parent may be null. When it is given, it is used only to build the root's LayoutParams and
     * is never attached to, so calling this twice with the same parent adds nothing to it.
     */
    @NonNull
    public static SpaceServiceCustomAccessoryInsurancePagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the returned root is the inflated layout's own top view rather
        // than parent, which lets the cast to SpaceConstraintLayout below succeed.
        View root = inflater.inflate(R.layout.space_service_custom_accessory_insurance_pager_item, parent, false);
        int id;
        // Lookups run in the order recycler view, image, divider, text; the first null breaks out
        // and id keeps that view's id.
        missingId: {
            id = R.id.accessory_insurance_recycler_view;
            RecyclerView accessoryInsuranceRecyclerView = ViewBindings.findChildViewById(root, id);
            if (accessoryInsuranceRecyclerView == null) {
                break missingId;
            }

            id = R.id.change_imageview;
            SpaceImageView changeImageview = ViewBindings.findChildViewById(root, id);
            if (changeImageview == null) {
                break missingId;
            }

            id = R.id.change_layout_divider;
            SpaceVDivider changeLayoutDivider = ViewBindings.findChildViewById(root, id);
            if (changeLayoutDivider == null) {
                break missingId;
            }

            id = R.id.change_layout_textview;
            SpaceTextView changeLayoutTextview = ViewBindings.findChildViewById(root, id);
            if (changeLayoutTextview == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a SpaceConstraintLayout; it runs
            // only after all four children are found.
            return new SpaceServiceCustomAccessoryInsurancePagerItemBinding((SpaceConstraintLayout) root, accessoryInsuranceRecyclerView, changeImageview, changeLayoutDivider, changeLayoutTextview);
        }
        // For example, if only change_layout_textview is absent, the first three lookups pass and
        // the message names change_layout_textview.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
