/*
 * TimerTask with the same effect: each run sets PostShareHelper's current status to null.
 */
package com.vivo.space.ui;

import com.vivo.space.forum.utils.PostShareHelper;

import java.util.TimerTask;

final class ClearPageCacheTaskAlt extends TimerTask {
    @Override
    public final void run() {
        PostShareHelper.setCurrentStatus(null);
    }
}
