/*
 * Binds the floor title layout, a LinearLayout root, to its divider, more icon, spacer, title
 * container and title text. bind looks up six children in a fixed order and throws a
 * NullPointerException naming the first one that is absent. A layout change that drops or renames
 * any of them therefore fails at bind time.
 */
package com.vivo.space.search.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;
import com.vivo.space.search.R;

public final class SpaceSearchFloorTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpaceVDivider bottomLine;

  @NonNull
  public final SpaceSymImageView moreView;

  @NonNull
  public final View spaceBetween;

  @NonNull
  public final SpaceRelativeLayout titleLayout;

  @NonNull
  public final ComCompleteTextView titleView;

  private SpaceSearchFloorTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SpaceVDivider bottomLine, @NonNull SpaceSymImageView moreView,
      @NonNull View spaceBetween, @NonNull SpaceRelativeLayout titleLayout,
      @NonNull ComCompleteTextView titleView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.moreView = moreView;
    this.spaceBetween = spaceBetween;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceSearchFloorTitleLayoutBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so on break it names the failing child. For example,
    // if bottom_line and more_view are found but recall_word_view is missing, the message carries
    // recall_word_view's resource name.
    int id;
    missingId: {
      id = R.id.bottom_line;
      SpaceVDivider bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.more_view;
      SpaceSymImageView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      // recall_word_view must be present for binding to pass. It is not passed to the constructor,
      // so the binding has no field for it.
      id = R.id.recall_word_view;
      ComCompleteTextView recallWordView = ViewBindings.findChildViewById(rootView, id);
      if (recallWordView == null) {
        break missingId;
      }

      id = R.id.space_between;
      View spaceBetween = ViewBindings.findChildViewById(rootView, id);
      if (spaceBetween == null) {
        break missingId;
      }

      id = R.id.title_layout;
      SpaceRelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      ComCompleteTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The LinearLayout cast runs after every lookup succeeds; a root of another type throws a
      // ClassCastException here.
      return new SpaceSearchFloorTitleLayoutBinding((LinearLayout) rootView, bottomLine, moreView,
          spaceBetween, titleLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
