/*
 * Router-provided service whose single method upgrades the account for a given Context.
 */
package com.vivo.space.lib.login;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AccountUpgradeRouterService extends IProvider {
    void upgradeAccount(Context context);
}
