/*
 * Receives Honor push data messages, lets the base service handle each one first, then logs its
 * data payload under the PushMsgService tag; a null message is only passed to the base.
 */
package com.vivo.space.outpush.honor;

import android.util.Log;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

public class MyHonorMsgService extends HonorMessageService {
    @Override
    public final void onMessageReceived(HonorPushDataMsg honorPushDataMsg) {
        super.onMessageReceived(honorPushDataMsg);
        if (honorPushDataMsg != null) {
            Log.d("PushMsgService", "---  " + honorPushDataMsg.getData());
        }
    }
}
