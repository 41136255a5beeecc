/*
 * Inflates the settings header layout and checks that each required child view exists, keeping
 * only the root and the head frame. inflate looks up each child in a fixed order and stops at the
 * first one that is missing. It then throws with that view's resource name, so a layout change
 * that drops or renames an id fails at inflate time rather than later.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

public final class SpaceServiceSettingsHeaderLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View settingsHeadFrame;

    private SpaceServiceSettingsHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull View settingsHeadFrame) {
        this.rootView = rootView;
        this.settingsHeadFrame = settingsHeadFrame;
    }

    @NonNull
    public static SpaceServiceSettingsHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToParent false means the root's layout params
        // from XML are not resolved here; the caller adds the view to a parent.
        View rootView = inflater.inflate(R.layout.space_service_settings_header_layout, null, false);
        // Always holds the id of the most recent lookup, so after the break it names the view that
        // was missing.
        int id;
        // Each check nests inside the previous one: success returns from the innermost branch, and
        // any null lookup falls through to the break below.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier != null) {
                // The root is cast only after the first lookup succeeds; a root that is not a
                // ConstraintLayout would throw ClassCastException here.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

                id = R.id.location_barrier;
                Barrier locationBarrier = ViewBindings.findChildViewById(rootView, id);
                if (locationBarrier != null) {
                    id = R.id.settings_avatar;
                    SpaceImageView settingsAvatar = ViewBindings.findChildViewById(rootView, id);
                    if (settingsAvatar != null) {
                        id = R.id.settings_head_frame;
                        View settingsHeadFrame = ViewBindings.findChildViewById(rootView, id);
                        if (settingsHeadFrame != null) {
                            id = R.id.unlogin_tips;
                            ComCompleteTextView unloginTips = ViewBindings.findChildViewById(rootView, id);
                            if (unloginTips != null) {
                                id = R.id.user_gender_icon;
                                ImageView userGenderIcon = ViewBindings.findChildViewById(rootView, id);
                                if (userGenderIcon != null) {
                                    id = R.id.user_info;
                                    ComCompleteTextView userInfo = ViewBindings.findChildViewById(rootView, id);
                                    if (userInfo != null) {
                                        id = R.id.user_info_inner_layout;
                                        ConstraintLayout userInfoInnerLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (userInfoInnerLayout != null) {
                                            id = R.id.user_info_layout;
                                            ConstraintLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (userInfoLayout != null) {
                                                id = R.id.user_level;
                                                ImageView userLevel = ViewBindings.findChildViewById(rootView, id);
                                                if (userLevel != null) {
                                                    id = R.id.user_location;
                                                    ComCompleteTextView userLocation = ViewBindings.findChildViewById(rootView, id);
                                                    if (userLocation != null) {
                                                        id = R.id.user_name;
                                                        ComCompleteTextView userName = ViewBindings.findChildViewById(rootView, id);
                                                        if (userName != null) {
                                                            // Only the root and settingsHeadFrame are passed on,
                                                            // although all eleven lookups must succeed to reach
                                                            // this line.
                                                            return new SpaceServiceSettingsHeaderLayoutBinding(constraintLayout,
                                                                    settingsHeadFrame);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; the success path returns before this.
            break missingId;
        }
        // Turns the saved id into its full resource name, so that, for example, a missing
        // user_level view produces a message naming user_level.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, with the resource name appended to a
        // fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that inflate created, never re-inflated.
        return rootView;
    }
}
