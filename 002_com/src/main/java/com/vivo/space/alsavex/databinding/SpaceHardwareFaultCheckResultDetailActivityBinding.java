/*
 * Binds the result-detail screen. inflate builds
 * R.layout.space_hardware_fault_check_result_detail_activity and checks its container, status bar
 * holder and title bar by id. It hands the content sub-view to
 * SpaceHardwareFaultCheckHotResultDetailBinding.bind. The nested binding is kept as
 * hotResultDetail, so callers reach the detail views through it. A missing id, either here or
 * inside the nested layout, ends inflate with a NullPointerException naming that id.
 */
package com.vivo.space.alsavex.databinding;

import com.vivo.space.alsavex.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class SpaceHardwareFaultCheckResultDetailActivityBinding implements ViewBinding {
    @NonNull
    private final SpaceRelativeLayout rootView;

    /**
     * Wraps the check_result_detail_content sub-view; its getRoot returns that sub-view, not this
     * binding's rootView.
     */
    @NonNull
    public final SpaceHardwareFaultCheckHotResultDetailBinding hotResultDetail;

    @NonNull
    public final SpaceView statusBarHolder;

    @NonNull
    public final SpaceVToolbar titleBar;

    private SpaceHardwareFaultCheckResultDetailActivityBinding(@NonNull SpaceRelativeLayout rootView,
        @NonNull SpaceHardwareFaultCheckHotResultDetailBinding hotResultDetail,
        @NonNull SpaceView statusBarHolder, @NonNull SpaceVToolbar titleBar) {
        this.rootView = rootView;
        this.hotResultDetail = hotResultDetail;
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
    public static SpaceHardwareFaultCheckResultDetailActivityBinding inflate(
        @NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root stays unattached until the caller adds it.
        View rootView = inflater.inflate(R.layout.space_hardware_fault_check_result_detail_activity, null, false);
        int id;
        missingId: {
            id = R.id.check_result_detail_container;
            SpaceConstraintLayout checkResultDetailContainer = ViewBindings.findChildViewById(rootView, id);
            if (checkResultDetailContainer == null) {
                break missingId;
            }

            id = R.id.check_result_detail_content;
            View checkResultDetailContent = ViewBindings.findChildViewById(rootView, id);
            if (checkResultDetailContent == null) {
                break missingId;
            }
            // Runs after the content view is found but before the status bar and title bar are
            // checked. A nested failure, such as a missing hot_result_detail_time, therefore
            // throws from bind and the outer ids are never looked up. bind also throws
            // ClassCastException if the content view is not a SpaceConstraintLayout.
            SpaceHardwareFaultCheckHotResultDetailBinding binding_checkResultDetailContent = SpaceHardwareFaultCheckHotResultDetailBinding.bind(checkResultDetailContent);

            id = R.id.check_result_detail_status_bar_holder;
            SpaceView checkResultDetailStatusBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (checkResultDetailStatusBarHolder == null) {
                break missingId;
            }

            id = R.id.check_result_detail_title_bar;
            SpaceVToolbar checkResultDetailTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (checkResultDetailTitleBar == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a SpaceRelativeLayout; otherwise
            // ClassCastException is thrown after every lookup has succeeded.
            return new SpaceHardwareFaultCheckResultDetailActivityBinding(
                (SpaceRelativeLayout) rootView, binding_checkResultDetailContent,
                checkResultDetailStatusBarHolder, checkResultDetailTitleBar
            );
        }
        // Only misses in the outer layout reach this point; misses inside the nested layout throw
        // from bind instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
