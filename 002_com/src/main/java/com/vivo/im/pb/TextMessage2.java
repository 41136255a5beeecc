/*
 * Holds one string as field 1 of a protobuf lite message. Bit 0 of bitField0_ marks the field
 * present, and the message is initialized only when it is present. dynamicMethod serves the
 * library's requests to create instances and builders, check initialization, merge, parse and
 * fetch the lazily built parser. getSerializedSize and writeTo emit the string only when its bit
 * is set, then any unknown fields kept from parsing.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class TextMessage2 extends GeneratedMessageLite<TextMessage2, TextMessage2.TextMessageBuilder> implements MessageLiteOrBuilder {

    /**
     * Immutable prototype that builders and the parser start from; IS_INITIALIZED returns it to
     * signal "initialized".
     */
    public static final TextMessage2 DEFAULT_INSTANCE;
    /**
     * Bit value 1 marks value_ present; without it value_ is skipped in size and output.
     */
    public int bitField0_;
    /**
     * Starts non-null, so encoding needs no null check even when the field was never parsed.
     */
    public String value_ = "";
    /**
     * Cache for IS_INITIALIZED: -1 unknown, 0 uninitialized, 1 initialized.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Built once under the class lock in GET_PARSER; volatile so the double check sees a finished
     * parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

    public TextMessage2() {
    }

    static {
        TextMessage2 defaultInstance = new TextMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new TextMessage2();
            case IS_INITIALIZED:
                byte isInitialized = this.memoizedIsInitialized;
                if(isInitialized == 1){
                    return DEFAULT_INSTANCE;
                } else {
                    if(isInitialized == 0){
                        return null;
                    } else {
                        // arg0 decides whether the answer is cached; without caching the bit is
                        // tested again next call.
                        boolean shouldMemoize = ((Boolean)arg0).booleanValue();
                        // The string is required; a missing bit reports uninitialized as null.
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
                return new TextMessage2.TextMessageBuilder();
            case VISIT:
                Visitor visitor = (Visitor)arg0;
                TextMessage2 other = (TextMessage2)arg1;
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

                // With the merge visitor, other's string replaces ours when other has it set; then
                // presence bits are OR'd so either side's bit survives.
                this.value_ = visitor.visitString(hasValue, this.value_, otherHasValue, other.value_);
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
                        // Tag 10 is field 1, length-delimited (1 << 3 | 2); tag 0 marks end of
                        // input. A later tag 10 overwrites an earlier one, so the last value wins.
                        int tag = input.readTag();
                        if(tag != 0) {
                            if(tag == 10) {
                                // The string is read before the bit is set, so a failed read
                                // leaves presence unchanged.
                                String value = input.readString();
                                this.bitField0_ |= 1;
                                this.value_ = value;
                                continue;
                            } else {
                                // Other tags are stored as unknown fields; a false return ends the
                                // loop like tag 0.
                                if(this.parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked with this partly filled message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // Parsing falls through to here once the loop ends.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if(PARSER == null) {
                    synchronized(TextMessage2.class) {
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
        // Cached after the first call, -1 meaning not computed. Example: "hi" costs 1 tag + 1
        // length + 2 bytes = 4; a 200-byte UTF-8 string costs 1 + 2 + 200 = 203.
        int size = this.memoizedSerializedSize;
        if(size != -1) {
            return size;
        } else {
            size = 0;
            if((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeStringSize(1, this.value_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if((this.bitField0_ & 1) == 1) {
            // Writes tag, length and UTF-8 bytes; unknown fields follow so unrecognized data
            // survives a round trip.
            output.writeString(1, this.value_);
        }

        this.unknownFields.writeTo(output);
    }

    public static final class TextMessageBuilder extends GeneratedMessageLite.Builder<TextMessage2, TextMessage2.TextMessageBuilder> implements MessageLiteOrBuilder {
        /**
         * Starts from the immutable prototype and copies it before the first change.
         */
        public TextMessageBuilder() {
            super(TextMessage2.DEFAULT_INSTANCE);
        }
    }
}
