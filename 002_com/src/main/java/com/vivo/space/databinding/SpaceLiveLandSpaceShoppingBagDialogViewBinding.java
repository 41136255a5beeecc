/*
 * Binds a layout by inflating it with no parent and checking six child ids in order: header,
 * loadView, bottomText, closeIcon, list and title. Four are kept in fields, while header and title
 * are required but not stored. The first failed lookup leaves its value in id, and inflate throws
 * a NullPointerException carrying that id's resource name. getRootLayout and getRoot return the
 * same ConstraintLayout.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class SpaceLiveLandSpaceShoppingBagDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartLoadView loadView;

  @NonNull
  public final ComCompleteTextView bottomText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final HeaderAndFooterRecyclerView list;

  private SpaceLiveLandSpaceShoppingBagDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartLoadView loadView, @NonNull ComCompleteTextView bottomText,
      @NonNull ImageView closeIcon, @NonNull HeaderAndFooterRecyclerView list) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.bottomText = bottomText;
    this.closeIcon = closeIcon;
    this.list = list;
  }

  @NonNull
  public static SpaceLiveLandSpaceShoppingBagDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(2131493692, null, false);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // header must be present even though the binding drops it after this check.
      id = 2131296739;
      SpaceView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131298565;
      SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = 2131299072;
      ComCompleteTextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = 2131299091;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131299614;
      // list must be a HeaderAndFooterRecyclerView; a plain RecyclerView at this id fails the
      // generic cast with ClassCastException rather than giving a null result.
      HeaderAndFooterRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // title resolves through androidx.media R and, like header, is checked but not kept.
      id = R.id.title;
      ComCompleteTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only loadView, bottomText, closeIcon and list reach the constructor; the cast assumes a
      // ConstraintLayout root.
      return new SpaceLiveLandSpaceShoppingBagDialogViewBinding((ConstraintLayout) rootView,
          loadView, bottomText, closeIcon, list);
    }
    // If closeIcon is missing, for example, id still holds its id and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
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
