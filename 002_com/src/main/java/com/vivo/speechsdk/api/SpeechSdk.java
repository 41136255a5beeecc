/*
 * Sets up the speech SDK once per process and tears it down again. An SdkParams bundle, built
 * through its Builder, is stored and used to derive the log level, the work directory and a
 * SpeechContext, and then the MODULES list is registered with ModuleManager. Init, destroy and
 * network toggling do their real work as tasks on ButtonHelperBase. The synchronized entry methods
 * only check or set sInitStatus, which moves from UNINITED to INITING to INITED, and back to
 * UNINITED on failure or destroy. The stored context, params and listener are static and shared by
 * every later call, so allowUseUserData and setNetEnable do nothing useful until init has
 * completed.
 */
package com.vivo.speechsdk.api;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.speechsdk.common.SpeechContext;
import com.vivo.speechsdk.common.config.ConfigManager;
import com.vivo.speechsdk.common.module.ModuleManager;
import com.vivo.speechsdk.common.performance.PerformanceMonitor;
import com.vivo.speechsdk.common.store.StoreManager;
import com.vivo.speechsdk.common.thread.AbstractConnection;
import com.vivo.speechsdk.common.thread.ButtonHelperBase;
import com.vivo.speechsdk.common.tools.CircularTrackDelegate;
import com.vivo.speechsdk.common.tools.HoverCallback;
import com.vivo.speechsdk.common.utils.BbklogReceiver;
import com.vivo.speechsdk.common.utils.BundleUtils;
import com.vivo.speechsdk.common.utils.CustomOSUtils;
import com.vivo.speechsdk.common.utils.DeviceUtils;
import com.vivo.speechsdk.common.utils.FileUtils;
import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.common.utils.PermissionUtils;
import com.vivo.speechsdk.common.utils.SpUtil;
import com.vivo.speechsdk.common.utils.StringUtils;
import com.torviria.core.utils.VSystemPropertiesUtils;
import com.vivo.speechsdk.engine.EngineManager;
import com.vivo.speechsdk.module.api.net.IHttp;
import com.vivo.speechsdk.module.api.net.INetFactory;
import com.vivo.speechsdk.module.api.tracker.IDataTracker;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

public class SpeechSdk {
    private static final String TAG = "SpeechSdk";

    /**
     * Stored by _init before its task is queued; stays null until the first init call with a
     * non-null context.
     */
    private static Context mContext = null;

    /**
     * Replaced on every init call, including repeats. Callbacks read it when they fire, so a later
     * call takes over the notifications of a task that an earlier call queued.
     */
    private static InitListener mInitListener;
    /**
     * Set inside the init task, not by init itself, so it is null until the first task has
     * started; its bundle is the live one that the init task adds key_rom to.
     */
    private static SdkParams sSdkParams;

    /**
     * VERSION_CODE和VERSION_NAME保持一致
     */
    public static final int VERSION_CODE = 52690;
    public static final String VERSION_NAME = "5.2.6.90";
    public static final String VERSION_BUILD = "260206_a0fdd01fd";

    private static final int UNINITED = 0;//未初始化
    private static final int INITING = 1;//初始化中
    private static final int INITED = 2;//初始化完成
    /**
     * Volatile so that the init task on the worker thread and isInit callers see the latest state;
     * setInitStatus is only ever given one of the three constants above.
     */
    private static volatile int sInitStatus = UNINITED;


    /**
     * Registered in this order by registerModule and unregistered in the same order by
     * unregisterModule; "Net" is the one entry that registerModule may skip, depending on the net
     * and lite flags.
     */
    private static final String[] MODULES = {
        "Net",
        "Session",
        "Tracker",
        "Record",
        "Opus",
        "Volume",
        "Vad",
        "ASROnline",
        "Security",
        "TTSOnline",
        "Player",
        "Ym",
        "ASRIpc",
        "ASRMixer",
        "TTSMixer",
        "TTSIpc",
        "TTSFile",
        "SpeechGpt2",
        "ASROffline",
        "SpeechGpt",
        "Ogg",
        "ASRIpc"
    };

    /**
     * Here it runs the log receiver setup so that the init task does not wait for it.
     */
    private final static ThreadPoolExecutor EXECUTOR = AbstractConnection.createExecutor();

