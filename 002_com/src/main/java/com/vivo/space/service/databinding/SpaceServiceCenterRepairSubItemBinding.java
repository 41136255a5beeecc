/*
 * Binds a repair sub-item layout whose root is itself a ServiceCenterSubItemView. bind checks that
 * six children exist below the root and throws a NullPointerException naming the first one absent.
 * When all are present it wraps the root, which the binding then exposes both through getRoot and
 * through subItemView.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;
import com.vivo.space.service.centerpage.ServiceCenterSubItemView;

public final class SpaceServiceCenterRepairSubItemBinding implements ViewBinding {
  @NonNull
  private final ServiceCenterSubItemView rootView;

  /**
   * The same object as rootView, typed as the custom sub-item view so callers need no cast of
   * getRoot.
   */
  @NonNull
  public final ServiceCenterSubItemView subItemView;

  private SpaceServiceCenterRepairSubItemBinding(@NonNull ServiceCenterSubItemView rootView,
      @NonNull ServiceCenterSubItemView subItemView) {
    this.rootView = rootView;
    this.subItemView = subItemView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceServiceCenterRepairSubItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any failed lookup breaks out of this labelled block past the return, so it lands on the
    // error path with id still holding the id that was just tried.
    missingId: {
      id = R.id.center_sub_item_desc_tv;
      // No field keeps any of these six children; each only has to be present, or bind fails.
      SpaceTextView centerSubItemDescTv = ViewBindings.findChildViewById(rootView, id);
      if (centerSubItemDescTv == null) {
        break missingId;
      }

      id = R.id.center_sub_item_img;
      SpaceImageView centerSubItemImg = ViewBindings.findChildViewById(rootView, id);
      if (centerSubItemImg == null) {
        break missingId;
      }

      id = R.id.center_sub_item_img_lottie;
      LottieAnimationView centerSubItemImgLottie = ViewBindings.findChildViewById(rootView, id);
      if (centerSubItemImgLottie == null) {
        break missingId;
      }

      id = R.id.center_sub_item_title_arrow;
      SpaceSymImageView centerSubItemTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (centerSubItemTitleArrow == null) {
        break missingId;
      }

      id = R.id.center_sub_item_title_tv;
      SpaceTextView centerSubItemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (centerSubItemTitleTv == null) {
        break missingId;
      }

      id = R.id.real_time_blur_view;
      SpaceImageView realTimeBlurView = ViewBindings.findChildViewById(rootView, id);
      if (realTimeBlurView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is any other view type, and the
      // constructor then receives this one object for both of its parameters.
      ServiceCenterSubItemView subItemView = (ServiceCenterSubItemView) rootView;

      return new SpaceServiceCenterRepairSubItemBinding((ServiceCenterSubItemView) rootView,
          subItemView);
    }
    // getResourceName yields the package:type/name form, so a missing title text gives a message
    // ending in id/center_sub_item_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
