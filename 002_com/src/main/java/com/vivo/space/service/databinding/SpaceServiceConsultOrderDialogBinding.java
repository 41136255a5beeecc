/*
 * Inflates the space_service_consult_order_dialog layout detached from any parent and wraps its
 * ConstraintLayout root. The FrameLayout container_frag must exist under the root, or inflate
 * throws with its resource name. The binding exposes only the root.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class SpaceServiceConsultOrderDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  private SpaceServiceConsultOrderDialogBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceServiceConsultOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.space_service_consult_order_dialog, null, false);
    // Break out with the id of the first missing required view.
    int id;
    // Only one child is required, so the block either returns at once or breaks with id set to
    // container_frag.
    missingId: {
      id = R.id.container_frag;
      FrameLayout containerFrag = ViewBindings.findChildViewById(rootView, id);
      if (containerFrag == null) {
        break missingId;
      }

      // The root is cast only after the check passes, so a missing container_frag is reported
      // first, whatever type the root has.
      return new SpaceServiceConsultOrderDialogBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
