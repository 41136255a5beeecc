/*
 * Acknowledges one received live-room message with command 36 and no callback.
 * LiveRoomNotifyReceiver sets conversationId and timestamp, then calls send. getPayload packs both
 * values, code 0 and the current room name into one MixedFieldsMessage.
 */
package app.im.message;

import android.text.TextUtils;
import app.message.BaseAckSender;
import com.vivo.im.conversation.LiveRoomConversion;
import com.vivo.im.pb.MixedFieldsMessage;
import im.callback.SendCallback;
import im.message.ChatMessage;

public final class ConversationSyncRequest extends BaseAckSender {

    /**
     * Group id of the acknowledged message, sent as name.
     */
    public String conversationId;

    /**
     * Holds the message's serverMsgId, not a clock time, and is sent as serial.
     */
    public long timestamp;


    @Override
    public int prepare(ChatMessage outgoing) {
        return 0;
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public int getCmd() {
        return 36;
    }

    @Override
    public SendCallback getCallback() {
        return null;
    }

    @Override
    public String generateMsgId() {
        // Every acknowledgement of this kind has the id "36".
        String id = String.valueOf(36);
        return id;
    }

    @Override
    public byte[] getPayload() {
        MixedFieldsMessage proto = MixedFieldsMessage.getDefaultInstance();
        MixedFieldsMessage.MixedFieldsMessageBuilder builder = proto.toBuilder();
        long serialNumber = this.timestamp;
        builder.setSerial(serialNumber);
        String name = this.conversationId;
        builder.setName(name);
        int code = 0;
        builder.setCode(code);
        String usage = LiveRoomConversion.getCurrentRoom();
        boolean empty = TextUtils.isEmpty(usage);
        // A null or empty room is sent as "".
        String room = empty ? "" : usage;
        builder.setDescription(room);
        MixedFieldsMessage build = builder.build();
        byte[] datas = build.toByteArray();
        return datas;
    }

}
