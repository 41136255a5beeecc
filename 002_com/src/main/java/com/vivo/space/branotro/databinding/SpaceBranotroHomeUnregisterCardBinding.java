/*
 * Binds one inflated card layout to typed view references. The static bind method looks up each
 * required child of a given root view by resource id and passes the found views to a private
 * constructor, which stores them in final fields. Callers then reach the card through the public
 * fields, and through getRoot, which returns the same root they passed in. Instances hold no other
 * state and do no work after construction, so every failure happens inside bind. The root passed
 * to bind must itself be a SpaceConstraintLayout that contains every required child.
 */
package com.vivo.space.branotro.databinding;

import com.vivo.space.branotro.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;
import com.vivo.space.lib.widget.torviria.SpaceView;

/**
 * Implements ViewBinding only through getRoot; every other member is either a view reference or
 * part of the bind factory path.
 */
public final class SpaceBranotroHomeUnregisterCardBinding implements ViewBinding {
  /**
   * The card's top-level view, kept private and exposed only as a plain View through getRoot; it
   * is the same object bind received, cast to SpaceConstraintLayout.
   */
  @NonNull
  private final SpaceConstraintLayout rootView;

  /**
   * Each public view field is final and set once by the constructor, so a binding always points at
   * the views found during its single bind call; binding a different hierarchy needs a new
   * instance.
   */
  @NonNull
  public final SpaceImageView activateAnimImg;

  @NonNull
  public final SpaceConstraintLayout activateBtnLayout;

  @NonNull
  public final SpaceVProgressBar activateBtnProgress;

  @NonNull
  public final SpaceTextView activateTextTv;

  @NonNull
  public final SpaceImageView bg;

  @NonNull
  public final SpaceRelativeLayout branotroNotActivateLayout;

  /**
   * Fields are declared in alphabetical order of their names, so the layout, icon and name fields
   * for each numbered icon slot are spread through the class rather than kept together.
   */
  @NonNull
  public final SpaceConstraintLayout fourIconLayout;

  @NonNull
  public final SpaceImageView honorBg;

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

  @NonNull
  public final SpaceTextView imei;

  @NonNull
  public final SpaceTextView imeiCopy;

  @NonNull
  public final SpaceImageView imeiImg;

  @NonNull
  public final SpaceConstraintLayout imeiLayout;

  @NonNull
  public final SpaceTextView imeiTips;

  @NonNull
  public final SpaceImageView leftImage;

  @NonNull
  public final SpaceTextView leftText;

  @NonNull
  public final SpaceImageView middleImage;

  @NonNull
  public final SpaceTextView middleText;

  @NonNull
  public final SpaceTextView nameFour;

  @NonNull
  public final SpaceTextView nameOne;

  @NonNull
  public final SpaceTextView nameThree;

  @NonNull
  public final SpaceTextView nameTwo;

  @NonNull
  public final SpaceLinearLayout nonImeiTipsLayout;

  @NonNull
  public final SpaceView nonLocalTipsDivide;

  @NonNull
  public final SpaceConstraintLayout oneIconLayout;

  @NonNull
  public final SpaceImageView rightImage;

  @NonNull
  public final SpaceTextView rightText;

  @NonNull
  public final SpaceTextView status;

  @NonNull
  public final SpaceConstraintLayout threeIconLayout;

  @NonNull
  public final SpaceConstraintLayout twoIconLayout;

