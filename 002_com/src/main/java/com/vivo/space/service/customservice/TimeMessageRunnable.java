/*
 * Counts the stored chat records and posts the count to the activity's handler as message 3.
 * CustomServiceHandler passes that message on to onRecordDeleted.
 */
package com.vivo.space.service.customservice;

import android.os.Message;

final class TimeMessageRunnable implements Runnable {
    final CustomServiceActivity activity;

    TimeMessageRunnable(CustomServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ChatRecordHelper.getInstance();
        long count = ChatRecordHelper.countChatRecords();

        CustomServiceActivity activity3 = this.activity;
        Message msg = CustomServiceActivity.getHandler(activity3).obtainMessage(3);
        // The count is boxed as a Long, which is the only type that the handler accepts for code
        // 3.
        msg.obj = count;
        CustomServiceActivity.getHandler(activity3).sendMessage(msg);
    }
}
