/*
 * Runnable whose only work is to call the personal message helper's initSdk.
 */
package com.vivo.space.forum.session;

import com.vivo.space.forum.utils.ForumPersonalMessageHelper;

public final class PersonalMessageRefreshTask implements Runnable {
    @Override
    public final void run() {
        ForumPersonalMessageHelper.initSdk();
    }
}
