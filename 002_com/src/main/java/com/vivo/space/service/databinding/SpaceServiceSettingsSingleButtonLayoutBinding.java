/*
 * Inflates a settings row that holds a single switch-account button. It confirms that the button
 * and its surrounding layout exist, but exposes only the RelativeLayout root, so callers must look
 * up the button themselves from getRoot(). A missing child ends inflation with a
 * NullPointerException that names the absent id.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceVButton;

public final class SpaceServiceSettingsSingleButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  private SpaceServiceSettingsSingleButtonLayoutBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static SpaceServiceSettingsSingleButtonLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.space_service_settings_single_button_layout, null,
                                     false);
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      id = R.id.switch_account;
      // The button and its container are checked for presence only; neither is stored, so this
      // check is the only guarantee callers get that they exist.
      SpaceVButton switchAccount = ViewBindings.findChildViewById(rootView, id);
      if (switchAccount == null) {
        break missingId;
      }

      id = R.id.switch_account_layout;
      RelativeLayout switchAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new SpaceServiceSettingsSingleButtonLayoutBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if switch_account is found but switch_account_layout is not, the message names
    // switch_account_layout.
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
