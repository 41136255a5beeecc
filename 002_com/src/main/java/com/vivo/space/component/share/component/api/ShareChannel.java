package com.vivo.space.component.share.component.api;

import app.share2.ShareCallbackProxy;

/**
 * A share target ("wechat", "moments", "weibo", "qq", "qzone", "link", "email", "sms") and the
 * callback that the QQ and QZone SDK calls report to.
 */
public class ShareChannel {
    private final String id;
    private final ShareCallbackProxy callback;

    public ShareChannel(String id, ShareCallbackProxy callback) {
        this.id = id;
        this.callback = callback;
    }

    public String getId() {
        return id;
    }

    public ShareCallbackProxy getCallback() {
        return callback;
    }
}
