/*
 * Binds an already inflated home device-parameter header whose root is a SpaceLinearLayout. It
 * checks thirteen child ids and keeps typed references to nine of them. The static bind walks
 * these ids in one fixed nested order and stops at the first that is absent. It then throws with
 * that id's resource name, so a layout lacking any listed view cannot produce a binding. getRoot
 * and getRootLayout both return the passed root view.
 */
package com.vivo.space.branotro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.branotro.R;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceBranotroHomeParamBinding implements ViewBinding {
    /**
     * The view given to bind, cast to SpaceLinearLayout; no inflation happens in this class.
     */
    @NonNull
    private final SpaceLinearLayout rootLayout;

    @NonNull
    public final SpaceTextView honorOfKingText;

    @NonNull
    public final SpaceImageView deviceImage;

    /**
     * Container of deviceImage, kept separately from the image itself.
     */
    @NonNull
    public final LinearLayout deviceImageLayout;

    /**
     * One of two Space ids checked in bind; only this one is stored, while title_bar_holder_offset
     * is checked but not kept.
     */
    @NonNull
    public final Space titleBarHolder;

    @NonNull
    public final SpaceTextView daysText;

    @NonNull
    public final SpaceTextView deviceNameText;

    @NonNull
    public final SpaceTextView memoryText;

    @NonNull
    public final SpaceTextView paramsText;

    @NonNull
    public final SpaceTextView processorText;

    /**
     * Private, so instances come only from bind, after all thirteen lookups succeeded; the
     * argument order matches the field order.
     */
    private SpaceBranotroHomeParamBinding(@NonNull SpaceLinearLayout rootView, @NonNull SpaceTextView honorOfKingText, @NonNull SpaceImageView deviceImage, @NonNull LinearLayout deviceImageLayout, @NonNull Space titleBarHolder, @NonNull SpaceTextView daysText, @NonNull SpaceTextView deviceNameText, @NonNull SpaceTextView memoryText, @NonNull SpaceTextView paramsText, @NonNull SpaceTextView processorText) {
        this.rootLayout = rootView;
        this.honorOfKingText = honorOfKingText;
        this.deviceImage = deviceImage;
        this.deviceImageLayout = deviceImageLayout;
        this.titleBarHolder = titleBarHolder;
        this.daysText = daysText;
        this.deviceNameText = deviceNameText;
        this.memoryText = memoryText;
        this.paramsText = paramsText;
        this.processorText = processorText;
    }

    /**
     * Fails fast on the first missing view: if tv_memory is absent, the lookups of tv_params and
     * tv_processor never run and the message names tv_memory.
     */
    @NonNull
    public static SpaceBranotroHomeParamBinding bind(@NonNull View view) {
        // days_layout must exist but is not stored; the returned reference is only compared to
        // null.
        int id = R.id.days_layout;
        if (((SpaceConstraintLayout) ViewBindings.findChildViewById(view, id)) != null) {
            // Checked for presence only, like days_layout, layout_spec and
            // title_bar_holder_offset.
            id = R.id.device_name_help_line;
            if (((Space) ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.honor_of_king_num;
                SpaceTextView honorOfKingText = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                if (honorOfKingText != null) {
                    id = R.id.iv_device_img;
                    SpaceImageView deviceImage = (SpaceImageView) ViewBindings.findChildViewById(view, id);
                    if (deviceImage != null) {
                        id = R.id.layout_device_img;
                        LinearLayout deviceImageLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (deviceImageLayout != null) {
                            // layout_spec is required but not kept, so removing it from the layout
                            // breaks bind even though no field uses it.
                            id = R.id.layout_spec;
                            if (((LinearLayout) ViewBindings.findChildViewById(view, id)) != null) {
                                id = R.id.title_bar_holder;
                                Space titleBarHolder = (Space) ViewBindings.findChildViewById(view, id);
                                if (titleBarHolder != null) {
                                    id = R.id.title_bar_holder_offset;
                                    if (((Space) ViewBindings.findChildViewById(view, id)) != null) {
                                        id = R.id.tv_days;
                                        SpaceTextView daysText = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                        if (daysText != null) {
                                            id = R.id.tv_device_name;
                                            SpaceTextView deviceNameText = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                            if (deviceNameText != null) {
                                                id = R.id.tv_memory;
                                                SpaceTextView memoryText = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                                if (memoryText != null) {
                                                    id = R.id.tv_params;
                                                    SpaceTextView paramsText = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                                    if (paramsText != null) {
                                                        id = R.id.tv_processor;
                                                        SpaceTextView processorText = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                                        if (processorText != null) {
                                                            // The root view is cast here, so a root of another
                                                            // type fails with a ClassCastException even when all
                                                            // children exist.
                                                            return new SpaceBranotroHomeParamBinding((SpaceLinearLayout) view, honorOfKingText, deviceImage, deviceImageLayout, titleBarHolder, daysText, deviceNameText, memoryText, paramsText, processorText);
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
        // Reached only after a null lookup; id then still holds that lookup's id, because each id
        // is assigned right before its search.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the same object as getRoot, typed as SpaceLinearLayout so callers need no cast.
     */
    @NonNull
    public final SpaceLinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
