/*
 * Defines a protobuf-lite message with five fields: an int32 (1), a string (2), a uint32 (3), a
 * uint64 (4) and a string (5). Each field is present only when its bit in bitField (0x1, 0x2, 0x4,
 * 0x8, 0x10) is set. dynamicMethod serves the base class's requests to parse, merge, compare,
 * build and check initialization. getSerializedSize and writeTo encode the set fields in number
 * order, followed by unknown fields. The message is initialized only when fields 1 and 3 are
 * present, and fromBytes parses through the shared lazily built parser.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class MultiFieldMessage extends GeneratedMessageLite<MultiFieldMessage, MultiFieldMessage.MultiFieldMessageBuilder>
        implements MessageLiteOrBuilder {
    public static final MultiFieldMessage defaultInstance;

    static {
        defaultInstance = new MultiFieldMessage();
        defaultInstance.makeImmutable();
    }

    public int bitField;
    public int firstInt_;
    public String firstText_ = "";
    /**
     * Holds a uint32 in a Java int. Wire values of 2^31 and above read back negative (for example,
     * 4294967295 becomes -1) and are written back as the same unsigned value.
     */
    public int unsignedInt_;
    /**
     * Holds a uint64 in a long, so values of 2^63 and above appear negative here but round-trip
     * unchanged.
     */
    public long longValue_;
    public String secondText_ = "";
    /**
     * Stays -1 until IS_INITIALIZED caches 0 or 1.
     */
    public byte memoizedIsInitialized = -1;

    public MultiFieldMessage() {
        super();
    }

    /**
     * parseFrom checks the initialization result, so well-formed bytes that lack field 1 or field
     * 3 still raise InvalidProtocolBufferException.
     */
    public static MultiFieldMessage fromBytes(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(defaultInstance, data);
    }

    @Override
    final public Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke method,
                                      Object arg0,
                                      Object arg1) {
        switch (method) {

            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case NEW_MUTABLE_INSTANCE:
                return new MultiFieldMessage();
            case IS_INITIALIZED: {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1)
                    return defaultInstance;
                if (isInitialized == 0)
                    return null;
                boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                // Only bits 0x1 and 0x4 are checked, so the strings and the long have no effect.
                // For example, bitField 0x05 or 0x1F is initialized, but 0x03 (field 3 missing) is
                // not.
                if ((bitField & 0x00000001) == 0x00000001) {
                    if ((bitField & 0x00000004) == 0x00000004) {
                        if (shouldMemoize)
                            memoizedIsInitialized = 1;
                        return defaultInstance;
                    }
                    if (shouldMemoize)
                        memoizedIsInitialized = 0;
                    return null;
                }
                if (shouldMemoize)
                    memoizedIsInitialized = 0;
                return null;
            }
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new MultiFieldMessageBuilder();
            case VISIT:
                final GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                final MultiFieldMessage other = (MultiFieldMessage) arg1;
                // During a merge each visit keeps this message's value unless other has that
                // field's bit set, in which case other's value is taken. visitString and visitLong
                // apply the same rule.
                firstInt_ = visitor.visitInt((bitField & 0x00000001) == 0x00000001, firstInt_,
                        ((other.bitField & 0x00000001) == 0x00000001), other.firstInt_);

                firstText_ = visitor.visitString((bitField & 0x00000002) == 0x00000002, firstText_,
                        ((other.bitField & 0x00000002) == 0x00000002), other.firstText_);

                unsignedInt_ = visitor.visitInt((bitField & 0x00000004) == 0x00000004, unsignedInt_,
                        ((other.bitField & 0x00000004) == 0x00000004), other.unsignedInt_);

                longValue_ = visitor.visitLong((bitField & 0x00000008) == 0x00000008, longValue_,
                        ((other.bitField & 0x00000008) == 0x00000008), other.longValue_);

                secondText_ = visitor.visitString((bitField & 0x00000010) == 0x00000010, secondText_,
                        ((other.bitField & 0x00000010) == 0x00000010), other.secondText_);

                // Presence bits are combined only on merge. For example, 0x01 | 0x0C = 0x0D.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField |= other.bitField;
                }
                return this;
            case MERGE_FROM_STREAM: {
                final CodedInputStream input = (CodedInputStream) arg0;
                final ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        final int tag = input.readTag();
                        // A tag is field number << 3 | wire type. Tags 8, 24 and 32 are varints
                        // for fields 1, 3 and 4. Tags 18 and 42 are length-delimited strings for
                        // fields 2 and 5.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown tags are kept for writeTo to re-emit. A false result
                                // means an end-group tag, which ends the loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {
                                bitField |= 0x00000001;
                                firstInt_ = input.readInt32();
                                break;
                            }
                            case 18: {
                                // The string is read before its bit is set, so a failed read
                                // leaves the bit clear.
                                final String s = input.readString();
                                bitField |= 0x00000002;
                                firstText_ = s;
                                break;
                            }
                            case 24: {
                                bitField |= 0x00000004;
                                unsignedInt_ = input.readUInt32();
                                break;
                            }
                            case 32: {
                                bitField |= 0x00000008;
                                longValue_ = input.readUInt64();
                                break;
                            }
                            case 42: {
                                final String s = input.readString();
                                bitField |= 0x00000010;
                                secondText_ = s;
                                break;
                            }
                        }
                    } catch (final InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so the error is wrapped
                        // together with the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (final IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }

            case GET_PARSER:
                // Double-checked locking on the volatile field ensures only one parser is created.
                if (MultiFieldMessage.parser == null) {
                    synchronized (MultiFieldMessage.class) {
                        if (MultiFieldMessage.parser == null) {
                            MultiFieldMessage.parser = new DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return MultiFieldMessage.parser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser = null;

    @Override
    public final int getSerializedSize() {
        // The result is cached after the first computation, with -1 meaning not yet computed. For
        // example, with firstInt_ = 7 and unsignedInt_ = -1 set and nothing else, the size is (1 +
        // 1) + (1 + 5) = 8 bytes. As a uint32, -1 is 4294967295, a 5-byte varint, whereas int32 -1
        // would take 10.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField & 0x00000001) == 0x00000001)
            size += CodedOutputStream.computeInt32Size(1, firstInt_);
        if ((bitField & 0x00000002) == 0x00000002)
            size += CodedOutputStream.computeStringSize(2, firstText_);
        if ((bitField & 0x00000004) == 0x00000004)
            size += CodedOutputStream.computeUInt32Size(3, unsignedInt_);
        // computeUInt64Size treats the long as unsigned, so any negative longValue_ costs the full
        // 10 varint bytes plus its tag.
        if ((bitField & 0x00000008) == 0x00000008)
            size += CodedOutputStream.computeUInt64Size(4, longValue_);
        if ((bitField & 0x00000010) == 0x00000010)
            size += CodedOutputStream.computeStringSize(5, secondText_);
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Uses the same bits, order and encodings as getSerializedSize, so the length written
        // equals the cached size.
        if ((bitField & 0x00000001) == 0x00000001)
            output.writeInt32(1, firstInt_);
        if ((bitField & 0x00000002) == 0x00000002)
            output.writeString(2, firstText_);
        if ((bitField & 0x00000004) == 0x00000004)
            output.writeUInt32(3, unsignedInt_);
        if ((bitField & 0x00000008) == 0x00000008)
            output.writeUInt64(4, longValue_);
        if ((bitField & 0x00000010) == 0x00000010)
            output.writeString(5, secondText_);
        unknownFields.writeTo(output);
    }

    public static final class MultiFieldMessageBuilder
            extends GeneratedMessageLite.Builder<MultiFieldMessage, MultiFieldMessageBuilder>
            implements MessageLiteOrBuilder {
        public MultiFieldMessageBuilder() {
            // The base builder gets its own mutable message from this prototype through
            // NEW_MUTABLE_INSTANCE.
            super(defaultInstance);
        }

    }
}
