/*
 * Sends a command-57 message carrying a list of strings together with the message id. prepare
 * rejects a null or empty list before anything is sent. The remove-from-blacklist callback passed
 * to the constructor becomes the channel returned from getCallback. The id from the generator is
 * used both as the message-id string and as the payload's number value.
 */
package app.message;

import com.vivo.im.pb.RepeatedStringMessage;

import app.im.callback.RemoveUserFromBlackListCallback;
import log.MessageIdGenerator;
import im.callback.SendCallback;
import im.message.ChatMessage;

import java.util.List;

public final class BatchAckMessage extends BaseMessage {
    public List<String> tags;

    public BatchAckMessage(List<String> tags, RemoveUserFromBlackListCallback removeUserFromBlackListCallback, MessageIdGenerator generator) {
        super(generator.nextMessageId(), removeUserFromBlackListCallback);
        this.tags = tags;
    }

    @Override
    public final int prepare(ChatMessage chatMessage) {
        // Any non-empty list passes, and null or empty yields 1007. For example, an empty list
        // returns 1007, while ["a"] returns 0.
        if (tags != null && tags.size() > 0) {
            return 0;
        }

        int errorCode = 1007;
        return errorCode;
    }

    @Override
    public final SendCallback getCallback() {
        return channel;
    }

    @Override
    public final int getCmd() {
        return 57;
    }

    @Override
    public final String getToken() {
        return null;
    }

    @Override
    public final String generateMsgId() {
        return String.valueOf(messageId);
    }

    @Override
    public final byte[] getPayload() {
        RepeatedStringMessage.Builder builder = RepeatedStringMessage.getDefaultInstance().toBuilder();

        // Every tag is copied in order. This runs after prepare has rejected a null list, so tags
        // is non-null here.
        builder.addAllStringList(tags);
        builder.setNumberValue(this.messageId);

        return builder.build().toByteArray();
    }
}
