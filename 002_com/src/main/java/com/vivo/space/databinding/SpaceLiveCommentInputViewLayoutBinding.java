/*
 * Inflates the comment input layout into a LiveCommentInputViewLayout, adds it as a child and
 * binds two TypefaceFaceTextView children under a SpaceRelativeLayout root. The two ids are
 * checked in order after attachment. A missing one ends in a NullPointerException that names it;
 * otherwise the binding exposes both views as public final fields.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.component.widget.facetext.TypefaceFaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.live.view.LiveCommentInputViewLayout;

public final class SpaceLiveCommentInputViewLayoutBinding implements ViewBinding {
  @NonNull
  private final SpaceRelativeLayout rootLayout;

  @NonNull
  public final TypefaceFaceTextView inputText;

  @NonNull
  public final TypefaceFaceTextView placeholderText;

  private SpaceLiveCommentInputViewLayoutBinding(@NonNull SpaceRelativeLayout rootLayout,
      @NonNull TypefaceFaceTextView inputText, @NonNull TypefaceFaceTextView placeholderText) {
    this.rootLayout = rootLayout;
    this.inputText = inputText;
    this.placeholderText = placeholderText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceLiveCommentInputViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable LiveCommentInputViewLayout parent) {
    // Passing parent with attachToRoot false gives LayoutParams suited to the parent while still
    // returning the inflated root, which addView then attaches explicitly.
    View root = inflater.inflate(R.layout.space_live_comment_input_view_layout, parent, false);
    parent.addView(root);
    int id;
    missingId: {
      id = 2131299907;
      TypefaceFaceTextView inputText = ViewBindings.findChildViewById(root, id);
      if (inputText == null) {
        break missingId;
      }

      id = 2131299908;
      TypefaceFaceTextView placeholderText = ViewBindings.findChildViewById(root, id);
      if (placeholderText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a SpaceRelativeLayout.
      return new SpaceLiveCommentInputViewLayoutBinding((SpaceRelativeLayout) root, inputText,
              placeholderText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
