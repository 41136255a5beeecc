/*
 * Registers a PermissionRouterService at the ARouter path /component/permission_report. init does
 * nothing, and requestPermissions only writes a log entry.
 */
package com.vivo.space.component.permission;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.lib.permission.PermissionRouterService;
import com.vivo.space.lib.utils.LogUtils;

@Route(path = "/component/permission_report")
public class PermissionHelpServiceImpl implements PermissionRouterService {
    @Override
    public final void init(Context context) {
    }

    @Override
    public final void requestPermissions() {
        LogUtils.log("StartingSourceHelper", "reportStartingSource");
    }
}
