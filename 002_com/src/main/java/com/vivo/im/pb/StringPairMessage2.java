/*
 * The protobuf runtime calls dynamicMethod to create, check, merge and parse this message. Parsing
 * and merging set presence bits, which getSerializedSize and writeTo read to size and emit only
 * the fields that are set. The initialization check requires only label. Its result is cached in
 * memoizedIsInitialized, which the runtime can also read and write through
 * GET_MEMOIZED_IS_INITIALIZED and SET_MEMOIZED_IS_INITIALIZED. The builder holds a copy of
 * DEFAULT_INSTANCE, and its setters set each string together with its presence bit.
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
 * Lite protobuf message with two string fields: label (field 1, required) and content (field 2,
 * optional). bitField0 bit 1 and bit 2 mark which were set. As a point of a location message it
 * also carries latitude (field 3) and longitude (field 4), optional doubles (bits 4 and 8).
 */
public final class StringPairMessage2 extends GeneratedMessageLite<StringPairMessage2, StringPairMessage2.StringPairMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared immutable empty message. The builder and parser start from it, and dynamicMethod
     * returns it as its non-null result.
     */
    public static final StringPairMessage2 DEFAULT_INSTANCE = new StringPairMessage2();
    /**
     * Built lazily in GET_PARSER. It is volatile so that other threads see the fully built parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public int bitField0;
    /**
     * -1 means not yet known, 0 means label is missing, 1 means initialized.
     */
    public byte memoizedIsInitialized = -1;
    public String label = "";
    public String content = "";
    public double latitude;
    public double longitude;

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StringPairMessage2();
            // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
            case GET_MEMOIZED_IS_INITIALIZED:
                return memoizedIsInitialized;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Any non-null arg0 stores 1, and null stores 0.
                memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case IS_INITIALIZED:
                // Returns DEFAULT_INSTANCE for initialized and null otherwise; only label (bit 1)
                // is required. Example: bitField0 = 0b1110 fails and caches 0 when arg0 is true,
                // while 0b0001 passes and caches 1.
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
                }
                if (shouldMemoize) {
                    this.memoizedIsInitialized = 1;
                }
                return DEFAULT_INSTANCE;
            // The fields are scalars and strings, so nothing nested needs freezing.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new StringPairMessageBuilder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                StringPairMessage2 other = (StringPairMessage2) arg1;
                // In a merge, each field takes other's value when other has it set, and otherwise
                // keeps this one's.
                this.label = visitor.visitString((this.bitField0 & 1) == 1, this.label, (other.bitField0 & 1) == 1, other.label);
                this.content = visitor.visitString((this.bitField0 & 2) == 2, this.content, (other.bitField0 & 2) == 2, other.content);
                this.latitude = visitor.visitDouble((this.bitField0 & 4) == 4, this.latitude, (other.bitField0 & 4) == 4, other.latitude);
                this.longitude = visitor.visitDouble((this.bitField0 & 8) == 8, this.longitude, (other.bitField0 & 8) == 8, other.longitude);
                // Only a merge unions the presence bits. Example: this 0b0001 with other 0b1100
                // gives 0b1101.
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
                        int tag = input.readTag();
                        if (tag != 0) {
                            // A tag is the field number shifted left by 3, ORed with the wire
                            // type. Tags 10 and 18 are fields 1 and 2 as length-delimited strings;
                            // 25 and 33 are fields 3 and 4 as fixed64 doubles.
                            if (tag == 10) {
                                // The string is read first and then marked, so a failed read
                                // leaves label and bit 1 as they were.
                                String s = input.readString();
                                this.bitField0 |= 1;
                                this.label = s;
                            } else if (tag == 18) {
                                String s = input.readString();
                                this.bitField0 = 2 | this.bitField0;
                                this.content = s;
                            } else if (tag == 25) {
                                this.latitude = input.readDouble();
                                this.bitField0 |= 4;
                            } else if (tag == 33) {
                                this.longitude = input.readDouble();
                                this.bitField0 |= 8;
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The unchecked wrapping lets errors leave dynamicMethod, which declares
                        // no checked exceptions; the partly parsed message travels with the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking keeps concurrent first calls from each making a parser.
                if (PARSER == null) {
                    synchronized (StringPairMessage2.class) {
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

    public static final class StringPairMessageBuilder extends GeneratedMessageLite.Builder<StringPairMessage2, StringPairMessageBuilder> implements MessageLiteOrBuilder {
        public StringPairMessageBuilder() {
            // copyOnWrite in each setter swaps this shared default for a mutable copy before the
            // first change.
            super(StringPairMessage2.DEFAULT_INSTANCE);
        }

        public final void setLabel(String label) {
            copyOnWrite();
            StringPairMessage2 instance = (StringPairMessage2) this.instance;
            instance.getClass();
            // A null label throws before bit 1 or label change.
            if (label == null) {
                throw new NullPointerException();
            }
            instance.bitField0 |= 1;
            instance.label = label;
        }

        public final void setContent(String content) {
            copyOnWrite();
            StringPairMessage2 instance = (StringPairMessage2) this.instance;
            instance.getClass();
            if (content == null) {
                throw new NullPointerException();
            }
            instance.bitField0 |= 2;
            instance.content = content;
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        // Cached after the first computation; -1 means the size has not yet been computed.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int bits = this.bitField0;
        // Example: label "ab" takes 1 + 1 + 2 = 4 bytes and each double takes 1 tag + 8 = 9. All
        // four fields with empty content therefore give 4 + 2 + 9 + 9 = 24, plus unknown fields.
        if ((bits & 1) == 1) {
            size = 0 + CodedOutputStream.computeStringSize(1, this.label);
        }
        if ((bits & 2) == 2) {
            size += CodedOutputStream.computeStringSize(2, this.content);
        }
        if ((bits & 4) == 4) {
            size += CodedOutputStream.computeDoubleSize(3, this.latitude);
        }
        if ((bits & 8) == 8) {
            size += CodedOutputStream.computeDoubleSize(4, this.longitude);
        }
        // Unknown fields kept from parsing count too, since writeTo emits them.
        int serializedSize = this.unknownFields.getSerializedSize() + size;
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Writes only the present fields, in field-number order, then the unknown fields, so the
        // byte count matches getSerializedSize.
        if ((this.bitField0 & 1) == 1) {
            output.writeString(1, this.label);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeString(2, this.content);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeDouble(3, this.latitude);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeDouble(4, this.longitude);
        }
        this.unknownFields.writeTo(output);
    }

    static {
        // Freezes the shared default at class load.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
