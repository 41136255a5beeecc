/*
 * Carries four optional protobuf-lite fields: label as a string in field 1, number as an int32 in
 * field 2, timestamp as a uint64 in field 3 and name as a string in field 4, with presence bits 1,
 * 2, 4 and 8 in bitField0_. Builder setters copy the frozen default, set the value and its bit,
 * and refuse null strings. dynamicMethod parses each tag into its field and bit, merges by
 * presence, and reports the message initialized only when label and number are both set. fromBytes
 * parses a byte array and rejects input that lacks either of those two fields.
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
 * Send receipt (command 34): label (string, field 1, the message id), number (int32, field 2, the
 * result code), timestamp (uint64, field 3, the server message id) and name (string, field 4, the
 * group id).
 */
public final class FourFieldPayload extends GeneratedMessageLite<FourFieldPayload, FourFieldPayload.Builder> implements MessageLiteOrBuilder {
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public static final FourFieldPayload DEFAULT_INSTANCE = new FourFieldPayload();
    // presence bits of the fields, one per field number, in field order
    public int bitField0_;
    /**
     * -1 means unchecked, 0 means label or number is missing, and 1 means both are set.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Strings start as empty rather than null, so reads before parsing never see null.
     */
    public String label = "";
    public int number;
    public long timestamp;
    public String name = "";

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static FourFieldPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static FourFieldPayload fromBytes(byte[] data) throws InvalidProtocolBufferException {
        // Fails with InvalidProtocolBufferException on malformed data or when label or number is
        // missing, because parseFrom checks initialization.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FourFieldPayload, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(FourFieldPayload.DEFAULT_INSTANCE);
        }

        public final Builder setLabel(String value) {
            copyOnWrite();
            // getClass throws NullPointerException on null before anything is stored, so the bit
            // stays clear; the copy has already been made by then.
            value.getClass();
            this.instance.bitField0_ |= 1;
            this.instance.label = value;
            return this;
        }

        public final Builder setNumber(int value) {
            copyOnWrite();
            // Bit 2 is field 2; each field's bit is 1 shifted left by the field number minus one.
            this.instance.bitField0_ |= 2;
            this.instance.number = value;
            return this;
        }

        public final Builder setTimestamp(long value) {
            copyOnWrite();
            // The long is stored as is and written as an unsigned 64-bit varint.
            this.instance.bitField0_ |= 4;
            this.instance.timestamp = value;
            return this;
        }

        public final Builder setName(String value) {
            copyOnWrite();
            // The same null rejection as setLabel, done before bit 8 is set.
            value.getClass();
            this.instance.bitField0_ |= 8;
            this.instance.name = value;
            return this;
        }

    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FourFieldPayload();
            case IS_INITIALIZED:
                // A cached 1 or 0 answers at once; only -1 runs the mask test.
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == (byte) 1) {
                    return DEFAULT_INSTANCE;
                }
                if (isInitialized == 0) {
                    return null;
                }
                // required fields: every one of them must be present
                if ((this.bitField0_ & 3) != 3) {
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
                FourFieldPayload other = (FourFieldPayload) arg1;
                // For a merge, each visit call takes other's value when other has it set and
                // otherwise keeps this one.
                this.label = visitor.visitString((this.bitField0_ & 1) == 1, this.label, (other.bitField0_ & 1) == 1, other.label);
                this.number = visitor.visitInt((this.bitField0_ & 2) == 2, this.number, (other.bitField0_ & 2) == 2, other.number);
                this.timestamp = visitor.visitLong((this.bitField0_ & 4) == 4, this.timestamp, (other.bitField0_ & 4) == 4, other.timestamp);
                this.name = visitor.visitString((this.bitField0_ & 8) == 8, this.name, (other.bitField0_ & 8) == 8, other.name);
                // Only a merge ORs the presence bits together.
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
                        // Tags are the field number times 8 plus the wire type: 10 and 34 are
                        // fields 1 and 4, which are length-delimited, and 16 and 24 are fields 2
                        // and 3, which are varints.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.bitField0_ |= 1;
                            // readString decodes the length-prefixed bytes as UTF-8.
                            this.label = input.readString();
                        } else if (tag == 16) {
                            this.bitField0_ |= 2;
                            this.number = input.readInt32();
                        } else if (tag == 24) {
                            this.bitField0_ |= 4;
                            // readUInt64 returns the raw 64 bits in a long, so values above
                            // Long.MAX_VALUE come out negative.
                            this.timestamp = input.readUInt64();
                        } else if (tag == 34) {
                            this.bitField0_ |= 8;
                            this.name = input.readString();
                        } else if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod cannot throw checked exceptions; the
                        // partly parsed message goes with the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // parsing done: falls through to the default instance, as the other messages do
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (FourFieldPayload.class) {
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
            // Fields are written in field-number order and only when their bit is set.
            output.writeString(1, this.label);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt32(2, this.number);
        }
        if ((this.bitField0_ & 4) == 4) {
            // A negative long is written as its unsigned bits and takes 10 bytes after the tag.
            output.writeUInt64(3, this.timestamp);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeString(4, this.name);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // computeStringSize counts the tag, the length prefix and the UTF-8 bytes, so "abc"
            // costs 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeStringSize(1, this.label);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.number);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeUInt64Size(3, this.timestamp);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeStringSize(4, this.name);
        }
        size += this.unknownFields.getSerializedSize();
        // Cached so later calls return at once.
        this.memoizedSerializedSize = size;
        return size;
    }
}
