/*
 * RepeatedStringMessage2 is a protobuf-lite message with a required int32 amount (field 1), a
 * repeated string list items (field 2) and a required int32 index (field 3). dynamicMethod serves
 * the library's calls: it creates instances, checks and caches whether both required integers are
 * set, and merges instances. It also parses from a CodedInputStream and supplies a shared parser.
 * Presence bit 0x1 tracks amount and bit 0x2 tracks index; items needs no bit, because an empty
 * list writes nothing. getSerializedSize and writeTo emit the fields in field-number order,
 * followed by any unknown fields.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class RepeatedStringMessage2 extends GeneratedMessageLite<RepeatedStringMessage2, RepeatedStringMessage2.Builder>
        implements MessageLiteOrBuilder {

    public static final RepeatedStringMessage2 defaultInstance = new RepeatedStringMessage2();

    /**
     * Field 1, tracked by presence bit 0x1.
     */
    public int amount;

    /**
     * Field 2; it starts as the library's shared empty list, so it must be copied before the first
     * add.
     */
    public Internal.ProtobufList<String> items;

    /**
     * Field 3, tracked by presence bit 0x2. The bits number only the required integers, not the
     * field numbers.
     */
    public int index;

    public RepeatedStringMessage2() {
        items = GeneratedMessageLite.emptyProtobufList();
    }

    // Bit mask of the fields that have been set.
    public int presence;

    // Memoized initialization state: -1 unknown, 0 missing required fields, 1 initialized.
    public byte initialized = -1;

    public static final class Builder
            extends GeneratedMessageLite.Builder<RepeatedStringMessage2, Builder>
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
                return new RepeatedStringMessage2();
            }
            // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
            case GET_MEMOIZED_IS_INITIALIZED:
                return initialized;
            case SET_MEMOIZED_IS_INITIALIZED:
                initialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case IS_INITIALIZED: {
                byte isInitialized = initialized;
                if (isInitialized == 1) {
                    return defaultInstance;
                }
                if (isInitialized == 0) {
                    return null;
                }

                boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                // Both required integers must be present, and items is never checked, so an empty
                // list still passes. For example, presence 0x1 alone fails the second test and
                // returns null.
                if((presence & 0x00000001) != 0x00000001) {if (shouldMemoize) initialized = 0; return null; };if((presence & 0x00000002) != 0x00000002) {if (shouldMemoize) initialized = 0; return null; };
                if (shouldMemoize) initialized = (byte) 1;
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the list so that neither the shared default instance nor a finished
                // message can be appended to.
                items.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                RepeatedStringMessage2 other = (RepeatedStringMessage2) arg1;
                amount = visitor.visitInt((1 == (presence & 0x00000001)), amount,(1 == (other.presence & 0x00000001)), other.amount);
                // In a merge the two lists are combined: items keeps its own strings and gains
                // those of other.
                items = visitor.visitList(items, other.items);
                // Masking with 0x2 yields 2 when the bit is set, so this test compares with 2
                // rather than 1.
                index = visitor.visitInt((2 == (presence & 0x00000002)), index,(2 == (other.presence & 0x00000002)), other.index);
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
                            presence|=0x00000001;amount = input.readInt32();
                        } else if(tag == 18) {
                            // Tag 18 is field 2 with wire type 2 (length-delimited), because (2 <<
                            // 3) | 2 = 18. Each occurrence appends one string, keeping wire order.
                            String s=input.readString();
                            // The current list may be immutable (the shared empty list, or one
                            // frozen by MAKE_IMMUTABLE), so it is swapped for a modifiable copy
                            // before adding.
                            if(!items.isModifiable()){items=GeneratedMessageLite.mutableCopy(items);}
                            items.add(s);
                        } else if(tag == 24) {
                            // Tag 24 is field 3 as a varint, because (3 << 3) | 0 = 24.
                            presence|=0x00000002;index = input.readInt32();
                        } else {
                            // Unrecognised tags are kept as unknown fields; a false result ends
                            // the loop.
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
                    synchronized (RepeatedStringMessage2.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<RepeatedStringMessage2>(defaultInstance); }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;

    public static RepeatedStringMessage2 parseFromBytes(byte[] data) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException on malformed bytes or when amount or index is
        // missing.
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    static {
        // Through MAKE_IMMUTABLE this also freezes the default instance's empty items list.
        defaultInstance.makeImmutable();
    }

    @Override
    public final int getSerializedSize() {
        // A value of -1 means the size is not computed yet; after the first call the cached total
        // is returned.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((1 == (presence & 0x00000001)))
        {
            size += CodedOutputStream.computeInt32Size(1, this.amount);
        }
        {
            int dataSize = 0;
            for (int i = 0; i < items.size(); i++) {
                // Adds each string's length prefix plus its UTF-8 bytes, without the tags.
                dataSize += (CodedOutputStream.computeStringSizeNoTag(items.get(i))); }
            size += dataSize;
            // Field 2's tag fits in one byte, so each element adds exactly one. For example,
            // ["ab", "c"] gives (1+2) + (1+1) = 5 data bytes plus 2 tag bytes, 7 in total.
            size += 1 * items.size();
        }
        if((2 == (presence & 0x00000002)))
        {
            size += CodedOutputStream.computeInt32Size(3, this.index);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((1 == (presence & 0x00000001)))
        {
            output.writeInt32(1, this.amount);
        }
        // Each string is written with its own tag, matching the one tag byte per element counted
        // in getSerializedSize.
        for (int i = 0; i < items.size(); i++) {
            output.writeString(2, items.get(i)); }
        if((2 == (presence & 0x00000002)))
        {
            output.writeInt32(3, this.index);
        }
        // Unknown fields from parsing are written last, after the known fields.
        unknownFields.writeTo(output);
    }

}
