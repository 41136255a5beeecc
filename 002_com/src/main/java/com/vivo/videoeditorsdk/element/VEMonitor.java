/*
 * Holds a single process-wide monitor element, created when the class loads with its status
 * already set to 3. start moves it to status 4 unless it already has that status. Message 4146 is
 * accepted and ignored, and every other message goes to the base Element.
 */
package com.vivo.videoeditorsdk.element;

import com.vivo.videoeditorsdk.base.Element;
import com.vivo.videoeditorsdk.base.Message;
import com.vivo.videoeditorsdk.base.VE;

public final class VEMonitor extends Element {

    private static VEMonitor mVEMonitor = new VEMonitor();

    public VEMonitor() {
        super(VE.GetId(), "VEMonitor", 2, 0, 1);
        mStatus = 3;
    }

    public static Element get() {
        return mVEMonitor;
    }

    public static void start() {

        // The status check keeps repeated start calls from asking for status 4 again.
        if(mVEMonitor.status() != 4) {

            mVEMonitor.changeStatus(4, 1);
        }
    }

    @Override
    public int onMessageReceived(Message message) {
        int iRet = 0;
        int msgId = message.what();
        message.peekContent();

        switch (msgId) {
            case 4146: {
            }
            break;
            default:
                iRet = super.onMessageReceived(message);
                break;
        }

        return iRet;
    }
}
