/*
 * Handles recall notices carried as SessionInfo. encode copies sessionId, sessionToken and
 * sessionName into a RecallMsgInfo on the message. handle passes that object to the global
 * listener, then sends it in a DataMessage. getName returns the session id as text, with a fixed
 * fallback string when the payload is missing.
 */
package app.message.handler;

import app.im.message.MsgBodyParser;
import app.im.receive.IMNetManager;
import app.message.DataMessage;
import app.util4.VivoLog;

import com.vivo.im.pb.SessionInfo;

import im.callback.Listener;
import im.message.ChatMessage;
import im.message.ProtoEnvelope;

import log.ImLogger;

import recall.RecallMsgInfo;

public final class RecallReceiver extends MsgBodyParser {
    @Override
    public final void handle(ChatMessage message) {
        // The listener held by IMNetManager decides the path: without one, only a warning is
        // logged and nothing is sent.
        Listener listener = IMNetManager.getInstance().listener;
        if (listener != null) {
            RecallMsgInfo proto;
            // The listener is called before logging and sending, with the message.proto that
            // encode set; it is null if encode found no SessionInfo.
            listener.onError(message.proto);
            ImLogger.logWarning("RecallReceiver", "saveRecord: 接收账户：" + message.encodeContentBase64() + "Type = " + message.type);
            proto = message.proto;
            // The same RecallMsgInfo becomes the DataMessage payload and is sent right after the
            // listener call.
            DataMessage to = new DataMessage();
            to.payload = proto;
            to.send();
        } else {
            ImLogger.logWarning("RecallReceiver", "初始化后未设置全局的接收器，无法收到回调");
        }
    }

    @Override
    public final int getType(ProtoEnvelope protoMessage) {
        // The type is 0 for every envelope.
        return 0;
    }

    @Override
    public final String getTag(ProtoEnvelope protoMessage) {
        return null;
    }

    @Override
    public final String getName(ProtoEnvelope protoMessage) {
        SessionInfo sessionInfo = null;
        // Fallback name for a null envelope or a payload that is not SessionInfo.
        String str = "recall msg id unknown";
        if (protoMessage != null && protoMessage.proto instanceof SessionInfo) {
            sessionInfo = (SessionInfo) protoMessage.proto;
        }
        if (sessionInfo != null) {
            str = String.valueOf(sessionInfo.sessionId);
        }
        return str;
    }

    @Override
    public final void encode(ChatMessage store, ProtoEnvelope protoMessage) {
        SessionInfo sessionInfo = null;
        if (protoMessage != null && protoMessage.proto instanceof SessionInfo) {
            sessionInfo = (SessionInfo) protoMessage.proto;
        }
        // Without a SessionInfo, store.proto is not written and keeps its earlier value; only an
        // error is logged.
        if (sessionInfo != null) {
            long id = sessionInfo.sessionId;
            String token = sessionInfo.sessionToken;
            String name = sessionInfo.sessionName;
            RecallMsgInfo info = new RecallMsgInfo();
            info.sessionId = id;
            info.sessionToken = token;
            info.sessionName = name;
            store.proto = info;
            VivoLog.debug("RecallReceiver", "RecallMsgInfo: " + info);
            return;
        } else {
            VivoLog.error("RecallReceiver", "RecallMsg error !!!");
            return;
        }
    }
}
