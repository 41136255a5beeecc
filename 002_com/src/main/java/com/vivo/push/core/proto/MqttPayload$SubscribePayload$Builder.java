/*
 * Mutable builder for the subscribe payload, a repeated list of topic messages that can be stored
 * in two ways. Until a nested element builder is asked for, topics live in the plain list topics_,
 * which is copied on first write. getTopicsBuilder switches storage for good to a
 * RepeatedFieldBuilder and sets topics_ to null. Every list method therefore checks topicsBuilder_
 * first and uses topics_ only when it is null. buildPartial takes an immutable list from whichever
 * storage is active, and merging appends the other message's topics.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import com.google.protobuf.RepeatedFieldBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of MqttPayload$SubscribePayload: holds the fields with their has-bits, builds the message and merges
 * other messages or wire data into itself.
 */
public final class MqttPayload$SubscribePayload$Builder extends GeneratedMessage.Builder<MqttPayload$SubscribePayload$Builder> {
    private int bitField0_;
    /**
     * This is the active storage only while topicsBuilder_ is null; during that time it is
     * emptyList or a builder-owned ArrayList. After the switch it is null and must not be touched.
     */
    private List<MqttPayload$SubscribeTopic> topics_ = Collections.emptyList();
    /**
     * Created lazily by getTopicsFieldBuilder. Once non-null it owns the elements and stays for
     * the life of this builder, even across clear.
     */
    private RepeatedFieldBuilder<MqttPayload$SubscribeTopic, MqttPayload$SubscribeTopic$Builder, MqttPayload$SubscribeTopicOrBuilder> topicsBuilder_;

    private MqttPayload$SubscribePayload$Builder() {
        maybeForceBuilderInitialization();
    }

    MqttPayload$SubscribePayload$Builder(Object parent) {
        super(MqttPayload$SubscribePayload.asBuilderParent(parent));
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        MqttPayload$SubscribePayload defaults = MqttPayload$SubscribePayload.getDefaultInstance();
    }

