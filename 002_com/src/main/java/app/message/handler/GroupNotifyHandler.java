/*
 * Maps an IntStringStringMessage notice: number is the type, text (or number as a fallback) is the
 * tag, and the name is a fixed prefix plus note. encode copies note into the ticket. getPayload
 * guards every method, so a missing payload gives -1, a null tag or an empty name, or leaves the
 * message unchanged.
 */
package app.message.handler;

import android.text.TextUtils;

import app.im.receive.ProtocolHandler;
import app.im2.StringBuilderFactory;

import com.vivo.im.pb.IntStringStringMessage;

import im.message.ChatMessage;
import im.message.ProtoEnvelope;

public final class GroupNotifyHandler extends ProtocolHandler {
    @Override
    public final int getType(ProtoEnvelope protoMessage) {
        IntStringStringMessage groupResponse = GroupNotifyHandler.getPayload(protoMessage);
        return groupResponse != null ? groupResponse.number : -1;
    }

    @Override
    public final void handle(ChatMessage message) {
    }

    @Override
    public final String getTag(ProtoEnvelope protoMessage) {
        String str = null;
        IntStringStringMessage groupResponse = GroupNotifyHandler.getPayload(protoMessage);
        if (groupResponse != null) {
            // Null or empty text falls back to the number, so text "" with number 7 gives the tag
            // "7".
            str = !TextUtils.isEmpty(groupResponse.text) ? groupResponse.text : String.valueOf(groupResponse.number);
        }
        return str;
    }

    @Override
    public final String getName(ProtoEnvelope protoMessage) {
        String str = null;
        IntStringStringMessage groupResponse = GroupNotifyHandler.getPayload(protoMessage);
        // A null or empty note produces no name, and the method then returns "" rather than null.
        if (groupResponse != null && !TextUtils.isEmpty(groupResponse.note)) {
            // The name is the literal prefix passed to StringBuilderFactory.create followed by
            // note.
            str = StringBuilderFactory.create("G43").append(groupResponse.note).toString();
        }
        return str != null ? str : "";
    }

    @Override
    public final void encode(ChatMessage store, ProtoEnvelope protoMessage) {
        IntStringStringMessage groupResponse = GroupNotifyHandler.getPayload(protoMessage);
        if (groupResponse != null) {
            // Only ticket is written, and a null note is copied as null.
            store.ticket = groupResponse.note;
        }
    }

    /**
     * Returns the payload only when it is an IntStringStringMessage, otherwise null.
     */
    public static IntStringStringMessage getPayload(ProtoEnvelope protoMessage) {
        return protoMessage != null && protoMessage.proto instanceof IntStringStringMessage ? (IntStringStringMessage)protoMessage.proto : null;
    }
}
