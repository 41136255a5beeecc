/*
 * Carries a user-data request as a protobuf-lite message: three int32 values type, subType and
 * flag, a content string, and a repeated list of ImUserdataComm$ImUserData messages. The singular
 * fields track presence in bitField, while the list has no bit and is written element by element
 * in stored order. The initialization check requires all four singular fields and asks every list
 * element whether it is initialized; an empty list passes. Parsing must make the list mutable
 * before appending to it, and MAKE_IMMUTABLE freezes it.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class ImUserDataRequest extends GeneratedMessageLite<ImUserDataRequest, ImUserDataRequest.Builder> implements MessageLiteOrBuilder {
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

    public static final ImUserDataRequest DEFAULT_INSTANCE = new ImUserDataRequest();

    // -1: not yet checked, 0: required fields missing, 1: initialized
    public byte memoizedIsInitialized = -1;

    /**
     * Presence bits: 0x1 type, 0x2 subType, 0x4 content, 0x8 flag. The repeated list has no bit.
     */
    public int bitField;

    public int type;

    public int subType;

    public String content = "";

    public int flag;

    /**
     * Starts as emptyProtobufList(); MERGE_FROM_STREAM checks isModifiable and swaps in a mutable
     * copy before adding.
     */
    public Internal.ProtobufList<ImUserdataComm$ImUserData> userDataList = emptyProtobufList();

    static {
        // Freezes the default instance, including its list through the MAKE_IMMUTABLE case, so the
        // shared empty list cannot be appended to through it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public ImUserDataRequest() {
    }

    /**
     * parseFrom also checks initialization, so a missing singular field or an uninitialized list
     * element raises InvalidProtocolBufferException, as malformed bytes do.
     */
    public static ImUserDataRequest fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ImUserDataRequest, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ImUserDataRequest.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImUserDataRequest();
            case IS_INITIALIZED: {
                byte b = this.memoizedIsInitialized;
                if (b == 1)
                    return DEFAULT_INSTANCE;
                if (b == 0)
                    return null;
                // arg0 decides whether the outcome is cached; DEFAULT_INSTANCE stands for true and
                // null for false.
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
                // For example, with all four bits set and three elements where the second is
                // uninitialized, the loop stops at index 1 and reports false. Zero elements skip
                // the loop and report true.
                for (int i = 0; i < this.userDataList.size(); i++) {
                    if (!this.userDataList.get(i).isInitialized()) {
                        if (equals)
                            this.memoizedIsInitialized = 0;
                        return null;
                    }
                }
                if (equals)
                    this.memoizedIsInitialized = 1;
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE:
                // Freezes the list along with the message. A later parse into it goes through
                // mutableCopy first because isModifiable is then false.
                this.userDataList.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                ImUserDataRequest other = (ImUserDataRequest)arg1;
                this.type = visitor.visitInt(((this.bitField & 0x1) == 1), this.type, ((other.bitField & 0x1) == 1), other.type);
                this.subType = visitor.visitInt(((this.bitField & 0x2) == 2), this.subType, ((other.bitField & 0x2) == 2), other.subType);
                this.content = visitor.visitString(((this.bitField & 0x4) == 4), this.content, ((other.bitField & 0x4) == 4), other.content);
                this.flag = visitor.visitInt(((this.bitField & 0x8) == 8), this.flag, ((other.bitField & 0x8) == 8), other.flag);
                // The list is passed without presence flags, since a repeated field has no bit in
                // bitField.
                this.userDataList = visitor.visitList(this.userDataList, other.userDataList);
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
                        } else if (tag == 8) {
                            this.bitField |= 1;
                            // Tag 8 is field 1 as a varint (1 << 3 | 0).
                            this.type = input.readInt32();
                        } else if (tag == 16) {
                            this.bitField |= 2;
                            // Tag 16 is field 2 as a varint (2 << 3 | 0).
                            this.subType = input.readInt32();
                        } else if (tag == 26) {
                            // Tag 26 is field 3, length-delimited (3 << 3 | 2). The string is read
                            // before its bit is set.
                            String value = input.readString();
                            this.bitField |= 4;
                            this.content = value;
                        } else if (tag == 32) {
                            // Tag 32 is field 4 as a varint (4 << 3 | 0).
                            this.bitField |= 8;
                            this.flag = input.readInt32();
                        } else if (tag == 42) {
                            // Tag 42 is field 5, length-delimited (5 << 3 | 2). Each occurrence
                            // appends one element, so three field-5 records yield a list of three
                            // in stream order.
                            if (!this.userDataList.isModifiable())
                                this.userDataList = GeneratedMessageLite.mutableCopy(this.userDataList);
                            this.userDataList.add(input.readMessage(ImUserdataComm$ImUserData.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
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
                    synchronized (ImUserDataRequest.class) {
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
        // The size is cached in the inherited memoizedSerializedSize (-1 means not computed) and
        // returned without reading the fields again.
        int size = this.memoizedSerializedSize;
        if (size != -1)
            return size;
        size = 0;
        // computeInt32Size sign-extends negative values to a 10-byte varint, so type = -1 costs 1
        // + 10 = 11 bytes while type = 1 costs 2.
        if ((this.bitField & 0x1) == 1)
            size += CodedOutputStream.computeInt32Size(1, this.type);
        if ((this.bitField & 0x2) == 2)
            size += CodedOutputStream.computeInt32Size(2, this.subType);
        if ((this.bitField & 0x4) == 4)
            size += CodedOutputStream.computeStringSize(3, this.content);
        if ((this.bitField & 0x8) == 8)
            size += CodedOutputStream.computeInt32Size(4, this.flag);
        // Every element pays its own tag byte and length prefix, so two 4-byte elements add (1 + 1
        // + 4) * 2 = 12 bytes.
        for (int i = 0; i < this.userDataList.size(); i++)
            size += CodedOutputStream.computeMessageSize(5, this.userDataList.get(i));
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField & 0x1) == 1)
            output.writeInt32(1, this.type);
        if ((this.bitField & 0x2) == 2)
            output.writeInt32(2, this.subType);
        if ((this.bitField & 0x4) == 4)
            output.writeString(3, this.content);
        if ((this.bitField & 0x8) == 8)
            output.writeInt32(4, this.flag);
        // Elements are written in list order, each as a separate field-5 record, matching the
        // per-element sum in getSerializedSize.
        for (int i = 0; i < this.userDataList.size(); i++)
            output.writeMessage(5, this.userDataList.get(i));
        // Unknown fields go last, after all known fields.
        this.unknownFields.writeTo(output);
    }
}
