/*
 * Mutable builder for one subscription topic record with five optional string fields: topic name,
 * app key, app version, SDK version and app package name. Each field is held as an Object that is
 * either a String or a UTF-8 ByteString. Each has its own has-bit in bitField0_: 1, 2, 4, 8 and
 * 16, in that order. The string and byte getters convert lazily and cache the converted form in
 * the field. buildPartial copies the five raw field objects and the has-bits into a message, and
 * merging another message overwrites exactly the fields whose has-bits are set there.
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
 * Builder of MqttPayload$SubscribeTopic: holds the fields with their has-bits, builds the message and merges
 * other messages or wire data into itself.
 */
public final class MqttPayload$SubscribeTopic$Builder extends GeneratedMessage.Builder<MqttPayload$SubscribeTopic$Builder> {
    /**
     * Has-bit mask. Example: after setAppKey and setSdkVersion on a fresh builder it holds 2 | 8 =
     * 10, so hasAppKey and hasSdkVersion are true and the other three are false.
     */
    private int bitField0_;
    /**
     * Holds a String or a ByteString. The setters refuse null, and clear puts back the default
     * instance's value.
     */
    private Object topicName_;
    /**
     * Same String-or-ByteString scheme as topicName_, tracked by has-bit 2.
     */
    private Object appKey_;
    /**
     * Same scheme, tracked by has-bit 4.
     */
    private Object appVersion_;
    /**
     * Same scheme, tracked by has-bit 8.
     */
    private Object sdkVersion_;
    /**
     * Same scheme, tracked by has-bit 16.
     */
    private Object appPkgname_;

    private MqttPayload$SubscribeTopic$Builder() {
        maybeForceBuilderInitialization();
    }

