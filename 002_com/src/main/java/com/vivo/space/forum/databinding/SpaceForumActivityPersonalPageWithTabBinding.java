/*
 * Builds a typed holder for the personal-page layout by inflating it and resolving each required
 * child view by resource ID. The static inflate method is the only path that reaches the private
 * constructor. It inflates the layout without a parent, looks up every listed ID in a fixed order,
 * and stops at the first lookup that returns null. On success every public field refers to a live
 * child of the inflated tree. On failure it throws with the resource name of the missing ID. The
 * binding holds no state beyond these final view references, so one instance belongs to exactly
 * one inflated view tree.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.view.DisInterceptNestedScrollView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceBackIcon;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.lib.widget.torviria.SpaceView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

/**
 * Immutable holder whose fields are assigned once in the private constructor; callers reach it
 * only through inflate, which guarantees every reference is non-null before construction.
 */
public final class SpaceForumActivityPersonalPageWithTabBinding implements ViewBinding {
    /**
     * The root of the inflated tree, returned by both getRoot and getRootLayout; it is the view a
     * caller attaches, for example as an activity's content view, because inflate does not attach
     * it anywhere.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Holds the view found under the ID app_bar_layout; several fields take a shorter name than
     * their ID, so match fields to XML through the constructor call in inflate rather than by
     * spelling.
     */
    @NonNull public final AppBarLayout appBar;
    @NonNull public final SpaceImageView avatar;
    @NonNull public final SpaceBackIcon backIcon;
    @NonNull public final SpaceVDivider barDivider;
    @NonNull public final SpaceTextView changeBg;
    @NonNull public final SpaceTextView checkFailHint;
    /**
     * A ConstraintLayout Group, which shows or hides the views it references as one unit; toggling
     * this field's visibility affects all of them at once.
     */
    @NonNull public final Group checkFailedGroup;
    @NonNull public final FaceTextView desc;
    @NonNull public final SpaceTextView fansValue;
    @NonNull public final SpaceTextView followBtn;
    @NonNull public final SpaceTextView followValue;
    @NonNull public final SpaceImageView followedIcon;
    @NonNull public final SpaceVButton goToChoose;
    @NonNull public final SpaceConstraintLayout groupChatLayout;
    @NonNull public final SpaceTextView groupChatText;
    @NonNull public final SpaceTextView ipLocation;
    /**
     * Filled from the ID left_iv, not from an ID named after the field; it is a separate view from
     * backIcon even though both share the same type.
     */
    @NonNull public final SpaceBackIcon leftIcon;
    @NonNull public final SmartLoadView loadView;
    @NonNull public final SpaceImageView medal;
    @NonNull public final SpaceImageView memberLevel;
    /**
     * Filled from the ID menu_iv; the title-bar counterpart, titleMenuIcon, comes from
     * title_menu_iv and is a different view instance.
     */
    @NonNull public final SpaceSymImageView menuIcon;
    @NonNull public final SpaceConstraintLayout nameIpAreaParent;
    @NonNull public final SpaceTextView nickName;
    @NonNull public final SpaceImageView officialIcon;
    @NonNull public final SpaceTextView officialLabel;
    /**
     * The ViewPager2 under the ID pager; the binding only finds it and does not connect it to
     * tabLayout or set an adapter, so that wiring must be done by the caller.
     */
    @NonNull public final ViewPager2 pager;
    @NonNull public final SpaceTextView phoneLabel;
    @NonNull public final SpaceTextView scoreValue;
    @NonNull public final DisInterceptNestedScrollView scrollView;
    @NonNull public final SpaceSymImageView searchBtn;
    @NonNull public final SpaceTextView sessionBtn;
    @NonNull public final SpaceImageView sessionIcon;
    /**
     * Filled from the ID share_iv; titleShareIcon is the separate title-bar view from
     * title_share_iv.
     */
    @NonNull public final SpaceSymImageView shareIcon;
    @NonNull public final SpaceVToolbar simpleTitleBar;
    @NonNull public final SpaceVTabLayout tabLayout;
    /**
     * Typed as a plain View because that is the type requested for tips_bg during lookup; cast it
     * before calling any subclass method.
     */
    @NonNull public final View tipsBg;
    @NonNull public final SpaceImageView tipsClose;
    @NonNull public final SpaceTextView tipsContent;
    /**
     * Container for the tips views; tips_title is required to exist during inflate but gets no
     * field, so reach it through this layout if it is needed.
     */
    @NonNull public final ConstraintLayout tipsLayout;
    @NonNull public final RadiusImageView titleAvatar;
    @NonNull public final ConstraintLayout titleBar;
    /**
     * Plain View found under title_bg; like tipsBg, the binding exposes only the base View type.
     */
    @NonNull public final View titleBg;
    @NonNull public final SpaceTextView titleFollowBtn;
    @NonNull public final SpaceSymImageView titleMenuIcon;
    @NonNull public final SpaceImageView titleOfficialIcon;
    @NonNull public final SpaceSymImageView titleShareIcon;
    @NonNull public final SpaceImageView topImage;
    /**
     * Last field assigned; its position matches the final argument of the constructor call, and
     * the argument list must keep that same order as the parameter list.
     */
    @NonNull public final SpaceTextView vivoNum;

