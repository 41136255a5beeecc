/*
 * Unpacks a MessageListContainer of ImMsgEnvelope entries into one ChatMessage per entry, kept in
 * the public records list. The store message only receives the envelope key as its content.
 * getName uses the first entry's uid_. handle looks up the account named by the message content
 * and writes an error log in both outcomes.
 */
package app.message.handler;

import app.im.message.MsgBodyParser;
import app.im.receive.IMNetManager;
import app.im2.IMManager;
import app.util4.VivoLog;

import com.vivo.im.pb.ImMsgEnvelope;
import com.vivo.im.pb.MessageListContainer;

import im.message.ChatMessage;
import im.message.ProtoEnvelope;

import java.util.ArrayList;
import java.util.List;

public final class GroupNotifyMultiReceiver extends MsgBodyParser {
    /**
     * The list is reused across calls. encode clears it before filling, so it holds only the
     * entries of the most recently encoded container.
     */
    public ArrayList<ChatMessage> records = new ArrayList();

    @Override
    public final void handle(ChatMessage message) {
        IMNetManager.getInstance();
        // message.content holds the envelope key that encode set, so the account lookup is keyed
        // by that value.
        if (IMManager.INSTANCE.getUserManager().findAccount(message.content) == null) {
            VivoLog.error("GroupNotifyMultiMsgReceiver", "GroupNotifyMultiMsgReceiver acct not login");
        } else {
            VivoLog.error("GroupNotifyMultiMsgReceiver", "未设置全局的接收器，无法收到群聊消息回调");
        }
    }

    @Override
    public final String getName(ProtoEnvelope protoMessage) {
        String str = null;
        MessageListContainer messageListContainer = protoMessage != null && protoMessage.proto instanceof MessageListContainer ? (MessageListContainer) protoMessage.proto : null;
        // A null container, null list or empty list gives a null name, not an empty string.
        if (messageListContainer != null && messageListContainer.items_ != null && messageListContainer.items_.size() > 0) {
            // Only the first entry decides the name, so entries with uid_ 5 and 9 give "5".
            str = String.valueOf(((ImMsgEnvelope) messageListContainer.items_.get(0)).uid_);
        }
        return str;
    }

    @Override
    public final void encode(ChatMessage store, ProtoEnvelope protoMessage) {
        MessageListContainer messageListContainer = protoMessage != null && protoMessage.proto instanceof MessageListContainer ? (MessageListContainer)protoMessage.proto : null;
        List<ImMsgEnvelope> items = messageListContainer.items_;
        store.content = protoMessage.key;
        this.records.clear();
        // Records follow the order of items_, one per entry.
        for (ImMsgEnvelope eachInfo : items) {
            ChatMessage record = new ChatMessage();
            // uid_ becomes serverMsgId, sender_ the ticket, seq_ the createTime and extra_ the
            // extra. Every record gets the envelope key as its content.
            record.serverMsgId = eachInfo.uid_;
            record.ticket = eachInfo.sender_;
            record.createTime = eachInfo.seq_;
            record.extra = eachInfo.extra_;
            record.content = protoMessage.key;
            // Each entry's body is then parsed into its record by MsgBodyParser.parseBody.
            MsgBodyParser.parseBody(record, eachInfo.getBody());
            this.records.add(record);
        }
    }
}
