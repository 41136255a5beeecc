/*
 * Binds a layout whose root is a LinearLayout and whose only required child is a SpaceTextView
 * under the tab_name id. bind resolves that child by id, then hands both views to the private
 * constructor. A missing child becomes a NullPointerException that names the id.
 */
package com.vivo.space.shop.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.shop.R;

public final class VivoshopClassifyRankingProductTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpaceTextView tabName;

  private VivoshopClassifyRankingProductTabItemBinding(@NonNull LinearLayout rootView,
      @NonNull SpaceTextView tabName) {
    this.rootView = rootView;
    this.tabName = tabName;
  }

  /**
   * Returns the same object as getRoot, but typed as LinearLayout, so callers that need
   * layout-specific methods can skip a cast.
   */
  @NonNull
  public final LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The lookup runs before the cast of rootView to LinearLayout. A root of the wrong type
   * therefore fails with ClassCastException only after tab_name was found.
   */
  @NonNull
  public static VivoshopClassifyRankingProductTabItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing view.
    int id;
    // The labelled block gives a single exit for a missing view: breaking out skips the return and
    // lands on the error throw.
    missingId: {
      id = R.id.tab_name;
      SpaceTextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      return new VivoshopClassifyRankingProductTabItemBinding((LinearLayout) rootView, tabName);
    }
    // id still holds R.id.tab_name here, which is the only id looked up, so the message always
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
