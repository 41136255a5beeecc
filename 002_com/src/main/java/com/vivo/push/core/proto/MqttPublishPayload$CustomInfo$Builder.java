/*
 * Accumulates the two optional fields of a MqttPublishPayload$CustomInfo, an int code and a
 * ByteString content, each paired with a bit in bitField0_ that records whether it was set.
 * Setters, mergers and clearers keep value and bit in step, and buildPartial hands both to a new
 * message. Values start from the default instance's, both at construction and after clear, so a
 * getter on an unset field returns the default's value while its has-method reports false. Wire
 * input is decoded by the message's PARSER and then merged field by field.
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
 * Builder of MqttPublishPayload$CustomInfo: holds the fields with their has-bits, builds the message and merges
 * other messages or wire data into itself.
 */
public final class MqttPublishPayload$CustomInfo$Builder extends GeneratedMessage.Builder<MqttPublishPayload$CustomInfo$Builder> {
    /**
     * Has-bits by value: 1 marks code as set and 2 marks content; for example setCode then
     * setContent gives 3, and a later clearCode leaves 3 & ~1 = 2.
     */
    private int bitField0_;
    private int code_;
    private ByteString content_;

    private MqttPublishPayload$CustomInfo$Builder() {
        maybeForceBuilderInitialization();
    }

    MqttPublishPayload$CustomInfo$Builder(Object parent) {
        super(MqttPublishPayload$CustomInfo.asBuilderParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * Copies the default instance's field values into the builder without touching bitField0_, so
     * a caller that needs a full reset, as clear does, must zero the bits itself.
     */
    private void maybeForceBuilderInitialization() {
        MqttPublishPayload$CustomInfo defaults = MqttPublishPayload$CustomInfo.getDefaultInstance();
        this.code_ = defaults.code_;
        this.content_ = defaults.content_;
    }

    static MqttPublishPayload$CustomInfo$Builder create() {
        return new MqttPublishPayload$CustomInfo$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MqttPublishPayload$CustomInfo.getDescriptor();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MqttPublishPayload.internal_static_com_vivo_push_core_proto_CustomInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPublishPayload$CustomInfo.class, MqttPublishPayload$CustomInfo$Builder.class);
    }

    @Override
    public final MqttPublishPayload$CustomInfo$Builder clear() {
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
    public final MqttPublishPayload$CustomInfo getDefaultInstanceForType() {
        return MqttPublishPayload$CustomInfo.getDefaultInstance();
    }

    @Override
    public final MqttPublishPayload$CustomInfo build() {
        // Differs from buildPartial only in throwing the exception made by
        // newUninitializedMessageException when the result's isInitialized is false.
        MqttPublishPayload$CustomInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final MqttPublishPayload$CustomInfo buildPartial() {
        MqttPublishPayload$CustomInfo result = new MqttPublishPayload$CustomInfo(this);
        result.code_ = this.code_;
        result.content_ = this.content_;
        // The whole bit word is copied, so the message reports exactly the has-states the builder
        // held; the builder keeps its values and can be built again.
        result.bitField0_ = this.bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public final MqttPublishPayload$CustomInfo$Builder mergeFrom(Message other) {
        if (other instanceof MqttPublishPayload$CustomInfo) {
            return mergeFrom((MqttPublishPayload$CustomInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final MqttPublishPayload$CustomInfo$Builder mergeFrom(MqttPublishPayload$CustomInfo other) {
        // Returns at once for the shared default instance, skipping the field copies, the
        // unknown-field merge and onChanged.
        if (other == MqttPublishPayload$CustomInfo.getDefaultInstance()) {
            return this;
        }
        // Only fields that other has set overwrite this builder; unset ones leave the builder's
        // value and bit untouched, so the merge is a per-field overlay.
        if (other.hasCode()) {
            this.bitField0_ |= 1;
            this.code_ = other.code_;
        }
        if (other.hasContent()) {
            this.bitField0_ |= 2;
            this.content_ = other.content_;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Answers by building a partial message and asking it, so each call creates a new message
        // and calls onBuilt.
        return buildPartial().isInitialized();
    }

    @Override
    public final MqttPublishPayload$CustomInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MqttPublishPayload$CustomInfo parsed = null;
        try {
            parsed = (MqttPublishPayload$CustomInfo) MqttPublishPayload$CustomInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse failure the partly read message is taken from the exception and merged by
            // the finally block before the exception leaves, so fields read before the error stay
            // in the builder.
            parsed = (MqttPublishPayload$CustomInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    public final MqttPublishPayload$CustomInfo$Builder setCode(int value) {
        this.bitField0_ |= 1;
        this.code_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$CustomInfo$Builder setContent(ByteString value) {
        // Null is refused before the bit is set, leaving the builder unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.content_ = value;
        onChanged();
        return this;
    }

    public final boolean hasCode() {
        return (this.bitField0_ & 1) == 1;
    }

    public final int getCode() {
        return this.code_;
    }

    public final MqttPublishPayload$CustomInfo$Builder clearCode() {
        this.bitField0_ &= ~1;
        // Restores the default's code as well as dropping bit 1, so getCode afterwards returns
        // what a fresh builder would.
        this.code_ = MqttPublishPayload$CustomInfo.getDefaultInstance().code_;
        onChanged();
        return this;
    }

    public final boolean hasContent() {
        return (this.bitField0_ & 2) == 2;
    }

    public final ByteString getContent() {
        return this.content_;
    }

    public final MqttPublishPayload$CustomInfo$Builder clearContent() {
        this.bitField0_ &= ~2;
        this.content_ = MqttPublishPayload$CustomInfo.getDefaultInstance().content_;
        onChanged();
        return this;
    }
}
