/*
 * Router-provided service contract whose one operation requests runtime permissions.
 */
package com.vivo.space.lib.permission;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PermissionRouterService extends IProvider {
    /**
     * 申请权限
     */
    public void requestPermissions();
}
