/*
 * Inflates the video confirmation layout and exposes its single VideoPlayer child along with the
 * RelativeLayout root. inflate checks for the player directly, throws a NullPointerException
 * naming the ID if it is absent, and otherwise builds the instance through the private
 * constructor.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.R;
import com.vivo.space.lib.videoplayer.VideoPlayer;

public final class SpaceForumActivityShareVideoConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoPlayer videoPlayer;

  private SpaceForumActivityShareVideoConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceForumActivityShareVideoConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.space_forum_activity_share_video_confirm, null, false);
    // With only one required child there is no labeled block; the ID is checked inline and the
    // error is thrown at once.
    int id = R.id.video_player;
    VideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
    if (videoPlayer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root element to be a RelativeLayout.
    return new SpaceForumActivityShareVideoConfirmBinding((RelativeLayout) rootView, videoPlayer);
  }
}
