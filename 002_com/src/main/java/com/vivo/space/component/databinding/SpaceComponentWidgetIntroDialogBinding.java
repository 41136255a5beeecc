/*
 * Binds the views of one inflated dialog layout to typed final fields so callers reach them
 * without repeated lookups. The static inflate factory is the only way to build an instance: it
 * inflates the layout, finds five children by id in a fixed order, and passes them with the root
 * to the private constructor. If any child is absent, inflate throws an exception naming the
 * missing id instead of returning a partly filled binding.
 */
package com.vivo.space.component.databinding;

import com.vivo.space.component.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

public final class SpaceComponentWidgetIntroDialogBinding implements ViewBinding {
    @NonNull
    private final SpaceRelativeLayout rootView;

    @NonNull
    public final SpaceVButton actionButton;

    @NonNull
    public final View actionButtonBelow;

    @NonNull
    public final SpaceLinearLayout dialogContainer;

    @NonNull
    public final SpaceLinearLayout dotIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private so every instance comes from inflate, which has already checked that each argument
     * was found.
     */
    private SpaceComponentWidgetIntroDialogBinding(@NonNull SpaceRelativeLayout rootView,
                                                   @NonNull SpaceVButton actionButton,
                                                   @NonNull View actionButtonBelow,
                                                   @NonNull SpaceLinearLayout dialogContainer,
                                                   @NonNull SpaceLinearLayout dotIndicator,
                                                   @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.actionButtonBelow = actionButtonBelow;
        this.dialogContainer = dialogContainer;
        this.dotIndicator = dotIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final SpaceRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceComponentWidgetIntroDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the returned root to a
        // container itself.
        View view = inflater.inflate(R.layout.space_component_widget_intro_dialog, null, false);
        // Each lookup overwrites this id, so after a failed step it names exactly the view that
        // was missing.
        int id;
        id = R.id.widget_intro_action_btn;
        SpaceVButton actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = R.id.widget_intro_action_btn_below;
            View actionButtonBelow = ViewBindings.findChildViewById(view, id);
            if (actionButtonBelow != null) {
                id = R.id.widget_intro_dialog_container;
                SpaceLinearLayout dialogContainer = ViewBindings.findChildViewById(view, id);
                if (dialogContainer != null) {
                    id = R.id.widget_intro_dot_indicator;
                    SpaceLinearLayout dotIndicator = ViewBindings.findChildViewById(view, id);
                    if (dotIndicator != null) {
                        id = R.id.widget_intro_view_pager;
                        ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                        if (viewPager != null) {
                            // The layout's root must be a SpaceRelativeLayout; any other root type
                            // makes this cast throw ClassCastException.
                            return new SpaceComponentWidgetIntroDialogBinding((SpaceRelativeLayout) view, actionButton, actionButtonBelow,
                                    dialogContainer, dotIndicator, viewPager);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if the dialog container is
        // absent, id is widget_intro_dialog_container and the message reports that resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
