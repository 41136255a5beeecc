/*
 * Inflates the privacy settings screen and exposes its ConstraintLayout root plus five typed child
 * views through an immutable holder. inflate looks up six ids in order, leaving the block at the
 * first one not found. The last id tried then names the missing view in a NullPointerException.
 * The private constructor runs only after all six lookups succeed.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceVListContent;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceForumActivityPrivacySettingBinding implements ViewBinding {
    /**
     * Private, and reachable only through getRoot and getRootLayout, which return this same
     * instance.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SpaceVListContent collectSettingTitle;
    @NonNull
    public final SpaceVListContent layoutShieldUser;
    @NonNull
    public final SpaceLinearLayout layoutSwitch;
    @NonNull
    public final SpaceVListContent likeSettingTitle;
    @NonNull
    public final SpaceVToolbar simpleTitleBar;

    private SpaceForumActivityPrivacySettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull SpaceVListContent collectSettingTitle,
            @NonNull SpaceVListContent layoutShieldUser,
            @NonNull SpaceLinearLayout layoutSwitch,
            @NonNull SpaceVListContent likeSettingTitle,
            @NonNull SpaceVToolbar simpleTitleBar) {
        this.rootView = rootView;
        this.collectSettingTitle = collectSettingTitle;
        this.layoutShieldUser = layoutShieldUser;
        this.layoutSwitch = layoutSwitch;
        this.likeSettingTitle = likeSettingTitle;
        this.simpleTitleBar = simpleTitleBar;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceForumActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated without a parent. Attaching the returned root, for example as a
        // content view, is left to the caller.
        View rootView = inflater.inflate(R.layout.space_forum_activity_privacy_setting, null, false);
        int id;
        // id is reassigned before each search, so after a break it still holds the id of the first
        // missing view. If collect_setting_title is found but layout_shield_user is not, the
        // message names layout_shield_user, and the remaining ids are never searched.
        missingId: {
            id = R.id.collect_setting_title;
            SpaceVListContent collectSettingTitle = ViewBindings.findChildViewById(rootView, id);
            if (collectSettingTitle == null) {
                break missingId;
            }

            id = R.id.layout_shield_user;
            SpaceVListContent layoutShieldUser = ViewBindings.findChildViewById(rootView, id);
            if (layoutShieldUser == null) {
                break missingId;
            }

            id = R.id.layout_switch;
            SpaceLinearLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwitch == null) {
                break missingId;
            }

            id = R.id.like_setting_title;
            SpaceVListContent likeSettingTitle = ViewBindings.findChildViewById(rootView, id);
            if (likeSettingTitle == null) {
                break missingId;
            }

            id = R.id.simple_title_bar;
            SpaceVToolbar simpleTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (simpleTitleBar == null) {
                break missingId;
            }

            // status_bar has to be present for inflate to succeed, yet it is not passed on to the
            // holder.
            id = R.id.status_bar;
            VStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException
            // instead of the missing-view exception.
            return new SpaceForumActivityPrivacySettingBinding((ConstraintLayout) rootView,
                    collectSettingTitle, layoutShieldUser, layoutSwitch, likeSettingTitle,
                    simpleTitleBar);
        }
        // Reached only by breaking out of the labeled block. The resource name makes the message
        // readable, unlike the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
