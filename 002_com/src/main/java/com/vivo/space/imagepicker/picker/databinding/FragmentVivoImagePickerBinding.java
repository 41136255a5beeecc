/*
 * Inflates the image picker fragment's layout and keeps direct references to its title bar, action
 * buttons, original-size controls, loading view and media container. The static inflate method
 * looks up each required child by ID in a fixed order. Only when every lookup succeeds does it
 * build the binding through the private constructor, so each public field is non-null once an
 * instance exists. getRoot and getRootLayout both return the same ConstraintLayout root.
 */
package com.vivo.space.imagepicker.picker.databinding;

import com.vivo.space.imagepicker.picker.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVRadioButton;

/**
 * Instances come only from inflate, because the constructor is private.
 */
public final class FragmentVivoImagePickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Bound from the view with ID action_bar_grp, so the field name and the layout ID differ.
     */
    @NonNull
    public final RelativeLayout actionBarGroup;
    @NonNull
    public final ComCompleteTextView cancel;
    @NonNull
    public final ImageView handle;
    @NonNull
    public final SmartLoadView loadView;
    @NonNull
    public final FrameLayout mediaContainer;
    @NonNull
    public final SpaceVButton ok;
    @NonNull
    public final ComCompleteTextView origin;
    @NonNull
    public final SpaceVRadioButton originCb;
    @NonNull
    public final LinearLayout originLayout;
    @NonNull
    public final ComCompleteTextView originSize;
    @NonNull
    public final ComCompleteTextView preview;
    @NonNull
    public final ComCompleteTextView select;
    @NonNull
    public final ImageView selectIcon;
    @NonNull
    public final ConstraintLayout titleBar;

    /**
     * Only inflate calls this, and only after all of its null checks have passed, so no argument
     * arrives null.
     */
    private FragmentVivoImagePickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout actionBarGroup, @NonNull ComCompleteTextView cancel,
            @NonNull ImageView handle, @NonNull SmartLoadView loadView,
            @NonNull FrameLayout mediaContainer, @NonNull SpaceVButton ok,
            @NonNull ComCompleteTextView origin, @NonNull SpaceVRadioButton originCb,
            @NonNull LinearLayout originLayout, @NonNull ComCompleteTextView originSize,
            @NonNull ComCompleteTextView preview, @NonNull ComCompleteTextView select,
            @NonNull ImageView selectIcon, @NonNull ConstraintLayout titleBar) {
        this.rootView = rootView;
        this.actionBarGroup = actionBarGroup;
        this.cancel = cancel;
        this.handle = handle;
        this.loadView = loadView;
        this.mediaContainer = mediaContainer;
        this.ok = ok;
        this.origin = origin;
        this.originCb = originCb;
        this.originLayout = originLayout;
        this.originSize = originSize;
        this.preview = preview;
        this.select = select;
        this.selectIcon = selectIcon;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static FragmentVivoImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root comes back detached, and the
        // layout_ attributes on its root element take effect only once a caller adds it to a
        // parent.
        View rootView = inflater.inflate(R.layout.fragment_vivo_image_picker, null, false);
        // id always holds the ID of the lookup in progress, so after a break it names the first
        // view that was not found.
        int id;
        // Lookups stop at the first miss. For example, if cancel is absent, the block breaks with
        // id set to R.id.cancel and the later views are never searched.
        missingId: {
            id = R.id.action_bar_grp;
            RelativeLayout actionBarGrp = ViewBindings.findChildViewById(rootView, id);
            if (actionBarGrp == null) {
                break missingId;
            }

            id = R.id.cancel;
            ComCompleteTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.handle;
            ImageView handle = ViewBindings.findChildViewById(rootView, id);
            if (handle == null) {
                break missingId;
            }

            id = R.id.load_view;
            SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.media_container;
            FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaContainer == null) {
                break missingId;
            }

            id = R.id.ok;
            SpaceVButton ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.origin;
            ComCompleteTextView origin = ViewBindings.findChildViewById(rootView, id);
            if (origin == null) {
                break missingId;
            }

            id = R.id.origin_cb;
            SpaceVRadioButton originCb = ViewBindings.findChildViewById(rootView, id);
            if (originCb == null) {
                break missingId;
            }

            id = R.id.origin_layout;
            LinearLayout originLayout = ViewBindings.findChildViewById(rootView, id);
            if (originLayout == null) {
                break missingId;
            }

            id = R.id.origin_size;
            ComCompleteTextView originSize = ViewBindings.findChildViewById(rootView, id);
            if (originSize == null) {
                break missingId;
            }

            id = R.id.preview;
            ComCompleteTextView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.select;
            ComCompleteTextView select = ViewBindings.findChildViewById(rootView, id);
            if (select == null) {
                break missingId;
            }

            id = R.id.select_icon;
            ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectIcon == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The divider must be present as well; a missing one fails inflation like any other
            // view, even though no field receives it.
            id = R.id.top_divider_line;
            SpaceVDivider topDividerLine = ViewBindings.findChildViewById(rootView, id);
            if (topDividerLine == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new FragmentVivoImagePickerBinding((ConstraintLayout) rootView, actionBarGrp,
                    cancel, handle, loadView, mediaContainer, ok, origin, originCb, originLayout,
                    originSize, preview, select, selectIcon, titleBar);
        }
        // getResourceName yields the package:type/entry form, so a missing cancel view gives a
        // message ending in id/cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
