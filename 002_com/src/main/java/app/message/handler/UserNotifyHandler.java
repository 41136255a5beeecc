/*
 * Maps a ThreeFieldPayload notice: number is the type, name (or number as a fallback) is the tag,
 * and the handler name is a fixed prefix plus label. encode copies label into the ticket.
 * getPayload guards every method, so a missing payload gives -1, a null tag or an empty name, or
 * leaves the message unchanged.
 */
package app.message.handler;

import android.text.TextUtils;

import app.im.receive.ProtocolHandler;
import app.im2.StringBuilderFactory;

import com.vivo.im.pb.ThreeFieldPayload;

import im.message.ChatMessage;
import im.message.ProtoEnvelope;

public final class UserNotifyHandler extends ProtocolHandler {
    @Override
    public final int getType(ProtoEnvelope protoMessage) {
        ThreeFieldPayload threeFieldPayload = UserNotifyHandler.getPayload(protoMessage);
        // -1 stands for a missing or foreign payload.
        return threeFieldPayload != null ? threeFieldPayload.number : -1;
    }

    @Override
    public final void handle(ChatMessage message) {
    }

    @Override
    public final String getTag(ProtoEnvelope protoMessage) {
        String str = null;
        ThreeFieldPayload threeFieldPayload = UserNotifyHandler.getPayload(protoMessage);
        if (threeFieldPayload != null) {
            // A null or empty name falls back to the number, so name "" with number 4 gives the
            // tag "4".
            str = !TextUtils.isEmpty(threeFieldPayload.name) ? threeFieldPayload.name : String.valueOf(threeFieldPayload.number);
        }
        return str;
    }

    @Override
    public final String getName(ProtoEnvelope protoMessage) {
        String str = null;
        ThreeFieldPayload threeFieldPayload = UserNotifyHandler.getPayload(protoMessage);
        // A null or empty label produces no name, and "" is returned instead of null.
        if (threeFieldPayload != null && !TextUtils.isEmpty(threeFieldPayload.label)) {
            // The name is the literal prefix passed to StringBuilderFactory.create followed by
            // label.
            str = StringBuilderFactory.create("G41").append(threeFieldPayload.label).toString();
        }
        return str != null ? str : "";
    }

    @Override
    public final void encode(ChatMessage store, ProtoEnvelope protoMessage) {
        ThreeFieldPayload threeFieldPayload = UserNotifyHandler.getPayload(protoMessage);
        if (threeFieldPayload != null) {
            // Only ticket is written; a null label is copied as null.
            store.ticket = threeFieldPayload.label;
        }
    }

    /**
     * Returns the payload only when it is a ThreeFieldPayload, otherwise null.
     */
    public static ThreeFieldPayload getPayload(ProtoEnvelope protoMessage) {
        return protoMessage != null && protoMessage.proto instanceof ThreeFieldPayload ? (ThreeFieldPayload)protoMessage.proto : null;
    }
}
