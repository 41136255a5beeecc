/*
 * Inflates the space_service_consult_order_addr layout without a parent and wraps its LinearLayout
 * root and three required text views. The constructor is private, so inflate is the only way in.
 * inflate checks each child id in turn and throws on the first one it cannot find, naming it, so a
 * binding it returns never holds a null view.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceServiceConsultOrderAddrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SpaceTextView tvAddr;

  @NonNull
  public final SpaceTextView tvAddrContract;

  @NonNull
  public final SpaceTextView tvAddrDesc;

  private SpaceServiceConsultOrderAddrBinding(@NonNull LinearLayout rootLayout,
      @NonNull SpaceTextView tvAddr, @NonNull SpaceTextView tvAddrContract,
      @NonNull SpaceTextView tvAddrDesc) {
    this.rootLayout = rootLayout;
    this.tvAddr = tvAddr;
    this.tvAddrContract = tvAddrContract;
    this.tvAddrDesc = tvAddrDesc;
  }

  /**
   * Returns the same object as getRoot, but typed as LinearLayout so callers need no cast.
   */
  @NonNull
  public final LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceServiceConsultOrderAddrBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the root detached, and its layout_ attributes
    // are not turned into LayoutParams; the caller must add it to a container.
    View rootView = inflater.inflate(R.layout.space_service_consult_order_addr, null, false);
    // This cast runs before any id check, so a root that is not a LinearLayout fails with
    // ClassCastException rather than the missing-view error.
    LinearLayout rootLayout = (LinearLayout) rootView;
    // Break out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.tv_addr;
      SpaceTextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_addr_contract;
      SpaceTextView tvAddrContract = ViewBindings.findChildViewById(rootView, id);
      if (tvAddrContract == null) {
        break missingId;
      }

      id = R.id.tv_addr_desc;
      SpaceTextView tvAddrDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddrDesc == null) {
        break missingId;
      }

      return new SpaceServiceConsultOrderAddrBinding(rootLayout, tvAddr,
          tvAddrContract, tvAddrDesc);
    }
    // Reached only through a break, with id still set to the failed lookup; an absent
    // tv_addr_contract gives a message ending in its :id/tv_addr_contract resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
