/*
 * Sends command 25 with a room id and an optional label in a TwoStringPayload. Every method except
 * generateMsgId is final, so a subclass such as PrefixedRoomMessage can change only the id. The
 * base id, "L25" plus roomId, is the name JoinLiveRoomAckReceiver builds for the acknowledgement.
 */
package app.im.message;

import android.text.TextUtils;
import app.im.receive.BaseSender;
import com.vivo.im.pb.TwoStringPayload;
import im.callback.SendCallback;
import im.message.ChatMessage;

public class RoomMessage extends BaseSender {

    public String roomId;

    /**
     * Holds the groupId constructor argument, which is sent as the label.
     */
    public String content;

    public SendCallback target;

    public RoomMessage(String roomId, String groupId, SendCallback session) {
        this.roomId = roomId;
        this.content = groupId;
        this.target = session;
    }

    @Override
    public final int prepare(ChatMessage outgoing) {
        return 0;
    }

    @Override
    public final String getToken() {
        return null;
    }

    @Override
    public final int getCmd() {
        return 25;
    }

    @Override
    public final SendCallback getCallback() {
        return this.target;
    }

    @Override
    public String generateMsgId() {
        return "L25" + this.roomId;
    }

    @Override
    public final byte[] getPayload() {
        TwoStringPayload.Builder builder = TwoStringPayload.getDefaultInstance().toBuilder();
        builder.setName(this.roomId);
        String detail = this.content;
        boolean empty = TextUtils.isEmpty(detail);
        // Empty or null content leaves label unset: RoomMessage("r1", "", cb) sends only the name
        // "r1".
        if (!empty) {
            builder.setLabel(detail);
        }
        TwoStringPayload build = builder.build();
        byte[] datas = build.toByteArray();
        return datas;
    }
}
