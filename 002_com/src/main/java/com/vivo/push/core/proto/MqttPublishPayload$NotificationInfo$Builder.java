/*
 * Gathers the eleven optional fields of a MqttPublishPayload$NotificationInfo, five text fields,
 * two enums, a ByteString, a boolean, a long and an int, each paired with a bitField0_ bit that
 * records whether it was set. Setters and merges set the bit with the value, and clearers drop it
 * while putting back the default instance's value, the same values a new or cleared builder starts
 * with. Text fields sit in Object slots as either String or ByteString and are converted on demand
 * by the getters, which store the converted form. buildPartial passes values and bits to a new
 * message, and wire data arrives through the message's PARSER before being merged.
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
 * Builder of MqttPublishPayload$NotificationInfo: holds the fields with their has-bits, builds the message and merges
 * other messages or wire data into itself.
 */
public final class MqttPublishPayload$NotificationInfo$Builder extends GeneratedMessage.Builder<MqttPublishPayload$NotificationInfo$Builder> {
    /**
     * Has-bits by value: 1 title, 2 content, 4 iconUrl, 8 coverUrl, 16 notifyType, 32 skipType, 64
     * skipContent, 128 showTime, 256 delayTime, 512 networkShow, 1024 purePicUrl; all eleven set
     * gives 2047.
     */
    private int bitField0_;
    /**
     * title_, content_, iconUrl_, coverUrl_ and purePicUrl_ each hold either a String or a
     * ByteString; getters test with instanceof before casting and store whatever they convert to.
     */
    private Object title_;
    private Object content_;
    private Object iconUrl_;
    private Object coverUrl_;
    private MqttPublishPayload$NotificationInfo$NotifyType notifyType_;
    private MqttPublishPayload$NotificationInfo$SkipType skipType_;
    private ByteString skipContent_;
    private boolean showTime_;
    private long delayTime_;
    private int networkShow_;
    private Object purePicUrl_;