    /**
     * values of the ro.log.storage.type system property
     */
    private static final String LOG_STORAGE_PATH_SDCARD = "0";
    /**
     * getBaseFileDir uses "2" as the default on API 30 and above and "0" below; only "2" selects
     * the data folder, and any other value falls through to external storage or the cache dir.
     */
    private static final String LOG_STORAGE_PATH_DATA = "2";

    private static final String FOLDER_BBKLOG = "bbklog";
    private static final String FOLDER_SPEECHSDK = "speechsdk";
    private static final String FOLDER_ASR = "ASR";
    private static final String FOLDER_DATA = "data";

    /**
     * Read-only view over the Builder's bundle and looper; the getters name the keys the Builder
     * writes, and getParam reaches any other key, such as those put with add.
     */
    public static final class SdkParams {
        /**
         * Same Bundle object the Builder filled, not a copy, so Builder calls made after build()
         * still show up here.
         */
        private final Bundle mBundle;
        private final Looper mLooper;

        public SdkParams(Builder builder) {
            mBundle = Builder.getBuilderBundle(builder);
            mLooper = Builder.getBuilderLooper(builder);
        }

        public boolean isDebugEnable() {
            return mBundle.getBoolean("key_debug_enable", false);
        }

        public boolean isNetEnable() {
            // No default is given, so an absent key reads as false; the convenience
            // init(Application, String, InitListener) sets it to true.
            return mBundle.getBoolean("key_net_enable");
        }

        public boolean isOverSea() {
            return mBundle.getBoolean("key_over_sea", false);
        }

        public boolean isExternal() {
            return mBundle.getBoolean("key_external", false);
        }

        public String getDid() {
            return mBundle.getString("key_did");
        }

        public String getProduct() {
            return mBundle.getString("key_product");
        }

        public int getConnTimeOut() {
            // An absent key reads as 0; the same holds for getConnPoolKeepTime.
            return mBundle.getInt("key_connect_time_out");
        }

        public String getVaid() {
            return mBundle.getString("key_vaid");
        }

        public Bundle getBundle() {
            return mBundle;
        }

        public int getLogLevel() {
            // Defaults to 4 when unset; initLogUtil ignores it and uses 2 when debug is enabled.
            return mBundle.getInt("key_log_level", 4);
        }

        public String getModel() {
            return mBundle.getString("key_model");
        }

        public String getSysVer() {
            return mBundle.getString("key_system_version");
        }

        public String getAppVer() {
            return mBundle.getString("key_client_version");
        }

        public String getRom() {
            return mBundle.getString("key_rom");
        }

        public String getPkg() {
            return mBundle.getString("key_package");
        }

        public int getConnPoolKeepTime() {
            return mBundle.getInt("key_pool_keeptime");
        }

        public String getAnVer() {
            return mBundle.getString("key_android_version");
        }

        public String getUserId() {
            return mBundle.getString("key_user_id");
        }

        public boolean isLite() {
            // Lite mode means key_sdk_init_mode equals 1. The default 0, or any other value, means
            // full mode, which requests remote config and registers Net at startup.
            return 1 == mBundle.getInt("key_sdk_init_mode", 0);
        }

        @NonNull
        @Override
        public String toString() {
            return BundleUtils.toString(mBundle);
        }

        /**
         * Handed to the SpeechContext as its callback looper; null when withWorkLooper was never
         * called.
         */
        public Looper getLooper() {
            return mLooper;
        }

        public String getParam(String key, String defaultValue) {
            return mBundle.getString(key, defaultValue);
        }

        public boolean getParam(String key, boolean defaultValue) {
            return mBundle.getBoolean(key, defaultValue);
        }

        public int getParam(String key, int defaultValue) {
            return mBundle.getInt(key, defaultValue);
        }

        /**
         * Collects settings into one Bundle. Each call overwrites any earlier value for the same
         * key, and build() wraps this bundle without copying it.
         */
        public static final class Builder {

            private final Bundle mBundle = new Bundle();

            private Looper mLooper;

            static Bundle getBuilderBundle(Builder builder) {
                return builder.mBundle;
            }

            static Looper getBuilderLooper(Builder builder) {
                return builder.mLooper;
            }

            public Builder withDebugEnable(boolean debugEnable) {
                mBundle.putBoolean("key_debug_enable", debugEnable);
                return this;
            }

