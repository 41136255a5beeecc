/*
 * Inflates the post-setting screen layout and exposes twenty of its views, plus the LinearLayout
 * root, through final fields. inflate inflates the layout detached and sets id before each of
 * forty-one lookups. On the first null it leaves the labeled block and reports that id's resource
 * name in a NullPointerException. Twenty-one of those lookups only check that a view is present:
 * the icons, texts, titles, barrier, status bar and open_* views are found and tested but never
 * stored. Removing any of them from the layout therefore breaks inflation, even though no field
 * refers to it.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVListContent;
import com.vivo.space.lib.widget.torviria.SpaceVMoveBoolButton;
import com.vivo.space.lib.widget.torviria.SpaceVRadioButton;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.lib.widget.torviria.SpaceView;

/**
 * Instances come only from inflate because the constructor is private, so every public field is
 * non-null once an instance exists.
 */
public final class SpaceForumActivityForumSendPostSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final SpaceConstraintLayout aiDeclarationLayout;
    @NonNull
    public final SpaceVMoveBoolButton aiSelfDeclarationBtn;
    @NonNull
    public final SpaceVMoveBoolButton commentScopeBtn;
    @NonNull
    public final SpaceConstraintLayout commentScopeLayout;
    @NonNull
    public final SpaceTextView commentScopeTitle;
    @NonNull
    public final SpaceVListContent invisibleBg;
    @NonNull
    public final SpaceVRadioButton invisibleBtn;
    @NonNull
    public final SpaceVMoveBoolButton picCanDownloadBtn;
    @NonNull
    public final SpaceConstraintLayout picCanDownloadLayout;
    @NonNull
    public final SpaceTextView picCanDownloadTitle;
    @NonNull
    public final SpaceVListContent scheduledReleaseBg;
    @NonNull
    public final SpaceConstraintLayout scheduledReleaseLayout;
    @NonNull
    public final SpaceTextView scheduledReleaseTimeHint;
    @NonNull
    public final SpaceImageView scheduledReleaseTimeIcon;
    @NonNull
    public final SpaceConstraintLayout scheduledReleaseTimeLayout;
    @NonNull
    public final SpaceTextView scheduledReleaseTimeText;
    @NonNull
    public final SpaceTextView scheduledReleaseTitle;
    @NonNull
    public final SpaceVToolbar simpleTitleBar;
    @NonNull
    public final SpaceVListContent visibleBg;
    @NonNull
    public final SpaceVRadioButton visibleBtn;

    /**
     * Takes twenty-one arguments that are stored in the same order as the fields. Many
     * neighbouring parameters share a type (SpaceConstraintLayout, SpaceTextView,
     * SpaceVMoveBoolButton), so a swapped pair still compiles and binds the wrong view.
     */
    private SpaceForumActivityForumSendPostSettingBinding(@NonNull LinearLayout rootLayout,
            @NonNull SpaceConstraintLayout aiDeclarationLayout,
            @NonNull SpaceVMoveBoolButton aiSelfDeclarationBtn,
            @NonNull SpaceVMoveBoolButton commentScopeBtn,
            @NonNull SpaceConstraintLayout commentScopeLayout,
            @NonNull SpaceTextView commentScopeTitle, @NonNull SpaceVListContent invisibleBg,
            @NonNull SpaceVRadioButton invisibleBtn,
            @NonNull SpaceVMoveBoolButton picCanDownloadBtn,
            @NonNull SpaceConstraintLayout picCanDownloadLayout,
            @NonNull SpaceTextView picCanDownloadTitle,
            @NonNull SpaceVListContent scheduledReleaseBg,
            @NonNull SpaceConstraintLayout scheduledReleaseLayout,
            @NonNull SpaceTextView scheduledReleaseTimeHint,
            @NonNull SpaceImageView scheduledReleaseTimeIcon,
            @NonNull SpaceConstraintLayout scheduledReleaseTimeLayout,
            @NonNull SpaceTextView scheduledReleaseTimeText,
            @NonNull SpaceTextView scheduledReleaseTitle,
            @NonNull SpaceVToolbar simpleTitleBar, @NonNull SpaceVListContent visibleBg,
            @NonNull SpaceVRadioButton visibleBtn) {
        this.rootLayout = rootLayout;
        this.aiDeclarationLayout = aiDeclarationLayout;
        this.aiSelfDeclarationBtn = aiSelfDeclarationBtn;
        this.commentScopeBtn = commentScopeBtn;
        this.commentScopeLayout = commentScopeLayout;
        this.commentScopeTitle = commentScopeTitle;
        this.invisibleBg = invisibleBg;
        this.invisibleBtn = invisibleBtn;
        this.picCanDownloadBtn = picCanDownloadBtn;
        this.picCanDownloadLayout = picCanDownloadLayout;
        this.picCanDownloadTitle = picCanDownloadTitle;
        this.scheduledReleaseBg = scheduledReleaseBg;
        this.scheduledReleaseLayout = scheduledReleaseLayout;
        this.scheduledReleaseTimeHint = scheduledReleaseTimeHint;
        this.scheduledReleaseTimeIcon = scheduledReleaseTimeIcon;
        this.scheduledReleaseTimeLayout = scheduledReleaseTimeLayout;
        this.scheduledReleaseTimeText = scheduledReleaseTimeText;
        this.scheduledReleaseTitle = scheduledReleaseTitle;
        this.simpleTitleBar = simpleTitleBar;
        this.visibleBg = visibleBg;
        this.visibleBtn = visibleBtn;
    }

    @NonNull
    public final LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpaceForumActivityForumSendPostSettingBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false gives a detached view whose XML root layout params
        // are not resolved against any parent.
        View rootView = inflater.inflate(R.layout.space_forum_activity_forum_send_post_setting, null,
                false);
        // Every child below is required; the id of the first missing one is reported.
        int id;
        // A break lands on the throw after the block; only the final return leaves the block
        // normally.
        missingId: {
            id = R.id.ai_declaration_layout;
            SpaceConstraintLayout aiDeclarationLayout = ViewBindings.findChildViewById(rootView, id);
            if (aiDeclarationLayout == null) {
                break missingId;
            }

            id = R.id.ai_self_declaration_btn;
            SpaceVMoveBoolButton aiSelfDeclarationBtn = ViewBindings.findChildViewById(rootView, id);
            if (aiSelfDeclarationBtn == null) {
                break missingId;
            }

            // The first lookup kept only as a presence check. The local is never passed on, yet a
            // missing view here still aborts inflation.
            id = R.id.ai_self_declaration_icon;
            SpaceImageView aiSelfDeclarationIcon = ViewBindings.findChildViewById(rootView, id);
            if (aiSelfDeclarationIcon == null) {
                break missingId;
            }

            id = R.id.ai_self_declaration_text;
            SpaceTextView aiSelfDeclarationText = ViewBindings.findChildViewById(rootView, id);
            if (aiSelfDeclarationText == null) {
                break missingId;
            }

            id = R.id.ai_self_declaration_title;
            SpaceTextView aiSelfDeclarationTitle = ViewBindings.findChildViewById(rootView, id);
            if (aiSelfDeclarationTitle == null) {
                break missingId;
            }

            // A ConstraintLayout Barrier is a helper View with its own id, so findChildViewById
            // finds it like any other child, and its absence is fatal too.
            id = R.id.barrier_start;
            Barrier barrierStart = ViewBindings.findChildViewById(rootView, id);
            if (barrierStart == null) {
                break missingId;
            }

            id = R.id.comment_scope_btn;
            SpaceVMoveBoolButton commentScopeBtn = ViewBindings.findChildViewById(rootView, id);
            if (commentScopeBtn == null) {
                break missingId;
            }

            id = R.id.comment_scope_icon;
            SpaceImageView commentScopeIcon = ViewBindings.findChildViewById(rootView, id);
            if (commentScopeIcon == null) {
                break missingId;
            }

            id = R.id.comment_scope_layout;
            SpaceConstraintLayout commentScopeLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentScopeLayout == null) {
                break missingId;
            }

            id = R.id.comment_scope_text;
            SpaceTextView commentScopeText = ViewBindings.findChildViewById(rootView, id);
            if (commentScopeText == null) {
                break missingId;
            }

            id = R.id.comment_scope_title;
            SpaceTextView commentScopeTitle = ViewBindings.findChildViewById(rootView, id);
            if (commentScopeTitle == null) {
                break missingId;
            }

            id = R.id.invisible_bg;
            SpaceVListContent invisibleBg = ViewBindings.findChildViewById(rootView, id);
            if (invisibleBg == null) {
                break missingId;
            }

            id = R.id.invisible_btn;
            SpaceVRadioButton invisibleBtn = ViewBindings.findChildViewById(rootView, id);
            if (invisibleBtn == null) {
                break missingId;
            }

            id = R.id.invisible_icon;
            SpaceImageView invisibleIcon = ViewBindings.findChildViewById(rootView, id);
            if (invisibleIcon == null) {
                break missingId;
            }

            id = R.id.invisible_text;
            SpaceTextView invisibleText = ViewBindings.findChildViewById(rootView, id);
            if (invisibleText == null) {
                break missingId;
            }

            // The four open_* lookups from here on are presence checks; none of them reaches the
            // constructor.
            id = R.id.open_invisible_layout;
            SpaceConstraintLayout openInvisibleLayout = ViewBindings.findChildViewById(rootView, id);
            if (openInvisibleLayout == null) {
                break missingId;
            }

            id = R.id.open_layout;
            SpaceLinearLayout openLayout = ViewBindings.findChildViewById(rootView, id);
            if (openLayout == null) {
                break missingId;
            }

            id = R.id.open_line;
            SpaceView openLine = ViewBindings.findChildViewById(rootView, id);
            if (openLine == null) {
                break missingId;
            }

            id = R.id.open_visible_layout;
            SpaceConstraintLayout openVisibleLayout = ViewBindings.findChildViewById(rootView, id);
            if (openVisibleLayout == null) {
                break missingId;
            }

            id = R.id.pic_can_download_btn;
            SpaceVMoveBoolButton picCanDownloadBtn = ViewBindings.findChildViewById(rootView, id);
            if (picCanDownloadBtn == null) {
                break missingId;
            }

            id = R.id.pic_can_download_icon;
            SpaceImageView picCanDownloadIcon = ViewBindings.findChildViewById(rootView, id);
            if (picCanDownloadIcon == null) {
                break missingId;
            }

            id = R.id.pic_can_download_layout;
            SpaceConstraintLayout picCanDownloadLayout = ViewBindings.findChildViewById(rootView, id);
            if (picCanDownloadLayout == null) {
                break missingId;
            }

            id = R.id.pic_can_download_text;
            SpaceTextView picCanDownloadText = ViewBindings.findChildViewById(rootView, id);
            if (picCanDownloadText == null) {
                break missingId;
            }

            id = R.id.pic_can_download_title;
            SpaceTextView picCanDownloadTitle = ViewBindings.findChildViewById(rootView, id);
            if (picCanDownloadTitle == null) {
                break missingId;
            }

            // Cast rather than looked up. If the layout's top element is not a LinearLayout, this
            // throws ClassCastException instead of the missing-view error.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.scheduled_release_bg;
            SpaceVListContent scheduledReleaseBg = ViewBindings.findChildViewById(rootView, id);
            if (scheduledReleaseBg == null) {
                break missingId;
            }

            id = R.id.scheduled_release_icon;
            SpaceImageView scheduledReleaseIcon = ViewBindings.findChildViewById(rootView, id);
            if (scheduledReleaseIcon == null) {
                break missingId;
            }

            id = R.id.scheduled_release_layout;
            SpaceConstraintLayout scheduledReleaseLayout = ViewBindings.findChildViewById(rootView, id);
            if (scheduledReleaseLayout == null) {
                break missingId;
            }

            id = R.id.scheduled_release_right_icon;
            SpaceImageView scheduledReleaseRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (scheduledReleaseRightIcon == null) {
                break missingId;
            }

            id = R.id.scheduled_release_text;
            SpaceTextView scheduledReleaseText = ViewBindings.findChildViewById(rootView, id);
            if (scheduledReleaseText == null) {
                break missingId;
            }

            id = R.id.scheduled_release_time_hint;
            SpaceTextView scheduledReleaseTimeHint = ViewBindings.findChildViewById(rootView, id);
            if (scheduledReleaseTimeHint == null) {
                break missingId;
            }

            id = R.id.scheduled_release_time_icon;
            SpaceImageView scheduledReleaseTimeIcon = ViewBindings.findChildViewById(rootView, id);
            if (scheduledReleaseTimeIcon == null) {
                break missingId;
            }

            id = R.id.scheduled_release_time_layout;
            SpaceConstraintLayout scheduledReleaseTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (scheduledReleaseTimeLayout == null) {
                break missingId;
            }

            id = R.id.scheduled_release_time_text;
            SpaceTextView scheduledReleaseTimeText = ViewBindings.findChildViewById(rootView, id);
            if (scheduledReleaseTimeText == null) {
                break missingId;
            }

            id = R.id.scheduled_release_title;
            SpaceTextView scheduledReleaseTitle = ViewBindings.findChildViewById(rootView, id);
            if (scheduledReleaseTitle == null) {
                break missingId;
            }

            id = R.id.simple_title_bar;
            SpaceVToolbar simpleTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (simpleTitleBar == null) {
                break missingId;
            }

            // The status bar must exist for inflation to succeed, but no field keeps a reference
            // to it.
            id = R.id.status_bar;
            VStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.visible_bg;
            SpaceVListContent visibleBg = ViewBindings.findChildViewById(rootView, id);
            if (visibleBg == null) {
                break missingId;
            }

            id = R.id.visible_btn;
            SpaceVRadioButton visibleBtn = ViewBindings.findChildViewById(rootView, id);
            if (visibleBtn == null) {
                break missingId;
            }

            id = R.id.visible_icon;
            SpaceImageView visibleIcon = ViewBindings.findChildViewById(rootView, id);
            if (visibleIcon == null) {
                break missingId;
            }

            id = R.id.visible_text;
            SpaceTextView visibleText = ViewBindings.findChildViewById(rootView, id);
            if (visibleText == null) {
                break missingId;
            }

            // The last of the forty-one lookups; passing it means every required id was found.
            id = R.id.visible_title;
            SpaceTextView visibleTitle = ViewBindings.findChildViewById(rootView, id);
            if (visibleTitle == null) {
                break missingId;
            }

            // The twenty stored views are passed in the constructor's parameter order;
            // checked-only locals such as statusBar and barrierStart are dropped here.
            return new SpaceForumActivityForumSendPostSettingBinding(rootLayout,
                    aiDeclarationLayout, aiSelfDeclarationBtn, commentScopeBtn, commentScopeLayout,
                    commentScopeTitle, invisibleBg, invisibleBtn, picCanDownloadBtn,
                    picCanDownloadLayout, picCanDownloadTitle, scheduledReleaseBg,
                    scheduledReleaseLayout, scheduledReleaseTimeHint, scheduledReleaseTimeIcon,
                    scheduledReleaseTimeLayout, scheduledReleaseTimeText, scheduledReleaseTitle,
                    simpleTitleBar, visibleBg, visibleBtn);
        }
        // Gives the full package:id/entry name of the id that failed. If scheduled_release_bg were
        // missing, the name would end in id/scheduled_release_bg.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so the error surfaces at inflation instead of as a null field used later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
