/*
 * Binds a three-view layout. inflate builds it with no parent, finds divider, confirmText and
 * titleText by id in that order, and passes all three with the root to the private constructor. A
 * missing view ends inflate with a NullPointerException naming the first id not found. Both
 * getRootLayout and getRoot return the root as the same ConstraintLayout.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceLiveLandscapeActivityRuleDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final SpaceTextView confirmText;

  @NonNull
  public final SpaceTextView titleText;

  private SpaceLiveLandscapeActivityRuleDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull SpaceTextView confirmText, @NonNull SpaceTextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @NonNull
  public static SpaceLiveLandscapeActivityRuleDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(2131493693, null, false);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // divider is typed as a plain View, so any view type at this id is accepted.
      id = 2131296739;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131299829;
      SpaceTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // titleText resolves through the androidx.media R class imported above.
      id = R.id.title;
      SpaceTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Unlike most other bindings in this package, every view looked up here is also stored; the
      // cast assumes a ConstraintLayout root.
      return new SpaceLiveLandscapeActivityRuleDialogViewBinding((ConstraintLayout) rootView,
          divider, confirmText, titleText);
    }
    // getResourceName throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
