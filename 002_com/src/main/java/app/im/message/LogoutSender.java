/*
 * Builds the account logout request, command 5. prepare checks the signer, then copies its account
 * name into the message's peerId and attaches the callback. getPayload sends a SingleIntMessage
 * whose value is cleared. Message ids are "5" followed by the account name or by the request's
 * cache key.
 */
package app.im.message;

import android.text.TextUtils;

import com.vivo.im.pb.SingleIntMessage;

import im.signing.Signer;
import im.callback.DelegatingSendCallback;
import im.callback.SendCallback;
import im.message.ChatMessage;
import log.ImLogger;
import app.im.receive.BaseSender;

/**
 * 账户注销
 */
public final class LogoutSender extends BaseSender {
    /**
     * There is no constructor, so account and sender are assigned directly. account must be set
     * before getAccount or either id method is called.
     */
    public Signer account;
    public DelegatingSendCallback sender;

    @Override
    public final String getToken() {
        return "";
    }

    @Override
    public final String getAccount() {
        return account.getRequest().account;
    }

    @Override
    public final String generateMsgId() {
        return "5" + account.getRequest().account;
    }

    @Override
    public final byte[] getPayload() {
        SingleIntMessage.SingleIntMessageBuilder logoffMessage = SingleIntMessage.getDefaultInstance().toBuilder();
        // The body is a SingleIntMessage with its value cleared, so only the default is sent.
        logoffMessage.clearValue();
        return logoffMessage.build().toByteArray();
    }

    @Override
    public final String getMsgId() {
        return "5" + account.getRequest().getCacheKey();
    }

    @Override
    public final int getCmd() {
        return 5;
    }


    @Override
    public final SendCallback getCallback() {
        return sender;
    }

    @Override
    public final int prepare(ChatMessage chatMessage) {
        // A null signer or an empty account name fails with 1007 and an error message before
        // anything is attached.
        if (account == null || TextUtils.isEmpty(account.getRequest().account)) {
            chatMessage.errMsg = "参数异常";
            ImLogger.logWarning("LogoutSender", "beforeSend 参数异常");
            return 1007;
        }
        chatMessage.peerId = account.getRequest().account;
        chatMessage.callback = sender;
        return 0;
    }

}
