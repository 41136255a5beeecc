/*
 * Inflates a scrolling panel layout into a LiveBubblePanel parent, attaches it and binds the
 * indicator and pager children. inflate passes the parent so the root gets matching LayoutParams,
 * then adds the root with addView. After that it looks up three child ids in order and either
 * returns a binding over the NestedScrollView root or throws NullPointerException naming the first
 * absent id.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.vivo.space.component.widget.input.face.FaceIndicatorView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.live.view.LiveBubblePanel;

public final class SpaceLiveBubblePanelViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final FaceIndicatorView indicatorView;

  @NonNull
  public final ViewPager viewPager;

  private SpaceLiveBubblePanelViewBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull FaceIndicatorView indicatorView, @NonNull ViewPager viewPager) {
    this.rootScrollView = rootScrollView;
    this.indicatorView = indicatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static SpaceLiveBubblePanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable LiveBubblePanel parent) {
    // attachToRoot is false, so inflate returns the new root itself rather than the parent; this
    // lets the next line attach it and the lookups search from it.
    View root = inflater.inflate(2131493668, parent, false);
    // Attaching happens before any lookup, so if a child is missing the root is already in parent
    // when the exception is thrown.
    parent.addView(root);
    int id;
    missingId: {
      id = 2131298114;
      FaceIndicatorView indicatorView = ViewBindings.findChildViewById(root, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.title;
      SpaceTextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131301205;
      ViewPager viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView; a different root type in the layout throws
      // ClassCastException.
      return new SpaceLiveBubblePanelViewBinding((NestedScrollView) root, indicatorView, viewPager);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
