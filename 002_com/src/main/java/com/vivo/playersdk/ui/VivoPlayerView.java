/*
 * Hosts a TextureView for a UnitedPlayer and keeps the player's surface, listener and layout in
 * step with both the texture and the bound player. When the texture becomes available, a Surface
 * is wrapped around it and handed to any bound player. setPlayer does the same if the surface
 * already exists, so the two can arrive in either order. Video size changes from the player
 * listener feed onMeasure, which sizes the texture to the video's aspect ratio within this view,
 * and the CENTER gravity of the FrameLayout then centres it.
 */
package com.vivo.playersdk.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.player.base.IPlayerListener;

/**
 * The view a UnitedPlayer draws into: a TextureView sized to the video within this view, either
 * filling it (cropping the video, mode 1) or showing the whole frame (mode 2).
 */
public class VivoPlayerView extends FrameLayout {
    public static final int MODE_FILL = 1;
    public static final int MODE_FIT = 2;

    protected final TextureView mTextureView;
    protected UnitedPlayer mPlayer;
    private Surface mSurface;
    /**
     * Any value other than MODE_FILL is laid out as fit in onMeasure.
     */
    private int mCustomViewMode = MODE_FIT;
    private boolean mUseController;
    /**
     * The last video size known from the player. While either side is 0 or less, onMeasure leaves
     * the texture at the full view size.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * Only size changes matter here. Each one triggers a new layout pass so the texture is resized
     * to the new aspect ratio.
     */
    private final IPlayerListener mPlayerListener = new IPlayerListener() {
        @Override
        public void onStateChanged(Constants.PlayerState state) {
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            mVideoWidth = width;
            mVideoHeight = height;
            requestLayout();
        }
    };

    public VivoPlayerView(Context context) {
        this(context, true);
    }

    public VivoPlayerView(Context context, boolean useController) {
        super(context);
        mUseController = useController;
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // A fresh Surface is made over each new texture. The player gets it now if one is
                // bound; otherwise setPlayer hands it over later.
                mSurface = new Surface(texture);
                if (mPlayer != null) {
                    mPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // The player is detached before the surface is released, so it is not left holding
                // a released Surface. Returning true lets the TextureView release the
                // SurfaceTexture itself.
                if (mPlayer != null) {
                    mPlayer.setSurface(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                // Runs once for each frame the texture receives, giving subclasses a per-frame
                // hook.
                onFrameRendered();
            }
        });
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Called on the main thread for each frame drawn.
     */
    protected void onFrameRendered() {
    }

    /**
     * Binds player to this view: it draws here from now on. A player bound before lets go of it.
     */
    public void setPlayer(UnitedPlayer player) {
        // Binding the same player again does nothing, so its listener is not added twice.
        if (mPlayer == player) {
            return;
        }
        // The previous player loses this view's listener and surface before the new one is stored.
        unbindPlayer();
        mPlayer = player;
        if (player == null) {
            return;
        }
        player.addPlayListener(mPlayerListener);
        // The size is read now because the listener only reports later changes.
        mVideoWidth = player.getVideoWidth();
        mVideoHeight = player.getVideoHeight();
        // If the texture is not available yet, the surface reaches the player in
        // onSurfaceTextureAvailable instead.
        if (mSurface != null) {
            player.setSurface(mSurface);
        }
        requestLayout();
    }

    public UnitedPlayer getPlayer() {
        return mPlayer;
    }

    public void unbindPlayer() {
        UnitedPlayer player = mPlayer;
        if (player == null) {
            return;
        }
        player.removePlayListener(mPlayerListener);
        // Clearing the surface stops the old player drawing here. The Surface itself stays with
        // the view for the next player.
        player.setSurface(null);
        mPlayer = null;
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /**
     * MODE_FILL crops the video to fill the view; MODE_FIT shows it whole.
     */
    public void setCustomViewMode(int mode) {
        if (mCustomViewMode != mode) {
            mCustomViewMode = mode;
            requestLayout();
        }
    }

    public int getCustomViewMode() {
        return mCustomViewMode;
    }

    public void setUseController(boolean useController) {
        mUseController = useController;
    }

    public boolean getUseController() {
        return mUseController;
    }

    /**
     * The view the video is drawn on.
     */
    public View getHookSurfaceView() {
        return mTextureView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Until both the video size and the view size are known, the texture keeps the full size
        // that super.onMeasure gave it.
        if (mVideoWidth <= 0 || mVideoHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float videoRatio = (float) mVideoWidth / mVideoHeight;
        float viewRatio = (float) width / height;
        int childWidth = width;
        int childHeight = height;
        boolean widerThanView = videoRatio > viewRatio;
        // Fit fits the video inside the view; fill makes it cover the view. Example: view 1000x500
        // (ratio 2.0) with 16:9 video (about 1.78), which is not wider. Fit sets width
        // round(500*1.78)=889 and height 500. Fill sets height round(1000/1.78)=563 and width
        // 1000, so the part beyond the view is not shown once centred.
        if (mCustomViewMode == MODE_FILL ? !widerThanView : widerThanView) {
            childHeight = Math.round(width / videoRatio);
        } else {
            childWidth = Math.round(height * videoRatio);
        }
        // Measuring the texture again here overrides its MATCH_PARENT size, while this view keeps
        // its own full measured size.
        mTextureView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
    }
}
