/*
 * A protobuf-lite message holding three optional strings as fields 1, 2 and 3, each with a
 * presence bit in bitField0. Builder setters and MERGE_FROM_STREAM both set the bit and store the
 * value. getSerializedSize and writeTo walk the fields in number order, skip any whose bit is
 * clear, and then add the unknown fields kept during parsing. dynamicMethod is the one entry point
 * through which the GeneratedMessageLite base class creates instances, builders and the parser,
 * and through which it merges messages.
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
 * File message body (ImMsgBody field 8): name, path and MIME type as fields 1 to 3.
 */
public final class ThreeStringMessage extends GeneratedMessageLite<ThreeStringMessage, ThreeStringMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message. It is frozen by the static block, is the template each Builder starts
     * from, and is the non-null answer that IS_INITIALIZED and MERGE_FROM_STREAM return.
     */
    public static final ThreeStringMessage DEFAULT_INSTANCE = new ThreeStringMessage();
    /**
     * Created on the first GET_PARSER request. It is volatile so that the double-checked lock
     * there publishes a fully built parser to other threads.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /** Presence bits, one per field in field-number order. */
    public int bitField0;
    /**
     * Strings default to "" rather than null, so an unset field reads as empty. Only the bit tells
     * an unset field from one set to "".
     */
    public String first = "";
    public String second = "";
    public String third = "";

    public static ThreeStringMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ThreeStringMessage();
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
                ThreeStringMessage other = (ThreeStringMessage) arg1;
                // visitString gets both presence flags and both values. With the merge visitor, a
                // field set in other replaces this one's, and an unset one leaves this one's value
                // as it is.
                this.first = visitor.visitString((this.bitField0 & 1) == 1, this.first, (other.bitField0 & 1) == 1, other.first);
                this.second = visitor.visitString((this.bitField0 & 2) == 2, this.second, (other.bitField0 & 2) == 2, other.second);
                this.third = visitor.visitString((this.bitField0 & 4) == 4, this.third, (other.bitField0 & 4) == 4, other.third);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // Only merging marks fields as present. Without this, copied values would stay
                    // unmarked, and writeTo and getSerializedSize would skip them.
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
                            case 10: {
                                String value = input.readString();
                                // The bit is set only after readString returns, so a failed read
                                // leaves both the bit and the field unchanged.
                                this.bitField0 |= 1;
                                this.first = value;
                                break;
                            }
                            case 18: {
                                String value = input.readString();
                                this.bitField0 |= 2;
                                this.second = value;
                                break;
                            }
                            case 26: {
                                String value = input.readString();
                                this.bitField0 |= 4;
                                this.third = value;
                                break;
                            }
                            default:
                                // Unrecognized tags are kept in unknownFields, so writeTo emits
                                // them again. A false return, as for an end-group tag, stops
                                // parsing.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave dynamicMethod as unchecked exceptions that carry the
                        // partly filled message through setUnfinishedMessage.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures become InvalidProtocolBufferException, so the wrapped
                        // cause always has the same type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The unlocked test skips the lock once the parser exists. The second test, inside
                // the lock, stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (ThreeStringMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ThreeStringMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ThreeStringMessage.DEFAULT_INSTANCE);
        }

        /**
         * Null is rejected before copyOnWrite, so a failed call changes nothing. copyOnWrite gives
         * the builder its own instance, which keeps the frozen default and messages already built
         * unchanged. An empty string still sets the bit and is written as two bytes.
         */
        public final Builder setFirst(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            this.instance.bitField0 |= 1;
            this.instance.first = value;
            return this;
        }

        public final Builder setSecond(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            this.instance.bitField0 |= 2;
            this.instance.second = value;
            return this;
        }

        public final Builder setThird(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            this.instance.bitField0 |= 4;
            this.instance.third = value;
            return this;
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means the size has not been computed yet. After the first call the cached sum is
        // returned, so the fields must not change afterwards.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0 & 1) == 1) {
            // computeStringSize counts the tag, the length prefix and the UTF-8 bytes. For
            // example, first = "abc" gives 1 + 1 + 3 = 5.
            size += CodedOutputStream.computeStringSize(1, this.first);
        }
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeStringSize(2, this.second);
        }
        if ((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeStringSize(3, this.third);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            output.writeString(1, this.first);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeString(2, this.second);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeString(3, this.third);
        }
        // Unknown fields go last, after the known fields in number order, which matches the sum in
        // getSerializedSize.
        this.unknownFields.writeTo(output);
    }

    static {
        // The shared default is frozen; builders copy it before their first write.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
