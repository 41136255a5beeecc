/*
 * Holds a subscribe request as an immutable protobuf message whose only field is a repeated list
 * of SubscribeTopic messages. Bytes enter through PARSER and the stream constructor, which parses
 * each topic with SubscribeTopic.PARSER, and builders enter through the builder constructor.
 * isInitialized recurses into every topic and caches the answer. getSerializedSize caches the byte
 * count before writeTo emits each topic as a length-prefixed field 1.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MqttPayload$SubscribePayload extends GeneratedMessage implements MqttPayload$SubscribePayloadOrBuilder {
    public static final int TOPICS_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Every static parse method below delegates to this parser and casts its result.
     */
    public static final Parser PARSER = new MqttPayload$SubscribePayload$1();
    /**
     * Shared empty instance; its topic list is set only by the static block below.
     */
    private static final MqttPayload$SubscribePayload defaultInstance = new MqttPayload$SubscribePayload(true);
    /**
     * -1 means unknown, 1 means every topic is initialized, and 0 means some topic was not.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;
    /**
     * Holds SubscribeTopic messages; after parsing it is either the empty list from initFields or
     * an unmodifiable list.
     */
    List topics_;

    static {
        defaultInstance.initFields();
    }

    public final MessageLite getDefaultInstanceForType_2() {
        return getDefaultInstanceForType();
    }

    public final MessageLite.Builder newBuilderForType_2() {
        return newBuilderForType();
    }

    public final Message.Builder toBuilder() {
        return toTypedBuilder();
    }

    /**
     * Unknown fields come from the builder; the memo fields start at -1, so this instance computes
     * its own size and initialization state.
     */
    MqttPayload$SubscribePayload(GeneratedMessage.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Reads tagged fields until tag 0 or an end-group tag, appending each field-1 topic in arrival
     * order and keeping all other fields as unknown.
     */
    MqttPayload$SubscribePayload(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        try {
            initFields();
            int done = 0;
            // Bit 0 marks that topics_ has been swapped for a mutable ArrayList, so the list is
            // created once and frozen only if it was created.
            int mutableBits = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            while (done == 0) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = 1;
                        } else if (tag == 10) {
                            if ((mutableBits & 1) != 1) {
                                this.topics_ = new ArrayList();
                                mutableBits |= 1;
                            }
                            this.topics_.add(input.readMessage(MqttPayload$SubscribeTopic.PARSER, extensionRegistry));
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = 1;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries this partly built message, so callers can see the
                        // topics read so far.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Freezes the list and unknown fields even on failure, before rethrowing.
                    if ((mutableBits & 1) == 1) {
                        this.topics_ = Collections.unmodifiableList(this.topics_);
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutableBits & 1) == 1) {
                this.topics_ = Collections.unmodifiableList(this.topics_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        } catch (Throwable thrown) {
            // Lets checked parse exceptions out of a constructor that declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Used only for defaultInstance; topics_ stays null until the static block runs initFields.
     */
    private MqttPayload$SubscribePayload(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static MqttPayload$SubscribePayload getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MqttPayload.internal_static_com_vivo_push_core_proto_SubscribePayload_descriptor;
    }

    public static MqttPayload$SubscribePayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MqttPayload$SubscribePayload) PARSER.parseFrom(data);
    }

    public static MqttPayload$SubscribePayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$SubscribePayload) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MqttPayload$SubscribePayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MqttPayload$SubscribePayload) PARSER.parseFrom(data);
    }

    public static MqttPayload$SubscribePayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$SubscribePayload) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MqttPayload$SubscribePayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MqttPayload$SubscribePayload) PARSER.parseFrom(input);
    }

    public static MqttPayload$SubscribePayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$SubscribePayload) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MqttPayload$SubscribePayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MqttPayload$SubscribePayload) PARSER.parseDelimitedFrom(input);
    }

    public static MqttPayload$SubscribePayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$SubscribePayload) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MqttPayload$SubscribePayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (MqttPayload$SubscribePayload) PARSER.parseFrom(input);
    }

    public static MqttPayload$SubscribePayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$SubscribePayload) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MqttPayload$SubscribePayload$Builder newBuilder() {
        return MqttPayload$SubscribePayload$Builder.create();
    }

    public static MqttPayload$SubscribePayload$Builder newBuilder(MqttPayload$SubscribePayload prototype) {
        // Starts a builder and merges the prototype's fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final MqttPayload$SubscribePayload getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MqttPayload.internal_static_com_vivo_push_core_proto_SubscribePayload_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPayload$SubscribePayload.class, MqttPayload$SubscribePayload$Builder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final List getTopicsList() {
        // Both list getters return the same internal list object, not a copy.
        return this.topics_;
    }

    @Override
    public final List getTopicsOrBuilderList() {
        return this.topics_;
    }

    @Override
    public final int getTopicsCount() {
        return this.topics_.size();
    }

    @Override
    public final MqttPayload$SubscribeTopic getTopics(int index) {
        // An index outside 0 to getTopicsCount() minus 1 throws IndexOutOfBoundsException.
        return (MqttPayload$SubscribeTopic) this.topics_.get(index);
    }

    @Override
    public final MqttPayload$SubscribeTopicOrBuilder getTopicsOrBuilder(int index) {
        return (MqttPayload$SubscribeTopicOrBuilder) this.topics_.get(index);
    }

    private void initFields() {
        this.topics_ = Collections.emptyList();
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != (byte) -1) {
            return b == (byte) 1;
        } else {
            // One uninitialized topic makes the whole payload uninitialized; with no topics the
            // loop is skipped and the result is true.
            for (int i = 0; i < getTopicsCount(); i++) {
                if (!getTopics(i).isInitialized()) {
                    // Caching 0 means later calls return false without checking the topics again.
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the memoized size before writing; the returned value is not needed here.
        getSerializedSize();
        for (int i = 0; i < this.topics_.size(); i++) {
            // Each topic is written as tag 10, its length, then its bytes, in list order.
            output.writeMessage(1, (MessageLite) this.topics_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.topics_.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the topic's body; for
            // example, a 5-byte topic adds 1 + 1 + 5 = 7.
            size += CodedOutputStream.computeMessageSize(1, (MessageLite) this.topics_.get(i));
        }
        // Unknown fields kept from parsing are counted too, because writeTo emits them after the
        // topics.
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization uses the base class's replacement object rather than this class's
        // fields.
        return super.writeReplace();
    }

    @Override
    public final MqttPayload$SubscribePayload$Builder newBuilderForType() {
        return newBuilder();
    }

    public final MqttPayload$SubscribePayload$Builder toTypedBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final MqttPayload$SubscribePayload$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Creates a builder tied to a parent builder, for use when this message is nested in
        // another.
        return new MqttPayload$SubscribePayload$Builder(parent);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // The builder of this message lies outside it and cannot name the protected BuilderParent.
    static GeneratedMessage.BuilderParent asBuilderParent(Object parent) {
        return (GeneratedMessage.BuilderParent) parent;
    }
}
