/*
 * Binds a banner item whose root is a SpaceRelativeLayout: three banner images plus a living area
 * made of a layout, a Lottie animation and a title. bind looks up all six children in a fixed
 * order and fails on the first absent one; only after all six are found does it cast the root and
 * build the binding.
 */
package com.vivo.space.search.databinding;

import com.vivo.space.search.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;

public final class SpaceSearchBannerItemBinding implements ViewBinding {
  @NonNull
  private final SpaceRelativeLayout rootView;

  @NonNull
  public final SpaceImageView bannerImageOne;

  @NonNull
  public final SpaceImageView bannerImageThree;

  @NonNull
  public final SpaceImageView bannerImageTwo;

  @NonNull
  public final LottieAnimationView livingAnimation;

  @NonNull
  public final LinearLayout livingLayout;

  @NonNull
  public final ComCompleteTextView livingTitle;

  /**
   * The constructor is private, so instances come only from bind, and every field therefore holds
   * a view that was checked for null.
   */
  private SpaceSearchBannerItemBinding(@NonNull SpaceRelativeLayout rootView,
      @NonNull SpaceImageView bannerImageOne, @NonNull SpaceImageView bannerImageThree,
      @NonNull SpaceImageView bannerImageTwo, @NonNull LottieAnimationView livingAnimation,
      @NonNull LinearLayout livingLayout, @NonNull ComCompleteTextView livingTitle) {
    this.rootView = rootView;
    this.bannerImageOne = bannerImageOne;
    this.bannerImageThree = bannerImageThree;
    this.bannerImageTwo = bannerImageTwo;
    this.livingAnimation = livingAnimation;
    this.livingLayout = livingLayout;
    this.livingTitle = livingTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceSearchBannerItemBinding bind(@NonNull View view) {
    int id;
    // Lookups run in this order: image one, image three, image two, then the animation, the layout
    // and the title, and a missing id breaks out with id still set to it. Example: if
    // banner_image_two is absent, images one and three pass, and the thrown message names
    // banner_image_two.
    missingId: {
      id = R.id.banner_image_one;
      SpaceImageView bannerImageOne = ViewBindings.findChildViewById(view, id);
      if (bannerImageOne == null) {
        break missingId;
      }

      id = R.id.banner_image_three;
      SpaceImageView bannerImageThree = ViewBindings.findChildViewById(view, id);
      if (bannerImageThree == null) {
        break missingId;
      }

      id = R.id.banner_image_two;
      SpaceImageView bannerImageTwo = ViewBindings.findChildViewById(view, id);
      if (bannerImageTwo == null) {
        break missingId;
      }

      id = R.id.living_animation;
      LottieAnimationView livingAnimation = ViewBindings.findChildViewById(view, id);
      if (livingAnimation == null) {
        break missingId;
      }

      id = R.id.living_layout;
      LinearLayout livingLayout = ViewBindings.findChildViewById(view, id);
      if (livingLayout == null) {
        break missingId;
      }

      id = R.id.living_title;
      ComCompleteTextView livingTitle = ViewBindings.findChildViewById(view, id);
      if (livingTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child check has passed, so a root that is not a
      // SpaceRelativeLayout but has all its children fails with ClassCastException.
      return new SpaceSearchBannerItemBinding((SpaceRelativeLayout) view, bannerImageOne,
          bannerImageThree, bannerImageTwo, livingAnimation, livingLayout, livingTitle);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