  /**
   * Private, so bind is the only way to build an instance; it performs no null checks of its own
   * and relies on bind having verified every argument first.
   */
  private SpaceBranotroHomeUnregisterCardBinding(@NonNull SpaceConstraintLayout rootView,
      @NonNull SpaceImageView activateAnimImg, @NonNull SpaceConstraintLayout activateBtnLayout,
      @NonNull SpaceVProgressBar activateBtnProgress, @NonNull SpaceTextView activateTextTv,
      @NonNull SpaceImageView bg, @NonNull SpaceRelativeLayout branotroNotActivateLayout,
      @NonNull SpaceConstraintLayout fourIconLayout, @NonNull SpaceImageView honorBg,
      @NonNull SpaceImageView iconFour, @NonNull SpaceConstraintLayout iconLayout,
      @NonNull SpaceImageView iconOne, @NonNull SpaceImageView iconThree,
      @NonNull SpaceImageView iconTwo, @NonNull SpaceTextView imei, @NonNull SpaceTextView imeiCopy,
      @NonNull SpaceImageView imeiImg, @NonNull SpaceConstraintLayout imeiLayout,
      @NonNull SpaceTextView imeiTips, @NonNull SpaceImageView leftImage,
      @NonNull SpaceTextView leftText, @NonNull SpaceImageView middleImage,
      @NonNull SpaceTextView middleText, @NonNull SpaceTextView nameFour,
      @NonNull SpaceTextView nameOne, @NonNull SpaceTextView nameThree,
      @NonNull SpaceTextView nameTwo, @NonNull SpaceLinearLayout nonImeiTipsLayout,
      @NonNull SpaceView nonLocalTipsDivide, @NonNull SpaceConstraintLayout oneIconLayout,
      @NonNull SpaceImageView rightImage, @NonNull SpaceTextView rightText,
      @NonNull SpaceTextView status, @NonNull SpaceConstraintLayout threeIconLayout,
      @NonNull SpaceConstraintLayout twoIconLayout) {
    // Arguments are stored by position, and many share a type such as SpaceImageView or
    // SpaceTextView, so swapping two of them in the call from bind would still compile and quietly
    // wire the wrong view to a field.
    this.rootView = rootView;
    this.activateAnimImg = activateAnimImg;
    this.activateBtnLayout = activateBtnLayout;
    this.activateBtnProgress = activateBtnProgress;
    this.activateTextTv = activateTextTv;
    this.bg = bg;
    this.branotroNotActivateLayout = branotroNotActivateLayout;
    this.fourIconLayout = fourIconLayout;
    this.honorBg = honorBg;
    this.iconFour = iconFour;
    this.iconLayout = iconLayout;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.imei = imei;
    this.imeiCopy = imeiCopy;
    this.imeiImg = imeiImg;
    this.imeiLayout = imeiLayout;
    this.imeiTips = imeiTips;
    this.leftImage = leftImage;
    this.leftText = leftText;
    this.middleImage = middleImage;
    this.middleText = middleText;
    this.nameFour = nameFour;
    this.nameOne = nameOne;
    this.nameThree = nameThree;
    this.nameTwo = nameTwo;
    this.nonImeiTipsLayout = nonImeiTipsLayout;
    this.nonLocalTipsDivide = nonLocalTipsDivide;
    this.oneIconLayout = oneIconLayout;
    this.rightImage = rightImage;
    this.rightText = rightText;
    this.status = status;
    this.threeIconLayout = threeIconLayout;
    this.twoIconLayout = twoIconLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the stored root typed as View; callers that need the layout type can cast back,
    // because bind only succeeds when the root is a SpaceConstraintLayout.
    return rootView;
  }

