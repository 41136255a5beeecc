/*
 * Binds an already inflated hot-result detail view instead of inflating one. bind casts the given
 * view to SpaceConstraintLayout, then checks seven child ids in turn. It keeps four of those
 * children, plus the root, as fields. The first missing id ends the checks with a
 * NullPointerException that names it. SpaceHardwareFaultCheckResultDetailActivityBinding calls
 * bind on its content sub-view, so failures here reach the caller through that class's inflate.
 */
package com.vivo.space.alsavex.databinding;

import com.vivo.space.alsavex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceHardwareFaultCheckHotResultDetailBinding implements ViewBinding {
    @NonNull
    private final SpaceConstraintLayout rootView;

    @NonNull
    public final SpaceImageView appIcon;

    @NonNull
    public final SpaceTextView appName;

    @NonNull
    public final SpaceRecyclerView reasonRecyclerView;

    @NonNull
    public final SpaceTextView time;

    private SpaceHardwareFaultCheckHotResultDetailBinding(@NonNull SpaceConstraintLayout rootView,
        @NonNull SpaceImageView appIcon, @NonNull SpaceTextView appName,
        @NonNull SpaceRecyclerView reasonRecyclerView, @NonNull SpaceTextView time) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.appName = appName;
        this.reasonRecyclerView = reasonRecyclerView;
        this.time = time;
    }

    /**
     * Returns the same view that was passed to bind, typed as View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView is the top of the hot-result detail layout, and every child id
     * checked below exists somewhere beneath it.
     */
    @NonNull
    public static SpaceHardwareFaultCheckHotResultDetailBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
        // before a single id is checked.
        SpaceConstraintLayout rootLayout = (SpaceConstraintLayout) rootView;
        int id;
        // Each null lookup breaks out with id still set and skips construction. For example, a
        // view lacking hot_result_detail_tips passes the first five checks and then fails with
        // that id.
        missingId: {
            id = R.id.hot_result_detail_app_icon;
            SpaceImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.hot_result_detail_app_info_layout;
            SpaceLinearLayout appInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (appInfoLayout == null) {
                break missingId;
            }

            id = R.id.hot_result_detail_app_name;
            SpaceTextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.hot_result_detail_reason_rv;
            SpaceRecyclerView reasonRv = ViewBindings.findChildViewById(rootView, id);
            if (reasonRv == null) {
                break missingId;
            }

            id = R.id.hot_result_detail_time;
            SpaceTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.hot_result_detail_tips;
            SpaceTextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.space_hardware_constraintlayout;
            ConstraintLayout spaceHardwareConstraintlayout = ViewBindings.findChildViewById(rootView, id);
            if (spaceHardwareConstraintlayout == null) {
                break missingId;
            }

            // Only the icon, name, reason list and time become fields, next to the root layout.
            return new SpaceHardwareFaultCheckHotResultDetailBinding(rootLayout,
                appIcon, appName, reasonRv, time
            );
        }
        // The message names the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
