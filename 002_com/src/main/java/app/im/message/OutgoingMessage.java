/*
 * Sends a chat message as command 13. The constructor stores type, text, peer and group, and draws
 * a number from MessageIdGenerator. That number becomes the message id, the localId set in prepare
 * and the payload count. getPayload wraps the text in an ImMsgBody of kind 1 (TokenMessage) or
 * kind 7 (TextMessage) inside a NestedBodyPayload addressed to the group; any other kind gives an
 * empty payload.
 */
package app.im.message;

import app.im.receive.BaseSender;
import com.vivo.im.pb.ImBase$ImMsgBody;
import com.vivo.im.pb.NestedBodyPayload;
import com.vivo.im.pb.TextMessage;
import com.vivo.im.pb.TokenMessage;
import im.callback.SendCallback;
import im.message.ChatMessage;
import log.MessageIdGenerator;
import app.login.LoginManager;
import app.im2.IMManager;
import im.signing.Signer;

public class OutgoingMessage extends BaseSender {
    // 本地消息序号，由生成器分配
    public int version = 0;

    /**
     * Message kind. Only 1 and 7 produce a non-empty payload.
     */
    public int messageType;

    /**
     * Message text, also returned by getToken.
     */
    public String content;

    /**
     * Holds the groupId constructor argument, which is sent as the payload name.
     */
    public String clientId;

    public String peerId;

    public SendCallback target;

    /**
     * peerId comes before groupId in the parameter list, and groupId is stored in clientId.
     */
    public OutgoingMessage(int type,String content,String peerId,String groupId,SendCallback target){
        this.messageType = type;
        this.content = content;
        this.clientId = groupId;
        this.peerId = peerId;
        this.target = target;
        // Runs once per instance, so the id, localId and count of one object always agree.
        version = MessageIdGenerator.getInstance().nextMessageId();
    }

    @Override
    public int prepare(ChatMessage outgoing) {
        // Copies the kind and local number into the outgoing record and always returns 0.
        outgoing.type = messageType;
        outgoing.localId = version;
        return 0;
    }

    @Override
    public String getToken() {
        return content;
    }

    @Override
    public int getCmd() {
        return 13;
    }

    @Override
    public String getAccount() {
        IMManager manager = IMManager.INSTANCE;
        LoginManager userLogin = manager.getUserManager();
        String in = peerId;
        // When no account matches peerId, peerId itself is returned as the account.
        Signer account = userLogin.findAccount(in);
        if (account == null) {
            return in;
        }
        return account.getRequest().account;
    }

    @Override
    public SendCallback getCallback() {
        return target;
    }

    @Override
    public String generateMsgId() {
        return String.valueOf(version);
    }

    @Override
    public byte[] getPayload() {
        int v = version;
        String to = this.clientId;
        String text = this.content;
        switch (messageType) {
            case 1: {
                // 文本消息
                TokenMessage.TokenMessageBuilder tokenBuilder = TokenMessage.getDefaultInstance().toBuilder();
                tokenBuilder.setValue(text);
                TokenMessage value = tokenBuilder.build();
                ImBase$ImMsgBody.Builder msgBuilder = ImBase$ImMsgBody.newBuilder();
                // Kind 1 is what parseBody switches on; its case 1 reads the text back from the
                // TokenMessage.
                msgBuilder.setInt32Value(1);
                msgBuilder.setTextMessage(value);
                ImBase$ImMsgBody imMsgBody = msgBuilder.build();
                NestedBodyPayload.Builder nestedBuilder = NestedBodyPayload.newBuilder();
                nestedBuilder.setName(to);
                nestedBuilder.setCount(v);
                nestedBuilder.setBody(imMsgBody);
                return nestedBuilder.build().toByteArray();
            }
            // Kind 7 carries the text in a TextMessage set as the app message, the form
            // parseBody's case 7 reads.
            case 7: {
                TextMessage.Builder textBuilder = TextMessage.getDefaultInstance().toBuilder();
                textBuilder.setText(text);
                TextMessage addValue = textBuilder.build();
                ImBase$ImMsgBody.Builder builder = ImBase$ImMsgBody.newBuilder();
                builder.setInt32Value(7);
                builder.setAppMessage(addValue);
                ImBase$ImMsgBody nested = builder.build();
                NestedBodyPayload.Builder b = NestedBodyPayload.newBuilder();
                b.setName(to);
                b.setCount(v);
                b.setBody(nested);
                return b.build().toByteArray();
            }
            default: {
                // no support
                return new byte[0];
            }
        }
    }
}
