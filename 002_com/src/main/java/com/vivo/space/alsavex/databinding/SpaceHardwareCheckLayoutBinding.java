/*
 * Inflates the hardware check layout with no parent and binds its recycler and title toolbar
 * beneath a ConstraintLayout root. inflate checks recycler, simple_title_bar and status_bar_holder
 * in that order. It throws a NullPointerException naming the first one that is missing. The status
 * bar holder must exist for inflate to succeed, but the binding does not keep it. getRoot and
 * getRootLayout return the same root.
 */
package com.vivo.space.alsavex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceHardwareCheckLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpaceRecyclerView recyclerView;

  @NonNull
  public final SpaceVToolbar toolbar;

  private SpaceHardwareCheckLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpaceRecyclerView recyclerView, @NonNull SpaceVToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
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
  public static SpaceHardwareCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.space_hardware_check_layout, null, false);
    // Updated before each lookup so the exception after the block reports the ID that failed; if
    // only status_bar_holder is missing, the first two lookups pass and the message names
    // status_bar_holder.
    int viewId;
    missingId: {
      viewId = R.id.recycler;
      SpaceRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, viewId);
      if (recyclerView == null) {
        break missingId;
      }

      viewId = R.id.simple_title_bar;
      SpaceVToolbar toolbar = ViewBindings.findChildViewById(rootView, viewId);
      if (toolbar == null) {
        break missingId;
      }

      viewId = R.id.status_bar_holder;
      VStatusBar statusBarHolder = ViewBindings.findChildViewById(rootView, viewId);
      if (statusBarHolder == null) {
        break missingId;
      }

      return new SpaceHardwareCheckLayoutBinding((ConstraintLayout) rootView, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
