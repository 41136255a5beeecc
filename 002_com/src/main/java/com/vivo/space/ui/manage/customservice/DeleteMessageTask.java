package com.vivo.space.ui.manage.customservice;

import com.vivo.ic.VLog;
import com.vivo.space.lib.base.BaseApplication;

import space.db.CustomServiceRecord;

/**
 * Removes one chat record (by its row id) on a worker thread: the waiting prompt once an agent has
 * answered.
 */
final class DeleteMessageTask implements Runnable {
    private final CtsMessageManager manager;
    private final long id;

    DeleteMessageTask(CtsMessageManager manager, long id) {
        this.manager = manager;
        this.id = id;
    }

    @Override
    public void run() {
        int count = BaseApplication.getInstance().getContentResolver().delete(CustomServiceRecord.contentUri,
                " _id = ? ", new String[] { String.valueOf(id) });
        VLog.d("CtsMessageManager", "delete record " + id + " rows " + count);
    }
}
