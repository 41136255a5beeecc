/*
 * Inflates the share-moment layout and keeps typed references to its child views, so callers use
 * fields instead of looking views up themselves. inflate builds the view tree, then looks up each
 * required id in a fixed order, each step nested under the success of the one before. The included
 * video and title-bar layouts are wrapped by their own bind methods, which run their own checks.
 * The first view found missing ends the chain with a NullPointerException naming its id; otherwise
 * the private constructor stores the root and every found view in final fields, so a binding never
 * changes after inflate returns.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.forum.at.AtEditText;
import com.vivo.space.lib.widget.ComCompleteTextView;

/** A view binding for R.layout.space_forum_share_moment. */
public final class SpaceForumShareMomentBinding implements ViewBinding {
  /** The root layout. */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    // Returns the same object as getRoot, but typed as ConstraintLayout, so callers can use
    // ConstraintLayout methods without a cast.
    return rootLayout;
  }

  /** The root layout. */
  @Override
  @NonNull
  public final View getRoot() {
    // Meets the ViewBinding contract by returning the inflated top view that inflate passed to the
    // constructor.
    return rootLayout;
  }

  /** The add pic layout. */
  @NonNull
  public final RecyclerView picLayout;

  /** The video layout. */
  @NonNull
  public final SpaceForumShareVideoLayoutBinding videoLayout;

  /** The topic select view. */
  @NonNull
  public final ComCompleteTextView chooseTopic;

  /** 发到 选择领域. */
  @NonNull
  public final ComCompleteTextView chooseZone;

  /** 请输入内容 提示文字. */
  @NonNull
  public final ComCompleteTextView contentHint;

  /** 填充选择话题后背景. */
  @NonNull
  public final View fakeTopicBg;

  /** The content input. */
  @NonNull
  public final AtEditText inputContent;

  /** The input view. */
  @NonNull
  public final SmartInputView inputView;

  /** The scroll view. */
  @NonNull
  public final NestedScrollView scrollView;

  /** The titleBar layout. */
  @NonNull
  public final SpaceForumShareTitleLayoutBinding titleLayout;

  private SpaceForumShareMomentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView picLayout, @NonNull SpaceForumShareVideoLayoutBinding videoLayout, @NonNull ComCompleteTextView chooseTopic, @NonNull ComCompleteTextView chooseZone, @NonNull ComCompleteTextView contentHint, @NonNull View fakeTopicBg, @NonNull AtEditText inputContent, @NonNull SmartInputView inputView, @NonNull NestedScrollView scrollView, @NonNull SpaceForumShareTitleLayoutBinding titleLayout) {
    this.rootLayout = rootView;
    this.picLayout = picLayout;
    this.videoLayout = videoLayout;
    this.chooseTopic = chooseTopic;
    this.chooseZone = chooseZone;
    this.contentHint = contentHint;
    this.fakeTopicBg = fakeTopicBg;
    this.inputContent = inputContent;
    this.inputView = inputView;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
  }

  /** Inflates SpaceForumShareMomentBinding from R.layout.space_forum_share_moment. */
  @NonNull
  public static SpaceForumShareMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own top view, not attached to
    // anything. The caller must add getRoot() to a hierarchy itself.
    View view = inflater.inflate(com.vivo.space.forum.R.layout.space_forum_share_moment, null, false);
    // One id variable is reused. It is set before each lookup, so when a lookup fails it still
    // names the view that was missing, and the exception below reads it.
    int id = com.vivo.space.forum.R.id.add_pic_layout;
    RecyclerView picLayout = (RecyclerView) ViewBindings.findChildViewById(view, id);
    if (picLayout != null) {
      id = com.vivo.space.forum.R.id.add_video_layout;
      View videoView = ViewBindings.findChildViewById(view, id);
      if (videoView != null) {
        // Binding the included video layout runs that class's own required-view checks. A missing
        // child inside it throws from SpaceForumShareVideoLayoutBinding.bind with that child's id,
        // so this method never reaches its own throw in that case.
        SpaceForumShareVideoLayoutBinding videoLayout = SpaceForumShareVideoLayoutBinding.bind(videoView);
        id = com.vivo.space.forum.R.id.choose_bg;
        // Views not kept in the binding are still required to be present.
        if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
          id = com.vivo.space.forum.R.id.choose_topic;
          ComCompleteTextView chooseTopic = (ComCompleteTextView) ViewBindings.findChildViewById(view, id);
          if (chooseTopic != null) {
            id = com.vivo.space.forum.R.id.choose_zone;
            ComCompleteTextView chooseZone = (ComCompleteTextView) ViewBindings.findChildViewById(view, id);
            if (chooseZone != null) {
              id = com.vivo.space.forum.R.id.content_hint;
              ComCompleteTextView contentHint = (ComCompleteTextView) ViewBindings.findChildViewById(view, id);
              if (contentHint != null) {
                id = com.vivo.space.forum.R.id.content_layout;
                // Like choose_bg, content_layout must exist, but the found view is dropped.
                // Removing it from the layout makes inflate throw even though no field uses it.
                if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                  id = com.vivo.space.forum.R.id.fake_topic_bg;
                  View fakeTopicBg = ViewBindings.findChildViewById(view, id);
                  if (fakeTopicBg != null) {
                    id = com.vivo.space.forum.R.id.input_content;
                    AtEditText inputContent = (AtEditText) ViewBindings.findChildViewById(view, id);
                    if (inputContent != null) {
                      id = com.vivo.space.forum.R.id.input_view;
                      SmartInputView inputView = (SmartInputView) ViewBindings.findChildViewById(view, id);
                      if (inputView != null) {
                        id = com.vivo.space.forum.R.id.scroll_view;
                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                        if (scrollView != null) {
                          id = com.vivo.space.forum.R.id.title_bar;
                          View titleView = ViewBindings.findChildViewById(view, id);
                          if (titleView != null) {
                            // The title bar is bound last. A missing back button, title, publish
                            // button or background inside it throws from
                            // SpaceForumShareTitleLayoutBinding.bind, not here.
                            SpaceForumShareTitleLayoutBinding titleLayout = SpaceForumShareTitleLayoutBinding.bind(titleView);
                            // The cast requires the layout's top element to be a ConstraintLayout.
                            // Any other root type fails here with ClassCastException, after all
                            // the lookups have passed.
                            return new SpaceForumShareMomentBinding((ConstraintLayout) view, picLayout, videoLayout,
                                chooseTopic, chooseZone, contentHint, fakeTopicBg, inputContent, inputView,
                                scrollView, titleLayout);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. id still holds that view, for example
    // com.vivo.space.forum.R.id.choose_zone when every earlier view was found.
    String resourceName = view.getResources().getResourceName(id);
    // getResourceName returns the package:type/entry form, so the message ends in id/choose_zone
    // in the example above. No binding is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Backing field for both getRootLayout and getRoot. It is set once in the constructor and never
   * changed.
   */
  @NonNull private final ConstraintLayout rootLayout;
}
