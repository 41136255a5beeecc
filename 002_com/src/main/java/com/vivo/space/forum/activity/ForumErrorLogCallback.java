/*
 * Error listener that ignores the error code and shows the message as a toast through ForumExtend,
 * with null passed where a context would go.
 */
package com.vivo.space.forum.activity;

import callbacks.ErrorListener;
import com.vivo.space.forum.utils.ForumExtend;

public final class ForumErrorLogCallback implements ErrorListener {
    @Override // callbacks.ErrorListener
    public final void onError(int i10, String str) {
        int i11 = ForumPostDetailListActivity.DEFAULT_FLAG;
        ForumExtend.showToast(null, str);
    }
}
