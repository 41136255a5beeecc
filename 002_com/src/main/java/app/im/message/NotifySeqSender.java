/*
 * Sends the acknowledgement for a received notice as command 16. The payload is a
 * TimedCountMessage carrying seqId as its timestamp and type as its count. The message id is "16"
 * followed by seqId; for example, seqId 42 gives "1642". No callback is attached, and prepare
 * accepts every message.
 */
package app.im.message;

import com.vivo.im.pb.TimedCountMessage;

import im.signing.Signer;
import app.message.BaseAckSender;
import im.callback.SendCallback;
import im.message.ChatMessage;
import app.im2.IMManager;
import app.login.LoginManager;

public final class NotifySeqSender extends BaseAckSender {

    public long seqId;
    public int type;
    public String from;

    @Override
    public final String getToken() {
        return null;
    }

    @Override
    public final String getAccount() {
        LoginManager userManager = IMManager.INSTANCE.getUserManager();
        String from = this.from;
        // If the login manager has a signer for this name, its request's account is returned.
        // Otherwise the stored name is returned as is, including null.
        Signer account = userManager.findAccount(from);
        return account == null ? from : account.getRequest().account;
    }

    @Override
    public final byte[] getPayload() {
        TimedCountMessage.TimedCountMessageBuilder notifyMessage = TimedCountMessage.DEFAULT_INSTANCE.toBuilder();
        notifyMessage.setTimestamp(seqId);
        notifyMessage.setCount(type);
        return notifyMessage.build().toByteArray();
    }

    @Override
    public final String generateMsgId() {
        return String.valueOf(16) + seqId;
    }

    @Override
    public final int getCmd() {
        return 16;
    }

    @Override
    public final SendCallback getCallback() {
        return null;
    }

    @Override
    public final int prepare(ChatMessage chatMessage) {
        return 0;
    }
}
