/*
 * Inflates the share-moment layout, checks that a fixed set of descendants exists and wraps them
 * in one binding. inflate() makes twelve lookups in a fixed order and stops at the first missing
 * view, throwing a NullPointerException that names it. The included scheduled-release view is
 * turned into its own nested binding through SpaceForumScheduledTimeLayoutBinding.bind. Four of
 * the found views (container, divider_line, scroll_view and title_area_barrier) must exist but are
 * not stored. getRoot() and getRootLayout() return the same ConstraintLayout root.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.forum.at.AtEditText;
import com.vivo.space.forum.layout.ForumSendPostBottomLayout;
import com.vivo.space.lib.widget.HorizonSlideRecycleView;
import com.vivo.space.lib.widget.torviria.SpaceEditText;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;

/**
 * Immutable once built: the private constructor assigns every field once, and inflate() is the
 * only caller of that constructor.
 */
public final class SpaceForumFragmentShareMomentBinding implements ViewBinding {

    @NonNull
    public final HorizonSlideRecycleView addPicRecycler;

    @NonNull
    public final SpaceTextView contentHint;

    @NonNull
    public final AtEditText inputContent;

    @NonNull
    public final SpaceEditText inputTitle;

    @NonNull
    public final SmartInputView inputView;

    @NonNull
    public final ForumSendPostBottomLayout momentBottomLayout;

    /**
     * Holds a nested binding rather than a View; its own fields reach the views inside the
     * included scheduled-release layout.
     */
    @NonNull
    public final SpaceForumScheduledTimeLayoutBinding scheduledReleaseLayout;

    @NonNull
    public final SpaceTextView titleHint;

    /**
     * Root of the inflated tree, kept private and returned by both getters.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Private so that a binding can only exist after inflate() has confirmed every required view.
     */
    private SpaceForumFragmentShareMomentBinding(@NonNull ConstraintLayout rootView, @NonNull HorizonSlideRecycleView addPicRecycler, @NonNull SpaceTextView contentHint, @NonNull AtEditText inputContent, @NonNull SpaceEditText inputTitle, @NonNull SmartInputView inputView, @NonNull ForumSendPostBottomLayout momentBottomLayout, @NonNull SpaceForumScheduledTimeLayoutBinding scheduledReleaseLayout, @NonNull SpaceTextView titleHint) {
        this.rootLayout = rootView;
        this.addPicRecycler = addPicRecycler;
        this.contentHint = contentHint;
        this.inputContent = inputContent;
        this.inputTitle = inputTitle;
        this.inputView = inputView;
        this.momentBottomLayout = momentBottomLayout;
        this.scheduledReleaseLayout = scheduledReleaseLayout;
        this.titleHint = titleHint;
    }

    @NonNull
    public static SpaceForumFragmentShareMomentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root comes back detached, and the caller is
        // responsible for attaching getRoot().
        View rootView = inflater.inflate(R.layout.space_forum_fragment_share_moment, null, false);
        // id tracks the lookup in progress for the error message; most steps assign it before
        // their lookup, while the few that pass an id directly set it in an else branch instead.
        int id = R.id.add_pic_rv;
        HorizonSlideRecycleView addPicRecycler = (HorizonSlideRecycleView) ViewBindings.findChildViewById(rootView, id);
        if (addPicRecycler != null) {
            // This lookup passes R.id.container directly and leaves id at add_pic_rv. The matching
            // else branch must set id, or a missing container would be reported as add_pic_rv.
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container);
            if (container != null) {
                id = R.id.content_hint;
                SpaceTextView contentHint = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                if (contentHint != null) {
                    // Like container, divider_line is passed directly, so its else branch has to
                    // supply R.id.divider_line for the message.
                    SpaceVDivider dividerLine = (SpaceVDivider) ViewBindings.findChildViewById(rootView, R.id.divider_line);
                    if (dividerLine != null) {
                        id = R.id.input_content;
                        AtEditText inputContent = (AtEditText) ViewBindings.findChildViewById(rootView, id);
                        if (inputContent != null) {
                            id = R.id.input_title;
                            SpaceEditText inputTitle = (SpaceEditText) ViewBindings.findChildViewById(rootView, id);
                            if (inputTitle != null) {
                                id = R.id.input_view;
                                SmartInputView inputView = (SmartInputView) ViewBindings.findChildViewById(rootView, id);
                                if (inputView != null) {
                                    id = R.id.moment_bottom_layout;
                                    ForumSendPostBottomLayout momentBottomLayout = (ForumSendPostBottomLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (momentBottomLayout != null) {
                                        // The root cast happens before the remaining lookups, so a
                                        // root of another type fails with ClassCastException even
                                        // when later views are also missing.
                                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                        id = R.id.scheduled_release_layout;
                                        View scheduledReleaseView = ViewBindings.findChildViewById(rootView, id);
                                        if (scheduledReleaseView != null) {
                                            // Built only after the included view is found, and
                                            // bind receives that included view, not the fragment
                                            // root.
                                            SpaceForumScheduledTimeLayoutBinding scheduledReleaseLayout = SpaceForumScheduledTimeLayoutBinding.bind(scheduledReleaseView);
                                            id = R.id.scroll_view;
                                            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                            if (scrollView != null) {
                                                // title_area_barrier is also passed directly; its
                                                // else branch sets id, so at this point id still
                                                // holds R.id.scroll_view.
                                                Barrier titleAreaBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.title_area_barrier);
                                                if (titleAreaBarrier != null) {
                                                    // title_hint's id is kept in its own local and
                                                    // copied into id only after the lookup fails, just
                                                    // before falling through to the throw.
                                                    int titleHintId = R.id.title_hint;
                                                    SpaceTextView titleHint = (SpaceTextView) ViewBindings.findChildViewById(rootView, titleHintId);
                                                    if (titleHint != null) {
                                                        return new SpaceForumFragmentShareMomentBinding(rootLayout, addPicRecycler, contentHint, inputContent, inputTitle, inputView, momentBottomLayout, scheduledReleaseLayout, titleHint);
                                                    }
                                                    // Reached when every other view was found but
                                                    // title_hint was not.
                                                    id = titleHintId;
                                                } else {
                                                    id = R.id.title_area_barrier;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        id = R.id.divider_line;
                    }
                }
            } else {
                id = R.id.container;
            }
        }
        // For example, if moment_bottom_layout is absent, id is R.id.moment_bottom_layout and the
        // message names it; if divider_line is absent, the else branch has already set id to
        // R.id.divider_line.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
