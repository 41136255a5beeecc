/*
 * Inflates the single interest label layout and holds typed references to its title, introduction,
 * button and non-scrollable list, so callers reach these views without their own id lookups. The
 * static inflate method is the only way to build an instance. It inflates the layout and resolves
 * each required child by id in a fixed order. It then either returns a binding that wraps the
 * root, or throws naming the first id it could not find. Both root getters return the same root
 * layout.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.R;
import com.vivo.space.forum.view.NonScrollableRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

public final class SpaceForumPostListSingleInterestLabelBinding implements ViewBinding {
  @NonNull
  private final SpaceConstraintLayout rootLayout;

  @NonNull
  public final SpaceVButton interestLabelBtn;

  @NonNull
  public final SpaceTextView interestLabelIntroduction;

  @NonNull
  public final NonScrollableRecyclerView interestLabelRv;

  @NonNull
  public final SpaceTextView interestLabelTitle;

  private SpaceForumPostListSingleInterestLabelBinding(
      @NonNull SpaceConstraintLayout rootLayout, @NonNull SpaceVButton interestLabelBtn,
      @NonNull SpaceTextView interestLabelIntroduction,
      @NonNull NonScrollableRecyclerView interestLabelRv,
      @NonNull SpaceTextView interestLabelTitle) {
    this.rootLayout = rootLayout;
    this.interestLabelBtn = interestLabelBtn;
    this.interestLabelIntroduction = interestLabelIntroduction;
    this.interestLabelRv = interestLabelRv;
    this.interestLabelTitle = interestLabelTitle;
  }

  @NonNull
  public final SpaceConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceForumPostListSingleInterestLabelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Passing false means the root is not attached to parent. When parent is given, it only
    // supplies layout params for the root, and the caller must still add the returned root to a
    // hierarchy.
    View rootView = inflater.inflate(R.layout.space_forum_post_list_single_interest_label, parent, false);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Falling out of this labeled block by break skips the return, so control reaches the throw
    // below only with id holding the lookup that failed. For example, if the button and
    // introduction resolve but interest_label_rv does not, id is left as R.id.interest_label_rv
    // and the message names that resource.
    missingId: {
      id = R.id.interest_label_btn;
      SpaceVButton interestLabelBtn = ViewBindings.findChildViewById(rootView, id);
      if (interestLabelBtn == null) {
        break missingId;
      }

      id = R.id.interest_label_introduction;
      SpaceTextView interestLabelIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (interestLabelIntroduction == null) {
        break missingId;
      }

      id = R.id.interest_label_rv;
      NonScrollableRecyclerView interestLabelRv = ViewBindings.findChildViewById(rootView, id);
      if (interestLabelRv == null) {
        break missingId;
      }

      id = R.id.interest_label_title;
      SpaceTextView interestLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestLabelTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a SpaceConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new SpaceForumPostListSingleInterestLabelBinding((SpaceConstraintLayout) rootView,
          interestLabelBtn, interestLabelIntroduction, interestLabelRv, interestLabelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
