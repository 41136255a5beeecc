/*
 * Wraps an existing video-preview view with typed fields for the status icon, delete button, cover
 * image, the image over the cover, and the start icon. bind looks up five ids in a fixed order,
 * each under the success of the one before. If all are found, it builds the binding around the
 * given root; at the first missing one it throws NullPointerException with that id's resource
 * name. The share-moment binding calls bind on its included add_video_layout view.
 */
package com.vivo.space.forum.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.roundview.RadiusImageView;

/** A view binding for R.layout.space_forum_share_video_layout. */
public final class SpaceForumShareVideoLayoutBinding implements ViewBinding {
  /** The root layout. */
  @NonNull
  private final ConstraintLayout rootLayout;

  /** The root layout. */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    // Same object as getRoot, typed as ConstraintLayout so that layout-specific calls need no
    // cast.
    return rootLayout;
  }

  /** The check status icon. */
  @NonNull
  public final ImageView checkStatus;

  /** The delete video button. */
  @NonNull
  public final ImageView deleteVideo;

  /** The video cover image. */
  @NonNull
  public final RadiusImageView videoCoverImage;

  /** The mantle over the video cover image. */
  @NonNull
  public final RadiusImageView videoCoverImageMantle;

  /** The video start icon. */
  @NonNull
  public final ImageView videoStart;

  /**
   * Private, reached only from bind once all five lookups have returned non-null views.
   */
  private SpaceForumShareVideoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkStatus, @NonNull ImageView deleteVideo, @NonNull RadiusImageView videoCoverImage, @NonNull RadiusImageView videoCoverImageMantle, @NonNull ImageView videoStart) {
    this.rootLayout = rootView;
    this.checkStatus = checkStatus;
    this.deleteVideo = deleteVideo;
    this.videoCoverImage = videoCoverImage;
    this.videoCoverImageMantle = videoCoverImageMantle;
    this.videoStart = videoStart;
  }

  /** The root layout. */
  @Override
  @NonNull
  public final View getRoot() {
    // Returns the view that was passed to bind.
    return rootLayout;
  }

  /** Binds the given {@code View}. */
  @NonNull
  public static SpaceForumShareVideoLayoutBinding bind(@NonNull View rootView) {
    // Lookup order is check_status, delete_video, video_cover_image, video_cover_image_mantle,
    // video_start. The first absent id stops the chain, and the later ones are not searched.
    int id = com.vivo.space.forum.R.id.check_status;
    ImageView checkStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (checkStatus != null) {
      id = com.vivo.space.forum.R.id.delete_video;
      ImageView deleteVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteVideo != null) {
        id = com.vivo.space.forum.R.id.video_cover_image;
        RadiusImageView videoCoverImage = (RadiusImageView) ViewBindings.findChildViewById(rootView, id);
        if (videoCoverImage != null) {
          id = com.vivo.space.forum.R.id.video_cover_image_mantle;
          // The cover and the image over it share the type RadiusImageView, so only their ids tell
          // them apart. Each field gets whatever view carries its id, and a cast does not catch a
          // swap.
          RadiusImageView videoCoverImageMantle = (RadiusImageView) ViewBindings.findChildViewById(rootView, id);
          if (videoCoverImageMantle != null) {
            id = com.vivo.space.forum.R.id.video_start;
            ImageView videoStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoStart != null) {
              // rootView must be a ConstraintLayout, or this cast throws ClassCastException after
              // the lookups have passed.
              return new SpaceForumShareVideoLayoutBinding((ConstraintLayout) rootView, checkStatus, deleteVideo,
                  videoCoverImage, videoCoverImageMantle, videoStart);
            }
          }
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // Example: if only video_start is missing, the four earlier lookups pass, id still holds
    // video_start, and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
