/*
 * Int32Message2 is a protobuf-lite message with one required 32-bit integer, intValue, as field 1.
 * The library drives it through dynamicMethod. That method creates instances, checks and caches
 * whether the required field is set, and merges instances through a visitor. It also reads fields
 * from a CodedInputStream and hands out a shared parser, while getSerializedSize and writeTo
 * produce the wire form. Bit 0x1 of presence records whether intValue has been set, and each of
 * these paths reads or updates it. The shared defaultInstance is made immutable when the class
 * loads and serves as the prototype for builders and parsing.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class Int32Message2 extends GeneratedMessageLite<Int32Message2, Int32Message2.Builder>
        implements MessageLiteOrBuilder {

    /**
     * Shared empty prototype that builders, the parser and parseFromBytes all start from; the
     * static block below freezes it.
     */
    public static final Int32Message2 defaultInstance = new Int32Message2();

    // Bit mask of the fields that have been set.
    public int presence;

    /**
     * Field 1; it only counts when bit 0x1 of presence is set, because writeTo and
     * getSerializedSize skip it otherwise.
     */
    public int intValue;

    // Memoized initialization state: -1 unknown, 0 missing required fields, 1 initialized.
    public byte initialized = -1;

    public static final class Builder
            extends GeneratedMessageLite.Builder<Int32Message2, Builder>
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
                return new Int32Message2();
            }
            // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
            case GET_MEMOIZED_IS_INITIALIZED: {
                return initialized;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                // A non-null argument records 1 (initialized) and null records 0 (missing fields),
                // matching the return convention of IS_INITIALIZED.
                initialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            }
            case IS_INITIALIZED: {
                byte isInitialized = initialized;
                if (isInitialized == 1) {
                    return defaultInstance;
                }
                if (isInitialized == 0) {
                    return null;
                }

                // The cached answer is still unknown (-1), so the required field is checked now,
                // and arg0 says whether the result may be stored in initialized. A non-null return
                // (the default instance) means initialized; null means a required field is
                // missing.
                boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                if((presence & 0x00000001) != 0x00000001) {if (shouldMemoize) initialized = 0; return null; };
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
                Int32Message2 other = (Int32Message2) arg1;
                // The visitor gets both presence flags so it can choose which value survives; in a
                // merge, other's value is taken when other has the field set.
                intValue = visitor.visitInt((1 == (presence & 0x00000001)), intValue,(1 == (other.presence & 0x00000001)), other.intValue);
                // Presence bits are combined only for a merge, so other visitor kinds leave this
                // instance's flags unchanged.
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
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag=input.readTag();
                        if(tag==0) {done=true;
                        } else if(tag == 8) {
                            // Tag 8 is field 1 with wire type 0 (varint), because (1 << 3) | 0 =
                            // 8. Setting the bit marks the field for output and for the
                            // required-field check.
                            presence|=0x00000001;intValue = input.readInt32();
                        } else {
                            // Any other tag is kept in unknownFields so that writeTo can emit it
                            // again; a false result stops reading.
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
                // Builds the parser lazily with double-checked locking; because the field is
                // volatile, threads that skip the lock still see a fully built parser.
                if (parser == null) {
                    synchronized (Int32Message2.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<Int32Message2>(defaultInstance); }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;

    public static Int32Message2 parseFromBytes(byte[] data) throws InvalidProtocolBufferException {
        // Parses a complete message, throwing InvalidProtocolBufferException on malformed input or
        // when field 1 is absent.
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    static {
        // Runs MAKE_IMMUTABLE on the shared prototype before any builder or parser uses it.
        defaultInstance.makeImmutable();
    }

    @Override
    public final int getSerializedSize() {
        // A value of -1 means the size is not computed yet; once stored, the cached size is
        // returned directly.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((1 == (presence & 0x00000001)))
        {
            // The size is one tag byte plus the varint length. For example, 150 gives 1 + 2 = 3
            // bytes, while a negative value needs a 10-byte varint, so 11.
            size += CodedOutputStream.computeInt32Size(1, this.intValue);
        }
        // Unknown fields kept from parsing count toward the size, so this total matches what
        // writeTo emits.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Must stay in step with getSerializedSize: the same field behind the same presence test.
        if ((1 == (presence & 0x00000001)))
        {
            output.writeInt32(1, this.intValue);
        }
        unknownFields.writeTo(output);
    }

}
