/*
 * Sends command 27 with a group id in a StringIntStringMessage and reports through the
 * DelegatingSendCallback in target. Its id, "L27" plus the group id, equals the name
 * ConversationClearReceiver gives the reply, which pairs the two.
 */
package app.im.message;

import android.text.TextUtils;
import app.im.receive.BaseSender;
import com.vivo.im.pb.StringIntStringMessage;
import im.callback.DelegatingSendCallback;
import im.callback.SendCallback;
import im.message.ChatMessage;

public final class GroupRequest extends BaseSender {

    /**
     * Sent as the first text of the payload and appended to "L27" to form the message id.
     */
    public String groupId;

    /**
     * Returned by getCallback and used as the send callback.
     */
    public DelegatingSendCallback target;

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
        return 27;
    }

    @Override
    public SendCallback getCallback() {
        return this.target;
    }

    @Override
    public String generateMsgId() {
        return "L27" + this.groupId;
    }

    @Override
    public byte[] getPayload() {
        StringIntStringMessage proto = StringIntStringMessage.getDefaultInstance();
        StringIntStringMessage.Builder builder = proto.toBuilder();
        String rawTitle = this.groupId;
        // groupId is written as the first text.
        builder.setFirstText(rawTitle);
        String rawSubtitle = null;
        boolean empty = TextUtils.isEmpty(rawSubtitle);
        if (!empty) {
            builder.reset();
            throw null;
        }
        StringIntStringMessage build = builder.build();
        byte[] datas = build.toByteArray();
        return datas;
    }
}
