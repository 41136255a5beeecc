package com.vivo.space.component.videorecorder;

/**
 * Ties a preview surface to the camera that draws into it: the preview refreshes the camera
 * through helper whenever its surface appears or changes size.
 */
final class PreviewController {
    final PreviewHelper helper;

    PreviewController(PreviewHelper helper) {
        this.helper = helper;
    }
}
