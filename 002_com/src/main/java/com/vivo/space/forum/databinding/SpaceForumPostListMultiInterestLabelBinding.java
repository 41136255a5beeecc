/*
 * Inflates the space_forum_post_list_multi_interest_label layout and binds its button,
 * introduction text, label list and title. inflate builds the view tree with no parent, checks the
 * four children in a fixed order and throws with the resource name of the first one missing. Only
 * when all four are found does it cast the root to SpaceConstraintLayout and call the private
 * constructor. getRoot and getRootView both return that one root.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.view.NonScrollableRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

public final class SpaceForumPostListMultiInterestLabelBinding implements ViewBinding {
    @NonNull
    private final SpaceConstraintLayout rootView;
    @NonNull
    public final SpaceVButton interestLabelBtn;
    @NonNull
    public final SpaceTextView interestLabelIntroduction;
    @NonNull
    public final NonScrollableRecyclerView interestLabelRv;
    @NonNull
    public final SpaceTextView interestLabelTitle;

    private SpaceForumPostListMultiInterestLabelBinding(@NonNull SpaceConstraintLayout rootView,
                                                        @NonNull SpaceVButton interestLabelBtn,
                                                        @NonNull SpaceTextView interestLabelIntroduction,
                                                        @NonNull NonScrollableRecyclerView interestLabelRv,
                                                        @NonNull SpaceTextView interestLabelTitle) {
        this.rootView = rootView;
        this.interestLabelBtn = interestLabelBtn;
        this.interestLabelIntroduction = interestLabelIntroduction;
        this.interestLabelRv = interestLabelRv;
        this.interestLabelTitle = interestLabelTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Same root as getRoot, typed as SpaceConstraintLayout.
     */
    @NonNull
    public final SpaceConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static SpaceForumPostListMultiInterestLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout_ attributes are not applied
        // and the caller must attach the returned root.
        View root = inflater.inflate(R.layout.space_forum_post_list_multi_interest_label, null, false);
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            id = R.id.interest_label_btn;
            SpaceVButton interestLabelBtn = ViewBindings.findChildViewById(root, id);
            if (interestLabelBtn == null) {
                break missingId;
            }

            id = R.id.interest_label_introduction;
            SpaceTextView interestLabelIntroduction = ViewBindings.findChildViewById(root, id);
            if (interestLabelIntroduction == null) {
                break missingId;
            }

            // The generic lookup is cast to NonScrollableRecyclerView on assignment, so a view
            // with this ID of another class throws ClassCastException here instead of taking the
            // missing-view path.
            id = R.id.interest_label_rv;
            NonScrollableRecyclerView interestLabelRv = ViewBindings.findChildViewById(root, id);
            if (interestLabelRv == null) {
                break missingId;
            }

            id = R.id.interest_label_title;
            SpaceTextView interestLabelTitle = ViewBindings.findChildViewById(root, id);
            if (interestLabelTitle == null) {
                break missingId;
            }

            // Arguments follow field order. The root cast is the last check, made after all four
            // children were found.
            return new SpaceForumPostListMultiInterestLabelBinding((SpaceConstraintLayout) root,
                    interestLabelBtn, interestLabelIntroduction, interestLabelRv, interestLabelTitle);
        }
        // Example: if interest_label_btn and interest_label_introduction are present but
        // interest_label_rv is not, the third check breaks with id equal to R.id.interest_label_rv
        // and that name ends the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
