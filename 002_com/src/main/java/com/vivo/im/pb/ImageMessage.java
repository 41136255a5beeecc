/*
 * Holds one protobuf-lite message in public fields plus a presence bitmask. The Builder changes a
 * copy taken by copyOnWrite, and parsing fills fields through the MERGE_FROM_STREAM branch of
 * dynamicMethod. readPart and readPoint merge a repeated occurrence of a nested field into what
 * was read before. writeTo and getSerializedSize emit only fields whose bit is set, in
 * field-number order. The immutable DEFAULT_INSTANCE serves as builder prototype, parser seed and
 * parse result marker, and the nested default instances stand in for absent parts.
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
 * The image payload of ImMsgBody (image_message, field 6), as MediaMessage fills it: three
 * labelled parts pointA, pointB and pointC (StringPairMessage2, fields 1 to 3), the address (the
 * image path, field 4) and the title (its mime type, field 5). A location message (body type 4)
 * is read from the same message: its label (field 6), the map's center, topLeft and bottomRight
 * points (MapPointMessage, fields 7 to 9), its description (field 10) and time (field 11); points
 * A to C then carry latitude and longitude. Every field is optional; a part that is present must
 * itself be initialized.
 */
public final class ImageMessage extends GeneratedMessageLite<ImageMessage, ImageMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Built on the first GET_PARSER request under the class lock; volatile so the unlocked first
     * check in GET_PARSER sees a fully constructed parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Shared empty message: the Builder starts from it, GET_DEFAULT_INSTANCE returns it, and
     * IS_INITIALIZED returns it to mean yes.
     */
    public static final ImageMessage DEFAULT_INSTANCE = new ImageMessage();
    // presence bits of the fields, one per field number, in field order
    public int bitField0_;
    /**
     * Cache of the initialization check: -1 not computed yet, 0 known uninitialized, 1 known
     * initialized.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Bit for field n is 1 << (n - 1): pointA (field 1) is 1, address (field 4) is 8, time (field
     * 11) is 1024.
     */
    public StringPairMessage2 pointA;
    public StringPairMessage2 pointB;
    public StringPairMessage2 pointC;
    /**
     * Strings start empty rather than null, so an absent field reads as ""; only the bitmask tells
     * absent from set-to-empty.
     */
    public String address = "";
    public String title = "";
    public String label = "";
    public MapPointMessage center;
    public MapPointMessage topLeft;
    public MapPointMessage bottomRight;
    public String description = "";
    /**
     * Read and written as int64; 0 until field 11 arrives, presence shown by bit 1024.
     */
    public long time;

    static {
        // Marks the shared default immutable before any builder or parser can receive it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ImageMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Never returns null: an unset part reads as the empty StringPairMessage2 default, so writeTo
     * and partsInitialized can call methods on the result.
     */
    public final StringPairMessage2 getPointA() {
        return this.pointA == null ? StringPairMessage2.DEFAULT_INSTANCE : this.pointA;
    }

    public final StringPairMessage2 getPointB() {
        return this.pointB == null ? StringPairMessage2.DEFAULT_INSTANCE : this.pointB;
    }

    public final StringPairMessage2 getPointC() {
        return this.pointC == null ? StringPairMessage2.DEFAULT_INSTANCE : this.pointC;
    }

    /**
     * Same null-to-default rule for the map points, which writeTo and getSerializedSize rely on.
     */
    public final MapPointMessage getCenter() {
        return this.center == null ? MapPointMessage.DEFAULT_INSTANCE : this.center;
    }

    public final MapPointMessage getTopLeft() {
        return this.topLeft == null ? MapPointMessage.DEFAULT_INSTANCE : this.topLeft;
    }

    public final MapPointMessage getBottomRight() {
        return this.bottomRight == null ? MapPointMessage.DEFAULT_INSTANCE : this.bottomRight;
    }

    /**
     * This builder has setters for fields 1 to 5 only; fields 6 to 11 get their values from
     * parsing or a merge.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ImageMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ImageMessage.DEFAULT_INSTANCE);
        }

        public final Builder setPointA(StringPairMessage2 value) {
            // copyOnWrite first, so a message already handed out by the builder is not changed.
            // value.getClass() throws NullPointerException on null before any field or bit is
            // touched.
            copyOnWrite();
            value.getClass();
            this.instance.bitField0_ |= 1;
            this.instance.pointA = value;
            return this;
        }

        public final Builder setPointB(StringPairMessage2 value) {
            copyOnWrite();
            value.getClass();
            this.instance.bitField0_ |= 2;
            this.instance.pointB = value;
            return this;
        }

        public final Builder setPointC(StringPairMessage2 value) {
            copyOnWrite();
            value.getClass();
            this.instance.bitField0_ |= 4;
            this.instance.pointC = value;
            return this;
        }

        public final Builder setAddress(String value) {
            copyOnWrite();
            value.getClass();
            // An empty string still sets bit 8, so the field is then written even though its value
            // is empty.
            this.instance.bitField0_ |= 8;
            this.instance.address = value;
            return this;
        }

        public final Builder setTitle(String value) {
            copyOnWrite();
            value.getClass();
            this.instance.bitField0_ |= 16;
            this.instance.title = value;
            return this;
        }
    }

    /**
     * A part whose bit is clear counts as initialized, so only present parts are asked. Example:
     * bitField0_ = 5 checks pointA and pointC and skips pointB. The map points are not checked
     * here.
     */
    private boolean partsInitialized() {
        return ((this.bitField0_ & 1) != 1 || getPointA().isInitialized())
                && ((this.bitField0_ & 2) != 2 || getPointB().isInitialized())
                && ((this.bitField0_ & 4) != 4 || getPointC().isInitialized());
    }

    /**
     * Reads one length-delimited StringPairMessage2. If its bit was already set, the new part is
     * merged into the earlier value through a builder, so a field repeated on the wire combines
     * rather than replaces. The bit is set in either case.
     */
    private StringPairMessage2 readPart(CodedInputStream input, ExtensionRegistryLite registry, StringPairMessage2 current,
                                        int bit) throws IOException {
        StringPairMessage2.StringPairMessageBuilder sub = (this.bitField0_ & bit) == bit ? current.toBuilder() : null;
        StringPairMessage2 part = (StringPairMessage2) input.readMessage(StringPairMessage2.DEFAULT_INSTANCE.getParserForType(), registry);
        if (sub != null) {
            sub.mergeFrom(part);
            part = sub.buildPartial();
        }
        this.bitField0_ |= bit;
        return part;
    }

    /**
     * Same merge-on-repeat read as readPart, for the MapPointMessage fields 7 to 9.
     */
    private MapPointMessage readPoint(CodedInputStream input, ExtensionRegistryLite registry, MapPointMessage current,
                                      int bit) throws IOException {
        MapPointMessage.Builder sub = (this.bitField0_ & bit) == bit ? current.toBuilder() : null;
        MapPointMessage point = (MapPointMessage) input.readMessage(MapPointMessage.DEFAULT_INSTANCE.getParserForType(), registry);
        if (sub != null) {
            sub.mergeFrom(point);
            point = sub.buildPartial();
        }
        this.bitField0_ |= bit;
        return point;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImageMessage();
            // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
            case GET_MEMOIZED_IS_INITIALIZED:
                return memoizedIsInitialized;
            case SET_MEMOIZED_IS_INITIALIZED:
                // A null arg0 stores 0 (not initialized); any other value stores 1.
                memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case IS_INITIALIZED:
                // Answers with DEFAULT_INSTANCE for yes and null for no. When arg0 is true, the
                // answer is cached in memoizedIsInitialized.
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == (byte) 1) {
                    return DEFAULT_INSTANCE;
                }
                if (isInitialized == 0) {
                    return null;
                }
                // The message has no required fields of its own, so only a present but
                // uninitialized part of points A to C can make the answer no.
                if (!partsInitialized()) {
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
                // Merges or compares field by field, passing both sides' presence bits for
                // scalars. With MergeFromVisitor the bitmasks are ORed, so a field set on either
                // side stays set.
                Visitor visitor = (Visitor) arg0;
                ImageMessage other = (ImageMessage) arg1;
                this.pointA = (StringPairMessage2) visitor.visitMessage(this.pointA, other.pointA);
                this.pointB = (StringPairMessage2) visitor.visitMessage(this.pointB, other.pointB);
                this.pointC = (StringPairMessage2) visitor.visitMessage(this.pointC, other.pointC);
                this.address = visitor.visitString((this.bitField0_ & 8) == 8, this.address, (other.bitField0_ & 8) == 8, other.address);
                this.title = visitor.visitString((this.bitField0_ & 16) == 16, this.title, (other.bitField0_ & 16) == 16, other.title);
                this.label = visitor.visitString((this.bitField0_ & 32) == 32, this.label, (other.bitField0_ & 32) == 32, other.label);
                this.center = (MapPointMessage) visitor.visitMessage(this.center, other.center);
                this.topLeft = (MapPointMessage) visitor.visitMessage(this.topLeft, other.topLeft);
                this.bottomRight = (MapPointMessage) visitor.visitMessage(this.bottomRight, other.bottomRight);
                this.description = visitor.visitString((this.bitField0_ & 512) == 512, this.description, (other.bitField0_ & 512) == 512, other.description);
                this.time = visitor.visitLong((this.bitField0_ & 1024) == 1024, this.time, (other.bitField0_ & 1024) == 1024, other.time);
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
                        // A tag is the field number shifted left 3 bits plus the wire type. 10 =
                        // 1<<3|2 is field 1 length-delimited, and 88 = 11<<3|0 is field 11 varint.
                        // A tag of 0 means end of input.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.pointA = readPart(input, registry, this.pointA, 1);
                        } else if (tag == 18) {
                            this.pointB = readPart(input, registry, this.pointB, 2);
                        } else if (tag == 26) {
                            this.pointC = readPart(input, registry, this.pointC, 4);
                        } else if (tag == 34) {
                            this.bitField0_ |= 8;
                            this.address = input.readString();
                        } else if (tag == 42) {
                            this.bitField0_ |= 16;
                            this.title = input.readString();
                        } else if (tag == 50) {
                            this.bitField0_ |= 32;
                            this.label = input.readString();
                        } else if (tag == 58) {
                            this.center = readPoint(input, registry, this.center, 64);
                        } else if (tag == 66) {
                            this.topLeft = readPoint(input, registry, this.topLeft, 128);
                        } else if (tag == 74) {
                            this.bottomRight = readPoint(input, registry, this.bottomRight, 256);
                        } else if (tag == 82) {
                            this.bitField0_ |= 512;
                            this.description = input.readString();
                        } else if (tag == 88) {
                            this.bitField0_ |= 1024;
                            this.time = input.readInt64();
                        } else if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message travels with the exception, so a caller can
                        // see what was read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // parsing done: falls through to the default instance, as the other messages do
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation, so concurrent first callers share a single parser.
                if (PARSER == null) {
                    synchronized (ImageMessage.class) {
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
        // Fields go out in number order, each only when its bit is set, and the unknown fields
        // kept from parsing come last.
        if ((this.bitField0_ & 1) == 1) {
            output.writeMessage(1, getPointA());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeMessage(2, getPointB());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeMessage(3, getPointC());
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeString(4, this.address);
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeString(5, this.title);
        }
        if ((this.bitField0_ & 32) == 32) {
            output.writeString(6, this.label);
        }
        if ((this.bitField0_ & 64) == 64) {
            output.writeMessage(7, getCenter());
        }
        if ((this.bitField0_ & 128) == 128) {
            output.writeMessage(8, getTopLeft());
        }
        if ((this.bitField0_ & 256) == 256) {
            output.writeMessage(9, getBottomRight());
        }
        if ((this.bitField0_ & 512) == 512) {
            output.writeString(10, this.description);
        }
        if ((this.bitField0_ & 1024) == 1024) {
            output.writeInt64(11, this.time);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // Computed once and then returned from memoizedSerializedSize, where -1 means not yet
        // computed. Example: with only time = 1 set, the size is 1 tag byte (88) plus 1 varint
        // byte, which is 2.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeMessageSize(1, getPointA());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(2, getPointB());
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeMessageSize(3, getPointC());
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeStringSize(4, this.address);
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeStringSize(5, this.title);
        }
        if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeStringSize(6, this.label);
        }
        if ((this.bitField0_ & 64) == 64) {
            size += CodedOutputStream.computeMessageSize(7, getCenter());
        }
        if ((this.bitField0_ & 128) == 128) {
            size += CodedOutputStream.computeMessageSize(8, getTopLeft());
        }
        if ((this.bitField0_ & 256) == 256) {
            size += CodedOutputStream.computeMessageSize(9, getBottomRight());
        }
        if ((this.bitField0_ & 512) == 512) {
            size += CodedOutputStream.computeStringSize(10, this.description);
        }
        if ((this.bitField0_ & 1024) == 1024) {
            size += CodedOutputStream.computeInt64Size(11, this.time);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }
}
