/*
 * Builds UnSubscribePayload messages, whose one field is a repeated list of UnSubscribeTopic
 * messages kept in topics_. The list is the shared immutable empty list until the first add, set
 * or non-empty merge, which replaces it with an ArrayList this builder owns. Each buildPartial
 * copies that list into an unmodifiable one for the new message, so earlier results never see
 * later edits. Wire input goes through PARSER to a parsed message whose topics and unknown fields
 * the typed mergeFrom appends.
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
 * Builder of MqttPayload$UnSubscribePayload: holds the fields with their has-bits, builds the message and merges
 * other messages or wire data into itself.
 */
public final class MqttPayload$UnSubscribePayload$Builder extends GeneratedMessage.Builder<MqttPayload$UnSubscribePayload$Builder> {
    private int bitField0_;
    /**
     * Either the immutable empty list or this builder's own ArrayList; ensureTopicsIsMutable
     * checks for ArrayList to decide whether a copy is needed before writing.
     */
    private List<MqttPayload$UnSubscribeTopic> topics_ = Collections.emptyList();

    private MqttPayload$UnSubscribePayload$Builder() {
        maybeForceBuilderInitialization();
    }

    MqttPayload$UnSubscribePayload$Builder(Object parent) {
        super(MqttPayload$UnSubscribePayload.asBuilderParent(parent));
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        MqttPayload$UnSubscribePayload defaults = MqttPayload$UnSubscribePayload.getDefaultInstance();
    }

    static MqttPayload$UnSubscribePayload$Builder create() {
        return new MqttPayload$UnSubscribePayload$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MqttPayload$UnSubscribePayload.getDescriptor();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MqttPayload.internal_static_com_vivo_push_core_proto_UnSubscribePayload_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPayload$UnSubscribePayload.class, MqttPayload$UnSubscribePayload$Builder.class);
    }

    @Override
    public final MqttPayload$UnSubscribePayload$Builder clear() {
        super.clear();
        maybeForceBuilderInitialization();
        // Pointing back at the empty list makes the field read-only again, so later writes start
        // from a new copy instead of reusing the old ArrayList.
        this.topics_ = Collections.emptyList();
        this.bitField0_ = 0;
        return this;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public final MqttPayload$UnSubscribePayload getDefaultInstanceForType() {
        return MqttPayload$UnSubscribePayload.getDefaultInstance();
    }

    @Override
    public final MqttPayload$UnSubscribePayload build() {
        MqttPayload$UnSubscribePayload result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final MqttPayload$UnSubscribePayload buildPartial() {
        MqttPayload$UnSubscribePayload result = new MqttPayload$UnSubscribePayload(this);
        // The message receives a snapshot: build with topic A, then add topic B, and the builder
        // has two topics while that message still has one.
        result.topics_ = Collections.unmodifiableList(new ArrayList<MqttPayload$UnSubscribeTopic>(this.topics_));
        onBuilt();
        return result;
    }

    @Override
    public final MqttPayload$UnSubscribePayload$Builder mergeFrom(Message other) {
        // Same-type messages use the typed merge below; other Message types go through the base
        // class's merge, which works from the descriptor.
        if (other instanceof MqttPayload$UnSubscribePayload) {
            return mergeFrom((MqttPayload$UnSubscribePayload) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final MqttPayload$UnSubscribePayload$Builder mergeFrom(MqttPayload$UnSubscribePayload other) {
        if (other == MqttPayload$UnSubscribePayload.getDefaultInstance()) {
            return this;
        }
        // Topics are appended, not replaced, and duplicates are kept: [A] merged with [B, A]
        // yields [A, B, A]. An empty incoming list changes nothing.
        if (!other.topics_.isEmpty()) {
            ensureTopicsIsMutable();
            this.topics_.addAll(other.topics_);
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
    public final MqttPayload$UnSubscribePayload$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MqttPayload$UnSubscribePayload parsed = null;
        try {
            // On a parse failure the partially read message is still merged in the finally block
            // before the exception is rethrown, so topics decoded before the error remain in this
            // builder.
            parsed = (MqttPayload$UnSubscribePayload) MqttPayload$UnSubscribePayload.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (MqttPayload$UnSubscribePayload) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    private void ensureTopicsIsMutable() {
        if (!(this.topics_ instanceof ArrayList)) {
            this.topics_ = new ArrayList<MqttPayload$UnSubscribeTopic>(this.topics_);
        }
    }

    public final MqttPayload$UnSubscribePayload$Builder addTopics(MqttPayload$UnSubscribeTopic value) {
        // Null is refused before the list is copied or changed, so the list never holds null and a
        // rejected call leaves the builder as it was.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTopicsIsMutable();
        this.topics_.add(value);
        onChanged();
        return this;
    }

    public final List<MqttPayload$UnSubscribeTopic> getTopicsList() {
        // A read-only view of the live list, not a copy: topics added later show through it.
        return Collections.unmodifiableList(this.topics_);
    }

    public final int getTopicsCount() {
        return this.topics_.size();
    }

    public final MqttPayload$UnSubscribeTopic getTopics(int index) {
        return this.topics_.get(index);
    }

    public final MqttPayload$UnSubscribePayload$Builder setTopics(int index, MqttPayload$UnSubscribeTopic value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTopicsIsMutable();
        // Replaces an existing entry only; an index outside 0..count-1 throws
        // IndexOutOfBoundsException from the list.
        this.topics_.set(index, value);
        onChanged();
        return this;
    }

    public final MqttPayload$UnSubscribePayload$Builder clearTopics() {
        this.topics_ = Collections.emptyList();
        onChanged();
        return this;
    }
}
