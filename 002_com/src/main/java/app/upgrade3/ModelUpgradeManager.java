/*
 * Holds process-wide settings for model upgrades in one lazily created instance: setters store the
 * source id and key, module class, upgrade mode classes, reporter, version info, callbacks and
 * listener, and getters hand them back. init must run before the context-based getters, and
 * createModule needs setDefaultModule first. getReporter and getDownloadCallback replace a missing
 * value with a no-op implementation and keep it.
 */
package app.upgrade3;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import app.http.QueryTask;
import app.modeldownload.DefaultModelConfig;
import app.modeldownload.ModelDeployUrl;
import app.report5.VcodeReporter;
import app.report7.ReportCallback;
import app.upgrade2.ModelUpgradeLog;
import com.vivo.modelsdk.common.upgrademode.BaseUpgrade;
import device.DeviceIdentity;
import model.query.ModelHttpRequester;
import modelreport.ModelReporter;

/**
 * Central holder of the upgrade module's configuration and collaborators.
 */
public final class ModelUpgradeManager {

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * once, lazily and without locking.
     */
    private static final class InstanceHolder {
        private static ModelUpgradeManager instance;

        static {
            InstanceHolder.instance = new ModelUpgradeManager();
        }
    }

    private ReportCallback downloadCallback;
    private ModelReporter reporter;
    private DeviceIdentity updateListener;
    private ModelDeployUrl versionInfo;
    private Class<? extends QueryTask> moduleClass;
    private String sourceId;
    private String sourceKey;
    private Context context;
    private HashMap<Integer, Class<? extends BaseUpgrade>> upgradeModeClasses;
    private HashMap<String, Object> extras;
    /**
     * Volatile so that a markInitialized call on one thread is seen by isInitialized on another.
     */
    volatile private boolean initialized = false;
    private boolean upgradeEnabled = true;

    ModelUpgradeManager() {
        this.extras = new HashMap<>();
    }

    public static ModelUpgradeManager getInstance() {
        return ModelUpgradeManager.InstanceHolder.instance;
    }

    public final void setDefaultModule() {
        this.moduleClass = ModelHttpRequester.class;
    }

    public final void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public final void setUpgradeModeClasses(HashMap<Integer, Class<? extends BaseUpgrade>> upgradeModeClasses) {
        this.upgradeModeClasses = upgradeModeClasses;
    }

    public final void setReporter(DefaultModelConfig reporter) {
        this.reporter = reporter;
    }

    public final void setVersionInfo(ModelDeployUrl version) {
        this.versionInfo = version;
    }

    /**
     * A null callback disables upgrades; otherwise the callback is enabled.
     */
    public final void setDownloadCallback(VcodeReporter callback) {
        this.downloadCallback = callback;
        if (callback == null) {
            // Nothing here sets upgradeEnabled back to true, so a null callback turns upgrades off
            // for the life of the instance.
            this.upgradeEnabled = false;
        } else {
            callback.enable();
        }
    }

    public final void setUpdateListener(DeviceIdentity listener) {
        this.updateListener = listener;
    }

    public final boolean init(Context context) {
        this.context = context;
        // The context is stored even when package info fails to load; PathManager receives it only
        // after a successful load.
        if (!PackageInfoManager.getInstance().loadPackageInfo(context)) {
            return false;
        }
        PathManager.getInstance().setContext(context);
        return true;
    }

    public final Context getContext() {
        // Returns the application context when there is one, otherwise the stored context, which
        // is null before init.
        if (this.context != null && this.context.getApplicationContext() != null) {
            return this.context.getApplicationContext();
        }
        return this.context;
    }

    public final void setSourceKey(String key) {
        this.sourceKey = key;
    }

    public final Application getApplication() {
        // Needs init first: a null context throws here, and the cast fails unless the application
        // context is an Application.
        return (Application) this.context.getApplicationContext();
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final void markInitialized() {
        this.initialized = true;
    }

    public final String getSourceId() {
        return this.sourceId;
    }

    public final String getSourceKey() {
        return this.sourceKey;
    }

    public final boolean isUpgradeEnabled() {
        return this.upgradeEnabled;
    }

    public final DeviceIdentity getUpdateListener() {
        return this.updateListener;
    }

    public final ReportCallback getDownloadCallback() {
        if (this.downloadCallback == null) {
            // After a null setDownloadCallback, this returns a no-op callback while
            // isUpgradeEnabled stays false.
            this.downloadCallback = new DefaultCallback();
        }
        return this.downloadCallback;
    }

    public final ModelDeployUrl getVersionInfo() {
        return this.versionInfo;
    }

    public final String getVersionName() {
        if (this.versionInfo == null) {
            return "";
        }
        // The version name is taken from the version info's getUrl value; without version info it
        // is the empty string.
        return this.versionInfo.getUrl();
    }

    public final ModelReporter getReporter() {
        if (this.reporter == null) {
            this.reporter = new DefaultUpgradeImpl();
        }
        return this.reporter;
    }

    /**
     * Instantiates the configured module class; returns null if that fails.
     */
    public final QueryTask createModule() {
        QueryTask module;
        try {
            // Reflection needs a no-argument constructor; if setDefaultModule was never called,
            // moduleClass is null and the failure is caught, so callers must handle a null module.
            Constructor<?> de = this.moduleClass.getDeclaredConstructor(new Class<?>[0]);
            module = (QueryTask) de.newInstance(new Object[0]);
        } catch (Throwable e) {
            ModelUpgradeLog.errorWithThrowable("ModuleBridgeManager", "Exception:" + e, e);
            module = null;
        }
        return module;
    }

    public final HashMap<Integer, Class<? extends BaseUpgrade>> getUpgradeModeClasses() {
        return this.upgradeModeClasses;
    }

    public final HashMap<String, Object> getExtras() {
        return this.extras;
    }
}
