package app.message;

import com.vivo.im.pb.ChatMessageInfo;

import im.callback.SendCallback;
import im.message.ChatMessage;
import recall.RecallMsgInfo;

public final class DataMessage extends BaseAckSender {
    /** The recalled message this acknowledges, as RecallReceiver hands it on. */
    public RecallMsgInfo payload;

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
        // The id is the command number followed by the session id. For example, session id 1700
        // gives "201700". payload must be set before this or getPayload is called, since both read
        // it without a null check.
        String result;

        result = String.valueOf(20)
                + (payload.sessionId);

        return result;
    }

    @Override
    public final byte[] getPayload() {
        ChatMessageInfo.ChatMessageInfoBuilder builder = ChatMessageInfo.getDefaultInstance().toBuilder();

        builder.setTimestamp(payload.sessionId);
        builder.clearSequence();
        builder.setContent(payload.sessionToken);
        builder.setChatId(payload.sessionName);

        return builder.build().toByteArray();
    }
}
