/*
 * Holds one 32-bit integer as a protobuf lite message in field number 1. Bit 0 of bitField0_
 * records whether the field is present, and the field must be present for the message to count as
 * initialized. The library drives the message through dynamicMethod, which creates instances and
 * builders, checks initialization, merges another message, parses a stream and hands out the
 * shared parser. getSerializedSize and writeTo emit field 1 only when its bit is set, then any
 * unknown fields kept from parsing.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class CountMessage extends GeneratedMessageLite<CountMessage, CountMessage.CountMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Immutable prototype shared by every builder and the parser; IS_INITIALIZED also returns it
     * as its non-null "true" answer.
     */
    public static final CountMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: value 1 is set once value_ has been parsed or merged; without it field 1 is
     * neither written nor counted in the size.
     */
    public int bitField0_;
    public int value_;
    /**
     * Cache for IS_INITIALIZED: -1 not yet checked, 0 known uninitialized, 1 known initialized.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Built lazily under the class lock in GET_PARSER; volatile so other threads see a fully built
     * parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

    public CountMessage() {
    }

    static {
        CountMessage defaultInstance = new CountMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Freezes the prototype so it can be shared; builders copy it before writing.
        defaultInstance.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new CountMessage();
            case IS_INITIALIZED:
                byte isInitialized = this.memoizedIsInitialized;
                if(isInitialized == 1){
                    return DEFAULT_INSTANCE;
                } else {
                    if(isInitialized == 0){
                        return null;
                    } else {
                        // arg0 says whether the answer may be cached in memoizedIsInitialized;
                        // when false the check runs again next time.
                        boolean shouldMemoize = ((Boolean)arg0).booleanValue();
                        // Field 1 is required: without bit 0 the message is uninitialized,
                        // reported as null rather than DEFAULT_INSTANCE.
                        if((this.bitField0_ & 1) != 1) {
                            if(shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }

                            return null;
                        } else {
                            if(shouldMemoize) {
                                this.memoizedIsInitialized = 1;
                            }
                            return DEFAULT_INSTANCE;
                        }
                    }
                }
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new CountMessage.CountMessageBuilder();
            case VISIT:
                Visitor visitor = (Visitor)arg0;
                CountMessage other = (CountMessage)arg1;
                boolean hasValue;
                if((this.bitField0_ & 1) == 1) {
                    hasValue = true;
                } else {
                    hasValue = false;
                }

                boolean otherHasValue;
                if((other.bitField0_ & 1) == 1) {
                    otherHasValue = true;
                } else {
                    otherHasValue = false;
                }

                // With the merge visitor, other's value replaces ours when other has it set;
                // presence bits are then OR'd, so a field set on either side stays set.
                this.value_ = visitor.visitInt(hasValue, this.value_, otherHasValue, other.value_);
                if(visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }

                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;

                boolean done = false;
                while(!done) {
                    try {
                        // Tag 8 is field 1 with varint wire type (1 << 3 | 0), and 0 means end of
                        // input. Any other tag is stored as an unknown field, and a false return
                        // from parseUnknownField ends the loop just as tag 0 does.
                        int tag = input.readTag();
                        if(tag != 0) {
                            if(tag == 8) {
                                this.bitField0_ |= 1;
                                this.value_ = input.readInt32();
                                continue;
                            } else {
                                if(this.parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so parse errors are
                        // rethrown unchecked with this partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // Parsing falls through to here once the loop ends; the parsed data lives in this, not
            // in the returned object.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if(PARSER == null) {
                    synchronized(CountMessage.class) {
                        if(PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int getSerializedSize() {
        // Cached after the first call, with -1 meaning not yet computed. Example: value_ 5 costs 1
        // tag byte plus 1 varint byte, giving 2, while any negative value takes 10 varint bytes,
        // giving 11.
        int size = this.memoizedSerializedSize;
        if(size != -1) {
            return size;
        } else {
            size = 0;
            if((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeInt32Size(1, this.value_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if((this.bitField0_ & 1) == 1) {
            // Writes tag then varint; unknown fields follow so bytes read but not understood
            // survive a round trip.
            output.writeInt32(1, this.value_);
        }

        this.unknownFields.writeTo(output);
    }

    public static final class CountMessageBuilder extends GeneratedMessageLite.Builder<CountMessage, CountMessage.CountMessageBuilder> implements MessageLiteOrBuilder {
        /**
         * Starts from the immutable prototype and copies it on the first write.
         */
        public CountMessageBuilder() {
            super(CountMessage.DEFAULT_INSTANCE);
        }
    }
}
