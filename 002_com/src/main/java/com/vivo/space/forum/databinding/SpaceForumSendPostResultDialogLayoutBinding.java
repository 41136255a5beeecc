/*
 * Inflates the send-post result dialog and binds thirteen of its views: a title, an image, several
 * hint and label texts, and a group of bottom layouts with their texts. inflate looks up fourteen
 * ids in a fixed nested order, from line through result_title. The first id that is not found
 * stops the chain, and the method throws a NullPointerException naming it. The line view is
 * required but not stored, and the private constructor runs only when all fourteen views exist, so
 * every field of a returned binding is non-null.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.facetext.TypefaceFaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class SpaceForumSendPostResultDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from result_bottom_hint; this field drops the result_ prefix, as do hint, leftText
     * and rightText.
     */
    @NonNull
    public final SpaceTextView bottomHint;

    @NonNull
    public final SpaceTextView hint;

    /**
     * resultImg and resultTitle keep the result_ prefix. resultTitle is the only
     * TypefaceFaceTextView field; the others are SpaceTextView, SpaceImageView or
     * SpaceLinearLayout.
     */
    @NonNull
    public final SpaceImageView resultImg;

    @NonNull
    public final SpaceTextView leftText;

    @NonNull
    public final SpaceTextView rightText;

    /**
     * The success-bottom fields are four SpaceLinearLayouts (the ask, bottom, text and video
     * layouts) and three SpaceTextViews (the ask, text and video texts), each looked up by its
     * result_success_bottom_ id.
     */
    @NonNull
    public final SpaceLinearLayout successBottomAskLayout;

    @NonNull
    public final SpaceLinearLayout successBottomLayout;

    @NonNull
    public final SpaceTextView successBottomTextAsk;

    @NonNull
    public final SpaceLinearLayout successBottomTextLayout;

    @NonNull
    public final SpaceTextView successBottomTextText;

    @NonNull
    public final SpaceTextView successBottomTextVideo;

    @NonNull
    public final SpaceLinearLayout successBottomVideoLayout;

    @NonNull
    public final TypefaceFaceTextView resultTitle;

    /**
     * Parameter order matches the argument order in inflate. Swapping two parameters of the same
     * type, such as the SpaceTextViews, would still compile but would bind the wrong views.
     */
    private SpaceForumSendPostResultDialogLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull SpaceTextView bottomHint,
            @NonNull SpaceTextView hint,
            @NonNull SpaceImageView resultImg,
            @NonNull SpaceTextView leftText,
            @NonNull SpaceTextView rightText,
            @NonNull SpaceLinearLayout successBottomAskLayout,
            @NonNull SpaceLinearLayout successBottomLayout,
            @NonNull SpaceTextView successBottomTextAsk,
            @NonNull SpaceLinearLayout successBottomTextLayout,
            @NonNull SpaceTextView successBottomTextText,
            @NonNull SpaceTextView successBottomTextVideo,
            @NonNull SpaceLinearLayout successBottomVideoLayout,
            @NonNull TypefaceFaceTextView resultTitle
    ) {
        this.rootView = rootView;
        this.bottomHint = bottomHint;
        this.hint = hint;
        this.resultImg = resultImg;
        this.leftText = leftText;
        this.rightText = rightText;
        this.successBottomAskLayout = successBottomAskLayout;
        this.successBottomLayout = successBottomLayout;
        this.successBottomTextAsk = successBottomTextAsk;
        this.successBottomTextLayout = successBottomTextLayout;
        this.successBottomTextText = successBottomTextText;
        this.successBottomTextVideo = successBottomTextVideo;
        this.successBottomVideoLayout = successBottomVideoLayout;
        this.resultTitle = resultTitle;
    }

    /**
     * Returns the same ConstraintLayout as getRoot, typed as ConstraintLayout rather than View.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceForumSendPostResultDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Inflated with no parent and not attached, so the root is returned on its own.
        View rootView = inflater.inflate(R.layout.space_forum_send_post_result_dialog_layout, null, false);
        // Ids are checked in alphabetical order, so the reported id is the alphabetically first
        // missing one. line comes first; this SpaceView is only checked for presence and then
        // discarded.
        int i = R.id.line;
        SpaceView line = ViewBindings.findChildViewById(rootView, i);
        if (line != null) {
            // From here on, each lookup result is kept and later passed to the constructor in the
            // same order as the constructor's parameters.
            i = R.id.result_bottom_hint;
            SpaceTextView resultBottomHint = ViewBindings.findChildViewById(rootView, i);
            if (resultBottomHint != null) {
                i = R.id.result_hint;
                SpaceTextView resultHint = ViewBindings.findChildViewById(rootView, i);
                if(resultHint != null) {
                    i = R.id.result_img;
                    SpaceImageView resultImg = ViewBindings.findChildViewById(rootView, i);
                    if(resultImg != null) {
                        i = R.id.result_left_text;
                        SpaceTextView resultLeftText = ViewBindings.findChildViewById(rootView, i);
                        if(resultLeftText != null) {
                            i = R.id.result_right_text;
                            SpaceTextView resultRightText = ViewBindings.findChildViewById(rootView, i);
                            if (resultRightText != null) {
                                // The success-bottom views follow the same alphabetical order, so
                                // layouts and texts alternate rather than being grouped by kind.
                                i = R.id.result_success_bottom_ask_layout;
                                SpaceLinearLayout resultSuccessBottomAskLayout = ViewBindings.findChildViewById(rootView, i);
                                if (resultSuccessBottomAskLayout != null) {
                                    i = R.id.result_success_bottom_layout;
                                    SpaceLinearLayout resultSuccessBottomLayout = ViewBindings.findChildViewById(rootView, i);
                                    if (resultSuccessBottomLayout != null) {
                                        i = R.id.result_success_bottom_text_ask;
                                        SpaceTextView resultSuccessBottomTextAsk = ViewBindings.findChildViewById(rootView, i);
                                        if (resultSuccessBottomTextAsk != null) {
                                            i = R.id.result_success_bottom_text_layout;
                                            SpaceLinearLayout resultSuccessBottomTextLayout = ViewBindings.findChildViewById(rootView, i);
                                            if (resultSuccessBottomTextLayout != null) {
                                                i = R.id.result_success_bottom_text_text;
                                                SpaceTextView resultSuccessBottomTextText = ViewBindings.findChildViewById(rootView, i);
                                                if (resultSuccessBottomTextText != null) {
                                                    i = R.id.result_success_bottom_text_video;
                                                    SpaceTextView resultSuccessBottomTextVideo = ViewBindings.findChildViewById(rootView, i);
                                                    if (resultSuccessBottomTextVideo != null) {
                                                        i = R.id.result_success_bottom_video_layout;
                                                        SpaceLinearLayout resultSuccessBottomVideoLayout = ViewBindings.findChildViewById(rootView, i);
                                                        if (resultSuccessBottomVideoLayout != null) {
                                                            // The last check. The found view must be a
                                                            // TypefaceFaceTextView, or assigning the result of
                                                            // the generic lookup throws ClassCastException.
                                                            i = R.id.result_title;
                                                            TypefaceFaceTextView resultTitle = ViewBindings.findChildViewById(rootView, i);
                                                            if(resultTitle != null) {
                                                                // Reached only when all fourteen lookups have
                                                                // succeeded; line is left out of the arguments.
                                                                return new SpaceForumSendPostResultDialogLayoutBinding((ConstraintLayout) rootView, resultBottomHint, resultHint, resultImg, resultLeftText, resultRightText, resultSuccessBottomAskLayout,
                                                                        resultSuccessBottomLayout, resultSuccessBottomTextAsk, resultSuccessBottomTextLayout, resultSuccessBottomTextText, resultSuccessBottomTextVideo, resultSuccessBottomVideoLayout, resultTitle
                                                                        );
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
            }
        }
        // For example, with line and result_bottom_hint present but result_hint missing, i was
        // last set to result_hint. The message names it, and the remaining eleven lookups never
        // run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
