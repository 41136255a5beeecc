/*
 * Inflates the settings row with left-side text and verifies that its seven required children
 * exist, in a fixed order. Each lookup overwrites id before it runs, so the first null result
 * leaves that view's id behind. The code after the labeled block turns that id into a resource
 * name and throws. Only the root RelativeLayout is kept; the child views are checked but not
 * stored.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.ComCompleteTextView;

public final class SpaceServiceSettingsLeftTextLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private SpaceServiceSettingsLeftTextLayoutBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SpaceServiceSettingsLeftTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the caller decides where to attach the returned root.
        View rootView = inflater.inflate(R.layout.space_service_settings_left_text_layout, null, false);
        int id;
        // Any failed lookup breaks out of this block, and id then still holds the missing view's
        // id.
        missingId: {
            id = R.id.divide;
            RelativeLayout divide = ViewBindings.findChildViewById(rootView, id);
            if (divide != null) {
                id = R.id.divide_nex;
                ComCompleteTextView divideNex = ViewBindings.findChildViewById(rootView, id);
                if (divideNex != null) {
                    id = R.id.divide_normal;
                    ComCompleteTextView divideNormal = ViewBindings.findChildViewById(rootView, id);
                    if (divideNormal != null) {
                        id = R.id.manager_item_content_view;
                        RelativeLayout managerItemContentView = ViewBindings.findChildViewById(rootView, id);
                        if (managerItemContentView != null) {
                            id = R.id.manager_item_left_icon;
                            ImageView managerItemLeftIcon = ViewBindings.findChildViewById(rootView, id);
                            if (managerItemLeftIcon != null) {
                                id = R.id.manager_item_left_text;
                                ComCompleteTextView managerItemLeftText = ViewBindings.findChildViewById(rootView, id);
                                if (managerItemLeftText != null) {
                                    id = R.id.manager_item_right_icon;
                                    ImageView managerItemRightIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (managerItemRightIcon != null) {
                                        // The root is cast to RelativeLayout only after every
                                        // child is found; a different root type throws
                                        // ClassCastException.
                                        return new SpaceServiceSettingsLeftTextLayoutBinding((RelativeLayout) rootView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if divide_nex is absent, id holds R.id.divide_nex, and the message ends
        // with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root created by inflate.
        return rootView;
    }
}
