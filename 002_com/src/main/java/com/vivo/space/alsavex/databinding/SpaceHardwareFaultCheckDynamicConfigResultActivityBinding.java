/*
 * Binds the dynamic-config result screen. inflate builds
 * R.layout.space_hardware_fault_check_dynamic_config_result_activity and requires four child views
 * by id. It wraps them, together with the SpaceRelativeLayout root, in a binding. A missing child
 * aborts with a NullPointerException naming its id, and getRoot and getRootLayout return the same
 * root object.
 */
package com.vivo.space.alsavex.databinding;

import com.vivo.space.alsavex.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.fenlalin.view.InterceptScrollView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class SpaceHardwareFaultCheckDynamicConfigResultActivityBinding implements ViewBinding {
    @NonNull
    private final SpaceRelativeLayout rootView;

    @NonNull
    public final SpaceLinearLayout linearLayout;

    @NonNull
    public final InterceptScrollView scrollView;

    @NonNull
    public final SpaceView statusBarHolder;

    @NonNull
    public final SpaceVToolbar titleBar;

    /**
     * Private, so instances come only from inflate. Field names drop the dynamic_result_ prefix of
     * their ids; for example, titleBar comes from R.id.dynamic_result_title_bar.
     */
    private SpaceHardwareFaultCheckDynamicConfigResultActivityBinding(
        @NonNull SpaceRelativeLayout rootView, @NonNull SpaceLinearLayout linearLayout,
        @NonNull InterceptScrollView scrollView, @NonNull SpaceView statusBarHolder,
        @NonNull SpaceVToolbar titleBar) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
        this.statusBarHolder = statusBarHolder;
        this.titleBar = titleBar;
    }

    @NonNull
    public final SpaceRelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceHardwareFaultCheckDynamicConfigResultActivityBinding inflate(
        @NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent, so the returned root stays unattached until the
        // caller adds getRoot to a window or container.
        View rootView = inflater.inflate(R.layout.space_hardware_fault_check_dynamic_config_result_activity, null, false);
        int id;
        // Checks run in field order. The first null leaves id at that view's id and breaks to the
        // throw, so the views after it are not looked up.
        missingId: {
            id = R.id.dynamic_result_linear_layout;
            SpaceLinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.dynamic_result_scrollView;
            InterceptScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.dynamic_result_status_bar_holder;
            SpaceView statusBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHolder == null) {
                break missingId;
            }

            id = R.id.dynamic_result_title_bar;
            SpaceVToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top element is not a
            // SpaceRelativeLayout.
            return new SpaceHardwareFaultCheckDynamicConfigResultActivityBinding(
                (SpaceRelativeLayout) rootView, linearLayout, scrollView, statusBarHolder, titleBar
            );
        }
        // The message uses the resource name of the id whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
