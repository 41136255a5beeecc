/*
 * Binds a layout whose four children are themselves item layouts. inflate finds each child view by
 * id and wraps it with SpaceLiveMoreBottomSheetDialogItemviewBinding.bind, so the fields expose
 * nested bindings rather than raw views. Lookups run in the order first, fourth, second, third,
 * and the first missing child stops inflate with a NullPointerException naming its id. getRoot and
 * getRootLayout return the same ConstraintLayout root.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpaceLiveLandSpaceMoreDialogViewBinding implements ViewBinding {
  /**
   * Same instance returned by getRoot and getRootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each item field holds a binding over one child view, not the view itself.
   */
  @NonNull
  public final SpaceLiveMoreBottomSheetDialogItemviewBinding firstItem;

  @NonNull
  public final SpaceLiveMoreBottomSheetDialogItemviewBinding fourthItem;

  @NonNull
  public final SpaceLiveMoreBottomSheetDialogItemviewBinding secondItem;

  @NonNull
  public final SpaceLiveMoreBottomSheetDialogItemviewBinding thirdItem;

  private SpaceLiveLandSpaceMoreDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpaceLiveMoreBottomSheetDialogItemviewBinding firstItem,
      @NonNull SpaceLiveMoreBottomSheetDialogItemviewBinding fourthItem,
      @NonNull SpaceLiveMoreBottomSheetDialogItemviewBinding secondItem,
      @NonNull SpaceLiveMoreBottomSheetDialogItemviewBinding thirdItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.fourthItem = fourthItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }

  @NonNull
  public static SpaceLiveLandSpaceMoreDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(2131493690, null, false);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The order here is first, fourth, second, third; when several children are missing, the one
      // earliest in this order is the one reported.
      id = 2131298826;
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      // bind runs right after each successful lookup; any exception it throws escapes inflate
      // directly instead of going through the missing-id path below.
      SpaceLiveMoreBottomSheetDialogItemviewBinding binding_firstItem = SpaceLiveMoreBottomSheetDialogItemviewBinding.bind(firstItem);

      id = 2131298829;
      View fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }
      SpaceLiveMoreBottomSheetDialogItemviewBinding binding_fourthItem = SpaceLiveMoreBottomSheetDialogItemviewBinding.bind(fourthItem);

      id = 2131298833;
      View secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      SpaceLiveMoreBottomSheetDialogItemviewBinding binding_secondItem = SpaceLiveMoreBottomSheetDialogItemviewBinding.bind(secondItem);

      id = 2131300099;
      View thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }
      SpaceLiveMoreBottomSheetDialogItemviewBinding binding_thirdItem = SpaceLiveMoreBottomSheetDialogItemviewBinding.bind(thirdItem);

      // The constructor receives the nested bindings, not the child views; the cast assumes the
      // root is a ConstraintLayout.
      return new SpaceLiveLandSpaceMoreDialogViewBinding((ConstraintLayout) rootView,
          binding_firstItem, binding_fourthItem, binding_secondItem, binding_thirdItem);
    }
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
