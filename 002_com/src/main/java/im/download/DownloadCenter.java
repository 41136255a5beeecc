/*
 * Sets up the shared download manager and attaches one listener adapter to it. getInstance returns
 * a single instance through the Holder idiom, whose static block presets baseUrl and allowMobile.
 * init3 returns early unless the config's cacheEnabled flag is set. Otherwise it initialises
 * BaseLib, builds a DownloadConfig from the IMConfig and hands it to DownloadManager. The adapter
 * is created and registered only while listener is null.
 */
package im.download;

import app.im2.IMConfig;
import app.im2.IMManager;
import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.im.util.exception.IMException;
import download.crypto.DownloadHelper;
import log.ImLogger;

import java.util.concurrent.CopyOnWriteArrayList;

public final class DownloadCenter {
    public DownloadListenerAdapter listener;
    public String baseUrl;
    public boolean allowMobile;

    public static DownloadCenter getInstance() {
        return Holder.INSTANCE;
    }

    public final void init3(IMConfig imConfig) {
        if (!imConfig.cacheEnabled) {
            ImLogger.logWarning("DownloadCenter", "imConfig.mEnableDownload config set false， so not init DownloadManager");
            return;
        }

        // allowMobile is taken from autoLogin, replacing the Holder default of true, and feeds
        // setAllowDownloadInMobile below.
        this.allowMobile = imConfig.autoLogin;

        try {
            BaseLib.init(IMManager.INSTANCE.getImContext().context, "DownloadCenter");
        } catch (IMException e) {
            // A BaseLib failure is only logged, and setup still goes on to the download manager.
            e.printLog();
        }

        // Concurrency comes from retryCount; downloads are not started automatically and no
        // notification is attached.
        DownloadConfig config =
                new DownloadConfig.Builder(imConfig.downloadPath)
                        .setConcurrentNum(imConfig.retryCount)
                        .setAllowDownloadInMobile(this.allowMobile)
                        .setAutoStartDownload(false)
                        .setDownloadNotification(null)
                        .build();

        DownloadManager.getInstance().init(config);
        // This guard keeps a second init3 call from registering another adapter, so events are not
        // delivered twice.
        if (this.listener == null) {
            DownloadListenerAdapter adapter = new DownloadListenerAdapter();
            adapter.callbacks = new CopyOnWriteArrayList<>();
            adapter.store = new DownloadHelper();
            this.listener = adapter;
            DownloadManager.getInstance().addDownloadListener(this.listener);
        }
    }

    public static final class Holder {
        public static final DownloadCenter INSTANCE;

        static {
            DownloadCenter center = new DownloadCenter();
            center.baseUrl = "https://im-richmedia-api.example";
            center.allowMobile = true;
            INSTANCE = center;
        }
    }
}