    MqttPayload$SubscribeTopic$Builder(Object parent) {
        super(MqttPayload$SubscribeTopic.asBuilderParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * Copies each field's value from the default instance, so the getters return defaults before
     * any setter runs. clear relies on this as well.
     */
    private void maybeForceBuilderInitialization() {
        MqttPayload$SubscribeTopic defaults = MqttPayload$SubscribeTopic.getDefaultInstance();
        this.topicName_ = defaults.topicName_;
        this.appKey_ = defaults.appKey_;
        this.appVersion_ = defaults.appVersion_;
        this.sdkVersion_ = defaults.sdkVersion_;
        this.appPkgname_ = defaults.appPkgname_;
    }

    static MqttPayload$SubscribeTopic$Builder create() {
        return new MqttPayload$SubscribeTopic$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MqttPayload$SubscribeTopic.getDescriptor();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MqttPayload.internal_static_com_vivo_push_core_proto_SubscribeTopic_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPayload$SubscribeTopic.class, MqttPayload$SubscribeTopic$Builder.class);
    }

    /**
     * All five fields go back to their defaults through maybeForceBuilderInitialization. Zeroing
     * bitField0_ then drops all five has-bits at once.
     */
    @Override
    public final MqttPayload$SubscribeTopic$Builder clear() {
        super.clear();
        maybeForceBuilderInitialization();
        this.bitField0_ = 0;
        return this;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public final MqttPayload$SubscribeTopic getDefaultInstanceForType() {
        return MqttPayload$SubscribeTopic.getDefaultInstance();
    }

    @Override
    public final MqttPayload$SubscribeTopic build() {
        MqttPayload$SubscribeTopic result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * The raw objects are handed over without conversion, so a field set from bytes reaches the
     * message as a ByteString. String and ByteString are immutable, so later builder setters only
     * swap this builder's reference and leave the built message as it was.
     */
    @Override
    public final MqttPayload$SubscribeTopic buildPartial() {
        MqttPayload$SubscribeTopic result = new MqttPayload$SubscribeTopic(this);
        result.topicName_ = this.topicName_;
        result.appKey_ = this.appKey_;
        result.appVersion_ = this.appVersion_;
        result.sdkVersion_ = this.sdkVersion_;
        result.appPkgname_ = this.appPkgname_;
        result.bitField0_ = this.bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public final MqttPayload$SubscribeTopic$Builder mergeFrom(Message other) {
        if (other instanceof MqttPayload$SubscribeTopic) {
            return mergeFrom((MqttPayload$SubscribeTopic) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Example: this builder has topic "a" (bit 1) and app key "k" (bit 2), while other has only
     * topic "b" set. The result has topic "b", app key "k", and bitField0_ still 3. Fields unset
     * in other are never cleared here.
     */
    public final MqttPayload$SubscribeTopic$Builder mergeFrom(MqttPayload$SubscribeTopic other) {
        if (other == MqttPayload$SubscribeTopic.getDefaultInstance()) {
            return this;
        }
        if (other.hasTopicName()) {
            this.bitField0_ |= 1;
            this.topicName_ = other.topicName_;
        }
        if (other.hasAppKey()) {
            this.bitField0_ |= 2;
            this.appKey_ = other.appKey_;
        }
        if (other.hasAppVersion()) {
            this.bitField0_ |= 4;
            this.appVersion_ = other.appVersion_;
        }
        if (other.hasSdkVersion()) {
            this.bitField0_ |= 8;
            this.sdkVersion_ = other.sdkVersion_;
        }
        if (other.hasAppPkgname()) {
            this.bitField0_ |= 16;
            this.appPkgname_ = other.appPkgname_;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    /**
     * If parsing stops on an error, the fields decoded so far are merged by the finally block, and
     * then the exception propagates.
     */
    @Override
    public final MqttPayload$SubscribeTopic$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MqttPayload$SubscribeTopic parsed = null;
        try {
            parsed = (MqttPayload$SubscribeTopic) MqttPayload$SubscribeTopic.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (MqttPayload$SubscribeTopic) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    /**
     * Refuses null, stores the value and sets has-bit 1. An empty string still counts as set.
     */
    public final MqttPayload$SubscribeTopic$Builder setTopicName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.topicName_ = value;
        onChanged();
        return this;
    }

    /**
     * Same rules as setTopicName, with has-bit 2.
     */
    public final MqttPayload$SubscribeTopic$Builder setAppKey(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.appKey_ = value;
        onChanged();
        return this;
    }

    /**
     * Same rules as setTopicName, with has-bit 4.
     */
    public final MqttPayload$SubscribeTopic$Builder setAppVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.appVersion_ = value;
        onChanged();
        return this;
    }

    /**
     * Same rules as setTopicName, with has-bit 8.
     */
    public final MqttPayload$SubscribeTopic$Builder setSdkVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        this.sdkVersion_ = value;
        onChanged();
        return this;
    }

    /**
     * Same rules as setTopicName, with has-bit 16.
     */
    public final MqttPayload$SubscribeTopic$Builder setAppPkgname(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.appPkgname_ = value;
        onChanged();
        return this;
    }

    public final boolean hasTopicName() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Example: after setTopicNameBytes with the UTF-8 bytes of "news", the first call decodes
     * them, stores the String "news" in the field and returns it. Later calls return it without
     * decoding. Caching does not touch the has-bit.
     */
    public final String getTopicName() {
        Object ref = this.topicName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.topicName_ = s;
        return s;
    }

    /**
     * The reverse direction: a String is encoded to UTF-8 and the ByteString replaces it in the
     * field. Calls that alternate between the two getters re-encode or re-decode each time the
     * stored form flips.
     */
    public final ByteString getTopicNameBytes() {
        Object ref = this.topicName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.topicName_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Stores the bytes as given; they are only decoded as UTF-8 when getTopicName is first called.
     */
    public final MqttPayload$SubscribeTopic$Builder setTopicNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.topicName_ = value;
        onChanged();
        return this;
    }

    /**
     * Drops has-bit 1 and restores the default value, so hasTopicName is false and getTopicName
     * returns the default.
     */
    public final MqttPayload$SubscribeTopic$Builder clearTopicName() {
        this.bitField0_ &= ~1;
        this.topicName_ = MqttPayload$SubscribeTopic.getDefaultInstance().topicName_;
        onChanged();
        return this;
    }

    /**
     * The app key accessors below follow the same caching and has-bit rules as the topic name,
     * using bit 2.
     */
    public final boolean hasAppKey() {
        return (this.bitField0_ & 2) == 2;
    }

    public final String getAppKey() {
        Object ref = this.appKey_;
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

    public final MqttPayload$SubscribeTopic$Builder setAppKeyBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.appKey_ = value;
        onChanged();
        return this;
    }

    public final MqttPayload$SubscribeTopic$Builder clearAppKey() {
        this.bitField0_ &= ~2;
        this.appKey_ = MqttPayload$SubscribeTopic.getDefaultInstance().appKey_;
        onChanged();
        return this;
    }

    /**
     * The app version accessors below use the same scheme with has-bit 4.
     */
    public final boolean hasAppVersion() {
        return (this.bitField0_ & 4) == 4;
    }

    public final String getAppVersion() {
        Object ref = this.appVersion_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.appVersion_ = s;
        return s;
    }

    public final ByteString getAppVersionBytes() {
        Object ref = this.appVersion_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.appVersion_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final MqttPayload$SubscribeTopic$Builder setAppVersionBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.appVersion_ = value;
        onChanged();
        return this;
    }

    public final MqttPayload$SubscribeTopic$Builder clearAppVersion() {
        this.bitField0_ &= ~4;
        this.appVersion_ = MqttPayload$SubscribeTopic.getDefaultInstance().appVersion_;
        onChanged();
        return this;
    }

    /**
     * The SDK version accessors below use the same scheme with has-bit 8.
     */
    public final boolean hasSdkVersion() {
        return (this.bitField0_ & 8) == 8;
    }

    public final String getSdkVersion() {
        Object ref = this.sdkVersion_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.sdkVersion_ = s;
        return s;
    }

    public final ByteString getSdkVersionBytes() {
        Object ref = this.sdkVersion_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.sdkVersion_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final MqttPayload$SubscribeTopic$Builder setSdkVersionBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        this.sdkVersion_ = value;
        onChanged();
        return this;
    }

    public final MqttPayload$SubscribeTopic$Builder clearSdkVersion() {
        this.bitField0_ &= ~8;
        this.sdkVersion_ = MqttPayload$SubscribeTopic.getDefaultInstance().sdkVersion_;
        onChanged();
        return this;
    }

    /**
     * The package name accessors below use the same scheme with has-bit 16.
     */
    public final boolean hasAppPkgname() {
        return (this.bitField0_ & 16) == 16;
    }

    public final String getAppPkgname() {
        Object ref = this.appPkgname_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.appPkgname_ = s;
        return s;
    }

    public final ByteString getAppPkgnameBytes() {
        Object ref = this.appPkgname_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.appPkgname_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final MqttPayload$SubscribeTopic$Builder setAppPkgnameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.appPkgname_ = value;
        onChanged();
        return this;
    }

    /**
     * Drops has-bit 16 and restores the default value, leaving the other four fields and their
     * bits as they were.
     */
    public final MqttPayload$SubscribeTopic$Builder clearAppPkgname() {
        this.bitField0_ &= ~16;
        this.appPkgname_ = MqttPayload$SubscribeTopic.getDefaultInstance().appPkgname_;
        onChanged();
        return this;
    }
}
