/*
 * Base for handlers whose envelope holds an ImCs$CSResponse. onBind caches the response and its
 * MixedMessage result in public fields that subclasses read later, and encode copies that result
 * onto the message.
 */
package app.message.handler;

import app.im.receive.ProtocolHandler;

import com.vivo.im.pb.ImCs$CSResponse;
import com.vivo.im.pb.MixedMessage;

import im.message.ChatMessage;
import im.message.MessagePool;
import im.message.ProtoEnvelope;

public abstract class CsResponseHandler<T> extends ProtocolHandler {
    public ImCs$CSResponse response;
    public MixedMessage result;

    @Override
    public final void encode(ChatMessage store, ProtoEnvelope protoMessage) {
        store.protoMessage = this.result;
    }

    @Override
    public final void onBind(ProtoEnvelope protoMessage) {
        ImCs$CSResponse imCs$CSResponse = null;
        if (protoMessage != null && protoMessage.proto instanceof ImCs$CSResponse) {
            imCs$CSResponse = (ImCs$CSResponse)protoMessage.proto;
        }
        this.response = imCs$CSResponse;
        if (this.response != null) {
            // t is cast to MixedMessage only when s equals 2; any other s uses
            // MixedMessage.defaultInstance. If the response is null, result keeps its previous
            // value.
            this.result = this.response.s == 2 ? (MixedMessage)this.response.t : MixedMessage.defaultInstance;
        }
        // getName runs after the fields are set, so a subclass name built from result sees the new
        // payload.
        MessagePool.INSTANCE.obtain(getName(protoMessage));
    }
}
