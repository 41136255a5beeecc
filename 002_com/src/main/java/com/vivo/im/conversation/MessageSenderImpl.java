/*
 * Sends chat messages on behalf of one app and user, both fixed at construction. Text and app
 * messages are built as OutgoingMessage with type 1 or 7, given a 60-second timeout and sent, with
 * replies routed through a DelegatingSendCallback. Pictures are handed to the media upload queue
 * reached through the IM context's connect service instead.
 */
package com.vivo.im.conversation;

import im.callback.DelegatingSendCallback;
import im.callback.SendPicCallback;
import app.heartbeat.HbConfigHolder;
import com.vivo.im.util.exception.IMException;
import com.vivo.space.forum.session.AppMessageCallback;
import com.vivo.space.forum.session.PicMessageCallback;
import com.vivo.space.forum.session.TextMessageCallback;
import app.im2.IMManager;
import app.im.message.OutgoingMessage;
import app.im.receive.BaseSender;
import media.queue.MediaUploadQueue;

public final class MessageSenderImpl implements MessageSender {
    public String appId;
    public String userId;

    public MessageSenderImpl(String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
    }

    @Override
    public long sendPicMessage(String pic, boolean simpleModel, PicMessageCallback callback) {
        // Stays -1 when the connect service or its upload queue is missing, or when an IMException
        // is thrown; otherwise it holds the value returned by enqueue.
        long tag = -1;
        try {
            HbConfigHolder picChannel = IMManager.INSTANCE.getImContext().connectService;
            if (picChannel != null) {
                // The caller's callback is stored on a SendPicCallback, which is what the upload
                // queue receives.
                SendPicCallback picCallback = new SendPicCallback();
                picCallback.callback = callback;
                MediaUploadQueue uploader = picChannel.config;
                if (uploader != null) {
                    // Only the user id goes to the upload queue; appId is not passed.
                    tag = uploader.enqueue(pic, simpleModel, userId, picCallback);
                }
            }
        } catch (IMException e) {
            e.printLog();
        }
        return tag;
    }

    @Override
    public void sendTextMessage(String msgText, TextMessageCallback callback) {
        DelegatingSendCallback proxyCallback = new DelegatingSendCallback(callback);
        // 消息类型 1: 文本
        BaseSender sender = new OutgoingMessage(1, msgText, appId, userId, proxyCallback);
        // 60000 ms, that is 60 seconds, before the send times out.
        sender.timeoutMillis = 60000;
        sender.send();
    }

    @Override
    public void sendAppMessage(String msgData, AppMessageCallback callback) {
        DelegatingSendCallback proxyCallback = new DelegatingSendCallback(callback);
        // 消息类型 7: 应用消息
        BaseSender sender = new OutgoingMessage(7, msgData, appId, userId, proxyCallback);
        sender.timeoutMillis = 60000;
        sender.send();
    }
}
