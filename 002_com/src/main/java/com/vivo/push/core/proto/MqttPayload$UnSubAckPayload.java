/*
 * Holds the return codes of an unsubscribe acknowledgement as an immutable protobuf message with
 * one repeated enum field, number 1. Bytes enter through PARSER or the static parseFrom overloads,
 * which reach the stream constructor; builders reach the builder constructor instead. Output goes
 * through writeTo, which writes each known code as its own tagged varint and then the unknown
 * fields. Serialized size and the initialization check are computed once and cached in
 * per-instance fields, and toBuilder gives a builder seeded with this message's contents.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MqttPayload$UnSubAckPayload extends GeneratedMessage implements MqttPayload$UnSubAckPayloadOrBuilder {
    public static final int RETURN_CODE_FIELD_NUMBER = 1;
    /**
     * Shared parser used by every static parseFrom and parseDelimitedFrom overload below and
     * returned by getParserForType.
     */
    public static final Parser<MqttPayload$UnSubAckPayload> PARSER = new MqttPayload$UnSubAckPayload$1();
    /**
     * Built with the no-init constructor, so its returnCode_ is null until the static block calls
     * initFields; getDefaultInstance hands out this one shared object.
     */
    private static final MqttPayload$UnSubAckPayload defaultInstance = new MqttPayload$UnSubAckPayload(true);
    private static final long serialVersionUID = 0;
    /**
     * -1 means not yet checked and 1 means initialized; isInitialized is the only writer and
     * stores only 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize fills it on the first call and returns it
     * afterwards, so the contents must not change once sized.
     */
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    /**
     * Starts as the shared empty list from initFields; parsing swaps in an ArrayList on the first
     * known code and wraps it as unmodifiable at the end.
     */
    List<MqttPayload$SubReturnCode> returnCode_;

    /**
     * Called only for defaultInstance; it leaves returnCode_ unset and uses the empty
     * unknown-field set.
     */
    private MqttPayload$UnSubAckPayload(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    static {
        // Runs after the field initializers above, so the default instance ends up with an empty
        // list rather than null.
        defaultInstance.initFields();
    }

    /**
     * Reads tags until tag 0 (end of input) or a tag parseUnknownField refuses; codes may arrive
     * unpacked (tag 8) or packed (tag 10), and both feed the same list in arrival order.
     */
    MqttPayload$UnSubAckPayload(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Bit 0 records whether returnCode_ has been replaced by a fresh ArrayList; the empty list
        // set by initFields cannot be added to.
        int mutable_bitField0_ = 0;
        initFields();
        UnknownFieldSet.Builder unknownFieldsCodedBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                if (tag != 0) {
                    // Tag 8 is field 1 with varint wire type, carrying one code per tag.
                    if (tag == 8) {
                        int rawValue = input.readEnum();
                        // valueOf yields null for a number that matches no constant, which sends
                        // the raw value to the unknown fields.
                        MqttPayload$SubReturnCode value = MqttPayload$SubReturnCode.valueOf(rawValue);
                        if (value == null) {
                            // Unknown enum values are kept as unknown fields
                            unknownFieldsCodedBuilder.mergeVarintField(1, rawValue);
                        } else {
                            // The first known code allocates the list; later codes reuse it
                            // because the bit is then set.
                            if ((mutable_bitField0_ & 1) != 1) {
                                this.returnCode_ = new ArrayList();
                                mutable_bitField0_ |= 1;
                            }
                            this.returnCode_.add(value);
                        }
                    } else if (tag == 10) {
                        // Packed encoding of the repeated enum field
                        int oldLimit = input.pushLimit(input.readRawVarint32());
                        // pushLimit above bounds reading to the packed length, so this loop ends
                        // at the end of the packed block; a length of 3 holds up to three one-byte
                        // codes.
                        while (input.getBytesUntilLimit() > 0) {
                            int rawValue2 = input.readEnum();
                            MqttPayload$SubReturnCode value2 = MqttPayload$SubReturnCode.valueOf(rawValue2);
                            if (value2 == null) {
                                // Unrecognized packed values are also kept as varints under field
                                // 1, so writeTo later emits them unpacked, after the known codes.
                                unknownFieldsCodedBuilder.mergeVarintField(1, rawValue2);
                            } else {
                                if ((mutable_bitField0_ & 1) != 1) {
                                    this.returnCode_ = new ArrayList();
                                    mutable_bitField0_ |= 1;
                                }
                                this.returnCode_.add(value2);
                            }
                        }
                        // Restores the outer limit; without it the bytes after the packed block
                        // could not be read.
                        input.popLimit(oldLimit);
                    } else if (!parseUnknownField(input, unknownFieldsCodedBuilder, extensionRegistry, tag)) {
                        done = true;
                    }
                } else {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so the caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Other I/O failures are rewrapped as protocol errors carrying the same message text.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This block runs on failure as well, so even a partial message gets an unmodifiable
            // list and its collected unknown fields.
            if ((mutable_bitField0_ & 1) == 1) {
                this.returnCode_ = Collections.unmodifiableList(this.returnCode_);
            }
            this.unknownFields = unknownFieldsCodedBuilder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Used when a builder produces a message; only the unknown fields are taken here, the rest
     * through the superclass.
     */
    MqttPayload$UnSubAckPayload(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static MqttPayload$UnSubAckPayload getDefaultInstance() {
        return defaultInstance;
    }

    public final MqttPayload$UnSubAckPayload getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * The descriptor is kept in the outer MqttPayload class's static tables.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return MqttPayload.internal_static_com_vivo_push_core_proto_UnSubAckPayload_descriptor;
    }

    /**
     * Binds reflective field accessors to this class and its builder on first use; later calls
     * reuse the bound table.
     */
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MqttPayload.internal_static_com_vivo_push_core_proto_UnSubAckPayload_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPayload$UnSubAckPayload.class, MqttPayload$UnSubAckPayload$Builder.class);
    }

    public final Parser<MqttPayload$UnSubAckPayload> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List<MqttPayload$SubReturnCode> getReturnCodeList() {
        return this.returnCode_;
    }

    public final int getReturnCodeCount() {
        return this.returnCode_.size();
    }

    /**
     * index must lie in 0 to getReturnCodeCount() - 1, otherwise the list access throws.
     */
    public final MqttPayload$SubReturnCode getReturnCode(int index) {
        return (MqttPayload$SubReturnCode) this.returnCode_.get(index);
    }

    private void initFields() {
        this.returnCode_ = Collections.emptyList();
    }

    /**
     * No field here is required, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            if (isInitialized == (byte) 1) {
                return true;
            }
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect of computing and caching the size before any bytes are
        // written.
        getSerializedSize();
        int i = 0;
        while (i < this.returnCode_.size()) {
            // Each code goes out as its own tag 8 and varint, never packed, even if it was read
            // packed.
            output.writeEnum(1, ((MqttPayload$SubReturnCode) this.returnCode_.get(i)).getNumber());
            i++;
        }
        // Unknown fields, including unrecognized codes, follow the known ones, so the original
        // interleaving is not kept.
        getUnknownFields().writeTo(output);
    }

    public final int getSerializedSize() {
        int result;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            result = size;
        } else {
            int dataSize = 0;
            int i = 0;
            while (i < this.returnCode_.size()) {
                // computeEnumSizeNoTag gives the varint length of the number alone, without the
                // tag.
                dataSize += CodedOutputStream.computeEnumSizeNoTag(((MqttPayload$SubReturnCode) this.returnCode_.get(i)).getNumber());
                i++;
            }
            // Adds one byte per code for tag 8; for example two codes with numbers below 128 give
            // 2 + 2 = 4 bytes plus the unknown fields.
            result = (dataSize + (1 * this.returnCode_.size())) + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = result;
        }
        return result;
    }

    /**
     * Delegates Java serialization to the replacement object that the protobuf superclass
     * supplies.
     */
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each overload hands its input to PARSER; malformed bytes raise
     * InvalidProtocolBufferException.
     */
    public static MqttPayload$UnSubAckPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubAckPayload) PARSER.parseFrom(data);
    }

    public static MqttPayload$UnSubAckPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubAckPayload) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MqttPayload$UnSubAckPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubAckPayload) PARSER.parseFrom(data);
    }

    public static MqttPayload$UnSubAckPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubAckPayload) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MqttPayload$UnSubAckPayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubAckPayload) PARSER.parseFrom(input);
    }

    public static MqttPayload$UnSubAckPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubAckPayload) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then that many bytes, so several messages can follow one
     * another on one stream.
     */
    public static MqttPayload$UnSubAckPayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubAckPayload) PARSER.parseDelimitedFrom(input);
    }

    public static MqttPayload$UnSubAckPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubAckPayload) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MqttPayload$UnSubAckPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubAckPayload) PARSER.parseFrom(input);
    }

    public static MqttPayload$UnSubAckPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$UnSubAckPayload) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MqttPayload$UnSubAckPayload$Builder newBuilder() {
        return MqttPayload$UnSubAckPayload$Builder.create();
    }

    public final MqttPayload$UnSubAckPayload$Builder newBuilderForType() {
        return newBuilder();
    }

    public static MqttPayload$UnSubAckPayload$Builder newBuilder(MqttPayload$UnSubAckPayload prototype) {
        // Starts a fresh builder and merges the prototype into it, so later edits do not touch the
        // prototype.
        return newBuilder().mergeFrom(prototype);
    }

    public final MqttPayload$UnSubAckPayload$Builder toBuilder() {
        return newBuilder(this);
    }

    protected final MqttPayload$UnSubAckPayload$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Creates a builder tied to a parent builder, used when this message sits inside another
        // one being built.
        return new MqttPayload$UnSubAckPayload$Builder(parent);
    }

    // The builder of this message lies outside it and cannot name the protected BuilderParent.
    static GeneratedMessage.BuilderParent asBuilderParent(Object parent) {
        // An argument that is not a BuilderParent makes this cast throw ClassCastException.
        return (GeneratedMessage.BuilderParent) parent;
    }
}
