/*
 * Runnable that initialises the personal message SDK on whatever thread runs it.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.utils.ForumPersonalMessageHelper;

public final class ForumSessionRefreshTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        int i = ForumSessionListActivity.DEFAULT_FLAG;
        ForumPersonalMessageHelper.initSdk();
    }
}
