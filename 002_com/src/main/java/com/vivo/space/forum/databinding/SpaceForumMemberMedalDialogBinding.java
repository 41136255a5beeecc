/*
 * Binds the member medal dialog layout from an existing root view. bind walks sixteen required ids
 * in a fixed sequence. It keeps fifteen of the found views as public fields and checks the
 * name_content container only for presence. It returns a binding only if all sixteen are found;
 * otherwise it throws with the name of the first missing id.
 */
package com.vivo.space.forum.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

public final class SpaceForumMemberMedalDialogBinding implements ViewBinding {
    /**
     * The object passed to bind, cast to ConstraintLayout. getRoot returns it typed as plain View,
     * so callers that need ConstraintLayout methods must cast again.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView appealImg;

    /**
     * Typed as plain View, so bind accepts any view class at divider_line; the same holds for
     * medalContentDivider.
     */
    @NonNull
    public final View dividerLine;

    @NonNull
    public final ImageView jumpToMedal;

    @NonNull
    public final SmartLoadView loadView;

    /**
     * Typed RelativeLayout, so the element at medal_content must be that class or a subclass. The
     * generic lookup result is cast on assignment in bind, and any other class throws
     * ClassCastException there.
     */
    @NonNull
    public final RelativeLayout medalContent;

    @NonNull
    public final View medalContentDivider;

    @NonNull
    public final ComCompleteTextView medalContentPercent;

    @NonNull
    public final ComCompleteTextView medalContentYear;

    @NonNull
    public final ComCompleteTextView medalName;

    @NonNull
    public final ComCompleteTextView medalNumber;

    @NonNull
    public final SpaceTextView medalWall;

    @NonNull
    public final RadiusImageView memberAuthor;

    @NonNull
    public final SpaceVButton memberButton;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ComCompleteTextView userName;

    /**
     * Takes the views in the same order bind finds them. It is reached only after all sixteen
     * lookups succeed, so every field is set to a non-null view.
     */
    private SpaceForumMemberMedalDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView appealImg, @NonNull View dividerLine, @NonNull ImageView jumpToMedal,
            @NonNull SmartLoadView loadView, @NonNull RelativeLayout medalContent,
            @NonNull View medalContentDivider,
            @NonNull ComCompleteTextView medalContentPercent,
            @NonNull ComCompleteTextView medalContentYear, @NonNull ComCompleteTextView medalName,
            @NonNull ComCompleteTextView medalNumber, @NonNull SpaceTextView medalWall,
            @NonNull RadiusImageView memberAuthor, @NonNull SpaceVButton memberButton,
            @NonNull NestedScrollView scrollView, @NonNull ComCompleteTextView userName) {
        this.rootView = rootView;
        this.appealImg = appealImg;
        this.dividerLine = dividerLine;
        this.jumpToMedal = jumpToMedal;
        this.loadView = loadView;
        this.medalContent = medalContent;
        this.medalContentDivider = medalContentDivider;
        this.medalContentPercent = medalContentPercent;
        this.medalContentYear = medalContentYear;
        this.medalName = medalName;
        this.medalNumber = medalNumber;
        this.medalWall = medalWall;
        this.memberAuthor = memberAuthor;
        this.memberButton = memberButton;
        this.scrollView = scrollView;
        this.userName = userName;
    }

    /**
     * Returns the root stored at bind time, not a fresh lookup, so it is always the view that was
     * passed to bind.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Performs no inflation; the caller supplies a root already inflated from the dialog layout.
     * Each step writes the next id into id before searching. When a search returns null, every
     * enclosing if skips its body and control drops to the throw with id naming that view. The
     * lookups search below rootView, so views with matching ids elsewhere in the window are not
     * used.
     */
    @NonNull
    public static SpaceForumMemberMedalDialogBinding bind(@NonNull View rootView) {
        int id;
        // Nothing breaks to missingId. The block ends either with the return at the deepest level
        // or by falling out after a failed lookup.
        missingId: {
            // appeal_img is tried first, so a root with no matching children reports appeal_img as
            // missing.
            id = R.id.appeal_img;
            ImageView appealImg = ViewBindings.findChildViewById(rootView, id);
            if (appealImg != null) {
                id = R.id.divider_line;
                View dividerLine = ViewBindings.findChildViewById(rootView, id);
                if (dividerLine != null) {
                    id = R.id.jump_to_medal;
                    ImageView jumpToMedal = ViewBindings.findChildViewById(rootView, id);
                    if (jumpToMedal != null) {
                        id = R.id.load_view;
                        SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
                        if (loadView != null) {
                            id = R.id.medal_content;
                            RelativeLayout medalContent = ViewBindings.findChildViewById(rootView, id);
                            if (medalContent != null) {
                                id = R.id.medal_content_divider;
                                View medalContentDivider = ViewBindings.findChildViewById(rootView, id);
                                if (medalContentDivider != null) {
                                    id = R.id.medal_content_percent;
                                    ComCompleteTextView medalContentPercent = ViewBindings.findChildViewById(rootView, id);
                                    if (medalContentPercent != null) {
                                        id = R.id.medal_content_year;
                                        ComCompleteTextView medalContentYear = ViewBindings.findChildViewById(rootView, id);
                                        if (medalContentYear != null) {
                                            id = R.id.medal_name;
                                            ComCompleteTextView medalName = ViewBindings.findChildViewById(rootView, id);
                                            if (medalName != null) {
                                                id = R.id.medal_number;
                                                ComCompleteTextView medalNumber = ViewBindings.findChildViewById(rootView, id);
                                                if (medalNumber != null) {
                                                    id = R.id.medal_wall;
                                                    SpaceTextView medalWall = ViewBindings.findChildViewById(rootView, id);
                                                    if (medalWall != null) {
                                                        id = R.id.member_author;
                                                        RadiusImageView memberAuthor = ViewBindings.findChildViewById(rootView, id);
                                                        if (memberAuthor != null) {
                                                            id = R.id.member_button;
                                                            SpaceVButton memberButton = ViewBindings.findChildViewById(rootView, id);
                                                            if (memberButton != null) {
                                                                // name_content is only checked for presence, not
                                                                // stored. It must still exist for bind to succeed.
                                                                id = R.id.name_content;
                                                                ConstraintLayout nameContent = ViewBindings.findChildViewById(rootView, id);
                                                                if (nameContent != null) {
                                                                    id = R.id.scroll_view;
                                                                    // scroll_view is searched only after name_content is
                                                                    // confirmed, so a layout missing both reports
                                                                    // name_content.
                                                                    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (scrollView != null) {
                                                                        id = R.id.user_name;
                                                                        ComCompleteTextView userName = ViewBindings.findChildViewById(rootView, id);
                                                                        if (userName != null) {
                                                                            // The cast assumes the root is a ConstraintLayout.
                                                                            // Binding a root of another type throws
                                                                            // ClassCastException instead of the missing-view
                                                                            // exception.
                                                                            return new SpaceForumMemberMedalDialogBinding((ConstraintLayout) rootView,
                                                                                    appealImg, dividerLine, jumpToMedal, loadView,
                                                                                    medalContent, medalContentDivider, medalContentPercent,
                                                                                    medalContentYear, medalName, medalNumber, medalWall,
                                                                                    memberAuthor, memberButton, scrollView, userName);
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
                }
            }
        }
        // Example: if appeal_img through member_button are all found but name_content is absent,
        // id is R.id.name_content. The exception message ends with that resource's name, even
        // though that view would not have been stored.
        String resourceName = rootView.getResources().getResourceName(id);
        // The exception is unchecked, and bind never returns null, so callers get either a
        // complete binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
