/*
 * Stateless task whose every run calls SpaceCommonUtil.renameOldDirs.
 */
package app.startup;

import com.vivo.space.utils.SpaceCommonUtil;

/**
 * Runs SpaceCommonUtil.renameOldDirs.
 */
public final class PrivacyCheckRunnable implements Runnable {
    @Override
    public void run() {
        SpaceCommonUtil.renameOldDirs();
    }
}
