/*
 * Binds an inflated item view with a ConstraintLayout root to five typed children: an avatar
 * RadiusImageView, two SpaceImageViews, a SpaceTextView and a SpaceVCheckBox. bind looks them up
 * in a fixed order and stops at the first missing one, so the exception always names the earliest
 * absent ID in that order. The constructor takes the text view before the check box, which is not
 * the order in which the fields are declared.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox;

public final class SpaceLiveMemberBubbleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView avatarImageView;

  @NonNull
  public final SpaceImageView firstImageView;

  @NonNull
  public final SpaceImageView secondImageView;

  @NonNull
  public final SpaceVCheckBox checkBox;

  @NonNull
  public final SpaceTextView textView;

  /**
   * The parameter order is avatar, first image, second image, text view, check box. Two parameters
   * share the SpaceImageView type, so swapping them would still compile but would bind the wrong
   * views.
   */
  private SpaceLiveMemberBubbleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusImageView avatarImageView, @NonNull SpaceImageView firstImageView,
      @NonNull SpaceImageView secondImageView, @NonNull SpaceTextView textView,
      @NonNull SpaceVCheckBox checkBox) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.textView = textView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceLiveMemberBubbleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296739;
      RadiusImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.first_image_view;
      SpaceImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131298750;
      SpaceImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      // The text child is looked up by R.id.name rather than by an ID that matches its field name;
      // renaming that ID in the layout would make every bind call throw here.
      id = R.id.name;
      SpaceTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131299993;
      SpaceVCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The arguments are passed in constructor order, with textView before checkBox, even though
      // checkBox was looked up last.
      return new SpaceLiveMemberBubbleItemBinding((ConstraintLayout) rootView, avatarImageView,
          firstImageView, secondImageView, textView, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
