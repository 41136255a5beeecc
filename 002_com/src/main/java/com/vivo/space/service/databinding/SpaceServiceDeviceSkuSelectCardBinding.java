/*
 * Binds an already inflated SKU selection card whose root is a SpaceConstraintLayout, exposing a
 * commit button, two FloatLayout containers, a divider and two text views. bind casts the root
 * first, then looks up seven children by id in order and throws naming the first one absent.
 * getRoot and getRootLayout return the same root object, typed as View for the interface and as
 * SpaceConstraintLayout for callers. Filling the FloatLayouts and handling the button is left to
 * the holder of the binding.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.FloatLayout;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;

/**
 * sku选择cardView
 */
public final class SpaceServiceDeviceSkuSelectCardBinding implements ViewBinding {
    @NonNull
    private final SpaceConstraintLayout rootView;

    @NonNull
    public final SpaceVButton skuBtnCommit;

    @NonNull
    public final FloatLayout skuFlColor;

    @NonNull
    public final FloatLayout skuFlRam;

    @NonNull
    public final SpaceVDivider skuRamDiv;

    @NonNull
    public final SpaceTextView skuTvSelected;

    @NonNull
    public final SpaceTextView skuTvTitle;

    private SpaceServiceDeviceSkuSelectCardBinding(@NonNull SpaceConstraintLayout rootView, @NonNull SpaceVButton skuBtnCommit, @NonNull FloatLayout skuFlColor, @NonNull FloatLayout skuFlRam, @NonNull SpaceVDivider skuRamDiv, @NonNull SpaceTextView skuTvSelected, @NonNull SpaceTextView skuTvTitle) {
        this.rootView = rootView;
        this.skuBtnCommit = skuBtnCommit;
        this.skuFlColor = skuFlColor;
        this.skuFlRam = skuFlRam;
        this.skuRamDiv = skuRamDiv;
        this.skuTvSelected = skuTvSelected;
        this.skuTvTitle = skuTvTitle;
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
     * Fails fast: the cast comes before any lookup, so a root of the wrong type throws
     * ClassCastException before any id is checked.
     */
    @NonNull
    public static SpaceServiceDeviceSkuSelectCardBinding bind(@NonNull View rootView) {
        // Lookups below still search through the uncast rootView; both names refer to the same
        // object.
        SpaceConstraintLayout rootView_ = (SpaceConstraintLayout) rootView;

        int id;
        // Each failed check breaks to the throw below with id set to that lookup, so the exception
        // names exactly one missing view.
        missingId: {
            id = R.id.sku_btn_commit;
            SpaceVButton skuBtnCommit = ViewBindings.findChildViewById(rootView, id);
            if (skuBtnCommit == null) {
                break missingId;
            }

            // sku_fl_color and sku_fl_ram share the FloatLayout type, so their ids must not be
            // swapped, because the compiler would not notice.
            id = R.id.sku_fl_color;
            FloatLayout skuFlColor = ViewBindings.findChildViewById(rootView, id);
            if (skuFlColor == null) {
                break missingId;
            }

            id = R.id.sku_fl_ram;
            FloatLayout skuFlRam = ViewBindings.findChildViewById(rootView, id);
            if (skuFlRam == null) {
                break missingId;
            }

            id = R.id.sku_ram_div;
            SpaceVDivider skuRamDiv = ViewBindings.findChildViewById(rootView, id);
            if (skuRamDiv == null) {
                break missingId;
            }

            id = R.id.sku_title_div;
            SpaceVDivider skuDiv = ViewBindings.findChildViewById(rootView, id);
            if (skuDiv == null) {
                break missingId;
            }

            id = R.id.sku_tv_selected;
            SpaceTextView skuTvSelected = ViewBindings.findChildViewById(rootView, id);
            if (skuTvSelected == null) {
                break missingId;
            }

            id = R.id.sku_tv_title;
            SpaceTextView skuTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (skuTvTitle == null) {
                break missingId;
            }

            // Arguments follow constructor order; skuTvSelected and skuTvTitle share a type, so
            // swapping them would compile but bind the wrong texts.
            return new SpaceServiceDeviceSkuSelectCardBinding(rootView_, skuBtnCommit, skuFlColor, skuFlRam, skuRamDiv, skuTvSelected, skuTvTitle);
        }
        // For example, if sku_tv_title is absent but all earlier ids are found, the message names
        // sku_tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
