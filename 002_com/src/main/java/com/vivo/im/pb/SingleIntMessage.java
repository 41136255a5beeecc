/*
 * Defines a protobuf-lite message that carries one int32 at field number 1, present only while bit
 * 0x1 of bitField is set. dynamicMethod serves the base class's requests to parse, merge, compare
 * and build. Every initialization query, including the memoized-flag requests, is answered as
 * initialized. getSerializedSize and writeTo encode the field followed by any unknown fields. The
 * builder's clearValue works on its own copy of the message after copyOnWrite.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class SingleIntMessage extends GeneratedMessageLite<SingleIntMessage, SingleIntMessage.SingleIntMessageBuilder>
        implements MessageLiteOrBuilder {
    public static final SingleIntMessage defaultInstance;

    /**
     * Returns the shared prototype frozen in the static block, which parsers and builders start
     * from.
     */
    public static SingleIntMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        defaultInstance = new SingleIntMessage();
        defaultInstance.makeImmutable();
    }

    public int bitField;
    public int value_;

    public SingleIntMessage() {
        super();
    }

    @Override
    final public Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke method,
                                      Object arg0,
                                      Object arg1) {
        switch (method) {

            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case NEW_MUTABLE_INSTANCE:
                return new SingleIntMessage();
            // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after;
            // with no required fields the message is always initialized.
            case GET_MEMOIZED_IS_INITIALIZED:
                // The cast makes the result box as a Byte rather than an Integer.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Nothing is stored, because the answer never changes.
                return null;
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new SingleIntMessageBuilder();
            case VISIT:
                final GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                final SingleIntMessage other = (SingleIntMessage) arg1;
                // During a merge value_ takes other.value_ only when other has bit 0x1 set. Other
                // visitors, such as equality, compare the same flag and value pairs.
                value_ = visitor.visitInt((bitField & 0x00000001) == 0x00000001, value_,
                        ((other.bitField & 0x00000001) == 0x00000001), other.value_);

                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    // Bits are combined only on merge. For example, 0x0 | 0x1 = 0x1.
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
                                // emits them again. A false result (an end-group tag) stops
                                // parsing.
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
                        // Checked errors are wrapped because dynamicMethod declares none. The
                        // partly filled message is attached to the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (final IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }

            case GET_PARSER:
                // Double-checked locking on the volatile field creates the parser only once.
                if (parser == null) {
                    synchronized (SingleIntMessage.class) {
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
        // A value of -1 means not yet computed, and the first result is reused after that. For
        // example, value_ = 150 with the bit set gives 1 tag byte plus 2 varint bytes = 3.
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
        // Writes the same field and unknown fields as getSerializedSize counts, so the two lengths
        // match.
        if ((bitField & 0x00000001) == 0x00000001)
            output.writeInt32(1, value_);
        unknownFields.writeTo(output);
    }

    public static final class SingleIntMessageBuilder
            extends GeneratedMessageLite.Builder<SingleIntMessage, SingleIntMessageBuilder>
            implements MessageLiteOrBuilder {
        public SingleIntMessageBuilder() {
            // The base builder gets its own mutable message from this prototype through
            // NEW_MUTABLE_INSTANCE.
            super(defaultInstance);
        }

        // Sets the value to 0 and marks it as present.
        public final void clearValue() {
            // copyOnWrite swaps in a fresh copy when the current message has already been returned
            // by build(), so messages built earlier keep their value.
            copyOnWrite();
            SingleIntMessage message = instance;
            // Because the bit is set, writeTo emits field 1 as the bytes 08 00 instead of omitting
            // it, and the size becomes 2.
            message.bitField |= 0x00000001;
            message.value_ = 0;
        }
    }

}
