/*
 * Holds the topics of an unsubscribe request as an immutable protobuf message whose only field,
 * number 1, repeats embedded MqttPayload$UnSubscribeTopic messages. Parsing through PARSER or the
 * parseFrom overloads runs the stream constructor, which reads each length-delimited topic with
 * that type's own parser. writeTo writes each topic back as a length-prefixed submessage and then
 * the unknown fields. The message counts as initialized only when every topic is, and that answer
 * and the serialized size are each cached after the first computation.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MqttPayload$UnSubscribePayload extends GeneratedMessage implements MqttPayload$UnSubscribePayloadOrBuilder {
    public static final int TOPICS_FIELD_NUMBER = 1;
    /**
     * Shared parser behind every static parse method below and getParserForType.
     */
    public static final Parser<MqttPayload$UnSubscribePayload> PARSER = new MqttPayload$UnSubscribePayload$1();
    /**
     * Created before the static block runs, so its topics_ stays null until initFields sets the
     * empty list.
     */
    private static final MqttPayload$UnSubscribePayload defaultInstance = new MqttPayload$UnSubscribePayload(true);
    private static final long serialVersionUID = 0;
    /**
     * -1 means not checked, 0 means some topic is incomplete, 1 means all topics are initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs; after that the stored total is returned unchanged.
     */
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    /**
     * Holds the empty list from initFields until parsing finds a topic, then an ArrayList made
     * unmodifiable once parsing ends.
     */
    List<MqttPayload$UnSubscribeTopic> topics_;

    private MqttPayload$UnSubscribePayload(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    static {
        defaultInstance.initFields();
    }

    /**
     * Only tag 10 (field 1, length-delimited) is read as a topic; everything else goes to the
     * unknown fields, and parsing stops at tag 0 or a tag parseUnknownField refuses.
     */
    MqttPayload$UnSubscribePayload(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Bit 0 notes that topics_ now points to a list this constructor can add to.
        int mutable_bitField0_ = 0;
        initFields();
        UnknownFieldSet.Builder unknownFieldsCodedBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if ((mutable_bitField0_ & 1) != 1) {
                            this.topics_ = new ArrayList();
                            mutable_bitField0_ |= 1;
                        }
                        // readMessage reads the length prefix and parses exactly that many bytes
                        // with the topic parser; its failures reach the catch clauses below.
                        this.topics_.add(input.readMessage(MqttPayload$UnSubscribeTopic.PARSER, extensionRegistry));
                    } else if (!parseUnknownField(input, unknownFieldsCodedBuilder, extensionRegistry, tag)) {
                        done = true;
                    }
                } else {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message rides along on the exception for callers that want what was
            // read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, freezing the list only if one was allocated and
            // storing the unknown fields.
            if ((mutable_bitField0_ & 1) == 1) {
                this.topics_ = Collections.unmodifiableList(this.topics_);
            }
            this.unknownFields = unknownFieldsCodedBuilder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Builder path; only the unknown fields are set directly here.
     */
    MqttPayload$UnSubscribePayload(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static MqttPayload$UnSubscribePayload getDefaultInstance() {
        return defaultInstance;
    }

    public final MqttPayload$UnSubscribePayload getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MqttPayload.internal_static_com_vivo_push_core_proto_UnSubscribePayload_descriptor;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflective accessors are bound lazily to this class and its builder on the first call.
        return MqttPayload.internal_static_com_vivo_push_core_proto_UnSubscribePayload_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPayload$UnSubscribePayload.class, MqttPayload$UnSubscribePayload$Builder.class);
    }

    public final Parser<MqttPayload$UnSubscribePayload> getParserForType() {
        return PARSER;
    }

    public final List<MqttPayload$UnSubscribeTopic> getTopicsList() {
        return this.topics_;
    }

    /**
     * Same list as getTopicsList, typed as the read-only interface.
     */
    public final List<? extends MqttPayload$UnSubscribeTopicOrBuilder> getTopicsOrBuilderList() {
        return this.topics_;
    }

    public final int getTopicsCount() {
        return this.topics_.size();
    }

    public final MqttPayload$UnSubscribeTopic getTopics(int index) {
        return (MqttPayload$UnSubscribeTopic) this.topics_.get(index);
    }

    public final MqttPayload$UnSubscribeTopicOrBuilder getTopicsOrBuilder(int index) {
        // Returns the stored topic, seen through its read-only interface.
        return (MqttPayload$UnSubscribeTopicOrBuilder) this.topics_.get(index);
    }

    private void initFields() {
        this.topics_ = Collections.emptyList();
    }

    /**
     * Walks the topics and caches 0 at the first one that is not initialized, else caches 1; an
     * empty list counts as initialized.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            if (isInitialized == (byte) 1) {
                return true;
            }
            return false;
        }
        for (int i = 0; i < getTopicsCount(); i++) {
            if (!getTopics(i).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the sizes of this message and of each topic, which writeMessage then
        // reuses for the length prefixes.
        getSerializedSize();
        for (int i = 0; i < this.topics_.size(); i++) {
            // Writes tag 10, the topic's byte length, and then its bytes.
            output.writeMessage(1, (Message) this.topics_.get(i));
        }
        // Unknown fields are appended after all topics.
        getUnknownFields().writeTo(output);
    }

    public final int getSerializedSize() {
        int result;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            result = size;
        } else {
            size = 0;
            for (int i = 0; i < this.topics_.size(); i++) {
                // computeMessageSize counts tag, length varint and body; a 5-byte topic costs 1 +
                // 1 + 5 = 7 bytes.
                size += CodedOutputStream.computeMessageSize(1, (Message) this.topics_.get(i));
            }
            result = size + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = result;
        }
        return result;
    }

    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Every overload delegates to PARSER; bad input raises InvalidProtocolBufferException.
     */
    public static MqttPayload$UnSubscribePayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubscribePayload) PARSER.parseFrom(data);
    }

    public static MqttPayload$UnSubscribePayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubscribePayload) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MqttPayload$UnSubscribePayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubscribePayload) PARSER.parseFrom(data);
    }

    public static MqttPayload$UnSubscribePayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubscribePayload) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MqttPayload$UnSubscribePayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubscribePayload) PARSER.parseFrom(input);
    }

    public static MqttPayload$UnSubscribePayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubscribePayload) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Expects a varint length before the message bytes, so a stream can carry several messages in
     * sequence.
     */
    public static MqttPayload$UnSubscribePayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubscribePayload) PARSER.parseDelimitedFrom(input);
    }

    public static MqttPayload$UnSubscribePayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubscribePayload) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MqttPayload$UnSubscribePayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubscribePayload) PARSER.parseFrom(input);
    }

    public static MqttPayload$UnSubscribePayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubscribePayload) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MqttPayload$UnSubscribePayload$Builder newBuilder() {
        return MqttPayload$UnSubscribePayload$Builder.create();
    }

    public final MqttPayload$UnSubscribePayload$Builder newBuilderForType() {
        return newBuilder();
    }

    public static MqttPayload$UnSubscribePayload$Builder newBuilder(MqttPayload$UnSubscribePayload prototype) {
        // Copies the prototype into a new builder through mergeFrom; the prototype itself is not
        // changed.
        return newBuilder().mergeFrom(prototype);
    }

    public final MqttPayload$UnSubscribePayload$Builder toBuilder() {
        return newBuilder(this);
    }

    protected final MqttPayload$UnSubscribePayload$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The new builder reports to the given parent, for the case where this message is nested
        // in another.
        return new MqttPayload$UnSubscribePayload$Builder(parent);
    }

    // The builder of this message lies outside it and cannot name the protected BuilderParent.
    static GeneratedMessage.BuilderParent asBuilderParent(Object parent) {
        // Passing an object that is not a BuilderParent makes this cast throw ClassCastException.
        return (GeneratedMessage.BuilderParent) parent;
    }
}
