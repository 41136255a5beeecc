/*
 * Binds a layout holding a single RecyclerView. inflate builds the layout, adds it to the given
 * LiveInputOfficialView, then looks up the list by id and wraps both in the binding; a missing
 * list ends in a NullPointerException naming the id.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.live.view.LiveInputOfficialView;

public final class SpaceLiveInputOfficialListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  private SpaceLiveInputOfficialListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @NonNull
  public static SpaceLiveInputOfficialListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable LiveInputOfficialView parent) {
    // attachToRoot is false, so parent only supplies layout params here; the next line does the
    // actual attach.
    View root = inflater.inflate(R.layout.space_live_input_official_list_layout, parent, false);
    // parent is dereferenced directly, so a null parent throws NullPointerException here.
    parent.addView(root);
    // The lookup runs after addView, so if it fails the inflated root is already attached to
    // parent when the exception is thrown.
    RecyclerView list = ViewBindings.findChildViewById(root, R.id.input_official_list);
    if (list == null) {
      String missingId = root.getResources().getResourceName(R.id.input_official_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SpaceLiveInputOfficialListLayoutBinding((ConstraintLayout) root, list);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
