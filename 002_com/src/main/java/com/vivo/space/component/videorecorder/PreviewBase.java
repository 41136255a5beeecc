/*
 * Keeps the preview surface size and refreshes the camera preview through the controller's helper
 * when a camera is present.
 */
package com.vivo.space.component.videorecorder;

//预览基类：记录预览尺寸，surface变化时刷新相机预览
abstract class PreviewBase {
  private int width;
  private int height;
  private PreviewController controller;

  /**
   * setController must be called first, since this reads controller.helper; with no camera nothing
   * happens.
   */
  protected final void refreshPreview() {
    PreviewHelper helper = controller.helper;
    if (PreviewHelper.getCamera(helper) != null) {
      PreviewHelper.setUpPreview(helper);
      PreviewHelper.updateParameters(helper);
    }
  }

  final int getHeight() {
    return height;
  }

  final int getWidth() {
    return width;
  }

  final void setController(PreviewController controller) {
    this.controller = controller;
  }

  final void setSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
