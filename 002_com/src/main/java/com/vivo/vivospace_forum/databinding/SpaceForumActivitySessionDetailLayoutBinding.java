/*
 * Binds a session detail screen with a title bar, a refreshable message list, a text input area
 * and a SmartInputView. inflate creates the layout without a parent and resolves each child id in
 * a fixed order. It throws a NullPointerException naming the first id it cannot find; otherwise it
 * hands every found view to the private constructor. The constructor keeps the exposed views and
 * the ConstraintLayout root, which getRoot returns for the caller to attach.
 */
package com.vivo.vivospace_forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.core.widget.RefreshRecyclerView;
import com.vivo.space.core.widget.input.SmartInputView;
import com.vivo.space.lib.widget.SimpleTitleTextView;
import com.vivo.vivospace_forum.R;

public final class SpaceForumActivitySessionDetailLayoutBinding implements ViewBinding {
  /**
   * Root ConstraintLayout of the inflated layout; inflate casts to this type, so another root
   * element type makes it throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView blockLabel;

  @NonNull
  public final TextView hint;

  @NonNull
  public final EditText inputEditText;

  /**
   * A ConstraintLayout Group, so changing its visibility shows or hides all of its referenced
   * views together.
   */
  @NonNull
  public final Group inputGroup;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  @NonNull
  public final SmartInputView smartInputView;

  @NonNull
  public final SimpleTitleTextView titleText;

  /**
   * divider, inputEditTextBg and titleBarBg arrive here but get no field; since inflate still
   * requires them, removing any of them from the layout breaks inflate.
   */
  private SpaceForumActivitySessionDetailLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView back, @NonNull TextView blockLabel, @NonNull View divider,
      @NonNull TextView hint, @NonNull EditText inputEditText, @NonNull View inputEditTextBg,
      @NonNull Group inputGroup, @NonNull ImageView more,
      @NonNull RefreshRecyclerView recyclerView, @NonNull SmartInputView smartInputView,
      @NonNull SimpleTitleTextView titleText, @NonNull View titleBarBg) {
    this.rootLayout = rootLayout;
    this.back = back;
    this.blockLabel = blockLabel;
    this.hint = hint;
    this.inputEditText = inputEditText;
    this.inputGroup = inputGroup;
    this.more = more;
    this.recyclerView = recyclerView;
    this.smartInputView = smartInputView;
    this.titleText = titleText;
  }

  @NonNull
  public static SpaceForumActivitySessionDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root detached, and the root's layout_
    // attributes yield no LayoutParams until it is added to a parent.
    View rootView = inflater.inflate(R.layout.space_forum_activity_session_detail_layout, null, false);
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Every lookup first writes its id to id and breaks out on a miss, so the code after this
    // block always knows which view was absent. With the order below, a layout lacking both hint
    // and more reports hint.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.block_label;
      TextView blockLabel = ViewBindings.findChildViewById(rootView, id);
      if (blockLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.input_edit_text;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.input_edit_text_bg;
      View inputEditTextBg = ViewBindings.findChildViewById(rootView, id);
      if (inputEditTextBg == null) {
        break missingId;
      }

      id = R.id.input_group;
      Group inputGroup = ViewBindings.findChildViewById(rootView, id);
      if (inputGroup == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // The field name differs from the resource id: rv is exposed as recyclerView.
      id = R.id.rv;
      RefreshRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_input_view;
      SmartInputView smartInputView = ViewBindings.findChildViewById(rootView, id);
      if (smartInputView == null) {
        break missingId;
      }

      // The id title is exposed as titleText.
      id = R.id.title;
      SimpleTitleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      return new SpaceForumActivitySessionDetailLayoutBinding((ConstraintLayout) rootView, back,
          blockLabel, divider, hint, inputEditText, inputEditTextBg, inputGroup, more, recyclerView,
          smartInputView, titleText, titleBarBg);
    }
    // Turns the failing id into its package:id/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
