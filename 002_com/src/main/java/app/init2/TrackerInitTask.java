/*
 * Initializes the analytics tracker for two app ids, "112" and "222", each with the version from
 * IoUtils and an identifiers value picked by build mode; the second id also gets an upload URL
 * through setSingleImdUrl.
 */
package app.init2;

import com.vivo.analytics.VivoSDKTracker;
import com.vivo.analytics.config.Config;
import com.vivo.space.lib.base.BaseApplication;

import app.fileio.IoUtils;
import app.util6.Helpers;

/**
 * 数据上报SDK初始化
 */
public final class TrackerInitTask extends AppInitTask {

    @Override
    public final void init(BaseApplication baseApplication) {
        VivoSDKTracker.init(baseApplication, "112", IoUtils.getVersion());
        VivoSDKTracker.setConfig(
                "112",
                Helpers.isDebug() ? new Config.Builder().setIdentifiers(38).build() :
                        (Helpers.isReporting() ? new Config.Builder().setIdentifiers(63).build() :
                                new Config.Builder().setIdentifiers(62).build())
        );

        Config.Builder builder = new Config.Builder();
        builder.setSingleImdUrl("https://stats.example/client/upload/reportSingleImd");
        if (Helpers.isDebug()) {
            builder.setIdentifiers(38);
        } else if (Helpers.isReporting()) {
            builder.setIdentifiers(63);
        } else {
            builder.setIdentifiers(62);
        }
        VivoSDKTracker.setConfig("222", builder.build());

        VivoSDKTracker.init(baseApplication,
                "222",
                IoUtils.getVersion());
    }
}
