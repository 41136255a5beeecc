/*
 * Holds the per-initialization state that IMManager.init creates and fills in. IMManager sets
 * clientId, context, appId, reportAppId and started before calling init, and init then builds the
 * heartbeat controller and the upload queue. When the config asks for it, init also sets up the
 * analytics reporter, taking the context and partner code from whatever IMContext ImHelper
 * returns.
 */
package app.im2;

import android.content.Context;

import app.heartbeat.HbConfigHolder;
import app.heartbeat.HbController;
import app.report3.ImHelper;
import app.upload.CdnUploader;
import com.vivo.analytics.VivoDataReport;
import com.vivo.analytics.VivoSDKTracker;
import com.vivo.analytics.config.Config;
import com.vivo.space.lib.utils.LogUtils;
import app.grid.ResponsiveDebugLog;
import log.ImLogger;
import media.queue.MediaUploadQueue;
import app.util4.VivoLog;

public final class IMContext {
    public String clientId;
    public Context context;
    public int appId;
    public IMConfig config;
    /**
     * Starts at 1 but is overwritten from config.deviceType in init.
     */
    public int deviceType = 1;
    public HbController accountService;
    public HbConfigHolder connectService;
    public LogUtils resourceHolder;
    /**
     * IMManager copies config.logEnabled into this field.
     */
    public boolean started;
    public int reportAppId;

    /**
     * Keeps the config reference, then creates the heartbeat manager through createManager and an
     * upload queue backed by a CdnUploader. These are created on every call, so a second init
     * replaces the earlier objects.
     */
    public synchronized void init(IMConfig config) {
        this.config = config;
        // The same report id that IMManager.init stores in reportAppId. Here it is used as the
        // analytics app id.
        String str = "1087";
        this.resourceHolder = new LogUtils();
        deviceType = config.deviceType;
        VivoLog.debug("IMContext", "初始化心跳资源");
        accountService = new HbController();
        accountService.createManager();
        this.connectService = new HbConfigHolder();
        this.connectService.config = new MediaUploadQueue(new CdnUploader(), new ResponsiveDebugLog());
        ImLogger.logWarning("IMContext", StringBuilderFactory.create("enable report : ").append(this.config.enableReport).toString());
        if (this.config.enableReport) {
            // The context and partner code come from ImHelper's instance, not from this object.
            // When that instance is null, initBySDK receives a null context and an empty partner
            // code. For example, with reportAppId 1087 the partner code is "1087".
            IMContext imContext = ImHelper.getImInstance();
            Context context = imContext == null ? null : imContext.context;
            String partnerCode;
            if (imContext == null) {
                partnerCode = "";
            } else {
                partnerCode = String.valueOf(imContext.reportAppId);
            }
            VivoSDKTracker.setConfig(str, new Config.Builder().setIdentifiers(0).build());
            VivoDataReport.getInstance().initBySDK(context, str, partnerCode);
        }
    }
}
