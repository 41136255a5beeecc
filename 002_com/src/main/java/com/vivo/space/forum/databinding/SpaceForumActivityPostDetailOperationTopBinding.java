/*
 * Inflates the space_forum_activity_post_detail_operation_top layout and checks that thirty-six
 * views exist by id. It then wraps the root and twenty-one of those views in a holder whose fields
 * never change. The ids are checked one by one in the listed order. The first one that is absent
 * stops the process with an exception naming it. When every id is found, the views are passed
 * positionally to a private constructor. Some ids appear in the move binding's layout too, but
 * here they are looked up with different view classes. Each binding only matches its own layout.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceEditText;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVListContent;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

/**
 * An instance exists only if every required view was found. After that, its fields stay the same
 * for its whole life and are never null.
 */
public final class SpaceForumActivityPostDetailOperationTopBinding implements ViewBinding {
    /**
     * Private and ConstraintLayout-typed, so the root can only be reached through getRootLayout or
     * the View-typed getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SpaceTextView chooseTopic;
    @NonNull
    public final SpaceVListContent chooseTopicBg;
    @NonNull
    public final SpaceVListContent chooseZoneBg;
    @NonNull
    public final SpaceImageView endTimeIcon;
    @NonNull
    public final SpaceConstraintLayout endTimeLayout;
    @NonNull
    public final SpaceTextView endTimeText;
    @NonNull
    public final SmartLoadView loadView;
    @NonNull
    public final SpaceImageView startTimeIcon;
    @NonNull
    public final SpaceConstraintLayout startTimeLayout;
    @NonNull
    public final SpaceTextView startTimeText;
    @NonNull
    public final SpaceTextView sureBtn;
    @NonNull
    public final View timeTitleBg;
    @NonNull
    public final SpaceVToolbar titleBar;
    @NonNull
    public final SpaceTextView topEndTimeHint;
    @NonNull
    public final SpaceConstraintLayout topEndTimeLayout;
    @NonNull
    public final SpaceTextView topStartTimeHint;
    @NonNull
    public final SpaceConstraintLayout topStartTimeLayout;
    @NonNull
    public final View topTitleBg;
    @NonNull
    public final SpaceEditText topTitleInput;
    @NonNull
    public final SpaceVCheckBox topicCheckBox;
    @NonNull
    public final SpaceVCheckBox zoneCheckBox;

    /**
     * Takes twenty-two positional arguments in the same order as the fields. Many of them share a
     * type, such as startTimeText and endTimeText, or topicCheckBox and zoneCheckBox. Swapping two
     * of these would still compile but would bind the wrong views, so the call in inflate must
     * keep this order.
     */
    private SpaceForumActivityPostDetailOperationTopBinding(@NonNull ConstraintLayout rootView, @NonNull SpaceTextView chooseTopic, @NonNull SpaceVListContent chooseTopicBg, @NonNull SpaceVListContent chooseZoneBg, @NonNull SpaceImageView endTimeIcon, @NonNull SpaceConstraintLayout endTimeLayout, @NonNull SpaceTextView endTimeText, @NonNull SmartLoadView loadView, @NonNull SpaceImageView startTimeIcon, @NonNull SpaceConstraintLayout startTimeLayout, @NonNull SpaceTextView startTimeText, @NonNull SpaceTextView sureBtn, @NonNull View timeTitleBg, @NonNull SpaceVToolbar titleBar, @NonNull SpaceTextView topEndTimeHint, @NonNull SpaceConstraintLayout topEndTimeLayout, @NonNull SpaceTextView topStartTimeHint, @NonNull SpaceConstraintLayout topStartTimeLayout, @NonNull View topTitleBg, @NonNull SpaceEditText topTitleInput, @NonNull SpaceVCheckBox topicCheckBox, @NonNull SpaceVCheckBox zoneCheckBox) {
        this.rootView = rootView;
        this.chooseTopic = chooseTopic;
        this.chooseTopicBg = chooseTopicBg;
        this.chooseZoneBg = chooseZoneBg;
        this.endTimeIcon = endTimeIcon;
        this.endTimeLayout = endTimeLayout;
        this.endTimeText = endTimeText;
        this.loadView = loadView;
        this.startTimeIcon = startTimeIcon;
        this.startTimeLayout = startTimeLayout;
        this.startTimeText = startTimeText;
        this.sureBtn = sureBtn;
        this.timeTitleBg = timeTitleBg;
        this.titleBar = titleBar;
        this.topEndTimeHint = topEndTimeHint;
        this.topEndTimeLayout = topEndTimeLayout;
        this.topStartTimeHint = topStartTimeHint;
        this.topStartTimeLayout = topStartTimeLayout;
        this.topTitleBg = topTitleBg;
        this.topTitleInput = topTitleInput;
        this.topicCheckBox = topicCheckBox;
        this.zoneCheckBox = zoneCheckBox;
    }

