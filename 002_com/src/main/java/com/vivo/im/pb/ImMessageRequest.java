/*
 * Carries a message request as a protobuf-lite message: a string msgId, two unsigned 64-bit
 * numbers seq and timestamp, a nested ImBase$ImMsgBody and an optional extra string. Bytes reach
 * MERGE_FROM_STREAM through fromBytes or the runtime's parser, which fills the fields and their
 * presence bits in bitField. getSerializedSize and writeTo then emit only fields whose bit is set,
 * in field-number order. The initialization check treats the first four fields as required and
 * also asks the nested body whether it is initialized, while extra may be absent.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class ImMessageRequest extends GeneratedMessageLite<ImMessageRequest, ImMessageRequest.Builder> implements MessageLiteOrBuilder {
    /**
     * Built lazily under the double-checked lock in GET_PARSER; it is volatile so that other
     * threads see a fully constructed parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

    public static final ImMessageRequest DEFAULT_INSTANCE = new ImMessageRequest();

    // -1: not yet checked, 0: required fields missing, 1: initialized
    public byte memoizedIsInitialized = -1;

    /**
     * Presence bits: 0x1 msgId, 0x2 seq, 0x4 timestamp, 0x8 body, 0x10 extra.
     */
    public int bitField;

    public String msgId = "";

    public long seq;

    public long timestamp;

    /**
     * May be null even after bit 0x8 is set by a merge; sizing and writing then substitute the
     * body type's DEFAULT_INSTANCE.
     */
    public ImBase$ImMsgBody body;

    public String extra = "";

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public ImMessageRequest() {
    }

    /**
     * parseFrom also checks initialization, so bytes lacking any of the four checked fields, or
     * carrying an uninitialized body, raise InvalidProtocolBufferException just as malformed bytes
     * do.
     */
    public static ImMessageRequest fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ImMessageRequest, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ImMessageRequest.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImMessageRequest();
            case IS_INITIALIZED: {
                byte b = this.memoizedIsInitialized;
                if (b == 1)
                    return DEFAULT_INSTANCE;
                if (b == 0)
                    return null;
                // arg0 decides whether the outcome is cached in memoizedIsInitialized;
                // DEFAULT_INSTANCE stands for true and null for false.
                boolean equals = ((Boolean)arg0).booleanValue();
                if ((this.bitField & 0x1) != 1) {
                    if (equals)
                        this.memoizedIsInitialized = 0;
                    return null;
                }
                if ((this.bitField & 0x2) != 2) {
                    if (equals)
                        this.memoizedIsInitialized = 0;
                    return null;
                }
                if ((this.bitField & 0x4) != 4) {
                    if (equals)
                        this.memoizedIsInitialized = 0;
                    return null;
                }
                if ((this.bitField & 0x8) != 8) {
                    if (equals)
                        this.memoizedIsInitialized = 0;
                    return null;
                }
                // With all four bits set, the result depends on the nested body, using its default
                // instance when the field is null.
                if (((this.body == null) ? ImBase$ImMsgBody.DEFAULT_INSTANCE : this.body).isInitialized()) {
                    if (equals)
                        this.memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                if (equals)
                    this.memoizedIsInitialized = 0;
                return null;
            }
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                ImMessageRequest other = (ImMessageRequest)arg1;
                this.msgId = visitor.visitString(((this.bitField & 0x1) == 1), this.msgId, ((other.bitField & 0x1) == 1), other.msgId);
                this.seq = visitor.visitLong(((this.bitField & 0x2) == 2), this.seq, ((other.bitField & 0x2) == 2), other.seq);
                this.timestamp = visitor.visitLong(((this.bitField & 0x4) == 4), this.timestamp, ((other.bitField & 0x4) == 4), other.timestamp);
                // The body is passed without presence flags, so visitMessage works from the two
                // references alone.
                this.body = visitor.visitMessage(this.body, other.body);
                this.extra = visitor.visitString(((this.bitField & 0x10) == 16), this.extra, ((other.bitField & 0x10) == 16), other.extra);
                // Only a merge ORs in the other message's bits, so a field set in either message
                // ends up marked set.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE)
                    this.bitField |= other.bitField;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                boolean done = false;
                // Read tags until end of input or an unparseable unknown field
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            String value = input.readString();
                            // Tag 10 is field 1, length-delimited (1 << 3 | 2). The string is read
                            // before the bit is set, so a read failure leaves the bit unchanged.
                            this.bitField |= 1;
                            this.msgId = value;
                        } else if (tag == 16) {
                            // Tag 16 is field 2 as a varint (2 << 3 | 0). readUInt64 returns the
                            // raw 64 bits, so values above Long.MAX_VALUE arrive as negative
                            // longs.
                            this.bitField |= 2;
                            this.seq = input.readUInt64();
                        } else if (tag == 24) {
                            // Tag 24 is field 3 as a varint (3 << 3 | 0), read like seq.
                            this.bitField |= 4;
                            this.timestamp = input.readUInt64();
                        } else if (tag == 34) {
                            // Merge into an already present body instead of replacing it
                            ImBase$ImMsgBody.Builder builder = null;
                            // Tag 34 is field 4, length-delimited (4 << 3 | 2). For example, if
                            // field 4 appears twice, the second parse is merged into a builder
                            // copied from the first, so fields set only in the first survive.
                            if ((this.bitField & 0x8) == 8)
                                builder = (ImBase$ImMsgBody.Builder)this.body.toBuilder();
                            this.body = input.readMessage(ImBase$ImMsgBody.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                            if (builder != null) {
                                builder.mergeFrom(this.body);
                                // buildPartial skips the initialization check, so an incomplete
                                // body is kept here and only reported later by IS_INITIALIZED.
                                this.body = builder.buildPartial();
                            }
                            this.bitField |= 8;
                        } else if (tag == 42) {
                            String value = input.readString();
                            // Tag 42 is field 5, length-delimited (5 << 3 | 2).
                            this.bitField |= 0x10;
                            this.extra = value;
                        } else if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Failures are rethrown unchecked, carrying this partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ImMessageRequest.class) {
                        if (PARSER == null)
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // The size is cached in the inherited memoizedSerializedSize (-1 means not computed);
        // later calls return it without reading the fields again.
        int size = this.memoizedSerializedSize;
        if (size != -1)
            return size;
        size = 0;
        // A string costs a tag byte, a length varint and its UTF-8 bytes, so a three-character
        // ASCII msgId adds 1 + 1 + 3 = 5 bytes.
        if ((this.bitField & 0x1) == 1)
            size += CodedOutputStream.computeStringSize(1, this.msgId);
        // A varint uses one byte per 7 bits, so a seq of 300 adds a tag byte plus 2 bytes, 3 in
        // all.
        if ((this.bitField & 0x2) == 2)
            size += CodedOutputStream.computeUInt64Size(2, this.seq);
        if ((this.bitField & 0x4) == 4)
            size += CodedOutputStream.computeUInt64Size(3, this.timestamp);
        // The body costs a tag byte, a length varint and its own size; a 3-byte body adds 1 + 1 +
        // 3 = 5 bytes.
        if ((this.bitField & 0x8) == 8)
            size += CodedOutputStream.computeMessageSize(4, (this.body == null) ? ImBase$ImMsgBody.DEFAULT_INSTANCE : this.body);
        if ((this.bitField & 0x10) == 16)
            size += CodedOutputStream.computeStringSize(5, this.extra);
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField & 0x1) == 1)
            output.writeString(1, this.msgId);
        if ((this.bitField & 0x2) == 2)
            output.writeUInt64(2, this.seq);
        if ((this.bitField & 0x4) == 4)
            output.writeUInt64(3, this.timestamp);
        if ((this.bitField & 0x8) == 8)
            output.writeMessage(4, (this.body == null) ? ImBase$ImMsgBody.DEFAULT_INSTANCE : this.body);
        if ((this.bitField & 0x10) == 16)
            output.writeString(5, this.extra);
        // Unknown fields kept during parsing are written last, matching their share of the size
        // above.
        this.unknownFields.writeTo(output);
    }
}
