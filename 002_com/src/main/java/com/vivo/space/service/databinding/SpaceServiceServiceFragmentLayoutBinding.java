/*
 * Binds the service fragment layout. Unlike the other bindings in this package, inflate takes a
 * parent. It inflates against that parent without attaching, checks five required children in a
 * fixed order, and keeps three of them: the expand/collapse view, the service recycler and the
 * title bar. The RelativeLayout root is returned through both getRoot and getRootLayout. Fragment
 * code can hand getRoot() back from its view-creation step and use the public fields to drive
 * scrolling and title behaviour. Any absent child causes a NullPointerException naming the first
 * one missing.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.torviria.SpaceVBlurLinearLayout;
import com.vivo.space.service.widget.recyclerview.ServiceRecyclerView;

public final class SpaceServiceServiceFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final View expendCollapsedView;

  @NonNull
  public final ServiceRecyclerView serviceRecyclerView;

  @NonNull
  public final View serviceTitleBar;

  private SpaceServiceServiceFragmentLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull View expendCollapsedView, @NonNull ServiceRecyclerView serviceRecyclerView,
      @NonNull View serviceTitleBar) {
    this.rootLayout = rootLayout;
    this.expendCollapsedView = expendCollapsedView;
    this.serviceRecyclerView = serviceRecyclerView;
    this.serviceTitleBar = serviceTitleBar;
  }

  @NonNull
  public static SpaceServiceServiceFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing the parent with attachToRoot false lets the root's layout params be built for that
    // parent, while leaving attachment to the fragment machinery; parent may be null.
    View rootView = inflater.inflate(R.layout.space_service_service_fragment_layout, parent, false);
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      id = R.id.blank;
      // The status-bar spacer and the blur layout must exist, but neither is stored in the
      // binding.
      VStatusBar blank = ViewBindings.findChildViewById(rootView, id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.blur_layout;
      SpaceVBlurLinearLayout blurLayout = ViewBindings.findChildViewById(rootView, id);
      if (blurLayout == null) {
        break missingId;
      }

      // Cast in the middle of the checks; throws ClassCastException if the layout root is not a
      // RelativeLayout, before the remaining ids are examined.
      RelativeLayout serviceOnlineRootView = (RelativeLayout) rootView;

      id = R.id.expend_collapsed_view;
      View expendCollapsedView = ViewBindings.findChildViewById(rootView, id);
      if (expendCollapsedView == null) {
        break missingId;
      }

      id = R.id.service_recyclerview;
      ServiceRecyclerView serviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.service_title_bar;
      // This child is typed as a plain View, so callers get no widget-specific methods from this
      // field.
      View serviceTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleBar == null) {
        break missingId;
      }

      return new SpaceServiceServiceFragmentLayoutBinding(serviceOnlineRootView,
          expendCollapsedView, serviceRecyclerView, serviceTitleBar);
    }
    // Example: if blank and blur_layout exist but service_recyclerview does not, id holds that id,
    // and the message reports its full resource name.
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
