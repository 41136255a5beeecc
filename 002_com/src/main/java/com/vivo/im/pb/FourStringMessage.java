/*
 * Protobuf-lite message with four optional string fields, numbered 1 to 4. Each field has a
 * presence bit in bitField0_, and that bit decides whether the field is written, sized or merged;
 * only the bit for field 1 decides whether the message counts as initialized. The builder's
 * setters store a value together with its bit. dynamicMethod answers the runtime's requests: new
 * instances and builders, the initialization check, merges from another message or from a stream,
 * and the shared default instance and parser. writeTo and getSerializedSize walk the set fields in
 * number order and then append any unknown fields kept from parsing.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class FourStringMessage extends GeneratedMessageLite<FourStringMessage, FourStringMessage.FourStringMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Created lazily under the class lock in GET_PARSER. It is volatile so that a thread reading
     * it as non-null also sees a fully built parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Shared empty prototype that builders start from and the parser uses to make new messages.
     * The static block freezes it before first use.
     */
    public static final FourStringMessage DEFAULT_INSTANCE = new FourStringMessage();
    // presence bits of the fields, one per field number
    public int bitField0_;
    /**
     * -1 means not yet checked, 1 means initialized and 0 means not. IS_INITIALIZED reads this
     * cache and may fill it.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Empty until set. Without bit 1 it is neither written nor counted in the size.
     */
    public String first_ = "";
    public String second_ = "";
    public String third_ = "";
    public String fourth_ = "";

    static {
        // Freezes the prototype when the class loads, before any builder or parser can reach it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Each setter returns nothing, so setters cannot be chained. Setting a field to an empty
     * string still turns on its bit, so writeTo emits that field.
     */
    public static final class FourStringMessageBuilder extends Builder<FourStringMessage, FourStringMessageBuilder> implements MessageLiteOrBuilder {
        public FourStringMessageBuilder() {
            super(FourStringMessage.DEFAULT_INSTANCE);
        }

        public final void setFirst(String value) {
            // Runs before any change so that a message already returned by build() is not altered
            // through this builder.
            copyOnWrite();
            FourStringMessage instance = this.instance;
            // Throws NullPointerException on a null value before the bit or the field changes, so
            // a failed call leaves the message as it was.
            value.getClass();
            // Bit 1 marks field 1. setSecond, setThird and setFourth use bits 2, 4 and 8.
            instance.bitField0_ |= 1;
            instance.first_ = value;
        }

        public final void setSecond(String value) {
            copyOnWrite();
            FourStringMessage instance = this.instance;
            value.getClass();
            instance.bitField0_ |= 2;
            instance.second_ = value;
        }

        public final void setThird(String value) {
            copyOnWrite();
            FourStringMessage instance = this.instance;
            value.getClass();
            instance.bitField0_ |= 4;
            instance.third_ = value;
        }

        public final void setFourth(String value) {
            copyOnWrite();
            FourStringMessage instance = this.instance;
            value.getClass();
            instance.bitField0_ |= 8;
            instance.fourth_ = value;
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FourStringMessage();
            case IS_INITIALIZED:
                // A non-null result means initialized and null means not. arg0 says whether to
                // store the answer in memoizedIsInitialized.
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == (byte) 1) {
                    return DEFAULT_INSTANCE;
                }
                if (isInitialized == 0) {
                    return null;
                }
                // field 1 is required
                if ((this.bitField0_ & 1) == 1) {
                    // The answer is cached only when arg0 is true; otherwise the cache stays -1
                    // and the next call checks bitField0_ again.
                    if (((Boolean) arg0).booleanValue()) {
                        this.memoizedIsInitialized = (byte) 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                if (((Boolean) arg0).booleanValue()) {
                    this.memoizedIsInitialized = 0;
                }
                return null;
            case MAKE_IMMUTABLE:
                // All four fields are strings, so there is no list or nested message to freeze.
                return null;
            case NEW_BUILDER:
                return new FourStringMessageBuilder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                FourStringMessage other = (FourStringMessage) arg1;
                // visitString gets each side's presence bit and value and returns the value to
                // keep, so the visitor decides how the two sides combine.
                this.first_ = visitor.visitString((this.bitField0_ & 1) == 1, this.first_, (other.bitField0_ & 1) == 1, other.first_);
                this.second_ = visitor.visitString((this.bitField0_ & 2) == 2, this.second_, (other.bitField0_ & 2) == 2, other.second_);
                this.third_ = visitor.visitString((this.bitField0_ & 4) == 4, this.third_, (other.bitField0_ & 4) == 4, other.third_);
                this.fourth_ = visitor.visitString((this.bitField0_ & 8) == 8, this.fourth_, (other.bitField0_ & 8) == 8, other.fourth_);
                // Only a merge unions the bits. For example, this 0b0001 and other 0b0110 become
                // 0b0111; other visitors leave the bits untouched.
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
                        // A tag of 0 means the input is exhausted.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Tags 10, 18, 26 and 34 are fields 1 to 4 read as strings; for
                            // example, 34 = 4 << 3 | 2. If a field appears twice, the later value
                            // replaces the earlier one.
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
                        } else if (tag == 34) {
                            String s4 = input.readString();
                            this.bitField0_ |= 8;
                            this.fourth_ = s4;
                        } else if (!parseUnknownField(tag, input)) {
                            // Any other tag is kept as an unknown field. parseUnknownField
                            // returning false ends the loop.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message to the error and wraps it unchecked
                        // so it can leave dynamicMethod.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are first recast as InvalidProtocolBufferException,
                        // so callers see one error type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            // MERGE_FROM_STREAM has no return of its own; once its loop ends, control falls
            // through to here and returns the default instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked: the unlocked read skips the lock once the parser exists, and the
                // locked read stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (FourStringMessage.class) {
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
        // An unset field takes no bytes at all, even though its value is an empty string.
        if ((this.bitField0_ & 1) == 1) {
            output.writeString(1, this.first_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeString(2, this.second_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeString(3, this.third_);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeString(4, this.fourth_);
        }
        // Unknown fields kept from parsing go out after the known ones, so they survive a round
        // trip.
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks a size not yet computed. After the first call, the cached total is returned
        // without re-walking the fields.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // computeStringSize counts the tag, the varint length and the UTF-8 bytes. For
            // example, field 1 set to "ab" costs 1 + 1 + 2 = 4 bytes.
            size = 0 + CodedOutputStream.computeStringSize(1, this.first_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeStringSize(2, this.second_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeStringSize(3, this.third_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeStringSize(4, this.fourth_);
        }
        int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }
}
