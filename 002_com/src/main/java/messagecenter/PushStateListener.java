package messagecenter;

import com.vivo.push.IPushActionListener;
import com.vivo.space.lib.utils.LogUtils;

import app.startsource.PushReport;

public final class PushStateListener implements IPushActionListener {
    public final long pushId;

    public PushStateListener(long pushId) {
        this.pushId = pushId;
    }

    /**
     * State 0 is only logged. Any other state is reported together with this push id.
     */
    @Override
    public final void onStateChanged(int i) {
        LogUtils.debug("MessageCenterManager", "PushActionListener i = " + i);
        if (i != 0) {
            PushReport report = PushReport.getInstance();
            String idText = String.valueOf(this.pushId);
            String stateText = String.valueOf(i);
            report.getClass();
            PushReport.reportPushReason(idText, stateText);
        }
    }
}