    static MqttPayload$SubscribePayload$Builder create() {
        return new MqttPayload$SubscribePayload$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MqttPayload$SubscribePayload.getDescriptor();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MqttPayload.internal_static_com_vivo_push_core_proto_SubscribePayload_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPayload$SubscribePayload.class, MqttPayload$SubscribePayload$Builder.class);
    }

    @Override
    public final MqttPayload$SubscribePayload$Builder clear() {
        super.clear();
        maybeForceBuilderInitialization();
        // With the field builder active, it is cleared in place rather than replaced. topics_ is
        // null by then, and the accessors keep routing through topicsBuilder_.
        if (this.topicsBuilder_ != null) {
            this.topicsBuilder_.clear();
        } else {
            this.topics_ = Collections.emptyList();
        }
        this.bitField0_ = 0;
        return this;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public final MqttPayload$SubscribePayload getDefaultInstanceForType() {
        return MqttPayload$SubscribePayload.getDefaultInstance();
    }

    @Override
    public final MqttPayload$SubscribePayload build() {
        MqttPayload$SubscribePayload result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * The field builder's build turns any nested element builders into messages. In list mode an
     * unmodifiable copy is taken instead. Either way, later builder edits do not reach the result:
     * add two topics, build, add a third, and the result still lists two.
     */
    @Override
    public final MqttPayload$SubscribePayload buildPartial() {
        MqttPayload$SubscribePayload result = new MqttPayload$SubscribePayload(this);
        if (this.topicsBuilder_ != null) {
            result.topics_ = this.topicsBuilder_.build();
        } else {
            result.topics_ = Collections.unmodifiableList(new ArrayList<MqttPayload$SubscribeTopic>(this.topics_));
        }
        onBuilt();
        return result;
    }

    @Override
    public final MqttPayload$SubscribePayload$Builder mergeFrom(Message other) {
        if (other instanceof MqttPayload$SubscribePayload) {
            return mergeFrom((MqttPayload$SubscribePayload) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Appends other's topics after this builder's own, in whichever storage is active. An empty
     * list in other changes no topics, but unknown fields are still merged.
     */
    public final MqttPayload$SubscribePayload$Builder mergeFrom(MqttPayload$SubscribePayload other) {
        if (other == MqttPayload$SubscribePayload.getDefaultInstance()) {
            return this;
        }
        if (!other.topics_.isEmpty() && this.topicsBuilder_ != null) {
            this.topicsBuilder_.addAllMessages(other.topics_);
        } else if (!other.topics_.isEmpty()) {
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

    /**
     * On a parse error, the topics read so far are appended by the finally block before the
     * exception propagates.
     */
    @Override
    public final MqttPayload$SubscribePayload$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MqttPayload$SubscribePayload parsed = null;
        try {
            parsed = (MqttPayload$SubscribePayload) MqttPayload$SubscribePayload.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (MqttPayload$SubscribePayload) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    /**
     * Only meaningful in list mode. Every caller checks that topicsBuilder_ is null first, since
     * topics_ is null after the switch.
     */
    private void ensureTopicsIsMutable() {
        if (!(this.topics_ instanceof ArrayList)) {
            this.topics_ = new ArrayList<MqttPayload$SubscribeTopic>(this.topics_);
        }
    }

    /**
     * The second argument tells the field builder whether the list handed over is this builder's
     * private ArrayList and may be changed in place. If it is the shared empty list, it must be
     * copied first.
     */
    private RepeatedFieldBuilder<MqttPayload$SubscribeTopic, MqttPayload$SubscribeTopic$Builder, MqttPayload$SubscribeTopicOrBuilder> getTopicsFieldBuilder() {
        if (this.topicsBuilder_ == null) {
            // From here on the field builder holds the elements.
            this.topicsBuilder_ = new RepeatedFieldBuilder<MqttPayload$SubscribeTopic, MqttPayload$SubscribeTopic$Builder, MqttPayload$SubscribeTopicOrBuilder>(this.topics_, this.topics_ instanceof ArrayList, getParentForChildren(), isClean());
            this.topics_ = null;
        }
        return this.topicsBuilder_;
    }

    /**
     * Forces the switch to field-builder storage, and the index must refer to an existing topic.
     * The returned element builder stays linked, so edits made through it appear in the next
     * build.
     */
    public final MqttPayload$SubscribeTopic$Builder getTopicsBuilder(int index) {
        return getTopicsFieldBuilder().getBuilder(index);
    }

    /**
     * In field-builder mode the change notification is left to the field builder, so onChanged is
     * called here only on the list path.
     */
    public final MqttPayload$SubscribePayload$Builder addTopics(MqttPayload$SubscribeTopic value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.topicsBuilder_ != null) {
            this.topicsBuilder_.addMessage(value);
            return this;
        }
        ensureTopicsIsMutable();
        this.topics_.add(value);
        onChanged();
        return this;
    }

    /**
     * A read-only view in both modes. In list mode it wraps the live ArrayList, so later adds show
     * through.
     */
    public final List<MqttPayload$SubscribeTopic> getTopicsList() {
        if (this.topicsBuilder_ != null) {
            return this.topicsBuilder_.getMessageList();
        }
        return Collections.unmodifiableList(this.topics_);
    }

    public final int getTopicsCount() {
        if (this.topicsBuilder_ != null) {
            return this.topicsBuilder_.getCount();
        }
        return this.topics_.size();
    }

    /**
     * The index must lie in 0..count-1; out-of-range values throw from the underlying list or
     * field builder.
     */
    public final MqttPayload$SubscribeTopic getTopics(int index) {
        if (this.topicsBuilder_ != null) {
            return this.topicsBuilder_.getMessage(index);
        }
        return this.topics_.get(index);
    }

    /**
     * Only replaces an existing entry and never appends. Null is refused in both storage modes.
     */
    public final MqttPayload$SubscribePayload$Builder setTopics(int index, MqttPayload$SubscribeTopic value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.topicsBuilder_ != null) {
            this.topicsBuilder_.setMessage(index, value);
            return this;
        }
        ensureTopicsIsMutable();
        this.topics_.set(index, value);
        onChanged();
        return this;
    }

    /**
     * Empties the storage without leaving field-builder mode once that mode has been entered.
     */
    public final MqttPayload$SubscribePayload$Builder clearTopics() {
        if (this.topicsBuilder_ != null) {
            this.topicsBuilder_.clear();
            return this;
        }
        this.topics_ = Collections.emptyList();
        onChanged();
        return this;
    }
}
