/*
 * Starts the speech SDK once per process and builds the per-module context it hands to each engine
 * module. init checks its arguments on the caller's thread, then runs the rest on a shared thread
 * pool: it validates SdkParams, sets up the helper singletons, loads engine classes by reflection
 * according to the engine-mode bits, and finally sets up networking and storage. The result is
 * reported through an IInitializeListener, and mHasInit records whether a run has finished.
 * setNetEnable and hasInit depend on that flag, and destroy clears it so init can run again.
 */
package com.vivo.speechsdk.application;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.ic.dm.util.CardMessageParser;
import com.vivo.speechsdk.BuildConfig;
import com.vivo.speechsdk.base.thread.DefaultThreadCachePool;
import com.vivo.speechsdk.common.utils.BbklogReceiver;
import com.vivo.speechsdk.base.utils.FileUtils;
import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.base.utils.NetworkUtil;
import com.vivo.speechsdk.base.utils.SharedPrefsUtil;
import com.vivo.speechsdk.core.internal.datatrack.DataTracker;
import com.vivo.speechsdk.core.internal.exception.SpeechException;
import com.vivo.speechsdk.core.internal.store.FileStoreManager;
import com.vivo.speechsdk.core.portinglayer.context.SpeechContext;
import com.vivo.speechsdk.core.portinglayer.service.IInitializeListener;
import com.vivo.speechsdk.core.vivospeech.net.OkHttpWsUtils;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SpeechSdk {

    /**
     * Bit flags for SdkParams engine mode. init tests each one with &, so a mode of 3 starts both
     * module groups and a mode of 1 starts only the four classes tested in the bit-1 branch.
     */
    public static final int ENGINE_IFLY_SDK = 2;
    public static final int ENGINE_VIVO_SDK = 1;

    public static final String TAG = "SpeechSdk";

    private static final String FOLDER_BBKLOG = "bbklog";
    private static final String FOLDER_DATA = "data";
    private static final String FOLDER_SPEECHSDK = "speechsdk";
    private static final String FOLDER_VIVO = "vivo";
    /**
     * Fully qualified class names that are loaded by reflection. Each class must declare a static
     * init(SpeechContext) that returns an Integer, where 0 means success.
     */
    private static final String MODULE_IFLY_SPEECH_CORE = "com.vivo.speechsdk.core.iflyspeech.IflySpeechCore";
    private static final String MODULE_PACKAGE = "com.vivo.speechsdk.core";
    private static final String MODULE_VIVO_ASR = "com.vivo.speechsdk.core.vivospeech.asr.VivoAsrSpeechCore";
    private static final String MODULE_VIVO_NLU = "com.vivo.speechsdk.core.vivospeech.nlu.VivoNluSpeechCore";
    private static final String MODULE_VIVO_SYNTHESISE = "com.vivo.speechsdk.core.vivospeech.synthesise.VivoSynthesiseSpeechCore";
    private static final String MODULE_VIVO_TTS = "com.vivo.speechsdk.core.vivospeech.tts.VivoTtsSpeechCore";
    /**
     * Set only near the end of a background init run. setNetEnable needs it to redo the network
     * setup later.
     */
    private static Application mApplication;
    /**
     * Replaced on every init call, even one that returns early. Every failure report goes to
     * whichever listener was stored last.
     */
    private static IInitializeListener mInitializeListener;

    /**
     * Becomes true only after a background init run reaches its end, and destroy sets it back to
     * false. While it is true, init does nothing and setNetEnable is allowed to act.
     */
    private static AtomicBoolean mHasInit = new AtomicBoolean(false);
    /**
     * All init and setNetEnable work runs on this pool. Listener callbacks from that work
     * therefore arrive on a pool thread, not on the thread that called init.
     */
    private static volatile ThreadPoolExecutor sExecutor = DefaultThreadCachePool.getInstance();

    /**
     * Reads the shared listener field once, so a null check and the call see the same object. With
     * no listener, the failure is dropped without any log entry.
     */
    private static void callOnInitFailed(int code, String msg) {
        IInitializeListener iInitializeListener = mInitializeListener;
        if (iInitializeListener != null) {
            iInitializeListener.onInitFailed(code, msg);
        }
    }

    /**
     * Returns true only when the class can be loaded. init uses this to skip optional modules that
     * are absent from the build without reporting an error.
     */
    private static boolean checkModule(String className) {
        Class<?> cls = null;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException ignored) {
        }
        return cls != null;
    }

    /**
     * Only clears the init flag and tears down NetworkUtil. The stored application and listener
     * stay in place, and the next init call runs the full setup again.
     */
    public static void destroy() {
        LogUtil.i(TAG, "destroy");
        mHasInit.set(false);
        NetworkUtil.getInstance().destroy();
    }

    /**
     * Picks the module file directory and always returns it with a trailing separator. On API 29
     * and above, a release build on a matching manufacturer uses a bbklog/speechsdk path built by
     * CardMessageParser. Other API 29+ cases use the app-specific external speechsdk folder. Below
     * API 29 it returns the external storage root plus a fixed folder, speechsdk and the package
     * name.
     */
    private static String getBaseFileDir(final SdkParams sdkParams, Context context) {
        StringBuilder sb;
        if (Build.VERSION.SDK_INT >= 29) {
            if (!sdkParams.isDebugEnable() && isVivoPhone()) {
                sb = new StringBuilder(
                        CardMessageParser.buildPath(new String[]{"bbklog", FOLDER_SPEECHSDK}).toString());
                File folder = new File(sb.toString());
                boolean exists = true;
                if (!folder.exists()) {
                    exists = folder.mkdirs();
                    LogUtil.d(TAG, "create folder : " + exists);
                }
                // The permission change is tried only when the folder exists or was just created.
                // A failure is logged but not raised, and the path is returned either way.
                if (exists) {
                    try {
                        FileUtils.changeFolderPermission(folder);
                    } catch (Exception ignored) {
                        LogUtil.w(TAG, "folder change permission failed | " + folder.getAbsolutePath());
                    }
                } else {
                    LogUtil.w(TAG, "folder create failed | " + folder.getAbsolutePath());
                }
            } else {
                // getExternalFilesDir can return null. In that case the hard-coded storage root is
                // used instead.
                File externalFilesDir = context.getExternalFilesDir(FOLDER_SPEECHSDK);
                sb = new StringBuilder(
                        externalFilesDir != null ? externalFilesDir.getAbsolutePath() : "/storage/emulated/0");
            }
        } else {
            // Example: with pkg "com.android.demo" and root "/storage/emulated/0", the builder
            // holds the root, the fixed folder, "speechsdk" and "com.android.demo", each joined by
            // the separator.
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            sb = new StringBuilder(
                    externalStorageDirectory != null ? externalStorageDirectory.getAbsolutePath()
                                                     : "/storage/emulated/0");
            sb.append(File.separator);
            sb.append("vivo");
            sb.append(File.separator);
            sb.append(FOLDER_SPEECHSDK);
            sb.append(File.separator);
            sb.append(sdkParams.getPkg());
        }
        // Appended in all three branches, so callers can add a file name directly to the returned
        // path.
        sb.append(File.separator);
        String path = sb.toString();
        LogUtil.d(TAG, " debug dump path | " + path);
        return path;
    }

    /**
     * Chooses a user ID in order of preference: the caller's value, then the one saved in
     * preferences, then a new random UUID with its dashes removed (32 hex characters). The result
     * is always saved back. Because of this, when makeContext is called for both engine groups,
     * the second call reads the same ID the first call saved.
     */
    private static String getUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            userId = SharedPrefsUtil.getInstance().getUserId();
        }
        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString().replace("-", "");
        }
        SharedPrefsUtil.getInstance().setUserId(userId);
        LogUtil.i(TAG, "userId | " + userId);
        return userId;
    }

    public static boolean hasInit() {
        LogUtil.d(TAG, "hasInit =" + mHasInit.get());
        return mHasInit.get();
    }

    /**
     * Does nothing, and calls no listener, when init has already completed. The null checks happen
     * synchronously; everything else runs later on sExecutor.
     */
    public static void init(final Application application, final SdkParams sdkParams,
            final IInitializeListener iInitializeListener) {
        StringBuilder sb = new StringBuilder();
        sb.append("SpeechSdk init Version =");
        sb.append(BuildConfig.VERSION_NAME);
        LogUtil.i(TAG, sb.toString());
        mInitializeListener = iInitializeListener;
        // Error codes 20111 and 20112 are reported on the caller's thread, before any work is
        // queued.
        if (application == null) {
            callOnInitFailed(20111, "\u521d\u59cb\u5316\u53c2\u6570\uff0c\u7f3a\u5c11application");
        } else if (sdkParams == null) {
            callOnInitFailed(20112, "\u521d\u59cb\u5316\u53c2\u6570\uff0c\u7f3a\u5c11params");
        } else if (!mHasInit.get()) {
            sExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    LogUtil.i(SpeechSdk.TAG, "run start SpeechSdk init params =" + sdkParams.toString());
                    if (application.getApplicationContext() == null) {
                        SpeechSdk.callOnInitFailed(20101, "\u521d\u59cb\u5316\u53c2\u6570\uff0c\u7f3a\u5c11context");
                        return;
                    }
                    // isVaild returns the first failing check as a SpeechException. Its code and
                    // message are forwarded unchanged.
                    SpeechException vaild = sdkParams.isVaild();
                    if (vaild != null) {
                        SpeechSdk.callOnInitFailed(vaild.getCode(), vaild.getMsg());
                        return;
                    }
                    // The order matters here. SharedPrefsUtil must be initialised before
                    // makeContext, because makeContext calls getUserId, which reads and writes
                    // preferences.
                    BbklogReceiver.getInstance().init(application.getApplicationContext());
                    if (sdkParams.isNetEnable()) {
                        DataTracker.getInstance()
                                .init(application, String.valueOf(BuildConfig.VERSION_CODE),
                                        BuildConfig.VERSION_NAME);
                    }
                    SharedPrefsUtil.getInstance().init(application.getApplicationContext());
                    NetworkUtil.getInstance().init(application.getApplicationContext());
                    // The caller's log level takes effect only at this point, so the log lines
                    // from earlier in the run use the previous level.
                    LogUtil.setLogValue(sdkParams.getLogLevel());
                    // A failed module init skips the remaining modules but initialization still completes
                    moduleInit:
                    {
                        // The bit-2 module is not checked with checkModule. If its class is
                        // absent, initModule reports 20006, and the break also skips every bit-1
                        // module.
                        if ((sdkParams.getEngineMode() & 2) != 0 && !initModule(
                                SpeechSdk.MODULE_IFLY_SPEECH_CORE,
                                SpeechSdk.makeContext(sdkParams, application.getApplicationContext()))) {
                            break moduleInit;
                        }
                        if ((sdkParams.getEngineMode() & 1) != 0) {
                            // One context is shared by all bit-1 modules. Each makeContext call
                            // works out the user ID and the base directory again, and may create
                            // that directory.
                            SpeechContext speechContext =
                                    SpeechSdk.makeContext(sdkParams, application.getApplicationContext());
                            boolean vivoModuleInit = false;
                            // Classes that are missing are skipped without any report. Only the
                            // classes that are present are initialised, in the order ASR, TTS,
                            // synthesise, NLU.
                            if (SpeechSdk.checkModule(SpeechSdk.MODULE_VIVO_ASR)) {
                                vivoModuleInit = initModule(SpeechSdk.MODULE_VIVO_ASR, speechContext);
                                if (!vivoModuleInit) {
                                    break moduleInit;
                                }
                            }
                            if (SpeechSdk.checkModule(SpeechSdk.MODULE_VIVO_TTS)) {
                                // Once any earlier module has succeeded, the flag stays true.
                                // After that, a later failure is reported by initModule but does
                                // not jump out, and the remaining modules still run.
                                vivoModuleInit |= initModule(SpeechSdk.MODULE_VIVO_TTS, speechContext);
                                if (!vivoModuleInit) {
                                    break moduleInit;
                                }
                            }
                            if (SpeechSdk.checkModule(SpeechSdk.MODULE_VIVO_SYNTHESISE)) {
                                vivoModuleInit |= initModule(SpeechSdk.MODULE_VIVO_SYNTHESISE, speechContext);
                                if (!vivoModuleInit) {
                                    break moduleInit;
                                }
                            }
                            if (SpeechSdk.checkModule(SpeechSdk.MODULE_VIVO_NLU)) {
                                vivoModuleInit |= initModule(SpeechSdk.MODULE_VIVO_NLU, speechContext);
                                if (!vivoModuleInit) {
                                    break moduleInit;
                                }
                            }
                            // The flag can still be false here only when none of the four classes
                            // was present, because any failure while it was false has already
                            // jumped out.
                            if (!vivoModuleInit) {
                                SpeechSdk.callOnInitFailed(-1, "not init any vivo module");
                            }
                        }
                        LogUtil.d(SpeechSdk.TAG, "all module init success ");
                    }
                    // Reached after every module path, including a break. The network, storage and
                    // flag setup below always runs once validation has passed.
                    SpeechSdk.mApplication = application;
                    if (sdkParams.isNetEnable()) {
                        NetworkUtil.getInstance().registerReceiver();
                    }
                    // A connection timeout of 0 is replaced by a default inside initNetWork.
                    SpeechSdk.initNetWork(sdkParams.getConnTimeOut());
                    SpeechSdk.initStoreManager(sdkParams.isDebugEnable());
                    // The flag is set before onInitSuccess, so a listener that calls hasInit from
                    // its callback sees true.
                    SpeechSdk.mHasInit.set(true);
                    StringBuilder sb = new StringBuilder();
                    sb.append("SpeechSdk init Success ");
                    sb.append(SpeechSdk.mHasInit.get());
                    LogUtil.i(SpeechSdk.TAG, sb.toString());
                    if (iInitializeListener != null) {
                        iInitializeListener.onInitSuccess();
                    }
                }
            });
        }
    }

    /**
     * Calls the module's static init(SpeechContext) by reflection and returns true only when it
     * returns 0. Each failure is reported through the listener before false is returned. A missing
     * class or any thrown exception gives code 20006, and a non-zero result is passed on as the
     * error code.
     */
    private static boolean initModule(String className, SpeechContext speechContext) {
        int intValue;
        try {
            Class<?> cls = Class.forName(className);
            LogUtil.d(TAG, " start init module | " + className);
            // The receiver argument is ignored for a static method. A null or non-Integer return
            // value throws inside the try and is reported as a 20006 failure.
            intValue = ((Integer) cls.getMethod("init", new Class[]{SpeechContext.class})
                                    .invoke(cls, new Object[]{speechContext})).intValue();
        } catch (ClassNotFoundException ignored) {
            callOnInitFailed(20006, "module not found | " + className);
            return false;
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("module init failed | ");
            sb.append(e.getMessage());
            callOnInitFailed(20006, sb.toString());
            LogUtil.e(TAG, "module init failed | " + className);
            LogUtil.e(TAG, "module init failed ", e);
            return false;
        }
        if (intValue != 0) {
            callOnInitFailed(intValue, "module init failed | " + intValue + " " + className);
            return false;
        }
        LogUtil.d(TAG, "module init success | " + className);
        return true;
    }

    /**
     * Example: a connection timeout of 0 becomes 5000, and any other value, such as 3000, is
     * passed through unchanged. The two 60000 arguments are fixed.
     */
    private static void initNetWork(long connTimeOut) {
        if (connTimeOut == 0) {
            connTimeOut = 5000;
        }
        OkHttpWsUtils.getInstance().init(connTimeOut, 60000, 60000);
    }

    /**
     * On API 29 and above, the store debug flag follows the caller's setting. Below API 29 it is
     * always true.
     */
    private static void initStoreManager(boolean debugEnable) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (!debugEnable) {
                FileStoreManager.setDebug(false);
            } else {
                FileStoreManager.setDebug(true);
            }
        } else {
            FileStoreManager.setDebug(true);
        }
    }

    /**
     * Returns false for an empty manufacturer string. Otherwise it does an exact, case-sensitive
     * comparison with a fixed lowercase name; the lowercasing in the log line affects only the
     * logged text.
     */
    private static boolean isVivoPhone() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        LogUtil.i("manufacturer", "manufacturer: " + manufacturer.toLowerCase());
        return "vivo".equals(manufacturer);
    }

    /**
     * Copies the device and app fields from SdkParams into a new SpeechContext. It also writes a
     * user ID to preferences and can create the base file directory, so it is not free of side
     * effects.
     */
    private static SpeechContext makeContext(SdkParams sdkParams, Context context) {
        SpeechContext speechContext = new SpeechContext();
        speechContext.setAppVer(sdkParams.getAppVer());
        speechContext.setAndroidVer(sdkParams.getAnVer());
        speechContext.setBizName(sdkParams.getBusinessName());
        // Falls back to the VAID when the IMEI is empty. This matches isVaild, which on API 29 and
        // above accepts a VAID in place of an IMEI.
        String imei =
                !TextUtils.isEmpty(sdkParams.getImei()) ? sdkParams.getImei() : sdkParams.getVaid();
        speechContext.setImei(imei);
        speechContext.setModel(sdkParams.getModel());
        speechContext.setPkg(sdkParams.getPkg());
        speechContext.setUserId(getUserId(sdkParams.getUserId()));
        speechContext.setVadMode(sdkParams.getVadMode());
        speechContext.setProduct(sdkParams.getProduct());
        speechContext.setSysVer(sdkParams.getSysVer());
        speechContext.setContext(context);
        speechContext.setConnTimeOut(sdkParams.getConnTimeOut());
        speechContext.setConnPoolKeepTime(sdkParams.getConnPoolKeepTime());
        speechContext.setBaseFileDir(getBaseFileDir(sdkParams, context));
        return speechContext;
    }

    /**
     * Acts only when netEnable is true and init has completed. Passing false never unregisters
     * anything or turns the tracker off.
     */
    public static void setNetEnable(final boolean netEnable) {
        LogUtil.d(
                TAG, "setNetEnable netEnable: " + netEnable + " isInit: " + mHasInit.get());
        if (netEnable && mHasInit.get()) {
            sExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    // Guards against the case where the init flag is set but no application was
                    // stored, so the network setup is skipped rather than run with a null.
                    if (SpeechSdk.mApplication != null) {
                        DataTracker.getInstance()
                                .init(SpeechSdk.mApplication,
                                        String.valueOf(BuildConfig.VERSION_CODE),
                                        BuildConfig.VERSION_NAME);
                        NetworkUtil.getInstance().registerReceiver();
                    }
                }
            });
        }
    }

    /**
     * Immutable set of init parameters, created through Builder. Both init and makeContext read it
     * through its getters.
     */
    public static final class SdkParams {
        private String anVer;
        private String appVer;
        private String businessName;
        private long connPoolKeepTime;
        private long connTimeOut;
        private boolean debugEnable = false;
        private int engineMode = 0;
        private String imei;
        private int logLevel;
        private String model;
        private boolean netEnable = false;
        private String pkg = "";
        private String product;
        private String sysVer;
        private String userId;
        private String vadMode;
        private String vaid;

        /**
         * Its defaults differ from a plain SdkParams: businessName starts as "" and vadMode as
         * "agent". Every other setter just stores its value and returns the builder for chaining.
         */
        public static final class Builder {
            private String anVer;
            private String appVer;
            private String businessName = "";
            private long connPoolKeepTime;
            private long connTimeOut;
            private boolean debugEnable = false;
            private int engineMode = 0;
            private String imei;
            private int logLevel;
            private String model;
            private boolean netEnable = false;
            private String pkg = "";
            private String product;
            private String sysVer;
            private String userId;
            private String vadMode = "agent";
            private String vaid;

            public SdkParams build() {
                return new SdkParams(this);
            }

            public Builder withAnVer(@NonNull String anVer) {
                this.anVer = anVer;
                return this;
            }

            public Builder withAppVer(@NonNull String appVer) {
                this.appVer = appVer;
                return this;
            }

            public Builder withBusinessName(String businessName) {
                this.businessName = businessName;
                return this;
            }

            public Builder withConnPoolKeepTime(long connPoolKeepTime) {
                this.connPoolKeepTime = connPoolKeepTime;
                return this;
            }

            public Builder withConnTimeOut(long connTimeOut) {
                this.connTimeOut = connTimeOut;
                return this;
            }

            public Builder withDebugEnable(boolean debugEnable) {
                this.debugEnable = debugEnable;
                return this;
            }

            /**
             * Takes a bit mask of ENGINE_VIVO_SDK and ENGINE_IFLY_SDK. isVaild rejects a mask that
             * has neither bit set.
             */
            public Builder withEngineMode(int engineMode) {
                this.engineMode = engineMode;
                return this;
            }

            public Builder withImei(@NonNull String imei) {
                this.imei = imei;
                return this;
            }

            public Builder withLogValue(int logLevel) {
                this.logLevel = logLevel;
                return this;
            }

            public Builder withModel(@NonNull String model) {
                this.model = model;
                return this;
            }

            public Builder withNetEnable(boolean netEnable) {
                this.netEnable = netEnable;
                return this;
            }

            public Builder withPkg(String pkg) {
                this.pkg = pkg;
                return this;
            }

            public Builder withProduct(@NonNull String product) {
                this.product = product;
                return this;
            }

            public Builder withSysVer(@NonNull String sysVer) {
                this.sysVer = sysVer;
                return this;
            }

            public Builder withUserId(String userId) {
                this.userId = userId;
                return this;
            }

            public Builder withVadMode(String vadMode) {
                this.vadMode = vadMode;
                return this;
            }

            public Builder withVaid(@NonNull String vaid) {
                this.vaid = vaid;
                return this;
            }
        }

        /**
         * Copies every builder field, so the defaults in this class's own field initialisers are
         * always overwritten by the builder's values.
         */
        public SdkParams(Builder builder) {
            this.vaid = builder.vaid;
            this.imei = builder.imei;
            this.model = builder.model;
            this.sysVer = builder.sysVer;
            this.appVer = builder.appVer;
            this.product = builder.product;
            this.anVer = builder.anVer;
            this.netEnable = builder.netEnable;
            this.pkg = builder.pkg;
            this.engineMode = builder.engineMode;
            this.businessName = builder.businessName;
            this.userId = builder.userId;
            this.connPoolKeepTime = builder.connPoolKeepTime;
            this.connTimeOut = builder.connTimeOut;
            this.logLevel = builder.logLevel;
            this.debugEnable = builder.debugEnable;
            this.vadMode = builder.vadMode;
        }

        /**
         * Besides returning the prefix check, it sets the global LogUtil tag to the package name.
         * Every log line after validation uses that tag.
         */
        private boolean checkPackage(String pkg) {
            LogUtil.setTag(pkg);
            LogUtil.d(SpeechSdk.TAG, "pkg: " + pkg);
            return pkg.startsWith("com.android.") || pkg.startsWith("com.vivo.") || pkg.startsWith("com.evmerel.");
        }

        public String getAnVer() {
            return this.anVer;
        }

        public String getAppVer() {
            return this.appVer;
        }

        public String getBusinessName() {
            return this.businessName;
        }

        public long getConnPoolKeepTime() {
            return this.connPoolKeepTime;
        }

        public long getConnTimeOut() {
            return this.connTimeOut;
        }

        public int getEngineMode() {
            return this.engineMode;
        }

        public String getImei() {
            return this.imei;
        }

        public int getLogLevel() {
            return this.logLevel;
        }

        public String getModel() {
            return this.model;
        }

        public String getPkg() {
            return this.pkg;
        }

        public String getProduct() {
            return this.product;
        }

        public String getSysVer() {
            return this.sysVer;
        }

        public String getUserId() {
            return this.userId;
        }

        public String getVadMode() {
            return this.vadMode;
        }

        public String getVaid() {
            return this.vaid;
        }

        public boolean isDebugEnable() {
            return this.debugEnable;
        }

        public boolean isNetEnable() {
            return this.netEnable;
        }

        /**
         * Returns null when every check passes, otherwise the exception for the first check that
         * fails. An empty value and the literal string "null" are both treated as missing.
         */
        public SpeechException isVaild() {
            // On API 29 and above, a missing IMEI is accepted when a VAID is present, and error
            // 20113 is returned only when both are missing. Below API 29 the IMEI is required,
            // with error 20102.
            if (TextUtils.isEmpty(this.imei) || this.imei.equals("null")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (TextUtils.isEmpty(this.vaid) || this.vaid.equals("null")) {
                        return new SpeechException(20113, "\u521d\u59cb\u5316\u53c2\u6570\uff0c\u7f3a\u5c11VAID");
                    }
                } else if (TextUtils.isEmpty(this.imei) || this.imei.equals("null")) {
                    return new SpeechException(20102, "\u521d\u59cb\u5316\u53c2\u6570\uff0c\u7f3a\u5c11IMEI");
                }
            }
            if (TextUtils.isEmpty(this.model) || this.model.equals("null")) {
                return new SpeechException(20103, "\u521d\u59cb\u5316\u53c2\u6570\uff0c\u7f3a\u5c11MODEL");
            }
            if (TextUtils.isEmpty(this.sysVer) || this.sysVer.equals("null")) {
                return new SpeechException(20104,
                        "\u521d\u59cb\u5316\u53c2\u6570\uff0c\u7f3a\u5c11\u624b\u673a\u7cfb\u7edf\u7248\u672c\u53f7");
            }
            if (TextUtils.isEmpty(this.appVer) || this.appVer.equals("null")) {
                return new SpeechException(20105,
                        "\u521d\u59cb\u5316\u53c2\u6570\uff0c\u7f3a\u5c11\u5e94\u7528\u7248\u672c\u53f7");
            }
            if (TextUtils.isEmpty(this.product) || this.product.equals("null")) {
                return new SpeechException(20106,
                        "\u521d\u59cb\u5316\u53c2\u6570\uff0c\u7f3a\u5c11\u673a\u578b\u540d");
            }
            if (TextUtils.isEmpty(this.anVer) || this.anVer.equals("null")) {
                return new SpeechException(20107,
                        "\u521d\u59cb\u5316\u53c2\u6570\uff0c\u7f3a\u5c11Android\u7248\u672c\u53f7");
            }
            // Example: a mode of 4 gives 4 & 3 = 0 and is rejected with 20108. A mode of 5 passes,
            // because bit 1 is set.
            if ((this.engineMode & 3) == 0) {
                return new SpeechException(20108,
                        "\u521d\u59cb\u5316\u53c2\u6570\uff0c\u5f15\u64ce\u6a21\u5f0f\u4e0d\u5408\u6cd5");
            }
            // The empty check runs before checkPackage, so startsWith is never called on an empty
            // or null package name.
            if (TextUtils.isEmpty(this.pkg)) {
                return new SpeechException(20109,
                        "\u521d\u59cb\u5316\u53c2\u6570\uff0c\u5e94\u7528\u5305\u540d\u4e0d\u80fd\u4e3a\u7a7a");
            }
            // Only packages under com.android., com.vivo. or com.evmerel. are accepted.
            if (checkPackage(this.pkg)) {
                return null;
            }
            return new SpeechException(20110,
                    "\u521d\u59cb\u5316\u53c2\u6570\uff0c\u5305\u540d\u4e0d\u5408\u6cd5");
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("SdkParams{");
            sb.append(", model='");
            sb.append(this.model);
            sb.append('\'');
            sb.append(", sysVer='");
            sb.append(this.sysVer);
            sb.append('\'');
            sb.append(", appVer='");
            sb.append(this.appVer);
            sb.append('\'');
            sb.append(", product='");
            sb.append(this.product);
            sb.append('\'');
            sb.append(", anVer='");
            sb.append(this.anVer);
            sb.append('\'');
            sb.append(", netEnable=");
            sb.append(this.netEnable);
            sb.append(", debugEnable=");
            sb.append(this.debugEnable);
            sb.append(", pkg='");
            sb.append(this.pkg);
            sb.append('\'');
            sb.append(", engineMode=");
            sb.append(this.engineMode);
            sb.append(", businessName='");
            sb.append(this.businessName);
            sb.append('\'');
            sb.append(", vadMode='");
            sb.append(this.vadMode);
            sb.append('\'');
            sb.append(", connPoolKeepTime=");
            sb.append(this.connPoolKeepTime);
            sb.append(", connTimeOut=");
            sb.append(this.connTimeOut);
            sb.append(", logLevel=");
            sb.append(this.logLevel);
            sb.append('}');
            return sb.toString();
        }
    }
}
