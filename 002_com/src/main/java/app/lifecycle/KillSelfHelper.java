/*
 * Ends the app's own process once it is idle, meaning no tracked activities or services, no
 * sign-in sync or unshown-message check recorded in settings, and none of the instance's guard
 * flags blocking it. scheduleKill and killNow post a message to a main-looper handler, and the
 * handler runs the same check again when the message arrives, so an activity or service started
 * during the delay prevents the kill. removeKillMessage withdraws a pending request.
 */
package app.lifecycle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.collection.e_2;

import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;

public final class KillSelfHelper {

    private static ResettableLazy<KillSelfHelper> instanceHolder = new ResettableLazy<KillSelfHelper>() {
        @Override
        protected KillSelfHelper create() {
            return new KillSelfHelper();
        }
    };
    /**
     * Runs on the main thread and handles only message 1001; canKillSelf is checked again here
     * because state can change between posting and delivery.
     */
    private Handler killHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                if (canKillSelf()) {
                    markKilled(KillSelfHelper.this);
                    Process.killProcess(Process.myPid());
                }
            }
        }
    };
    /**
     * Once true, canKillSelf returns false for the rest of this instance's life.
     */
    private boolean killed = false;
    private boolean killEnabled = true;
    private boolean suppressKill = false;
    private boolean killSuppressed = false;

    public static KillSelfHelper getInstance() {
        return instanceHolder.get();
    }

    private static void markKilled(KillSelfHelper helper) {
        helper.killed = true;
    }

    private boolean canKillSelf() {
        int activityNum = ActivityStack.getInstance().getSize();
        int serviceNum = ServiceStack.getInstance().getSize();
        boolean isInLogonSyn = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IN_LANDING SYNCHRONIZATION",false);
        boolean isMsgCheck = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IN_CHECKING_UNSHOWN_MSG",false);
        LogUtils.debug("KillSelfHelper", e_2.a(activityNum, serviceNum, "the cur activity num = ", " the cur service num = ", " isInLogonSyn = ").append(isInLogonSyn).append(" isMsgCheck = ").append(isMsgCheck).toString());
        // All seven conditions must hold; any one of them failing blocks the kill.
        return (activityNum == 0 && serviceNum == 0) && !killed && !isInLogonSyn && !isMsgCheck && !suppressKill && killEnabled && !killSuppressed;
    }

    public final boolean isKilled() {
        return killed;
    }

    public final boolean isSuppressKill() {
        return suppressKill;
    }

    public final void setKillSuppressed(boolean killSuppressed) {
        this.killSuppressed = killSuppressed;
    }

    public final boolean isKillSuppressed() {
        return killSuppressed;
    }

    public final void setKillEnabled(boolean killEnabled) {
        this.killEnabled = killEnabled;
    }

    public final void setSuppressKill(boolean suppressKill) {
        this.suppressKill = suppressKill;
    }

    public final void scheduleKill() {
        if (canKillSelf()) {
            LogUtils.debug("KillSelfHelper", "i am trying to kill self process");
            Handler handler = killHandler;
            // Removing first keeps at most one request pending, so repeated calls restart the
            // 5-second wait instead of queueing several kills.
            handler.removeMessages(1001);
            handler.sendEmptyMessageDelayed(1001, 5000L);
        }
    }

    public final void removeKillMessage() {
        Handler handler = killHandler;
        if(handler.hasMessages(1001)){
            handler.removeMessages(1001);
        }
    }


    public final void killNow() {
        if (canKillSelf()) {
            LogUtils.debug("KillSelfHelper", "i am trying to kill self process");
            Handler handler = killHandler;
            handler.removeMessages(1001);
            // A delay of 0 still goes through the handler, so the kill runs on the main thread
            // after the current message finishes.
            handler.sendEmptyMessageDelayed(1001, 0L);
        }
    }

}
