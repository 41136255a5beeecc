/*
 * Forwards TextureView surface events to its TextureViewPreview, keeping the stored size in step
 * with the surface.
 */
package com.vivo.space.component.videorecorder;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

//实现surfaceCreator监听，根据size变化，重置预览和预览交换比例（transform）
final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
  final TextureViewPreview owner;

  PreviewSurfaceListener(TextureViewPreview owner) {
    this.owner = owner;
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    // Stores the size first, then clears any earlier transform to identity, then refreshes the
    // preview if a camera is open.
    owner.setSize(width, height);
    owner.resetTransform();
    owner.refreshPreview();
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    // A 0 by 0 size marks that no surface exists; returning true lets the TextureView release the
    // SurfaceTexture.
    owner.setSize(0, 0);
    return true;
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    owner.setSize(width, height);
    owner.resetTransform();
    owner.refreshPreview();
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
  }
}
