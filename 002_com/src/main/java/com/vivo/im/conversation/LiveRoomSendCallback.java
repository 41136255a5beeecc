/*
 * Passes each reply on to the caller's callback, then schedules a rejoin when LiveRoomConversion
 * reports a pending state for the reply's group id. The rejoin is a RetryJoinTask posted 500 ms
 * later on the shared ThreadHandler handler.
 */
package com.vivo.im.conversation;

import android.os.Handler;
import android.os.Message;

import im.callback.DelegatingSendCallback;
import im.callback.SendCallback;
import im.message.ChatMessage;
import thread.ThreadHandler;

final class LiveRoomSendCallback extends DelegatingSendCallback {

    public LiveRoomSendCallback(SendCallback callback) {
        super(callback);
    }


    @Override
    public void onMessage(ChatMessage message) {
        // Delivered to the caller first, so the retry decision never delays the caller's callback.
        super.onMessage(message);
        String groupId = message.groupId;
        boolean pendingFor = LiveRoomConversion.isPendingFor(groupId);
        if (pendingFor) {
            RetryJoinTask task = new RetryJoinTask(groupId);
            ThreadHandler threadHandler = ThreadHandler.getInstance();
            // Makes sure the handler exists; if it is still null, no retry is scheduled.
            threadHandler.ensureHandler();
            Handler handler = threadHandler.handler;
            if (handler != null) {
                // 只保留最新的一个重试任务，500ms后执行
                handler.removeCallbacksAndMessages("LiveRoomSendMsgCallback");
                // The token removed above is the same string literal stored in obj here, so an
                // earlier queued retry is dropped before the new one is posted.
                Message retryMessage = Message.obtain(threadHandler.handler, task);
                retryMessage.obj = "LiveRoomSendMsgCallback";
                threadHandler.handler.sendMessageDelayed(retryMessage, 500L);
            }
        }

    }
}
