/*
 * Looks up every view of a card layout by resource id under a given root view and holds them as
 * typed final fields for callers to read directly. The constructor is private, so the static bind
 * method is the only way to build an instance. It fetches each id in a fixed order and stops at
 * the first lookup that returns null. Otherwise it hands all found views, plus the root cast to
 * SpaceConstraintLayout, to the constructor. A missing view becomes a NullPointerException whose
 * message carries that id's resource name, so no partially filled binding is ever returned.
 */
package com.vivo.space.branotro.databinding;

import com.vivo.space.branotro.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.LightingAnimationView;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

import org.libpag.PAGImageView;

/**
 * Instances never change: each field is final and set once in the constructor, so a binding stays
 * tied to the view tree it was built from, and a newly inflated layout needs a fresh bind call.
 */
public final class SpaceBranotroHomeRegisterHonorCardBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same object bind received, not the
     * result of a lookup by id.
     */
    @NonNull
    private final SpaceConstraintLayout root;
    /**
     * Declared as plain View, so its lookup in bind accepts any view class found under that id.
     */
    @NonNull
    public final View animCoverView;
    @NonNull
    public final LightingAnimationView animView;
    @NonNull
    public final SpaceImageView cardBg;
    @NonNull
    public final SpaceImageView cardNightCover;
    /**
     * Typed as PAGImageView from the libpag library; bind requires the view under card_pag_bg to
     * be that class or a subclass of it.
     */
    @NonNull
    public final PAGImageView cardPagBg;
    @NonNull
    public final SpaceConstraintLayout cardPagBgLayout;
    @NonNull
    public final SpaceTextView divideOne;
    @NonNull
    public final SpaceTextView divideThree;
    @NonNull
    public final SpaceTextView divideTwo;
    @NonNull
    public final SpaceConstraintLayout ewCardBottomLayout;
    /**
     * Typed as the platform ImageView rather than SpaceImageView like the other image fields, so
     * the lookup for this id is checked against ImageView.
     */
    @NonNull
    public final ImageView ewCardBottomLogo;
    @NonNull
    public final SpaceConstraintLayout ewCardLayout;
    @NonNull
    public final SpaceConstraintLayout fourIconLayout;
    @NonNull
    public final SpaceImageView iconFour;
    @NonNull
    public final SpaceConstraintLayout iconLayout;
    @NonNull
    public final SpaceImageView iconOne;
    @NonNull
    public final SpaceImageView iconThree;
    @NonNull
    public final SpaceImageView iconTwo;
    /**
     * imei, imeiCopy, verifyCode and verifyCodeCopy are the four ComCompleteTextView fields; like
     * every other view here, each is required by bind.
     */
    @NonNull
    public final ComCompleteTextView imei;
    @NonNull
    public final ComCompleteTextView imeiCopy;
    @NonNull
    public final SpaceImageView imeiImg;
    @NonNull
    public final SpaceTextView nameFour;
    @NonNull
    public final SpaceTextView nameOne;
    @NonNull
    public final SpaceTextView nameThree;
    @NonNull
    public final SpaceTextView nameTwo;
    @NonNull
    public final SpaceConstraintLayout oneIconLayout;
    @NonNull
    public final SpaceTextView protectTime;
    @NonNull
    public final SpaceTextView status;
    @NonNull
    public final SpaceConstraintLayout threeIconLayout;
    @NonNull
    public final SpaceTextView title;
    @NonNull
    public final SpaceConstraintLayout twoIconLayout;
    @NonNull
    public final ComCompleteTextView verifyCode;
    @NonNull
    public final ComCompleteTextView verifyCodeCopy;
    @NonNull
    public final SpaceTextView warrantyDetail;

    /**
     * Stores each reference as given, with no checks of its own; the non-null guarantee comes from
     * bind, which calls this only after every lookup succeeded. Parameters follow the alphabetical
     * order of the field names, and many share a type (several SpaceTextView, SpaceImageView and
     * SpaceConstraintLayout). Swapping two same-typed arguments at the call in bind would
     * therefore still compile but wire a field to the wrong view.
     */
    private SpaceBranotroHomeRegisterHonorCardBinding(
        @NonNull SpaceConstraintLayout root,
        @NonNull View animCoverView,
        @NonNull LightingAnimationView animView,
        @NonNull SpaceImageView cardBg,
        @NonNull SpaceImageView cardNightCover,
        @NonNull PAGImageView cardPagBg,
        @NonNull SpaceConstraintLayout cardPagBgLayout,
        @NonNull SpaceTextView divideOne,
        @NonNull SpaceTextView divideThree,
        @NonNull SpaceTextView divideTwo,
        @NonNull SpaceConstraintLayout ewCardBottomLayout,
        @NonNull ImageView ewCardBottomLogo,
        @NonNull SpaceConstraintLayout ewCardLayout,
        @NonNull SpaceConstraintLayout fourIconLayout,
        @NonNull SpaceImageView iconFour,
        @NonNull SpaceConstraintLayout iconLayout,
        @NonNull SpaceImageView iconOne,
        @NonNull SpaceImageView iconThree,
        @NonNull SpaceImageView iconTwo,
        @NonNull ComCompleteTextView imei,
        @NonNull ComCompleteTextView imeiCopy,
        @NonNull SpaceImageView imeiImg,
        @NonNull SpaceTextView nameFour,
        @NonNull SpaceTextView nameOne,
        @NonNull SpaceTextView nameThree,
        @NonNull SpaceTextView nameTwo,
        @NonNull SpaceConstraintLayout oneIconLayout,
        @NonNull SpaceTextView protectTime,
        @NonNull SpaceTextView status,
        @NonNull SpaceConstraintLayout threeIconLayout,
        @NonNull SpaceTextView title,
        @NonNull SpaceConstraintLayout twoIconLayout,
        @NonNull ComCompleteTextView verifyCode,
        @NonNull ComCompleteTextView verifyCodeCopy,
        @NonNull SpaceTextView warrantyDetail
    ) {
        this.root = root;
        this.animCoverView = animCoverView;
        this.animView = animView;
        this.cardBg = cardBg;
        this.cardNightCover = cardNightCover;
        this.cardPagBg = cardPagBg;
        this.cardPagBgLayout = cardPagBgLayout;
        this.divideOne = divideOne;
        this.divideThree = divideThree;
        this.divideTwo = divideTwo;
        this.ewCardBottomLayout = ewCardBottomLayout;
        this.ewCardBottomLogo = ewCardBottomLogo;
        this.ewCardLayout = ewCardLayout;
        this.fourIconLayout = fourIconLayout;
        this.iconFour = iconFour;
        this.iconLayout = iconLayout;
        this.iconOne = iconOne;
        this.iconThree = iconThree;
        this.iconTwo = iconTwo;
        this.imei = imei;
        this.imeiCopy = imeiCopy;
        this.imeiImg = imeiImg;
        this.nameFour = nameFour;
        this.nameOne = nameOne;
        this.nameThree = nameThree;
        this.nameTwo = nameTwo;
        this.oneIconLayout = oneIconLayout;
        this.protectTime = protectTime;
        this.status = status;
        this.threeIconLayout = threeIconLayout;
        this.title = title;
        this.twoIconLayout = twoIconLayout;
        this.verifyCode = verifyCode;
        this.verifyCodeCopy = verifyCodeCopy;
        this.warrantyDetail = warrantyDetail;
    }

    /**
     * Returns the view passed to bind, already cast to SpaceConstraintLayout; it is the container
     * every other field was looked up under.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Precondition: rootView must hold a view for each of the 34 ids looked up below and must
     * itself be a SpaceConstraintLayout. Otherwise the cast in the return throws
     * ClassCastException, and that cast runs only after every lookup has succeeded.
     */
    @NonNull
    public static SpaceBranotroHomeRegisterHonorCardBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; it is declared outside the labeled block so
        // that, after a break, the code below still knows which lookup failed.
        int id;
        // Labeled block used as a single failure exit: any break skips the return and lands on the
        // exception code after the block.
        missingId: {
            // Lookups run in this fixed order and stop at the first miss, so only one id is ever
            // reported; for example, if both card_bg and imei are absent, the error names card_bg
            // and imei is never checked.
            id = R.id.anim_cover_view;
            View animCoverView = ViewBindings.findChildViewById(rootView, id);
            if (animCoverView == null) {
                break missingId;
            }
            id = R.id.anim_view;
            // findChildViewById is generic and takes its type from this assignment, so a view
            // under anim_view that is not a LightingAnimationView fails here with
            // ClassCastException rather than with the missing-view message.
            LightingAnimationView animView = ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }
            id = R.id.card_bg;
            SpaceImageView cardBg = ViewBindings.findChildViewById(rootView, id);
            if (cardBg == null) {
                break missingId;
            }
            id = R.id.card_night_cover;
            SpaceImageView cardNightCover = ViewBindings.findChildViewById(rootView, id);
            if (cardNightCover == null) {
                break missingId;
            }
            id = R.id.card_pag_bg;
            PAGImageView cardPagBg = ViewBindings.findChildViewById(rootView, id);
            if (cardPagBg == null) {
                break missingId;
            }
            id = R.id.card_pag_bg_layout;
            SpaceConstraintLayout cardPagBgLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardPagBgLayout == null) {
                break missingId;
            }
            id = R.id.divide_one;
            SpaceTextView divideOne = ViewBindings.findChildViewById(rootView, id);
            if (divideOne == null) {
                break missingId;
            }
            id = R.id.divide_three;
            SpaceTextView divideThree = ViewBindings.findChildViewById(rootView, id);
            if (divideThree == null) {
                break missingId;
            }
            id = R.id.divide_two;
            SpaceTextView divideTwo = ViewBindings.findChildViewById(rootView, id);
            if (divideTwo == null) {
                break missingId;
            }
            id = R.id.ew_card_bottom_layout;
            SpaceConstraintLayout ewCardBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (ewCardBottomLayout == null) {
                break missingId;
            }
            id = R.id.ew_card_bottom_logo;
            ImageView ewCardBottomLogo = ViewBindings.findChildViewById(rootView, id);
            if (ewCardBottomLogo == null) {
                break missingId;
            }
            id = R.id.ew_card_layout;
            SpaceConstraintLayout ewCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (ewCardLayout == null) {
                break missingId;
            }
            id = R.id.four_icon_layout;
            SpaceConstraintLayout fourIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourIconLayout == null) {
                break missingId;
            }
            // Ids are visited in alphabetical order of resource name, not in layout order, so
            // icon_four is checked and reported before icon_one.
            id = R.id.icon_four;
            SpaceImageView iconFour = ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }
            id = R.id.icon_layout;
            SpaceConstraintLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconLayout == null) {
                break missingId;
            }
            id = R.id.icon_one;
            SpaceImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }
            id = R.id.icon_three;
            SpaceImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }
            id = R.id.icon_two;
            SpaceImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }
            id = R.id.imei;
            ComCompleteTextView imei = ViewBindings.findChildViewById(rootView, id);
            if (imei == null) {
                break missingId;
            }
            id = R.id.imei_copy;
            ComCompleteTextView imeiCopy = ViewBindings.findChildViewById(rootView, id);
            if (imeiCopy == null) {
                break missingId;
            }
            id = R.id.imei_img;
            SpaceImageView imeiImg = ViewBindings.findChildViewById(rootView, id);
            if (imeiImg == null) {
                break missingId;
            }
            id = R.id.name_four;
            SpaceTextView nameFour = ViewBindings.findChildViewById(rootView, id);
            if (nameFour == null) {
                break missingId;
            }
            id = R.id.name_one;
            SpaceTextView nameOne = ViewBindings.findChildViewById(rootView, id);
            if (nameOne == null) {
                break missingId;
            }
            id = R.id.name_three;
            SpaceTextView nameThree = ViewBindings.findChildViewById(rootView, id);
            if (nameThree == null) {
                break missingId;
            }
            id = R.id.name_two;
            SpaceTextView nameTwo = ViewBindings.findChildViewById(rootView, id);
            if (nameTwo == null) {
                break missingId;
            }
            id = R.id.one_icon_layout;
            SpaceConstraintLayout oneIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (oneIconLayout == null) {
                break missingId;
            }
            id = R.id.protect_time;
            SpaceTextView protectTime = ViewBindings.findChildViewById(rootView, id);
            if (protectTime == null) {
                break missingId;
            }
            id = R.id.status;
            SpaceTextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }
            id = R.id.three_icon_layout;
            SpaceConstraintLayout threeIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (threeIconLayout == null) {
                break missingId;
            }
            id = R.id.title;
            SpaceTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.two_icon_layout;
            SpaceConstraintLayout twoIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (twoIconLayout == null) {
                break missingId;
            }
            id = R.id.verify_code;
            ComCompleteTextView verifyCode = ViewBindings.findChildViewById(rootView, id);
            if (verifyCode == null) {
                break missingId;
            }
            id = R.id.verify_code_copy;
            ComCompleteTextView verifyCodeCopy = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeCopy == null) {
                break missingId;
            }
            // Last lookup; only when this one also succeeds does control reach the return with
            // every local assigned.
            id = R.id.warranty_detail;
            SpaceTextView warrantyDetail = ViewBindings.findChildViewById(rootView, id);
            if (warrantyDetail == null) {
                break missingId;
            }

            // Reached only when no break happened, so every argument is non-null; rootView itself
            // is never searched by id but is cast and used as the root.
            return new SpaceBranotroHomeRegisterHonorCardBinding((SpaceConstraintLayout) rootView, animCoverView,
                animView, cardBg, cardNightCover, cardPagBg, cardPagBgLayout, divideOne, divideThree, divideTwo,
                ewCardBottomLayout, ewCardBottomLogo, ewCardLayout, fourIconLayout, iconFour, iconLayout, iconOne,
                iconThree, iconTwo, imei, imeiCopy, imeiImg, nameFour, nameOne, nameThree, nameTwo, oneIconLayout,
                protectTime, status, threeIconLayout, title, twoIconLayout, verifyCode, verifyCodeCopy,
                warrantyDetail);
        }
        // Converts the numeric id of the failed lookup into its full resource name, of the form
        // package:id/entry, so the message points at the layout entry rather than at an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException carrying the resource name, not as a null
        // return; the views found before the miss are discarded with the locals.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
