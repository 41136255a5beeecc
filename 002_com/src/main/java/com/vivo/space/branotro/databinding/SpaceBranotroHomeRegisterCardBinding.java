/*
 * Binds one inflated layout tree to typed fields so callers can reach its child views without
 * doing their own lookups. The static bind method takes the root view and looks up each required
 * child by resource ID in a fixed order. It casts each child to the class its field declares. Only
 * when every lookup has succeeded does it pass them all to the private constructor. If any lookup
 * returns null, control falls out of the nested checks and an exception names the ID that failed;
 * otherwise the result is a read-only holder whose root is handed back through getRoot.
 */
package com.vivo.space.branotro.databinding;

import com.vivo.space.branotro.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.LightingAnimationView;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceBranotroHomeRegisterCardBinding implements ViewBinding {

    /**
     * Typed as plain View, so bind does not cast the anim_cover_view lookup, and a view of any
     * class under that ID satisfies it. Narrowing this type would need a matching cast in bind,
     * and that cast could then throw ClassCastException for a layout that uses another class.
     */
    @NonNull
    public final View animCoverView;

    /**
     * Must be a LightingAnimationView, or a subclass of it, in the layout. bind casts the found
     * view directly, so a different class under anim_view fails with ClassCastException rather
     * than with the missing-view exception.
     */
    @NonNull
    public final LightingAnimationView animView;

    /**
     * cardBg and cardNightCover are both SpaceImageView references. The binding only stores them
     * and sets nothing on them, so their content and visibility are whatever the layout and the
     * callers give them.
     */
    @NonNull
    public final SpaceImageView cardBg;

    @NonNull
    public final SpaceImageView cardNightCover;

    /**
     * The divide, name, rights-name, protect, status, title and warranty fields are all cast to
     * SpaceTextView in bind. A view of another class under one of these IDs therefore breaks bind
     * itself, not the first later use of the field.
     */
    @NonNull
    public final SpaceTextView divideOne;

    @NonNull
    public final SpaceTextView divideThree;

    @NonNull
    public final SpaceTextView divideTwo;

    /**
     * Each SpaceConstraintLayout field is found by its own ID from the root, not through another
     * container. Moving a child from one container to another in the layout leaves this class
     * working, as long as each ID still exists somewhere below the root.
     */
    @NonNull
    public final SpaceConstraintLayout ewCardBottomLayout;

    @NonNull
    public final SpaceConstraintLayout ewCardLayout;

    @NonNull
    public final SpaceConstraintLayout ewRightsLayout;

    @NonNull
    public final SpaceConstraintLayout fourIconLayout;

    /**
     * Fields here and lookups in bind both follow the alphabetical order of the names (iconFour
     * before iconLayout before iconOne), not the visual order of the layout. Adding a view means
     * adding a field, a constructor parameter, an assignment and one more nested check in bind.
     */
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
     * imei, imeiCopy, verifyCode and verifyCodeCopy are the only fields typed ComCompleteTextView.
     * bind casts each of those lookups to that class, so the layout must declare that class or a
     * subclass of it under those four IDs.
     */
    @NonNull
    public final ComCompleteTextView imei;

    @NonNull
    public final ComCompleteTextView imeiCopy;

    /**
     * imeiImg shares the imei prefix but is an image view. bind casts it to SpaceImageView, not to
     * the text class used for imei and imeiCopy.
     */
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

    /**
     * oneIconLayout through fourIconLayout are four separate containers, each bound on its own.
     * Removing any one of them from the layout makes bind fail, even if no caller ever touches
     * that field.
     */
    @NonNull
    public final SpaceConstraintLayout oneIconLayout;

    @NonNull
    public final SpaceTextView protectTime;

    /**
     * rightsDivideOne to rightsDivideThree have the same type as divideOne to divideThree but
     * distinct IDs. A layout that keeps only one of the two sets still fails bind.
     */
    @NonNull
    public final SpaceTextView rightsDivideOne;

    @NonNull
    public final SpaceTextView rightsDivideThree;

    @NonNull
    public final SpaceTextView rightsDivideTwo;

    /**
     * rights_four_layout is looked up before the rights_icon views, and rights_one_layout after
     * the rights_name views. The order is purely alphabetical by name, not grouped by container,
     * which matters only for which ID a failure reports.
     */
    @NonNull
    public final SpaceConstraintLayout rightsFourLayout;

    @NonNull
    public final SpaceImageView rightsIconFour;

    @NonNull
    public final SpaceImageView rightsIconOne;

    @NonNull
    public final SpaceImageView rightsIconThree;

    @NonNull
    public final SpaceImageView rightsIconTwo;

    @NonNull
    public final SpaceTextView rightsNameFour;

    @NonNull
    public final SpaceTextView rightsNameOne;

    @NonNull
    public final SpaceTextView rightsNameThree;

    @NonNull
    public final SpaceTextView rightsNameTwo;

    @NonNull
    public final SpaceConstraintLayout rightsOneLayout;

    @NonNull
    public final SpaceConstraintLayout rightsThreeLayout;

    @NonNull
    public final SpaceConstraintLayout rightsTwoLayout;

    /**
     * If the tree holds more than one view with the status ID, the lookup returns the first match
     * reached while walking the root's children in order. The others are never bound, and the same
     * holds for every other ID in this class.
     */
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
     * Private and typed SpaceConstraintLayout, while bind accepts any View. The narrowing cast is
     * the very last step of bind, so a root of another class fails only after all child lookups
     * have passed.
     */
    @NonNull
    private final SpaceConstraintLayout rootView;

    /**
     * Takes the root first, then one argument per public field in the same alphabetical order.
     * Many neighbouring parameters share a type (runs of SpaceTextView, SpaceImageView and
     * SpaceConstraintLayout). Swapping two positions in the call from bind would therefore still
     * compile and attach fields to the views of other IDs.
     */
    private SpaceBranotroHomeRegisterCardBinding(@NonNull SpaceConstraintLayout rootView, @NonNull View animCoverView, @NonNull LightingAnimationView animView, @NonNull SpaceImageView cardBg, @NonNull SpaceImageView cardNightCover, @NonNull SpaceTextView divideOne, @NonNull SpaceTextView divideThree, @NonNull SpaceTextView divideTwo, @NonNull SpaceConstraintLayout ewCardBottomLayout, @NonNull SpaceConstraintLayout ewCardLayout, @NonNull SpaceConstraintLayout ewRightsLayout, @NonNull SpaceConstraintLayout fourIconLayout, @NonNull SpaceImageView iconFour, @NonNull SpaceConstraintLayout iconLayout, @NonNull SpaceImageView iconOne, @NonNull SpaceImageView iconThree, @NonNull SpaceImageView iconTwo, @NonNull ComCompleteTextView imei, @NonNull ComCompleteTextView imeiCopy, @NonNull SpaceImageView imeiImg, @NonNull SpaceTextView nameFour, @NonNull SpaceTextView nameOne, @NonNull SpaceTextView nameThree, @NonNull SpaceTextView nameTwo, @NonNull SpaceConstraintLayout oneIconLayout, @NonNull SpaceTextView protectTime, @NonNull SpaceTextView rightsDivideOne, @NonNull SpaceTextView rightsDivideThree, @NonNull SpaceTextView rightsDivideTwo, @NonNull SpaceConstraintLayout rightsFourLayout, @NonNull SpaceImageView rightsIconFour, @NonNull SpaceImageView rightsIconOne, @NonNull SpaceImageView rightsIconThree, @NonNull SpaceImageView rightsIconTwo, @NonNull SpaceTextView rightsNameFour, @NonNull SpaceTextView rightsNameOne, @NonNull SpaceTextView rightsNameThree, @NonNull SpaceTextView rightsNameTwo, @NonNull SpaceConstraintLayout rightsOneLayout, @NonNull SpaceConstraintLayout rightsThreeLayout, @NonNull SpaceConstraintLayout rightsTwoLayout, @NonNull SpaceTextView status, @NonNull SpaceConstraintLayout threeIconLayout, @NonNull SpaceTextView title, @NonNull SpaceConstraintLayout twoIconLayout, @NonNull ComCompleteTextView verifyCode, @NonNull ComCompleteTextView verifyCodeCopy, @NonNull SpaceTextView warrantyDetail) {
        // Assignments only: no argument is checked, copied or modified here. bind has already made
        // sure each one is non-null and of the declared class before calling.
        this.rootView = rootView;
        this.animCoverView = animCoverView;
        this.animView = animView;
        this.cardBg = cardBg;
        this.cardNightCover = cardNightCover;
        this.divideOne = divideOne;
        this.divideThree = divideThree;
        this.divideTwo = divideTwo;
        this.ewCardBottomLayout = ewCardBottomLayout;
        this.ewCardLayout = ewCardLayout;
        this.ewRightsLayout = ewRightsLayout;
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
        this.rightsDivideOne = rightsDivideOne;
        this.rightsDivideThree = rightsDivideThree;
        this.rightsDivideTwo = rightsDivideTwo;
        this.rightsFourLayout = rightsFourLayout;
        this.rightsIconFour = rightsIconFour;
        this.rightsIconOne = rightsIconOne;
        this.rightsIconThree = rightsIconThree;
        this.rightsIconTwo = rightsIconTwo;
        this.rightsNameFour = rightsNameFour;
        this.rightsNameOne = rightsNameOne;
        this.rightsNameThree = rightsNameThree;
        this.rightsNameTwo = rightsNameTwo;
        this.rightsOneLayout = rightsOneLayout;
        this.rightsThreeLayout = rightsThreeLayout;
        this.rightsTwoLayout = rightsTwoLayout;
        this.status = status;
        this.threeIconLayout = threeIconLayout;
        this.title = title;
        this.twoIconLayout = twoIconLayout;
        this.verifyCode = verifyCode;
        this.verifyCodeCopy = verifyCodeCopy;
        this.warrantyDetail = warrantyDetail;
    }

    /**
     * Returns the stored root. It is the same object that was passed to bind, exposed through the
     * View type the interface requires.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The caller must already have inflated the layout and must pass its root, with all listed IDs
     * somewhere below it. Each call returns a new binding, so binding one tree twice gives two
     * objects that hold the same view references. Failure throws NullPointerException naming the
     * first ID not found, or ClassCastException if a found view or the root has another class.
     */
    @NonNull
    public static SpaceBranotroHomeRegisterCardBinding bind(@NonNull View rootView) {
        // id is set just before each lookup and left alone after it. When a null check fails and
        // control drops to the end, id still holds the ID of the lookup that failed, and the error
        // message relies on this.
        int id = R.id.anim_cover_view;
        // ViewBindings.findChildViewById returns null for a root that is not a ViewGroup.
        // Otherwise it asks each direct child in turn to find the ID, so the root itself is never
        // matched. Example: a plain non-container root fails this very first check, and the
        // message names anim_cover_view.
        View animCoverView = ViewBindings.findChildViewById(rootView, id);
        // Each null check opens one more level of nesting, so a null at any level skips all deeper
        // lookups. Example: if anim_view is absent, card_bg and every later ID are never searched,
        // and the message names anim_view.
        if (animCoverView != null) {
            id = R.id.anim_view;
            // The cast runs before the null check. Casting null is allowed in Java, so an absent
            // view still reaches the check, while a present view of another class throws
            // ClassCastException right here.
            LightingAnimationView animView = (LightingAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animView != null) {
                id = R.id.card_bg;
                SpaceImageView cardBg = (SpaceImageView) ViewBindings.findChildViewById(rootView, id);
                if (cardBg != null) {
                    id = R.id.card_night_cover;
                    SpaceImageView cardNightCover = (SpaceImageView) ViewBindings.findChildViewById(rootView, id);
                    if (cardNightCover != null) {
                        id = R.id.divide_one;
                        // The three divide lookups run in the order one, three, two, because that
                        // is their alphabetical order. When both divide_three and divide_two are
                        // absent, the message therefore names divide_three.
                        SpaceTextView divideOne = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                        if (divideOne != null) {
                            id = R.id.divide_three;
                            SpaceTextView divideThree = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                            if (divideThree != null) {
                                id = R.id.divide_two;
                                SpaceTextView divideTwo = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                if (divideTwo != null) {
                                    id = R.id.ew_card_bottom_layout;
                                    SpaceConstraintLayout ewCardBottomLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (ewCardBottomLayout != null) {
                                        id = R.id.ew_card_layout;
                                        SpaceConstraintLayout ewCardLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (ewCardLayout != null) {
                                            id = R.id.ew_rights_layout;
                                            SpaceConstraintLayout ewRightsLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (ewRightsLayout != null) {
                                                id = R.id.four_icon_layout;
                                                SpaceConstraintLayout fourIconLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (fourIconLayout != null) {
                                                    id = R.id.icon_four;
                                                    SpaceImageView iconFour = (SpaceImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (iconFour != null) {
                                                        id = R.id.icon_layout;
                                                        // iconLayout is searched from the root like every
                                                        // other view. Later lookups such as icon_one also
                                                        // start from the root, not from inside iconLayout,
                                                        // so where the icons sit in the tree does not affect
                                                        // binding.
                                                        SpaceConstraintLayout iconLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (iconLayout != null) {
                                                            id = R.id.icon_one;
                                                            SpaceImageView iconOne = (SpaceImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (iconOne != null) {
                                                                id = R.id.icon_three;
                                                                SpaceImageView iconThree = (SpaceImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (iconThree != null) {
                                                                    id = R.id.icon_two;
                                                                    SpaceImageView iconTwo = (SpaceImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (iconTwo != null) {
                                                                        id = R.id.imei;
                                                                        ComCompleteTextView imei = (ComCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (imei != null) {
                                                                            id = R.id.imei_copy;
                                                                            ComCompleteTextView imeiCopy = (ComCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (imeiCopy != null) {
                                                                                id = R.id.imei_img;
                                                                                SpaceImageView imeiImg = (SpaceImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (imeiImg != null) {
                                                                                    id = R.id.name_four;
                                                                                    SpaceTextView nameFour = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (nameFour != null) {
                                                                                        id = R.id.name_one;
                                                                                        SpaceTextView nameOne = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (nameOne != null) {
                                                                                            id = R.id.name_three;
                                                                                            SpaceTextView nameThree = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (nameThree != null) {
                                                                                                id = R.id.name_two;
                                                                                                SpaceTextView nameTwo = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (nameTwo != null) {
                                                                                                id = R.id.one_icon_layout;
                                                                                                SpaceConstraintLayout oneIconLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (oneIconLayout != null) {
                                                                                                id = R.id.protect_time;
                                                                                                SpaceTextView protectTime = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (protectTime != null) {
                                                                                                id = R.id.rights_divide_one;
                                                                                                SpaceTextView rightsDivideOne = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rightsDivideOne != null) {
                                                                                                id = R.id.rights_divide_three;
                                                                                                SpaceTextView rightsDivideThree = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rightsDivideThree != null) {
                                                                                                id = R.id.rights_divide_two;
                                                                                                SpaceTextView rightsDivideTwo = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rightsDivideTwo != null) {
                                                                                                id = R.id.rights_four_layout;
                                                                                                SpaceConstraintLayout rightsFourLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rightsFourLayout != null) {
                                                                                                id = R.id.rights_icon_four;
                                                                                                SpaceImageView rightsIconFour = (SpaceImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rightsIconFour != null) {
                                                                                                id = R.id.rights_icon_one;
                                                                                                SpaceImageView rightsIconOne = (SpaceImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rightsIconOne != null) {
                                                                                                id = R.id.rights_icon_three;
                                                                                                SpaceImageView rightsIconThree = (SpaceImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rightsIconThree != null) {
                                                                                                id = R.id.rights_icon_two;
                                                                                                SpaceImageView rightsIconTwo = (SpaceImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rightsIconTwo != null) {
                                                                                                id = R.id.rights_name_four;
                                                                                                SpaceTextView rightsNameFour = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rightsNameFour != null) {
                                                                                                id = R.id.rights_name_one;
                                                                                                SpaceTextView rightsNameOne = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rightsNameOne != null) {
                                                                                                id = R.id.rights_name_three;
                                                                                                SpaceTextView rightsNameThree = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rightsNameThree != null) {
                                                                                                id = R.id.rights_name_two;
                                                                                                SpaceTextView rightsNameTwo = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rightsNameTwo != null) {
                                                                                                id = R.id.rights_one_layout;
                                                                                                SpaceConstraintLayout rightsOneLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rightsOneLayout != null) {
                                                                                                id = R.id.rights_three_layout;
                                                                                                SpaceConstraintLayout rightsThreeLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rightsThreeLayout != null) {
                                                                                                id = R.id.rights_two_layout;
                                                                                                SpaceConstraintLayout rightsTwoLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rightsTwoLayout != null) {
                                                                                                id = R.id.status;
                                                                                                SpaceTextView status = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (status != null) {
                                                                                                id = R.id.three_icon_layout;
                                                                                                SpaceConstraintLayout threeIconLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (threeIconLayout != null) {
                                                                                                // Each lookup walks the tree again from the root, so
                                                                                                // one bind call performs 47 separate searches.
                                                                                                // Calling bind on every update repeats all of them,
                                                                                                // while keeping the returned binding does not.
                                                                                                id = R.id.title;
                                                                                                SpaceTextView title = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (title != null) {
                                                                                                id = R.id.two_icon_layout;
                                                                                                SpaceConstraintLayout twoIconLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (twoIconLayout != null) {
                                                                                                id = R.id.verify_code;
                                                                                                ComCompleteTextView verifyCode = (ComCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (verifyCode != null) {
                                                                                                id = R.id.verify_code_copy;
                                                                                                ComCompleteTextView verifyCodeCopy = (ComCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (verifyCodeCopy != null) {
                                                                                                // warrantyDetail is the last lookup in the chain.
                                                                                                // The constructor can run only after it succeeds.
                                                                                                id = R.id.warranty_detail;
                                                                                                SpaceTextView warrantyDetail = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                // Reaching this check means the 46 earlier lookups
                                                                                                // all returned non-null views. Passing it is the
                                                                                                // only way bind returns normally.
                                                                                                if (warrantyDetail != null) {
                                                                                                    // The root is narrowed to SpaceConstraintLayout only
                                                                                                    // here. The arguments follow the constructor's
                                                                                                    // parameter order, which is the lookup order with
                                                                                                    // rootView placed first.
                                                                                                    return new SpaceBranotroHomeRegisterCardBinding((SpaceConstraintLayout) rootView, animCoverView, animView, cardBg, cardNightCover, divideOne, divideThree, divideTwo, ewCardBottomLayout, ewCardLayout, ewRightsLayout, fourIconLayout, iconFour, iconLayout, iconOne, iconThree, iconTwo, imei, imeiCopy, imeiImg, nameFour, nameOne, nameThree, nameTwo, oneIconLayout, protectTime, rightsDivideOne, rightsDivideThree, rightsDivideTwo, rightsFourLayout, rightsIconFour, rightsIconOne, rightsIconThree, rightsIconTwo, rightsNameFour, rightsNameOne, rightsNameThree, rightsNameTwo, rightsOneLayout, rightsThreeLayout, rightsTwoLayout, status, threeIconLayout, title, twoIconLayout, verifyCode, verifyCodeCopy, warrantyDetail);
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
        // Reached whenever any nested check fails. getResourceName turns the int ID into its full
        // package:type/entry name, so the message shows a readable ID such as one ending in
        // id/status rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no throws clause. Nothing is returned on this
        // path, so a caller that catches it has no binding and must not touch any field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
