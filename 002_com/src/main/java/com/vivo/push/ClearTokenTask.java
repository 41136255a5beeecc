/*
 * Removes a stored push token when run. It needs a context from PushContextHolder and picks a
 * version value that differs in extended mode, then asks TokenUtil to remove the token for this
 * package. Only when that removal succeeds are the token store and the owner's currentToken
 * cleared; an empty token does nothing.
 */
package com.vivo.push;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.push.restructure.PushContextHolder;
import com.vivo.push.util.TokenUtil;

final class ClearTokenTask implements Runnable {
    final PushTokenHolder owner;
    final String token;

    ClearTokenTask(PushTokenHolder owner, String token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public final void run() {
        long version = 357;
        Context context = PushContextHolder.getInstance().getContext();
        if (context == null) {
            return;
        }
        if (PushEnvironment.getInstance().isExtendedMode()) {
            version = 507;
        }
        if (!TextUtils.isEmpty(this.token) && TokenUtil.removeToken(context, context.getPackageName(), this.token, version)) {
            PushContextHolder.getInstance().getTokenStore().clear();
            this.owner.currentToken = "";
        }
    }
}
