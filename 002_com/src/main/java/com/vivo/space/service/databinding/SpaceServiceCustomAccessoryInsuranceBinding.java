/*
 * Binds an already inflated tab strip and pager pair under a SpaceConstraintLayout root. bind
 * looks up the tab layout and then the view pager by id and throws naming the first one absent.
 * Linking the tabs to the pager is not done here and is left to the holder of the binding.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;

/**
 * 配套保险WidgetView
 */
public final class SpaceServiceCustomAccessoryInsuranceBinding implements ViewBinding {
    @NonNull
    private final SpaceConstraintLayout rootView;

    @NonNull
    public final SpaceVTabLayout accessoryInsuranceTabLayout;

    @NonNull
    public final ViewPager2 accessoryInsuranceViewPager;

    private SpaceServiceCustomAccessoryInsuranceBinding(@NonNull SpaceConstraintLayout rootView, @NonNull SpaceVTabLayout accessoryInsuranceTabLayout, @NonNull ViewPager2 accessoryInsuranceViewPager) {
        this.rootView = rootView;
        this.accessoryInsuranceTabLayout = accessoryInsuranceTabLayout;
        this.accessoryInsuranceViewPager = accessoryInsuranceViewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Takes a tree that is already inflated; the root must be a SpaceConstraintLayout or the cast
     * at the return throws ClassCastException, which happens only after both children are found.
     */
    @NonNull
    public static SpaceServiceCustomAccessoryInsuranceBinding bind(@NonNull View rootView) {
        int id;
        // A break from either null check skips the return and reaches the throw, with id still
        // naming the lookup that failed.
        missingId: {
            id = R.id.accessory_insurance_tab_layout;
            SpaceVTabLayout accessoryInsuranceTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (accessoryInsuranceTabLayout == null) {
                break missingId;
            }

            id = R.id.accessory_insurance_view_pager;
            ViewPager2 accessoryInsuranceViewPager = ViewBindings.findChildViewById(rootView, id);
            if (accessoryInsuranceViewPager == null) {
                break missingId;
            }

            return new SpaceServiceCustomAccessoryInsuranceBinding((SpaceConstraintLayout) rootView, accessoryInsuranceTabLayout, accessoryInsuranceViewPager);
        }
        // If the pager is missing, id is R.id.accessory_insurance_view_pager and the message names
        // that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
