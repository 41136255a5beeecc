/*
 * Forwards task-removal and speed-up requests to the server object from SpServiceManager,
 * identifying the caller by uid, pid and package name. Both methods fetch the server on each call
 * and fall back quietly when it is absent or throws.
 */
package app.superprocess;

import android.util.Log;

import sp.client.SpeedUpHelper;
import sp.client.SpServer;
import sp.client.SpServiceManager;
import sp.util.SpLogger;

import com.sp.sdk.SpCallerRecord;
import com.sp.sdk.speedup.SpeedUpRequestRecord;

/**
 * 通过超级进程服务移除任务和加速
 */
public class SuperProcessController extends SpeedUpHelper {
    @Override
    public final int[] queryStates(int initiatingUid, int initiatingPid, int userId, String packageName, String processName) {
        SpServer service = SpServiceManager.getInstance().getSpServer();
        // This empty default is what comes back when the server is missing or removeTaskForApp
        // throws, since the assignment then never happens.
        int states[] = new int[]{};
        if (service == null) {
            SpLogger.log("Cannot not get Super Process Service");
            return states;
        }
        try {
            states = service.removeTaskForApp(new SpCallerRecord(initiatingUid, initiatingPid, packageName), userId, processName);
        } catch (Exception e) {
            Log.e("SuperProcessSdk", "removeTaskForApp failed!", e);
        }
        return states;
    }

    @Override
    protected final boolean checkPackages(String clientPkgName, int initiatingUid, int initiatingPid, String[] pkgNames) {
        SpServer service = SpServiceManager.getInstance().getSpServer();
        if (service == null) {
            SpLogger.log("Cannot not get Super Process Service");
            return false;
        }
        try {
            // Only the caller record and the package names come from the arguments; every other
            // field is set to a fixed value.
            SpeedUpRequestRecord speedUpRequest = new SpeedUpRequestRecord();
            speedUpRequest.r = new SpCallerRecord(initiatingUid, initiatingPid, clientPkgName);
            speedUpRequest.s = true;
            speedUpRequest.t = false;
            speedUpRequest.u = false;
            speedUpRequest.v = false;
            speedUpRequest.w = true;
            speedUpRequest.x = null;
            speedUpRequest.y = pkgNames;
            speedUpRequest.z = null;
            speedUpRequest.A = null;
            speedUpRequest.B = null;
            service.speedUp(speedUpRequest);
        } catch (Exception e) {
            Log.e("SuperProcessSdk", "speedUp failed!", e);
            // Any failure reports false, the same result as a missing server; true means speedUp
            // returned without throwing.
            return false;
        }
        return true;
    }
}
