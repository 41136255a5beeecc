/*
 * UInt64Int32Message is a protobuf-lite message with two required fields: an unsigned 64-bit
 * integer longValue as field 1 and a signed 32-bit integer intValue as field 2. The library
 * reaches its behavior through dynamicMethod. That method creates instances, decides whether both
 * fields are set, merges instances through a visitor, parses wire data and lazily creates a shared
 * parser. Presence bits 0x1 and 0x2 record which fields were set and decide what getSerializedSize
 * and writeTo emit. Instances are built from the immutable defaultInstance created when the class
 * loads.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class UInt64Int32Message extends GeneratedMessageLite<UInt64Int32Message, UInt64Int32Message.Builder>
        implements MessageLiteOrBuilder {

    public static final UInt64Int32Message defaultInstance = new UInt64Int32Message();

    /**
     * Field 1, stored in a Java long: a wire value above Long.MAX_VALUE shows up negative here but
     * keeps all its bits.
     */
    public long longValue;

    /**
     * Field 2, tracked by presence bit 0x2.
     */
    public int intValue;

    public UInt64Int32Message() {
    }

    // Bit mask of the fields that have been set.
    public int presence;

    // Memoized initialization state: -1 unknown, 0 missing required fields, 1 initialized.
    public byte initialized = -1;

    public static final class Builder
            extends GeneratedMessageLite.Builder<UInt64Int32Message, Builder>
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
                return new UInt64Int32Message();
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
                // The required fields are checked in order, and the first missing one returns
                // null, caching 0 when allowed. Presence must have both 0x1 and 0x2 set to pass.
                if((presence & 0x00000001) != 0x00000001) {if (shouldMemoize) initialized = 0; return null; };if((presence & 0x00000002) != 0x00000002) {if (shouldMemoize) initialized = 0; return null; };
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
                UInt64Int32Message other = (UInt64Int32Message) arg1;
                // In a merge, other's value replaces this one when other has the field set;
                // otherwise this value stays.
                longValue = visitor.visitLong((1 == (presence & 0x00000001)), longValue,(1 == (other.presence & 0x00000001)), other.longValue);
                intValue = visitor.visitInt((2 == (presence & 0x00000002)), intValue,(2 == (other.presence & 0x00000002)), other.intValue);
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    // Only a merge combines presence bits, so that other's set fields become
                    // visible to writeTo and the initialization check.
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
                            // Tag 8 is field 1 as a varint, because (1 << 3) | 0 = 8; readUInt64
                            // keeps all 64 bits.
                            presence|=0x00000001;longValue = input.readUInt64();
                        } else if(tag == 16) {
                            // Tag 16 is field 2 as a varint, because (2 << 3) | 0 = 16.
                            presence|=0x00000002;intValue = input.readInt32();
                        } else {
                            // Unrecognised tags are stored as unknown fields and written back by
                            // writeTo; a false result ends the loop.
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
                // Double-checked locking on the class; the volatile parser field lets readers
                // outside the lock see a fully built instance.
                if (parser == null) {
                    synchronized (UInt64Int32Message.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<UInt64Int32Message>(defaultInstance); }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;

    static {
        // Freezes the shared prototype before any builder or parser uses it.
        defaultInstance.makeImmutable();
    }

    @Override
    public final int getSerializedSize() {
        // The size is cached in memoizedSerializedSize after the first call; -1 means it is not
        // computed yet.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((1 == (presence & 0x00000001)))
        {
            // The size is one tag byte plus 1 to 10 varint bytes. For example, 300 takes 2, so 3
            // in total, and a value with the top bit set takes 10.
            size += CodedOutputStream.computeUInt64Size(1, this.longValue);
        }
        if((2 == (presence & 0x00000002)))
        {
            // Negative ints are sign-extended to 64 bits, so -1 costs 1 + 10 = 11 bytes.
            size += CodedOutputStream.computeInt32Size(2, this.intValue);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((1 == (presence & 0x00000001)))
        {
            // Fields are written in the same order and under the same presence tests as
            // getSerializedSize counts them.
            output.writeUInt64(1, this.longValue);
        }
        if((2 == (presence & 0x00000002)))
        {
            output.writeInt32(2, this.intValue);
        }
        // Unknown fields kept from parsing are written after the known fields.
        unknownFields.writeTo(output);
    }

}