            public Builder withNetEnable(boolean netEnable) {
                mBundle.putBoolean("key_net_enable", netEnable);
                return this;
            }

            public Builder withOverSea(boolean overSea) {
                mBundle.putBoolean("key_over_sea", overSea);
                return this;
            }

            public Builder withExternal(boolean external) {
                mBundle.putBoolean("key_external", external);
                return this;
            }

            public Builder withDid(@NonNull String did) {
                mBundle.putString("key_did", did);
                return this;
            }

            public Builder withProduct(@NonNull String product) {
                mBundle.putString("key_product", product);
                return this;
            }

            public Builder withConnTimeOut(int connTime) {
                mBundle.putInt("key_connect_time_out", connTime);
                return this;
            }

            public Builder withVaid(@NonNull String vaid) {
                mBundle.putString("key_vaid", vaid);
                return this;
            }

            public Builder withLogValue(int logValue) {
                mBundle.putInt("key_log_level", logValue);
                return this;
            }

            public Builder withModel(@NonNull String model) {
                mBundle.putString("key_model", model);
                return this;
            }

            public Builder withSysVer(@NonNull String sysVer) {
                mBundle.putString("key_system_version", sysVer);
                return this;
            }

            public Builder withAppVer(@NonNull String appVer) {
                mBundle.putString("key_client_version", appVer);
                return this;
            }

            /**
             * No getter reads key_brand; it is reachable through getParam or getBundle.
             */
            public Builder withBrand(@NonNull String brand) {
                mBundle.putString("key_brand", brand);
                return this;
            }

            public Builder withRom(@NonNull String rom) {
                mBundle.putString("key_rom", rom);
                return this;
            }

            public Builder withPkg(String pkg) {
                mBundle.putString("key_package", pkg);
                return this;
            }

            public Builder withConnPoolKeepTime(int connPool) {
                mBundle.putInt("key_pool_keeptime", connPool);
                return this;
            }

            public Builder withAnVer(@NonNull String anVer) {
                mBundle.putString("key_android_version", anVer);
                return this;
            }

            public Builder withUserId(String userId) {
                mBundle.putString("key_user_id", userId);
                return this;
            }

            /**
             * putAll copies every entry of the given bundle and replaces keys already set, so call
             * order decides which value wins.
             */
            public Builder add(Bundle bundle) {
                mBundle.putAll(bundle);
                return this;
            }

            public Builder add(String key, boolean value) {
                mBundle.putBoolean(key, value);
                return this;
            }

            public Builder add(String key, String value) {
                mBundle.putString(key, value);
                return this;
            }

            public Builder add(String key, int value) {
                mBundle.putInt(key, value);
                return this;
            }

            public Builder withWorkLooper(Looper looper) {
                mLooper = looper;
                return this;
            }

            public SdkParams build() {
                return new SdkParams(this);
            }
        }
    }

    static int getInitStatus() {
        return sInitStatus;
    }

    static void setInitStatus(int status) {
        sInitStatus = status;
    }

    static Context getContext() {
        return mContext;
    }

    static InitListener getInitListener() {
        return mInitListener;
    }

    static SdkParams getSdkParams() {
        return sSdkParams;
    }

    static void setSdkParams(SdkParams sdkParams) {
        SpeechSdk.sSdkParams = sdkParams;
    }

    /**
     * When HoverCallback reports a connection, sends event 10005 with the live params bundle. This
     * depends on the init task calling setSdkParams before HoverCallback.init.
     */
    private static CircularTrackDelegate mToolListener = new CircularTrackDelegate() {
        @Override
        public void onConnected() {
            HoverCallback.getInstance().send(10005,
                getSdkParams().getBundle());
        }

        @Override
        public void onDisconnected() {
        }
    };

