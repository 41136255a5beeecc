/*
 * Inflates the settings row with a right-side toggle and checks that its six required children
 * exist, including the SpaceVMoveBoolButton. The lookups run in a fixed order, and each one stores
 * its id first, so a missing view is reported by name after the labeled block exits. Only the root
 * RelativeLayout is kept, so callers find the toggle or other children themselves.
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
import com.vivo.space.lib.widget.torviria.SpaceVMoveBoolButton;

public final class SpaceServiceSettingsRightRadioLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private SpaceServiceSettingsRightRadioLayoutBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SpaceServiceSettingsRightRadioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the layout is not attached during inflation.
        View rootView = inflater.inflate(R.layout.space_service_settings_right_radio_layout, null, false);
        int id;
        // The nested null checks must all pass to reach the return; the first failure falls
        // through to the break.
        missingId: {
            id = R.id.divide;
            RelativeLayout divide = ViewBindings.findChildViewById(rootView, id);
            if (divide != null) {
                id = R.id.divide_normal;
                ComCompleteTextView divideNormal = ViewBindings.findChildViewById(rootView, id);
                if (divideNormal != null) {
                    id = R.id.manager_item_content_view;
                    RelativeLayout managerItemContentView = ViewBindings.findChildViewById(rootView, id);
                    if (managerItemContentView != null) {
                        id = R.id.manager_item_left_text;
                        ComCompleteTextView managerItemLeftText = ViewBindings.findChildViewById(rootView, id);
                        if (managerItemLeftText != null) {
                            id = R.id.manager_item_red_dot;
                            ImageView managerItemRedDot = ViewBindings.findChildViewById(rootView, id);
                            if (managerItemRedDot != null) {
                                id = R.id.move_bool_btn;
                                SpaceVMoveBoolButton moveBoolBtn = ViewBindings.findChildViewById(rootView, id);
                                if (moveBoolBtn != null) {
                                    // The toggle and the red dot are verified but not kept as
                                    // fields.
                                    return new SpaceServiceSettingsRightRadioLayoutBinding((RelativeLayout) rootView);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the six lookups returned null.
            break missingId;
        }
        // If move_bool_btn is missing, id still holds R.id.move_bool_btn, so the exception message
        // names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same root instance on every call.
        return rootView;
    }
}
