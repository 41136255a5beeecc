/*
 * Turns the outcome of sending a chat message into a MediaResponseData for a TaskCallback. A
 * failure carries the message's error code, type and text. A success carries code 0, the ids and
 * priority of the sent ChatMessage, and file details copied from the MediaInfo2 given at
 * construction.
 */
package app.upload;

import im.callback.SendCallback;
import im.message.BaseMessage;
import im.message.ChatMessage;
import media.data.MediaContentInfo;
import media.data.MediaInfo2;
import media.data.MediaResponseData;
import media.queue.TaskCallback;

public final class TaskListener implements SendCallback {
    public MediaInfo2 config;
    public TaskCallback listener;

    public TaskListener(MediaInfo2 config, TaskCallback listener) {
        this.config = config;
        this.listener = listener;
    }

    @Override
    public final void onFailure(BaseMessage message) {
        // With no listener, both callbacks do nothing.
        if(listener != null){
            MediaResponseData responsedata = new MediaResponseData(0);
            responsedata.code = message.errCode;
            responsedata.type = message.getType();
            responsedata.message = message.errMsg;
            listener.handleResult(responsedata);
        }
    }

    @Override
    public final void onMessage(ChatMessage chatMessage) {
        if(listener != null){
            MediaResponseData responsedata = new MediaResponseData(0);

            // A code of 0 marks success for the TaskCallback.
            responsedata.code = 0;
            responsedata.type = chatMessage.type;
            responsedata.localId = chatMessage.localId;
            responsedata.serverMsgId = chatMessage.serverMsgId;
            responsedata.priority = chatMessage.priority;

            // The file fields come from config, not from chatMessage, so config must be non-null
            // when a message arrives.
            MediaContentInfo content = new MediaContentInfo();
            content.fileName = config.fileName;
            content.duration = config.duration;
            content.fileSize = config.fileSize;
            content.url = config.url;
            content.fileMd5 = config.fileMd5;
            responsedata.content = content;

            listener.handleResult(responsedata);
        }
    }
}
