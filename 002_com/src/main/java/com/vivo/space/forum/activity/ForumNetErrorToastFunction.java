/*
 * Shows a toast with the given message and returns Unit. When the message is null or empty, the
 * library's network-connection-error string is shown instead.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.lib.R;
import app.dimen.ResourceUtils;

import com.vivo.space.forum.utils.ForumExtend;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForumNetErrorToastFunction implements Function1 {
    public final Object invoke(Object obj) {
        String str = (String) obj;
        int i = ForumPersonBgChosenActivity.DEFAULT_INDEX;
        // An empty string is treated like null, so a blank message is replaced rather than shown
        // as an empty toast.
        if (str == null || str.length() == 0) {
            str = ResourceUtils.getString2(R.string.space_lib_net_connect_exception);
        }
        ForumExtend.showToast(null, str);
        return Unit.INSTANCE;
    }
}
