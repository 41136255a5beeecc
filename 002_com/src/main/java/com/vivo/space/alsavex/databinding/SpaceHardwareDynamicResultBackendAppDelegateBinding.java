/*
 * Binds an already inflated backend app result view. bind receives the root, checks seven child
 * IDs and wraps the root with the clear text and go-see layout. Unlike the inflate-based bindings,
 * it creates no views and accepts any root, which it casts to SpaceRelativeLayout. The go-clear
 * layout, see text, status icon, status title and status title layout must all be present, though
 * only two children are kept. The first missing ID aborts bind with a NullPointerException naming
 * it.
 */
package com.vivo.space.alsavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.alsavex.R;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceHardwareDynamicResultBackendAppDelegateBinding implements ViewBinding {
  @NonNull
  private final SpaceRelativeLayout rootView;

  @NonNull
  public final SpaceTextView clearText;

  @NonNull
  public final SpaceRelativeLayout goSeeLayout;

  private SpaceHardwareDynamicResultBackendAppDelegateBinding(
      @NonNull SpaceRelativeLayout rootView, @NonNull SpaceTextView clearText,
      @NonNull SpaceRelativeLayout goSeeLayout) {
    this.rootView = rootView;
    this.clearText = clearText;
    this.goSeeLayout = goSeeLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceHardwareDynamicResultBackendAppDelegateBinding bind(@NonNull View rootView) {
    // Holds the ID being checked; for example, when backend_app_status_icon is absent, the four
    // earlier lookups succeed and the message names that icon's resource.
    int id;
    missingId: {
      id = R.id.backend_app_clear;
      SpaceTextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.backend_app_go_clear;
      SpaceRelativeLayout clearLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.backend_app_go_see;
      SpaceRelativeLayout goSeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (goSeeLayout == null) {
        break missingId;
      }

      id = R.id.backend_app_see;
      SpaceTextView seeText = ViewBindings.findChildViewById(rootView, id);
      if (seeText == null) {
        break missingId;
      }

      id = R.id.backend_app_status_icon;
      SpaceImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.backend_app_status_title;
      SpaceTextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.backend_app_status_title_layout;
      SpaceRelativeLayout statusTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusTitleLayout == null) {
        break missingId;
      }

      // The cast requires the passed root to be a SpaceRelativeLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new SpaceHardwareDynamicResultBackendAppDelegateBinding(
          (SpaceRelativeLayout) rootView, clearText, goSeeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
