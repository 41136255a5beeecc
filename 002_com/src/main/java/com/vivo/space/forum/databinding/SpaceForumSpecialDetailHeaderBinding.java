/*
 * Inflates the header layout of a special detail page and keeps typed references to its back
 * button, banner, name, reply count, search button and view count. inflate creates the views
 * without a parent, then looks up six ids in a fixed nested order. If all are found, the private
 * constructor stores them with the root; the first missing id ends in a NullPointerException
 * naming it. The root is a RelativeLayout, and both root getters return that same object.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

/** A view binding for R.layout.space_forum_special_detail_header. */
public final class SpaceForumSpecialDetailHeaderBinding implements ViewBinding {
  /** The root layout. */
  @NonNull
  public final RelativeLayout getRootLayout() {
    // Same object as getRoot, typed as RelativeLayout so callers can use RelativeLayout methods
    // without a cast.
    return rootLayout;
  }

  /** The root layout. */
  @Override
  @NonNull
  public final View getRoot() {
    // Meets the ViewBinding contract with the top view built in inflate.
    return rootLayout;
  }

  /** The back button. */
  @NonNull
  public final SpaceImageView specialBack;

  /** 专题Banner. */
  @NonNull
  public final ImageView specialBanner;

  /** 专题名称. */
  @NonNull
  public final ComCompleteTextView specialName;

  /** 专题下的回复数量. */
  @NonNull
  public final ComCompleteTextView specialReplies;

  /** The forum special detail search button. */
  @NonNull
  public final SpaceImageView specialSearch;

  /** 专题下的帖子浏览量. */
  @NonNull
  public final ComCompleteTextView specialViews;

  /**
   * Private, so instances come only from inflate, after every lookup has returned non-null.
   */
  private SpaceForumSpecialDetailHeaderBinding(@NonNull RelativeLayout rootView, @NonNull SpaceImageView specialBack, @NonNull ImageView specialBanner, @NonNull ComCompleteTextView specialName, @NonNull ComCompleteTextView specialReplies, @NonNull SpaceImageView specialSearch, @NonNull ComCompleteTextView specialViews) {
    this.rootLayout = rootView;
    this.specialBack = specialBack;
    this.specialBanner = specialBanner;
    this.specialName = specialName;
    this.specialReplies = specialReplies;
    this.specialSearch = specialSearch;
    this.specialViews = specialViews;
  }

  /** Inflates SpaceForumSpecialDetailHeaderBinding from R.layout.space_forum_special_detail_header. */
  @NonNull
  public static SpaceForumSpecialDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must place getRoot() into a
    // hierarchy itself.
    View view = inflater.inflate(com.vivo.space.forum.R.layout.space_forum_special_detail_header, null, false);
    // id is set before each lookup so that, when a lookup fails, it names the missing view for the
    // exception at the end.
    int id = com.vivo.space.forum.R.id.special_back;
    SpaceImageView specialBack = (SpaceImageView) ViewBindings.findChildViewById(view, id);
    if (specialBack != null) {
      id = com.vivo.space.forum.R.id.special_banner;
      ImageView specialBanner = (ImageView) ViewBindings.findChildViewById(view, id);
      if (specialBanner != null) {
        id = com.vivo.space.forum.R.id.special_name;
        // Name, reply count and view count are all ComCompleteTextView, so only their ids keep
        // them apart. A swapped id in the layout gives no cast error and puts a field on the wrong
        // view.
        ComCompleteTextView specialName = (ComCompleteTextView) ViewBindings.findChildViewById(view, id);
        if (specialName != null) {
          id = com.vivo.space.forum.R.id.special_replies;
          ComCompleteTextView specialReplies = (ComCompleteTextView) ViewBindings.findChildViewById(view, id);
          if (specialReplies != null) {
            id = com.vivo.space.forum.R.id.special_search;
            // The search button has the same type as the back button, so the same id-only
            // distinction applies here.
            SpaceImageView specialSearch = (SpaceImageView) ViewBindings.findChildViewById(view, id);
            if (specialSearch != null) {
              id = com.vivo.space.forum.R.id.special_views;
              ComCompleteTextView specialViews = (ComCompleteTextView) ViewBindings.findChildViewById(view, id);
              if (specialViews != null) {
                // The layout's top element must be a RelativeLayout; any other root type fails
                // this cast with ClassCastException.
                return new SpaceForumSpecialDetailHeaderBinding((RelativeLayout) view, specialBack, specialBanner,
                    specialName, specialReplies, specialSearch, specialViews);
              }
            }
          }
        }
      }
    }
    // Example: with special_back and special_banner present but special_name missing, id still
    // holds special_name, and the message names it.
    String resourceName = view.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form; that string is appended to the fixed
    // prefix of the message.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Backing field for getRootLayout and getRoot, set once in the constructor.
   */
  @NonNull private final RelativeLayout rootLayout;
}