    /**
     * Private so that no instance can exist with null references; every argument comes straight
     * from a lookup in inflate that has already passed its null check.
     */
    private SpaceForumActivityPersonalPageWithTabBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppBarLayout appBar, @NonNull SpaceImageView avatar, @NonNull SpaceBackIcon backIcon, @NonNull SpaceVDivider barDivider, @NonNull SpaceTextView changeBg, @NonNull SpaceTextView checkFailHint, @NonNull Group checkFailedGroup, @NonNull FaceTextView desc, @NonNull SpaceTextView fansValue, @NonNull SpaceTextView followBtn, @NonNull SpaceTextView followValue, @NonNull SpaceImageView followedIcon, @NonNull SpaceVButton goToChoose, @NonNull SpaceConstraintLayout groupChatLayout, @NonNull SpaceTextView groupChatText, @NonNull SpaceTextView ipLocation, @NonNull SpaceBackIcon leftIcon, @NonNull SmartLoadView loadView, @NonNull SpaceImageView medal, @NonNull SpaceImageView memberLevel, @NonNull SpaceSymImageView menuIcon, @NonNull SpaceConstraintLayout nameIpAreaParent, @NonNull SpaceTextView nickName, @NonNull SpaceImageView officialIcon, @NonNull SpaceTextView officialLabel, @NonNull ViewPager2 pager, @NonNull SpaceTextView phoneLabel, @NonNull SpaceTextView scoreValue, @NonNull DisInterceptNestedScrollView scrollView, @NonNull SpaceSymImageView searchBtn, @NonNull SpaceTextView sessionBtn, @NonNull SpaceImageView sessionIcon, @NonNull SpaceSymImageView shareIcon, @NonNull SpaceVToolbar simpleTitleBar, @NonNull SpaceVTabLayout tabLayout, @NonNull View tipsBg, @NonNull SpaceImageView tipsClose, @NonNull SpaceTextView tipsContent, @NonNull ConstraintLayout tipsLayout, @NonNull RadiusImageView titleAvatar, @NonNull ConstraintLayout titleBar, @NonNull View titleBg, @NonNull SpaceTextView titleFollowBtn, @NonNull SpaceSymImageView titleMenuIcon, @NonNull SpaceImageView titleOfficialIcon, @NonNull SpaceSymImageView titleShareIcon, @NonNull SpaceImageView topImage, @NonNull SpaceTextView vivoNum) {
        // Stores the root first; the remaining assignments copy each argument into the field of
        // the same name, and they have no dependencies on each other's order.
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.avatar = avatar;
        this.backIcon = backIcon;
        this.barDivider = barDivider;
        this.changeBg = changeBg;
        this.checkFailHint = checkFailHint;
        this.checkFailedGroup = checkFailedGroup;
        this.desc = desc;
        this.fansValue = fansValue;
        this.followBtn = followBtn;
        this.followValue = followValue;
        this.followedIcon = followedIcon;
        this.goToChoose = goToChoose;
        this.groupChatLayout = groupChatLayout;
        this.groupChatText = groupChatText;
        this.ipLocation = ipLocation;
        this.leftIcon = leftIcon;
        this.loadView = loadView;
        this.medal = medal;
        this.memberLevel = memberLevel;
        this.menuIcon = menuIcon;
        this.nameIpAreaParent = nameIpAreaParent;
        this.nickName = nickName;
        this.officialIcon = officialIcon;
        this.officialLabel = officialLabel;
        this.pager = pager;
        this.phoneLabel = phoneLabel;
        this.scoreValue = scoreValue;
        this.scrollView = scrollView;
        this.searchBtn = searchBtn;
        this.sessionBtn = sessionBtn;
        this.sessionIcon = sessionIcon;
        this.shareIcon = shareIcon;
        this.simpleTitleBar = simpleTitleBar;
        this.tabLayout = tabLayout;
        this.tipsBg = tipsBg;
        this.tipsClose = tipsClose;
        this.tipsContent = tipsContent;
        this.tipsLayout = tipsLayout;
        this.titleAvatar = titleAvatar;
        this.titleBar = titleBar;
        this.titleBg = titleBg;
        this.titleFollowBtn = titleFollowBtn;
        this.titleMenuIcon = titleMenuIcon;
        this.titleOfficialIcon = titleOfficialIcon;
        this.titleShareIcon = titleShareIcon;
        this.topImage = topImage;
        this.vivoNum = vivoNum;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout, so callers can use
     * constraint-specific APIs without casting.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Required by the ViewBinding interface; returns the root typed as View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates a fresh tree on every call, so each call yields an independent binding; it throws
     * NullPointerException if any required ID is absent from the inflated layout.
     */
    @NonNull
    public static SpaceForumActivityPersonalPageWithTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false means the root's layout params are not
        // generated against a parent, and the tree is not attached to anything until the caller
        // places it.
        View rootView = inflater.inflate(R.layout.space_forum_activity_personal_page_with_tab, null, false);
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup just failed, which the error message below depends on.
        int id;
        // Every null check breaks out of this block, skipping the return and reaching the throw;
        // only a run in which every lookup succeeds reaches the constructor call.
        missingId: {
            // Assigning id before each lookup is what lets the error path report the exact ID that
            // failed; if the assignment were dropped, the message would name the previous ID
            // instead.
            id = R.id.app_bar_layout;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            // ViewBindings.findChildViewById searches the root's descendants, and a null result
            // here means the layout lacks this ID, so inflation is aborted rather than returning a
            // binding with a gap.
            if (appBar == null) {
                break missingId;
            }

            id = R.id.avatar;
            SpaceImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.backIcon;
            SpaceBackIcon backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.bar_divider;
            SpaceVDivider barDivider = ViewBindings.findChildViewById(rootView, id);
            if (barDivider == null) {
                break missingId;
            }

            // The result is typed as Guideline and is only checked for presence, never stored;
            // removing barrier from the layout still makes inflate throw.
            id = R.id.barrier;
            Guideline barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.change_bg;
            SpaceTextView changeBg = ViewBindings.findChildViewById(rootView, id);
            if (changeBg == null) {
                break missingId;
            }

            id = R.id.check_fail_hint;
            SpaceTextView checkFailHint = ViewBindings.findChildViewById(rootView, id);
            if (checkFailHint == null) {
                break missingId;
            }

            // The presence of the Group is checked like any view, even though it draws nothing
            // itself.
            id = R.id.check_failed_grp;
            Group checkFailedGroup = ViewBindings.findChildViewById(rootView, id);
            if (checkFailedGroup == null) {
                break missingId;
            }

            // Several lookups, including this one, content_bg, desc_layout, divider and
            // head_layout, only enforce that the ID exists; none of them become fields.
            id = R.id.check_failed_icon;
            SpaceImageView checkFailedIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkFailedIcon == null) {
                break missingId;
            }

            id = R.id.check_failed_right_arrow;
            SpaceImageView checkFailedRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (checkFailedRightArrow == null) {
                break missingId;
            }

            // Found as a SpaceLinearLayout and required, but not kept on the binding.
            id = R.id.content_bg;
            SpaceLinearLayout contentBg = ViewBindings.findChildViewById(rootView, id);
            if (contentBg == null) {
                break missingId;
            }

            id = R.id.desc;
            FaceTextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.desc_layout;
            ConstraintLayout descLayout = ViewBindings.findChildViewById(rootView, id);
            if (descLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            SpaceVDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.fans_value;
            SpaceTextView fansValue = ViewBindings.findChildViewById(rootView, id);
            if (fansValue == null) {
                break missingId;
            }

            id = R.id.follow_btn;
            SpaceTextView followBtn = ViewBindings.findChildViewById(rootView, id);
            if (followBtn == null) {
                break missingId;
            }

            id = R.id.follow_value;
            SpaceTextView followValue = ViewBindings.findChildViewById(rootView, id);
            if (followValue == null) {
                break missingId;
            }

            id = R.id.followed_icon;
            SpaceImageView followedIcon = ViewBindings.findChildViewById(rootView, id);
            if (followedIcon == null) {
                break missingId;
            }

            id = R.id.go_to_choose;
            SpaceVButton goToChoose = ViewBindings.findChildViewById(rootView, id);
            if (goToChoose == null) {
                break missingId;
            }

            id = R.id.group_chat_layout;
            SpaceConstraintLayout groupChatLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupChatLayout == null) {
                break missingId;
            }

            id = R.id.group_chat_text;
            SpaceTextView groupChatText = ViewBindings.findChildViewById(rootView, id);
            if (groupChatText == null) {
                break missingId;
            }

            id = R.id.head_layout;
            ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) {
                break missingId;
            }

            id = R.id.ip_location;
            SpaceTextView ipLocation = ViewBindings.findChildViewById(rootView, id);
            if (ipLocation == null) {
                break missingId;
            }

            // The view from left_iv is later passed as the leftIcon argument; the local name
            // follows the ID, while the field name does not.
            id = R.id.left_iv;
            SpaceBackIcon leftIv = ViewBindings.findChildViewById(rootView, id);
            if (leftIv == null) {
                break missingId;
            }

            // Both linear and linear1 must exist; note the differing types, LinearLayout and
            // FrameLayout, that are requested for them.
            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.linear1;
            FrameLayout linear1 = ViewBindings.findChildViewById(rootView, id);
            if (linear1 == null) {
                break missingId;
            }

            id = R.id.load_view;
            SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            // load_view_layout is required but only loadView is exposed; callers wanting the
            // container must look it up from the root.
            id = R.id.load_view_layout;
            RelativeLayout loadViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadViewLayout == null) {
                break missingId;
            }

            id = R.id.medal;
            SpaceImageView medal = ViewBindings.findChildViewById(rootView, id);
            if (medal == null) {
                break missingId;
            }

            id = R.id.member_level;
            SpaceImageView memberLevel = ViewBindings.findChildViewById(rootView, id);
            if (memberLevel == null) {
                break missingId;
            }

            id = R.id.menu_iv;
            SpaceSymImageView menuIv = ViewBindings.findChildViewById(rootView, id);
            if (menuIv == null) {
                break missingId;
            }

            // A ConstraintLayout Barrier, checked for presence only; unlike barrier above, it is
            // requested as Barrier.
            id = R.id.name_and_avatar_barrier;
            Barrier nameAndAvatarBarrier = ViewBindings.findChildViewById(rootView, id);
            if (nameAndAvatarBarrier == null) {
                break missingId;
            }

            id = R.id.name_ip_area_parent;
            SpaceConstraintLayout nameIpAreaParent = ViewBindings.findChildViewById(rootView, id);
            if (nameIpAreaParent == null) {
                break missingId;
            }

            id = R.id.nick_name;
            SpaceTextView nickName = ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.official_icon;
            SpaceImageView officialIcon = ViewBindings.findChildViewById(rootView, id);
            if (officialIcon == null) {
                break missingId;
            }

            id = R.id.official_label;
            SpaceTextView officialLabel = ViewBindings.findChildViewById(rootView, id);
            if (officialLabel == null) {
                break missingId;
            }

            // This lookup's ID name matches the field name exactly, so no renaming happens for
            // pager.
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.phone_label;
            SpaceTextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (phoneLabel == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById only searches
            // children; the cast throws ClassCastException if the layout's root element is not a
            // ConstraintLayout. Since no id is assigned here, id still holds phone_label at this
            // point.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Lookups continue after the cast; a failure from here on reports its own ID, because
            // id is reassigned before each search.
            id = R.id.score_value;
            SpaceTextView scoreValue = ViewBindings.findChildViewById(rootView, id);
            if (scoreValue == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            DisInterceptNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.search_btn;
            SpaceSymImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
            if (searchBtn == null) {
                break missingId;
            }

            id = R.id.session_btn;
            SpaceTextView sessionBtn = ViewBindings.findChildViewById(rootView, id);
            if (sessionBtn == null) {
                break missingId;
            }

            id = R.id.session_icon;
            SpaceImageView sessionIcon = ViewBindings.findChildViewById(rootView, id);
            if (sessionIcon == null) {
                break missingId;
            }

            // The view from share_iv becomes the shareIcon field through the constructor call,
            // keeping the same mapping pattern as menu_iv.
            id = R.id.share_iv;
            SpaceSymImageView shareIv = ViewBindings.findChildViewById(rootView, id);
            if (shareIv == null) {
                break missingId;
            }

            id = R.id.simple_title_bar;
            SpaceVToolbar simpleTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (simpleTitleBar == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            SpaceVTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Requested as plain View, so any view type under tips_bg satisfies this check.
            id = R.id.tips_bg;
            View tipsBg = ViewBindings.findChildViewById(rootView, id);
            if (tipsBg == null) {
                break missingId;
            }

            id = R.id.tips_close;
            SpaceImageView tipsClose = ViewBindings.findChildViewById(rootView, id);
            if (tipsClose == null) {
                break missingId;
            }

            id = R.id.tips_content;
            SpaceTextView tipsContent = ViewBindings.findChildViewById(rootView, id);
            if (tipsContent == null) {
                break missingId;
            }

            id = R.id.tips_layout;
            ConstraintLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipsLayout == null) {
                break missingId;
            }

            // tips_title must exist but is never stored; deleting it from the XML turns every
            // inflate into a thrown exception.
            id = R.id.tips_title;
            SpaceTextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tipsTitle == null) {
                break missingId;
            }

            id = R.id.title_avatar;
            RadiusImageView titleAvatar = ViewBindings.findChildViewById(rootView, id);
            if (titleAvatar == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.title_bg;
            View titleBg = ViewBindings.findChildViewById(rootView, id);
            if (titleBg == null) {
                break missingId;
            }

            id = R.id.title_follow_btn;
            SpaceTextView titleFollowBtn = ViewBindings.findChildViewById(rootView, id);
            if (titleFollowBtn == null) {
                break missingId;
            }

            // The view from title_menu_iv is mapped to titleMenuIcon, and the view from
            // title_share_iv is mapped to titleShareIcon below.
            id = R.id.title_menu_iv;
            SpaceSymImageView titleMenuIv = ViewBindings.findChildViewById(rootView, id);
            if (titleMenuIv == null) {
                break missingId;
            }

            id = R.id.title_official_icon;
            SpaceImageView titleOfficialIcon = ViewBindings.findChildViewById(rootView, id);
            if (titleOfficialIcon == null) {
                break missingId;
            }

            id = R.id.title_share_iv;
            SpaceSymImageView titleShareIv = ViewBindings.findChildViewById(rootView, id);
            if (titleShareIv == null) {
                break missingId;
            }

            // The ID uses a capital letter, top_Image, and must match the XML exactly because
            // resource IDs are case-sensitive.
            id = R.id.top_Image;
            SpaceImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            // top_mask_bg is a required SpaceView with no field, so it is checked but not exposed.
            id = R.id.top_mask_bg;
            SpaceView topMaskBg = ViewBindings.findChildViewById(rootView, id);
            if (topMaskBg == null) {
                break missingId;
            }

            // The final required lookup; reaching past this check means every ID above resolved to
            // a non-null view.
            id = R.id.vivo_num;
            SpaceTextView vivoNum = ViewBindings.findChildViewById(rootView, id);
            if (vivoNum == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly, since many share a
            // type, such as SpaceTextView or SpaceImageView; swapping two of them would compile
            // but bind the wrong views.
            return new SpaceForumActivityPersonalPageWithTabBinding(rootLayout, appBar, avatar,
                    backIcon, barDivider, changeBg, checkFailHint, checkFailedGroup, desc,
                    fansValue, followBtn, followValue, followedIcon, goToChoose, groupChatLayout,
                    groupChatText, ipLocation, leftIv, loadView, medal, memberLevel, menuIv,
                    nameIpAreaParent, nickName, officialIcon, officialLabel, pager, phoneLabel,
                    scoreValue, scrollView, searchBtn, sessionBtn, sessionIcon, shareIv,
                    simpleTitleBar, tabLayout, tipsBg, tipsClose, tipsContent, tipsLayout,
                    titleAvatar, titleBar, titleBg, titleFollowBtn, titleMenuIv, titleOfficialIcon,
                    titleShareIv, topImage, vivoNum);
        }
        // Reached only via break, so id is the first ID that failed. For example, if avatar is
        // missing, the break happens right after id is set to R.id.avatar, and getResourceName
        // yields a name of the form package:id/avatar.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException to match the ViewBinding contract that inflate never
        // returns a partially filled binding; the message is the fixed prefix joined with the
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
