/*
 * Wraps one NetConnectTask as a Runnable so sendPeopleTask can post it and execute it later.
 */
package com.vivo.space.service.customservice;

import app.obveto.NetConnectTask;

/**
 * 发送消息任务
 */
final class SendTaskRunnable implements Runnable {

    private final NetConnectTask task;

    SendTaskRunnable(NetConnectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.execute();
    }
}
