/*
 * Receives the heartbeat reply. It decodes nothing and handles nothing. Its fixed name "H21"
 * equals the id HeartbeatRequest generates; its type is 0 and its tag is "".
 */
package app.im.message;

import app.im.receive.ProtocolHandler;
import im.message.ChatMessage;
import im.message.ProtoEnvelope;

public final class HeartbeatReceiver extends ProtocolHandler {

    @Override
    public void handle(ChatMessage msg) {
    }

    @Override
    public void encode(ChatMessage msg, ProtoEnvelope req) {

    }

    @Override
    public int getType(ProtoEnvelope req) {
        return 0;
    }

    @Override
    public String getTag(ProtoEnvelope req) {
        return "";
    }

    @Override
    public String getName(ProtoEnvelope req) {
        return "H21";
    }
}
