/*
 * Inflates the space_forum_activity_post_long_text_vote layout and checks that twelve views exist
 * by id. It then wraps the root and ten of those views in a holder whose fields never change.
 * Several of these views must be particular custom layout classes from the forum layout package.
 * inflate checks the ids in order, and the first miss stops everything with an exception naming
 * that id.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.forum.layout.ForumPostLongTextVoteAddOptionLayout;
import com.vivo.space.forum.layout.ForumPostLongTextVoteEndTimeLayout;
import com.vivo.space.forum.layout.ForumPostLongTextVoteOptionTitleLayout;
import com.vivo.space.forum.layout.ForumPostLongTextVoteTitleLayout;
import com.vivo.space.forum.layout.ForumPostLongTextVoteTypeLayout;
import com.vivo.space.lib.widget.torviria.SpaceBackIcon;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

/**
 * Only inflate creates instances, and only after every required lookup has succeeded. Because of
 * that, no field can be null.
 */
public final class SpaceForumActivityPostLongTextVoteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ForumPostLongTextVoteAddOptionLayout addOption;
    @NonNull
    public final SpaceBackIcon backBtn;
    @NonNull
    public final View lineView;
    @NonNull
    public final SpaceVButton okBtn;
    @NonNull
    public final ForumPostLongTextVoteEndTimeLayout voteEndTime;
    @NonNull
    public final LinearLayoutCompat voteOption;
    @NonNull
    public final ForumPostLongTextVoteOptionTitleLayout voteOptionTitle;
    @NonNull
    public final ScrollView voteScrollView;
    @NonNull
    public final ForumPostLongTextVoteTitleLayout voteTitle;
    @NonNull
    public final ForumPostLongTextVoteTypeLayout voteType;

    /**
     * The arguments are positional and follow the field order. The call in inflate must keep that
     * order.
     */
    private SpaceForumActivityPostLongTextVoteBinding(@NonNull ConstraintLayout rootView, @NonNull ForumPostLongTextVoteAddOptionLayout addOption, @NonNull SpaceBackIcon backBtn, @NonNull View lineView, @NonNull SpaceVButton okBtn, @NonNull ForumPostLongTextVoteEndTimeLayout voteEndTime, @NonNull LinearLayoutCompat voteOption, @NonNull ForumPostLongTextVoteOptionTitleLayout voteOptionTitle, @NonNull ScrollView voteScrollView, @NonNull ForumPostLongTextVoteTitleLayout voteTitle, @NonNull ForumPostLongTextVoteTypeLayout voteType) {
        this.rootView = rootView;
        this.addOption = addOption;
        this.backBtn = backBtn;
        this.lineView = lineView;
        this.okBtn = okBtn;
        this.voteEndTime = voteEndTime;
        this.voteOption = voteOption;
        this.voteOptionTitle = voteOptionTitle;
        this.voteScrollView = voteScrollView;
        this.voteTitle = voteTitle;
        this.voteType = voteType;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Returns the same root as getRootLayout, typed as View for the ViewBinding interface. It is
     * detached until the caller attaches it.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceForumActivityPostLongTextVoteBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflated root has no parent. Its layout attributes take effect only once the caller
        // attaches it somewhere.
        View rootView = inflater.inflate(R.layout.space_forum_activity_post_long_text_vote, null, false);
        int id;
        missingId: {
            id = R.id.add_option;
            // This lookup only succeeds if add_option is a ForumPostLongTextVoteAddOptionLayout.
            // Any other class at that id throws ClassCastException here, so the layout and these
            // custom types must change together.
            ForumPostLongTextVoteAddOptionLayout addOption = ViewBindings.findChildViewById(rootView, id);
            if (addOption == null) {
                break missingId;
            }

            id = R.id.back_btn;
            SpaceBackIcon backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.line_view;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            SpaceVButton okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            // status_bar and title_bar are only checked for presence. Neither is kept, but each is
            // still required.
            id = R.id.status_bar;
            VStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // title_bar is read as a RelativeLayout in this layout, unlike the toolbar class used
            // in the post detail bindings.
            RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.vote_end_time;
            ForumPostLongTextVoteEndTimeLayout voteEndTime = ViewBindings.findChildViewById(rootView, id);
            if (voteEndTime == null) {
                break missingId;
            }

            id = R.id.vote_option;
            // Read as a LinearLayoutCompat, which is the container class that callers get through
            // voteOption.
            LinearLayoutCompat voteOption = ViewBindings.findChildViewById(rootView, id);
            if (voteOption == null) {
                break missingId;
            }

            id = R.id.vote_option_title;
            ForumPostLongTextVoteOptionTitleLayout voteOptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (voteOptionTitle == null) {
                break missingId;
            }

            id = R.id.vote_scroll_view;
            ScrollView voteScrollView = ViewBindings.findChildViewById(rootView, id);
            if (voteScrollView == null) {
                break missingId;
            }

            id = R.id.vote_title;
            ForumPostLongTextVoteTitleLayout voteTitle = ViewBindings.findChildViewById(rootView, id);
            if (voteTitle == null) {
                break missingId;
            }

            id = R.id.vote_type;
            ForumPostLongTextVoteTypeLayout voteType = ViewBindings.findChildViewById(rootView, id);
            if (voteType == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed. The cast fails if the layout root is
            // not a ConstraintLayout.
            return new SpaceForumActivityPostLongTextVoteBinding((ConstraintLayout) rootView, addOption,
                    backBtn, lineView, okBtn, voteEndTime, voteOption, voteOptionTitle, voteScrollView,
                    voteTitle, voteType);
        }
        // Reached only through a break. For example, if both ok_btn and vote_type are absent, the
        // message names ok_btn, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
