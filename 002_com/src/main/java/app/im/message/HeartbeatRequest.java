/*
 * Builds the heartbeat packet: command 21, with a SingleIntMessage payload whose value is cleared.
 * The constructor turns off retryEnabled, and the account is the current account name from
 * IMManager's login manager. The fixed id "H21" is the name HeartbeatReceiver returns for the
 * reply.
 */
package app.im.message;

import app.im.receive.BaseSender;
import app.im2.IMManager;
import app.login.LoginManager;
import com.vivo.im.pb.SingleIntMessage;
import im.callback.SendCallback;
import im.message.ChatMessage;

/**
 * 心跳包
 */
public final class HeartbeatRequest extends BaseSender {

    public SendCallback target;

    public HeartbeatRequest(SendCallback session) {
        this.target = session;
        // retryEnabled, a field inherited from BaseSender, is set to false for every heartbeat.
        this.retryEnabled = false;
    }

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
        return 21;
    }

    @Override
    public String getAccount() {
        IMManager im = IMManager.INSTANCE;
        LoginManager userManager = im.getUserManager();
        String currentAccountName = userManager.currentAccountName;
        return currentAccountName;
    }

    @Override
    public SendCallback getCallback() {
        return target;
    }

    @Override
    public String generateMsgId() {
        return "H21";
    }

    @Override
    public byte[] getPayload() {
        SingleIntMessage proto = SingleIntMessage.getDefaultInstance();
        SingleIntMessage.SingleIntMessageBuilder builder = proto.toBuilder();
        // Clearing the value leaves the payload as the default SingleIntMessage.
        builder.clearValue();
        return builder.build().toByteArray();
    }
}
