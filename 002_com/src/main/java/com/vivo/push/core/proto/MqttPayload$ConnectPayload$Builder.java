/*
 * Collects the five fields of a connect payload, each with its own has-bit in bitField0_, and
 * turns them into an immutable MqttPayload$ConnectPayload through buildPartial, which build wraps
 * with the initialization check. Values come in through the typed setters, by merging another
 * message, or by parsing wire data into a message first and merging that. The four text fields
 * hold either a String or a ByteString and switch form on the first getter of the other kind, so
 * reading a field may rewrite it. Each change calls onChanged.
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
 * Builder of MqttPayload$ConnectPayload: holds the fields with their has-bits, builds the message and merges
 * other messages or wire data into itself.
 */
public final class MqttPayload$ConnectPayload$Builder extends GeneratedMessage.Builder<MqttPayload$ConnectPayload$Builder> {
    /**
     * Has-bits: 1 clientId, 2 userName, 4 password, 8 netType, 16 sdkVersion. hasX and the merge
     * go by a set bit, not by a non-default value; e.g. after setClientId and setNetType the value
     * is 1 | 8 = 9.
     */
    private int bitField0_;
    /**
     * Holds a String or a ByteString, whichever form was last set or asked for; userName_,
     * password_ and sdkVersion_ work the same way.
     */
    private Object clientId_;
    private Object userName_;
    private Object password_;
    private MqttPayload$NetType netType_;
    private Object sdkVersion_;

    /**
     * Both constructors load the default instance's values into the fields while the has-bits stay
     * zero, so a fresh builder reports every field unset.
     */
    private MqttPayload$ConnectPayload$Builder() {
        maybeForceBuilderInitialization();
    }

