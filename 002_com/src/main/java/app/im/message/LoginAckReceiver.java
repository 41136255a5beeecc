/*
 * Handles the server's login acknowledgement. getType reads the code from a ProfileInfo2 payload.
 * encode copies the payload's flags into the shared state and its nickname and avatar URL into the
 * signer's request profile. When the error code is zero, handle registers the signer with the
 * login manager: it replaces an existing entry for the same account, or adds a new one and makes
 * it current. When that account is the one the manager reports first, cached messages that failed
 * earlier are resent, except login and logout sends, and the heartbeat is started.
 */
package app.im.message;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.im.pb.ProfileInfo2;
import com.vivo.im.util.exception.IMException;

import java.util.List;

import im.signing.Signer;
import im.message.ChatMessage;
import im.message.MessagePool;
import im.message.ProtoEnvelope;
import app.im2.IMContext;
import app.im2.IMManager;
import app.im2.StringBuilderFactory;
import app.heartbeat.HbController;
import log.ImLogger;
import app.login.LoginManager;
import app.im.receive.BaseSender;
import app.im.receive.IMNetManager;
import app.im.receive.ProtocolHandler;
import app.core.SharedState;
import app.util4.VivoLog;

/**
 * 登录成功ACK信令
 */
public final class LoginAckReceiver extends ProtocolHandler {

    @Override
    public final int getType(ProtoEnvelope envelope) {
        // A null envelope or a payload that is not a ProfileInfo2 gives -1, which keeps foreign
        // payloads apart from real codes.
        Object proto = envelope != null && (envelope.proto instanceof ProfileInfo2) ? (ProfileInfo2) envelope.proto : null;
        return proto != null ? ((ProfileInfo2) proto).code : -1;
    }

    @Override
    public final String getTag(ProtoEnvelope envelope) {
        return "";
    }

    @Override
    public final String getName(ProtoEnvelope envelope) {
        // The "1" prefix is the one LoginSender uses for its command and message ids, which keeps
        // login traffic apart from logout's "5".
        return envelope != null ? "1" + envelope.key : "";
    }

    @Override
    public final String describe(ProtoEnvelope envelope) {
        // Uses the same prefix as getName, but with the envelope key's bytes Base64 encoded
        // instead of the raw key.
        return envelope != null ? "1" + Base64.encodeToString(envelope.key.getBytes(), Base64.DEFAULT) : "";
    }


    @Override
    public final void encode(ChatMessage message, ProtoEnvelope envelope) {
        ProfileInfo2 info = envelope != null && (envelope.proto instanceof ProfileInfo2) ? (ProfileInfo2) envelope.proto : null;
        // The payload must be a ProfileInfo2. Its flags go to a process-wide holder, and the
        // profile fields go onto the request object of the signer the message already carries.
        SharedState.getInstance().value = info.flags;
        message.signer.getRequest().profile.nickname = info.nickname;
        message.signer.getRequest().profile.avatarUrl = info.avatarUrl;
    }

    @Override
    public final void handle(ChatMessage message) {
        ImLogger.logWarning("LoginAckReceiver", StringBuilderFactory.create("saveRecord: ").append(message.toString()).toString());
        // A non-zero error code skips registration, resending and the heartbeat entirely.
        if (message.errCode == 0) {
            LoginManager userManager = IMManager.INSTANCE.getUserManager();
            Signer account = message.signer;
            // Holding the manager's monitor makes lookup, removal and re-adding one step for other
            // callers that lock the same manager. The accounts list itself is guarded separately
            // by its own lock.
            synchronized (userManager) {
                if (account == null) {
                    ImLogger.logWarning("LoginImp", "登录回调对象IAcct为空");
                } else {
                    String name = account.getRequest().account;
                    String id = account.getRequest().account;
                    // An empty account name skips the lookup, so the signer takes the "new
                    // account" branch and is added.
                    Signer acctSigner = TextUtils.isEmpty(name) || TextUtils.isEmpty(id) ? null : userManager.findAccount(name);
                    if (acctSigner != null) {
                        // The old entry is replaced, so the list holds the newest signer for this
                        // account. currentAccountName is left unchanged on this path.
                        userManager.removeAccount(name);
                        synchronized (userManager.lock) {
                            userManager.accounts.add(account);
                        }

                    } else {
                        ImLogger.logWarning("LoginImp", "acct login , addAcct");
                        synchronized (userManager.lock) {
                            userManager.accounts.add(account);
                        }

                        // Only a newly added account becomes the current one.
                        userManager.currentAccountName = name;
                    }

                    // Resending and the heartbeat happen only for the first account. For example,
                    // a second account logging in while another one is first does neither.
                    if (!TextUtils.isEmpty(name) && name.equals(userManager.getFirstAccountName())) {

                        // resend cached messages that failed before, except login and logout
                        IMNetManager.getInstance();
                        List list = IMNetManager.getReadyChannels();
                        if (list != null && list.size() > 0) {
                            for (ChatMessage cached : (List<ChatMessage>) list) {
                                BaseSender sender = cached.payload;
                                // Only cached messages that have a sender and a non-zero error
                                // code are retried. Login and logout senders are excluded, so this
                                // loop never issues another login or a logout.
                                if (sender != null && cached.errCode != 0 && !(sender instanceof LoginSender) && !(sender instanceof LogoutSender)) {
                                    VivoLog.debug("IMNetManager", StringBuilderFactory.create("reSendCachedMsgs：").append(cached.toString()).toString());
                                    sender.retry();
                                }
                            }
                        }
                        try {
                            IMContext imContext = IMManager.INSTANCE.getImContext();
                            HbController hbController;
                            // The heartbeat controller is read under the context's lock but
                            // started after the lock is released.
                            synchronized (imContext) {
                                hbController = imContext.accountService;
                            }
                            hbController.startHeartbeat();
                        } catch (IMException exception) {
                            exception.printLog();
                        }
                    }
                }
            }

        }
    }
}
