/*
 * Binds the comment-operation dialog layout: a content text view plus list-item rows, dividers and
 * a container, each exposed as a public final field. inflate builds a detached tree from the
 * layout resource and looks up each of the thirteen child ids in turn. It then hands them to the
 * private constructor, or throws instead of returning if any id is absent. getRoot and
 * getRootLayout expose the same ConstraintLayout root.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVListContent;

/**
 * Instances exist only through inflate, so every field refers to a view found in one specific
 * inflated tree.
 */
public final class SpaceForumCommentOperationDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by both getRoot and getRootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FaceTextView content;

  @NonNull
  public final SpaceVListContent controlItemLayout;

  @NonNull
  public final SpaceVListContent deleteItemLayout;

  @NonNull
  public final SpaceVDivider divider;

  @NonNull
  public final SpaceVDivider hotDivider;

  @NonNull
  public final SpaceVListContent hotItemLayout;

  @NonNull
  public final SpaceVDivider passDivider;

  @NonNull
  public final SpaceVListContent passItemLayout;

  @NonNull
  public final SpaceVListContent replyItemLayout;

  @NonNull
  public final SpaceVListContent reportItemLayout;

  @NonNull
  public final SpaceVDivider topDivider;

  @NonNull
  public final SpaceVListContent topItemLayout;

  @NonNull
  public final LinearLayout topItemLayoutContainer;

  /**
   * Private and called only after all thirteen lookups have succeeded; it only stores the
   * references.
   */
  private SpaceForumCommentOperationDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FaceTextView content, @NonNull SpaceVListContent controlItemLayout,
      @NonNull SpaceVListContent deleteItemLayout, @NonNull SpaceVDivider divider,
      @NonNull SpaceVDivider hotDivider, @NonNull SpaceVListContent hotItemLayout,
      @NonNull SpaceVDivider passDivider, @NonNull SpaceVListContent passItemLayout,
      @NonNull SpaceVListContent replyItemLayout,
      @NonNull SpaceVListContent reportItemLayout, @NonNull SpaceVDivider topDivider,
      @NonNull SpaceVListContent topItemLayout, @NonNull LinearLayout topItemLayoutContainer) {
    this.rootView = rootView;
    this.content = content;
    this.controlItemLayout = controlItemLayout;
    this.deleteItemLayout = deleteItemLayout;
    this.divider = divider;
    this.hotDivider = hotDivider;
    this.hotItemLayout = hotItemLayout;
    this.passDivider = passDivider;
    this.passItemLayout = passItemLayout;
    this.replyItemLayout = replyItemLayout;
    this.reportItemLayout = reportItemLayout;
    this.topDivider = topDivider;
    this.topItemLayout = topItemLayout;
    this.topItemLayoutContainer = topItemLayoutContainer;
  }

  /**
   * Same object as getRoot, but typed as ConstraintLayout so callers can use its layout-specific
   * methods without a cast.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Creates a fresh tree on every call, so two calls give two independent bindings; nothing is
   * cached between calls.
   */
  @NonNull
  public static SpaceForumCommentOperationDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false: the returned view is not in any hierarchy until the
    // caller attaches it, and root layout params are not applied.
    View view = inflater
        .inflate(R.layout.space_forum_comment_operation_dialog_layout, null, false);
    // Tracks the id under lookup so the failure path can name the first absent view; for example,
    // a layout lacking both divider and top_divider reports divider, because it is checked first.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, so construction
    // happens only when every lookup succeeded.
    missingId: {
      id = R.id.content;
      // findChildViewById looks only among the root's descendants and yields null for an absent
      // id, which the null check turns into the break.
      FaceTextView content = ViewBindings.findChildViewById(view, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.control_item_layout;
      SpaceVListContent controlItemLayout = ViewBindings.findChildViewById(view, id);
      if (controlItemLayout == null) {
        break missingId;
      }

      id = R.id.delete_item_layout;
      SpaceVListContent deleteItemLayout = ViewBindings.findChildViewById(view, id);
      if (deleteItemLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      SpaceVDivider divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hot_divider;
      SpaceVDivider hotDivider = ViewBindings.findChildViewById(view, id);
      if (hotDivider == null) {
        break missingId;
      }

      id = R.id.hot_item_layout;
      SpaceVListContent hotItemLayout = ViewBindings.findChildViewById(view, id);
      if (hotItemLayout == null) {
        break missingId;
      }

      id = R.id.pass_divider;
      SpaceVDivider passDivider = ViewBindings.findChildViewById(view, id);
      if (passDivider == null) {
        break missingId;
      }

      id = R.id.pass_item_layout;
      SpaceVListContent passItemLayout = ViewBindings.findChildViewById(view, id);
      if (passItemLayout == null) {
        break missingId;
      }

      id = R.id.reply_item_layout;
      SpaceVListContent replyItemLayout = ViewBindings.findChildViewById(view, id);
      if (replyItemLayout == null) {
        break missingId;
      }

      id = R.id.report_item_layout;
      SpaceVListContent reportItemLayout = ViewBindings.findChildViewById(view, id);
      if (reportItemLayout == null) {
        break missingId;
      }

      id = R.id.top_divider;
      SpaceVDivider topDivider = ViewBindings.findChildViewById(view, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.top_item_layout;
      SpaceVListContent topItemLayout = ViewBindings.findChildViewById(view, id);
      if (topItemLayout == null) {
        break missingId;
      }

      id = R.id.top_item_layout_container;
      LinearLayout topItemLayoutContainer = ViewBindings.findChildViewById(view, id);
      if (topItemLayoutContainer == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires the layout's top element to be one;
      // otherwise this line throws ClassCastException.
      return new SpaceForumCommentOperationDialogLayoutBinding((ConstraintLayout) view, content,
          controlItemLayout, deleteItemLayout, divider, hotDivider, hotItemLayout, passDivider,
          passItemLayout, replyItemLayout, reportItemLayout, topDivider, topItemLayout,
          topItemLayoutContainer);
    }
    // Resolves the numeric id to its resource name so the exception message identifies the missing
    // view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
