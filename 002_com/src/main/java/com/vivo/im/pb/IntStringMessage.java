/*
 * Reads and writes a protocol buffer lite message with an int32 field 1 and a string field 2;
 * bitField0_ bits 0x1 and 0x2 record which fields are present. GeneratedMessageLite drives the
 * message through dynamicMethod. It creates instances, fills them from a CodedInputStream, merges
 * them through visitors and asks whether the required integer is present. writeTo and
 * getSerializedSize emit only the fields whose presence bit is set, followed by the unknown fields
 * kept from parsing. Only the integer is required, so a message without the string still counts as
 * complete.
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
 * 包含一个整数和一个字符串字段的消息类型。
 */
public final class IntStringMessage extends
        GeneratedMessageLite<IntStringMessage, IntStringMessage.Builder> implements
        MessageLiteOrBuilder {
    public IntStringMessage() {
    }

    /**
     * Bit 0x1 marks numberValue_ as set and bit 0x2 marks textValue_. An unset int reads as 0,
     * just like an explicit 0.
     */
    public int bitField0_;
    public int numberValue_;
    /**
     * <pre>
     * 整数字段
     * </pre>
     */
    public boolean hasNumberValue() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Starts empty, so getTextValue returns an empty string rather than null when field 2 was
     * never read.
     */
    public String textValue_ = "";
    /**
     * <pre>
     * 字符串字段
     * </pre>
     */
    public String getTextValue() {
        return textValue_;
    }
    /**
     * <pre>
     * 字符串字段
     * </pre>
     */
    public boolean hasTextValue() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Holds -1 when unknown, 0 when incomplete and 1 when complete. The IS_INITIALIZED and
     * memoized cases of dynamicMethod read and write it.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, numberValue_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // An empty string is still written when its bit is set, as tag 18 followed by a zero
        // length byte.
        output.writeString(2, getTextValue());
        }
        unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // The size is computed once and cached in memoizedSerializedSize; -1 means no size has
        // been cached yet.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
            .computeInt32Size(1, numberValue_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Example: "hi" costs 1 tag byte, 1 length byte and 2 bytes of text, 4 in all. The length
        // prefix grows to 2 bytes once the encoded text reaches 128 bytes.
        size += CodedOutputStream
            .computeStringSize(2, getTextValue());
        }
        size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
    }

    public static IntStringMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // Fails with InvalidProtocolBufferException when the bytes are malformed or when field 1
        // is absent.
        return (IntStringMessage) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
    }

    /**
     * <pre>
     * 包含一个整数和一个字符串字段的消息类型。
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                IntStringMessage, Builder> implements
            MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new IntStringMessage();
            }
            // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
            case GET_MEMOIZED_IS_INITIALIZED:
                return memoizedIsInitialized;
            case SET_MEMOIZED_IS_INITIALIZED:
                // A null argument stores 0 (incomplete); any other argument stores 1.
                memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case IS_INITIALIZED: {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) return DEFAULT_INSTANCE;
                if (isInitialized == 0) return null;

                // When arg0 is false, the outcome is computed but not cached, so later calls
                // repeat the check.
                boolean shouldMemoize = (Boolean) arg0;
                // Only numberValue_ decides completeness; textValue_ is optional here.
                if (!hasNumberValue()) {
                    if (shouldMemoize) {
                        memoizedIsInitialized = 0;
                    }
                    return null;
                }
                if (shouldMemoize) memoizedIsInitialized = 1;
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Strings are immutable and the message holds no lists, so freezing needs no
                // per-field work.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                IntStringMessage other = (IntStringMessage) arg1;
                numberValue_ = visitor.visitInt(
                        hasNumberValue(), numberValue_,
                        other.hasNumberValue(), other.numberValue_);
                // The string goes through the visitor in the same way as the integer, so every
                // visitor sees both fields and their presence.
                textValue_ = visitor.visitString(
                        hasTextValue(), textValue_,
                        other.hasTextValue(), other.textValue_);
                // Presence is combined only when merging. Under any other visitor, bitField0_
                // stays as it was.
                if (visitor == MergeFromVisitor
                    .INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // An unrecognized tag, or field 1 or 2 with the wrong wire type,
                                // goes to unknownFields. A false return stops the loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8 is field 1 encoded as a varint; a later occurrence replaces an
                            // earlier one.
                            case 8: {
                                bitField0_ |= 0x00000001;
                                numberValue_ = input.readInt32();
                                break;
                            }
                            case 18: {
                                // The string is read before the bit is set, so a failed read
                                // leaves field 2's presence unchanged. Tag 18 is field 2,
                                // length-delimited.
                                String s = input.readString();
                                bitField0_ |= 0x00000002;
                                textValue_ = s;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so the error is wrapped in a
                    // RuntimeException together with the partly parsed message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // A finished MERGE_FROM_STREAM falls through to here and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The volatile PARSER is read without a lock and read again under the class lock,
                // so only one parser is ever stored.
                DefaultInstanceBasedParser<IntStringMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (IntStringMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<IntStringMessage>(
                                DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }


    public static volatile DefaultInstanceBasedParser<IntStringMessage> PARSER;
    public static final IntStringMessage DEFAULT_INSTANCE;
    static {
        IntStringMessage defaultInstance = new IntStringMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Freezes the default before it is handed to builders and parsers as their shared
        // prototype.
        defaultInstance.makeImmutable();
    }
}
