package com.vivo.space.ui.manage.customservice;

import com.vivo.space.service.jsonparser.customservice.PeopleMsgInfo;

/**
 * The open chat screen behind {@link CtsMessageManager}: it shows each agent message and hears
 * when the human session has ended.
 */
public interface CtsMessageListener {
    void onMessage(PeopleMsgInfo message);

    /** The human session ended; noAutoScroll keeps the list where the user left it. */
    void onConnectFinish(boolean noAutoScroll);
}
