/*
 * Sends text, app and picture messages; the picture send returns a long and the others report only
 * through their callbacks.
 */
package com.vivo.im.conversation;

import com.vivo.space.forum.session.AppMessageCallback;
import com.vivo.space.forum.session.PicMessageCallback;
import com.vivo.space.forum.session.TextMessageCallback;

public interface MessageSender {

    void sendTextMessage(String msgText, TextMessageCallback callback);

    void sendAppMessage(String msgData, AppMessageCallback callback);

    long sendPicMessage(String pic, boolean simpleModel, PicMessageCallback callback);
}
