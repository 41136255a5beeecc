/*
 * Inflates a widget manager list item without attaching it and binds its action text, divider,
 * title and preview icon. Five child ids are looked up in a fixed order, each only after the
 * previous one was found. The first one absent ends the method with a NullPointerException naming
 * that resource. On success the root is cast to SpaceLinearLayout, and both root getters return
 * it.
 */
package com.vivo.space.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.service.R;

public final class SpaceServiceWidgetManagerItemBinding implements ViewBinding {
    @NonNull
    private final SpaceLinearLayout rootLayout;
    @NonNull
    public final SpaceTextView actionText;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final SpaceTextView titleText;
    @NonNull
    public final SpaceImageView previewIcon;

    private SpaceServiceWidgetManagerItemBinding(@NonNull SpaceLinearLayout rootLayout,
                                                 @NonNull SpaceTextView actionText,
                                                 @NonNull View dividerLine,
                                                 @NonNull SpaceTextView titleText,
                                                 @NonNull SpaceImageView previewIcon) {
        this.rootLayout = rootLayout;
        this.actionText = actionText;
        this.dividerLine = dividerLine;
        this.titleText = titleText;
        this.previewIcon = previewIcon;
    }

    @NonNull
    public static SpaceServiceWidgetManagerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent, which may be null, is used only to build layout
        // parameters for the root. The caller still has to add the item to its list or container.
        View rootView = inflater.inflate(R.layout.space_service_widget_manager_item, parent, false);
        // Checks run in this order: action, divider line, title, icon, icon container. If the
        // title is missing, id already holds widget_item_title and the exception reports that
        // name.
        int id = R.id.widget_item_action;
        SpaceTextView actionText = ViewBindings.findChildViewById(rootView, id);
        if (actionText != null) {
            id = R.id.widget_item_divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine != null) {
                id = R.id.widget_item_title;
                SpaceTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.widget_preview_icon;
                    SpaceImageView previewIcon = ViewBindings.findChildViewById(rootView, id);
                    if (previewIcon != null) {
                        // The container is required too: without it the method throws even when
                        // the four other views were found.
                        id = R.id.widget_preview_icon_container;
                        ConstraintLayout previewIconContainer = ViewBindings.findChildViewById(rootView, id);
                        if (previewIconContainer != null) {
                            // The cast throws ClassCastException if the layout's top view is not a
                            // SpaceLinearLayout.
                            return new SpaceServiceWidgetManagerItemBinding((SpaceLinearLayout) rootView,
                                    actionText,
                                    dividerLine,
                                    titleText,
                                    previewIcon);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public SpaceLinearLayout getRootLayout(){return rootLayout;}

    @Override
    @NonNull
    public View getRoot() {return rootLayout;}
}
