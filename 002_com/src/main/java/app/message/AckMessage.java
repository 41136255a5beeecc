/*
 * Builds an outgoing command-59 message whose payload is a CountInfo with only its offset set. The
 * id comes from the generator at construction and serves as both the message-id string and that
 * offset. The blacklist callback passed in is stored as the channel and returned from getCallback.
 * prepare returns 0 for any input, and no token is sent.
 */
package app.message;

import com.vivo.im.pb.CountInfo;

import app.im.callback.BlackListCallback;
import log.MessageIdGenerator;
import im.callback.SendCallback;
import im.message.ChatMessage;

public final class AckMessage extends BaseMessage {
    public AckMessage(BlackListCallback blacklistCallback, MessageIdGenerator generator) {
        super(generator.nextMessageId(), blacklistCallback);
    }

    @Override
    public final int prepare(ChatMessage chatMessage) {
        return 0;
    }

    @Override
    public final SendCallback getCallback() {
        return channel;
    }

    @Override
    public final int getCmd() {
        return 59;
    }

    @Override
    public final String getToken() {
        return null;
    }

    @Override
    public final String generateMsgId() {
        // The same number feeds the payload, so id 42 gives message id "42" and CountInfo offset
        // 42.
        return String.valueOf(messageId);
    }

    @Override
    public final byte[] getPayload() {
        CountInfo.Builder builder = CountInfo.getDefaultInstance().toBuilder();

        builder.setOffset(messageId);

        return builder.build().toByteArray();
    }
}
