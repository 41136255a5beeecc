/*
 * A TextureView that plays a video without sound through UnitedPlayer and is sized and shifted so
 * the picture fills the screen at a 9:16 portrait ratio. Callers set the data source and the
 * Surface, then call play(); playback starts in onPrepared once the player is ready. pause() stops
 * a playing video, and release() frees both the player and the Surface.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.space.lib.utils.LogUtils;
import app.screen.ScreenSizeUtil;
import app.device.NavigationUtils;

public class AnimationVideoView extends TextureView implements IMediaPlayer.OnPreparedListener {

    private UnitedPlayer player;

    private String dataSource;

    private Context context;

    public AnimationVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The usable height leaves out the navigation bar only when the device uses button
        // navigation.
        int bottomHeight = NavigationUtils.isNavigationButtonMode(context) ? NavigationUtils.getNavigationBarHeight(context) : 0;
        float displayWidth = ScreenSizeUtil.getRealScreenWidth(context);
        float displayHeight = ScreenSizeUtil.getCurrentScreenHeight(context) - bottomHeight;
        // A 1080×2000 screen needs width 1125 for 9:16, so left is -22.5 and the view shifts left
        // to centre the overflow. A 1200×2000 screen gives left 37.5, so the height 16·1200/9 ≈
        // 2133 is used instead and the view shifts up by about 66.7.
        float checkWidth = 9 * displayHeight / 16;
        float left = (displayWidth - checkWidth) / 2;
        if (left < 0){
            setTranslationX(left);
        } else if (left > 0){
            float top = (displayHeight - 16 * displayWidth / 9) / 2;
            if (top < 0){
                setTranslationY(top);
            }
        }
    }

    /**
     * The player is created once and reset on every call, so play() can restart with new data;
     * setDataSource and setSurface must come before it.
     */
    public final void play() {
        try {
            if (player == null) {
                player = new UnitedPlayer(getContext());
            }

            player.reset();
            player.setSilence(true);
            player.setDataSource(dataSource);
            player.setSurface(surface);
            player.prepareAsync();
            player.setOnPreparedListener(this);
            return;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("AnimationVideoView", "play err", e);
        }
    }

    private Surface surface;

    public final void setSurface(Surface surface) {
        this.surface = surface;
    }

    public final void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final void onPrepared(IMediaPlayer mp) {
        try {
            // Starts playback when asynchronous preparation finishes; any failure is only logged.
            mp.start();
            return;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("AnimationVideoView", "play err", e);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int bottomHeight = NavigationUtils.isNavigationButtonMode(context) ? NavigationUtils.getNavigationBarHeight(context) : 0;
        float displayWidth = ScreenSizeUtil.getRealScreenWidth(getContext());
        float displayHeight = ScreenSizeUtil.getCurrentScreenHeight(context) - bottomHeight;
        float checkWidth = 9 * displayHeight / 16;
        // The same 9:16 check as the constructor: the view grows wider or taller than the screen
        // and keeps the parent's modes, so the picture covers the screen.
        if (checkWidth > displayWidth){
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (checkWidth), widthMode);
        } else if (checkWidth < displayWidth) {
            float checkHeight = 16 * displayWidth / 9;
            if (checkHeight > displayHeight){
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (checkHeight), heightMode);
            }
        }

        // getDefaultSize gives the spec size in AT_MOST and EXACTLY modes and 0 when UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    public final void pause() {
        try {
            if (player != null && player.isPlaying()) {
                LogUtils.debug("AnimationVideoView", "pause");
                player.pause();
                return;
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("AnimationVideoView", "pause err", e);
        }
    }
    /**
     * Both fields are cleared, so a later play() builds a new player, but a new Surface must be
     * set first.
     */
    public final void release() {
        try {
            if (player != null) {
                LogUtils.debug("AnimationVideoView", "mMediaPlayer destroy");
                player.release();
                player = null;
            }
            if (surface != null) {
                LogUtils.debug("AnimationVideoView", "mSurface destroy");
                surface.release();
                surface = null;
            }
            return;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("AnimationVideoView", "destroy err", e);
        }
    }
}
