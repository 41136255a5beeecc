/*
 * Holds a protobuf-lite reply whose oneof, tracked by the case number s and the value t, handles
 * only field 2, a MixedMessage, plus a separate message field u of type ImMsgBatch as field 3. The
 * builder sets the oneof to a MixedMessage. Parsing merges each repeated occurrence of field 2 or
 * 3 into what was already read. writeTo and getSerializedSize emit field 2 only when s is 2, and
 * field 3 only when u is non-null. The message is initialized unless a MixedMessage is set and is
 * itself not initialized.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

/**
 * RPC reply of the customer-service channel (command 66). Its body is a oneof: s is the number of
 * the field that is set (0 for none) and t its value. Field 2 carries a MixedMessage. Field 3, u,
 * is the trace batch the context handler reports.
 */
public final class ImCs$CSResponse extends GeneratedMessageLite<ImCs$CSResponse, ImCs$CSResponse.Builder> implements MessageLiteOrBuilder {
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public static final ImCs$CSResponse DEFAULT_INSTANCE = new ImCs$CSResponse();
    /**
     * -1 means unchecked, 0 means the set MixedMessage is incomplete, and 1 means it passed.
     */
    public byte memoizedIsInitialized = -1;
    // number of the oneof field that is set, 0 when none is
    public int s = 0;
    /**
     * Holds the oneof value; it is only cast to MixedMessage when s is 2.
     */
    public Object t;
    /**
     * Null means field 3 is absent; it has no presence bit.
     */
    public ImMsgBatch u;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ImCs$CSResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ImCs$CSResponse parseFromBytes(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ImCs$CSResponse, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ImCs$CSResponse.DEFAULT_INSTANCE);
        }

        public final Builder setMixedMessage(MixedMessage value) {
            copyOnWrite();
            // getClass throws NullPointerException on null before t or s changes.
            value.getClass();
            this.instance.t = value;
            // Setting s to 2 is what makes writeTo and the initialization check treat t as a
            // MixedMessage.
            this.instance.s = 2;
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImCs$CSResponse();
            case IS_INITIALIZED:
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == (byte) 1) {
                    return DEFAULT_INSTANCE;
                }
                if (isInitialized == 0) {
                    return null;
                }
                // a set MixedMessage must itself be initialized
                if (this.s == 2 && !((MixedMessage) this.t).isInitialized()) {
                    if (((Boolean) arg0).booleanValue()) {
                        this.memoizedIsInitialized = 0;
                    }
                    return null;
                }
                if (((Boolean) arg0).booleanValue()) {
                    this.memoizedIsInitialized = (byte) 1;
                }
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ImCs$CSResponse other = (ImCs$CSResponse) arg1;
                // When other holds field 2, visitOneofMessage merges into this value if this also
                // holds field 2 and otherwise takes other's; when it does not, visitOneofNotSet is
                // told whether this has a case set.
                if (other.s == 2) {
                    this.t = visitor.visitOneofMessage(this.s == 2, this.t, other.t);
                } else {
                    visitor.visitOneofNotSet(this.s != 0);
                }
                // For a merge, visitMessage merges the two batches when both are non-null and
                // otherwise keeps whichever one is non-null.
                this.u = (ImMsgBatch) visitor.visitMessage(this.u, other.u);
                // The case number is copied only when merging and only if other has one set, so an
                // empty other leaves s alone.
                if (visitor == MergeFromVisitor.INSTANCE && other.s != 0) {
                    this.s = other.s;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 18) {
                            // field 2, a MixedMessage, merged into one that is already set
                            MixedMessage.MixedMessageBuilder sub = this.s == 2 ? ((MixedMessage) this.t).toBuilder() : null;
                            this.t = input.readMessage(MixedMessage.defaultInstance.getParserForType(), registry);
                            if (sub != null) {
                                sub.mergeFrom((MixedMessage) this.t);
                                // buildPartial skips the initialization check, so an incomplete
                                // nested message is kept and only caught by IS_INITIALIZED.
                                this.t = sub.buildPartial();
                            }
                            this.s = 2;
                        } else if (tag == 26) {
                            // field 3, the trace batch, merged into one already read
                            ImMsgBatch.ImMsgBatchBuilder batch = this.u != null ? this.u.toBuilder() : null;
                            this.u = (ImMsgBatch) input.readMessage(ImMsgBatch.DEFAULT_INSTANCE.getParserForType(), registry);
                            if (batch != null) {
                                batch.mergeFrom(this.u);
                                this.u = batch.buildPartial();
                            }
                        } else if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod cannot throw checked exceptions; the
                        // partly read reply goes with the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // parsing done: falls through to the default instance, as the other messages do
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ImCs$CSResponse.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Field 2 is written before field 3, then any unknown fields.
        if (this.s == 2) {
            output.writeMessage(2, (MixedMessage) this.t);
        }
        if (this.u != null) {
            output.writeMessage(3, this.u);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // The size is computed once and cached; later calls return it directly.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.s == 2) {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // size.
            size += CodedOutputStream.computeMessageSize(2, (MixedMessage) this.t);
        }
        if (this.u != null) {
            size += CodedOutputStream.computeMessageSize(3, this.u);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }
}
