/*
 * Wraps a repeated list of ImMessageRequest messages as field 1 of a protobuf lite message, with
 * no single-value fields and so no presence bits. fromBytes parses a byte array through the
 * library, which fills a new instance via the MERGE_FROM_STREAM branch of dynamicMethod. The other
 * branches create instances and builders, check that each item is initialized, merge, freeze the
 * list and hand out the shared parser. getSerializedSize and writeTo emit the items in list order,
 * followed by unknown fields.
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

public final class MessageList extends GeneratedMessageLite<MessageList, MessageList.MessageListBuilder> implements MessageLiteOrBuilder {
    /**
     * Immutable prototype used by builders, by fromBytes and as the non-null answer of
     * IS_INITIALIZED.
     */
    public static final MessageList DEFAULT_INSTANCE;
    /**
     * Shared immutable empty list at first; swapped for a mutable copy on the first parsed item
     * and frozen by MAKE_IMMUTABLE.
     */
    public Internal.ProtobufList<ImMessageRequest> items_ = GeneratedMessageLite.emptyProtobufList();
    public byte memoizedIsInitialized = -1;
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

    public MessageList() {
    }

    /**
     * Parses data against DEFAULT_INSTANCE; an empty array holds no tags and yields a message with
     * no items.
     */
    public static MessageList fromBytes(byte[] data) throws InvalidProtocolBufferException {
        return (MessageList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    static {
        MessageList defaultInstance = new MessageList();
        DEFAULT_INSTANCE = defaultInstance;
        // Freezes the prototype so it can be shared safely between builders and parses.
        defaultInstance.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new MessageList();
            case IS_INITIALIZED:
                byte isInitialized = this.memoizedIsInitialized;
                if(isInitialized == 1){
                    return DEFAULT_INSTANCE;
                } else {
                    if(isInitialized == 0){
                        return null;
                    } else {
                        // The message has no required fields of its own, so it is initialized
                        // exactly when every item is; an empty list counts as initialized.
                        boolean shouldMemoize = ((Boolean)arg0).booleanValue();

                        for(int i = 0; i < this.items_.size(); ++i) {
                            if(!((ImMessageRequest) this.items_.get(i)).isInitialized()) {
                                if(shouldMemoize) {
                                    this.memoizedIsInitialized = 0;
                                }
                                return null;
                            }
                        }

                        if(shouldMemoize) {
                            this.memoizedIsInitialized = 1;
                        }

                        return DEFAULT_INSTANCE;
                    }
                }
            case MAKE_IMMUTABLE:
                // Freezing the list lets a parsed or built message be shared without copying.
                this.items_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new MessageList.MessageListBuilder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                MessageList other = (MessageList)arg1;
                // With the merge visitor, other's items are appended after ours.
                this.items_ = visitor.visitList(this.items_, other.items_);
                Visitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;

                boolean done = false;
                while(!done) {
                    try {
                        // Tag 10 is field 1, length-delimited (1 << 3 | 2); each one adds one
                        // item, so items keep their wire order. Tag 0 ends the input.
                        int tag = input.readTag();
                        if(tag != 0) {
                            if(tag == 10) {
                                // The first item replaces the shared empty list with a mutable
                                // copy so the shared list is never changed.
                                if(!this.items_.isModifiable()) {
                                    this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                                }

                                this.items_.add(input.readMessage(ImMessageRequest.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                continue;
                            } else {
                                // Other tags are kept as unknown fields; a false return from
                                // parseUnknownField ends the loop.
                                if(this.parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrown unchecked with the partly parsed list attached, since
                        // dynamicMethod declares no checked exceptions.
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
                    synchronized(MessageList.class) {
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
        // Example: items of 4 and 200 bytes cost (1 + 1 + 4) + (1 + 2 + 200) = 209, since a length
        // of 200 needs a two-byte varint.
        int size = this.memoizedSerializedSize;
        if(size != -1) {
            return size;
        } else {
            size = 0;

            for(int i = 0; i < this.items_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(1, this.items_.get(i));
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Same order and field number as the size sum above, so the written length matches
        // getSerializedSize.
        for(int i = 0; i < this.items_.size(); ++i) {
            output.writeMessage(1, this.items_.get(i));
        }

        this.unknownFields.writeTo(output);
    }

    public static final class MessageListBuilder extends GeneratedMessageLite.Builder<MessageList, MessageList.MessageListBuilder> implements MessageLiteOrBuilder {
        /**
         * Starts from the immutable prototype and copies it on the first write.
         */
        public MessageListBuilder() {
            super(MessageList.DEFAULT_INSTANCE);
        }
    }
}
