/*
 * Keeps one registry of named models and loads each into a TensorFlow Lite Interpreter. init must
 * run first: it sets the context and the name-to-model map, and it configures the upgrade SDK
 * once. initModel picks the bundled asset or the downloaded file by comparing versions kept in
 * AiModelPrefs, maps that file into memory, sets the model's state and posts the model on
 * EventBus. queryModelVersions sends each model's current version to QueryManager, and the results
 * reach updateProcessor, which starts downloads whose callbacks store new paths and versions under
 * the same preference keys.
 */
package modeldownload;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;

import com.amap.api.col._2sl.y4_2;
import com.vivo.httpdns.ConfigOptions;
import com.vivo.httpdns.HttpDnsSDKService;
import com.vivo.modelsdk.common.upgrademode.ForcedUpgrade;
import com.vivo.modelsdk.common.upgrademode.MobileUpgrade;
import com.vivo.modelsdk.common.upgrademode.WifiOnlyUpgrade;

import aimodel2.AiModelPrefs;
import app.modeldownload.DefaultModelConfig;
import app.modeldownload.ModelDeployUrl;
import app.connection2.Connection2;
import device.DeviceIdentity;
import effect.EffectPackageChecker;
import org.greenrobot.eventbus.EventBus;
import app.executor.AiModelExecutor;
import app.executor.LazyValue;
import app.upgrade2.ModelUpgradeLog;
import upgrade.prefs.UpgradePrefs;
import model.query.ModelVersion;
import model.query.QueryManager;
import app.report5.VcodeReporter;
import singleton.Instances;
import app.report7.ReportHelper;
import app.upgrade3.ModelUpgradeManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.tensorflow.lite.Interpreter;

public final class ModelManager {
    /**
     * Built on the first call to getInstance, so every caller shares one manager and its map.
     */
    private static final LazyValue<ModelManager> instanceHolder = new LazyValue<ModelManager>() {
        @Override
        protected final ModelManager create() {
            return new ModelManager();
        }
    };
    private Context context;
    private HashMap modelMap;
    /**
     * Gets the query results that queryModelVersions submits.
     */
    ModelUpdateProcessor updateProcessor = new ModelUpdateProcessor(this);

