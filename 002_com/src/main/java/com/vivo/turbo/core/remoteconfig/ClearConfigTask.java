/*
 * Posted when no config host is known; it saves an empty ResConfig with an empty raw body, then
 * dispatches the switch for the task's request source and activity.
 */
package com.vivo.turbo.core.remoteconfig;

import web.cache.ResConfig;

/**
 * 当请求不到配置时，清除配置
 */
public final class ClearConfigTask implements Runnable {

    public final RemoteConfigManager.FetchConfigTask task;

    public ClearConfigTask(RemoteConfigManager.FetchConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.getOuter().getClass();
        ResConfig config = new ResConfig();
        RemoteConfigManager.saveConfig(task.getOuter(), config, "");
        RemoteConfigManager.dispatchSwitch(task.getOuter(), task.requestFrom, task.activity);
    }
}
