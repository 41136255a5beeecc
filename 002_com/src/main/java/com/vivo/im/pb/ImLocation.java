/*
 * Holds a latitude and longitude pair as a protobuf-lite message and converts it to and from the
 * protobuf wire format. Each double has a presence bit in bitField. Sizing and writing emit only
 * fields whose bit is set, parsing sets the bit as each field arrives, and the initialization
 * check fails unless both bits are set. The protobuf runtime reaches creation, merging, parsing
 * and parser lookup through dynamicMethod, with the frozen DEFAULT_INSTANCE as the empty
 * prototype.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class ImLocation extends GeneratedMessageLite<ImLocation, ImLocation.Builder> implements MessageLiteOrBuilder {
    /**
     * Built lazily in GET_PARSER; it is volatile so that the double-checked lock there hands other
     * threads a fully constructed parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

    public static final ImLocation DEFAULT_INSTANCE = new ImLocation();

    // -1: not yet checked, 0: required fields missing, 1: initialized
    public byte memoizedIsInitialized = -1;

    /**
     * Presence bits: 0x1 for latitude, 0x2 for longitude. A 0.0 value with its bit set is still
     * written.
     */
    public int bitField;

    public double latitude;

    public double longitude;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public ImLocation() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ImLocation, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ImLocation.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImLocation();
            // Returns DEFAULT_INSTANCE as a non-null true and null as false. A cached 1 or 0 is
            // reused without checking the bits again.
            case IS_INITIALIZED: {
                byte b = this.memoizedIsInitialized;
                if (b == 1)
                    return DEFAULT_INSTANCE;
                if (b == 0)
                    return null;
                // arg0 decides whether the outcome is cached; with false the bits are checked but
                // memoizedIsInitialized stays -1.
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
                if (equals)
                    this.memoizedIsInitialized = 1;
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                ImLocation other = (ImLocation)arg1;
                this.latitude = visitor.visitDouble(((this.bitField & 0x1) == 1), this.latitude, ((other.bitField & 0x1) == 1), other.latitude);
                this.longitude = visitor.visitDouble(((this.bitField & 0x2) == 2), this.longitude, ((other.bitField & 0x2) == 2), other.longitude);
                // Only a merge ORs in the other message's presence bits, so a field set in either
                // message ends up marked set.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE)
                    this.bitField |= other.bitField;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream)arg0;
                boolean done = false;
                // Read tags until end of input or an unparseable unknown field
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 9) {
                            // Tag 9 is field 1 with wire type 1 (1 << 3 | 1), a fixed 8-byte
                            // double. A repeated occurrence overwrites the earlier value.
                            this.bitField |= 1;
                            this.latitude = input.readDouble();
                        } else if (tag == 17) {
                            // Tag 17 is field 2 with the same wire type (2 << 3 | 1).
                            this.bitField |= 2;
                            this.longitude = input.readDouble();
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
                    synchronized (ImLocation.class) {
                        if (PARSER == null)
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only from MERGE_FROM_STREAM, since every other case returns or throws inside the
        // switch.
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // The size is cached in the inherited memoizedSerializedSize, where -1 means not yet
        // computed; later calls return it without reading the fields again.
        int size = this.memoizedSerializedSize;
        if (size != -1)
            return size;
        size = 0;
        // Each set double costs one tag byte plus eight data bytes, so with both fields set the
        // message takes 9 + 9 = 18 bytes before unknown fields.
        if ((this.bitField & 0x1) == 1)
            size += CodedOutputStream.computeDoubleSize(1, this.latitude);
        if ((this.bitField & 0x2) == 2)
            size += CodedOutputStream.computeDoubleSize(2, this.longitude);
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField & 0x1) == 1)
            output.writeDouble(1, this.latitude);
        if ((this.bitField & 0x2) == 2)
            output.writeDouble(2, this.longitude);
        this.unknownFields.writeTo(output);
    }
}
