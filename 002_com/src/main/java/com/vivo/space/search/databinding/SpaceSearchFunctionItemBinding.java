/*
 * Binds a function navigation item: a SpaceConstraintLayout root with title text, content text and
 * an icon. bind casts the root first, then requires each child id in turn and keeps all three
 * children in the binding.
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

public final class SpaceSearchFunctionItemBinding implements ViewBinding {
  @NonNull
  private final SpaceConstraintLayout rootView;

  @NonNull
  public final SpaceTextView functionContent;

  @NonNull
  public final SpaceImageView functionIcon;

  @NonNull
  public final SpaceTextView functionTitle;

  private SpaceSearchFunctionItemBinding(@NonNull SpaceConstraintLayout rootView,
      @NonNull SpaceTextView functionContent, @NonNull SpaceImageView functionIcon,
      @NonNull SpaceTextView functionTitle) {
    this.rootView = rootView;
    this.functionContent = functionContent;
    this.functionIcon = functionIcon;
    this.functionTitle = functionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceSearchFunctionItemBinding bind(@NonNull View view) {
    // Unlike the other bind methods here, the cast runs before any lookup, so a root of another
    // type throws ClassCastException even when all children exist.
    SpaceConstraintLayout rootView = (SpaceConstraintLayout) view;
    int id;
    // A failed lookup breaks out of this block with id holding that child's id, and the code after
    // the block turns it into a resource name for the NullPointerException message.
    missingId: {
      id = R.id.function_content;
      SpaceTextView functionContent = ViewBindings.findChildViewById(view, id);
      if (functionContent == null) {
        break missingId;
      }

      id = R.id.function_icon;
      SpaceImageView functionIcon = ViewBindings.findChildViewById(view, id);
      if (functionIcon == null) {
        break missingId;
      }

      id = R.id.function_title;
      SpaceTextView functionTitle = ViewBindings.findChildViewById(view, id);
      if (functionTitle == null) {
        break missingId;
      }

      // The arguments are passed in content, icon, title order, matching the constructor's
      // parameters.
      return new SpaceSearchFunctionItemBinding(rootView, functionContent,
          functionIcon, functionTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
