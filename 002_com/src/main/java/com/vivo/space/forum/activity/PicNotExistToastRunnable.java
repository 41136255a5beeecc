package com.vivo.space.forum.activity;

import com.vivo.space.forum.R;
import com.vivo.live.baselibrary.netlibrary.AppContext;

import ui.toast.ToastUtils;

/**
 * Runnable that shows a toast indicating the image does not exist.
 *
 */
public final class PicNotExistToastRunnable implements Runnable {
    @Override
    public final void run() {
        int i = PostLongTextActivity.ZERO_VALUE;
        // Duration 0 is Toast.LENGTH_SHORT; the application context lets this run after the
        // activity is gone.
        ToastUtils.makeToastFromResource(AppContext.getApplication(),
                R.string.space_forum_pic_not_exist_hint, 0).show();
    }
}
