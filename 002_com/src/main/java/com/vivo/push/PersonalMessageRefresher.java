/*
 * Runnable whose run calls the static ForumPersonalMessageHelper.initSdk; the helper given to the
 * constructor is kept in a public field.
 */
package com.vivo.push;

import com.vivo.space.forum.utils.ForumPersonalMessageHelper;

public final class PersonalMessageRefresher implements Runnable {
    public final ForumPersonalMessageHelper helper;

    public PersonalMessageRefresher(ForumPersonalMessageHelper forumPersonalMessageHelper) {
        this.helper = forumPersonalMessageHelper;
    }

    @Override
    public final void run() {
        this.helper.getClass();
        ForumPersonalMessageHelper.initSdk();
    }
}
