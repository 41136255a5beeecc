/*
 * Configures the player SDK with a default player type config, forces surface-view rendering and
 * passes 10000 as the redirect timeout; needs a non-null application.
 */
package app.init2;

import com.vivo.playersdk.common.PlaySDKConfig;
import com.vivo.space.lib.base.BaseApplication;

/**
 * 播放器SDK初始化
 */
public final class PlayerInitTask extends AppInitTask {

    @Override
    public final void init(BaseApplication baseApplication) {
        PlaySDKConfig.PlayerTypeConfig playerTypeConfig = new PlaySDKConfig.PlayerTypeConfig();

        PlaySDKConfig.getInstance().init(baseApplication.getApplicationContext(), playerTypeConfig);
        PlaySDKConfig.getInstance().setForceUseSurfaceView(true);
        PlaySDKConfig.getInstance().setRedirectTimeOut(10000);
    }
}
