package com.evmerel.account.base.passport;

/**
 * The passport pages' common request parameters, one instance for the process; the pages add the
 * parameters themselves (BaseDialogActivity.addCommonParams) once they hold it.
 */
public final class CommonParamsManager {
    private static volatile CommonParamsManager instance;

    private CommonParamsManager() {
    }

    public static CommonParamsManager getInstance() {
        if (instance == null) {
            synchronized (CommonParamsManager.class) {
                if (instance == null) {
                    instance = new CommonParamsManager();
                }
            }
        }
        return instance;
    }
}
