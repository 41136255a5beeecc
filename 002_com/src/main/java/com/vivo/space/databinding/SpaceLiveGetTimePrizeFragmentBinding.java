/*
 * Inflates a layout without a parent and binds twenty-seven required children onto final fields:
 * timeIcon, a progress bar, six ImageViews, nine ComCompleteTextViews, nine plain Views named as
 * dividers, and a ConstraintLayout. inflate walks the ids in a fixed order and also checks three
 * Guidelines, which must exist but are not kept. The first id that yields null ends the walk and
 * is reported by resource name in a NullPointerException. Otherwise the LinearLayout root and all
 * the fields are handed to the private constructor.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.ComCompleteTextView;

/**
 * Every field is required, so a built binding never holds a null child; the constructor itself
 * performs no checks and relies on inflate.
 */
public final class SpaceLiveGetTimePrizeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ComCompleteTextView text1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ComCompleteTextView text2;

  @NonNull
  public final ComCompleteTextView text3;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ComCompleteTextView text4;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ComCompleteTextView text5;

  @NonNull
  public final ComCompleteTextView text6;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ComCompleteTextView text7;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ComCompleteTextView text8;

  @NonNull
  public final ComCompleteTextView text9;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider9;

  /**
   * Because the constructor is private, inflate is the only way to create a binding. The argument
   * order must match the call in inflate one for one: many parameters share a type, so a swap
   * would still compile and silently bind the wrong views.
   */
  private SpaceLiveGetTimePrizeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView timeIcon, @NonNull ProgressBar progressBar, @NonNull View divider1,
      @NonNull ImageView icon1, @NonNull ComCompleteTextView text1, @NonNull ImageView icon2,
      @NonNull ComCompleteTextView text2, @NonNull ComCompleteTextView text3,
      @NonNull View divider2, @NonNull ImageView icon3, @NonNull ComCompleteTextView text4,
      @NonNull ImageView icon4, @NonNull ComCompleteTextView text5,
      @NonNull ComCompleteTextView text6, @NonNull View divider3, @NonNull ImageView icon5,
      @NonNull ComCompleteTextView text7, @NonNull ImageView icon6,
      @NonNull ComCompleteTextView text8, @NonNull ComCompleteTextView text9,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6, @NonNull View divider7, @NonNull View divider8,
      @NonNull View divider9) {
    this.rootView = rootView;
    this.timeIcon = timeIcon;
    this.progressBar = progressBar;
    this.divider1 = divider1;
    this.icon1 = icon1;
    this.text1 = text1;
    this.icon2 = icon2;
    this.text2 = text2;
    this.text3 = text3;
    this.divider2 = divider2;
    this.icon3 = icon3;
    this.text4 = text4;
    this.icon4 = icon4;
    this.text5 = text5;
    this.text6 = text6;
    this.divider3 = divider3;
    this.icon5 = icon5;
    this.text7 = text7;
    this.icon6 = icon6;
    this.text8 = text8;
    this.text9 = text9;
    this.contentLayout = contentLayout;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
  }

  /**
   * Returns the same object as getRoot, but typed as LinearLayout so callers can use
   * layout-specific methods without a cast.
   */
  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each call inflates a fresh, detached tree with a null parent, so the caller must add getRoot
   * to a container before it is shown.
   */
  @NonNull
  public static SpaceLiveGetTimePrizeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(2131493682, null, false);

    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = 2131297080;
      ImageView timeIcon = ViewBindings.findChildViewById(root, id);
      if (timeIcon == null) {
        break missingId;
      }

      // line1 and line3 take their ids from the androidx.media R class, while line2 uses a
      // literal. All three Guidelines are checked for presence and then dropped, so removing any
      // one from the layout makes every inflate throw.
      id = R.id.line1;
      Guideline line1 = ViewBindings.findChildViewById(root, id);
      if (line1 == null) {
        break missingId;
      }

      id = 2131298438;
      Guideline line2 = ViewBindings.findChildViewById(root, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      Guideline line3 = ViewBindings.findChildViewById(root, id);
      if (line3 == null) {
        break missingId;
      }

      // The progress bar is looked up after the guidelines, so a layout missing both a guideline
      // and the bar reports the guideline.
      id = 2131298520;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      // From here the ids are consecutive literals in field order. The divider fields are typed as
      // plain View, so any view under those ids passes. The ImageView and ComCompleteTextView
      // fields throw ClassCastException at assignment if the found view has another class.
      id = 2131299392;
      View divider1 = ViewBindings.findChildViewById(root, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131299393;
      ImageView icon1 = ViewBindings.findChildViewById(root, id);
      if (icon1 == null) {
        break missingId;
      }

      id = 2131299394;
      ComCompleteTextView text1 = ViewBindings.findChildViewById(root, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131299395;
      ImageView icon2 = ViewBindings.findChildViewById(root, id);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131299396;
      ComCompleteTextView text2 = ViewBindings.findChildViewById(root, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131299397;
      ComCompleteTextView text3 = ViewBindings.findChildViewById(root, id);
      if (text3 == null) {
        break missingId;
      }

      id = 2131299398;
      View divider2 = ViewBindings.findChildViewById(root, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131299399;
      ImageView icon3 = ViewBindings.findChildViewById(root, id);
      if (icon3 == null) {
        break missingId;
      }

      id = 2131299400;
      ComCompleteTextView text4 = ViewBindings.findChildViewById(root, id);
      if (text4 == null) {
        break missingId;
      }

      id = 2131299401;
      ImageView icon4 = ViewBindings.findChildViewById(root, id);
      if (icon4 == null) {
        break missingId;
      }

      id = 2131299402;
      ComCompleteTextView text5 = ViewBindings.findChildViewById(root, id);
      if (text5 == null) {
        break missingId;
      }

      id = 2131299403;
      ComCompleteTextView text6 = ViewBindings.findChildViewById(root, id);
      if (text6 == null) {
        break missingId;
      }

      id = 2131299404;
      View divider3 = ViewBindings.findChildViewById(root, id);
      if (divider3 == null) {
        break missingId;
      }

      id = 2131299405;
      ImageView icon5 = ViewBindings.findChildViewById(root, id);
      if (icon5 == null) {
        break missingId;
      }

      id = 2131299406;
      ComCompleteTextView text7 = ViewBindings.findChildViewById(root, id);
      if (text7 == null) {
        break missingId;
      }

      id = 2131299407;
      ImageView icon6 = ViewBindings.findChildViewById(root, id);
      if (icon6 == null) {
        break missingId;
      }

      id = 2131299408;
      ComCompleteTextView text8 = ViewBindings.findChildViewById(root, id);
      if (text8 == null) {
        break missingId;
      }

      id = 2131299409;
      ComCompleteTextView text9 = ViewBindings.findChildViewById(root, id);
      if (text9 == null) {
        break missingId;
      }

      // contentLayout is the only ConstraintLayout kept. Its id sits outside the consecutive run
      // above, and the six remaining dividers follow it.
      id = 2131299468;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131299470;
      View divider4 = ViewBindings.findChildViewById(root, id);
      if (divider4 == null) {
        break missingId;
      }

      id = 2131299471;
      View divider5 = ViewBindings.findChildViewById(root, id);
      if (divider5 == null) {
        break missingId;
      }

      id = 2131299472;
      View divider6 = ViewBindings.findChildViewById(root, id);
      if (divider6 == null) {
        break missingId;
      }

      id = 2131299473;
      View divider7 = ViewBindings.findChildViewById(root, id);
      if (divider7 == null) {
        break missingId;
      }

      id = 2131299474;
      View divider8 = ViewBindings.findChildViewById(root, id);
      if (divider8 == null) {
        break missingId;
      }

      id = 2131299475;
      View divider9 = ViewBindings.findChildViewById(root, id);
      if (divider9 == null) {
        break missingId;
      }

      // contentLayout is placed before divider4 through divider9, matching the constructor's
      // parameter order, and the cast requires a LinearLayout root.
      return new SpaceLiveGetTimePrizeFragmentBinding((LinearLayout) root, timeIcon,
          progressBar, divider1, icon1, text1, icon2, text2, text3, divider2, icon3, text4,
          icon4, text5, text6, divider3, icon5, text7, icon6, text8, text9, contentLayout, divider4,
          divider5, divider6, divider7, divider8, divider9);
    }
    // The numeric id left by the break is converted to its full resource name, so the message
    // names one missing child even when several are absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
