/*
 * Inflates the push settings screen and binds a RelativeLayout root plus eight typed child views
 * into an immutable holder. inflate searches ten ids in a fixed order and stops at the first one
 * not found. The local id, set just before each search, then names that view in a
 * NullPointerException. Two of the searched views, follow_msg_layout and title_bg, are required
 * but not kept in the holder. The private constructor runs only when every search succeeds.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.NoticeItemContentView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceVListHeading;
import com.vivo.space.lib.widget.torviria.SpaceVMoveBoolButton;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceForumActivityPushSettingsBinding implements ViewBinding {
    /**
     * Only reachable through getRoot and getRootLayout, which return this same object under two
     * static types.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final NoticeItemContentView accountNotifyItem;
    @NonNull
    public final SpaceVListHeading followHint;
    @NonNull
    public final SpaceVMoveBoolButton followMsgBtn;
    /**
     * Filled from the view with id folow_info_layout, so a layout edit must keep that spelling for
     * this field to bind.
     */
    @NonNull
    public final LinearLayout followInfoLayout;
    /**
     * Bound from the id list, not from an id matching the field name.
     */
    @NonNull
    public final HeaderAndFooterRecyclerView recyclerList;
    @NonNull
    public final SpaceLinearLayout pushContentLayout;
    @NonNull
    public final SpaceVSmartRefreshLayout pushSettingRefreshLayout;
    @NonNull
    public final SpaceVToolbar simpleTitleBar;

    private SpaceForumActivityPushSettingsBinding(@NonNull RelativeLayout rootView,
            @NonNull NoticeItemContentView accountNotifyItem,
            @NonNull SpaceVListHeading followHint,
            @NonNull SpaceVMoveBoolButton followMsgBtn, @NonNull LinearLayout followInfoLayout,
            @NonNull HeaderAndFooterRecyclerView recyclerList,
            @NonNull SpaceLinearLayout pushContentLayout,
            @NonNull SpaceVSmartRefreshLayout pushSettingRefreshLayout,
            @NonNull SpaceVToolbar simpleTitleBar) {
        this.rootView = rootView;
        this.accountNotifyItem = accountNotifyItem;
        this.followHint = followHint;
        this.followMsgBtn = followMsgBtn;
        this.followInfoLayout = followInfoLayout;
        this.recyclerList = recyclerList;
        this.pushContentLayout = pushContentLayout;
        this.pushSettingRefreshLayout = pushSettingRefreshLayout;
        this.simpleTitleBar = simpleTitleBar;
    }

    @NonNull
    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Because the configuration-specific variant of the layout is inflated, a view missing from
     * only one variant makes this throw only on devices using that variant.
     */
    @NonNull
    public static SpaceForumActivityPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.space_forum_activity_push_settings, null, false);
        int id;
        // A break leaves id at the view that failed. For example, if account_notify_item,
        // follow_hint and follow_msg_btn are found but follow_msg_layout is not, the message names
        // follow_msg_layout, and later ids are never searched.
        missingId: {
            id = R.id.account_notify_item;
            NoticeItemContentView accountNotifyItem = ViewBindings.findChildViewById(rootView, id);
            if (accountNotifyItem == null) {
                break missingId;
            }

            id = R.id.follow_hint;
            SpaceVListHeading followHint = ViewBindings.findChildViewById(rootView, id);
            if (followHint == null) {
                break missingId;
            }

            id = R.id.follow_msg_btn;
            SpaceVMoveBoolButton followMsgBtn = ViewBindings.findChildViewById(rootView, id);
            if (followMsgBtn == null) {
                break missingId;
            }

            // follow_msg_layout is only checked for presence as a RelativeLayout. The holder has
            // no field for it.
            id = R.id.follow_msg_layout;
            RelativeLayout followMsgLayout = ViewBindings.findChildViewById(rootView, id);
            if (followMsgLayout == null) {
                break missingId;
            }

            id = R.id.folow_info_layout;
            LinearLayout followInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (followInfoLayout == null) {
                break missingId;
            }

            id = R.id.list;
            HeaderAndFooterRecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.push_content_layout;
            SpaceLinearLayout pushContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (pushContentLayout == null) {
                break missingId;
            }

            id = R.id.push_setting_refreshLayout;
            SpaceVSmartRefreshLayout pushSettingRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (pushSettingRefreshLayout == null) {
                break missingId;
            }

            id = R.id.simple_title_bar;
            SpaceVToolbar simpleTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (simpleTitleBar == null) {
                break missingId;
            }

            // title_bg is looked up as a VStatusBar and must exist, but it is not stored either.
            id = R.id.title_bg;
            VStatusBar titleBg = ViewBindings.findChildViewById(rootView, id);
            if (titleBg == null) {
                break missingId;
            }

            // The cast assumes a RelativeLayout root element. Another root type throws
            // ClassCastException here, after all ten searches have passed.
            return new SpaceForumActivityPushSettingsBinding((RelativeLayout) rootView,
                    accountNotifyItem, followHint, followMsgBtn, followInfoLayout, recyclerList,
                    pushContentLayout, pushSettingRefreshLayout, simpleTitleBar);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
