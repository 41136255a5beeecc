/*
 * Defines a protobuf-lite message that carries one int32 at field number 1. The field counts as
 * present only while bit 0x1 of bitField is set. The base class sends parsing, merging, equality
 * checks and builder creation through dynamicMethod, which answers each MethodToInvoke.
 * getSerializedSize and writeTo emit the wire form. fromBytes parses through a lazily built
 * parser, so every parsed message starts from the frozen defaultInstance prototype.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class IntMessage extends GeneratedMessageLite<IntMessage, IntMessage.IntMessageBuilder>
        implements MessageLiteOrBuilder {
    /**
     * Shared prototype, frozen in the static block below. GET_DEFAULT_INSTANCE, the parser and the
     * builder all use it, and IS_INITIALIZED returns it as its non-null answer.
     */
    public static final IntMessage defaultInstance;

    static {
        defaultInstance = new IntMessage();
        defaultInstance.makeImmutable();
    }

    /**
     * Presence bits: only when 0x1 is set is value_ serialized. A value_ of 0 with the bit clear
     * writes nothing.
     */
    public int bitField;
    public int value_;

    public IntMessage() {
        super();
    }

    /**
     * Field 1 is never demanded, because IS_INITIALIZED always answers non-null. So only malformed
     * bytes raise InvalidProtocolBufferException here.
     */
    public static IntMessage fromBytes(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(defaultInstance, data);
    }

    @Override
    final public Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke method,
                                      Object arg0,
                                      Object arg1) {
        switch (method) {

            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case NEW_MUTABLE_INSTANCE:
                return new IntMessage();
            case IS_INITIALIZED:
                // Any non-null result means initialized, and this message has nothing it must
                // contain.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new IntMessageBuilder();
            case VISIT:
                final GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                final IntMessage other = (IntMessage) arg1;
                // During a merge the visitor takes other.value_ when other has bit 0x1 set and
                // otherwise keeps value_. Other visitors, such as equality, compare the same flag
                // and value pairs.
                value_ = visitor.visitInt((bitField & 0x00000001) == 0x00000001, value_,
                        ((other.bitField & 0x00000001) == 0x00000001), other.value_);

                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    // Presence is combined only on merge. For example, bitField 0x0 merged with
                    // other 0x1 becomes 0x1.
                    bitField |= other.bitField;
                }
                return this;
            case MERGE_FROM_STREAM: {
                final CodedInputStream input = (CodedInputStream) arg0;
                final ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        final int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unrecognised tags are kept in unknownFields so that writeTo
                                // emits them again. A false result (an end-group tag) stops the
                                // loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8 is field 1 with varint wire type (1 << 3 | 0).
                            case 8: {
                                bitField |= 0x00000001;
                                value_ = input.readInt32();
                                break;
                            }
                        }
                    } catch (final InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors travel
                        // wrapped in RuntimeException together with the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (final IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }

            case GET_PARSER:
                // Double-checked locking on the volatile field builds the parser once, even when
                // several threads ask at the same time.
                if (parser == null) {
                    synchronized (IntMessage.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser = null;

    @Override
    public final int getSerializedSize() {
        // A value of -1 means not yet computed. The first result is cached, so fields must not
        // change after the size is first read. For example, value_ = 5 gives 1 tag byte plus 1
        // varint byte = 2. value_ = -1 gives 1 + 10 = 11, because a negative int32 is
        // sign-extended to 64 bits.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField & 0x00000001) == 0x00000001)
            size += CodedOutputStream.computeInt32Size(1, value_);
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        if ((bitField & 0x00000001) == 0x00000001)
            output.writeInt32(1, value_);
        unknownFields.writeTo(output);
    }


    public static final class IntMessageBuilder
            extends GeneratedMessageLite.Builder<IntMessage, IntMessageBuilder>
            implements MessageLiteOrBuilder {
        public IntMessageBuilder() {
            // The base builder gets its own mutable message from this prototype through
            // NEW_MUTABLE_INSTANCE.
            super(defaultInstance);
        }

    }
}
