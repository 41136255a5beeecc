/*
 * Inflates a bottom-sheet layout with a ConstraintLayout root and exposes its SpaceRecyclerView.
 * The root is inflated without a parent, so the caller decides where it goes. inflate throws a
 * NullPointerException naming the ID if the list is missing.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;

public final class SpaceLiveMoreSettingBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpaceRecyclerView recyclerView;

  private SpaceLiveMoreSettingBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpaceRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceLiveMoreSettingBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(2131493704, null, false);
    int id;
    missingId: {
      // The landscape panel binding looks up the same numeric ID, typed there as RecyclerView;
      // here it must be a SpaceRecyclerView, so each layout has to declare the matching class at
      // this ID.
      id = 2131299830;
      SpaceRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SpaceLiveMoreSettingBottomSheetDialogBinding((ConstraintLayout) rootView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
