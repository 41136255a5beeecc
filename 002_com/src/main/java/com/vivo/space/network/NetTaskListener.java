package com.vivo.space.network;

import app.obveto.NetConnectTask;

/** Told of each answer of a {@link NetTaskQueue}'s requests, then once all have answered. */
public interface NetTaskListener {
    void onTaskFinished(NetConnectTask task, boolean networkError, Object result);

    void onAllFinished();
}
