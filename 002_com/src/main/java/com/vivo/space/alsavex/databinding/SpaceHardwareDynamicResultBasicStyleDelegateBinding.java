/*
 * Binds an already inflated basic style result view, taking its root from the caller rather than
 * inflating a layout. bind looks up seven children in a fixed order and keeps six of them in final
 * public fields, along with the root cast to SpaceRelativeLayout. The status title layout is
 * looked up and must exist, but it is not stored. When any lookup fails, bind stops there and
 * throws a NullPointerException whose message names the missing ID's resource.
 */
package com.vivo.space.alsavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.alsavex.R;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceHardwareDynamicResultBasicStyleDelegateBinding implements ViewBinding {
  @NonNull
  private final SpaceRelativeLayout rootView;

  @NonNull
  public final SpaceRelativeLayout optLayout;

  @NonNull
  public final SpaceRecyclerView reasonRecyclerView;

  @NonNull
  public final SpaceTextView styleOption;

  @NonNull
  public final SpaceImageView styleStatusIcon;

  @NonNull
  public final SpaceTextView styleStatusTitle;

  @NonNull
  public final SpaceTextView styleTips;

  /**
   * Parameter order follows the lookup order in bind, minus the unstored status title layout; all
   * arguments come from bind, the only caller within this class.
   */
  private SpaceHardwareDynamicResultBasicStyleDelegateBinding(
      @NonNull SpaceRelativeLayout rootView, @NonNull SpaceRelativeLayout optLayout,
      @NonNull SpaceRecyclerView reasonRecyclerView, @NonNull SpaceTextView styleOption,
      @NonNull SpaceImageView styleStatusIcon, @NonNull SpaceTextView styleStatusTitle,
      @NonNull SpaceTextView styleTips) {
    this.rootView = rootView;
    this.optLayout = optLayout;
    this.reasonRecyclerView = reasonRecyclerView;
    this.styleOption = styleOption;
    this.styleStatusIcon = styleStatusIcon;
    this.styleStatusTitle = styleStatusTitle;
    this.styleTips = styleTips;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceHardwareDynamicResultBasicStyleDelegateBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so the exception names the failing view; if only
    // basic_style_tips is missing, six lookups pass and the seventh breaks out with id set to
    // R.id.basic_style_tips.
    int id;
    missingId: {
      id = R.id.basic_opt_layout;
      SpaceRelativeLayout optLayout = ViewBindings.findChildViewById(rootView, id);
      if (optLayout == null) {
        break missingId;
      }

      id = R.id.basic_reason_recycler_view;
      SpaceRecyclerView reasonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reasonRecyclerView == null) {
        break missingId;
      }

      id = R.id.basic_style_option;
      SpaceTextView styleOption = ViewBindings.findChildViewById(rootView, id);
      if (styleOption == null) {
        break missingId;
      }

      id = R.id.basic_style_status_icon;
      SpaceImageView styleStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (styleStatusIcon == null) {
        break missingId;
      }

      id = R.id.basic_style_status_title;
      SpaceTextView styleStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (styleStatusTitle == null) {
        break missingId;
      }

      id = R.id.basic_style_status_title_layout;
      SpaceRelativeLayout styleStatusViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (styleStatusViewGroup == null) {
        break missingId;
      }

      id = R.id.basic_style_tips;
      SpaceTextView styleTips = ViewBindings.findChildViewById(rootView, id);
      if (styleTips == null) {
        break missingId;
      }

      return new SpaceHardwareDynamicResultBasicStyleDelegateBinding(
          (SpaceRelativeLayout) rootView, optLayout, reasonRecyclerView, styleOption,
          styleStatusIcon, styleStatusTitle, styleTips);
    }
    // getResourceName gives the package, type and entry name of the ID, so the message shows a
    // readable name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