    /**
     * Returns the same instance as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Meets the ViewBinding contract. Callers pass this value to setContentView or add it to a
     * parent, because inflate leaves it unattached.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceForumActivityPostDetailOperationTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached here. Because the parent is null, the root element's layout
        // attributes only take effect once the caller places the view.
        View rootView = inflater.inflate(R.layout.space_forum_activity_post_detail_operation_top, null, false);
        // Always holds the id of the lookup in progress. The throw after the labelled block reads
        // it, so it must be assigned before each lookup, not after.
        int id;
        missingId: {
            id = R.id.choose_topic;
            // A miss returns null and breaks out. A view of another class found at this id would
            // instead fail here with ClassCastException when it is assigned.
            SpaceTextView chooseTopic = ViewBindings.findChildViewById(rootView, id);
            if (chooseTopic == null) {
                break missingId;
            }

            id = R.id.choose_topic_bg;
            // Typed as SpaceVListContent in this layout, whereas the move binding reads
            // choose_topic_bg as a plain View. A layout that changes this view's class breaks this
            // line.
            SpaceVListContent chooseTopicBg = ViewBindings.findChildViewById(rootView, id);
            if (chooseTopicBg == null) {
                break missingId;
            }

            // choose_zone is required but not kept. Only choose_topic gets a field, yet a missing
            // choose_zone still aborts inflation.
            id = R.id.choose_zone;
            SpaceTextView chooseZone = ViewBindings.findChildViewById(rootView, id);
            if (chooseZone == null) {
                break missingId;
            }

            id = R.id.choose_zone_bg;
            SpaceVListContent chooseZoneBg = ViewBindings.findChildViewById(rootView, id);
            if (chooseZoneBg == null) {
                break missingId;
            }

            id = R.id.content;
            // content, divider and scroll_view below are only checked for presence. The binding
            // keeps no field for them, but all three must be in the layout.
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.divider;
            SpaceVDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The end time row is checked as an icon, a container and a text view, and all three
            // are kept. The start time row below follows the same pattern.
            id = R.id.end_time_icon;
            SpaceImageView endTimeIcon = ViewBindings.findChildViewById(rootView, id);
            if (endTimeIcon == null) {
                break missingId;
            }

            id = R.id.end_time_layout;
            SpaceConstraintLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (endTimeLayout == null) {
                break missingId;
            }

            id = R.id.end_time_text;
            SpaceTextView endTimeText = ViewBindings.findChildViewById(rootView, id);
            if (endTimeText == null) {
                break missingId;
            }

            // The loading view is looked up like any other. It must exist in the layout even
            // though the screen may not always show it.
            id = R.id.load_view;
            SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.start_time_icon;
            SpaceImageView startTimeIcon = ViewBindings.findChildViewById(rootView, id);
            if (startTimeIcon == null) {
                break missingId;
            }

            id = R.id.start_time_layout;
            SpaceConstraintLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (startTimeLayout == null) {
                break missingId;
            }

            id = R.id.start_time_text;
            SpaceTextView startTimeText = ViewBindings.findChildViewById(rootView, id);
            if (startTimeText == null) {
                break missingId;
            }

            id = R.id.sure_btn;
            SpaceTextView sureBtn = ViewBindings.findChildViewById(rootView, id);
            if (sureBtn == null) {
                break missingId;
            }

            // The time_title text is required but not kept. Only its background view,
            // time_title_bg, becomes a field.
            id = R.id.time_title;
            SpaceTextView timeTitle = ViewBindings.findChildViewById(rootView, id);
            if (timeTitle == null) {
                break missingId;
            }

            id = R.id.time_title_bg;
            View timeTitleBg = ViewBindings.findChildViewById(rootView, id);
            if (timeTitleBg == null) {
                break missingId;
            }

            id = R.id.title_bar;
            SpaceVToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.title_bg;
            // title_bg is looked up as a VStatusBar. A view of any other class at that id would
            // throw ClassCastException rather than take the null branch.
            VStatusBar titleBg = ViewBindings.findChildViewById(rootView, id);
            if (titleBg == null) {
                break missingId;
            }

            // The top end time row is checked as a background, a hint, a container, a right icon
            // and a text. Only the hint and the container are kept, and the top start time row
            // below does the same.
            id = R.id.top_end_time_bg;
            SpaceVListContent topEndTimeBg = ViewBindings.findChildViewById(rootView, id);
            if (topEndTimeBg == null) {
                break missingId;
            }

            id = R.id.top_end_time_hint;
            SpaceTextView topEndTimeHint = ViewBindings.findChildViewById(rootView, id);
            if (topEndTimeHint == null) {
                break missingId;
            }

            id = R.id.top_end_time_layout;
            SpaceConstraintLayout topEndTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (topEndTimeLayout == null) {
                break missingId;
            }

            id = R.id.top_end_time_right_icon;
            SpaceImageView topEndTimeRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (topEndTimeRightIcon == null) {
                break missingId;
            }

            id = R.id.top_end_time_text;
            SpaceTextView topEndTimeText = ViewBindings.findChildViewById(rootView, id);
            if (topEndTimeText == null) {
                break missingId;
            }

            // top_pos and top_pos_bg are both required, but neither one is kept.
            id = R.id.top_pos;
            SpaceTextView topPos = ViewBindings.findChildViewById(rootView, id);
            if (topPos == null) {
                break missingId;
            }

            id = R.id.top_pos_bg;
            SpaceVListContent topPosBg = ViewBindings.findChildViewById(rootView, id);
            if (topPosBg == null) {
                break missingId;
            }

            id = R.id.top_start_time_bg;
            SpaceVListContent topStartTimeBg = ViewBindings.findChildViewById(rootView, id);
            if (topStartTimeBg == null) {
                break missingId;
            }

            id = R.id.top_start_time_hint;
            SpaceTextView topStartTimeHint = ViewBindings.findChildViewById(rootView, id);
            if (topStartTimeHint == null) {
                break missingId;
            }

            id = R.id.top_start_time_layout;
            SpaceConstraintLayout topStartTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (topStartTimeLayout == null) {
                break missingId;
            }

            id = R.id.top_start_time_right_icon;
            SpaceImageView topStartTimeRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (topStartTimeRightIcon == null) {
                break missingId;
            }

            id = R.id.top_start_time_text;
            SpaceTextView topStartTimeText = ViewBindings.findChildViewById(rootView, id);
            if (topStartTimeText == null) {
                break missingId;
            }

            // The top_title label is checked but not kept. Its background and input field, looked
            // up next, become fields.
            id = R.id.top_title;
            SpaceTextView topTitle = ViewBindings.findChildViewById(rootView, id);
            if (topTitle == null) {
                break missingId;
            }

            id = R.id.top_title_bg;
            View topTitleBg = ViewBindings.findChildViewById(rootView, id);
            if (topTitleBg == null) {
                break missingId;
            }

            id = R.id.top_title_input;
            SpaceEditText topTitleInput = ViewBindings.findChildViewById(rootView, id);
            if (topTitleInput == null) {
                break missingId;
            }

            id = R.id.topic_check_box;
            SpaceVCheckBox topicCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (topicCheckBox == null) {
                break missingId;
            }

            // This is the last check. Reaching past it means all thirty-six ids matched views of
            // the expected classes.
            id = R.id.zone_check_box;
            SpaceVCheckBox zoneCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (zoneCheckBox == null) {
                break missingId;
            }

            // The arguments must match the constructor's parameter order exactly. The cast fails
            // with ClassCastException if the root element is not a ConstraintLayout.
            return new SpaceForumActivityPostDetailOperationTopBinding((ConstraintLayout) rootView,
                    chooseTopic, chooseTopicBg, chooseZoneBg, endTimeIcon, endTimeLayout, endTimeText,
                    loadView, startTimeIcon, startTimeLayout, startTimeText, sureBtn, timeTitleBg, titleBar,
                    topEndTimeHint, topEndTimeLayout, topStartTimeHint, topStartTimeLayout, topTitleBg,
                    topTitleInput, topicCheckBox, zoneCheckBox);
        }
        // Reached only through a break. For example, if scroll_view and sure_btn are both absent,
        // checking stops at scroll_view, so only that id is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
