/*
 * Gives typed access to a layout whose root is a SpaceConstraintLayout holding four child item
 * layouts and three image views. The static bind is the only way to build an instance: it resolves
 * every view by id under the given root, wraps each of the four child layouts in its own child
 * binding, and then calls the private constructor. The lookups run in a fixed order and the first
 * one that finds nothing ends the chain, so bind either returns a complete binding or throws
 * NullPointerException naming that id.
 */
package com.vivo.space.branotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.branotro.R;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

public final class SpaceBranotroServiceItemVivocareViewBinding implements ViewBinding {
  @NonNull
  private final SpaceConstraintLayout rootView;

  /**
   * The four child bindings share one type, so each of layout_one to layout_four exposes the same
   * set of fields.
   */
  @NonNull
  public final SpaceBranotroServiceItemVivocareChildViewBinding layoutFourBinding;

  @NonNull
  public final SpaceBranotroServiceItemVivocareChildViewBinding layoutOneBinding;

  @NonNull
  public final SpaceBranotroServiceItemVivocareChildViewBinding layoutThreeBinding;

  @NonNull
  public final SpaceBranotroServiceItemVivocareChildViewBinding layoutTwoBinding;

  @NonNull
  public final SpaceImageView plusOneView;

  @NonNull
  public final SpaceImageView plusThreeView;

  @NonNull
  public final SpaceImageView plusTwoView;

  /**
   * Private, so instances come only from bind, which checks each looked-up view before passing it
   * here.
   */
  private SpaceBranotroServiceItemVivocareViewBinding(@NonNull SpaceConstraintLayout rootView,
      @NonNull SpaceBranotroServiceItemVivocareChildViewBinding layoutFourBinding,
      @NonNull SpaceBranotroServiceItemVivocareChildViewBinding layoutOneBinding,
      @NonNull SpaceBranotroServiceItemVivocareChildViewBinding layoutThreeBinding,
      @NonNull SpaceBranotroServiceItemVivocareChildViewBinding layoutTwoBinding,
      @NonNull SpaceImageView plusOneView, @NonNull SpaceImageView plusThreeView,
      @NonNull SpaceImageView plusTwoView) {
    this.rootView = rootView;
    this.layoutFourBinding = layoutFourBinding;
    this.layoutOneBinding = layoutOneBinding;
    this.layoutThreeBinding = layoutThreeBinding;
    this.layoutTwoBinding = layoutTwoBinding;
    this.plusOneView = plusOneView;
    this.plusThreeView = plusThreeView;
    this.plusTwoView = plusTwoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as SpaceConstraintLayout so callers need no cast.
   */
  @NonNull
  public final SpaceConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SpaceBranotroServiceItemVivocareViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_four;
      View layoutFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }
      // The found view goes straight to the child binding's bind, so each child is bound before
      // the next sibling is looked up.
      SpaceBranotroServiceItemVivocareChildViewBinding layoutFourBinding = SpaceBranotroServiceItemVivocareChildViewBinding.bind(layoutFour);

      id = R.id.layout_one;
      View layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }
      SpaceBranotroServiceItemVivocareChildViewBinding layoutOneBinding = SpaceBranotroServiceItemVivocareChildViewBinding.bind(layoutOne);

      id = R.id.layout_three;
      View layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }
      SpaceBranotroServiceItemVivocareChildViewBinding layoutThreeBinding = SpaceBranotroServiceItemVivocareChildViewBinding.bind(layoutThree);

      id = R.id.layout_two;
      View layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }
      SpaceBranotroServiceItemVivocareChildViewBinding layoutTwoBinding = SpaceBranotroServiceItemVivocareChildViewBinding.bind(layoutTwo);

      id = R.id.plus_one;
      SpaceImageView plusOneView = ViewBindings.findChildViewById(rootView, id);
      if (plusOneView == null) {
        break missingId;
      }

      id = R.id.plus_three;
      SpaceImageView plusThreeView = ViewBindings.findChildViewById(rootView, id);
      if (plusThreeView == null) {
        break missingId;
      }

      id = R.id.plus_two;
      SpaceImageView plusTwoView = ViewBindings.findChildViewById(rootView, id);
      if (plusTwoView == null) {
        break missingId;
      }

      // The cast requires the passed root to be a SpaceConstraintLayout; any other View type
      // throws ClassCastException here, after every id was found.
      return new SpaceBranotroServiceItemVivocareViewBinding((SpaceConstraintLayout) rootView,
          layoutFourBinding, layoutOneBinding, layoutThreeBinding, layoutTwoBinding, plusOneView,
          plusThreeView, plusTwoView);
    }
    // Reached only by a break, with id still holding the lookup that failed: if plus_three is
    // absent, id is R.id.plus_three and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
