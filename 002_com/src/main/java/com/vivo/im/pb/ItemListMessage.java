/*
 * Holds a repeated list of AccountStatusInfo entries. The builder appends to the list, and parsing
 * appends one entry for each field-1 record. writeTo and getSerializedSize emit the entries in
 * list order. The list starts as a shared unmodifiable empty list and is replaced by a mutable
 * copy before the first add. MAKE_IMMUTABLE freezes it again once a message is built or parsed.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Internal;
import java.util.List;

import java.io.IOException;

/**
 * Account status query ack (command 12): one AccountStatusInfo per queried account (field 1).
 */
public final class ItemListMessage extends GeneratedMessageLite<ItemListMessage, ItemListMessage.Builder> implements MessageLiteOrBuilder {
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    // presence bits of the fields, one per field number, in field order
    public int bitField0_;
    public byte memoizedIsInitialized = -1;
    /**
     * Keeps wire order and keeps duplicates; isModifiable is checked before every add because the
     * starting list is shared and unmodifiable.
     */
    public Internal.ProtobufList<AccountStatusInfo> items = emptyProtobufList();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // Returns a fresh builder based on the shared empty instance.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ItemListMessage fromBytes(byte[] data) throws InvalidProtocolBufferException {
        // Parses a complete byte array; malformed input throws InvalidProtocolBufferException. An
        // empty array gives a message with no items.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ItemListMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ItemListMessage.DEFAULT_INSTANCE);
        }

        public final Builder addItems(AccountStatusInfo value) {
            // copyOnWrite keeps already built messages unchanged, and a null value throws before
            // the list is touched. The same entry added twice appears twice.
            copyOnWrite();
            value.getClass();
            if (!this.instance.items.isModifiable()) {
                this.instance.items = GeneratedMessageLite.mutableCopy(this.instance.items);
            }
            this.instance.items.add(value);
            return this;
        }

    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ItemListMessage();
            case IS_INITIALIZED:
                // No required fields and no check of the entries, so once the cache is not 0 the
                // answer is always yes.
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == (byte) 1) {
                    return DEFAULT_INSTANCE;
                }
                if (isInitialized == 0) {
                    return null;
                }
                if (((Boolean) arg0).booleanValue()) {
                    this.memoizedIsInitialized = (byte) 1;
                }
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list so a built or parsed message cannot gain entries. A later
                // addItems sees it unmodifiable and copies it first.
                this.items.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ItemListMessage other = (ItemListMessage) arg1;
                // With MergeFromVisitor, the other message's entries are appended after this
                // one's.
                this.items = visitor.visitList(this.items, other.items);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            if (!this.items.isModifiable()) {
                                this.items = GeneratedMessageLite.mutableCopy(this.items);
                            }
                            this.items.add((AccountStatusInfo) input.readMessage(AccountStatusInfo.DEFAULT_INSTANCE.getParserForType(), registry));
                        } else if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // parsing done: falls through to the default instance, as the other messages do
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ItemListMessage.class) {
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
        // Each entry is written as its own field-1 record, so an empty list writes nothing but the
        // unknown fields.
        for (int i = 0; i < this.items.size(); i++) {
            output.writeMessage(1, this.items.get(i));
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // The size is the sum of each entry's tag, length prefix and body, plus the unknown
        // fields, cached after the first call.
        for (int i = 0; i < this.items.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, this.items.get(i));
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }
}
