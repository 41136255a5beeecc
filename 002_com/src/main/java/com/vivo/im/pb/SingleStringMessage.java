/*
 * Protobuf-lite message with one string field, number 1. The field's presence bit in bitField0_
 * decides whether it is written, sized and merged, and whether the message counts as initialized.
 * dynamicMethod answers the runtime's requests: instances and builders, the initialization check,
 * merges from another message or from a stream, and the shared default instance and parser. The
 * builder adds no setters of its own.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class SingleStringMessage extends GeneratedMessageLite<SingleStringMessage, SingleStringMessage.SingleStringMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Built lazily under the class lock and volatile, so every thread sees one fully built parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Frozen, shared prototype for builders and the parser.
     */
    public static final SingleStringMessage DEFAULT_INSTANCE = new SingleStringMessage();
    // presence bit of the field
    public int bitField0_;
    /**
     * -1 means not checked yet, 1 means initialized and 0 means not.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Empty until set. Without bit 1 it is neither written nor counted, and the initialization
     * check fails.
     */
    public String value_ = "";

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class SingleStringMessageBuilder extends Builder<SingleStringMessage, SingleStringMessageBuilder> implements MessageLiteOrBuilder {
        public SingleStringMessageBuilder() {
            super(SingleStringMessage.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SingleStringMessage();
            case IS_INITIALIZED:
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == (byte) 1) {
                    return DEFAULT_INSTANCE;
                }
                if (isInitialized == 0) {
                    return null;
                }
                // field 1 is required
                if ((this.bitField0_ & 1) == 1) {
                    // The answer is stored only when arg0 is true. Otherwise the cache stays -1
                    // and the bit is read again on the next call.
                    if (((Boolean) arg0).booleanValue()) {
                        this.memoizedIsInitialized = (byte) 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                if (((Boolean) arg0).booleanValue()) {
                    this.memoizedIsInitialized = 0;
                }
                return null;
            case MAKE_IMMUTABLE:
                // A single string field leaves nothing to freeze here.
                return null;
            case NEW_BUILDER:
                return new SingleStringMessageBuilder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                SingleStringMessage other = (SingleStringMessage) arg1;
                // The visitor receives both sides' presence and value and returns the value to
                // keep.
                this.value_ = visitor.visitString((this.bitField0_ & 1) == 1, this.value_, (other.bitField0_ & 1) == 1, other.value_);
                // A merge unions the bits, so a field set on either side ends up marked present.
                // Other visitors leave the bits unchanged.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // tag = field number << 3 | length-delimited wire type
                        int tag = input.readTag();
                        // A tag of 0 ends the input.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Tag 10 = 1 << 3 | 2 is field 1 as a string. If it appears twice, the
                            // last value wins.
                            String s = input.readString();
                            this.bitField0_ |= 1;
                            this.value_ = s;
                        } else if (!parseUnknownField(tag, input)) {
                            // Other tags are kept as unknown fields. A false return from
                            // parseUnknownField stops parsing.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the failure with the partial message attached, as an unchecked
                        // exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            // Reached by fall-through once the MERGE_FROM_STREAM loop ends.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked, so the lock is taken only while the parser is still missing.
                if (PARSER == null) {
                    synchronized (SingleStringMessage.class) {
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
        // A set but empty value is still written as its tag and a zero length, which is 2 bytes.
        // An unset one writes nothing.
        if ((this.bitField0_ & 1) == 1) {
            output.writeString(1, this.value_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks an uncomputed size. Later calls return the cached total.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // For value "hello", this is 1 tag byte + 1 length byte + 5 = 7.
            size = 0 + CodedOutputStream.computeStringSize(1, this.value_);
        }
        int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }
}
