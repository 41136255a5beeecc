/*
 * Handles the server's kick-out notice. getType reads the KickOutMessage code, and encode copies
 * the envelope key into the message content. handle logs that account out through the login
 * manager with code 0. It then reports the error code and content to the global listener, if one
 * is registered.
 */
package app.im.message;

import com.vivo.im.pb.KickOutMessage;

import im.callback.Listener;
import im.message.ChatMessage;
import im.message.MessagePool;
import im.message.ProtoEnvelope;
import app.im2.IMManager;
import app.im2.StringBuilderFactory;
import log.ImLogger;
import app.im.receive.IMNetManager;
import app.im.receive.ProtocolHandler;
import app.util4.VivoLog;

public final class NotifyKickOutReceiver extends ProtocolHandler {

    @Override
    public final void onBind(ProtoEnvelope envelope) {
        MessagePool.INSTANCE.obtain(this.getName(envelope));
    }

    @Override
    public final int getType(ProtoEnvelope envelope) {
        // A non-null envelope is cast straight to KickOutMessage, so any other payload type throws
        // ClassCastException.
        return envelope != null ? ((KickOutMessage) envelope.proto).code : -1;
    }

    @Override
    public final String getTag(ProtoEnvelope envelope) {
        return "";
    }

    @Override
    public final String getName(ProtoEnvelope envelope) {
        // The name is the constant "7", not a prefix plus key; onBind obtains its pool entry under
        // this name.
        return String.valueOf(7);
    }


    @Override
    public final void encode(ChatMessage message, ProtoEnvelope envelope) {
        message.content = envelope.key;
    }

    @Override
    public final void handle(ChatMessage message) {
        ImLogger.logWarning("NotifyKickOutReceiver", StringBuilderFactory.create("KickOut :账号被踢出 ").append(message.encodeContentBase64()).toString());
        // The logout runs whether or not a listener exists. Only the callback is skipped when none
        // is set.
        IMManager.INSTANCE.getUserManager().onLoginOut(0, message.content);
        Listener listener = IMNetManager.getInstance().listener;
        if (null != listener) {
            listener.onStatus(message.errCode, message.content);
        } else {
            VivoLog.error("NotifyKickOutReceiver", "初始化后未设置全局的接收器，无法收到回调");
        }
    }

}
