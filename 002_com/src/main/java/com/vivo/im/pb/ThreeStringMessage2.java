/*
 * Protobuf-lite message with three optional string fields, numbered 1 to 3. Each field has a
 * presence bit in bitField0_, and only a set bit makes a field be written, counted in the size or
 * merged. The message counts as initialized only when field 1 is present.
 * ThreeStringMessageBuilder's setters store a value and its bit on a private copy. dynamicMethod
 * answers the runtime's requests for instances, builders, checks, merges from another message or
 * from a stream, and the shared default instance and parser.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class ThreeStringMessage2 extends GeneratedMessageLite<ThreeStringMessage2, ThreeStringMessage2.ThreeStringMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Filled once, under the class lock, by GET_PARSER. volatile makes the finished parser visible
     * to other threads.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Shared empty prototype, frozen when the class loads. Builders copy from it and the parser
     * creates messages from it.
     */
    public static final ThreeStringMessage2 DEFAULT_INSTANCE = new ThreeStringMessage2();
    // presence bits of the fields, one per field number
    public int bitField0_;
    /**
     * Cache for IS_INITIALIZED: -1 means unknown, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Empty string until set. Only bit 1 makes it count for writing, sizing and the initialization
     * check.
     */
    public String first_ = "";
    public String second_ = "";
    public String third_ = "";

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The setters return void, so calls cannot be chained. Setting any field to "" still sets its
     * bit, so writeTo emits it.
     */
    public static final class ThreeStringMessageBuilder extends Builder<ThreeStringMessage2, ThreeStringMessageBuilder> implements MessageLiteOrBuilder {
        public ThreeStringMessageBuilder() {
            super(ThreeStringMessage2.DEFAULT_INSTANCE);
        }

        public final void setFirst(String value) {
            // Must come before the write so that a message already returned by build() does not
            // change.
            copyOnWrite();
            ThreeStringMessage2 instance = this.instance;
            // A null value throws NullPointerException here, before the bit or field is touched.
            value.getClass();
            // Bit 1 is field 1. setSecond and setThird use bits 2 and 4.
            instance.bitField0_ |= 1;
            instance.first_ = value;
        }

        public final void setSecond(String value) {
            copyOnWrite();
            ThreeStringMessage2 instance = this.instance;
            value.getClass();
            instance.bitField0_ |= 2;
            instance.second_ = value;
        }

        public final void setThird(String value) {
            copyOnWrite();
            ThreeStringMessage2 instance = this.instance;
            value.getClass();
            instance.bitField0_ |= 4;
            instance.third_ = value;
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ThreeStringMessage2();
            case IS_INITIALIZED:
                // The result is non-null for initialized and null otherwise. A true arg0 asks for
                // the answer to be cached.
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == (byte) 1) {
                    return DEFAULT_INSTANCE;
                }
                if (isInitialized == 0) {
                    return null;
                }
                // field 1 is required
                if ((this.bitField0_ & 1) == 1) {
                    // Only when arg0 is true is the result kept. Otherwise the next call rechecks
                    // bitField0_.
                    if (((Boolean) arg0).booleanValue()) {
                        this.memoizedIsInitialized = (byte) 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                if (((Boolean) arg0).booleanValue()) {
                    this.memoizedIsInitialized = 0;
                }
                return null;
            // All three fields are strings, so no list or nested message needs freezing.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ThreeStringMessageBuilder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ThreeStringMessage2 other = (ThreeStringMessage2) arg1;
                // visitString is given each side's presence bit and value and returns the value to
                // keep.
                this.first_ = visitor.visitString((this.bitField0_ & 1) == 1, this.first_, (other.bitField0_ & 1) == 1, other.first_);
                this.second_ = visitor.visitString((this.bitField0_ & 2) == 2, this.second_, (other.bitField0_ & 2) == 2, other.second_);
                this.third_ = visitor.visitString((this.bitField0_ & 4) == 4, this.third_, (other.bitField0_ & 4) == 4, other.third_);
                // Only a merge unions the bits. For example, this 0b001 with other 0b100 gives
                // 0b101, so fields set on either side stay marked.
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
                        // A tag of 0 marks the end of input.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Tags 10, 18 and 26 are fields 1, 2 and 3 read as strings; for
                            // example, 18 = 2 << 3 | 2. A repeated field keeps its last value.
                            String s = input.readString();
                            this.bitField0_ |= 1;
                            this.first_ = s;
                        } else if (tag == 18) {
                            String s2 = input.readString();
                            this.bitField0_ |= 2;
                            this.second_ = s2;
                        } else if (tag == 26) {
                            String s3 = input.readString();
                            this.bitField0_ |= 4;
                            this.third_ = s3;
                        } else if (!parseUnknownField(tag, input)) {
                            // Other tags go to the unknown fields. A false return from
                            // parseUnknownField ends the loop.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached before wrapping the error
                        // unchecked.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // I/O failures become InvalidProtocolBufferException first, giving callers
                        // a single error type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            // MERGE_FROM_STREAM falls through to here when its loop ends and returns the default
            // instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked: the outer test avoids the lock once PARSER is set, and the inner
                // one stops a second parser from being made.
                if (PARSER == null) {
                    synchronized (ThreeStringMessage2.class) {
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
        // Fields go out in number order, and a field without its bit takes no bytes.
        if ((this.bitField0_ & 1) == 1) {
            output.writeString(1, this.first_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeString(2, this.second_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeString(3, this.third_);
        }
        // Unknown fields are written last, so data from newer field numbers is passed along.
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks an uncomputed size. Otherwise the cached total is returned at once.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Each set field adds its tag, varint length and UTF-8 bytes. For example, first_ =
            // "abc" gives 1 + 1 + 3 = 5 bytes.
            size = 0 + CodedOutputStream.computeStringSize(1, this.first_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeStringSize(2, this.second_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeStringSize(3, this.third_);
        }
        int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }
}