    MqttPayload$ConnectPayload$Builder(Object parent) {
        super(MqttPayload$ConnectPayload.asBuilderParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * Copies the default instance's values into the fields but leaves bitField0_ alone, so clear
     * has to zero the bits itself.
     */
    private void maybeForceBuilderInitialization() {
        MqttPayload$ConnectPayload defaults = MqttPayload$ConnectPayload.getDefaultInstance();
        this.clientId_ = defaults.clientId_;
        this.userName_ = defaults.userName_;
        this.password_ = defaults.password_;
        this.netType_ = defaults.netType_;
        this.sdkVersion_ = defaults.sdkVersion_;
    }

    static MqttPayload$ConnectPayload$Builder create() {
        return new MqttPayload$ConnectPayload$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MqttPayload$ConnectPayload.getDescriptor();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MqttPayload.internal_static_com_vivo_push_core_proto_ConnectPayload_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPayload$ConnectPayload.class, MqttPayload$ConnectPayload$Builder.class);
    }

    /**
     * The bits are zeroed after the defaults are loaded, so no field counts as set even though
     * each holds the default value.
     */
    @Override
    public final MqttPayload$ConnectPayload$Builder clear() {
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
    public final MqttPayload$ConnectPayload getDefaultInstanceForType() {
        return MqttPayload$ConnectPayload.getDefaultInstance();
    }

    @Override
    public final MqttPayload$ConnectPayload build() {
        // buildPartial runs first, so onBuilt is called even when the check then throws.
        MqttPayload$ConnectPayload result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final MqttPayload$ConnectPayload buildPartial() {
        // Copies each field reference and the has-bits as they stand; Strings, ByteStrings and the
        // enum cannot change, so later builder changes do not reach the built message.
        MqttPayload$ConnectPayload result = new MqttPayload$ConnectPayload(this);
        result.clientId_ = this.clientId_;
        result.userName_ = this.userName_;
        result.password_ = this.password_;
        result.netType_ = this.netType_;
        result.sdkVersion_ = this.sdkVersion_;
        result.bitField0_ = this.bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public final MqttPayload$ConnectPayload$Builder mergeFrom(Message other) {
        // A message of this type takes the field-by-field merge below; any other message goes to
        // the library's descriptor-based merge.
        if (other instanceof MqttPayload$ConnectPayload) {
            return mergeFrom((MqttPayload$ConnectPayload) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final MqttPayload$ConnectPayload$Builder mergeFrom(MqttPayload$ConnectPayload other) {
        // The comparison is by identity: only the shared default instance is skipped, and an equal
        // but separate message still goes through the checks and onChanged.
        if (other == MqttPayload$ConnectPayload.getDefaultInstance()) {
            return this;
        }
        // Only fields the other message has set are copied, each with its bit; e.g. a builder
        // holding clientId and userName, merged with a message holding only clientId, takes the
        // other's clientId and keeps its own userName.
        if (other.hasClientId()) {
            this.bitField0_ |= 1;
            this.clientId_ = other.clientId_;
        }
        if (other.hasUserName()) {
            this.bitField0_ |= 2;
            this.userName_ = other.userName_;
        }
        if (other.hasPassword()) {
            this.bitField0_ |= 4;
            this.password_ = other.password_;
        }
        if (other.hasNetType()) {
            this.bitField0_ |= 8;
            this.netType_ = other.netType_;
        }
        if (other.hasSdkVersion()) {
            this.bitField0_ |= 16;
            this.sdkVersion_ = other.sdkVersion_;
        }
        // Unknown fields are merged as well, and onChanged is called once for the whole merge.
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Builds a throwaway message on every call, so each check costs a copy of all fields.
        return buildPartial().isInitialized();
    }

    @Override
    public final MqttPayload$ConnectPayload$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MqttPayload$ConnectPayload parsed = null;
        try {
            // The whole input is read into a separate message before anything touches this
            // builder.
            parsed = (MqttPayload$ConnectPayload) MqttPayload$ConnectPayload.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The part read before the failure may be null, which the finally block checks;
            // otherwise that part is merged before the exception goes up, so the builder can hold
            // new values after a throw.
            parsed = (MqttPayload$ConnectPayload) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    public final MqttPayload$ConnectPayload$Builder setClientId(String value) {
        // Null is refused before any state changes, so a failed call leaves the bit and the value
        // as they were; every other setter keeps this order.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.clientId_ = value;
        onChanged();
        return this;
    }

    public final MqttPayload$ConnectPayload$Builder setUserName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.userName_ = value;
        onChanged();
        return this;
    }

    public final MqttPayload$ConnectPayload$Builder setPassword(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.password_ = value;
        onChanged();
        return this;
    }

    public final MqttPayload$ConnectPayload$Builder setNetType(MqttPayload$NetType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        this.netType_ = value;
        onChanged();
        return this;
    }

    public final MqttPayload$ConnectPayload$Builder setSdkVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.sdkVersion_ = value;
        onChanged();
        return this;
    }

    public final boolean hasClientId() {
        return (this.bitField0_ & 1) == 1;
    }

    public final String getClientId() {
        Object ref = this.clientId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        // A ByteString, as left by parsing or setClientIdBytes, is decoded as UTF-8 and the String
        // stored back, so later calls return it without decoding.
        String s = ((ByteString) ref).toStringUtf8();
        this.clientId_ = s;
        return s;
    }

    public final ByteString getClientIdBytes() {
        Object ref = this.clientId_;
        if (ref instanceof String) {
            // The reverse caching: the String is encoded and the ByteString kept, so alternating
            // calls to getClientId and getClientIdBytes convert on each call.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.clientId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final MqttPayload$ConnectPayload$Builder setClientIdBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        // The bytes are stored as given and are only decoded on the first getClientId.
        this.clientId_ = value;
        onChanged();
        return this;
    }

    public final MqttPayload$ConnectPayload$Builder clearClientId() {
        // Drops bit 1 and puts back the default instance's value, so getClientId afterwards
        // returns that value and hasClientId is false.
        this.bitField0_ &= ~1;
        this.clientId_ = MqttPayload$ConnectPayload.getDefaultInstance().clientId_;
        onChanged();
        return this;
    }

    public final boolean hasUserName() {
        return (this.bitField0_ & 2) == 2;
    }

    public final String getUserName() {
        Object ref = this.userName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Same lazy decoding as getClientId; the stored userName_ becomes a String after the first
        // read.
        String s = ((ByteString) ref).toStringUtf8();
        this.userName_ = s;
        return s;
    }

    public final ByteString getUserNameBytes() {
        Object ref = this.userName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.userName_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final MqttPayload$ConnectPayload$Builder setUserNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.userName_ = value;
        onChanged();
        return this;
    }

    public final MqttPayload$ConnectPayload$Builder clearUserName() {
        this.bitField0_ &= ~2;
        this.userName_ = MqttPayload$ConnectPayload.getDefaultInstance().userName_;
        onChanged();
        return this;
    }

    public final boolean hasPassword() {
        return (this.bitField0_ & 4) == 4;
    }

    public final String getPassword() {
        Object ref = this.password_;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Reading the password may replace the stored ByteString with its decoded String, as for
        // the other text fields.
        String s = ((ByteString) ref).toStringUtf8();
        this.password_ = s;
        return s;
    }

    public final ByteString getPasswordBytes() {
        Object ref = this.password_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.password_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final MqttPayload$ConnectPayload$Builder setPasswordBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.password_ = value;
        onChanged();
        return this;
    }

    public final MqttPayload$ConnectPayload$Builder clearPassword() {
        this.bitField0_ &= ~4;
        this.password_ = MqttPayload$ConnectPayload.getDefaultInstance().password_;
        onChanged();
        return this;
    }

    public final boolean hasNetType() {
        return (this.bitField0_ & 8) == 8;
    }

    /**
     * The enum is stored as is, with no ByteString form and no bytes setter; only hasNetType tells
     * whether it was set.
     */
    public final MqttPayload$NetType getNetType() {
        return this.netType_;
    }

    public final MqttPayload$ConnectPayload$Builder clearNetType() {
        this.bitField0_ &= ~8;
        this.netType_ = MqttPayload$ConnectPayload.getDefaultInstance().netType_;
        onChanged();
        return this;
    }

    public final boolean hasSdkVersion() {
        return (this.bitField0_ & 16) == 16;
    }

    public final String getSdkVersion() {
        Object ref = this.sdkVersion_;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Same lazy decoding as the other text fields.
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

    public final MqttPayload$ConnectPayload$Builder setSdkVersionBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.sdkVersion_ = value;
        onChanged();
        return this;
    }

    public final MqttPayload$ConnectPayload$Builder clearSdkVersion() {
        // The & ~16 mask clears only the sdkVersion bit; e.g. 25 (1 | 8 | 16) becomes 9, leaving
        // clientId and netType set.
        this.bitField0_ &= ~16;
        this.sdkVersion_ = MqttPayload$ConnectPayload.getDefaultInstance().sdkVersion_;
        onChanged();
        return this;
    }
}
