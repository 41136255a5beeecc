/*
 * Builds UnSubscribeTopic messages with two string fields, topic name and app key. Each value sits
 * in an Object field holding either a String or a ByteString, converted lazily and cached by the
 * getters, and bitField0_ records which fields were set: bit 1 for the topic name, bit 2 for the
 * app key. buildPartial copies both values and the whole bit mask into the message, so the message
 * reports exactly the fields set here. Merges overwrite only the fields the other message has set;
 * wire input is parsed through PARSER and merged the same way.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.ByteString;

import java.io.IOException;

/**
 * Builder of MqttPayload$UnSubscribeTopic: holds the fields with their has-bits, builds the message and merges
 * other messages or wire data into itself.
 */
public final class MqttPayload$UnSubscribeTopic$Builder extends GeneratedMessage.Builder<MqttPayload$UnSubscribeTopic$Builder> {
    /**
     * Has-bits: 1 marks the topic name as set, 2 the app key; a fresh or cleared builder holds 0.
     */
    private int bitField0_;
    private Object topicName_;
    private Object appKey_;

    private MqttPayload$UnSubscribeTopic$Builder() {
        maybeForceBuilderInitialization();
    }

    MqttPayload$UnSubscribeTopic$Builder(Object parent) {
        super(MqttPayload$UnSubscribeTopic.asBuilderParent(parent));
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // Seeding both fields from the default instance means a fresh builder reads back the same
        // values as the default message rather than whatever the field initializers left.
        MqttPayload$UnSubscribeTopic defaults = MqttPayload$UnSubscribeTopic.getDefaultInstance();
        this.topicName_ = defaults.topicName_;
        this.appKey_ = defaults.appKey_;
    }

    static MqttPayload$UnSubscribeTopic$Builder create() {
        return new MqttPayload$UnSubscribeTopic$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MqttPayload$UnSubscribeTopic.getDescriptor();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MqttPayload.internal_static_com_vivo_push_core_proto_UnSubscribeTopic_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPayload$UnSubscribeTopic.class, MqttPayload$UnSubscribeTopic$Builder.class);
    }

    @Override
    public final MqttPayload$UnSubscribeTopic$Builder clear() {
        super.clear();
        maybeForceBuilderInitialization();
        // The bits are zeroed after the defaults are restored, so hasTopicName and hasAppKey
        // report false even though the fields hold values.
        this.bitField0_ = 0;
        return this;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public final MqttPayload$UnSubscribeTopic getDefaultInstanceForType() {
        return MqttPayload$UnSubscribeTopic.getDefaultInstance();
    }

    @Override
    public final MqttPayload$UnSubscribeTopic build() {
        MqttPayload$UnSubscribeTopic result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final MqttPayload$UnSubscribeTopic buildPartial() {
        MqttPayload$UnSubscribeTopic result = new MqttPayload$UnSubscribeTopic(this);
        result.topicName_ = this.topicName_;
        result.appKey_ = this.appKey_;
        // The mask is copied as is, so a field left unset here is also unset in the message even
        // though its value slot holds the default.
        result.bitField0_ = this.bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public final MqttPayload$UnSubscribeTopic$Builder mergeFrom(Message other) {
        if (other instanceof MqttPayload$UnSubscribeTopic) {
            return mergeFrom((MqttPayload$UnSubscribeTopic) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final MqttPayload$UnSubscribeTopic$Builder mergeFrom(MqttPayload$UnSubscribeTopic other) {
        if (other == MqttPayload$UnSubscribeTopic.getDefaultInstance()) {
            return this;
        }
        // Only fields set on the other message overwrite these. Example: this builder has topic
        // name "a" (bits 1) and the other has only app key "k" (bits 2); the result keeps "a",
        // takes "k" and has bits 3.
        if (other.hasTopicName()) {
            this.bitField0_ |= 1;
            this.topicName_ = other.topicName_;
        }
        if (other.hasAppKey()) {
            this.bitField0_ |= 2;
            this.appKey_ = other.appKey_;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public final MqttPayload$UnSubscribeTopic$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MqttPayload$UnSubscribeTopic parsed = null;
        try {
            // If parsing fails part way, the unfinished message is merged in the finally block
            // before the exception is rethrown, keeping any field read before the error.
            parsed = (MqttPayload$UnSubscribeTopic) MqttPayload$UnSubscribeTopic.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (MqttPayload$UnSubscribeTopic) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    public final MqttPayload$UnSubscribeTopic$Builder setTopicName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Setting a value always raises its has-bit, even when the value equals the default.
        this.bitField0_ |= 1;
        this.topicName_ = value;
        onChanged();
        return this;
    }

    public final MqttPayload$UnSubscribeTopic$Builder setAppKey(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.appKey_ = value;
        onChanged();
        return this;
    }

    public final boolean hasTopicName() {
        return (this.bitField0_ & 1) == 1;
    }

    public final String getTopicName() {
        Object ref = this.topicName_;
        // Lazy conversion: a ByteString, as left by setTopicNameBytes, is decoded as UTF-8 once
        // and the String is cached back into the field for later calls.
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.topicName_ = s;
        return s;
    }

    public final ByteString getTopicNameBytes() {
        Object ref = this.topicName_;
        // The reverse cache: a String is encoded to UTF-8 once and the ByteString is stored, so
        // repeated calls do not encode again.
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.topicName_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final MqttPayload$UnSubscribeTopic$Builder setTopicNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.topicName_ = value;
        onChanged();
        return this;
    }

    public final MqttPayload$UnSubscribeTopic$Builder clearTopicName() {
        // Clearing drops bit 1 and restores the default's value, so getTopicName afterwards
        // matches a fresh builder.
        this.bitField0_ &= ~1;
        this.topicName_ = MqttPayload$UnSubscribeTopic.getDefaultInstance().topicName_;
        onChanged();
        return this;
    }

    public final boolean hasAppKey() {
        return (this.bitField0_ & 2) == 2;
    }

    public final String getAppKey() {
        Object ref = this.appKey_;
        // Same String and ByteString caching as the topic name, applied to the app key.
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.appKey_ = s;
        return s;
    }

    public final ByteString getAppKeyBytes() {
        Object ref = this.appKey_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.appKey_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final MqttPayload$UnSubscribeTopic$Builder setAppKeyBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.appKey_ = value;
        onChanged();
        return this;
    }

    public final MqttPayload$UnSubscribeTopic$Builder clearAppKey() {
        // Drops bit 2 and restores the default app key.
        this.bitField0_ &= ~2;
        this.appKey_ = MqttPayload$UnSubscribeTopic.getDefaultInstance().appKey_;
        onChanged();
        return this;
    }
}
