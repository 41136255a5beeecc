/*
 * Binds the personal-devices screen. inflate builds the layout detached from any parent, then
 * looks up the load view, recycler, toolbar and status-bar holder in that order. It stores every
 * one of them except the status-bar holder in public final fields, alongside the RelativeLayout
 * root. Callers typically show the load view or the list while data arrives and set the root as
 * the screen content. A missing child ends inflation with a NullPointerException that names the
 * first absent id.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceServicePersonalDevicesActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final SmartLoadView loadView;

  @NonNull
  public final SpaceRecyclerView recyclerView;

  @NonNull
  public final SpaceVToolbar toolbar;

  private SpaceServicePersonalDevicesActivityBinding(@NonNull RelativeLayout rootLayout,
      @NonNull SmartLoadView loadView, @NonNull SpaceRecyclerView recyclerView,
      @NonNull SpaceVToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.loadView = loadView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SpaceServicePersonalDevicesActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned view is the layout root itself, not
    // yet attached anywhere.
    View rootView = inflater.inflate(R.layout.space_service_personal_devices_activity, null, false);
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their descendants, so the
      // root's own id does not count as a match.
      id = R.id.personal_devices_loadView;
      SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.personal_devices_recycler;
      SpaceRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.personal_devices_title;
      SpaceVToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.status_bar_holder;
      // This view is required for inflation to succeed, but the binding holds no reference to it.
      VStatusBar statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      // The cast happens only after all four checks pass, and it fails with ClassCastException if
      // the layout root is not a RelativeLayout.
      return new SpaceServicePersonalDevicesActivityBinding((RelativeLayout) rootView, loadView,
          recyclerView, toolbar);
    }
    // Example: if the load view and recycler exist but personal_devices_title does not, id holds
    // that title id, and the exception text ends with its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public final RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
