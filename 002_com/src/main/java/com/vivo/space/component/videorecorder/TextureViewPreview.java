/*
 * Provides a camera preview backed by a TextureView inflated into the recorder view, with a
 * PreviewSurfaceListener feeding surface size changes back into it.
 */
package com.vivo.space.component.videorecorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import com.vivo.space.component.R;

// 使用android.view.TextureView 实现的Preview
// 需要API 14及以上
@TargetApi(14)
final class TextureViewPreview extends PreviewBase {
  private final TextureView textureView;

  TextureViewPreview(Context context, VideoRecorderView parent) {
    // With a parent given, View.inflate attaches the layout to it and returns the parent, so the
    // lookup searches the whole parent.
    View view = View.inflate(context, R.layout.space_component_camera_texture_view, parent);
    textureView = (TextureView) view.findViewById(R.id.texture_view);
    textureView.setSurfaceTextureListener(new PreviewSurfaceListener(this));
  }

  //将变换矩阵重置为单位矩阵
  void resetTransform(){
    Matrix matrix = new Matrix();
    textureView.setTransform(matrix);
  }

  SurfaceTexture getSurfaceTexture() {
    return textureView.getSurfaceTexture();
  }

  TextureView getTextureView() {
    return textureView;
  }

  /**
   * True from the moment the surface texture becomes available until it is destroyed.
   */
  boolean hasSurface() {
    return textureView.getSurfaceTexture() != null;
  }

}
