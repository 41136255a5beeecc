/*
 * A protobuf-lite message with a required int32 count in field 1 and an optional string in field
 * 2, whose presence bits are 1 and 2. fromBytes parses a byte array through the runtime, which
 * drives MERGE_FROM_STREAM and then checks initialization. getSerializedSize and writeTo emit only
 * the present fields, followed by the unknown fields.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class IntStringMessage2 extends GeneratedMessageLite<IntStringMessage2, IntStringMessage2.IntStringBuilder> implements MessageLiteOrBuilder {
    public static final IntStringMessage2 DEFAULT_INSTANCE;
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public int bitField0_;
    /**
     * Field 1, an int32, guarded by bit 1. It is the field IS_INITIALIZED requires.
     */
    public int count;
    public byte memoizedIsInitialized = -1;
    /**
     * Field 2, a string, guarded by bit 2. It starts empty and is not written unless the bit is
     * set.
     */
    public String text_ = "";

    /**
     * This builder adds no setters of its own, so it offers only the inherited Builder operations.
     */
    public static final class IntStringBuilder extends Builder<IntStringMessage2, IntStringBuilder> implements MessageLiteOrBuilder {
        public IntStringBuilder() {
            super(IntStringMessage2.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IntStringMessage2();
            // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
            case GET_MEMOIZED_IS_INITIALIZED:
                return memoizedIsInitialized;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Any non-null argument counts as initialized (1) and null as not initialized (0).
                memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case IS_INITIALIZED: {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return DEFAULT_INSTANCE;
                }
                if (isInitialized == 0) {
                    return null;
                }
                boolean shouldMemoize = (Boolean) arg0;
                // Field 1 is required.
                if ((this.bitField0_ & 1) == 1) {
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                if (shouldMemoize) {
                    this.memoizedIsInitialized = 0;
                }
                return null;
            }
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new IntStringBuilder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                IntStringMessage2 other = (IntStringMessage2) arg1;
                this.count = visitor.visitInt((this.bitField0_ & 1) == 1, this.count, (other.bitField0_ & 1) == 1, other.count);
                this.text_ = visitor.visitString((this.bitField0_ & 2) == 2, this.text_, (other.bitField0_ & 2) == 2, other.text_);
                // Presence bits are OR-ed only when merging, so after a merge a field counts as
                // present if either side had it.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 8 = 1<<3|0, the varint of field 1. readInt32 accepts negative
                            // values, which are encoded as ten-byte varints.
                            case 8:
                                this.bitField0_ |= 1;
                                this.count = input.readInt32();
                                break;
                            // 18 = 2<<3|2, the length-delimited string of field 2.
                            case 18: {
                                String value = input.readString();
                                this.bitField0_ |= 2;
                                this.text_ = value;
                                break;
                            }
                            default:
                                // Unrecognised tags are retained as unknown fields. A false return
                                // stops the loop at the end of this message.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are wrapped unchecked because dynamicMethod declares no checked
                        // exceptions. The partial message travels with them.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (IntStringMessage2.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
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
        int i = 0;
        // Returns the cached size once computed. -1 means not yet computed.
        int i2 = this.memoizedSerializedSize;
        if (i2 != -1) {
            return i2;
        }
        if ((this.bitField0_ & 1) == 1) {
            // Example: count = 5 costs 1 tag byte plus 1 varint byte, giving 2, while any negative
            // count costs 11.
            i = 0 + CodedOutputStream.computeInt32Size(1, this.count);
        }
        if ((this.bitField0_ & 2) == 2) {
            i += CodedOutputStream.computeStringSize(2, this.text_);
        }
        i += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0_ & 1) == 1) {
            // Written in field order, matching the size computed above.
            output.writeInt32(1, this.count);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeString(2, this.text_);
        }
        this.unknownFields.writeTo(output);
    }

    /**
     * Parses a whole byte array through the runtime and casts the result. Malformed bytes, or data
     * without field 1, throw InvalidProtocolBufferException.
     */
    public static IntStringMessage2 fromBytes(byte[] data) throws InvalidProtocolBufferException {
        return (IntStringMessage2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    static {
        // Frozen at class load so builders and the parser share an immutable template.
        IntStringMessage2 intStringMessage2 = new IntStringMessage2();
        DEFAULT_INSTANCE = intStringMessage2;
        intStringMessage2.makeImmutable();
    }
}
