/*
 * Holds an unsubscribe request as a protobuf message with a required topic name and an optional
 * app key, each kept as either a String or a ByteString. Input flows through PARSER into the
 * stream constructor, which reads tags until the input ends, sets presence bits in bitField0_, and
 * keeps any unrecognized fields. The getters convert between String and UTF-8 bytes on demand and
 * cache whichever form they produce. Serialization writes only the fields whose presence bit is
 * set, then the unknown fields, and caches the total size.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Protobuf type {@code com.vivo.push.core.proto.UnSubscribeTopic}
 */
public final class MqttPayload$UnSubscribeTopic extends
        GeneratedMessage implements MqttPayload$UnSubscribeTopicOrBuilder {
    // Use MqttPayload$UnSubscribeTopic.newBuilder() to construct.
    MqttPayload$UnSubscribeTopic(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Unknown fields gathered by the builder are kept, so writeTo emits them again.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only from the static block; the fields stay null until initFields runs there.
     */
    private MqttPayload$UnSubscribeTopic(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * The static block sets this to an instance with both fields "" and no presence bits.
     */
    private static final MqttPayload$UnSubscribeTopic defaultInstance;

    public static MqttPayload$UnSubscribeTopic getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final MqttPayload$UnSubscribeTopic getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    MqttPayload$UnSubscribeTopic(CodedInputStream input,
                             ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Fields start as "" so a field missing from the input reads as empty, not null.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is (field number << 3) | wire type; readTag returns 0 once the input is
                // exhausted.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField returns false on an end-group tag, which ends the
                        // loop; any other unmatched field is stored in unknownFields.
                        if (!parseUnknownField(input,
                                                 unknownFields,
                                                 extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 10 = (1 << 3) | 2, which is field 1 with the length-delimited wire type;
                    // likewise 18 = (2 << 3) | 2 for field 2.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        // The raw bytes are kept and only decoded when getTopicName is first
                        // called.
                        topicName_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        appKey_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message goes with the exception, so a caller can inspect what was
            // read.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message has a built
            // unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MqttPayload.internal_static_com_vivo_push_core_proto_UnSubscribeTopic_descriptor;
    }

    protected final GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return MqttPayload.internal_static_com_vivo_push_core_proto_UnSubscribeTopic_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        MqttPayload$UnSubscribeTopic.class, MqttPayload$UnSubscribeTopic$Builder.class);
    }

    /**
     * parsePartialFrom skips the required-field check, but AbstractParser's parseFrom variants run
     * isInitialized and throw when topic_name is absent.
     */
    public static final Parser<MqttPayload$UnSubscribeTopic> PARSER =
            new AbstractParser<MqttPayload$UnSubscribeTopic>() {
                public MqttPayload$UnSubscribeTopic parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new MqttPayload$UnSubscribeTopic(input, extensionRegistry);
                }
            };

    @Override
    public final Parser<MqttPayload$UnSubscribeTopic> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 means topic_name was set, 0x2 means app_key was set.
     */
    int bitField0_;
    // required string topic_name = 1;
    public static final int TOPIC_NAME_FIELD_NUMBER = 1;
    Object topicName_;

    public final boolean hasTopicName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8;
     * otherwise the original bytes stay in place, so re-serializing does not alter them.
     */
    public final String getTopicName() {
        Object ref = topicName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                topicName_ = s;
            }
            return s;
        }
    }

    /**
     * Encodes a stored String once and caches the ByteString, so repeated size and write calls do
     * not encode it again.
     */
    public final ByteString
    getTopicNameBytes() {
        Object ref = topicName_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            topicName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string app_key = 2;
    public static final int APP_KEY_FIELD_NUMBER = 2;
    Object appKey_;

    public final boolean hasAppKey() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Same lazy decoding and caching rule as getTopicName, applied to app_key.
     */
    public final String getAppKey() {
        Object ref = appKey_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                appKey_ = s;
            }
            return s;
        }
    }

    public final ByteString
    getAppKeyBytes() {
        Object ref = appKey_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            appKey_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Sets defaults without touching bitField0_, so hasTopicName and hasAppKey stay false.
     */
    private void initFields() {
        topicName_ = "";
        appKey_ = "";
    }
    /**
     * Three states: -1 means not yet checked, 0 means invalid, 1 means valid.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // topic_name is the only required field; a missing app_key never fails this check.
        if (!hasTopicName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public final void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Computes and caches the size before any bytes are written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getTopicNameBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getAppKeyBytes());
        }
        // Unknown fields follow the known ones, so fields this type does not recognize survive a
        // round trip.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means the size has not been computed yet.
     */
    private int memoizedSerializedSize = -1;
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: a topic "ab" alone costs 1 tag byte + 1 length byte + 2 data bytes = 4.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(1, getTopicNameBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(2, getAppKeyBytes());
        }
        size += getUnknownFields().getSerializedSize();
        // Caching works because the message's fields do not change after construction.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload hands off to PARSER and throws InvalidProtocolBufferException on
     * malformed input or a missing topic_name.
     */
    public static MqttPayload$UnSubscribeTopic
    parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static MqttPayload$UnSubscribeTopic
    parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MqttPayload$UnSubscribeTopic parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static MqttPayload$UnSubscribeTopic parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MqttPayload$UnSubscribeTopic parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static MqttPayload$UnSubscribeTopic parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then exactly that many bytes as the message.
     */
    public static MqttPayload$UnSubscribeTopic parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static MqttPayload$UnSubscribeTopic parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static MqttPayload$UnSubscribeTopic parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static MqttPayload$UnSubscribeTopic parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts from an empty builder; set fields on it and call build to get a message.
     */
    public static MqttPayload$UnSubscribeTopic$Builder newBuilder() {
        return MqttPayload$UnSubscribeTopic$Builder.create();
    }
    @Override
    public final MqttPayload$UnSubscribeTopic$Builder newBuilderForType() {
        return newBuilder();
    }
    /**
     * Copies every field the prototype has set, along with its unknown fields, into a new builder.
     */
    public static MqttPayload$UnSubscribeTopic$Builder newBuilder(MqttPayload$UnSubscribeTopic prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public final MqttPayload$UnSubscribeTopic$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * The new builder reports its changes to the given parent.
     */
    @Override
    protected final MqttPayload$UnSubscribeTopic$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        return new MqttPayload$UnSubscribeTopic$Builder(parent);
    }

    static {
        // Uses the constructor that does no setup, then fills both fields with "".
        defaultInstance = new MqttPayload$UnSubscribeTopic(true);
        defaultInstance.initFields();
    }

    // The builder of this message lies outside it and cannot name the protected BuilderParent.
    static GeneratedMessage.BuilderParent asBuilderParent(Object parent) {
        // The cast is unchecked, so an argument that is not a BuilderParent throws
        // ClassCastException.
        return (GeneratedMessage.BuilderParent) parent;
    }
}
