/*
 * Holds one optional string, text, as a protobuf-lite message with field number 1. Builders start
 * from the frozen DEFAULT_INSTANCE, setText marks bit 1 of bitField0, and writeTo and
 * getSerializedSize emit the string only when that bit is set, followed by any unknown fields kept
 * while parsing. The protobuf runtime creates, merges and parses instances through dynamicMethod,
 * and because nothing is required its initialization queries answer yes without storing anything.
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
 * App message body (ImMsgBody field 5): the application's text payload, field 1.
 */
public final class TextMessage extends GeneratedMessageLite<TextMessage, TextMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Static initializers run in textual order, so this is assigned before the static block at the
     * end of the class freezes it.
     */
    public static final TextMessage DEFAULT_INSTANCE = new TextMessage();
    /**
     * Created lazily by GET_PARSER with double-checked locking; volatile so that a thread which
     * sees it non-null also sees a fully built parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /** Presence bits, one per field in field-number order. */
    public int bitField0;
    /**
     * Starts as "", so an unset text reads as the empty string, but without bit 1 it is never
     * written.
     */
    public String text = "";

    public static TextMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TextMessage();
            // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after:
            // with every field optional, the answer is always yes.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Nothing to store, because GET_MEMOIZED_IS_INITIALIZED returns a fixed answer.
                return null;
            case IS_INITIALIZED:
                // Every field is optional, so any instance is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only string fields, so there is nothing to freeze.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                TextMessage other = (TextMessage) arg1;
                // The visitor gets both presence flags and both values; during a merge, other.text
                // replaces this.text only when other has bit 1.
                this.text = visitor.visitString((this.bitField0 & 1) == 1, this.text, (other.bitField0 & 1) == 1, other.text);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // Only a merge adds other's bit, so a text taken from other becomes present
                    // here.
                    this.bitField0 |= other.bitField0;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Field k is length-delimited, so its tag is k * 8 + 2. Tag 0 ends the input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 = 1 * 8 + 2, the length-delimited field 1.
                            case 10: {
                                // The string is read before the bit is set, so a failed read
                                // leaves both text and bit 1 as they were; a repeated field 1
                                // overwrites, so the last one wins.
                                String value = input.readString();
                                this.bitField0 |= 1;
                                this.text = value;
                                break;
                            }
                            default:
                                // parseUnknownField keeps an unrecognised field in unknownFields,
                                // which writeTo writes back; a false result ends parsing.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave as a
                        // RuntimeException around an InvalidProtocolBufferException that carries
                        // this partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed value lives in this instance; the default instance returned here is
                // only a non-null result.
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (TextMessage.class) {
                        if (PARSER == null) {
                            // Double-checked creation: the volatile field and the class lock give
                            // every thread one shared parser.
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TextMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(TextMessage.DEFAULT_INSTANCE);
        }

        public final Builder setText(String value) {
            // The null check comes before copyOnWrite, so a rejected call leaves the builder's
            // instance untouched.
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            this.instance.bitField0 |= 1;
            this.instance.text = value;
            return this;
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed; the cached value is never recomputed, so the field must not
        // change after the first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0 & 1) == 1) {
            // A text of "hi" adds 1 tag byte, 1 length byte and 2 UTF-8 bytes, 4 in all.
            size += CodedOutputStream.computeStringSize(1, this.text);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            output.writeString(1, this.text);
        }
        // Unknown fields kept while parsing are written after text, so they survive a
        // parse-and-write round trip.
        this.unknownFields.writeTo(output);
    }

    static {
        // The shared default is frozen; builders copy it before their first write.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
