/*
 * Holds two optional doubles, x and y, as a protobuf-lite message and reads and writes them in the
 * protobuf wire format as fields 1 and 2. The protobuf runtime drives it through dynamicMethod,
 * which creates instances and builders, supplies the parser, merges through a visitor and parses a
 * stream into this instance's fields. The bits in bitField decide what writeTo and
 * getSerializedSize emit, not whether a value is non-zero, so a field set to 0.0 is still written.
 * The shared DEFAULT_INSTANCE is frozen in the static block and is the prototype for builders and
 * the parser.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

/**
 * Protobuf-lite message of one map point of a location message (ImageMessage's center, topLeft
 * and bottomRight): x (field 1, the latitude) and y (field 2, the longitude), both optional.
 */
public final class MapPointMessage extends GeneratedMessageLite<MapPointMessage, MapPointMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Created lazily by GET_PARSER with double-checked locking on the class; volatile so that a
     * thread which sees it non-null also sees a fully built parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

    /**
     * Empty prototype shared by the builder and the parser, and returned by several dynamicMethod
     * cases as a non-null marker.
     */
    public static final MapPointMessage DEFAULT_INSTANCE = new MapPointMessage();

    // presence bits: 0x1 x, 0x2 y
    public int bitField;

    public double x;

    public double y;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MapPointMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(MapPointMessage.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MapPointMessage();
            case IS_INITIALIZED:
                // no required fields
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                MapPointMessage other = (MapPointMessage) arg1;
                // The visitor gets both presence flags and both values and picks the result;
                // during a merge, other.x replaces this.x only when other has bit 0x1.
                this.x = visitor.visitDouble((this.bitField & 0x1) == 1, this.x, (other.bitField & 0x1) == 1, other.x);
                this.y = visitor.visitDouble((this.bitField & 0x2) == 2, this.y, (other.bitField & 0x2) == 2, other.y);
                // Only a merge adds other's presence bits, so merging a message holding y into one
                // holding x leaves bitField at 0x3.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE)
                    this.bitField |= other.bitField;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // fixed 64-bit: 9 is field 1, 17 is field 2
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 9) {
                            // Each occurrence overwrites the field, so when field 1 appears twice
                            // the last value wins; the bit is set before the read, so a failed
                            // read still leaves it set on the unfinished message.
                            this.bitField |= 1;
                            this.x = input.readDouble();
                        } else if (tag == 17) {
                            this.bitField |= 2;
                            this.y = input.readDouble();
                        } else if (!parseUnknownField(tag, input)) {
                            // parseUnknownField keeps an unrecognised field in unknownFields; a
                            // false result ends parsing.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave as a
                        // RuntimeException around an InvalidProtocolBufferException that carries
                        // this partly filled message.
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
                    synchronized (MapPointMessage.class) {
                        if (PARSER == null)
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only through the break after stream parsing; the parsed values live in this
        // instance, and the default instance is just a non-null result.
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed; the cached value is never recomputed, so the fields must not
        // change after the first call. With both fields set the size is 18: one tag byte plus
        // eight bytes for each double.
        int size = this.memoizedSerializedSize;
        if (size != -1)
            return size;
        size = 0;
        if ((this.bitField & 0x1) == 1)
            size += CodedOutputStream.computeDoubleSize(1, this.x);
        if ((this.bitField & 0x2) == 2)
            size += CodedOutputStream.computeDoubleSize(2, this.y);
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField & 0x1) == 1)
            output.writeDouble(1, this.x);
        if ((this.bitField & 0x2) == 2)
            output.writeDouble(2, this.y);
        // Unknown fields kept while parsing are written after the known ones, so they survive a
        // parse-and-write round trip.
        this.unknownFields.writeTo(output);
    }
}
