/*
 * Binds the hardware fault-check screen layout. inflate builds the view tree from
 * R.layout.space_hardware_fault_check_activity and looks up each required child by id. It then
 * returns a binding that holds typed references to those views. If any lookup comes back null,
 * construction stops and a NullPointerException naming that id is thrown. getRoot and
 * getRootLayout return the same RelativeLayout, which the caller uses as the content view.
 */
package com.vivo.space.alsavex.databinding;

import com.vivo.space.alsavex.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.fenlalin.view.CheckScrollView;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceHardwareFaultCheckActivityBinding implements ViewBinding {
    /**
     * Top of the inflated tree, exposed as a plain View through getRoot and as its concrete
     * RelativeLayout through getRootLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SpaceRecyclerView recyclerView;

    @NonNull
    public final CheckScrollView checkScrollView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView mainImage;

    @NonNull
    public final SpaceVButton quickCheckButton;

    @NonNull
    public final SpaceVToolbar toolbar;

    @NonNull
    public final ImageView vivospaceTipsLabel;

    /**
     * Private, so instances come only from inflate after every lookup has returned non-null. Field
     * names differ from the ids they come from: recyclerView is auto_rv, divider is divide,
     * mainImage is main_img and toolbar is simple_title_bar.
     */
    private SpaceHardwareFaultCheckActivityBinding(@NonNull RelativeLayout rootView,
        @NonNull SpaceRecyclerView recyclerView, @NonNull CheckScrollView checkScrollView,
        @NonNull View divider, @NonNull ImageView mainImage, @NonNull SpaceVButton quickCheckButton,
        @NonNull SpaceVToolbar toolbar, @NonNull ImageView vivospaceTipsLabel) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.checkScrollView = checkScrollView;
        this.divider = divider;
        this.mainImage = mainImage;
        this.quickCheckButton = quickCheckButton;
        this.toolbar = toolbar;
        this.vivospaceTipsLabel = vivospaceTipsLabel;
    }

    @NonNull
    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceHardwareFaultCheckActivityBinding inflate(
        @NonNull LayoutInflater inflater) {
        // The null parent and false mean the root is attached to nothing and its layout attributes
        // have no parent to resolve against, so the caller must attach getRoot itself.
        View rootView = inflater.inflate(R.layout.space_hardware_fault_check_activity, null, false);
        int id;
        // In this labeled block, each failed lookup breaks out with id still set to the id just
        // tried, which skips the return and reaches the throw. For example, if main_img is absent,
        // the block exits with id equal to R.id.main_img, and the later lookups are never
        // attempted.
        missingId: {
            id = R.id.auto_rv;
            // findChildViewById searches the root's children, not the root view itself.
            SpaceRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.check_scrollview;
            CheckScrollView checkScrollView = ViewBindings.findChildViewById(rootView, id);
            if (checkScrollView == null) {
                break missingId;
            }

            id = R.id.divide;
            View divide = ViewBindings.findChildViewById(rootView, id);
            if (divide == null) {
                break missingId;
            }

            id = R.id.main_img;
            ImageView mainImg = ViewBindings.findChildViewById(rootView, id);
            if (mainImg == null) {
                break missingId;
            }

            id = R.id.quick_check_btn;
            SpaceVButton quickCheckBtn = ViewBindings.findChildViewById(rootView, id);
            if (quickCheckBtn == null) {
                break missingId;
            }

            id = R.id.simple_title_bar;
            SpaceVToolbar simpleTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (simpleTitleBar == null) {
                break missingId;
            }

            id = R.id.vivospace_tips_label;
            ImageView vivospaceTipsLabel = ViewBindings.findChildViewById(rootView, id);
            if (vivospaceTipsLabel == null) {
                break missingId;
            }

            // This view must exist as well; a layout without it fails inflate even when the other
            // seven lookups succeed.
            id = R.id.want_to_check_tv;
            ComCompleteTextView wantToCheckTv = ViewBindings.findChildViewById(rootView, id);
            if (wantToCheckTv == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a RelativeLayout; any other type throws
            // ClassCastException here, after all the lookups have passed.
            return new SpaceHardwareFaultCheckActivityBinding((RelativeLayout) rootView, recyclerView,
                checkScrollView, divide, mainImg, quickCheckBtn, simpleTitleBar, vivospaceTipsLabel
            );
        }
        // getResourceName returns the full package:type/entry name of the id that was being looked
        // up when the block exited.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
