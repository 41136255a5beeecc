/*
 * Binds a customer-service answer item: a SpaceConstraintLayout root holding an icon plus content,
 * tip and title texts. bind requires all four children and reports the first absent one by its
 * resource name. It then casts the root and returns the binding, and getRoot hands back that same
 * root.
 */
package com.vivo.space.search.databinding;

import com.vivo.space.search.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceSearchHaveAnswerItemBinding implements ViewBinding {
  @NonNull
  private final SpaceConstraintLayout rootView;

  @NonNull
  public final SpaceTextView customerContent;

  @NonNull
  public final SpaceImageView customerIcon;

  @NonNull
  public final SpaceTextView customerTip;

  @NonNull
  public final SpaceTextView customerTitle;

  /**
   * The constructor is private, so instances exist only through bind, after all four views were
   * found.
   */
  private SpaceSearchHaveAnswerItemBinding(@NonNull SpaceConstraintLayout rootView,
      @NonNull SpaceTextView customerContent, @NonNull SpaceImageView customerIcon,
      @NonNull SpaceTextView customerTip, @NonNull SpaceTextView customerTitle) {
    this.rootView = rootView;
    this.customerContent = customerContent;
    this.customerIcon = customerIcon;
    this.customerTip = customerTip;
    this.customerTitle = customerTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceSearchHaveAnswerItemBinding bind(@NonNull View view) {
    int id;
    // Lookups go content, icon, tip, title, and a break keeps the last assigned id. So with the
    // tip absent, the message names customer_tip even though content and icon matched.
    missingId: {
      id = R.id.customer_content;
      SpaceTextView customerContent = ViewBindings.findChildViewById(view, id);
      if (customerContent == null) {
        break missingId;
      }

      id = R.id.customer_icon;
      SpaceImageView customerIcon = ViewBindings.findChildViewById(view, id);
      if (customerIcon == null) {
        break missingId;
      }

      id = R.id.customer_tip;
      SpaceTextView customerTip = ViewBindings.findChildViewById(view, id);
      if (customerTip == null) {
        break missingId;
      }

      id = R.id.customer_title;
      SpaceTextView customerTitle = ViewBindings.findChildViewById(view, id);
      if (customerTitle == null) {
        break missingId;
      }

      // The cast comes after all child checks, so any missing child is reported as a
      // NullPointerException before a root type mismatch shows up.
      SpaceConstraintLayout rootView = (SpaceConstraintLayout) view;

      return new SpaceSearchHaveAnswerItemBinding(rootView, customerContent,
          customerIcon, customerTip, customerTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
