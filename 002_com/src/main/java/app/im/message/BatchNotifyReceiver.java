/*
 * Turns a pushed batch of messages into ChatMessage objects and acknowledges them in one request.
 * encode unpacks the MessageList into the shared messages list. handle then passes each entry to
 * the global reply callback held by IMNetManager and sends a BatchSyncRequest that lists them.
 * encode must run before handle for the same envelope, because handle reads only the field and
 * ignores its argument.
 */
package app.im.message;

import app.im.receive.IMNetManager;
import com.vivo.im.pb.ImBase$ImMsgBody;
import com.vivo.im.pb.ImMessageRequest;
import com.vivo.im.pb.MessageList;
import im.callback.ReplyCallback;
import im.message.ChatMessage;
import im.message.ProtoEnvelope;

import java.util.ArrayList;
import java.util.List;

public final class BatchNotifyReceiver extends MsgBodyParser {

    /**
     * Filled by encode and read by handle. The same list object is handed to
     * BatchSyncRequest.records.
     */
    public ArrayList<ChatMessage> messages = new ArrayList<>();

    @Override
    public void handle(ChatMessage msg) {
        IMNetManager netManager = IMNetManager.getInstance();
        ReplyCallback callback = netManager.callback;
        // With no callback registered, nothing is delivered and no acknowledgement is sent.
        if (callback != null) {
            ArrayList<ChatMessage> alert = this.messages;
            if (alert != null) {
                for (ChatMessage t : alert) {
                    callback.onReply(t);
                    // Set to 0 after delivery; BatchSyncRequest writes errCode into each
                    // acknowledgement entry as its code.
                    t.errCode = 0;
                }
                ArrayList<ChatMessage> into = alert;
                BatchSyncRequest batchSyncRequest = new BatchSyncRequest();
                batchSyncRequest.records = into;
                batchSyncRequest.send();
            }
        }
    }

    @Override
    public void encode(ChatMessage msg, ProtoEnvelope req) {

        MessageList request = unpackBatch(req);
        List<ImMessageRequest> list = request.items_;
        // Cleared first so that a new batch replaces the previous one instead of appending to it.
        this.messages.clear();
        for (ImMessageRequest item : list) {
            ChatMessage t = new ChatMessage();
            // seq becomes serverMsgId, msgId becomes groupId and extra becomes peerId, the same
            // mapping LiveRoomNotifyReceiver uses for a single message.
            t.serverMsgId = item.seq;
            t.groupId = item.msgId;
            t.createTime = item.timestamp;
            t.peerId = item.extra;
            ImBase$ImMsgBody body = item.body;
            if (body == null) {
                // A missing body is replaced by the default instance before parsing.
                body = ImBase$ImMsgBody.getDefaultInstance();
            }
            MsgBodyParser.parseBody(t, body);
            this.messages.add(t);

        }
    }

    MessageList unpackBatch(ProtoEnvelope req) {
        if (req != null && req.proto instanceof MessageList) {
            MessageList result = (MessageList) req.proto;
            return result;
        }
        return null;
    }

    @Override
    public String getName(ProtoEnvelope req) {
        MessageList request = unpackBatch(req);
        String name = null;
        if (request != null) {
            List<ImMessageRequest> list = request.items_;
            // The seq of the first item names the batch: items with seq 501 and 502 give "501". An
            // empty or missing list gives null.
            if (list != null && list.size() > 0) {
                name = String.valueOf(list.get(0).seq);
            }
        }

        return name;
    }
}
