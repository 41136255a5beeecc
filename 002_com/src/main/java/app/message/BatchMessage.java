/*
 * Sends a command-55 message carrying a list of strings plus the message id as a
 * RepeatedStringIntMessage. It has the same flow as BatchAckMessage, but uses a different command
 * number, payload type and callback type. The add-to-blacklist callback becomes the channel that
 * getCallback returns. prepare returns 1007 for a null or empty list and 0 otherwise.
 */
package app.message;

import com.vivo.im.pb.RepeatedStringIntMessage;

import app.im.callback.AddUserToBlackListCallback;
import log.MessageIdGenerator;
import im.callback.SendCallback;
import im.message.ChatMessage;

import java.util.List;

public final class BatchMessage extends BaseMessage {
    public List<String> tags;

    public BatchMessage(List<String> tags, AddUserToBlackListCallback addUserToBlackListCallback, MessageIdGenerator generator) {
        super(generator.nextMessageId(), addUserToBlackListCallback);
        this.tags = tags;
    }

    @Override
    public final int prepare(ChatMessage chatMessage) {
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
        return 55;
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
        RepeatedStringIntMessage.Builder builder = RepeatedStringIntMessage.getDefaultInstance().toBuilder();
        // Relies on prepare having run first: a null tags list is only caught there, not here.
        builder.addAllValues(tags);
        builder.setNumber(this.messageId);

        return builder.build().toByteArray();
    }
}
