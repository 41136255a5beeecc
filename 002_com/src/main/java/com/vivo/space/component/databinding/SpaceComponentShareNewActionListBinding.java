/*
 * Binds a share sheet whose root is a LinearLayout, exposing its title row, close button, content
 * container, title text and two RecyclerViews for share apps and share actions. bind checks every
 * required id beneath the root in a fixed order and throws a NullPointerException naming the first
 * id not found. Only after all are found does it cast the root and hand the views to the private
 * constructor, so each binding holds references into one existing tree.
 */
package com.vivo.space.component.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torviria.widget.dividerline.VDivider;
import com.vivo.space.component.R;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

public final class SpaceComponentShareNewActionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SpaceRelativeLayout here, while the share list binding in this package takes the view
   * under the same layout_sheet_title id as a plain RelativeLayout, so the two bindings' fields
   * are not interchangeable.
   */
  @NonNull
  public final SpaceRelativeLayout layoutSheetTitle;

  @NonNull
  public final RecyclerView shareActionList;

  @NonNull
  public final RecyclerView shareAppList;

  @NonNull
  public final SpaceSymImageView shareCloseBtn;

  @NonNull
  public final LinearLayout shareContent;

  @NonNull
  public final ComCompleteTextView title;

  private SpaceComponentShareNewActionListBinding(@NonNull LinearLayout rootView,
      @NonNull SpaceRelativeLayout layoutSheetTitle, @NonNull RecyclerView shareActionList,
      @NonNull RecyclerView shareAppList,
      @NonNull SpaceSymImageView shareCloseBtn, @NonNull LinearLayout shareContent,
      @NonNull ComCompleteTextView title) {
    this.rootView = rootView;
    this.layoutSheetTitle = layoutSheetTitle;
    this.shareActionList = shareActionList;
    this.shareAppList = shareAppList;
    this.shareCloseBtn = shareCloseBtn;
    this.shareContent = shareContent;
    this.title = title;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each call builds a new binding object; binding the same root twice gives two objects pointing
   * at the same views.
   */
  @NonNull
  public static SpaceComponentShareNewActionListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup leaves id at the failing id and breaks to the throw after this block.
    missingId: {
      id = R.id.layout_sheet_title;
      SpaceRelativeLayout layoutSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheetTitle == null) {
        break missingId;
      }

      id = R.id.share_action_list;
      RecyclerView shareActionList = ViewBindings.findChildViewById(rootView, id);
      if (shareActionList == null) {
        break missingId;
      }

      id = R.id.share_app_list;
      RecyclerView shareAppList = ViewBindings.findChildViewById(rootView, id);
      if (shareAppList == null) {
        break missingId;
      }

      id = R.id.share_app_scroll_view;
      NestedScrollView shareAppScrollView = ViewBindings.findChildViewById(rootView, id);
      if (shareAppScrollView == null) {
        break missingId;
      }

      id = R.id.share_close_btn;
      SpaceSymImageView shareCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareCloseBtn == null) {
        break missingId;
      }

      id = R.id.share_content;
      LinearLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.share_divider;
      VDivider shareDivider = ViewBindings.findChildViewById(rootView, id);
      if (shareDivider == null) {
        break missingId;
      }

      id = R.id.title;
      ComCompleteTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Unlike in the share list binding, the root cast comes after every lookup, so a missing id
      // is always reported before a wrong root type raises ClassCastException.
      return new SpaceComponentShareNewActionListBinding((LinearLayout) rootView, layoutSheetTitle,
          shareActionList, shareAppList, shareCloseBtn, shareContent, title);
    }
    // Example: a layout without share_divider stops at that lookup, title is never searched, and
    // the message carries the share_divider resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
