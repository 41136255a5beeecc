/*
 * Inflates the share-video layout, checks that twenty-four descendants exist and exposes twenty of
 * them, plus the root, through one binding. inflate() runs the lookups in a fixed nested order,
 * and the first null stops it with a NullPointerException that names that view. Two variables
 * track the current lookup: id for the outer chain, and innerId for the chain from title_hint to
 * video_start, which is copied back into id before the throw. The scheduled-release include
 * becomes a nested SpaceForumScheduledTimeLayoutBinding, while check_status, container,
 * scroll_view and title_area_barrier must exist but are not stored.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.at.AtEditText;
import com.vivo.space.forum.layout.ForumSendPostBottomLayout;
import com.vivo.space.lib.widget.torviria.SpaceEditText;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

/**
 * Every field is final and assigned once by the private constructor; only inflate() creates
 * instances, and only after all twenty-four lookups succeed.
 */
public final class SpaceForumFragmentShareVideoBinding implements ViewBinding {

    @NonNull
    public final ImageView addPicIcon;

    /**
     * Typed as a plain View, so its lookup needs no cast and any view class placed under that id
     * will do.
     */
    @NonNull
    public final View addVideoBg;

    @NonNull
    public final SpaceTextView changeCover;

    @NonNull
    public final SpaceTextView checkHint;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final SpaceTextView contentHint;

    @NonNull
    public final ImageView deleteVideo;

    @NonNull
    public final SpaceTextView failHint;

    @NonNull
    public final ImageView failIcon;

    @NonNull
    public final AtEditText inputContent;

    @NonNull
    public final SpaceEditText inputTitle;

    @NonNull
    public final SmartInputView inputView;

    /**
     * Holds a nested binding for the included scheduled-release layout, not a View; the included
     * views are reached through its fields.
     */
    @NonNull
    public final SpaceForumScheduledTimeLayoutBinding scheduledReleaseLayout;

    @NonNull
    public final SpaceTextView titleHint;

    @NonNull
    public final SpaceSymImageView toCover;

    @NonNull
    public final ForumSendPostBottomLayout videoBottomLayout;

    @NonNull
    public final RadiusImageView videoCoverImage;

    @NonNull
    public final RadiusImageView videoCoverImageMantle;

    /**
     * Found under the id video_grp; it is a ConstraintLayout nested inside the ConstraintLayout
     * root.
     */
    @NonNull
    public final ConstraintLayout videoGroup;

    @NonNull
    public final ImageView videoStart;