    private MqttPublishPayload$NotificationInfo$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Builder bound to a parent: the argument goes through
     * MqttPublishPayload$NotificationInfo.asBuilderParent to the superclass constructor before the
     * defaults are copied in.
     */
    MqttPublishPayload$NotificationInfo$Builder(Object parent) {
        super(MqttPublishPayload$NotificationInfo.asBuilderParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * Copies all eleven default values into the builder but leaves bitField0_ as it is; the
     * constructors and clear depend on it for the builder's starting values.
     */
    private void maybeForceBuilderInitialization() {
        MqttPublishPayload$NotificationInfo defaults = MqttPublishPayload$NotificationInfo.getDefaultInstance();
        this.title_ = defaults.title_;
        this.content_ = defaults.content_;
        this.iconUrl_ = defaults.iconUrl_;
        this.coverUrl_ = defaults.coverUrl_;
        this.notifyType_ = defaults.notifyType_;
        this.skipType_ = defaults.skipType_;
        this.skipContent_ = defaults.skipContent_;
        this.showTime_ = defaults.showTime_;
        this.delayTime_ = defaults.delayTime_;
        this.networkShow_ = defaults.networkShow_;
        this.purePicUrl_ = defaults.purePicUrl_;
    }

    static MqttPublishPayload$NotificationInfo$Builder create() {
        return new MqttPublishPayload$NotificationInfo$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MqttPublishPayload$NotificationInfo.getDescriptor();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's field accessors to this message and builder class pair; the
        // superclass's reflective operations, such as the generic mergeFrom path, read fields
        // through this table.
        return MqttPublishPayload.internal_static_com_vivo_push_core_proto_NotificationInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPublishPayload$NotificationInfo.class, MqttPublishPayload$NotificationInfo$Builder.class);
    }

    @Override
    public final MqttPublishPayload$NotificationInfo$Builder clear() {
        super.clear();
        maybeForceBuilderInitialization();
        // Without zeroing the bit word, has-methods would still report fields that were set before
        // the clear.
        this.bitField0_ = 0;
        return this;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public final MqttPublishPayload$NotificationInfo getDefaultInstanceForType() {
        return MqttPublishPayload$NotificationInfo.getDefaultInstance();
    }

    @Override
    public final MqttPublishPayload$NotificationInfo build() {
        // Fails with the exception from newUninitializedMessageException when the partial result
        // reports it is not initialized; otherwise identical to buildPartial.
        MqttPublishPayload$NotificationInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final MqttPublishPayload$NotificationInfo buildPartial() {
        MqttPublishPayload$NotificationInfo result = new MqttPublishPayload$NotificationInfo(this);
        // Fields are handed over by reference in their current form, so a title stored as a
        // ByteString reaches the message as a ByteString; the builder stays usable afterwards.
        result.title_ = this.title_;
        result.content_ = this.content_;
        result.iconUrl_ = this.iconUrl_;
        result.coverUrl_ = this.coverUrl_;
        result.notifyType_ = this.notifyType_;
        result.skipType_ = this.skipType_;
        result.skipContent_ = this.skipContent_;
        result.showTime_ = this.showTime_;
        result.delayTime_ = this.delayTime_;
        result.networkShow_ = this.networkShow_;
        result.purePicUrl_ = this.purePicUrl_;
        // Copying the bit word whole gives the message the same has-states; for example a builder
        // with title and delayTime set passes 1 + 256 = 257.
        result.bitField0_ = this.bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public final MqttPublishPayload$NotificationInfo$Builder mergeFrom(Message other) {
        if (other instanceof MqttPublishPayload$NotificationInfo) {
            return mergeFrom((MqttPublishPayload$NotificationInfo) other);
        }
        // Any other Message type falls through to the superclass's generic merge.
        super.mergeFrom(other);
        return this;
    }

    public final MqttPublishPayload$NotificationInfo$Builder mergeFrom(MqttPublishPayload$NotificationInfo other) {
        // Returns at once for the shared default instance, with no copies, no unknown-field merge
        // and no onChanged.
        if (other == MqttPublishPayload$NotificationInfo.getDefaultInstance()) {
            return this;
        }
        // For each field other has set, its value replaces this builder's and the matching bit is
        // ORed in; fields other lacks keep whatever this builder holds.
        if (other.hasTitle()) {
            this.bitField0_ |= 1;
            this.title_ = other.title_;
        }
        if (other.hasContent()) {
            this.bitField0_ |= 2;
            this.content_ = other.content_;
        }
        if (other.hasIconUrl()) {
            this.bitField0_ |= 4;
            this.iconUrl_ = other.iconUrl_;
        }
        if (other.hasCoverUrl()) {
            this.bitField0_ |= 8;
            this.coverUrl_ = other.coverUrl_;
        }
        if (other.hasNotifyType()) {
            this.bitField0_ |= 16;
            this.notifyType_ = other.notifyType_;
        }
        if (other.hasSkipType()) {
            this.bitField0_ |= 32;
            this.skipType_ = other.skipType_;
        }
        if (other.hasSkipContent()) {
            this.bitField0_ |= 64;
            this.skipContent_ = other.skipContent_;
        }
        // showTime is merged by its has-bit, not its value, so a false from other still overwrites
        // a true held here when other has the field set.
        if (other.hasShowTime()) {
            this.bitField0_ |= 128;
            this.showTime_ = other.showTime_;
        }
        if (other.hasDelayTime()) {
            this.bitField0_ |= 256;
            this.delayTime_ = other.delayTime_;
        }
        if (other.hasNetworkShow()) {
            this.bitField0_ |= 512;
            this.networkShow_ = other.networkShow_;
        }
        if (other.hasPurePicUrl()) {
            this.bitField0_ |= 1024;
            this.purePicUrl_ = other.purePicUrl_;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Creates a partial message per call and defers to its isInitialized, so the answer
        // matches what build would check.
        return buildPartial().isInitialized();
    }

    @Override
    public final MqttPublishPayload$NotificationInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MqttPublishPayload$NotificationInfo parsed = null;
        try {
            parsed = (MqttPublishPayload$NotificationInfo) MqttPublishPayload$NotificationInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // If parsing fails, the unfinished message from the exception is merged in the finally
            // block before the exception propagates, so fields decoded before the error remain; if
            // nothing was produced, parsed stays null and no merge happens.
            parsed = (MqttPublishPayload$NotificationInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    public final MqttPublishPayload$NotificationInfo$Builder setTitle(String value) {
        // Refuses null before touching any state; every reference-typed setter in this builder
        // does the same.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.title_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$NotificationInfo$Builder setContent(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.content_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$NotificationInfo$Builder setIconUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.iconUrl_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$NotificationInfo$Builder setCoverUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        this.coverUrl_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$NotificationInfo$Builder setNotifyType(MqttPublishPayload$NotificationInfo$NotifyType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.notifyType_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$NotificationInfo$Builder setSkipType(MqttPublishPayload$NotificationInfo$SkipType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 32;
        this.skipType_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$NotificationInfo$Builder setSkipContent(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 64;
        this.skipContent_ = value;
        onChanged();
        return this;
    }

    /**
     * Setting false still sets bit 128, so hasShowTime turns true; presence is tracked by the bit,
     * not the value.
     */
    public final MqttPublishPayload$NotificationInfo$Builder setShowTime(boolean value) {
        this.bitField0_ |= 128;
        this.showTime_ = value;
        onChanged();
        return this;
    }

    /**
     * Any long is accepted, zero and negatives included, and bit 256 is set regardless.
     */
    public final MqttPublishPayload$NotificationInfo$Builder setDelayTime(long value) {
        this.bitField0_ |= 256;
        this.delayTime_ = value;
        onChanged();
        return this;
    }

    /**
     * Bit 512; like the other primitive setters it has no null check and accepts any int.
     */
    public final MqttPublishPayload$NotificationInfo$Builder setNetworkShow(int value) {
        this.bitField0_ |= 512;
        this.networkShow_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$NotificationInfo$Builder setPurePicUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1024;
        this.purePicUrl_ = value;
        onChanged();
        return this;
    }

    public final boolean hasTitle() {
        return (this.bitField0_ & 1) == 1;
    }

    public final String getTitle() {
        // Example: a title set by setTitleBytes is decoded with toStringUtf8 on the first call
        // here and the String is stored in its place, so later calls skip decoding.
        Object ref = this.title_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.title_ = s;
        return s;
    }

    public final ByteString getTitleBytes() {
        Object ref = this.title_;
        if (ref instanceof String) {
            // Encodes the String as UTF-8 and keeps the ByteString instead, so alternating
            // getTitle and getTitleBytes re-converts on each switch while the value and bit stay
            // put.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.title_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final MqttPublishPayload$NotificationInfo$Builder setTitleBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Sets the same bit as setTitle, so both forms count as a present title.
        this.bitField0_ |= 1;
        this.title_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$NotificationInfo$Builder clearTitle() {
        this.bitField0_ &= ~1;
        // The default's title is copied back in whatever form the default holds.
        this.title_ = MqttPublishPayload$NotificationInfo.getDefaultInstance().title_;
        onChanged();
        return this;
    }

    public final boolean hasContent() {
        return (this.bitField0_ & 2) == 2;
    }

    public final String getContent() {
        Object ref = this.content_;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Same lazy decode as getTitle, applied to content_.
        String s = ((ByteString) ref).toStringUtf8();
        this.content_ = s;
        return s;
    }

    public final ByteString getContentBytes() {
        Object ref = this.content_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.content_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final MqttPublishPayload$NotificationInfo$Builder setContentBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.content_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$NotificationInfo$Builder clearContent() {
        this.bitField0_ &= ~2;
        // Drops bit 2 only; with title and content both set, 3 becomes 1.
        this.content_ = MqttPublishPayload$NotificationInfo.getDefaultInstance().content_;
        onChanged();
        return this;
    }

    public final boolean hasIconUrl() {
        return (this.bitField0_ & 4) == 4;
    }

    public final String getIconUrl() {
        Object ref = this.iconUrl_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.iconUrl_ = s;
        return s;
    }

    public final ByteString getIconUrlBytes() {
        Object ref = this.iconUrl_;
        if (ref instanceof String) {
            // Encodes once; repeated calls return the stored ByteString until getIconUrl turns it
            // back into a String.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.iconUrl_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final MqttPublishPayload$NotificationInfo$Builder setIconUrlBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.iconUrl_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$NotificationInfo$Builder clearIconUrl() {
        this.bitField0_ &= ~4;
        this.iconUrl_ = MqttPublishPayload$NotificationInfo.getDefaultInstance().iconUrl_;
        onChanged();
        return this;
    }

    public final boolean hasCoverUrl() {
        return (this.bitField0_ & 8) == 8;
    }

    public final String getCoverUrl() {
        Object ref = this.coverUrl_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        // Replaces the stored bytes with their decoded String, so later calls return it directly.
        this.coverUrl_ = s;
        return s;
    }

    public final ByteString getCoverUrlBytes() {
        Object ref = this.coverUrl_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.coverUrl_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final MqttPublishPayload$NotificationInfo$Builder setCoverUrlBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        this.coverUrl_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$NotificationInfo$Builder clearCoverUrl() {
        this.bitField0_ &= ~8;
        this.coverUrl_ = MqttPublishPayload$NotificationInfo.getDefaultInstance().coverUrl_;
        onChanged();
        return this;
    }

    public final boolean hasNotifyType() {
        return (this.bitField0_ & 16) == 16;
    }

    public final MqttPublishPayload$NotificationInfo$NotifyType getNotifyType() {
        return this.notifyType_;
    }

    public final MqttPublishPayload$NotificationInfo$Builder clearNotifyType() {
        // Clearing bit 16 leaves the others; for example 48 (notifyType and skipType) becomes 32.
        this.bitField0_ &= ~16;
        this.notifyType_ = MqttPublishPayload$NotificationInfo.getDefaultInstance().notifyType_;
        onChanged();
        return this;
    }

    public final boolean hasSkipType() {
        return (this.bitField0_ & 32) == 32;
    }

    public final MqttPublishPayload$NotificationInfo$SkipType getSkipType() {
        return this.skipType_;
    }

    public final MqttPublishPayload$NotificationInfo$Builder clearSkipType() {
        this.bitField0_ &= ~32;
        // Drops bit 32 and puts the default skipType_ back.
        this.skipType_ = MqttPublishPayload$NotificationInfo.getDefaultInstance().skipType_;
        onChanged();
        return this;
    }

    public final boolean hasSkipContent() {
        return (this.bitField0_ & 64) == 64;
    }

    /**
     * skipContent_ is a plain ByteString with no String conversion, unlike the text fields.
     */
    public final ByteString getSkipContent() {
        return this.skipContent_;
    }

    public final MqttPublishPayload$NotificationInfo$Builder clearSkipContent() {
        this.bitField0_ &= ~64;
        // Restores the default skipContent_ and drops bit 64.
        this.skipContent_ = MqttPublishPayload$NotificationInfo.getDefaultInstance().skipContent_;
        onChanged();
        return this;
    }

    public final boolean hasShowTime() {
        return (this.bitField0_ & 128) == 128;
    }

    public final boolean getShowTime() {
        return this.showTime_;
    }

    public final MqttPublishPayload$NotificationInfo$Builder clearShowTime() {
        this.bitField0_ &= ~128;
        // Puts back the default's showTime_ and drops bit 128, so hasShowTime is false even when
        // the cleared value equals the default.
        this.showTime_ = MqttPublishPayload$NotificationInfo.getDefaultInstance().showTime_;
        onChanged();
        return this;
    }

    public final boolean hasDelayTime() {
        return (this.bitField0_ & 256) == 256;
    }

    public final long getDelayTime() {
        return this.delayTime_;
    }

    public final MqttPublishPayload$NotificationInfo$Builder clearDelayTime() {
        this.bitField0_ &= ~256;
        // Drops bit 256 and restores the default delayTime_.
        this.delayTime_ = MqttPublishPayload$NotificationInfo.getDefaultInstance().delayTime_;
        onChanged();
        return this;
    }

    public final boolean hasNetworkShow() {
        return (this.bitField0_ & 512) == 512;
    }

    public final int getNetworkShow() {
        return this.networkShow_;
    }

    public final MqttPublishPayload$NotificationInfo$Builder clearNetworkShow() {
        this.bitField0_ &= ~512;
        // Clearing networkShow removes 512; a builder holding 1536 (networkShow and purePicUrl)
        // drops to 1024.
        this.networkShow_ = MqttPublishPayload$NotificationInfo.getDefaultInstance().networkShow_;
        onChanged();
        return this;
    }

    public final boolean hasPurePicUrl() {
        // Bit 1024 is the highest one used, so bitField0_ stays between 0 and 2047.
        return (this.bitField0_ & 1024) == 1024;
    }

    public final String getPurePicUrl() {
        Object ref = this.purePicUrl_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.purePicUrl_ = s;
        return s;
    }

    public final ByteString getPurePicUrlBytes() {
        Object ref = this.purePicUrl_;
        if (ref instanceof String) {
            // Stores the UTF-8 ByteString in place of the String, like the other Bytes getters.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.purePicUrl_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final MqttPublishPayload$NotificationInfo$Builder setPurePicUrlBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1024;
        this.purePicUrl_ = value;
        onChanged();
        return this;
    }

    public final MqttPublishPayload$NotificationInfo$Builder clearPurePicUrl() {
        this.bitField0_ &= ~1024;
        // Restores the default purePicUrl_ in its stored form and drops bit 1024, the last of this
        // builder's has-bits.
        this.purePicUrl_ = MqttPublishPayload$NotificationInfo.getDefaultInstance().purePicUrl_;
        onChanged();
        return this;
    }
}
