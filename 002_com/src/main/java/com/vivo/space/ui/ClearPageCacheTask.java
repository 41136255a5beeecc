/*
 * TimerTask whose every run resets PostShareHelper's current status to null.
 */
package com.vivo.space.ui;

import com.vivo.space.forum.utils.PostShareHelper;

import java.util.TimerTask;

final class ClearPageCacheTask extends TimerTask {
    @Override
    public final void run() {
        PostShareHelper.setCurrentStatus(null);
    }
}
