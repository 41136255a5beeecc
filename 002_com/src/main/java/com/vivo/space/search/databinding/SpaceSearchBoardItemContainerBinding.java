/*
 * Binds the board item container, whose root is a ReboundScrollLayout, to its single
 * SpaceRecyclerView child. bind throws a NullPointerException naming search_item_board_rv's
 * resource when that child is absent.
 */
package com.vivo.space.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.ReboundScrollLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.search.R;

public final class SpaceSearchBoardItemContainerBinding implements ViewBinding {
  @NonNull
  private final ReboundScrollLayout rootView;

  @NonNull
  public final SpaceRecyclerView boardRecyclerView;

  private SpaceSearchBoardItemContainerBinding(@NonNull ReboundScrollLayout rootView,
      @NonNull SpaceRecyclerView boardRecyclerView) {
    this.rootView = rootView;
    this.boardRecyclerView = boardRecyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceSearchBoardItemContainerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and reaches the exception below, with
    // id still set to the lookup that failed.
    missingId: {
      id = R.id.search_item_board_rv;
      SpaceRecyclerView boardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (boardRecyclerView == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ReboundScrollLayout; otherwise a
      // ClassCastException is thrown.
      return new SpaceSearchBoardItemContainerBinding((ReboundScrollLayout) rootView,
          boardRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