    /**
     * The state is set to 200 once an interpreter is built and to 300 when loading fails or no
     * bundled model exists. Example: a saved version of 3 and an offset of 5 load the bundled
     * asset with length 5. A saved version of 5 and an offset of 5 load the downloaded file if its
     * path passes EffectPackageChecker. Otherwise the file and both preference entries are removed
     * and the asset is used.
     */
    public static void initModel(ModelManager manager, String name, boolean afterDownload) {
        Connection2 model = manager.getOrCreateModel(name);
        AiModelPrefs prefs = AiModelPrefs.getInstance();
        String downloadPath = prefs.getString(name + "AI_MODEL_DOWNLOAD_PATH");
        long savedVersion = prefs.getLong(name + ".AI_MODEL_CUR_VERSION");
        boolean bundledIsNewer;
        if (savedVersion < model.getOffset()) {
            bundledIsNewer = true;
        } else {
            bundledIsNewer = false;
        }

        // Fall back to the bundled model when the downloaded one is older, missing or invalid
        boolean useBundled = bundledIsNewer;
        // Ties go to the downloaded file, since only a strictly larger offset makes the bundled
        // model win.
        if (!bundledIsNewer) {
            if (!TextUtils.isEmpty(downloadPath) && EffectPackageChecker.isValid(downloadPath)) {
                useBundled = false;
            } else {
                downloadPath = AiModelPrefs.getInstance().getString(name + "AI_MODEL_DOWNLOAD_PATH");
                if (!TextUtils.isEmpty(downloadPath)) {
                    File file = new File(downloadPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                // Both keys are removed so that a later call finds neither a stale path nor a
                // version pointing at a deleted file.
                AiModelPrefs.getInstance().remove(name + "AI_MODEL_DOWNLOAD_PATH");
                AiModelPrefs.getInstance().remove(name + ".AI_MODEL_CUR_VERSION");
                useBundled = true;
            }
        }

        if (useBundled) {
            // An offset of 0 or an empty asset path means no bundled model exists, so the state is
            // set to 300 and nothing is loaded.
            if (model.getOffset() != 0L && !TextUtils.isEmpty(model.getPath())) {
                model.setLength(model.getOffset());

                try {
                    Interpreter interpreter = new Interpreter(manager.loadAssetModel(model.getPath()));
                    model.setStream(interpreter, afterDownload);
                    model.setState(200);
                } catch (Exception e) {
                    model.setState(300);
                    y4_2.l(name + " init RunException1 = " + e);
                } catch (Throwable e) {
                    model.setState(300);
                    y4_2.l(name + " init throwable2 = " + e);
                }
            } else {
                model.setState(300);
            }
        } else {
            model.setLength(savedVersion);

            try {
                Interpreter interpreter = new Interpreter(loadFileModel(downloadPath));
                model.setStream(interpreter, afterDownload);
                model.setState(200);
            } catch (Exception e) {
                model.setState(300);
                y4_2.l(name + " init RunException2 = " + e);
            } catch (Throwable e) {
                model.setState(300);
                y4_2.l(name + " init throwable2 = " + e);
            }
        }

        // The model object is posted whether loading succeeded or failed; subscribers tell the two
        // apart by its state.
        EventBus.getDefault().post(model);
    }

    static Connection2 getModelInfo(ModelManager manager, String name) {
        return manager.getOrCreateModel(name);
    }

    /**
     * Before init the map is null, so every name yields a new placeholder object.
     */
    private Connection2 getOrCreateModel(String name) {
        HashMap map = modelMap;
        Connection2 model;
        if (map != null) {
            model = (Connection2) map.get(name);
        } else {
            model = null;
        }
        return model == null ? new Connection2(name, 0, "") : model;
    }

    public static ModelManager getInstance() {
        return instanceHolder.get();
    }

    /**
     * Maps only the asset's slice, starting at its offset with its declared length, because the
     * asset may sit inside a larger file; openFd needs the asset to be stored uncompressed. This
     * uses context, so init must have run.
     */
    private MappedByteBuffer loadAssetModel(String assetPath) throws IOException {
        y4_2.k("init model from assets");
        try (AssetFileDescriptor descriptor = this.context.getAssets().openFd(assetPath);
             FileChannel channel = (new FileInputStream(descriptor.getFileDescriptor())).getChannel()) {
            // A mapped buffer stays valid after its channel is closed, so closing it in
            // try-with-resources leaves the returned buffer usable.
            return channel.map(FileChannel.MapMode.READ_ONLY, descriptor.getStartOffset(), descriptor.getDeclaredLength());
        }
    }

    private static MappedByteBuffer loadFileModel(String filePath) throws IOException {
        y4_2.k("init model from file");
        try (FileChannel channel = (new FileInputStream(filePath)).getChannel()) {
            // Maps the whole file read-only from byte 0 to its current size.
            return channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
        }
    }

    public final void init(Context appContext, ArrayList models, DeviceIdentity deviceIdentity, String sourceId, String sourceKey) {
        context = appContext;
        // Each call replaces the map, dropping models registered earlier.
        modelMap = new HashMap();
        Iterator iterator;
        if (!models.isEmpty()) {
            iterator = models.iterator();

            while (iterator.hasNext()) {
                Connection2 model = (Connection2) iterator.next();
                // Null entries are skipped, and for a repeated name the first entry is kept.
                if (model != null && !modelMap.containsKey(model.getName())) {
                    modelMap.put(model.getName(), model);
                }
            }
        }

        AiModelPrefs.getInstance().init(appContext);
        Instances.getInstance();
        ModelUpgradeManager upgradeManager = ModelUpgradeManager.getInstance();
        // The SDK setup runs only while the upgrade manager is not yet initialized and its own
        // init succeeds, so later calls skip it and never register the modes twice.
        if (!upgradeManager.isInitialized() && upgradeManager.init(appContext)) {
            upgradeManager.setUpdateListener(deviceIdentity);
            upgradeManager.setVersionInfo(new ModelDeployUrl());
            upgradeManager.setDownloadCallback(VcodeReporter.create());
            upgradeManager.setReporter(new DefaultModelConfig());
            upgradeManager.setDefaultModule();
            upgradeManager.setSourceId(sourceId);
            upgradeManager.setSourceKey(sourceKey);
            HashMap upgradeModes = new HashMap();
            // Keys 10, 11 and 12 pick the upgrade class that UpgradeFactory builds for an update's
            // level.
            upgradeModes.put(10, WifiOnlyUpgrade.class);
            upgradeModes.put(11, ForcedUpgrade.class);
            upgradeModes.put(12, MobileUpgrade.class);
            upgradeManager.setUpgradeModeClasses(upgradeModes);
            upgradeManager.markInitialized();
            // The flag makes this first-init report go out only once, until UpgradePrefs is
            // cleared.
            if (!UpgradePrefs.getInstance().getFlag("has_sdk_first_init")) {
                ModelUpgradeManager.getInstance().getDownloadCallback().report("S780|10001", null);
                UpgradePrefs.getInstance().putFlag("has_sdk_first_init");
            }

            HttpDnsSDKService.init(appContext, (new ConfigOptions.Builder()).setPackageName("com.vivo.modelsdk").build());
            ReportHelper.getInstance();
            ReportHelper.tryReportAfter24Hours(true);
            ModelUpgradeLog.info("ModelUpgradeHelper", "AI Model Download SDK has been successfully initialized");
        }
    }

    public final void checkUpdate(String name) {
        if (!TextUtils.isEmpty(name)) {
            AiModelExecutor.getInstance().execute(new ModelTask(this, name, false));
        }
    }

    /**
     * Nothing happens before init, since context is still null. Each name reports the larger of
     * its saved version and the model's current length: saved 4 and length 6 gives 6.
     */
    public final void queryModelVersions(ArrayList names) {
        if (context != null) {
            AiModelPrefs prefs = AiModelPrefs.getInstance();
            ArrayList versions = new ArrayList();
            Iterator nameIterator = names.iterator();

            while (nameIterator.hasNext()) {
                String name = (String) nameIterator.next();
                if (!TextUtils.isEmpty(name)) {
                    long savedVersion = prefs.getLong(name + ".AI_MODEL_CUR_VERSION");
                    long currentVersion = getOrCreateModel(name).getLength();
                    versions.add(new ModelVersion(name, Math.max(savedVersion, currentVersion)));
                }
            }

            if (!versions.isEmpty()) {
                Instances.getInstance();

                StringBuilder builder = new StringBuilder();
                HashSet modelIds = new HashSet();
                Iterator versionIterator = versions.iterator();

                while (versionIterator.hasNext()) {
                    String modelId = ((ModelVersion) versionIterator.next()).getModelId();
                    modelIds.add(modelId);
                    builder.append(modelId + "&");
                }

                // The query key is each model id followed by "&", then the fixed suffix. Ids a and
                // b give "a&b&query-app-models".
                QueryManager.getInstance().submit(builder.append("query-app-models").toString(), versions, updateProcessor);
            }
        }
    }
}
