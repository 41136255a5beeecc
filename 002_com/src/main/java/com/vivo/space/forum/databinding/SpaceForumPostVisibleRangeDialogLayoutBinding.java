/*
 * Inflates the visible range dialog, which has two options, each made of a background list item, a
 * radio button, an icon and a text. The binding exposes the two backgrounds and the two radio
 * buttons. inflate checks nine child ids in order: the invisible option first, then an inner
 * root_layout, then the visible option, and throws with the first missing id. The outer
 * LinearLayout, not the inner ConstraintLayout, becomes the binding's root.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVListContent;
import com.vivo.space.lib.widget.torviria.SpaceVRadioButton;

public final class SpaceForumPostVisibleRangeDialogLayoutBinding implements ViewBinding {
  /**
   * This is the outer LinearLayout returned by both getters, distinct from the inner view with id
   * root_layout that inflate also requires.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SpaceVListContent invisibleBg;

  @NonNull
  public final SpaceVRadioButton invisibleBtn;

  @NonNull
  public final SpaceVListContent visibleBg;

  @NonNull
  public final SpaceVRadioButton visibleBtn;

  private SpaceForumPostVisibleRangeDialogLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull SpaceVListContent invisibleBg, @NonNull SpaceVRadioButton invisibleBtn,
      @NonNull SpaceVListContent visibleBg, @NonNull SpaceVRadioButton visibleBtn) {
    this.rootLayout = rootLayout;
    this.invisibleBg = invisibleBg;
    this.invisibleBtn = invisibleBtn;
    this.visibleBg = visibleBg;
    this.visibleBtn = visibleBtn;
  }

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
  public static SpaceForumPostVisibleRangeDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached, and whoever shows it must add it to a
    // window or container.
    View rootView = inflater.inflate(R.layout.space_forum_post_visible_range_dialog_layout, null, false);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Execution breaks on the first null with id left at that lookup. For example, if the whole
    // invisible option is present but root_layout is not, the message names root_layout and the
    // visible option is never looked up.
    missingId: {
      id = R.id.invisible_bg;
      SpaceVListContent invisibleBg = ViewBindings.findChildViewById(rootView, id);
      if (invisibleBg == null) {
        break missingId;
      }

      id = R.id.invisible_btn;
      SpaceVRadioButton invisibleBtn = ViewBindings.findChildViewById(rootView, id);
      if (invisibleBtn == null) {
        break missingId;
      }

      id = R.id.invisible_icon;
      SpaceImageView invisibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (invisibleIcon == null) {
        break missingId;
      }

      id = R.id.invisible_text;
      SpaceTextView invisibleText = ViewBindings.findChildViewById(rootView, id);
      if (invisibleText == null) {
        break missingId;
      }

      id = R.id.root_layout;
      // This local shares the field's name but refers to the inner ConstraintLayout found by id,
      // not to the inflated root.
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.visible_bg;
      SpaceVListContent visibleBg = ViewBindings.findChildViewById(rootView, id);
      if (visibleBg == null) {
        break missingId;
      }

      id = R.id.visible_btn;
      SpaceVRadioButton visibleBtn = ViewBindings.findChildViewById(rootView, id);
      if (visibleBtn == null) {
        break missingId;
      }

      id = R.id.visible_icon;
      SpaceImageView visibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (visibleIcon == null) {
        break missingId;
      }

      id = R.id.visible_text;
      SpaceTextView visibleText = ViewBindings.findChildViewById(rootView, id);
      if (visibleText == null) {
        break missingId;
      }

      // The binding's root is the inflated view cast to LinearLayout, not the ConstraintLayout
      // found above.
      return new SpaceForumPostVisibleRangeDialogLayoutBinding((LinearLayout) rootView,
          invisibleBg, invisibleBtn, visibleBg, visibleBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
