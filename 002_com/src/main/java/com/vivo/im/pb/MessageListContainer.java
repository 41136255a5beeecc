/*
 * Protobuf-lite message whose one repeated field, number 1, holds ImMsgEnvelope messages.
 * fromBytes hands a byte array to the runtime, which reaches dynamicMethod's MERGE_FROM_STREAM;
 * there, each tag-10 record is parsed as one ImMsgEnvelope and appended in stream order. The
 * message counts as initialized only when every item does. writeTo and getSerializedSize walk the
 * items in list order and then add any unknown fields.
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

public final class MessageListContainer extends GeneratedMessageLite<MessageListContainer, MessageListContainer.MessageListContainerBuilder> implements MessageLiteOrBuilder {
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Shared prototype, frozen by the static block. Builders and the parser start from it, and its
     * items_ stays the empty list.
     */
    public static final MessageListContainer defaultInstance = new MessageListContainer();
    public byte memoizedIsInitialized = -1;
    /**
     * Starts as the shared empty list, which cannot be changed. MERGE_FROM_STREAM swaps in a
     * mutable copy before the first add.
     */
    public Internal.ProtobufList<ImMsgEnvelope> items_ = emptyProtobufList();

    static {
        defaultInstance.makeImmutable();
    }

    public static final class MessageListContainerBuilder extends Builder<MessageListContainer, MessageListContainerBuilder> implements MessageLiteOrBuilder {
        public MessageListContainerBuilder() {
            super(MessageListContainer.defaultInstance);
        }
    }

    /**
     * Throws InvalidProtocolBufferException on malformed input. An empty array yields a container
     * with no items.
     */
    public static MessageListContainer fromBytes(byte[] msg) throws InvalidProtocolBufferException {
        return (MessageListContainer) GeneratedMessageLite.parseFrom(defaultInstance, msg);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MessageListContainer();
            case IS_INITIALIZED:
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == (byte) 1) {
                    return defaultInstance;
                }
                if (isInitialized == 0) {
                    return null;
                }
                // every contained message must be initialized
                for (int i2 = 0; i2 < this.items_.size(); i2++) {
                    // An empty list skips the loop and passes. The first item that fails ends the
                    // scan with a false answer.
                    if (!((ImMsgEnvelope) this.items_.get(i2)).isInitialized()) {
                        if (((Boolean) arg0).booleanValue()) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                }
                if (((Boolean) arg0).booleanValue()) {
                    this.memoizedIsInitialized = (byte) 1;
                }
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // After this the list cannot be changed, so a later parse into this object must
                // copy it before adding.
                this.items_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new MessageListContainerBuilder();
            case VISIT:
                // visitList returns the list to keep, as the visitor decides. This message has no
                // presence bits to combine afterwards.
                this.items_ = ((Visitor) arg0).visitList(this.items_, ((MessageListContainer) arg1).items_);
                if (((Visitor) arg0) == MergeFromVisitor.INSTANCE) {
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
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // The list may be the shared empty one or a frozen one, so it is
                            // copied before the first add. Later items reuse that copy, because it
                            // is modifiable.
                            if (!this.items_.isModifiable()) {
                                this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                            }
                            // Each tag-10 record is one length-delimited ImMsgEnvelope. Repeated
                            // records append in the order they arrive, so duplicates are kept.
                            this.items_.add(input.readMessage(ImMsgEnvelope.DEFAULT_INSTANCE.getParserForType(), extensionRegistryLite));
                        } else if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled container to the error and wraps it unchecked
                        // so it can leave dynamicMethod.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            // Reached by fall-through from MERGE_FROM_STREAM once its loop ends.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER, so the parser is built once even
                // under concurrent first calls.
                if (PARSER == null) {
                    synchronized (MessageListContainer.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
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
        int i = 0;
        while (true) {
            int i2 = i;
            // Items go out as field 1 in index order, each with its own length prefix. An empty
            // list writes only the unknown fields.
            if (i2 < this.items_.size()) {
                output.writeMessage(1, this.items_.get(i2));
                i = i2 + 1;
            } else {
                this.unknownFields.writeTo(output);
                return;
            }
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks a size not yet computed. Once computed, the total is reused.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.items_.size(); i++) {
            // Each item costs a tag byte, a varint length and its body. For example, an item of
            // 130 bytes adds 1 + 2 + 130 = 133.
            size += CodedOutputStream.computeMessageSize(1, this.items_.get(i));
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }
}
