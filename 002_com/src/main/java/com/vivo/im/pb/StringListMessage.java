/*
 * A protobuf-lite message with a repeated string list in field 1 and an optional query-status enum
 * in field 2. The list begins as the runtime's shared immutable empty list and is swapped for a
 * mutable copy before the first append, whether from the builder or while parsing. MAKE_IMMUTABLE
 * freezes it again. There is no required field, so the message always reports itself initialized.
 * Serialization writes one tagged record per string, then the status if its bit is set, then the
 * unknown fields.
 */
package com.vivo.im.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.util.ArrayList;

public final class StringListMessage extends GeneratedMessageLite<StringListMessage, StringListMessage.StringListBuilder> implements MessageLiteOrBuilder {
    public static final StringListMessage DEFAULT_INSTANCE;

    /**
     * Returns the shared frozen empty instance and never builds a new one.
     */
    public static StringListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public int bitField0_;
    /**
     * Holds the enum's wire number and starts at 1. It is written only when bit 1 is set.
     */
    public int status_ = 1;
    /**
     * Starts as the runtime's shared empty list, which cannot be modified. Every append path first
     * checks isModifiable and copies when needed.
     */
    public Internal.ProtobufList<String> items_ = GeneratedMessageLite.emptyProtobufList();

    public static final class StringListBuilder extends Builder<StringListMessage, StringListBuilder> implements MessageLiteOrBuilder {
        /**
         * Stores the enum's wire number. A null value throws once copyOnWrite has already run.
         */
        public final void setStatus(ImCs$ENM_QUERY_STATUS value) {
            copyOnWrite();
            StringListMessage instance = this.instance;
            if (value == null) {
                throw new NullPointerException();
            }
            instance.bitField0_ |= 1;
            instance.status_ = value.getNumber();
        }

        /**
         * copyOnWrite must come first so the append goes into the builder's private instance, not
         * a built one.
         */
        public final void addAllValues(ArrayList values) {
            copyOnWrite();
            StringListMessage.addAllItems(this.instance, values);
        }

        public StringListBuilder() {
            super(StringListMessage.DEFAULT_INSTANCE);
        }
    }

    /**
     * Appends after any existing items and does not replace them. An unmodifiable list is first
     * replaced by a mutable copy holding the same elements.
     */
    public static void addAllItems(StringListMessage instance, ArrayList values) {
        if (!instance.items_.isModifiable()) {
            instance.items_ = GeneratedMessageLite.mutableCopy(instance.items_);
        }
        AbstractMessageLite.addAll(values, instance.items_);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StringListMessage();
            // No field is required, so the answer is always non-null, meaning initialized, and
            // nothing is cached.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezing the list stops a built message from being changed through its items_
                // reference.
                this.items_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new StringListBuilder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                StringListMessage other = (StringListMessage) arg1;
                // Lists have no presence bit; the visitor combines the two lists directly.
                this.items_ = visitor.visitList(this.items_, other.items_);
                this.status_ = visitor.visitInt((this.bitField0_ & 1) == 1, this.status_, (other.bitField0_ & 1) == 1, other.status_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Each tag-10 record (1<<3|2) appends one string, so wire order
                            // becomes list order.
                            case 10: {
                                String value = input.readString();
                                if (!this.items_.isModifiable()) {
                                    this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                                }
                                this.items_.add(value);
                                break;
                            }
                            // 16 = 2<<3|0, the varint enum of field 2.
                            case 16: {
                                int value = input.readEnum();
                                // Unknown enum values are kept as unknown fields.
                                if (ImCs$ENM_QUERY_STATUS.forNumber(value) == null) {
                                    mergeVarintField(2, value);
                                    break;
                                }
                                this.bitField0_ |= 1;
                                this.status_ = value;
                                break;
                            }
                            default:
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (StringListMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        for (int i2 = 0; i2 < this.items_.size(); i2++) {
            i += CodedOutputStream.computeStringSizeNoTag(this.items_.get(i2));
        }
        // Every item has a one-byte tag, since tag 10 is below 128, so the item count is added
        // once. Example: ["a", "bc"] gives (1+1) + (1+2) + 2 = 7 bytes.
        i += this.items_.size() + 0;
        if ((this.bitField0_ & 1) == 1) {
            i += CodedOutputStream.computeEnumSize(2, this.status_);
        }
        i += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        int i = 0;
        // Strings cannot be packed, so each element gets its own field-1 record, in list order.
        while (i < this.items_.size()) {
            output.writeString(1, (String) this.items_.get(i));
            i++;
        }
        if ((this.bitField0_ & 1) == 1) {
            output.writeEnum(2, this.status_);
        }
        this.unknownFields.writeTo(output);
    }

    static {
        // Built and frozen at class load. makeImmutable reaches MAKE_IMMUTABLE, which also freezes
        // the empty list.
        StringListMessage defaultInstance = new StringListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }
}
