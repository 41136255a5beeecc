/*
 * Registry that turns a module name into an IModule instance by reflection and hands out its
 * factory or a service built by that factory. register derives a class name from the module name,
 * instantiates the class, reads its ModuleAnno flags and runs init at once unless the module is
 * lazy. getModule runs a lazy module's init on first access, and getFactory and getService build
 * on getModule. The registry map is static, but every init receives the SpeechContext set through
 * setSpeechContext. That call must therefore come before register, or before the first getModule
 * of a lazy module.
 */
package com.vivo.speechsdk.common.module;

import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.StringDef;

import com.vivo.speechsdk.common.ModuleFactory;
import com.vivo.speechsdk.common.ServiceFactory;
import com.vivo.speechsdk.common.SpeechContext;
import com.vivo.speechsdk.common.utils.LogUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleManager {
    public static final String MODULE_ASRIPC = "ASRIpc";
    public static final String MODULE_ASR_OFFLINE = "ASROffline";
    public static final String MODULE_ASR_ONLINE = "ASROnline";
    public static final String MODULE_GPT = "SpeechGpt";
    public static final String MODULE_GPT2 = "SpeechGpt2";
    public static final String MODULE_LASR = "LASR";
    public static final String MODULE_MIXER = "ASRMixer";
    public static final String MODULE_NET = "Net";
    public static final String MODULE_NLU = "Nlu";
    public static final String MODULE_OGG = "Ogg";
    public static final String MODULE_OPUS = "Opus";
    public static final String MODULE_PLAYER = "Player";
    public static final String MODULE_RECORD = "Record";
    public static final String MODULE_SEC = "Security";
    public static final String MODULE_SESSION = "Session";
    public static final String MODULE_SPEEX = "Speex";
    public static final String MODULE_TRACKER = "Tracker";
    public static final String MODULE_TTS_FILE = "TTSFile";
    public static final String MODULE_TTS_IPC = "TTSIpc";
    public static final String MODULE_TTS_MIXER = "TTSMixer";
    public static final String MODULE_TTS_OFFLINE = "TTSOffline";
    public static final String MODULE_TTS_ONLINE = "TTSOnline";
    public static final String MODULE_VAD = "Vad";
    public static final String MODULE_VOLUME = "Volume";
    public static final String MODULE_YM = "Ym";
    /**
     * Shared by all instances and safe for concurrent put, get and remove; entries stay until
     * unRegister.
     */
    private static final Map<String, ModuleInfo> MODULES = new ConcurrentHashMap<>();
    private static final String MODULE_PKG = "com.vivo.speechsdk.module.";
    private static final String MODULE = "Module";
    private static final String TAG = "ModuleManager";
    private static volatile ModuleManager sInstance;
    private SpeechContext mSpeechContext;

    public static ModuleManager getInstance() {
        // Takes the class lock on every call, not only on first creation.
        synchronized (ModuleManager.class) {
            if (sInstance == null) {
                sInstance = new ModuleManager();
            }
            return sInstance;
        }
    }

    public <T extends ModuleFactory> T getFactory(@ModuleName String name) {
        IModule module = getModule(name);
        if (module != null) {
            return module.getFactory();
        }
        LogUtil.i(TAG, "factory " + name + " not found ");
        return null;
    }

    public IModule getModule(@ModuleName String name) {
        ModuleInfo module = MODULES.get(name);
        if (module != null) {
            // Double-checked under the entry's own lock, with mIsLoad volatile, so concurrent
            // callers run init only once. If init returns non-zero, mIsLoad stays false and the
            // next call retries; the module object is returned either way. Non-lazy entries are
            // never retried here.
            if (!module.mIsLoad && module.mLazyLoad) {
                // 懒加载,延迟到第一次使用时加载
                synchronized (module) {
                    if (!module.mIsLoad) {
                        module.load(mSpeechContext);
                    }
                }
            }
            return module.mModule;
        }
        LogUtil.i(TAG, "module " + name + " not found ");
        return null;
    }

    public <T> T getService(@ModuleName String name, Bundle params) {
        return getService(name, params, null);
    }

    public SpeechContext getSpeechContext() {
        return mSpeechContext;
    }

    public void register(@ModuleName String name) {
        // A repeated name is a no-op, even when init failed on the first attempt.
        if (MODULES.containsKey(name)) {
            return;
        }
        // Example: "Vad" gives com.vivo.speechsdk.module.vad.VadModule.
        String clazz = MODULE_PKG + name.toLowerCase() + "." + name + MODULE;
        try {
            Class moduleClass = Class.forName(clazz);
            // Needs an accessible no-argument constructor. If the lookup, construction or cast
            // fails, a catch below handles it and nothing is stored. The entry is stored before
            // the eager init, so if init throws, the name stays registered.
            ModuleInfo moduleInfo = getModuleInfo((IModule) moduleClass.newInstance());
            if (moduleInfo != null) {
                MODULES.put(name, moduleInfo);
                LogUtil.i(TAG, "register module | " + name);
                if (!moduleInfo.mLazyLoad) {
                    // 如果为懒加载的module,则跳过
                    moduleInfo.load(mSpeechContext);
                }
            }
        } catch (ClassNotFoundException e) {
            LogUtil.w(TAG, "module not found | " + clazz);
        } catch (Exception e) {
            LogUtil.e(TAG, "module load failed | " + clazz);
        }
    }

    public void setSpeechContext(SpeechContext speechContext) {
        this.mSpeechContext = speechContext;
    }

    /**
     * Releases the module even if its init never ran or failed.
     */
    public void unRegister(@ModuleName String name) {
        ModuleInfo remove = MODULES.remove(name);
        if (remove != null) {
            LogUtil.i(TAG, "unRegister module | " + name);
            remove.mModule.release();
        }
    }

    public Looper workLooper() {
        // Throws NullPointerException when no SpeechContext has been set.
        return mSpeechContext.workLooper();
    }

    private ModuleInfo getModuleInfo(IModule module) {
        if (module != null) {
            ModuleInfo info = new ModuleInfo();
            info.mModule = module;
            Class<? extends IModule> clazz = module.getClass();
            // Without ModuleAnno the entry keeps its defaults: lazy and singleton are both true.
            if (clazz.isAnnotationPresent(ModuleAnno.class)) {
                ModuleAnno module1 = clazz.getAnnotation(ModuleAnno.class);
                info.mLazyLoad = module1.lazyLoad();
                info.mSingleTon = module1.singleTon();
            }
            return info;
        }
        return null;
    }

    public <T> T getService(@ModuleName String name, Bundle params, Looper looper) {
        // The module's factory must be a ServiceFactory, or this cast throws ClassCastException.
        // The created object is returned unchecked as T, and the two-argument overload passes a
        // null looper straight through.
        ServiceFactory factory = (ServiceFactory) getFactory(name);
        if (factory != null) {
            return (T) factory.create(params, looper);
        }
        LogUtil.i(TAG, "service " + name + " not found ");
        return null;
    }

    /**
     * Source-retained, so it only lets lint check that callers pass one of the listed names.
     */
    @StringDef(value = {
            MODULE_ASRIPC, MODULE_ASR_OFFLINE, MODULE_ASR_ONLINE, MODULE_GPT, MODULE_GPT2,
            MODULE_LASR, MODULE_MIXER, MODULE_NET, MODULE_NLU, MODULE_OGG, MODULE_OPUS,
            MODULE_PLAYER, MODULE_RECORD, MODULE_SEC, MODULE_SESSION, MODULE_SPEEX, MODULE_TRACKER,
            MODULE_TTS_FILE, MODULE_TTS_IPC, MODULE_TTS_MIXER, MODULE_TTS_OFFLINE, MODULE_TTS_ONLINE,
            MODULE_VAD, MODULE_VOLUME, MODULE_YM
    })
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModuleName {

    }

    private static class ModuleInfo {
        public volatile boolean mIsLoad = false;

        public boolean mLazyLoad = true;

        public IModule mModule;

        public boolean mSingleTon = true;

        public int load(SpeechContext speechContext) {
            int ret = mModule.init(speechContext);
            // Only a return of 0 marks the module loaded; any other code is logged and leaves it
            // unloaded.
            mIsLoad = (ret == 0);
            if (!mIsLoad) {
                LogUtil.e(TAG, "module init failed | " + ret);
            }
            return ret;
        }
    }
}
