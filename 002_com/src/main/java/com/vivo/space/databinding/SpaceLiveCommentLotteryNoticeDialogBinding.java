/*
 * Gives typed access to the eight required children of a view tree rooted at a
 * SpaceConstraintLayout: one image, five text views, a button and a linear layout. Callers build
 * it with bind on a root they have already inflated. bind checks each child id in a fixed order
 * and stops at the first missing one, throwing an exception that carries that id's resource name.
 * Once built, the fields never change, and getRoot returns the same root that was passed to bind.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

public final class SpaceLiveCommentLotteryNoticeDialogBinding implements ViewBinding {
  @NonNull
  private final SpaceConstraintLayout rootView;

  @NonNull
  public final SpaceImageView iconImage;

  @NonNull
  public final SpaceTextView titleText;

  @NonNull
  public final SpaceTextView contentText;

  @NonNull
  public final SpaceTextView subtitleText;

  @NonNull
  public final SpaceVButton confirmButton;

  @NonNull
  public final SpaceTextView hintText;

  @NonNull
  public final SpaceLinearLayout buttonLayout;

  @NonNull
  public final SpaceTextView footerText;

  private SpaceLiveCommentLotteryNoticeDialogBinding(@NonNull SpaceConstraintLayout rootView,
      @NonNull SpaceImageView iconImage, @NonNull SpaceTextView titleText,
      @NonNull SpaceTextView contentText, @NonNull SpaceTextView subtitleText,
      @NonNull SpaceVButton confirmButton, @NonNull SpaceTextView hintText,
      @NonNull SpaceLinearLayout buttonLayout, @NonNull SpaceTextView footerText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.contentText = contentText;
    this.subtitleText = subtitleText;
    this.confirmButton = confirmButton;
    this.hintText = hintText;
    this.buttonLayout = buttonLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The ids are checked in the same order as the fields are declared, so the reported id is the
   * earliest absent one in that sequence, not necessarily the only absent one.
   */
  @NonNull
  public static SpaceLiveCommentLotteryNoticeDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = 2131298619;
      SpaceImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131298620;
      SpaceTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298621;
      SpaceTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Only ids that appear in this sequence are required, so views in the tree under any other
      // id have no effect on whether bind succeeds.
      id = 2131298623;
      SpaceTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // findChildViewById returns its result through a generic type, so a view of another class
      // under this id fails with ClassCastException at this assignment rather than returning null.
      id = 2131298628;
      SpaceVButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131298632;
      SpaceTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131298633;
      SpaceLinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = 2131298645;
      SpaceTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // A root that is not a SpaceConstraintLayout fails this cast, after all eight children have
      // already been found.
      return new SpaceLiveCommentLotteryNoticeDialogBinding((SpaceConstraintLayout) rootView,
          iconImage, titleText, contentText, subtitleText, confirmButton, hintText, buttonLayout,
          footerText);
    }
    // The numeric id is resolved to its full resource name so the message identifies the child by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
