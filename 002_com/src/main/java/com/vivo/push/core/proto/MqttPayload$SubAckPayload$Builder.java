/*
 * Mutable builder for the subscription acknowledgement payload, whose only field is a repeated
 * list of return codes. The list starts as a shared immutable empty list and is swapped for a
 * private ArrayList on the first write. buildPartial gives the message an unmodifiable copy, so
 * later edits to the builder never reach built messages. Merging another message appends its
 * codes, and stream input is parsed into a whole message before being merged.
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
 * Builder of MqttPayload$SubAckPayload: holds the fields with their has-bits, builds the message and merges
 * other messages or wire data into itself.
 */
public final class MqttPayload$SubAckPayload$Builder extends GeneratedMessage.Builder<MqttPayload$SubAckPayload$Builder> {
    private int bitField0_;
    /**
     * Invariant: this is either Collections.emptyList or an ArrayList owned by this builder, and
     * only the ArrayList may be modified.
     */
    private List<MqttPayload$SubReturnCode> returnCode_ = Collections.emptyList();

    private MqttPayload$SubAckPayload$Builder() {
        maybeForceBuilderInitialization();
    }

    MqttPayload$SubAckPayload$Builder(Object parent) {
        super(MqttPayload$SubAckPayload.asBuilderParent(parent));
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        MqttPayload$SubAckPayload defaults = MqttPayload$SubAckPayload.getDefaultInstance();
    }

    static MqttPayload$SubAckPayload$Builder create() {
        return new MqttPayload$SubAckPayload$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MqttPayload$SubAckPayload.getDescriptor();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MqttPayload.internal_static_com_vivo_push_core_proto_SubAckPayload_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPayload$SubAckPayload.class, MqttPayload$SubAckPayload$Builder.class);
    }

    /**
     * Resets to the shared empty list instead of clearing the ArrayList in place. A view returned
     * earlier by getReturnCodeList therefore keeps showing the old elements.
     */
    @Override
    public final MqttPayload$SubAckPayload$Builder clear() {
        super.clear();
        maybeForceBuilderInitialization();
        this.returnCode_ = Collections.emptyList();
        this.bitField0_ = 0;
        return this;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public final MqttPayload$SubAckPayload getDefaultInstanceForType() {
        return MqttPayload$SubAckPayload.getDefaultInstance();
    }

    @Override
    public final MqttPayload$SubAckPayload build() {
        MqttPayload$SubAckPayload result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * The elements are copied into a new ArrayList and then wrapped. Example: the builder holds
     * [X, Y], the message gets its own [X, Y], and a later addReturnCode(Z) leaves the message at
     * two entries. No has-bits are copied because a repeated field has none.
     */
    @Override
    public final MqttPayload$SubAckPayload buildPartial() {
        MqttPayload$SubAckPayload result = new MqttPayload$SubAckPayload(this);
        result.returnCode_ = Collections.unmodifiableList(new ArrayList<MqttPayload$SubReturnCode>(this.returnCode_));
        onBuilt();
        return result;
    }

    @Override
    public final MqttPayload$SubAckPayload$Builder mergeFrom(Message other) {
        if (other instanceof MqttPayload$SubAckPayload) {
            return mergeFrom((MqttPayload$SubAckPayload) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Appends rather than replaces: this [X] merged with other [Y, Z] gives [X, Y, Z], and
     * duplicates are kept. If other's list is empty, this list is left alone, but unknown fields
     * still merge.
     */
    public final MqttPayload$SubAckPayload$Builder mergeFrom(MqttPayload$SubAckPayload other) {
        if (other == MqttPayload$SubAckPayload.getDefaultInstance()) {
            return this;
        }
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

    /**
     * On an InvalidProtocolBufferException, the codes parsed before the error are appended by the
     * finally block, and then the exception is rethrown.
     */
    @Override
    public final MqttPayload$SubAckPayload$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MqttPayload$SubAckPayload parsed = null;
        try {
            parsed = (MqttPayload$SubAckPayload) MqttPayload$SubAckPayload.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (MqttPayload$SubAckPayload) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    /**
     * Copy-on-write: a list that is not an ArrayList (the shared empty list) is replaced by a
     * fresh ArrayList with the same elements. An ArrayList is already private and is used as it
     * is.
     */
    private void ensureReturnCodeIsMutable() {
        if (!(this.returnCode_ instanceof ArrayList)) {
            this.returnCode_ = new ArrayList<MqttPayload$SubReturnCode>(this.returnCode_);
        }
    }

    /**
     * Null is refused, so the list never holds null entries.
     */
    public final MqttPayload$SubAckPayload$Builder addReturnCode(MqttPayload$SubReturnCode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureReturnCodeIsMutable();
        this.returnCode_.add(value);
        onChanged();
        return this;
    }

    /**
     * Returns a read-only view, not a copy. Once the list is an ArrayList, later adds through this
     * builder show up in the view.
     */
    public final List<MqttPayload$SubReturnCode> getReturnCodeList() {
        return Collections.unmodifiableList(this.returnCode_);
    }

    public final int getReturnCodeCount() {
        return this.returnCode_.size();
    }

    /**
     * The index must lie in 0..count-1, otherwise List.get throws IndexOutOfBoundsException.
     */
    public final MqttPayload$SubReturnCode getReturnCode(int index) {
        return this.returnCode_.get(index);
    }

    /**
     * Only replaces an existing entry. An index equal to the count throws
     * IndexOutOfBoundsException instead of appending.
     */
    public final MqttPayload$SubAckPayload$Builder setReturnCode(int index, MqttPayload$SubReturnCode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureReturnCodeIsMutable();
        this.returnCode_.set(index, value);
        onChanged();
        return this;
    }

    /**
     * Drops the reference to the private list, and the next write creates a new one.
     */
    public final MqttPayload$SubAckPayload$Builder clearReturnCode() {
        this.returnCode_ = Collections.emptyList();
        onChanged();
        return this;
    }
}
