package com.vivo.space.network;

import java.util.ArrayList;
import java.util.List;

import app.obveto.NetConnectTask;

/**
 * Runs a group of requests together: each answer is handed to the group's listener with its
 * request, and the listener hears when the last one has answered. Cancelling stops the requests
 * still out and drops their answers.
 */
public final class NetTaskQueue {
    private final ArrayList<NetConnectTask> tasks = new ArrayList<NetConnectTask>();
    private NetTaskListener listener;
    private int pending;
    private boolean canceled;

    public void start(List<NetConnectTask> group, NetTaskListener listener) {
        this.listener = listener;
        tasks.clear();
        tasks.addAll(group);
        pending = tasks.size();
        canceled = false;
        for (final NetConnectTask task : tasks) {
            task.setListener(new NetConnectTask.ResultListener<Object>() {
                @Override
                public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
                    onTaskResult(task, networkError, result);
                }
            });
            task.execute();
        }
    }

    private void onTaskResult(NetConnectTask task, boolean networkError, Object result) {
        if (canceled) {
            return;
        }
        pending--;
        if (listener != null) {
            listener.onTaskFinished(task, networkError, result);
            if (pending == 0) {
                listener.onAllFinished();
            }
        }
    }

    /** True once every request has answered or the group was cancelled. */
    public boolean isFinished() {
        return canceled || pending <= 0;
    }

    public void cancel() {
        canceled = true;
        for (NetConnectTask task : tasks) {
            task.cancel();
        }
        listener = null;
    }
}
