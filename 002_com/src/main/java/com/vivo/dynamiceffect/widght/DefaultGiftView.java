/*
 * Hosts the gift-effect video area of a live stream and drives a PlayController for it.
 * onEffectStart builds a fresh controller from a DynamicConfig. onStart attaches that controller
 * to the inflated video container and starts it. onEffectError turns a path into a DataSource and
 * plays it. The controller is the shared state, and every method that uses it does nothing until
 * onEffectStart has run. Scale types set through the setters are only read when a local path is
 * played, so they must be set before that call.
 */
package com.vivo.dynamiceffect.widght;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.animplayer.AnimPlayerInitializer;
import com.vivo.dynamiceffect.R;
import com.vivo.dynamiceffect.bean.DataSource;
import com.vivo.dynamiceffect.bean.DynamicConfig;
import com.vivo.dynamiceffect.playcontroller.PlayController;
import com.vivo.livebasesdk.LiveStreamActivity;
import com.vivo.space.forum.share.activity.TabAndTrailCallbackAdapter;
import com.vivo.space.live.view.CoverageRefreshHolder;

import live.effect.LiveEffectListener;

import player.PlayerHolder;

import java.io.File;

public class DefaultGiftView extends FrameLayout implements LiveEffectListener {

    /**
     * Container found in the inflated layout. The controller is attached to and detached from this
     * view, never from the frame itself.
     */
    private final RelativeLayout videoView;
    private PlayController playController;
    /**
     * Scale types copied into local-file DataSources. Both default to 8, and setLandScaleFit
     * changes only the landscape one, to 1.
     */
    private int portScaleType = 8;
    private int landScaleType = 8;

    public DefaultGiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultGiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_video_gift, this);
        videoView = findViewById(R.id.video_view);
    }

    @Override
    public final void onStart() {
        if (playController != null)
        {
            playController.attachView(videoView);
            playController.start();
        }
    }

    @Override
    public final void onEffectStart(LiveStreamActivity liveStreamActivity,
            LiveStreamActivity portraitActivity, CoverageRefreshHolder coverageRefreshHolder,
            TabAndTrailCallbackAdapter tabAndTrailCallbackAdapter, DynamicConfig.DynamicEffectViewType viewType) {
        // Player library setup runs once per process, guarded by its own flag, and uses the
        // application context rather than the activity.
        if (!AnimPlayerInitializer.initialized) {
            AnimPlayerInitializer.init(liveStreamActivity.getApplicationContext());
        }
        DynamicConfig dynamicConfig = new DynamicConfig(liveStreamActivity, portraitActivity);
        dynamicConfig.setDynamicEffectViewType(viewType);
        // Each call replaces any earlier controller. The old one is detached and its player released first.
        detachView();
        notifyPlayer();
        playController = PlayController.newInstance(dynamicConfig);
        playController.init();
        playController.setCoverageRefreshHolder(coverageRefreshHolder);
        playController.setTabAndTrailCallbackAdapter(tabAndTrailCallbackAdapter);

    }

    @Override
    public final void onEffectError(String path) {
        // Null or empty paths are ignored before anything is detached.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Detaches even when the path below turns out to be unusable and the method returns early.
        detachView();
        DataSource dataSource = new DataSource();
        String prefix = "http";
        String prefixSSL = "https";
        if (!path.startsWith(prefix) && !path.startsWith(prefixSSL)) {
            // Local path: split into directory and file name
            int index = path.lastIndexOf(File.separator) + 1;
            String zipDir = path.substring(0, index);
            String zipName = path.substring(index);
            if (TextUtils.isEmpty(zipDir) || TextUtils.isEmpty(zipName)) {
                return;
            }
            dataSource.setDir(zipDir);
            dataSource.setPortPath(zipName);
            dataSource.setLandPath(zipName);
            dataSource.setPortScaleType(portScaleType);
            dataSource.setLandScaleType(landScaleType);
        } else {
            // Remote URLs are passed whole, and no scale types are set for them here.
            dataSource.setNetUrl(path);
        }
        if (playController != null) {
            playController.play(dataSource);
        }
    }

    public final void detachView() {
        if (playController != null)
        {
            playController.detachView(videoView);
        }
    }

    public final void setLandScaleFit() {
        landScaleType = 1;
    }

    public final void notifyPlayer() {
        if (this.playController != null) {
            PlayerHolder playerHolder = this.playController.getPlayerHolder();
            // The instanceof test also rules out a null holder, since instanceof is false for
            // null.
            if (playerHolder instanceof PlayerHolder) {
                playerHolder.release();
            }
        }
    }

    /**
     * Only affects the next local-path DataSource built in onEffectError.
     */
    public final void setPortScaleType(int type) {
        portScaleType = type;
    }

}
