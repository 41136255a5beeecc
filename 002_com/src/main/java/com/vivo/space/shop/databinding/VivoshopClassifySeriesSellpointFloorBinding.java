/*
 * Binds a layout rooted at a SpaceRelativeLayout with three required children: a text view, an
 * image view and a plain SpaceView. bind looks them up in a fixed order (content, icon,
 * placeholder) and stops at the first one that is absent. Only when all three resolve does it
 * build the binding through the private constructor.
 */
package com.vivo.space.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceView;
import com.vivo.space.shop.R;

public final class VivoshopClassifySeriesSellpointFloorBinding implements ViewBinding {
  @NonNull
  private final SpaceRelativeLayout rootView;

  @NonNull
  public final SpaceTextView content;

  @NonNull
  public final SpaceImageView icon;

  @NonNull
  public final SpaceView placeholder;

  private VivoshopClassifySeriesSellpointFloorBinding(@NonNull SpaceRelativeLayout rootView,
      @NonNull SpaceTextView content, @NonNull SpaceImageView icon,
      @NonNull SpaceView placeholder) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.placeholder = placeholder;
  }

  @NonNull
  public final SpaceRelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a SpaceRelativeLayout. The cast happens only after all three
   * lookups succeed, so a missing child is reported before a wrong root type would be.
   */
  @NonNull
  public static VivoshopClassifySeriesSellpointFloorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing view.
    int id;
    // Each failed check breaks here with id still set to the id just tried. For example, if
    // content is present but icon is missing, id is R.id.icon when the break runs, and placeholder
    // is never looked up.
    missingId: {
      id = R.id.content;
      SpaceTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      SpaceImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.placeholder;
      SpaceView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // All three children were found by this point; the casted root and the three children are
      // stored as final fields.
      return new VivoshopClassifySeriesSellpointFloorBinding((SpaceRelativeLayout) rootView,
              content, icon, placeholder);
    }
    // Only the first missing id is reported. Later ids are not checked, so fixing one missing view
    // can expose the next one on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
