/*
 * Attaches and detaches a call-state observer for the video list activity, picking the API 31
 * TelephonyCallback or the older PhoneStateListener by SDK level. Both routes deliver states to
 * the same orientation handler. Register must come before unregister, because unregister only
 * detaches what register stored in the matching field. On tablets, or when the activity yields no
 * TelephonyManager, both calls return without doing anything.
 */
package forum.video.confirm;

import android.os.Build;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.vivo.space.forum.activity.ForumVideoListActivity;
import com.vivo.space.forum.activity.ForumVideoListOrientationHandler;
import app.device.SystemInfoUtils;

public final class CallStateMonitor {
    /**
     * Set only on API 31 and above when READ_PHONE_STATE is granted; otherwise it stays null and
     * unregister skips it.
     */
    private CallStateCallbackApi31 telephonyCallback;
    /**
     * Set only below API 31; no permission check is made on that route.
     */
    private PhoneCallStateListener phoneListener;

    public final void registerCallStateListener(ForumVideoListActivity forumVideoListActivity, ForumVideoListOrientationHandler forumVideoListOrientationHandler) {
        if (SystemInfoUtils.isTabletDevice()) {
            return;
        }
        // "phone" is Context.TELEPHONY_SERVICE; the instanceof test turns any other result into
        // null.
        Object systemService = forumVideoListActivity.getSystemService("phone");
        TelephonyManager telephonyManager = systemService instanceof TelephonyManager ? (TelephonyManager) systemService : null;
        if (telephonyManager == null) {
            return;
        }
        // TelephonyCallback exists only from API 31, so older releases fall through to the legacy
        // listener.
        if (Build.VERSION.SDK_INT >= 31) {
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(forumVideoListActivity, "android.permission.READ_PHONE_STATE") == 0) {
                CallStateCallbackApi31 callStateCallbackApi31 = new CallStateCallbackApi31(forumVideoListOrientationHandler);
                telephonyManager.registerTelephonyCallback(forumVideoListActivity.getMainExecutor(), callStateCallbackApi31);
                this.telephonyCallback = callStateCallbackApi31;
                return;
            }
            // Without the permission nothing is registered and telephonyCallback keeps whatever
            // value it had.
            return;
        }
        PhoneCallStateListener phoneCallStateListener = new PhoneCallStateListener(forumVideoListOrientationHandler);
        // 32 is PhoneStateListener.LISTEN_CALL_STATE, so only call-state events reach the
        // listener.
        telephonyManager.listen(phoneCallStateListener, 32);
        this.phoneListener = phoneCallStateListener;
    }

    public final void unregisterCallStateListener(ForumVideoListActivity forumVideoListActivity) {
        if (SystemInfoUtils.isTabletDevice()) {
            return;
        }
        Object systemService = forumVideoListActivity.getSystemService("phone");
        TelephonyManager telephonyManager = systemService instanceof TelephonyManager ? (TelephonyManager) systemService : null;
        if (telephonyManager == null) {
            return;
        }
        // Mirrors the SDK split in register, so each field is read only on the level that set it.
        if (Build.VERSION.SDK_INT < 31) {
            PhoneCallStateListener phoneCallStateListener = this.phoneListener;
            if (phoneCallStateListener != null) {
                // Mask 0 is LISTEN_NONE, which stops all events for this listener.
                telephonyManager.listen(phoneCallStateListener, 0);
                return;
            }
            return;
        }
        CallStateCallbackApi31 callStateCallbackApi31 = this.telephonyCallback;
        if (callStateCallbackApi31 != null) {
            telephonyManager.unregisterTelephonyCallback(callStateCallbackApi31);
        }
    }

    @RequiresApi(api = 31)
    abstract static class TelephonyCallbackBase extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        public TelephonyCallbackBase() {
        }
    }
}
