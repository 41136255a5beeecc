/*
 * Ends a human-agent customer-service session. When a session is active, it resets
 * CtsMessageManager's retry count, local message id and exclusive flag, marks the connection
 * FINISH and posts a StatelessEvent on the default EventBus.
 */
package com.vivo.space.service.utils;

import org.greenrobot.eventbus.EventBus;
import app.service.event.StatelessEvent;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.CtsMessageManager;
import com.vivo.space.service.customservice.CtsPeopleNetManager;

public class CtsEndPeopleUtil {

    public static void endManualService(CtsPeopleNetManager ctsPeopleNetManager, boolean b) {
        LogUtils.debug("CtsEndPeopleUtil", "endManualService");
        if (!CtsMessageManager.getInstance().isInSession()) {
            return;
        }
        CtsMessageManager.getInstance().setRetryCount(0);
        CtsMessageManager.getInstance().resetLocalMsgId();
        CtsMessageManager.getInstance().setSkillExclusive(false);
        CtsMessageManager.getInstance().setConnectState(CtsMessageManager.ConnectState.FINISH);
        EventBus.getDefault().post(new StatelessEvent());
        // The remote side is disconnected only when b is true. A null manager is replaced by a new
        // CtsPeopleNetManager built on the application with null extra arguments.
        if (!b) {
            return;
        }
        if (ctsPeopleNetManager == null) {
            ctsPeopleNetManager = new CtsPeopleNetManager(BaseApplication.getInstance(), null, null);
        }
        CtsPeopleNetManager manager = ctsPeopleNetManager;
        manager.disConnectPeople();
    }
}
