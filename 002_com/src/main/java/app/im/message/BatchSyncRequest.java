/*
 * Builds the acknowledgement for a batch of received messages, sent as command 38 with no
 * callback. getPayload turns each record into a MixedFieldsMessage entry and wraps all entries in
 * an ItemPage titled with the current live room. records must be set before the request is sent,
 * because getPayload iterates it directly.
 */
package app.im.message;

import android.text.TextUtils;
import app.message.BaseAckSender;
import com.vivo.im.conversation.LiveRoomConversion;
import com.vivo.im.pb.ItemPage;
import com.vivo.im.pb.MixedFieldsMessage;
import im.callback.SendCallback;
import im.message.ChatMessage;

import java.util.ArrayList;

public final class BatchSyncRequest extends BaseAckSender {
    public ArrayList<ChatMessage> records;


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
        return 38;
    }

    @Override
    public SendCallback getCallback() {
        return null;
    }

    @Override
    public String generateMsgId() {
        // The id is the command number as text, so every batch acknowledgement has the id "38".
        String id = String.valueOf(38);
        return id;
    }

    @Override
    public byte[] getPayload() {
        ArrayList<MixedFieldsMessage> attributes = new ArrayList<>();
        ArrayList<ChatMessage> msgs = this.records;
        // Each record yields one entry, in order: serverMsgId as serial, errCode as code and
        // groupId as name.
        for (ChatMessage t : msgs) {
            MixedFieldsMessage proto = MixedFieldsMessage.getDefaultInstance();
            MixedFieldsMessage.MixedFieldsMessageBuilder builder = proto.toBuilder();
            long serialNumber = t.serverMsgId;
            builder.setSerial(serialNumber);
            int code = t.errCode;
            builder.setCode(code);
            String name = t.groupId;
            builder.setName(name);
            MixedFieldsMessage build = builder.build();
            attributes.add(build);
        }
        ItemPage proto1 = ItemPage.getDefaultInstance();
        ItemPage.ItemPageBuilder builder1 = proto1.toBuilder();
        builder1.clearPageNumber();
        builder1.addEntries(attributes);
        String name1 = LiveRoomConversion.getCurrentRoom();
        boolean empty1 = TextUtils.isEmpty(name1);
        // A null or empty current room is sent as "".
        String room1 = empty1 ? "" : name1;
        builder1.setTitle(room1);
        ItemPage build1 = builder1.build();
        byte[] datas = build1.toByteArray();
        return datas;
    }
}