  /**
   * Checks children one at a time in a fixed order, storing each id in the shared local before its
   * lookup so that a failure knows which view was being sought. It either returns a fully
   * populated binding or throws; it never returns null or a partly filled binding.
   */
  @NonNull
  public static SpaceBranotroHomeUnregisterCardBinding bind(@NonNull View rootView) {
    // Every listed child view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block is the single exit path for a missing child: any break jumps past the
    // return to the code below, with id still holding the id whose lookup failed.
    missingId: {
      // Assigning id before each lookup is what lets the error message name the right view; a new
      // check added without updating id first would report the previous view's id instead.
      id = R.id.activate_anim_img;
      // findChildViewById returns null when no view with that id is found under rootView; if a
      // view does exist under the id but is of another class, the assignment to the typed local
      // fails with a ClassCastException before the null check runs.
      SpaceImageView activateAnimImg = ViewBindings.findChildViewById(rootView, id);
      if (activateAnimImg == null) {
        break missingId;
      }

      id = R.id.activate_btn_layout;
      SpaceConstraintLayout activateBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (activateBtnLayout == null) {
        break missingId;
      }

      id = R.id.activate_btn_progress;
      SpaceVProgressBar activateBtnProgress = ViewBindings.findChildViewById(rootView, id);
      if (activateBtnProgress == null) {
        break missingId;
      }

      id = R.id.activate_text_tv;
      SpaceTextView activateTextTv = ViewBindings.findChildViewById(rootView, id);
      if (activateTextTv == null) {
        break missingId;
      }

      // Order decides what is reported: if both bg and status are missing, the bg check runs first
      // and breaks, so only bg is named in the exception and status is never looked up.
      id = R.id.bg;
      SpaceImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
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

      // This container is held as a plain ConstraintLayout rather than a Space widget type, so any
      // ConstraintLayout subclass under this id passes the check.
      id = R.id.branotro_not_activate_image_layout;
      ConstraintLayout branotroNotActivateImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (branotroNotActivateImageLayout == null) {
        break missingId;
      }

      id = R.id.branotro_not_activate_layout;
      SpaceRelativeLayout branotroNotActivateLayout = ViewBindings.findChildViewById(rootView, id);
      if (branotroNotActivateLayout == null) {
        break missingId;
      }

      id = R.id.branotro_not_activate_title;
      SpaceTextView branotroNotActivateTitle = ViewBindings.findChildViewById(rootView, id);
      if (branotroNotActivateTitle == null) {
        break missingId;
      }

      id = R.id.four_icon_layout;
      SpaceConstraintLayout fourIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourIconLayout == null) {
        break missingId;
      }

      id = R.id.honor_bg;
      SpaceImageView honorBg = ViewBindings.findChildViewById(rootView, id);
      if (honorBg == null) {
        break missingId;
      }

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
      SpaceTextView imei = ViewBindings.findChildViewById(rootView, id);
      if (imei == null) {
        break missingId;
      }

      id = R.id.imei_copy;
      SpaceTextView imeiCopy = ViewBindings.findChildViewById(rootView, id);
      if (imeiCopy == null) {
        break missingId;
      }

      id = R.id.imei_img;
      SpaceImageView imeiImg = ViewBindings.findChildViewById(rootView, id);
      if (imeiImg == null) {
        break missingId;
      }

      id = R.id.imei_layout;
      SpaceConstraintLayout imeiLayout = ViewBindings.findChildViewById(rootView, id);
      if (imeiLayout == null) {
        break missingId;
      }

      id = R.id.imei_tips;
      SpaceTextView imeiTips = ViewBindings.findChildViewById(rootView, id);
      if (imeiTips == null) {
        break missingId;
      }

      id = R.id.left_image;
      SpaceImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.left_text;
      SpaceTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.middle_image;
      SpaceImageView middleImage = ViewBindings.findChildViewById(rootView, id);
      if (middleImage == null) {
        break missingId;
      }

      id = R.id.middle_text;
      SpaceTextView middleText = ViewBindings.findChildViewById(rootView, id);
      if (middleText == null) {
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

      // The declared local type must match the class used in the layout; here a SpaceLinearLayout
      // is expected, unlike the constraint-based layouts checked around it.
      id = R.id.non_imei_tips_layout;
      SpaceLinearLayout nonImeiTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonImeiTipsLayout == null) {
        break missingId;
      }

      id = R.id.non_local_tips;
      SpaceTextView nonLocalTips = ViewBindings.findChildViewById(rootView, id);
      if (nonLocalTips == null) {
        break missingId;
      }

      id = R.id.non_local_tips_divide;
      SpaceView nonLocalTipsDivide = ViewBindings.findChildViewById(rootView, id);
      if (nonLocalTipsDivide == null) {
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

      id = R.id.right_image;
      SpaceImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.right_text;
      SpaceTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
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

      // Reached only when every check has passed; the root cast runs last, so a root of the wrong
      // class is detected only after all child lookups succeed, and it fails with a
      // ClassCastException rather than the missing-view exception.
      return new SpaceBranotroHomeUnregisterCardBinding((SpaceConstraintLayout) rootView,
          activateAnimImg, activateBtnLayout, activateBtnProgress, activateTextTv, bg,
          branotroNotActivateLayout, fourIconLayout, honorBg, iconFour, iconLayout, iconOne,
          iconThree, iconTwo, imei, imeiCopy, imeiImg, imeiLayout, imeiTips, leftImage, leftText,
          middleImage, middleText, nameFour, nameOne, nameThree, nameTwo, nonImeiTipsLayout,
          nonLocalTipsDivide, oneIconLayout, rightImage, rightText, status, threeIconLayout,
          twoIconLayout);
    }
    // Turns the failed id into its full resource name in package:type/entry form; for example, a
    // missing bg yields a name ending in id/bg.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException with that name appended, so code that
    // inflates this card sees the failure at bind time and never gets a binding with an absent
    // view in a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
