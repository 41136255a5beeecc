/*
 * A protobuf-lite message with two strings: field 1 is required and field 2 is optional, and each
 * has a bit in bitField0_. Builder setters, MERGE_FROM_STREAM and merging through VISIT all set
 * those bits. writeTo and getSerializedSize emit only fields whose bit is set, followed by
 * retained unknown fields. IS_INITIALIZED reports whether field 1 is present and can cache that
 * answer in memoizedIsInitialized, which the base class reads and writes through the GET and SET
 * memoized cases.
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
 * Room message payload: name (string, field 1, the room id) and label (string, field 2, the
 * content, left unset when empty).
 */
public final class TwoStringPayload extends GeneratedMessageLite<TwoStringPayload, TwoStringPayload.Builder> implements MessageLiteOrBuilder {
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public static final TwoStringPayload DEFAULT_INSTANCE = new TwoStringPayload();
    // presence bits of the fields, one per field number, in field order
    public int bitField0_;
    /**
     * Cached required-field check: -1 means not yet computed, 0 means name is missing, 1 means it
     * is present.
     */
    public byte memoizedIsInitialized = -1;
    public String name = "";
    public String label = "";

    static {
        // Because the shared default is frozen, a Builder must copy it before writing, which
        // copyOnWrite does.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static TwoStringPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TwoStringPayload, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(TwoStringPayload.DEFAULT_INSTANCE);
        }

        public final Builder setName(String value) {
            copyOnWrite();
            // getClass() on null throws NullPointerException, so a null value is refused before
            // the bit or the field changes, though copyOnWrite has already run.
            value.getClass();
            this.instance.bitField0_ |= 1;
            this.instance.name = value;
            return this;
        }

        public final Builder setLabel(String value) {
            copyOnWrite();
            value.getClass();
            this.instance.bitField0_ |= 2;
            this.instance.label = value;
            return this;
        }

    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TwoStringPayload();
            // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
            case GET_MEMOIZED_IS_INITIALIZED:
                return memoizedIsInitialized;
            case SET_MEMOIZED_IS_INITIALIZED:
                // A null argument stores 0 and any other argument stores 1, which matches the null
                // and non-null answers of IS_INITIALIZED.
                memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case IS_INITIALIZED:
                byte isInitialized = this.memoizedIsInitialized;
                // Trace: a fresh message holds -1, so it skips both cached answers and checks bit
                // 1. With name unset it returns null and, when arg0 is true, caches 0, so the next
                // check returns at once.
                if (isInitialized == (byte) 1) {
                    return DEFAULT_INSTANCE;
                }
                if (isInitialized == 0) {
                    return null;
                }
                // required fields: every one of them must be present
                if ((this.bitField0_ & 1) != 1) {
                    // arg0 says whether to memoize. When it is false, the answer is computed but
                    // not cached.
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
                TwoStringPayload other = (TwoStringPayload) arg1;
                this.name = visitor.visitString((this.bitField0_ & 1) == 1, this.name, (other.bitField0_ & 1) == 1, other.name);
                this.label = visitor.visitString((this.bitField0_ & 2) == 2, this.label, (other.bitField0_ & 2) == 2, other.label);
                // Merging ORs the presence bits, so fields copied from other stay marked for
                // writeTo.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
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
                        } else if (tag == 10) {
                            this.bitField0_ |= 1;
                            this.name = input.readString();
                        } else if (tag == 18) {
                            this.bitField0_ |= 2;
                            this.label = input.readString();
                        } else if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // parsing done: falls through to the default instance, as the other messages do
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked lock on the class: together with the volatile PARSER, it creates
                // one parser and publishes it whole.
                if (PARSER == null) {
                    synchronized (TwoStringPayload.class) {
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
        if ((this.bitField0_ & 1) == 1) {
            // Fields are written in number order: name, then label if its bit is set, then the
            // unknown fields.
            output.writeString(1, this.name);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeString(2, this.label);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // -1 means the size has not been computed yet. Later calls return the cached value, so the
        // fields must not change after the first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // For example, name "r1" adds 1 tag byte, 1 length byte and 2 content bytes, which is
            // 4. An empty label with its bit set still adds 2.
            size += CodedOutputStream.computeStringSize(1, this.name);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeStringSize(2, this.label);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }
}
