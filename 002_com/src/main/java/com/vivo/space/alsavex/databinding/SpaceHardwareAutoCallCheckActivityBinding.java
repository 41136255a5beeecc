/*
 * Inflates the auto call check activity layout with no parent and wraps its ConstraintLayout root
 * together with the fragment container found inside it. The constructor is private, so inflate is
 * the only way to build an instance. getRoot and getRootLayout then return the same root view. If
 * the container child is absent, inflate throws instead of returning a partial binding.
 */
package com.vivo.space.alsavex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.alsavex.R;

public final class SpaceHardwareAutoCallCheckActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private SpaceHardwareAutoCallCheckActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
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

  @NonNull
  public static SpaceHardwareAutoCallCheckActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    View rootView =
        inflater.inflate(R.layout.space_hardware_auto_call_check_activity, null, false);
    // Kept in a variable so the failure path after the labeled block can name the same ID that was
    // looked up.
    int viewId = R.id.fragment_container_view;
    missingId: {
      FragmentContainerView fragmentContainerView =
          ViewBindings.findChildViewById(rootView, viewId);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type would throw
      // ClassCastException here.
      return new SpaceHardwareAutoCallCheckActivityBinding((ConstraintLayout) rootView,
          fragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
