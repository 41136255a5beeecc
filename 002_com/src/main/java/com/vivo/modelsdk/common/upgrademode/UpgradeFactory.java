/*
 * Process-wide factory that turns UpgradeParams into a BaseUpgrade subclass. Type 10 gives
 * WifiOnlyUpgrade, 11 gives ForcedUpgrade, 12 gives MobileUpgrade, and any other type gives null.
 * The first getInstance call fixes configMap; later calls return the same instance and ignore
 * their argument.
 */
package com.vivo.modelsdk.common.upgrademode;

import app.upgrade2.ModelUpgradeLog;

import java.util.HashMap;

public final class UpgradeFactory {
    private HashMap configMap;
    private static volatile UpgradeFactory instance;

    public static UpgradeFactory getInstance(HashMap configMap) {
        if (instance == null) {
            synchronized (UpgradeFactory.class) {
                if (instance == null) {
                    UpgradeFactory factory = new UpgradeFactory();
                    factory.configMap = configMap;
                    instance = factory;
                }
            }
        }
        return instance;
    }


    public final BaseUpgrade createUpgrade(BaseUpgrade.UpgradeParams params) {
        BaseUpgrade task = null;
        // If that first call passed null, every createUpgrade returns null, whatever the type.
        if (configMap == null) {
            ModelUpgradeLog.error("UpgradeFactory", "maybe not call method init!");
        } else {
            ModelUpgradeLog.debug("UpgradeFactory",  "getUpgrade:" + params.getType());

            switch (params.getType()) {
                case 11:
                    task = new ForcedUpgrade(params);
                    break;
                case 10:
                    task = new WifiOnlyUpgrade(params);
                    break;
                case 12:
                    task = new MobileUpgrade(params);
                    break;
                default:
                    break;
            }
        }

        return task;
    }
}
