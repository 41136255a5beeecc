/*
 * Adapts AidlManager's account events into JSON strings for OnCustomVerifyListener objects. Each
 * instance registers itself with the AidlManager singleton when built, and its listener count
 * feeds AidlManager's decision to keep the binding. Verify results and disconnects go through
 * callBack, which builds a stat, msg and fromcontext map. For stat -1 it also adds a token, taken
 * locally or fetched from AccountInfoRemoteManager. jsonEnclose then serialises the map, and every
 * listener gets the same string.
 */
package com.evmerel.account.base;

import android.text.TextUtils;

import com.evmerel.account.base.utils.AccountUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomVerifyAidlManager implements AccountEventListener{

    public static CustomVerifyAidlManager instance;

    public final CopyOnWriteArrayList<OnCustomVerifyListener> listeners;

    private static final String TAG = "CustomVerifyAidlManager";

    public CustomVerifyAidlManager(){
        listeners = new CopyOnWriteArrayList<OnCustomVerifyListener>();

        AidlManager.getInstance().addListener(this);
    }

    @Override
    public int getCount() {
        // Read by AidlManager.unBindService; any registered listener keeps the service bound.
        return listeners.size();
    }

    @Override
    public void onServiceDisconnected() {
        if (listeners == null) {
            return;
        }
        AccountLog.error(TAG,"@@@@@ onServiceDisconnected, onCustomVerifyListeners != null @@@@@");
        // Reported as stat -2, with the same text for both message and source.
        callBack(-2, "service_disconnected", "service_disconnected");
    }

    @Override
    public void onAccountVerifyResult(int stat, String msg, String fromcontext) {
        AccountLog.info(TAG,"@@@@@ onAccountVerifyResult" + "\t" + stat + "\t" + msg + "\t" + fromcontext + " @@@@@");
        callBack(stat, msg, fromcontext);
    }

    @Override
    public void onAccountTrustVerifyResult(int stat, String msg, String fromcontext, String callback) {
    }

    @Override
    public void onAccountsChange(int stat, String msg, String fromcontext) {

    }

    @Override
    public void onAccountInfoResult(String openID, String vivoToken, String vivoID, boolean vivoIDIsBound) {

    }

    public final void callBack(final int stat, String msg, final String fromContext){
        AccountLog.info(TAG,"@@@@@ callBack, size: " + listeners.size() + " @@@@@");

        final HashMap<String, String> map = new HashMap<String, String>();

        map.put("stat", String.valueOf(stat));
        // String.valueOf turns a null msg into the text null.
        map.put("msg",String.valueOf(msg));
        map.put("fromcontext",fromContext);

        // Any stat other than -1 is delivered on the main handler with no token added.
        if (stat != -1) {
            MainHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    jsonEnclose(map);
                }
            });
        } else {
            final String vivoTokenAppInner = AccountInfo2.getInstance().getvivoTokenNew();

            if (TextUtils.isEmpty(vivoTokenAppInner)) {
                // With no local token, a one-shot listener first removes itself, then reads
                // vivotoken only when the result text contains it. It delivers in finally even if
                // parsing fails, in which case the map has no vivotoken key. This path returns
                // early and runs jsonEnclose on the listener's calling thread rather than posting
                // it.
                AccountInfoRemoteManager.getInstance().addListener(new OnAccountInfoRemouteResultListener() {
                    @Override
                    public void onAccountInfoResult(String result) {
                        AccountInfoRemoteManager.getInstance().removeListener(this);
                        String vivoTokenRemote = "";
                        try {
                            JSONObject object = new JSONObject(result);
                            if (result.contains("vivotoken")) {
                                vivoTokenRemote = object.getString("vivotoken");
                            }

                            map.put("vivotoken", vivoTokenRemote);
                        } catch (JSONException e) {
                            AccountLog.error(TAG, "jsonEnclose error", e);
                        } finally {
                            jsonEnclose(map);
                        }
                    }
                });
                AccountInfoRemoteManager.getInstance().requestInfo(false, null);
                return;
            } else {
                map.put("vivotoken", vivoTokenAppInner);
                MainHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        jsonEnclose(map);
                    }
                });
            }
        }

        AccountLog.info(TAG,"@@@@@ callBack, finish @@@@@");
    }

    private void jsonEnclose(Map<String, String> map) {
        JSONObject json = AccountUtils.jsonEnclose(map);
        // A null from AccountUtils.jsonEnclose means no listener is notified.
        if (json != null) {
            notifyListeners(json.toString());
        }
    }

    private void notifyListeners(String callbackResult) {
        if(listeners.size() > 0){
            for(OnCustomVerifyListener listener : listeners){
                listener.onCustomVerifyResult(callbackResult);
            }
        }
    }

}
