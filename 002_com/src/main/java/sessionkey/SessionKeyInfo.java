/*
 * Caches the session key state, the session ID and the expiry, all refreshed by syncSessionInfo
 * from the security key manager. The refresh first tries a JSON device-key query and falls back to
 * a plain session-key query only when that query fails, errors or reports an unusable node. Each
 * refresh starts by resetting the cache, so the fields never keep values from an earlier sync.
 */
package sessionkey;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import vivo.util.VLog;

import app.crypto2.Logger2;

public final class SessionKeyInfo {
    /**
     * These values are compared against nodeState, sessionKeyState and the command tag; only 0 is
     * treated as usable.
     */
    public static final int SK_EXPIRED = -2;
    public static final int SK_INVALID = -1;
    public static final int SK_VALID = 0;

    private int state;
    private String sessionId;

    private long expiredTime;

    final void syncSessionInfo() {
        resetCache("syncInfo");

        seckey.SecurityKeyManager.CommandResult command = seckey.SecurityKeyManager.getInstance().requestDeviceKey();
        String resp;
        // The JSON path is tried only for success code 0 with a non-empty payload.
        if (command.code == 0 && command.data.length > 0) {
            resp = new String(command.data);
            Logger2.info("SK_DL_Session", "syncInfoV1 resp:" + resp);
            try {
                JSONObject json = new JSONObject(resp);
                // A missing key defaults to -1000, which matches none of the constants, so an
                // absent nodeState counts as invalid and leads to the fallback query.
                int nodeState = json.optInt("nodeState", -1000);
                if (nodeState == SK_VALID) {
                    // The ID and expiry are read only for a valid session state; for other states
                    // they keep their reset values, yet the method still returns without the
                    // fallback query.
                    state = json.optInt("sessionKeyState", -1000);
                    if (state == SK_VALID) {
                        // getString and getLong throw JSONException when a key is missing, which
                        // sends control to the reset in the catch block and then on to the
                        // fallback.
                        sessionId = json.getString("sessionID");
                        expiredTime = json.getLong("sessionNotAfter");
                    }
                    // 节点有效时不再走 V0 同步
                    Logger2.info("SK_DL_Session", "syncInfo success");
                    return;
                } else {
                    Logger2.warn("SK_DL_Session", "syncInfo invalid nodeState: " + nodeState);
                }
            } catch (JSONException e) {
                VLog.e("SK_DL_Session", "reset after TA json error", e);
                // Clears any state already read from the partial JSON before the fallback query
                // runs.
                resetCache("[sync] TA json error");
            }
        } else {
            Logger2.warn("SK_DL_Session", "syncInfoV1 " + command.data.length + "-" + command.tag + "-" + command.code);
        }

        command = seckey.SecurityKeyManager.getInstance().requestSessionKey();
        Logger2.info("SK_DL_Session", "syncInfoV0 " + command.data.length + "-" + command.tag + "-" + command.code);
        if (command.code == 0) {
            // In the fallback, the tag becomes the state directly and the payload text is the
            // session ID; expiredTime stays at -1 because this query supplies none.
            state = command.tag;
            if (command.tag == SK_VALID && command.data.length > 0) {
                sessionId = new String(command.data);
                Logger2.info("SK_DL_Session", "syncInfoV0 sID: " + sessionId);
            }
            resp = "success";
        } else {
            resp = "failed";
        }
        Logger2.info("SK_DL_Session", "syncInfo " + resp);
    }
    private void resetCache(String type) {
        Logger2.debug("SK_DL_Session", "reset cache in android app. reason: " + type);
        state = SK_EXPIRED;
        sessionId = null;
        expiredTime = -1;
    }

    @Override
    public String toString() {
        // expiredTime is treated as seconds and multiplied by 1000 for Date; after a reset it is
        // -1, which formats as one second before the epoch in local time.
        return "{acID:" + null + ", state:" + state + ", sessionID:" + sessionId + ", mExpiredTime:" + expiredTime + "(" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(expiredTime * 1000)) + "), mNodeID:" + null + ", targetNodeID:" + null + "}";
    }
}
