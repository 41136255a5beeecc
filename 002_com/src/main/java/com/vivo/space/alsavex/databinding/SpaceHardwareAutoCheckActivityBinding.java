/*
 * Inflates the auto check activity layout without a parent and binds its root and fragment
 * container. The root is stored twice: once as the private rootView returned by getRoot and
 * getRootLayout, and once as the public rootLayout field, so all three give the same
 * ConstraintLayout. inflate is the only factory, and a missing container makes it throw a
 * NullPointerException naming the resource ID.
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

public final class SpaceHardwareAutoCheckActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * Holds the same object as rootView, set from the single cast in inflate.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private SpaceHardwareAutoCheckActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.rootLayout = rootLayout;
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
  public static SpaceHardwareAutoCheckActivityBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.space_hardware_auto_check_activity, null, false);
    int viewId = R.id.fragment_container_view;
    missingId: {
      FragmentContainerView fragmentContainerView =
          ViewBindings.findChildViewById(rootView, viewId);
      if (fragmentContainerView == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new SpaceHardwareAutoCheckActivityBinding(rootLayout, fragmentContainerView,
          rootLayout);
    }
    // Reached only by a break from the labeled block; getResourceName turns the numeric ID into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
