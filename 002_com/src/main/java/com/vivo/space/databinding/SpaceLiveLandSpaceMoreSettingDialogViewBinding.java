/*
 * Binds a layout with one required child, a SpaceLiveVListContent, by inflating it with no parent
 * and looking the child up by id. With a single lookup no labeled block is needed: a missing child
 * throws a NullPointerException naming the id directly. The root is exposed as a ConstraintLayout
 * through getRootLayout and getRoot.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.live.view.SpaceLiveVListContent;

public final class SpaceLiveLandSpaceMoreSettingDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpaceLiveVListContent content;

  private SpaceLiveLandSpaceMoreSettingDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpaceLiveVListContent content) {
    this.rootView = rootView;
    this.content = content;
  }

  @NonNull
  public static SpaceLiveLandSpaceMoreSettingDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(2131493691, null, false);
    // The id literal is repeated in the error path below, so both must change together.
    SpaceLiveVListContent content = ViewBindings.findChildViewById(rootView, 2131298499);
    if (content == null) {
      String missingId = rootView.getResources().getResourceName(2131298499);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the inflated root is a ConstraintLayout.
    return new SpaceLiveLandSpaceMoreSettingDialogViewBinding((ConstraintLayout) rootView,
        content);
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