    /**
     * Validates input on the caller's thread, then queues the real setup on ButtonHelperBase and
     * returns; the listener learns the outcome through onSuccess or onError.
     */
    private static synchronized void _init(Context context, SdkParams sdkParams, InitListener
        initListener) {
        LogUtil.i(TAG, "SDK VERSION " + VERSION_NAME + " BUILD " + VERSION_BUILD);

        // Stored before any check so that even the early returns below report to this listener.
        mInitListener = initListener;

        // Already initialised: report success at once without queueing any work.
        if (getInitStatus() == INITED) {
            if (getInitListener() != null) {
                getInitListener().onSuccess();
            }
            return;
        }
        // Set before the null checks, so a failure passes through INITING before callOnInitFailed
        // resets it to UNINITED.
        setInitStatus(INITING);
        if (context == null) {
            // A null context fails with 20111 and null params fail with 20112; neither case queues
            // the task.
            callOnInitFailed(20111);
            return;
        }
        if (sdkParams == null) {
            callOnInitFailed(20112);
            return;
        }
        mContext = context;

        ButtonHelperBase.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the task because an earlier queued init may have finished
                // while this one waited.
                if (getInitStatus() == INITED) {
                    if (getInitListener() != null) {
                        getInitListener().onSuccess();
                    }
                    return;
                }

                // Full mode asks ConfigManager for remote config tagged "sdk_init"; lite mode
                // skips the request.
                if (!sdkParams.isLite()) {
                    ConfigManager.getInstance().setContext(getContext()).setDebug(sdkParams.isDebugEnable()).build()
                        .request(sdkParams.getBundle(), "sdk_init");
                }

                // Stored before the private log line and the HoverCallback setup, which read it
                // directly or through the tool listener.
                setSdkParams(sdkParams);

                DeviceUtils.setOverSea(sdkParams.isOverSea());

                String pkg = sdkParams.getPkg();
                // The package name becomes the log tag.
                initLog(sdkParams.getLogLevel(), pkg, sdkParams.isDebugEnable());

                if (LogUtil.isPrivateLog()) {
                    LogUtil.v(TAG, "SpeechSdk init begin params | " + sSdkParams.toString());
                }

                HoverCallback.getInstance().init(getContext(), getToolListener());

                // Fails with 20101 if no context is stored at this point.
                if (getContext() == null) {
                    failInit();
                    return;
                }

                //初始化性能测试
                PerformanceMonitor.init(sdkParams.isDebugEnable());

                // On devices that DeviceUtils recognises, the log receiver starts on EXECUTOR so
                // the rest of init does not wait for it.
                if (DeviceUtils.isVivo()) {
                    getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            BbklogReceiver.getInstance().init(context);
                        }
                    });
                }

                // SpUtil must be ready before applyUserId, which reads and saves the user id
                // through it.
                SpUtil.getInstance().init(context);

                // Modules are registered before applyUserId because registerModule installs the
                // SpeechContext that initUserId writes the id into.
                registerModules(buildSpeechContext(context, sdkParams), sdkParams.isNetEnable(),
                    sdkParams.isLite());
                applyUserId(sdkParams.getUserId());
                boolean isDebug = sdkParams.isDebugEnable();
                // The audio store cap defaults to 100 when key_save_audio_max_count is absent.
                initStore(sdkParams.getParam("key_save_audio_max_count", 100), isDebug);

                // Fills key_rom from CustomOSUtils when the caller left it empty, writing into the
                // live params bundle.
                if (TextUtils.isEmpty(getSdkParams().getRom())) {
                    getSdkParams().getBundle().putString("key_rom", CustomOSUtils.getCustomOSVersion());
                }

                // Status becomes INITED only after every step above, so isInit stays false while
                // modules are still registering.
                setInitStatus(INITED);
                if (getInitListener() != null) {
                    getInitListener().onSuccess();
                }
                LogUtil.d(TAG, "init success");
            }
        });
    }

    static ThreadPoolExecutor getExecutor() {
        return EXECUTOR;
    }

    static void failInit() {
        callOnInitFailed(20101);
    }

    /**
     * Notifies the current listener, if any, and then resets to UNINITED so that a later init call
     * starts over.
     */
    private static void callOnInitFailed(int errorCode) {
        if (getInitListener() != null) {
            getInitListener().onError(new SpeechError(errorCode));
        }
        setInitStatus(UNINITED);
    }

    /**
     * Convenience entry that fills every field from DeviceUtils and the package. It uses userId
     * for the user id, vaid and did, with network on, debug off, log level 4, pool keep time 30 *
     * 1000 = 30000 and full (non-lite) mode.
     */
    public static synchronized void init(Application application, final String userId,
        InitListener initListener) {
        String customOs = CustomOSUtils.getCustomOSVersion();
        SdkParams sdkParams = new SdkParams.Builder()
            .withUserId(userId)
            .withVaid(userId)
            .withDid(userId)
            .withRom(customOs)
            .withModel(DeviceUtils.getModel())
            .withSysVer(DeviceUtils.getSystemVersion())
            .withAppVer(DeviceUtils.getVersionName(application))
            .withProduct(DeviceUtils.getProduct())
            .withAnVer(String.valueOf(DeviceUtils.getAndroidVersion()))
            .withNetEnable(true)
            .withDebugEnable(false)
            .withLogValue(4)
            .withPkg(application.getPackageName())
            .withConnPoolKeepTime(30 * 1000)
            .add("key_connection_resue_enable", false)
            .add("key_vad_keep_silence_count", 4)
            .add("key_save_audio_max_count", 100)
            .add("key_sdk_init_mode", 0)
            .add("key_track_channel_priority", 0)
            .build();
        init(application, sdkParams, initListener);
    }

    public static synchronized void init(Application application, SdkParams sdkParams, InitListener initListener) {
        _init(application, sdkParams, initListener);
    }

    public static synchronized void init(Context context, SdkParams sdkParams, InitListener initListener) {
        _init(context, sdkParams, initListener);
    }

    /**
     * Sends the user-data consent choice through CommMethod.req. The outcome is reported on the
     * SDK callback looper, or on the main looper when the SDK is not initialised.
     */
    public static synchronized void allowUseUserData(final boolean allow, Bundle params, final ResultListener resultListener) {
        //回调接口返回的Looper
        final UiResultListener uiResultListener = new UiResultListener(resultListener,
            isInit() ? ModuleManager.getInstance()
                .getSpeechContext()
                .callbackLooper() : null);

        // Checks fail in this order: not initialised gives 20002, network disabled gives 11002,
        // and no HTTP client gives 15001.
        if (!isInit()) {
            uiResultListener.onFailed(new SpeechError(20002));
            return;
        }
        if (sSdkParams != null && !sSdkParams.isNetEnable()) {
            uiResultListener.onFailed(new SpeechError(11002));
            return;
        }

        boolean isLite = false;
        if (sSdkParams != null) {
            isLite = sSdkParams.isLite();
        }

        // Combines the SpeechContext params with the caller's params before the request is built.
        if (ModuleManager.getInstance() != null && ModuleManager.getInstance().getSpeechContext
            () != null && ModuleManager.getInstance().getSpeechContext().getParams() != null) {
            BundleUtils.merge(params, ModuleManager.getInstance().getSpeechContext().getParams());
        }
        // In lite mode Net is not registered at startup, so it is registered only for this request
        // and unregistered again on each exit path below.
        if (isLite) {
            ModuleManager.getInstance().register("Net");
        }
        INetFactory netFactory = (INetFactory) ModuleManager.getInstance().getFactory("Net");
        IHttp httpClient = netFactory != null ? netFactory.createHttpClient() : null;
        if (httpClient == null) {
            if (isLite) {
                ModuleManager.getInstance().unRegister("Net");
            }
            uiResultListener.onFailed(new SpeechError(15001));
            return;
        }
        // The wrapper unregisters Net in lite mode before passing the result on; it reads isLite
        // again from getSdkParams rather than using the local flag.
        CommMethod.req(params, new ResultListener() {
            @Override
            public void onFailed(SpeechError speechError) {
                if (getSdkParams().isLite()) {
                    ModuleManager.getInstance().unRegister("Net");
                }
                uiResultListener.onFailed(speechError);
            }

            @Override
            public void onSuccess() {
                if (getSdkParams().isLite()) {
                    ModuleManager.getInstance().unRegister("Net");
                }
                uiResultListener.onSuccess();
            }
        }, httpClient, allow);
    }

    /**
     * Queues teardown on ButtonHelperBase and returns at once; isInit stays true until the task
     * has run.
     */
    public static synchronized void destroy() {
        ButtonHelperBase.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Engines are released before their modules are unregistered, and the
                // SpeechContext is released after that.
                EngineManager.getInstance().release();
                unregisterAllModules();
                SpeechContext context = ModuleManager.getInstance().getSpeechContext();
                if (context != null) {
                    context.release();
                }
                BbklogReceiver.getInstance().release();
                HoverCallback.getInstance().release();
                setInitStatus(UNINITED);
            }
        });
    }

    static void initStore(int count, boolean isDebug) {
        initStoreManager(isDebug, count);
    }

    /**
     * Chooses the work directory, which always ends in a separator: key_work_dir if non-empty,
     * else cacheDir/speechsdk for external callers, else a folder chosen by ro.log.storage.type.
     * For example, on API 30 with the property unset the value is "2", so /data/bbklog/speechsdk
     * is created if missing and the result is /data/bbklog/speechsdk/. If that folder cannot be
     * created, or the property is "0", the result is externalStorage/ASR/speechsdk/ when
     * WRITE_EXTERNAL_STORAGE is held and cacheDir/speechsdk/ otherwise.
     */
    private static String getBaseFileDir(SdkParams sdkParams, Context context) {
        StringBuilder sb = null;
        String sdkPath = sdkParams.getParam("key_work_dir", "");

        if (!TextUtils.isEmpty(sdkPath)) {
            sb = new StringBuilder(sdkPath);
        } else if (sdkParams.isExternal()) {
            LogUtil.i(TAG, "isExternal = true");
            sb = new StringBuilder(context.getCacheDir().getAbsolutePath())
                .append(File.separator)
                .append(FOLDER_SPEECHSDK);
        } else {
            String defaultDataLogPath = Build.VERSION.SDK_INT >= 30 ?
                LOG_STORAGE_PATH_DATA : LOG_STORAGE_PATH_SDCARD;
            String dataLogPath = VSystemPropertiesUtils.get(
                "ro.log.storage.type", defaultDataLogPath);

            File file;
            boolean isCreate = false;
            if (LOG_STORAGE_PATH_DATA.equals(dataLogPath)) {
                sb = new StringBuilder(Environment.getDataDirectory().getAbsolutePath())
                    .append(File.separator)
                    .append(FOLDER_BBKLOG)
                    .append(File.separator)
                    .append(FOLDER_SPEECHSDK);
                file = new File(sb.toString());
                // An existing folder counts as created, so no permission change is applied to it.
                isCreate = file.exists();
                if (!isCreate) {
                    isCreate = file.mkdirs();
                    // The permission change applies only to a folder this call made, on API 26 and
                    // above; an IOException leaves the folder in place and is not reported.
                    if (isCreate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            FileUtils.changeFolderPermission(file);
                        } catch (IOException e) {
                        }
                    }
                    LogUtil.d(TAG, "create folder : " + isCreate);
                }

                if (!isCreate) {
                    LogUtil.w(TAG, "folder create failed | " + file.getAbsolutePath());
                }
            }

            // fall back to external storage or the cache dir when the data folder is not used or not created
            if (!isCreate) {
                if (PermissionUtils.hasPermission(context, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE)) {
                    sb = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append(File.separator)
                        .append(FOLDER_ASR)
                        .append(File.separator)
                        .append(FOLDER_SPEECHSDK);
                    file = new File(sb.toString());
                    // The result of mkdirs is not checked; the path is used either way.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                } else {
                    LogUtil.i(TAG, "No Permission " + Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    sb = new StringBuilder(context.getCacheDir().getAbsolutePath())
                        .append(File.separator)
                        .append(FOLDER_SPEECHSDK);
                }
            }
        }

        String dumpPath = sb.append(File.separator).toString();
        LogUtil.i(TAG, " debug dump path | " + dumpPath);
        return dumpPath;
    }

    static CircularTrackDelegate getToolListener() {
        return mToolListener;
    }

    /**
     * Does nothing before init completes; otherwise it toggles data tracking and the Net module in
     * a task on ButtonHelperBase.
     */
    public static synchronized void setNetEnable(boolean enable) {
        if (getInitStatus() != INITED) {
            return;
        }

        ButtonHelperBase.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                IDataTracker tracker = (IDataTracker) ModuleManager.getInstance().getService("Tracker", null);
                //埋点
                if (tracker != null) {
                    tracker.setTrackerEnable(enable);
                }

                // Net is registered only when enabling in full mode; disabling, lite mode or
                // missing params all unregister it.
                if (enable) {
                    SdkParams sdkParams = getSdkParams();
                    if (sdkParams != null && !sdkParams.isLite()) {
                        ModuleManager.getInstance().register("Net");
                        return;
                    }
                }
                ModuleManager.getInstance().unRegister("Net");
            }
        });
    }

    /**
     * Uses the given id first, then the one saved by SpUtil, then a random UUID with its dashes
     * removed (32 hex characters). The chosen id is saved back so later inits reuse it.
     */
    private static String generateUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            userId = SpUtil.getInstance().getUserId();
        }
        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString().replace("-", "");
        }
        SpUtil.getInstance().setUserId(userId);
        LogUtil.v(TAG, "userId | " + userId);
        return userId;
    }

    /**
     * Does nothing when ModuleManager has no SpeechContext yet.
     */
    private static void initUserId(String userId) {
        SpeechContext speechContext = ModuleManager.getInstance().getSpeechContext();
        if (speechContext != null) {
            speechContext.setParam("key_user_id", generateUserId(userId));
        }
    }

    public static synchronized boolean isInit() {
        return sInitStatus == INITED;
    }

    private static void unregisterAllModules() {
        unregisterModule();
    }

    /**
     * Installs the SpeechContext before any module registers. Net is registered only when
     * netEnable is true and isLite is false; every other entry is registered unconditionally.
     */
    private static void registerModule(SpeechContext speechContext, boolean netEnable, boolean isLite) {
        ModuleManager.getInstance().setSpeechContext(speechContext);
        for (int i = 0; i < MODULES.length; i++) {
            if ("Net".equals(MODULES[i])) {
                if (netEnable) {
                    if (!isLite) {
                        ModuleManager.getInstance().register(MODULES[i]);
                    }
                }
            } else {
                ModuleManager.getInstance().register(MODULES[i]);
            }
        }
    }

    /**
     * Unregisters every entry, including Net whether or not it was registered.
     */
    private static void unregisterModule() {
        for (int i = 0; i < MODULES.length; i++) {
            ModuleManager.getInstance().unRegister(MODULES[i]);
        }
    }

    private static void initLog(int logValue, String tag, boolean isDebug) {
        initLogUtil(tag, logValue, isDebug);
    }

    /**
     * Debug mode forces log value 2 and overrides logLevel; otherwise logLevel from params is used
     * as given.
     */
    private static void initLogUtil(String tag, int logLevel, boolean isDebug) {
        LogUtil.setTag(tag);
        LogUtil.i(TAG, StringUtils.concat(" level:", logLevel, " isDebug:", isDebug));
        if (isDebug) {
            LogUtil.setLogValue(2);
        } else {
            LogUtil.setLogValue(logLevel);
        }
    }

    private static void initStoreManager(boolean enableDebug, int enableMaxCounts) {
        if (enableDebug) {
            StoreManager.setDebugEnable(true);
        } else {
            StoreManager.setDebugEnable(false);
        }
        StoreManager.setMaxCount(enableMaxCounts);
    }

    static void applyUserId(String userId) {
        initUserId(userId);
    }

    static SpeechContext buildSpeechContext(Context context, SdkParams sdkParams) {
        return makeSpeechContext(context, sdkParams);
    }

    /**
     * Marks the context internal when the caller is not external, and adds the SDK version name,
     * the version code as a string and the build tag as params. getBaseFileDir runs here, so any
     * directory creation happens in the init task just before modules are registered.
     */
    private static SpeechContext makeSpeechContext(Context context,
        SdkParams sdkParams) {
        SpeechContext speechContext = new SpeechContext();
        speechContext.setDebug(sdkParams.isDebugEnable());
        speechContext.setContext(context);
        speechContext.setParams(sdkParams.getBundle());
        speechContext.setWrokDir(getBaseFileDir(sdkParams, context));
        speechContext.setCallbackLooper(sdkParams.getLooper());
        speechContext.setParam("key_sdk_version", VERSION_NAME);
        speechContext.setParam("key_sdk_version_code", String.valueOf(VERSION_CODE));
        speechContext.setParam("key_build_version", VERSION_BUILD);
        speechContext.setInternal(!sdkParams.isExternal());
        return speechContext;
    }

    static void registerModules(SpeechContext speechContext, boolean netEnable, boolean isLite) {
        registerModule(speechContext, netEnable, isLite);
    }

}
