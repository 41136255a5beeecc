/*
 * Inflates the settings row with right-side text and checks, in a fixed order, that its nine
 * required children exist, among them a progress bar, a red dot and two icons. Before each lookup
 * the code saves that view's id, so the first missing view stops the chain. The code after the
 * labeled block then throws a NullPointerException naming it. Only the root RelativeLayout is
 * stored, so the row's text, progress bar and icons must be found again by whoever uses the
 * binding.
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
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;

public final class SpaceServiceSettingsRightTextLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private SpaceServiceSettingsRightTextLayoutBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SpaceServiceSettingsRightTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the layout params of the XML root are not applied until
        // the caller attaches it.
        View rootView = inflater.inflate(R.layout.space_service_settings_right_text_layout, null, false);
        // Tracks the id of the current lookup so the failure message can name it.
        int id;
        // A labeled block with nested checks: success returns from the innermost branch, and a
        // null anywhere breaks out to the error path.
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
                            id = R.id.manager_item_progressbar;
                            // The progress bar is required, so a layout variant without
                            // manager_item_progressbar fails here, even though it is not kept.
                            SpaceVProgressBar managerItemProgressbar = ViewBindings.findChildViewById(rootView, id);
                            if (managerItemProgressbar != null) {
                                id = R.id.manager_item_red_dot;
                                ImageView managerItemRedDot = ViewBindings.findChildViewById(rootView, id);
                                if (managerItemRedDot != null) {
                                    id = R.id.manager_item_right_icon;
                                    ImageView managerItemRightIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (managerItemRightIcon != null) {
                                        id = R.id.manager_item_right_text;
                                        ComCompleteTextView managerItemRightText = ViewBindings.findChildViewById(rootView, id);
                                        if (managerItemRightText != null) {
                                            // Reached only after all nine lookups succeed; the
                                            // root is then cast to RelativeLayout, and any other
                                            // root type throws ClassCastException.
                                            return new SpaceServiceSettingsRightTextLayoutBinding((RelativeLayout) rootView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Executed only when some lookup returned null.
            break missingId;
        }
        // For example, a missing manager_item_right_text leaves id at
        // R.id.manager_item_right_text, and its resource name becomes the message suffix.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown on the failure path instead of returning null, so callers never
        // receive a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root created by inflate.
        return rootView;
    }
}
