/*
 * Binds an already inflated view tree, taking six child views out of a RelativeLayout root. bind
 * receives the root from the caller and resolves each child id in order. It then returns a binding
 * that exposes them as public final fields, or throws NullPointerException naming the first id it
 * cannot find. Nothing is inflated or attached here, so the caller owns the view hierarchy.
 */
package com.vivo.space.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

public final class SpaceLiveAppointmentBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final SpaceVButton actionButton;

  @NonNull
  public final SpaceImageView coverImage;

  @NonNull
  public final SpaceTextView titleText;

  @NonNull
  public final SpaceTextView dateText;

  @NonNull
  public final SpaceTextView timeText;

  @NonNull
  public final SpaceTextView statusText;

  private SpaceLiveAppointmentBannerBinding(@NonNull RelativeLayout rootLayout,
      @NonNull SpaceVButton actionButton, @NonNull SpaceImageView coverImage,
      @NonNull SpaceTextView titleText, @NonNull SpaceTextView dateText,
      @NonNull SpaceTextView timeText, @NonNull SpaceTextView statusText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * rootView must be the root of the expected layout, because children are searched beneath it and
   * it is cast to RelativeLayout at the end.
   */
  @NonNull
  public static SpaceLiveAppointmentBannerBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives the break and can
    // be turned into a resource name for the error message.
    int id;
    missingId: {
      id = 2131296875;
      SpaceVButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131297267;
      SpaceImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131297376;
      SpaceTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131300521;
      SpaceTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131300524;
      SpaceTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title;
      SpaceTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new SpaceLiveAppointmentBannerBinding((RelativeLayout) rootView, actionButton,
              coverImage, titleText, dateText, timeText, statusText);
    }
    // getResourceName gives the package:type/entry form of the id, so the exception message names
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
