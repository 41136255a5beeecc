/*
 * Builds UnSubAckPayload messages, whose one field is a repeated list of SubReturnCode values held
 * in returnCode_. The list starts as the shared immutable empty list and is swapped for a private
 * ArrayList on the first add, set or non-empty merge. buildPartial gives each message its own
 * unmodifiable copy, so the builder can keep editing and build again. Wire input is parsed through
 * PARSER and then appended by the typed mergeFrom, together with its unknown fields.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of MqttPayload$UnSubAckPayload: holds the fields with their has-bits, builds the message and merges
 * other messages or wire data into itself.
 */
public final class MqttPayload$UnSubAckPayload$Builder extends GeneratedMessage.Builder<MqttPayload$UnSubAckPayload$Builder> {
    private int bitField0_;
    /**
     * Holds either the immutable empty list or an ArrayList owned by this builder;
     * ensureReturnCodeIsMutable tells the two apart by the ArrayList test before any write.
     */
    private List<MqttPayload$SubReturnCode> returnCode_ = Collections.emptyList();

    private MqttPayload$UnSubAckPayload$Builder() {
        maybeForceBuilderInitialization();
    }

    MqttPayload$UnSubAckPayload$Builder(Object parent) {
        super(MqttPayload$UnSubAckPayload.asBuilderParent(parent));
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        MqttPayload$UnSubAckPayload defaults = MqttPayload$UnSubAckPayload.getDefaultInstance();
    }

    static MqttPayload$UnSubAckPayload$Builder create() {
        return new MqttPayload$UnSubAckPayload$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MqttPayload$UnSubAckPayload.getDescriptor();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MqttPayload.internal_static_com_vivo_push_core_proto_UnSubAckPayload_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPayload$UnSubAckPayload.class, MqttPayload$UnSubAckPayload$Builder.class);
    }

    @Override
    public final MqttPayload$UnSubAckPayload$Builder clear() {
        super.clear();
        maybeForceBuilderInitialization();
        // Reassigning the empty list, rather than clearing the ArrayList, also returns the field
        // to its read-only state, so the next write makes a fresh copy.
        this.returnCode_ = Collections.emptyList();
        this.bitField0_ = 0;
        return this;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public final MqttPayload$UnSubAckPayload getDefaultInstanceForType() {
        return MqttPayload$UnSubAckPayload.getDefaultInstance();
    }

    @Override
    public final MqttPayload$UnSubAckPayload build() {
        MqttPayload$UnSubAckPayload result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final MqttPayload$UnSubAckPayload buildPartial() {
        MqttPayload$UnSubAckPayload result = new MqttPayload$UnSubAckPayload(this);
        // Copy, then wrap: the message gets a snapshot rather than the builder's list. Example:
        // add SUB_SUCCESS and build, then add SUB_FAILURE; the builder now holds two codes while
        // the built message still holds one.
        result.returnCode_ = Collections.unmodifiableList(new ArrayList<MqttPayload$SubReturnCode>(this.returnCode_));
        onBuilt();
        return result;
    }

    @Override
    public final MqttPayload$UnSubAckPayload$Builder mergeFrom(Message other) {
        if (other instanceof MqttPayload$UnSubAckPayload) {
            // A message of this same type takes the typed merge below; any other Message falls
            // back to the base class's descriptor-driven merge.
            return mergeFrom((MqttPayload$UnSubAckPayload) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final MqttPayload$UnSubAckPayload$Builder mergeFrom(MqttPayload$UnSubAckPayload other) {
        if (other == MqttPayload$UnSubAckPayload.getDefaultInstance()) {
            return this;
        }
        // Repeated fields concatenate and keep duplicates: [SUB_SUCCESS] merged with [SUB_FAILURE,
        // SUB_SUCCESS] gives [SUB_SUCCESS, SUB_FAILURE, SUB_SUCCESS]. An empty incoming list
        // leaves the field untouched.
        if (!other.returnCode_.isEmpty()) {
            ensureReturnCodeIsMutable();
            this.returnCode_.addAll(other.returnCode_);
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
    public final MqttPayload$UnSubAckPayload$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MqttPayload$UnSubAckPayload parsed = null;
        try {
            // If parsing fails part way, the catch recovers the unfinished message and the finally
            // block merges it before the exception propagates, so codes read before the error stay
            // here; if no unfinished message is available, parsed stays null and nothing is
            // merged.
            parsed = (MqttPayload$UnSubAckPayload) MqttPayload$UnSubAckPayload.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (MqttPayload$UnSubAckPayload) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    private void ensureReturnCodeIsMutable() {
        // Only an ArrayList counts as owned; anything else is copied first, so the shared empty
        // list is never written to.
        if (!(this.returnCode_ instanceof ArrayList)) {
            this.returnCode_ = new ArrayList<MqttPayload$SubReturnCode>(this.returnCode_);
        }
    }

    public final MqttPayload$UnSubAckPayload$Builder addReturnCode(MqttPayload$SubReturnCode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureReturnCodeIsMutable();
        this.returnCode_.add(value);
        onChanged();
        return this;
    }

    public final List<MqttPayload$SubReturnCode> getReturnCodeList() {
        return Collections.unmodifiableList(this.returnCode_);
    }

    public final int getReturnCodeCount() {
        return this.returnCode_.size();
    }

    public final MqttPayload$SubReturnCode getReturnCode(int index) {
        return this.returnCode_.get(index);
    }

    public final MqttPayload$UnSubAckPayload$Builder setReturnCode(int index, MqttPayload$SubReturnCode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureReturnCodeIsMutable();
        // set only replaces an existing entry; an index outside 0..count-1 makes the list throw
        // IndexOutOfBoundsException.
        this.returnCode_.set(index, value);
        onChanged();
        return this;
    }

    public final MqttPayload$UnSubAckPayload$Builder clearReturnCode() {
        this.returnCode_ = Collections.emptyList();
        onChanged();
        return this;
    }
}
