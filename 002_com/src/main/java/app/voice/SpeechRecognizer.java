/*
 * Drives speech recognition in stages: initSdk initializes the SDK and, on success, initEngine
 * creates and initializes the recognition engine. startRecognize then opens one client session at
 * a time with a RecognizeCallback, which relays results to the listener given to
 * setRecorderButton. stopRecognize and cancelRecognize act on the current session, and release
 * destroys the engine so that it must be initialized again.
 */
package app.voice;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.x_2;

import app.device.SystemInfoUtils;

import com.vivo.ic.VLog;
import com.vivo.identifier.IdentifierManager;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.speechsdk.application.SpeechSdk;
import com.vivo.speechsdk.application.client.SpeechSdkClient;
import com.vivo.speechsdk.core.portinglayer.service.AsrService;
import com.vivo.speechsdk.core.portinglayer.service.IInitializeListener;
import com.vivo.speechsdk.core.vivospeech.asr.VivoRecognizeEngine;
import com.vivo.speechsdk.core.vivospeech.asr.impl.VivoAsrClient;
import com.vivo.speechsdk.core.vivospeech.asr.impl.VivoAsrRequest;

/**
 * Process-wide recognizer reached through getInstance(). SDK and engine initialize asynchronously;
 * both flags change only in their listeners, except that release clears the engine flag, and
 * start, stop and cancel do nothing until the engine reports success.
 */
public final class SpeechRecognizer {
    /**
     * Client of the current session, replaced by each startRecognize and cleared by release.
     */
    private VivoAsrClient asrClient;
    private VivoRecognizeEngine engine;
    private boolean engineInitialized = false;
    private VoiceRecognizeListener recorderButton;
    private boolean sdkInitialized = false;
    /**
     * Holds the single instance, created on the first getInstance through the package-private
     * constructor.
     */
    private static ResettableLazy<SpeechRecognizer> instanceHolder = new ResettableLazy<SpeechRecognizer>() {
        @Override
        protected final SpeechRecognizer create() {
            return new SpeechRecognizer(0);
        }
    };

    private SpeechRecognizer() {
    }

    SpeechRecognizer(int i) {
        this();
    }

    /**
     * Static accessors let RecognizeCallback and the anonymous init listeners read and set private
     * state.
     */
    static VoiceRecognizeListener getRecorderButton(SpeechRecognizer speechRecognizer) {
        return speechRecognizer.recorderButton;
    }

    static void setEngineInitialized(SpeechRecognizer speechRecognizer, boolean initialized) {
        speechRecognizer.engineInitialized = initialized;
    }

    static void setSdkInitialized(SpeechRecognizer speechRecognizer, boolean initialized) {
        speechRecognizer.sdkInitialized = initialized;
    }

    public static SpeechRecognizer getInstance() {
        return instanceHolder.get();
    }

    public final void cancelRecognize() {
        if (!this.engineInitialized) {
            return;
        }
        VivoAsrClient vivoAsrClient = this.asrClient;
        if (vivoAsrClient != null) {
            vivoAsrClient.cancelRecognize();
        }
    }

    public final void initEngine() {
        Bundle bundle = x_2.a("key_appid", "YOUR_APP_ID", "key_appkey", "YOUR_APP_KEY");
        // The factory is keyed by AsrService.class and its result is cast to the engine type; any
        // other type throws ClassCastException to the caller, which the success path of initSdk
        // catches.
        this.engine = (VivoRecognizeEngine) SpeechSdkClient.getVivoCoreEngineFactory().get(AsrService.class);
        // A failed init logs only the message, not the code, and leaves the engine object in place
        // but unusable for start, stop and cancel.
        this.engine.init(bundle, new IInitializeListener() {
            @Override
            public final void onInitFailed(int i, String str) {
                VLog.d("VivoVoiceEngine", "onInitFailed code == msg==" + str);
                SpeechRecognizer.setEngineInitialized(SpeechRecognizer.this, false);
            }

            @Override
            public final void onInitSuccess() {
                VLog.d("VivoVoiceEngine", "onInitSuccess");
                SpeechRecognizer.setEngineInitialized(SpeechRecognizer.this, true);
            }
        });
    }

