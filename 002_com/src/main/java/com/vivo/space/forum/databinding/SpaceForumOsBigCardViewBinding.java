/*
 * Binds the OS big-card layout. inflate builds it, adds it to the OsBigCardView parent, checks
 * each required child ID in turn and returns a binding whose fields hold the found views. The
 * first ID with no matching view stops the checks and leads to a NullPointerException naming that
 * resource, so a binding is returned only after every check has passed.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.R;
import com.vivo.space.forum.widget.OsBigCardView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceForumOsBigCardViewBinding implements ViewBinding {
    /**
     * Root view of the inflated card, returned both as View and as SpaceConstraintLayout.
     */
    @NonNull
    private final SpaceConstraintLayout rootLayout;

    @NonNull
    public final RadiusImageView osCardBgImg;

    @NonNull
    public final SpaceTextView osCardPhaseBtn;

    @NonNull
    public final SpaceConstraintLayout osCardPhaseLayout;

    @NonNull
    public final SpaceTextView osCardPhaseSummary;

    @NonNull
    public final SpaceTextView osCardPhaseTitle;

    @NonNull
    public final SpaceTextView osCardUpgradeBtn;

    /**
     * A framework ImageView, unlike the other fields, which are Space widgets.
     */
    @NonNull
    public final ImageView osCardVersionImg;

    /**
     * Called only from inflate once every lookup has matched, so no argument is null.
     */
    private SpaceForumOsBigCardViewBinding(@NonNull SpaceConstraintLayout rootLayout,
            @NonNull RadiusImageView osCardBgImg, @NonNull SpaceTextView osCardPhaseBtn,
            @NonNull SpaceConstraintLayout osCardPhaseLayout,
            @NonNull SpaceTextView osCardPhaseSummary, @NonNull SpaceTextView osCardPhaseTitle,
            @NonNull SpaceTextView osCardUpgradeBtn, @NonNull ImageView osCardVersionImg) {
        this.rootLayout = rootLayout;
        this.osCardBgImg = osCardBgImg;
        this.osCardPhaseBtn = osCardPhaseBtn;
        this.osCardPhaseLayout = osCardPhaseLayout;
        this.osCardPhaseSummary = osCardPhaseSummary;
        this.osCardPhaseTitle = osCardPhaseTitle;
        this.osCardUpgradeBtn = osCardUpgradeBtn;
        this.osCardVersionImg = osCardVersionImg;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Same object as getRoot, without the cast to SpaceConstraintLayout.
     */
    @NonNull
    public SpaceConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static SpaceForumOsBigCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable OsBigCardView parent) {
        // With attachToRoot false, inflate returns the card's own root and only borrows the parent
        // for layout params. The addView call below does the attaching.
        View root = inflater.inflate(R.layout.space_forum_os_big_card_view, parent, false);
        // The card is attached before any ID check, so it stays in the parent even when a check
        // later throws.
        parent.addView(root);
        int id;
        // A failed check breaks out of this labeled block to the throw after it. Reaching the
        // return means every view was found.
        missingId: {
            id = R.id.os_card_bg_img;
            RadiusImageView osCardBgImg = ViewBindings.findChildViewById(root, id);
            if (osCardBgImg == null) {
                break missingId;
            }

            id = R.id.os_card_phase_btn;
            SpaceTextView osCardPhaseBtn = ViewBindings.findChildViewById(root, id);
            if (osCardPhaseBtn == null) {
                break missingId;
            }

            id = R.id.os_card_phase_layout;
            SpaceConstraintLayout osCardPhaseLayout = ViewBindings.findChildViewById(root, id);
            if (osCardPhaseLayout == null) {
                break missingId;
            }

            id = R.id.os_card_phase_summary;
            SpaceTextView osCardPhaseSummary = ViewBindings.findChildViewById(root, id);
            if (osCardPhaseSummary == null) {
                break missingId;
            }

            id = R.id.os_card_phase_title;
            SpaceTextView osCardPhaseTitle = ViewBindings.findChildViewById(root, id);
            if (osCardPhaseTitle == null) {
                break missingId;
            }

            id = R.id.os_card_upgrade_btn;
            SpaceTextView osCardUpgradeBtn = ViewBindings.findChildViewById(root, id);
            if (osCardUpgradeBtn == null) {
                break missingId;
            }

            id = R.id.os_card_version_img;
            ImageView osCardVersionImg = ViewBindings.findChildViewById(root, id);
            if (osCardVersionImg == null) {
                break missingId;
            }

            id = R.id.os_card_version_label;
            SpaceTextView osCardVersionLabel = ViewBindings.findChildViewById(root, id);
            if (osCardVersionLabel == null) {
                break missingId;
            }

            // The root is cast unchecked. A layout whose top element is not a
            // SpaceConstraintLayout fails here with ClassCastException.
            return new SpaceForumOsBigCardViewBinding((SpaceConstraintLayout) root, osCardBgImg,
                    osCardPhaseBtn, osCardPhaseLayout, osCardPhaseSummary, osCardPhaseTitle,
                    osCardUpgradeBtn, osCardVersionImg);
        }
        // getResourceName converts the failing ID into its package:type/entry name for the
        // exception text.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
