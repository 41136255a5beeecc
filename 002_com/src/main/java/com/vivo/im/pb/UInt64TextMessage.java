/*
 * Holds a lite protobuf message with a uint64 value (field 1, bit 1) and a string text (field 2,
 * bit 2); both are required for the message to count as initialized. The protobuf runtime calls
 * dynamicMethod to create, check, merge and parse it. Parsing and merging set the presence bits
 * that getSerializedSize and writeTo read. Initialization results are cached in
 * memoizedIsInitialized, which the runtime can read or store. The builder sets value from an
 * argument and sets text only to a fixed literal, each together with its bit.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class UInt64TextMessage extends GeneratedMessageLite<UInt64TextMessage, UInt64TextMessage.UInt64TextMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared immutable empty message. It is the starting point for the builder and parser, and
     * dynamicMethod returns it as its non-null result.
     */
    public static final UInt64TextMessage DEFAULT_INSTANCE = new UInt64TextMessage();
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public int bitField0;
    /**
     * Holds the uint64 in a signed long. Values above Long.MAX_VALUE read back as negative but
     * keep their bits through parsing and writing.
     */
    public long value;
    /**
     * -1 means not yet known, 0 means a required field is missing, 1 means initialized.
     */
    public byte memoizedIsInitialized = -1;
    public String text = "";

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UInt64TextMessage();
            // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
            case GET_MEMOIZED_IS_INITIALIZED:
                return memoizedIsInitialized;
            case SET_MEMOIZED_IS_INITIALIZED:
                // A null arg0 stores 0; anything else stores 1.
                memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case IS_INITIALIZED:
                // A non-null DEFAULT_INSTANCE means initialized and null means not. Both bits must
                // be set: 0b11 passes, while 0b01 fails at the text test and caches 0 when arg0 is
                // true.
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return DEFAULT_INSTANCE;
                }
                if (isInitialized == 0) {
                    return null;
                }
                boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                if ((this.bitField0 & 1) != 1) {
                    if (!shouldMemoize) {
                        return null;
                    }
                    this.memoizedIsInitialized = 0;
                    return null;
                } else if ((this.bitField0 & 2) == 2) {
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                } else if (!shouldMemoize) {
                    return null;
                } else {
                    this.memoizedIsInitialized = 0;
                    return null;
                }
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new UInt64TextMessageBuilder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                UInt64TextMessage other = (UInt64TextMessage) arg1;
                // A merge takes other's value for each field that other has set. Only
                // MergeFromVisitor then unions the presence bits.
                this.value = visitor.visitLong((this.bitField0 & 1) == 1, this.value, (other.bitField0 & 1) == 1, other.value);
                this.text = visitor.visitString((this.bitField0 & 2) == 2, this.text, (other.bitField0 & 2) == 2, other.text);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // 0 means end of input. Tag 8 is field 1 as a varint, and 18 is field 2
                        // length-delimited.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bitField0 |= 1;
                                this.value = input.readUInt64();
                            } else if (tag == 18) {
                                // The string is read before bit 2 is set, so a failed read leaves
                                // text and bit 2 unchanged.
                                String s = input.readString();
                                this.bitField0 |= 2;
                                this.text = s;
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The error is wrapped in an unchecked exception because dynamicMethod
                        // declares no checked exceptions; the partial message is attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking builds the parser only once.
                if (PARSER == null) {
                    synchronized (UInt64TextMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final class UInt64TextMessageBuilder extends GeneratedMessageLite.Builder<UInt64TextMessage, UInt64TextMessageBuilder> implements MessageLiteOrBuilder {
        public UInt64TextMessageBuilder() {
            // copyOnWrite in each setter replaces this shared default with a mutable copy before
            // the first change.
            super(UInt64TextMessage.DEFAULT_INSTANCE);
        }

        public final void setValue(long value) {
            copyOnWrite();
            UInt64TextMessage instance = (UInt64TextMessage) this.instance;
            instance.bitField0 |= 1;
            instance.value = value;
        }

        /**
         * Takes no argument: text is always set to the same literal and marked present.
         */
        public final void setDefaultText() {
            copyOnWrite();
            UInt64TextMessage instance = (UInt64TextMessage) this.instance;
            instance.getClass();
            instance.bitField0 |= 2;
            instance.text = "111111";
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        int memoized = this.memoizedSerializedSize;
        // Returns the cached size after the first computation; -1 means the size has not been
        // computed.
        if (memoized != -1) {
            return memoized;
        }
        int bits = this.bitField0;
        if ((bits & 1) == 1) {
            // Example: value 150 takes 1 tag + 2 varint bytes = 3, and a text of 6 ASCII
            // characters takes 1 + 1 + 6 = 8, for a total of 11 plus unknown fields. A negative
            // long takes 10 varint bytes.
            size = 0 + CodedOutputStream.computeUInt64Size(1, this.value);
        }
        if ((bits & 2) == 2) {
            size += CodedOutputStream.computeStringSize(2, this.text);
        }
        int serializedSize = this.unknownFields.getSerializedSize() + size;
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Writes the present fields in field-number order, then the unknown fields, producing the
        // same bytes that getSerializedSize counted.
        if ((this.bitField0 & 1) == 1) {
            output.writeUInt64(1, this.value);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeString(2, this.text);
        }
        this.unknownFields.writeTo(output);
    }

    static {
        // Freezes the shared default at class load.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
