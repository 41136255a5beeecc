/*
 * Inflates a settings text item whose root is a RelativeLayout. It requires a blank area, a
 * divider and a list-content view to be present. None of these children is kept, so the binding
 * exposes only the root through getRoot and getRootLayout. Callers that need a child must find it
 * on the root themselves. If a child is absent, inflate throws a NullPointerException naming the
 * first missing id, checked in the order blank, divider, content.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVListContent;

public final class SpaceServiceSettingsTextItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  private SpaceServiceSettingsTextItemBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static SpaceServiceSettingsTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.space_service_settings_text_item, null, false);
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      id = R.id.item_blank;
      // Each child is only tested for existence; the local references are dropped once the check
      // passes.
      RelativeLayout itemBlank = ViewBindings.findChildViewById(rootView, id);
      if (itemBlank == null) {
        break missingId;
      }

      id = R.id.item_divider;
      SpaceVDivider itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.manager_item_layout;
      SpaceVListContent managerItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (managerItemLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new SpaceServiceSettingsTextItemBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout with item_blank but without item_divider reports item_divider, even if
    // manager_item_layout is also missing.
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
