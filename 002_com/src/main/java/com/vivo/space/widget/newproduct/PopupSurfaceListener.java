/*
 * Connects the popup's video view to its TextureView. When the texture becomes available, it wraps
 * the texture in a new Surface, gives it to the video view and starts playback; when the texture
 * is destroyed, it releases the video view. Size changes and frame updates are ignored.
 */
package com.vivo.space.widget.newproduct;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

final class PopupSurfaceListener implements TextureView.SurfaceTextureListener {
    final NewProductPopupView popupView;

    PopupSurfaceListener(NewProductPopupView newProductPopupView) {
        this.popupView = newProductPopupView;
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        NewProductPopupView.getVideoView(this.popupView).release();
        // Returning true tells the TextureView to release the SurfaceTexture itself after this
        // callback.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        NewProductPopupView.getVideoView(this.popupView).setSurface(new Surface(surfaceTexture));
        NewProductPopupView.getVideoView(this.popupView).play();
    }
}
