/*
 * Forwards each log line from the reflection native layer to the debug log and to the page's
 * writeLog, under one tag with a fixed prefix. The type argument is not used.
 */
package app.velnedex;

import com.tencent.youtu.ytagreflectlivecheck.jni.YTAGReflectLiveCheckJNIInterface;

import com.vivo.space.lib.utils.LogUtils;

/**
 * describe 日志监听
 */
final class ReflectLogListener implements YTAGReflectLiveCheckJNIInterface.IYtLoggerListener {
    final FaceCheckFragment page;

    ReflectLogListener(FaceCheckFragment currentFragment) {
        page = currentFragment;
    }

    @Override
    public final void log(String type, String logMessage) {
        LogUtils.debug("morgan------", "tag-AGReflect--" + logMessage);
        FaceCheckFragment.writeLog(page, "morgan------", "tag-AGReflect--" + logMessage);
    }
}
