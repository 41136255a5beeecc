/*
 * Inflates the post-send dialog layout, a RelativeLayout, and binds three image views for asking
 * questions, posting articles and posting dynamics, plus a linear layout. inflate checks the four
 * ids in order and throws naming the first missing one. Otherwise it returns a binding rooted at
 * the inflated view.
 */
package com.vivo.vivospace_forum.databinding;

import com.vivo.vivospace_forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class SpaceForumPostSendDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView askQuestions;

  @NonNull
  public final ImageView postArticles;

  @NonNull
  public final ImageView postDynamic;

  @NonNull
  public final LinearLayout sendDialogLayout;

  /**
   * The root view arrives twice, first and last; only the first is stored, and getRoot returns it.
   */
  private SpaceForumPostSendDialogBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView askQuestions, @NonNull ImageView postArticles,
      @NonNull ImageView postDynamic, @NonNull LinearLayout sendDialogLayout,
      @NonNull RelativeLayout rootView) {
    this.rootLayout = rootLayout;
    this.askQuestions = askQuestions;
    this.postArticles = postArticles;
    this.postDynamic = postDynamic;
    this.sendDialogLayout = sendDialogLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceForumPostSendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root to a hierarchy itself.
    View rootView = inflater.inflate(R.layout.space_forum_post_send_dialog, null, false);
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run ask_questions, post_articles, post_dynamic, send_dialog_layout. For example, if
    // only post_dynamic is absent, the first two succeed and the message names post_dynamic.
    missingId: {
      id = R.id.ask_questions;
      ImageView askQuestions = ViewBindings.findChildViewById(rootView, id);
      if (askQuestions == null) {
        break missingId;
      }

      id = R.id.post_articles;
      ImageView postArticles = ViewBindings.findChildViewById(rootView, id);
      if (postArticles == null) {
        break missingId;
      }

      id = R.id.post_dynamic;
      ImageView postDynamic = ViewBindings.findChildViewById(rootView, id);
      if (postDynamic == null) {
        break missingId;
      }

      id = R.id.send_dialog_layout;
      LinearLayout sendDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendDialogLayout == null) {
        break missingId;
      }

      // Both root arguments come from the same cast, so a layout whose top element is not a
      // RelativeLayout throws ClassCastException here, after all four lookups have passed.
      return new SpaceForumPostSendDialogBinding((RelativeLayout) rootView, askQuestions,
          postArticles, postDynamic, sendDialogLayout, (RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
