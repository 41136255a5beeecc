/*
 * Reads and writes a protocol buffer lite message with two int32 fields, numbered 1 and 2, and
 * tracks which of them are present with two bits of presenceBits. parseFrom passes the bytes and
 * DEFAULT_INSTANCE to GeneratedMessageLite. The library then drives dynamicMethod: it creates a
 * mutable instance, fills it from the stream, checks that both fields are present and freezes the
 * result. writeTo and getSerializedSize read the same bits, so a field is written only when its
 * bit is set, whatever its value. The shared default instance is built in the static block and
 * serves as the prototype for builders and parsers.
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
 * 包含两个整数字段的简单消息类型。
 */
public final class IntPairMessage extends
        GeneratedMessageLite<IntPairMessage, IntPairMessage.Builder> implements
        MessageLiteOrBuilder {
    public IntPairMessage() {
    }

    /**
     * Bit 0x1 marks firstValue as set and bit 0x2 marks secondValue. The value fields alone cannot
     * tell an explicit 0 from a field that was never set.
     */
    public int presenceBits;
    public int firstValue;

    public int secondValue;

    /**
     * Cached answer to IS_INITIALIZED: -1 means not yet computed, 0 means a field is missing and 1
     * means complete.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * <pre>
     * 第一个整数字段
     * </pre>
     */
    public boolean hasFirstValue() {
        return ((presenceBits & 0x00000001) == 0x00000001);
    }

    /**
     * <pre>
     * 第二个整数字段
     * </pre>
     */
    public boolean hasSecondValue() {
        return ((presenceBits & 0x00000002) == 0x00000002);
    }

    public final void writeTo(CodedOutputStream output)
            throws IOException {
        if (((presenceBits & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, firstValue);
        }
        if (((presenceBits & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, secondValue);
        }
        // Unknown fields kept during parsing are written after the known ones, so they survive a
        // parse followed by a re-serialize.
        unknownFields.writeTo(output);
    }

    public final int getSerializedSize() {
        // The first call caches its total in memoizedSerializedSize, and later calls return that
        // number unchanged. The result therefore reflects the fields as they were on the first
        // call.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((presenceBits & 0x00000001) == 0x00000001)) {
            // Example: firstValue 150 costs 1 tag byte plus 2 varint bytes, 3 in all. Any negative
            // value costs 11, because int32 varints sign-extend to ten bytes.
            size += CodedOutputStream
                .computeInt32Size(1, firstValue);
        }
        if (((presenceBits & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                .computeInt32Size(2, secondValue);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static IntPairMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException on malformed bytes. It also fails when either
        // field is absent, because the library checks initialization after parsing.
        return (IntPairMessage) GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
    }

    /**
     * <pre>
     * 包含两个整数字段的简单消息类型。
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                IntPairMessage, Builder> implements
            MessageLiteOrBuilder {
        public Builder() {
            // The builder starts from the shared default instance as its prototype.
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
                return new IntPairMessage();
            }
            // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
            case GET_MEMOIZED_IS_INITIALIZED:
                return memoizedIsInitialized;
            case SET_MEMOIZED_IS_INITIALIZED:
                // A null argument records "not initialized" (0); any non-null argument records
                // "initialized" (1).
                memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case IS_INITIALIZED: {
                byte isInitialized = memoizedIsInitialized;
                // A non-null return means initialized and null means not. DEFAULT_INSTANCE is
                // returned only as a convenient non-null marker.
                if (isInitialized == 1) return DEFAULT_INSTANCE;
                if (isInitialized == 0) return null;

                // arg0 says whether the result may be cached. Without caching, the check runs
                // again on each call.
                boolean shouldMemoize = (Boolean) arg0;
                // Both fields are required. If firstValue is unset, the message is incomplete even
                // when secondValue is set.
                if (!hasFirstValue()) {
                    if (shouldMemoize) {
                        memoizedIsInitialized = 0;
                    }
                    return null;
                }
                if (!hasSecondValue()) {
                    if (shouldMemoize) {
                        memoizedIsInitialized = 0;
                    }
                    return null;
                }
                if (shouldMemoize) memoizedIsInitialized = 1;
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There are no repeated or nested fields to freeze, so this case does no work.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                IntPairMessage other = (IntPairMessage) arg1;
                // The visitor picks each field's result from the presence flags and values of both
                // messages.
                firstValue = visitor.visitInt(
                        hasFirstValue(), firstValue,
                        other.hasFirstValue(), other.firstValue);
                secondValue = visitor.visitInt(
                        hasSecondValue(), secondValue,
                        other.hasSecondValue(), other.secondValue);
                // Only a merge adds presence: after merging, a field set in other also counts as
                // set here. Other visitors leave presenceBits as it was.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    presenceBits |= other.presenceBits;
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
                        // A tag is the field number shifted left by 3, ORed with the wire type. A
                        // tag of 0 means the input has ended.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Any other tag, including a known field sent with an unexpected
                                // wire type, is kept in unknownFields. A false return ends the
                                // loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8 is field 1 as a varint, and tag 16 is field 2. A field number
                            // that appears again overwrites the earlier value.
                            case 8:
                                presenceBits |= 0x00000001;
                                firstValue = input.readInt32();
                                break;
                            case 16:
                                presenceBits |= 0x00000002;
                                secondValue = input.readInt32();
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so parse errors travel as a
                    // RuntimeException that carries the partly filled message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // When the parse loop ends, control falls through from MERGE_FROM_STREAM into this
            // case and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked lazy creation: the volatile read avoids locking once the parser
                // exists. The second read under the lock stops two threads from each creating a
                // parser.
                DefaultInstanceBasedParser<IntPairMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (IntPairMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<IntPairMessage>(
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


    public static volatile DefaultInstanceBasedParser<IntPairMessage> PARSER;
    public static final IntPairMessage DEFAULT_INSTANCE;
    static {
        IntPairMessage defaultInstance = new IntPairMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Freezes the default so that every builder and parser of this type can share it.
        defaultInstance.makeImmutable();
    }
}
