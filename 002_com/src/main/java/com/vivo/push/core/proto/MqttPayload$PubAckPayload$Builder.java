/*
 * Mutable builder for the acknowledgement payload, which carries a single enum field. Setters
 * store the value together with bit 1 of bitField0_, its has-bit. buildPartial copies value and
 * has-bits into a new message, and build also rejects a result that reports itself uninitialized.
 * Another message merges in by overwriting the field only when its has-bit is set. Wire data
 * merges by first parsing a whole message through PARSER and then merging that message.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder of MqttPayload$PubAckPayload: holds the fields with their has-bits, builds the message and merges
 * other messages or wire data into itself.
 */
public final class MqttPayload$PubAckPayload$Builder extends GeneratedMessage.Builder<MqttPayload$PubAckPayload$Builder> {
    /**
     * Has-bits: bit value 1 means ackType_ was set explicitly. The mask is copied unchanged into
     * every built message.
     */
    private int bitField0_;
    /**
     * Starts as the default instance's value, so getAckType returns that default even while
     * hasAckType is false.
     */
    private MqttPayload$PubAckType ackType_;

    private MqttPayload$PubAckPayload$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Used when this builder is nested under a parent builder; the base class passes change
     * notifications up to that parent.
     */
    MqttPayload$PubAckPayload$Builder(Object parent) {
        super(MqttPayload$PubAckPayload.asBuilderParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * Seeds ackType_ from the default instance. Both constructors and clear call it, so a reset
     * builder matches a fresh one.
     */
    private void maybeForceBuilderInitialization() {
        MqttPayload$PubAckPayload defaults = MqttPayload$PubAckPayload.getDefaultInstance();
        this.ackType_ = defaults.ackType_;
    }

    static MqttPayload$PubAckPayload$Builder create() {
        return new MqttPayload$PubAckPayload$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MqttPayload$PubAckPayload.getDescriptor();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MqttPayload.internal_static_com_vivo_push_core_proto_PubAckPayload_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPayload$PubAckPayload.class, MqttPayload$PubAckPayload$Builder.class);
    }

    /**
     * The order matters: base state is cleared first, then the field goes back to its default,
     * then the has-bits drop. Afterwards hasAckType is false and getAckType returns the default.
     */
    @Override
    public final MqttPayload$PubAckPayload$Builder clear() {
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
    public final MqttPayload$PubAckPayload getDefaultInstanceForType() {
        return MqttPayload$PubAckPayload.getDefaultInstance();
    }

    @Override
    public final MqttPayload$PubAckPayload build() {
        MqttPayload$PubAckPayload result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * The builder is not reset, so it can go on producing more messages, each holding the values
     * current at the time of its build.
     */
    @Override
    public final MqttPayload$PubAckPayload buildPartial() {
        MqttPayload$PubAckPayload result = new MqttPayload$PubAckPayload(this);
        result.ackType_ = this.ackType_;
        result.bitField0_ = this.bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public final MqttPayload$PubAckPayload$Builder mergeFrom(Message other) {
        if (other instanceof MqttPayload$PubAckPayload) {
            return mergeFrom((MqttPayload$PubAckPayload) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * The identity check against the default instance skips empty messages. Example: this builder
     * holds A with bit 1 set and other has B with bit 1 set, so this ends with B. If other's bit 1
     * is clear, A stays.
     */
    public final MqttPayload$PubAckPayload$Builder mergeFrom(MqttPayload$PubAckPayload other) {
        if (other == MqttPayload$PubAckPayload.getDefaultInstance()) {
            return this;
        }
        if (other.hasAckType()) {
            this.bitField0_ |= 1;
            this.ackType_ = other.ackType_;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /**
     * Builds a throwaway message on every call and asks it, so the initialization rule lives only
     * in the message class.
     */
    @Override
    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    /**
     * If parsing fails midway, the finally block still merges the unfinished message before the
     * exception leaves. Fields read before the error therefore stay in the builder.
     */
    @Override
    public final MqttPayload$PubAckPayload$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MqttPayload$PubAckPayload parsed = null;
        try {
            parsed = (MqttPayload$PubAckPayload) MqttPayload$PubAckPayload.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (MqttPayload$PubAckPayload) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    /**
     * Null is refused because the enum field has no null state. A non-null value also sets has-bit
     * 1.
     */
    public final MqttPayload$PubAckPayload$Builder setAckType(MqttPayload$PubAckType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.ackType_ = value;
        onChanged();
        return this;
    }

    public final boolean hasAckType() {
        return (this.bitField0_ & 1) == 1;
    }

    public final MqttPayload$PubAckType getAckType() {
        return this.ackType_;
    }

    /**
     * Drops bit 1 and restores the default value, so hasAckType turns false again.
     */
    public final MqttPayload$PubAckPayload$Builder clearAckType() {
        this.bitField0_ &= ~1;
        this.ackType_ = MqttPayload$PubAckPayload.getDefaultInstance().ackType_;
        onChanged();
        return this;
    }
}
