/*
 * Function1 adapter with two jobs picked by type: type 0 shows an error toast and returns Unit,
 * and any other type formats a map entry as key=value text.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.lib.R;
import app.dimen.ResourceUtils;

import com.vivo.space.forum.utils.ForumExtend;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToastOrEntryFunction implements Function1 {
    public final int type;

    public ToastOrEntryFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (type) {
            default:
                // For example, an entry with key a and value 1 yields "a=1", and a null key or
                // value prints as null.
                Map.Entry it = (Map.Entry) obj;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(it.getKey()).append("=").append(it.getValue());
                return sb2.toString();
            case 0:
                String errorMsg = (String) obj;
                int i = ForumCropActivity.defaultCode;
                // A null or empty message falls back to the network connection error string.
                if (errorMsg != null && errorMsg.length() != 0) {
                    ForumExtend.showToast(null, errorMsg);
                } else {
                    ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_lib_net_connect_exception));
                }
                return Unit.INSTANCE;
        }
    }
}
