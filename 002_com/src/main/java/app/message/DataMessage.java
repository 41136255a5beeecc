package app.message;

import com.vivo.im.pb.ChatMessageInfo;

import app.card.CardMessageParser;
import im.callback.SendCallback;
import im.message.ChatMessage;

public final class DataMessage extends BaseAckSender {
    public CardMessageParser payload;

    @Override
    public final int prepare(ChatMessage chatMessage) {
        return 0;
    }

    @Override
    public final SendCallback getCallback() {
        // No send callback, so no result is reported for this message.
        return null;
    }

    @Override
    public final int getCmd() {
        return 20;
    }

    @Override
    public final String getToken() {
        return null;
    }

    @Override
    public final String generateMsgId() {
        // The id is the command number followed by the timestamp. For example, timestamp 1700
        // gives "201700". payload must be set before this or getPayload is called, since both read
        // it without a null check.
        String result;

        result = String.valueOf(20)
                + (payload.timestamp);

        return result;
    }

    @Override
    public final byte[] getPayload() {
        ChatMessageInfo.ChatMessageInfoBuilder builder = ChatMessageInfo.getDefaultInstance().toBuilder();

        builder.setTimestamp(payload.timestamp);
        builder.clearSequence();
        builder.setContent(payload.content);
        builder.setChatId(payload.chatId);

        return builder.build().toByteArray();
    }
}