    /**
     * Root of the inflated tree; it is private and returned by both getRootLayout() and getRoot().
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Parameter order must match the argument list in inflate(). Several parameters share a type
     * (ImageView, SpaceTextView, RadiusImageView), so swapping two of them would still compile but
     * would bind the wrong views.
     */
    private SpaceForumFragmentShareVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addPicIcon, @NonNull View addVideoBg, @NonNull SpaceTextView changeCover, @NonNull SpaceTextView checkHint, @NonNull ImageView checkIcon, @NonNull SpaceTextView contentHint, @NonNull ImageView deleteVideo, @NonNull SpaceTextView failHint, @NonNull ImageView failIcon, @NonNull AtEditText inputContent, @NonNull SpaceEditText inputTitle, @NonNull SmartInputView inputView, @NonNull SpaceForumScheduledTimeLayoutBinding scheduledReleaseLayout, @NonNull SpaceTextView titleHint, @NonNull SpaceSymImageView toCover, @NonNull ForumSendPostBottomLayout videoBottomLayout, @NonNull RadiusImageView videoCoverImage, @NonNull RadiusImageView videoCoverImageMantle, @NonNull ConstraintLayout videoGroup, @NonNull ImageView videoStart) {
        this.rootLayout = rootView;
        this.addPicIcon = addPicIcon;
        this.addVideoBg = addVideoBg;
        this.changeCover = changeCover;
        this.checkHint = checkHint;
        this.checkIcon = checkIcon;
        this.contentHint = contentHint;
        this.deleteVideo = deleteVideo;
        this.failHint = failHint;
        this.failIcon = failIcon;
        this.inputContent = inputContent;
        this.inputTitle = inputTitle;
        this.inputView = inputView;
        this.scheduledReleaseLayout = scheduledReleaseLayout;
        this.titleHint = titleHint;
        this.toCover = toCover;
        this.videoBottomLayout = videoBottomLayout;
        this.videoCoverImage = videoCoverImage;
        this.videoCoverImageMantle = videoCoverImageMantle;
        this.videoGroup = videoGroup;
        this.videoStart = videoStart;
    }

    @NonNull
    public static SpaceForumFragmentShareVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent and is not attached; the caller has to add
        // getRoot() to a container itself.
        View rootView = inflater.inflate(R.layout.space_forum_fragment_share_video, null, false);
        // id names the lookup in progress and is overwritten before each assigned step, so the
        // final throw reports the first missing view.
        int id = R.id.add_pic_icon;
        ImageView addPicIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (addPicIcon != null) {
            id = R.id.add_video_bg;
            // No cast here: findChildViewById already returns a View, which is the field's type.
            View addVideoBg = ViewBindings.findChildViewById(rootView, id);
            if (addVideoBg != null) {
                id = R.id.change_cover;
                SpaceTextView changeCover = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                if (changeCover != null) {
                    id = R.id.check_hint;
                    SpaceTextView checkHint = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                    if (checkHint != null) {
                        id = R.id.check_icon;
                        ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (checkIcon != null) {
                            // check_status is required for the binding to be built but is not
                            // stored in a field.
                            id = R.id.check_status;
                            ImageView checkStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (checkStatus != null) {
                                // container is passed directly, leaving id at R.id.check_status;
                                // the else branch at the bottom sets R.id.container so the message
                                // names the right view.
                                ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container);
                                if (container != null) {
                                    id = R.id.content_hint;
                                    SpaceTextView contentHint = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (contentHint != null) {
                                        id = R.id.delete_video;
                                        ImageView deleteVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (deleteVideo != null) {
                                            id = R.id.fail_hint;
                                            SpaceTextView failHint = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (failHint != null) {
                                                id = R.id.fail_icon;
                                                ImageView failIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (failIcon != null) {
                                                    id = R.id.input_content;
                                                    AtEditText inputContent = (AtEditText) ViewBindings.findChildViewById(rootView, id);
                                                    if (inputContent != null) {
                                                        id = R.id.input_title;
                                                        SpaceEditText inputTitle = (SpaceEditText) ViewBindings.findChildViewById(rootView, id);
                                                        if (inputTitle != null) {
                                                            id = R.id.input_view;
                                                            SmartInputView inputView = (SmartInputView) ViewBindings.findChildViewById(rootView, id);
                                                            if (inputView != null) {
                                                                id = R.id.scheduled_release_layout;
                                                                // The include's root view is found first; without it
                                                                // the chain stops here with id set to
                                                                // R.id.scheduled_release_layout.
                                                                View scheduledReleaseView = ViewBindings.findChildViewById(rootView, id);
                                                                if (scheduledReleaseView != null) {
                                                                    // bind is given the included view itself, so the
                                                                    // nested binding looks up its children under that
                                                                    // view rather than under the fragment root.
                                                                    SpaceForumScheduledTimeLayoutBinding scheduledReleaseLayout = SpaceForumScheduledTimeLayoutBinding.bind(scheduledReleaseView);
                                                                    id = R.id.scroll_view;
                                                                    // scroll_view is required but not kept, just as in
                                                                    // the other share layouts.
                                                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (scrollView != null) {
                                                                        // title_area_barrier is passed directly; if it is
                                                                        // null, the else branch sets id, and otherwise id
                                                                        // still holds R.id.scroll_view.
                                                                        Barrier titleAreaBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.title_area_barrier);
                                                                        if (titleAreaBarrier != null) {
                                                                            // From here on the current id lives in innerId
                                                                            // rather than in id. Copying innerId into id after
                                                                            // this chain is what lets the message name a view in
                                                                            // this group instead of scroll_view.
                                                                            int innerId = R.id.title_hint;
                                                                            SpaceTextView titleHint = (SpaceTextView) ViewBindings.findChildViewById(rootView, innerId);
                                                                            if (titleHint != null) {
                                                                                innerId = R.id.to_cover;
                                                                                SpaceSymImageView toCover = (SpaceSymImageView) ViewBindings.findChildViewById(rootView, innerId);
                                                                                if (toCover != null) {
                                                                                    innerId = R.id.video_bottom_layout;
                                                                                    ForumSendPostBottomLayout videoBottomLayout = (ForumSendPostBottomLayout) ViewBindings.findChildViewById(rootView, innerId);
                                                                                    if (videoBottomLayout != null) {
                                                                                        innerId = R.id.video_cover_image;
                                                                                        RadiusImageView videoCoverImage = (RadiusImageView) ViewBindings.findChildViewById(rootView, innerId);
                                                                                        if (videoCoverImage != null) {
                                                                                            innerId = R.id.video_cover_image_mantle;
                                                                                            RadiusImageView videoCoverImageMantle = (RadiusImageView) ViewBindings.findChildViewById(rootView, innerId);
                                                                                            if (videoCoverImageMantle != null) {
                                                                                                // The root is cast before the last two lookups, so a
                                                                                                // root of another type throws ClassCastException
                                                                                                // even if video_grp or video_start is also missing.
                                                                                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                                                                innerId = R.id.video_grp;
                                                                                                ConstraintLayout videoGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, innerId);
                                                                                                if (videoGroup != null) {
                                                                                                    innerId = R.id.video_start;
                                                                                                    ImageView videoStart = (ImageView) ViewBindings.findChildViewById(rootView, innerId);
                                                                                                    if (videoStart != null) {
                                                                                                        // Only path that returns: all twenty-four lookups
                                                                                                        // succeeded and every required view was found.
                                                                                                        return new SpaceForumFragmentShareVideoBinding(rootLayout, addPicIcon, addVideoBg, changeCover, checkHint, checkIcon, contentHint, deleteVideo, failHint, failIcon, inputContent, inputTitle, inputView, scheduledReleaseLayout, titleHint, toCover, videoBottomLayout, videoCoverImage, videoCoverImageMantle, videoGroup, videoStart);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                            // Reached when the barrier exists but some view from
                                                                            // title_hint through video_start is missing. For
                                                                            // example, if to_cover is absent, innerId was set to
                                                                            // R.id.to_cover, that value is copied into id, and
                                                                            // the throw names to_cover.
                                                                            id = innerId;
                                                                        } else {
                                                                            // Without this, a missing barrier would be reported
                                                                            // under R.id.scroll_view, the last id assigned on
                                                                            // the outer chain.
                                                                            id = R.id.title_area_barrier;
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
                                } else {
                                    // Supplies container's id, because its lookup never assigned
                                    // id and it would otherwise still read R.id.check_status.
                                    id = R.id.container;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for every failed lookup. For example, if fail_hint is absent, id was set to
        // R.id.fail_hint before its lookup, so the message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Same object as getRoot(), but typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Satisfies ViewBinding by returning the root that inflate() created and cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
