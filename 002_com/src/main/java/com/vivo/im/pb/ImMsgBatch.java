/*
 * Wraps a repeated list of ImCommonInfo records as field 1 of a protobuf-lite message. writeTo and
 * getSerializedSize walk the list in order and emit each element as a length-delimited
 * sub-message, so the byte order matches the list order. Parsing appends one element for each
 * field-1 occurrence, and merging joins the lists through visitList. MAKE_IMMUTABLE freezes the
 * list so that a frozen instance such as the default cannot be changed.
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

public final class ImMsgBatch extends GeneratedMessageLite<ImMsgBatch, ImMsgBatch.ImMsgBatchBuilder> implements MessageLiteOrBuilder {
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public static final ImMsgBatch DEFAULT_INSTANCE = new ImMsgBatch();
    /**
     * Starts as the shared empty list, which is not modifiable; parsing replaces it with a mutable
     * copy before the first add.
     */
    public Internal.ProtobufList<ImCommonInfo> items_ = emptyProtobufList();

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < this.items_.size(); i++) {
            output.writeMessage(1, this.items_.get(i));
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
        for (int i = 0; i < this.items_.size(); i++) {
            // Each entry costs a tag byte, a varint length and the element's own size. For
            // example, a 5-byte element adds 1 + 1 + 5 = 7.
            size += CodedOutputStream.computeMessageSize(1, this.items_.get(i));
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImMsgBatch();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.items_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new ImMsgBatchBuilder();
            case VISIT:
                // With the merge visitor, the other batch's items are appended after this batch's
                // items; duplicates are kept.
                this.items_ = ((Visitor) arg0).visitList(this.items_, ((ImMsgBatch) arg1).items_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag != 10) {
                            if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } else {
                            // The copy happens once: after it, isModifiable is true, so later
                            // elements go into the same list.
                            if (!this.items_.isModifiable()) {
                                this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                            }
                            // Each element is parsed with ImCommonInfo's own parser and the passed
                            // extension registry, and elements keep their order of arrival.
                            this.items_.add(input.readMessage(ImCommonInfo.DEFAULT_INSTANCE.getParserForType(), extensionRegistryLite));
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // MERGE_FROM_STREAM reaches this point after its loop and ends by returning
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ImMsgBatch.class) {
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

    public static final class ImMsgBatchBuilder extends GeneratedMessageLite.Builder<ImMsgBatch, ImMsgBatchBuilder> implements MessageLiteOrBuilder {
        public ImMsgBatchBuilder() {
            super(ImMsgBatch.DEFAULT_INSTANCE);
        }
    }
}
