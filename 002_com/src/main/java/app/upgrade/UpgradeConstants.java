/*
 * Extends BaseNotificationHelper and adds a default check type of 0.
 */
package app.upgrade;

import app.componentutil.BaseNotificationHelper;

public final class UpgradeConstants extends BaseNotificationHelper {

    public static final int DEFAULT_CHECK_TYPE = 0x00000000;
}
