/*
 * Collects the nine optional fields of a MqttPublishPayload$MessageInfo, two enums, a ByteString,
 * a long, an int and four text fields, with one bitField0_ bit per field recording whether it has
 * been set. Every setter, clearer and merge keeps each value and its bit in step, and buildPartial
 * hands values and bits to a new message. Text fields are stored as Object holding either a String
 * or a ByteString and are converted in place by whichever getter asks for the other form. Builders
 * start from, and clear back to, the default instance's values; wire data is decoded by the
 * message's PARSER and then merged.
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
 * Builder of MqttPublishPayload$MessageInfo: holds the fields with their has-bits, builds the message and merges
 * other messages or wire data into itself.
 */
public final class MqttPublishPayload$MessageInfo$Builder extends GeneratedMessage.Builder<MqttPublishPayload$MessageInfo$Builder> {
    /**
     * Has-bits by value: 1 messageType, 2 pushMessage, 4 timeOut, 8 appVersion, 16 sdkVersion, 32
     * signature, 64 targetType, 128 targetContent, 256 appId; for example setting timeOut and
     * appId gives 4 + 256 = 260.
     */
    private int bitField0_;
    private MqttPublishPayload$MessageInfo$MessageType messageType_;
    private ByteString pushMessage_;
    private long timeOut_;
    /**
     * Holds a String or a ByteString; the String and Bytes getters each convert and store the form
     * they return, and the same holds for sdkVersion_, signature_ and targetContent_.
     */
    private Object appVersion_;
    private Object sdkVersion_;
    private Object signature_;
    private MqttPublishPayload$MessageInfo$TargetType targetType_;
    private Object targetContent_;
    private int appId_;

    private MqttPublishPayload$MessageInfo$Builder() {
        maybeForceBuilderInitialization();
    }

