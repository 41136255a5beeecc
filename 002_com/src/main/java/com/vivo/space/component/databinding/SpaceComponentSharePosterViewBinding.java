/*
 * Binds a poster preview screen: a close image, a zoomable SubsamplingScaleImageView for the
 * poster, a progress bar, a bottom bar, and five share-target items. Plain children are looked up
 * by id beneath the root. Each share target is an included layout, so its root is found as a plain
 * View and handed to SpaceComponentSharePosterItemBinding.bind, and the nested binding that call
 * returns becomes a field. A missing id at either level ends binding with a NullPointerException
 * naming that id.
 */
package com.vivo.space.component.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import com.vivo.space.component.R;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;

public final class SpaceComponentSharePosterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final SubsamplingScaleImageView imagePoster;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final SpaceVProgressBar progressBar;

  /**
   * Nested binding for an included item: it gives typed access to that item's icon and name, and
   * its getRoot returns the included view itself.
   */
  @NonNull
  public final SpaceComponentSharePosterItemBinding sharePosterQq;

  @NonNull
  public final SpaceComponentSharePosterItemBinding sharePosterSave;

  @NonNull
  public final SpaceComponentSharePosterItemBinding sharePosterWeibo;

  @NonNull
  public final SpaceComponentSharePosterItemBinding sharePosterWx;

  @NonNull
  public final SpaceComponentSharePosterItemBinding sharePosterWxFriend;

  private SpaceComponentSharePosterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageClose, @NonNull SubsamplingScaleImageView imagePoster,
      @NonNull LinearLayout layoutBottom, @NonNull SpaceVProgressBar progressBar,
      @NonNull SpaceComponentSharePosterItemBinding sharePosterQq,
      @NonNull SpaceComponentSharePosterItemBinding sharePosterSave,
      @NonNull SpaceComponentSharePosterItemBinding sharePosterWeibo,
      @NonNull SpaceComponentSharePosterItemBinding sharePosterWx,
      @NonNull SpaceComponentSharePosterItemBinding sharePosterWxFriend) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imagePoster = imagePoster;
    this.layoutBottom = layoutBottom;
    this.progressBar = progressBar;
    this.sharePosterQq = sharePosterQq;
    this.sharePosterSave = sharePosterSave;
    this.sharePosterWeibo = sharePosterWeibo;
    this.sharePosterWx = sharePosterWx;
    this.sharePosterWxFriend = sharePosterWxFriend;
  }

  /**
   * Declared to return View, unlike most bindings here, so callers needing RelativeLayout methods
   * must cast.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The outer block and each nested bind throw the same kind of exception, so callers cannot tell
   * from the type alone which level failed, only from the id in the message.
   */
  @NonNull
  public static SpaceComponentSharePosterViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_poster;
      SubsamplingScaleImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_items;
      LinearLayout layoutItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutItems == null) {
        break missingId;
      }

      id = R.id.progressbar;
      SpaceVProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.share_poster_qq;
      // Found as a plain View, since only its id matters at this level; its children are resolved
      // by the nested bind below.
      View sharePosterQq = ViewBindings.findChildViewById(rootView, id);
      if (sharePosterQq == null) {
        break missingId;
      }
      // A failure inside this nested bind throws from that call, so the message names the item's
      // icon or name id rather than share_poster_qq, and the outer block never breaks.
      SpaceComponentSharePosterItemBinding binding_sharePosterQq = SpaceComponentSharePosterItemBinding.bind(sharePosterQq);

      id = R.id.share_poster_save;
      View sharePosterSave = ViewBindings.findChildViewById(rootView, id);
      if (sharePosterSave == null) {
        break missingId;
      }
      SpaceComponentSharePosterItemBinding binding_sharePosterSave = SpaceComponentSharePosterItemBinding.bind(sharePosterSave);

      id = R.id.share_poster_weibo;
      View sharePosterWeibo = ViewBindings.findChildViewById(rootView, id);
      if (sharePosterWeibo == null) {
        break missingId;
      }
      SpaceComponentSharePosterItemBinding binding_sharePosterWeibo = SpaceComponentSharePosterItemBinding.bind(sharePosterWeibo);

      id = R.id.share_poster_wx;
      View sharePosterWx = ViewBindings.findChildViewById(rootView, id);
      if (sharePosterWx == null) {
        break missingId;
      }
      SpaceComponentSharePosterItemBinding binding_sharePosterWx = SpaceComponentSharePosterItemBinding.bind(sharePosterWx);

      id = R.id.share_poster_wxfriend;
      View sharePosterWxFriend = ViewBindings.findChildViewById(rootView, id);
      if (sharePosterWxFriend == null) {
        break missingId;
      }
      SpaceComponentSharePosterItemBinding binding_sharePosterWxFriend = SpaceComponentSharePosterItemBinding.bind(sharePosterWxFriend);

      // Cast only after all outer and nested lookups succeed, so a wrong root type is never
      // reported ahead of a missing view.
      return new SpaceComponentSharePosterViewBinding((RelativeLayout) rootView, imageClose,
          imagePoster, layoutBottom, progressBar, binding_sharePosterQq, binding_sharePosterSave,
          binding_sharePosterWeibo, binding_sharePosterWx, binding_sharePosterWxFriend);
    }
    // Example: if share_poster_weibo is absent, the qq and save items have already been bound, id
    // equals R.id.share_poster_weibo, and the message names it; those earlier nested bindings are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
