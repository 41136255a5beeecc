/*
 * UInt64Int32StringMessage is a protobuf-lite message with three required fields: an unsigned
 * 64-bit longValue (field 1), a signed 32-bit intValue (field 2) and a string text (field 3).
 * dynamicMethod answers the library's requests for new instances and for the required-field check
 * with its cached result. It also handles visitor-based merging, parsing from a CodedInputStream
 * and a lazily created shared parser. Presence bits 0x1, 0x2 and 0x4 track the three fields:
 * parsing sets them, merging ORs them together and serialization writes only the flagged fields.
 * parseFromBytes turns a byte array into a checked instance, starting from the immutable
 * defaultInstance.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class UInt64Int32StringMessage extends GeneratedMessageLite<UInt64Int32StringMessage, UInt64Int32StringMessage.Builder>
        implements MessageLiteOrBuilder {

    public static final UInt64Int32StringMessage defaultInstance = new UInt64Int32StringMessage();

    /**
     * Field 1, an unsigned 64-bit value held in a signed long, tracked by bit 0x1.
     */
    public long longValue;

    /**
     * Field 2, tracked by bit 0x2.
     */
    public int intValue;

    /**
     * Field 3; it starts as the empty string so it is never null, but it only counts as set once
     * bit 0x4 is on.
     */
    public String text = "";

    // Bit mask of the fields that have been set.
    public int presence;

    // Memoized initialization state: -1 unknown, 0 missing required fields, 1 initialized.
    public byte initialized = -1;

    public static final class Builder
            extends GeneratedMessageLite.Builder<UInt64Int32StringMessage, Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(defaultInstance);
        }
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UInt64Int32StringMessage();
            }
            case IS_INITIALIZED: {
                byte isInitialized = initialized;
                if (isInitialized == 1) {
                    return defaultInstance;
                }
                if (isInitialized == 0) {
                    return null;
                }

                boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                // All three bits must be set. The checks run in field order, and the first missing
                // field returns null, caching 0 when allowed; for example, presence 0x3 fails at
                // the text check.
                if((presence & 0x00000001) != 0x00000001) {if (shouldMemoize) initialized = 0; return null; };if((presence & 0x00000002) != 0x00000002) {if (shouldMemoize) initialized = 0; return null; };if((presence & 0x00000004) != 0x00000004) {if (shouldMemoize) initialized = 0; return null; };
                if (shouldMemoize) initialized = (byte) 1;
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                UInt64Int32StringMessage other = (UInt64Int32StringMessage) arg1;
                // In a merge, each of other's set fields replaces this instance's value, and each
                // unset field keeps the current one.
                longValue = visitor.visitLong((1 == (presence & 0x00000001)), longValue,(1 == (other.presence & 0x00000001)), other.longValue);
                intValue = visitor.visitInt((2 == (presence & 0x00000002)), intValue,(2 == (other.presence & 0x00000002)), other.intValue);
                // Masking with 0x4 yields 4 when the bit is set, so this test compares with 4.
                text = visitor.visitString((4 == (presence & 0x00000004)), text,(4 == (other.presence & 0x00000004)), other.text);
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    presence |= other.presence;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done=false;
                while(!done) {
                    try {
                        int tag=input.readTag();
                        if(tag==0) {done=true;
                        } else if(tag == 8) {
                            // Tag 8 is field 1 as a varint, because (1 << 3) | 0 = 8.
                            presence|=0x00000001;longValue = input.readUInt64();
                        } else if(tag == 16) {
                            // Tag 16 is field 2 as a varint, because (2 << 3) | 0 = 16.
                            presence|=0x00000002;intValue = input.readInt32();
                        } else if(tag == 26) {
                            // Tag 26 is field 3 with wire type 2 (length-delimited), because (3 <<
                            // 3) | 2 = 26; readString decodes the bytes as UTF-8.
                            String s=input.readString();
                            // The field counts as present even when the decoded string is empty,
                            // so an empty text still passes the required check.
                            presence|=0x00000004;text = s;
                        } else {
                            // Unrecognised tags are kept as unknown fields for writeTo; a false
                            // result ends the loop.
                            if(!parseUnknownField(tag, input)) {done=true; }
                        }
                    }

                    catch(InvalidProtocolBufferException e) {throw new RuntimeException(e.setUnfinishedMessage(this));
                    }
                    catch (IOException e) {throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through: parsing returns the default instance
            }
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // Creates the parser once under the class lock; the volatile field lets later
                // callers skip the lock.
                if (parser == null) {
                    synchronized (UInt64Int32StringMessage.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<UInt64Int32StringMessage>(defaultInstance); }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;

    public static UInt64Int32StringMessage parseFromBytes(byte[] data) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException for malformed bytes or when any of the three
        // fields is missing.
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    static {
        // Freezes the shared prototype before builders and parsing rely on it.
        defaultInstance.makeImmutable();
    }

    @Override
    public final int getSerializedSize() {
        // A value of -1 means the size is not computed yet; the first result is cached and reused.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((1 == (presence & 0x00000001)))
        {
            size += CodedOutputStream.computeUInt64Size(1, this.longValue);
        }
        if((2 == (presence & 0x00000002)))
        {
            size += CodedOutputStream.computeInt32Size(2, this.intValue);
        }
        if((4 == (presence & 0x00000004)))
        {
            // The size is a tag byte, a length varint and the UTF-8 bytes; for example, "hi" gives
            // 1 + 1 + 2 = 4.
            size += CodedOutputStream.computeStringSize(3, this.text);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order under the same presence tests that
        // getSerializedSize uses, so the byte count matches.
        if ((1 == (presence & 0x00000001)))
        {
            output.writeUInt64(1, this.longValue);
        }
        if((2 == (presence & 0x00000002)))
        {
            output.writeInt32(2, this.intValue);
        }
        if((4 == (presence & 0x00000004)))
        {
            output.writeString(3, this.text);
        }
        // Unknown fields kept from parsing are written last.
        unknownFields.writeTo(output);
    }

}