    MqttPublishPayload$MessageInfo$Builder(Object parent) {
        super(MqttPublishPayload$MessageInfo.asBuilderParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * Resets all nine values to the default instance's while leaving bitField0_ alone; the
     * constructors rely on it for starting values and clear pairs it with zeroing the bits.
     */
    private void maybeForceBuilderInitialization() {
        MqttPublishPayload$MessageInfo defaults = MqttPublishPayload$MessageInfo.getDefaultInstance();
        this.messageType_ = defaults.messageType_;
        this.pushMessage_ = defaults.pushMessage_;
        this.timeOut_ = defaults.timeOut_;
        this.appVersion_ = defaults.appVersion_;
        this.sdkVersion_ = defaults.sdkVersion_;
        this.signature_ = defaults.signature_;
        this.targetType_ = defaults.targetType_;
        this.targetContent_ = defaults.targetContent_;
        this.appId_ = defaults.appId_;
    }

    static MqttPublishPayload$MessageInfo$Builder create() {
        return new MqttPublishPayload$MessageInfo$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MqttPublishPayload$MessageInfo.getDescriptor();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MqttPublishPayload.internal_static_com_vivo_push_core_proto_MessageInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPublishPayload$MessageInfo.class, MqttPublishPayload$MessageInfo$Builder.class);
    }

    @Override
    public final MqttPublishPayload$MessageInfo$Builder clear() {
        // super.clear runs first, then the values are reset and the bits zeroed, so no has-method
        // reports true afterwards.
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
    public final MqttPublishPayload$MessageInfo getDefaultInstanceForType() {
        return MqttPublishPayload$MessageInfo.getDefaultInstance();
    }

    @Override
    public final MqttPublishPayload$MessageInfo build() {
        // Same as buildPartial, plus the exception from newUninitializedMessageException when the
        // built message's isInitialized returns false.
        MqttPublishPayload$MessageInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final MqttPublishPayload$MessageInfo buildPartial() {
        MqttPublishPayload$MessageInfo result = new MqttPublishPayload$MessageInfo(this);
        // Values are assigned as references, text fields in whichever form they currently hold,
        // and the bit word is copied whole so the message's has-states equal the builder's.
        result.messageType_ = this.messageType_;
        result.pushMessage_ = this.pushMessage_;
        result.timeOut_ = this.timeOut_;
        result.appVersion_ = this.appVersion_;
        result.sdkVersion_ = this.sdkVersion_;
        result.signature_ = this.signature_;
        result.targetType_ = this.targetType_;
        result.targetContent_ = this.targetContent_;
        result.appId_ = this.appId_;
        result.bitField0_ = this.bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public final MqttPublishPayload$MessageInfo$Builder mergeFrom(Message other) {
        if (other instanceof MqttPublishPayload$MessageInfo) {
            return mergeFrom((MqttPublishPayload$MessageInfo) other);
        }
        // Messages of any other type go through the superclass's generic field-by-field merge.
        super.mergeFrom(other);
        return this;
    }

    public final MqttPublishPayload$MessageInfo$Builder mergeFrom(MqttPublishPayload$MessageInfo other) {
        // The shared default instance is skipped outright, without merging unknown fields or
        // calling onChanged.
        if (other == MqttPublishPayload$MessageInfo.getDefaultInstance()) {
            return this;
        }
        // Each field set in other replaces this builder's value and sets the matching bit; fields
        // other leaves unset keep their current values, so merging a message with only appId = 7
        // changes nothing else.
        if (other.hasMessageType()) {
            this.bitField0_ |= 1;
            this.messageType_ = other.messageType_;
        }
        if (other.hasPushMessage()) {
            this.bitField0_ |= 2;
            this.pushMessage_ = other.pushMessage_;
        }
        if (other.hasTimeOut()) {
            this.bitField0_ |= 4;
            this.timeOut_ = other.timeOut_;
        }
        if (other.hasAppVersion()) {
            this.bitField0_ |= 8;
            // Text fields are taken over in whatever form other holds, String or ByteString, with
            // no conversion.
            this.appVersion_ = other.appVersion_;
        }
        if (other.hasSdkVersion()) {
            this.bitField0_ |= 16;
            this.sdkVersion_ = other.sdkVersion_;
        }
        if (other.hasSignature()) {
            this.bitField0_ |= 32;
            this.signature_ = other.signature_;
        }
        if (other.hasTargetType()) {
            this.bitField0_ |= 64;
            this.targetType_ = other.targetType_;
        }
        if (other.hasTargetContent()) {
            this.bitField0_ |= 128;
            this.targetContent_ = other.targetContent_;
        }
        if (other.hasAppId()) {
            this.bitField0_ |= 256;
            this.appId_ = other.appId_;
        }
        // Unknown fields from other are merged too, so data outside the known fields is carried
        // along.
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Builds a partial message on each call and asks it, so the answer follows the message
        // type's own rules.
        return buildPartial().isInitialized();
    }

    @Override
    public final MqttPublishPayload$MessageInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MqttPublishPayload$MessageInfo parsed = null;
        try {
            parsed = (MqttPublishPayload$MessageInfo) MqttPublishPayload$MessageInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // A failed parse still yields the unfinished message, which the finally block merges
            // before the exception leaves, keeping every field decoded up to the error; other
            // IOExceptions leave parsed null and merge nothing.
            parsed = (MqttPublishPayload$MessageInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    public final MqttPublishPayload$MessageInfo$Builder setMessageType(MqttPublishPayload$MessageInfo$MessageType value) {
        // Null is refused before any state changes; the same check guards each enum, ByteString
        // and text setter in this builder.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.messageType_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$MessageInfo$Builder setPushMessage(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.pushMessage_ = value;
        onChanged();
        return this;
    }

    /**
     * Primitive setters take any value, zero and negatives included, and always set the bit, so
     * setTimeOut(0) still makes hasTimeOut true; presence is tracked by the bit, not the value.
     */
    public final MqttPublishPayload$MessageInfo$Builder setTimeOut(long value) {
        this.bitField0_ |= 4;
        this.timeOut_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$MessageInfo$Builder setAppVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        // Stores the String form; a later getAppVersionBytes swaps it for its UTF-8 ByteString.
        this.appVersion_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$MessageInfo$Builder setSdkVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.sdkVersion_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$MessageInfo$Builder setSignature(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 32;
        this.signature_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$MessageInfo$Builder setTargetType(MqttPublishPayload$MessageInfo$TargetType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 64;
        this.targetType_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$MessageInfo$Builder setTargetContent(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 128;
        this.targetContent_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$MessageInfo$Builder setAppId(int value) {
        this.bitField0_ |= 256;
        this.appId_ = value;
        onChanged();
        return this;
    }

    public final boolean hasMessageType() {
        return (this.bitField0_ & 1) == 1;
    }

    public final MqttPublishPayload$MessageInfo$MessageType getMessageType() {
        // Returns the default's enum value while unset; check hasMessageType to tell an explicit
        // value from the default.
        return this.messageType_;
    }

    public final MqttPublishPayload$MessageInfo$Builder clearMessageType() {
        this.bitField0_ &= ~1;
        // Restores the default instance's value along with clearing the bit, so the getter returns
        // the same as on a fresh builder.
        this.messageType_ = MqttPublishPayload$MessageInfo.getDefaultInstance().messageType_;
        onChanged();
        return this;
    }

    public final boolean hasPushMessage() {
        return (this.bitField0_ & 2) == 2;
    }

    public final ByteString getPushMessage() {
        return this.pushMessage_;
    }

    public final MqttPublishPayload$MessageInfo$Builder clearPushMessage() {
        this.bitField0_ &= ~2;
        this.pushMessage_ = MqttPublishPayload$MessageInfo.getDefaultInstance().pushMessage_;
        onChanged();
        return this;
    }

    public final boolean hasTimeOut() {
        return (this.bitField0_ & 4) == 4;
    }

    public final long getTimeOut() {
        return this.timeOut_;
    }

    public final MqttPublishPayload$MessageInfo$Builder clearTimeOut() {
        this.bitField0_ &= ~4;
        this.timeOut_ = MqttPublishPayload$MessageInfo.getDefaultInstance().timeOut_;
        onChanged();
        return this;
    }

    public final boolean hasAppVersion() {
        return (this.bitField0_ & 8) == 8;
    }

    public final String getAppVersion() {
        // Example: after setAppVersionBytes, the first call decodes the bytes, stores the String
        // and returns it; later calls return that stored String without decoding again.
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
            // Encodes the stored String as UTF-8 and keeps the ByteString in its place, so mixed
            // calls to both getters keep swapping the stored form while the value and has-bit stay
            // the same.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.appVersion_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final MqttPublishPayload$MessageInfo$Builder setAppVersionBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Stores the bytes as given; getAppVersion decodes them with toStringUtf8 when first
        // asked.
        this.bitField0_ |= 8;
        this.appVersion_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$MessageInfo$Builder clearAppVersion() {
        this.bitField0_ &= ~8;
        // The default's stored form, String or ByteString, is copied back as it is.
        this.appVersion_ = MqttPublishPayload$MessageInfo.getDefaultInstance().appVersion_;
        onChanged();
        return this;
    }

    public final boolean hasSdkVersion() {
        return (this.bitField0_ & 16) == 16;
    }

    public final String getSdkVersion() {
        // Lazy conversion as for appVersion_: a ByteString is decoded once and replaced by its
        // String.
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

    public final MqttPublishPayload$MessageInfo$Builder setSdkVersionBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.sdkVersion_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$MessageInfo$Builder clearSdkVersion() {
        this.bitField0_ &= ~16;
        this.sdkVersion_ = MqttPublishPayload$MessageInfo.getDefaultInstance().sdkVersion_;
        onChanged();
        return this;
    }

    public final boolean hasSignature() {
        return (this.bitField0_ & 32) == 32;
    }

    public final String getSignature() {
        Object ref = this.signature_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.signature_ = s;
        return s;
    }

    /**
     * Encodes the String once and stores the ByteString, so repeated calls return that same
     * ByteString instance.
     */
    public final ByteString getSignatureBytes() {
        Object ref = this.signature_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.signature_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final MqttPublishPayload$MessageInfo$Builder setSignatureBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Raw bytes set the same bit 32 as setSignature, so either form of the value counts as
        // present.
        this.bitField0_ |= 32;
        this.signature_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$MessageInfo$Builder clearSignature() {
        this.bitField0_ &= ~32;
        this.signature_ = MqttPublishPayload$MessageInfo.getDefaultInstance().signature_;
        onChanged();
        return this;
    }

    public final boolean hasTargetType() {
        return (this.bitField0_ & 64) == 64;
    }

    public final MqttPublishPayload$MessageInfo$TargetType getTargetType() {
        return this.targetType_;
    }

    public final MqttPublishPayload$MessageInfo$Builder clearTargetType() {
        this.bitField0_ &= ~64;
        // Removes only bit 64; a builder holding 321 (messageType, targetType and appId) drops to
        // 257.
        this.targetType_ = MqttPublishPayload$MessageInfo.getDefaultInstance().targetType_;
        onChanged();
        return this;
    }

    public final boolean hasTargetContent() {
        return (this.bitField0_ & 128) == 128;
    }

    public final String getTargetContent() {
        // Decodes stored bytes as UTF-8 on the first call and caches the String, so a value set
        // through setTargetContentBytes is read back here as text.
        Object ref = this.targetContent_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.targetContent_ = s;
        return s;
    }

    public final ByteString getTargetContentBytes() {
        Object ref = this.targetContent_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.targetContent_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final MqttPublishPayload$MessageInfo$Builder setTargetContentBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 128;
        this.targetContent_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$MessageInfo$Builder clearTargetContent() {
        this.bitField0_ &= ~128;
        this.targetContent_ = MqttPublishPayload$MessageInfo.getDefaultInstance().targetContent_;
        onChanged();
        return this;
    }

    public final boolean hasAppId() {
        // Bit 256 is the highest one used, so bitField0_ stays within 0 to 511.
        return (this.bitField0_ & 256) == 256;
    }

    public final int getAppId() {
        return this.appId_;
    }

    public final MqttPublishPayload$MessageInfo$Builder clearAppId() {
        this.bitField0_ &= ~256;
        // Restores the default's appId together with dropping bit 256.
        this.appId_ = MqttPublishPayload$MessageInfo.getDefaultInstance().appId_;
        onChanged();
        return this;
    }
}