    public final void initSdk() {
        // After a successful SDK init, as after release, a repeat call skips SDK setup and only
        // reinitializes the engine, because release clears the engine flag but not the SDK flag.
        if (this.sdkInitialized) {
            getInstance().initEngine();
            return;
        }
        // The VAID is only requested on API level 29 and above.
        String vaid = Build.VERSION.SDK_INT >= 29 ? IdentifierManager.getVAID(BaseApplication.getInstance()) : "";
        PackageInfo packageInfo = AppInfoUtils.getAppPackageInfo();
        // Device, OS and app details come from SystemInfoUtils and the package info; packageInfo
        // must be non-null here or this throws NullPointerException.
        SpeechSdk.SdkParams params = new SpeechSdk.SdkParams.Builder().withVaid(vaid).withImei(SystemInfoUtils.getUuidIdentifier()).withModel(SystemInfoUtils.getPhoneMarketName()).withSysVer(Build.VERSION.RELEASE).withAppVer(String.valueOf(packageInfo.versionCode)).withProduct("vivo官网").withAnVer(String.valueOf(Build.VERSION.SDK_INT)).withNetEnable(true).withDebugEnable(true).withLogValue(2).withEngineMode(1).withBusinessName("normal").withVadMode("agent").withPkg("com.vivo.space").withConnPoolKeepTime(30000L).build();
        SpeechSdk.init(BaseApplication.getInstance(), params, new IInitializeListener() {
            @Override
            public final void onInitFailed(int i, String str) {
                // On SDK failure initEngine is never called, so the engine flag stays false and
                // recognition calls do nothing until initSdk is called again.
                SpeechRecognizer.setSdkInitialized(SpeechRecognizer.this, false);
            }

            @Override
            public final void onInitSuccess() {
                SpeechRecognizer.setSdkInitialized(SpeechRecognizer.this, true);
                // Any exception from engine creation is swallowed here and leaves the engine flag
                // false.
                try {
                    getInstance().initEngine();
                } catch (Exception e) {
                    SpeechRecognizer.setEngineInitialized(SpeechRecognizer.this, false);
                }
            }
        });
    }

    /**
     * Destroys the engine and clears it along with its flag, so start, stop and cancel return
     * early until the engine initializes again.
     */
    public final void release() {
        VivoRecognizeEngine vivoRecognizeEngine = this.engine;
        if (vivoRecognizeEngine != null) {
            vivoRecognizeEngine.destroyEngine();
        }
        this.engine = null;
        this.engineInitialized = false;
        // With asrClient cleared, cancelRecognize and stopRecognize do nothing until the next
        // engine init and startRecognize.
        this.asrClient = null;
    }

    public final void setRecorderButton(VoiceRecognizeListener recorderButton) {
        this.recorderButton = recorderButton;
    }

    public final void startRecognize() {
        if (!this.engineInitialized) {
            return;
        }
        if (this.engine != null) {
            // The log text repeats the values written to the bundle below, so a change to one
            // should be made in the other as well.
            StringBuilder sb = new StringBuilder(" 采样率：");
            sb.append(16000);
            sb.append(" 声道数：");
            sb.append(16);
            sb.append(" 是否内部录音：");
            sb.append(true);
            sb.append(" 请求模式：");
            sb.append(1);
            sb.append(" 前端检测时间：");
            sb.append(5000);
            sb.append(" 后端检测时间：");
            sb.append(5000);
            sb.append(" ASR超时时间：");
            sb.append(60000);
            VLog.d("VivoVoiceEngine", sb.toString());
            Bundle bundle = new Bundle();
            bundle.putInt("key_session_id", 0);
            bundle.putInt("key_audio_source", 1);
            bundle.putInt("key_audio_format", 2);
            bundle.putInt("key_vad_front_time", 5000);
            bundle.putInt("key_vad_end_time", 5000);
            bundle.putInt("key_sample_rate_hz", 16000);
            bundle.putInt("key_channel_config", 16);
            bundle.putInt("key_request_mode", 1);
            bundle.putBoolean("key_punctuation", true);
            bundle.putInt("key_asr_time_out", 60000);
            VivoAsrRequest vivoAsrRequest = new VivoAsrRequest();
            vivoAsrRequest.putBundle(bundle);
            // Any previous session is stopped before its client reference is overwritten;
            // otherwise it would keep running with no way to stop or cancel it.
            if (this.asrClient != null) {
                this.asrClient.stopRecognize();
            }
            // Each session gets a new RecognizeCallback bound to this recognizer; the
            // startRecognize return value is only logged, not checked.
            this.asrClient = this.engine.newAsrClient(vivoAsrRequest, new RecognizeCallback(this));
            StringBuilder sb2 = new StringBuilder("result ");
            sb2.append(this.asrClient.startRecognize());
            VLog.d("VivoVoiceEngine", sb2.toString());
            return;
        }
        VLog.d("VivoVoiceEngine", " mEngine null");
    }

    public final void stopRecognize() {
        if (!this.engineInitialized) {
            return;
        }
        VivoAsrClient vivoAsrClient = this.asrClient;
        if (vivoAsrClient != null) {
            vivoAsrClient.stopRecognize();
        }
    }
}
