/*
 * Holds a lite protobuf message with four fields: an int32 code (field 1), a string name (field
 * 2), a uint64 serial (field 3) and a string description (field 4), each with a presence bit in
 * bitField0 (1, 2, 4, 8). The protobuf runtime calls dynamicMethod for every operation: creating
 * instances, checking initialization, merging, parsing a stream and getting the parser. Parsing
 * and merging set the same presence bits that getSerializedSize and writeTo read, so only fields
 * marked present are sized and written. The message counts as initialized only when code, name and
 * serial are all present. The builder changes a private copy of DEFAULT_INSTANCE, setting each
 * value together with its bit.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class MixedFieldsMessage extends GeneratedMessageLite<MixedFieldsMessage, MixedFieldsMessage.MixedFieldsMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared immutable empty message. The builder starts from it and GET_PARSER builds its parser
     * from it. dynamicMethod also returns it as the non-null marker for "initialized" and as the
     * common result of several cases.
     */
    public static final MixedFieldsMessage DEFAULT_INSTANCE = new MixedFieldsMessage();

    public static MixedFieldsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    /**
     * Created lazily under the class lock in GET_PARSER. It is volatile so that a thread that sees
     * it non-null also sees a fully built parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Presence bits: 1 is code, 2 is name, 4 is serial and 8 is description. A field's value is
     * sized, written or merged as set only when its bit is on.
     */
    public int bitField0;
    public int code;
    public long serial;
    /**
     * Cached IS_INITIALIZED result: -1 means not yet computed, 0 means a required field is
     * missing, 1 means initialized.
     */
    public byte memoizedIsInitialized = -1;
    public String name = "";
    public String description = "";

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MixedFieldsMessage();
            case IS_INITIALIZED:
                // A non-null return (DEFAULT_INSTANCE) means initialized and null means not. A
                // cached 1 or 0 answers at once.
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return DEFAULT_INSTANCE;
                }
                if (isInitialized == 0) {
                    return null;
                }
                // arg0 tells whether the result may be cached. The required fields are code, name
                // and serial; description is not checked. Example: bitField0 = 0b0111 passes,
                // while 0b1011 fails at the serial test and caches 0 when memoizing is allowed.
                boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                if ((this.bitField0 & 1) != 1) {
                    if (!shouldMemoize) {
                        return null;
                    }
                    this.memoizedIsInitialized = 0;
                    return null;
                } else if ((this.bitField0 & 2) != 2) {
                    if (!shouldMemoize) {
                        return null;
                    }
                    this.memoizedIsInitialized = 0;
                    return null;
                } else if ((this.bitField0 & 4) == 4) {
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                } else if (!shouldMemoize) {
                    return null;
                } else {
                    this.memoizedIsInitialized = 0;
                    return null;
                }
            case MAKE_IMMUTABLE:
                // All fields are scalars or strings, so there is nothing nested to freeze.
                return null;
            case NEW_BUILDER:
                return new MixedFieldsMessageBuilder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                MixedFieldsMessage other = (MixedFieldsMessage) arg1;
                // Each visitX call gets both presence flags and both values, and the visitor
                // decides the result. A merge visitor takes other's value when other has the field
                // set and otherwise keeps this one's.
                this.code = visitor.visitInt((this.bitField0 & 1) == 1, this.code, (other.bitField0 & 1) == 1, other.code);
                this.name = visitor.visitString((this.bitField0 & 2) == 2, this.name, (other.bitField0 & 2) == 2, other.name);
                this.serial = visitor.visitLong((this.bitField0 & 4) == 4, this.serial, (other.bitField0 & 4) == 4, other.serial);
                this.description = visitor.visitString((this.bitField0 & 8) == 8, this.description, (other.bitField0 & 8) == 8, other.description);
                // Only a merge also unions the presence bits, so fields set in either message stay
                // set. Example: this 0b0011 merged with other 0b0100 gives 0b0111.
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
                        // readTag returns 0 at end of input, which ends the loop. A tag is the
                        // field number shifted left by 3 plus the wire type: 8 is field 1 varint,
                        // 18 is field 2 length-delimited, 24 is field 3 varint and 34 is field 4
                        // length-delimited.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bitField0 |= 1;
                                this.code = input.readInt32();
                            } else if (tag == 18) {
                                // The string is read before bit 2 is set, so a failed read leaves
                                // both the bit and name unchanged.
                                String s = input.readString();
                                this.bitField0 |= 2;
                                this.name = s;
                            } else if (tag == 24) {
                                this.bitField0 |= 4;
                                this.serial = input.readUInt64();
                            } else if (tag == 34) {
                                String s = input.readString();
                                this.bitField0 |= 8;
                                this.description = s;
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors are
                        // wrapped in RuntimeException with the partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Breaks to the shared return of DEFAULT_INSTANCE once the stream has been
                // consumed into this message.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the second null test inside the lock keeps two racing
                // threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (MixedFieldsMessage.class) {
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

    public static final class MixedFieldsMessageBuilder extends GeneratedMessageLite.Builder<MixedFieldsMessage, MixedFieldsMessageBuilder> implements MessageLiteOrBuilder {
        /**
         * The builder's working copy starts as DEFAULT_INSTANCE. Each setter calls copyOnWrite,
         * which swaps in a mutable copy before the first change so the shared default is never
         * altered.
         */
        public MixedFieldsMessageBuilder() {
            super(MixedFieldsMessage.DEFAULT_INSTANCE);
        }

        public final void setCode(int code) {
            copyOnWrite();
            MixedFieldsMessage instance = (MixedFieldsMessage) this.instance;
            instance.bitField0 |= 1;
            instance.code = code;
        }

        public final void setName(String name) {
            copyOnWrite();
            MixedFieldsMessage instance = (MixedFieldsMessage) this.instance;
            instance.getClass();
            // A null name throws before any bit is set, so bit 2 and name keep their earlier
            // values.
            if (name == null) {
                throw new NullPointerException();
            }
            instance.bitField0 |= 2;
            instance.name = name;
        }

        public final void setSerial(long serial) {
            copyOnWrite();
            MixedFieldsMessage instance = (MixedFieldsMessage) this.instance;
            instance.bitField0 |= 4;
            instance.serial = serial;
        }

        public final void setDescription(String description) {
            copyOnWrite();
            MixedFieldsMessage instance = (MixedFieldsMessage) this.instance;
            instance.getClass();
            if (description == null) {
                throw new NullPointerException();
            }
            instance.bitField0 |= 8;
            instance.description = description;
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        // memoizedSerializedSize holds -1 until the size is first computed; later calls return the
        // cached total.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int bits = this.bitField0;
        // Each present field adds its tag plus its payload. Example: code 1 takes 2 bytes, name
        // "ab" takes 1 tag + 1 length + 2 = 4, and serial 300 takes 1 + 2 = 3, for a total of 9
        // with no unknown fields. A negative code takes a 10-byte varint.
        if ((bits & 1) == 1) {
            size = 0 + CodedOutputStream.computeInt32Size(1, this.code);
        }
        if ((bits & 2) == 2) {
            size += CodedOutputStream.computeStringSize(2, this.name);
        }
        if ((bits & 4) == 4) {
            size += CodedOutputStream.computeUInt64Size(3, this.serial);
        }
        if ((this.bitField0 & 8) == 8) {
            size += CodedOutputStream.computeStringSize(4, this.description);
        }
        // Bytes of unknown fields kept from parsing are included, matching what writeTo emits
        // last.
        int serializedSize = this.unknownFields.getSerializedSize() + size;
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in field-number order, and only when their bit is set. This is the same
        // set that getSerializedSize counted.
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(1, this.code);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeString(2, this.name);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeUInt64(3, this.serial);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeString(4, this.description);
        }
        this.unknownFields.writeTo(output);
    }

    static {
        // Freezes the shared default once, at class load, before any builder or parser uses it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
