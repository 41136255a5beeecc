/*
 * Calls initSdk on ForumPersonalMessageHelper whenever it is run, so that initialization can be
 * posted to a handler or executor as a task.
 */
package com.vivo.space.message;

import com.vivo.space.forum.utils.ForumPersonalMessageHelper;

public final class PersonalMessageTask implements Runnable {
    @Override
    public final void run() {
        int i = MessageSessionListActivity.DEFAULT_FLAG;
        ForumPersonalMessageHelper.INSTANCE.getClass();
        ForumPersonalMessageHelper.initSdk();
    }
}
