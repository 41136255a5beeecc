/*
 * Holds a subscription acknowledgement as an immutable protobuf message with one repeated enum
 * field of per-topic SubReturnCode results. Parsing goes through PARSER into the stream
 * constructor, and building goes through SubAckPayload$Builder into the builder constructor. The
 * shared defaultInstance stands for an empty message. The serialized size is computed once and
 * memoized, and writeTo reuses it; the parser accepts both packed and unpacked encodings of field
 * 1, but writeTo emits one tagged varint per element.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MqttPayload$SubAckPayload extends GeneratedMessage implements MqttPayload$SubAckPayloadOrBuilder {
    public static final int RETURN_CODE_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Every static parseFrom and parseDelimitedFrom below delegates to this parser and casts its
     * result.
     */
    public static final Parser PARSER = new MqttPayload$SubAckPayload$1();
    /**
     * Shared empty instance, built with the no-init constructor; only the static block below gives
     * it its empty list.
     */
    private static final MqttPayload$SubAckPayload defaultInstance = new MqttPayload$SubAckPayload(true);
    /**
     * -1 means not yet computed; otherwise 1 means initialized and 0 means not.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; getSerializedSize fills it on the first call and returns it from
     * then on.
     */
    private int memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;
    /**
     * Holds SubReturnCode constants; after parsing it is either the empty list from initFields or
     * an unmodifiable list.
     */
    List returnCode_;

    static {
        defaultInstance.initFields();
    }

    public final MessageLite getDefaultInstanceForType_2() {
        return getDefaultInstanceForType();
    }

    public final MessageLite.Builder newBuilderForType_2() {
        return newBuilderForType();
    }

    /**
     * Returns the typed builder, pre-filled with this message's fields through newBuilder(this).
     */
    public final Message.Builder toBuilder() {
        return toTypedBuilder();
    }

    /**
     * Unknown fields come from the builder; the memo fields start at -1, so size and
     * initialization are computed fresh for this instance.
     */
    MqttPayload$SubAckPayload(GeneratedMessage.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Reads field 1 from the stream until tag 0 (end of input) or until parseUnknownField reports
     * an end-group tag, collecting known return codes in arrival order.
     */
    MqttPayload$SubAckPayload(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        try {
            initFields();
            int done = 0;
            // Bit 0 records that returnCode_ has been replaced by a mutable ArrayList, so the list
            // is created at most once and frozen only if it was created.
            int mutableBits = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            while (done == 0) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = 1;
                        } else if (tag == 8) {
                            int rawValue = input.readEnum();
                            MqttPayload$SubReturnCode value = MqttPayload$SubReturnCode.valueOf(rawValue);
                            if (value == null) {
                                // Numbers SubReturnCode does not know, such as 5, are kept as
                                // varint field 1 among the unknown fields, so they are written
                                // back out on serialization.
                                unknownFields.mergeVarintField(1, rawValue);
                            } else {
                                if ((mutableBits & 1) != 1) {
                                    this.returnCode_ = new ArrayList();
                                    mutableBits |= 1;
                                }
                                this.returnCode_.add(value);
                            }
                        } else if (tag == 10) {
                            // pushLimit confines reads to the packed block and returns the outer
                            // limit, which popLimit restores afterwards.
                            int oldLimit = input.pushLimit(input.readRawVarint32());
                            while (input.getBytesUntilLimit() > 0) {
                                int rawValue = input.readEnum();
                                MqttPayload$SubReturnCode value = MqttPayload$SubReturnCode.valueOf(rawValue);
                                if (value == null) {
                                    unknownFields.mergeVarintField(1, rawValue);
                                } else {
                                    if ((mutableBits & 1) != 1) {
                                        this.returnCode_ = new ArrayList();
                                        mutableBits |= 1;
                                    }
                                    this.returnCode_.add(value);
                                }
                            }
                            input.popLimit(oldLimit);
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = 1;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception, so the caller
                        // can inspect what was read before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // On failure the list and unknown fields are still frozen before rethrowing,
                    // so the unfinished message attached above does not hold a mutable list.
                    if ((mutableBits & 1) == 1) {
                        this.returnCode_ = Collections.unmodifiableList(this.returnCode_);
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutableBits & 1) == 1) {
                this.returnCode_ = Collections.unmodifiableList(this.returnCode_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        } catch (Throwable thrown) {
            // Rethrows unchanged, which lets the InvalidProtocolBufferException leave a
            // constructor that declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    /**
     * Leaves returnCode_ unset; only defaultInstance is built this way, and the static block must
     * call initFields right after.
     */
    private MqttPayload$SubAckPayload(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static MqttPayload$SubAckPayload getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MqttPayload.internal_static_com_vivo_push_core_proto_SubAckPayload_descriptor;
    }

    public static MqttPayload$SubAckPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MqttPayload$SubAckPayload) PARSER.parseFrom(data);
    }

    public static MqttPayload$SubAckPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$SubAckPayload) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MqttPayload$SubAckPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MqttPayload$SubAckPayload) PARSER.parseFrom(data);
    }

    public static MqttPayload$SubAckPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$SubAckPayload) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MqttPayload$SubAckPayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MqttPayload$SubAckPayload) PARSER.parseFrom(input);
    }

    public static MqttPayload$SubAckPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$SubAckPayload) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MqttPayload$SubAckPayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MqttPayload$SubAckPayload) PARSER.parseDelimitedFrom(input);
    }

    public static MqttPayload$SubAckPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$SubAckPayload) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MqttPayload$SubAckPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (MqttPayload$SubAckPayload) PARSER.parseFrom(input);
    }

    public static MqttPayload$SubAckPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MqttPayload$SubAckPayload) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MqttPayload$SubAckPayload$Builder newBuilder() {
        return MqttPayload$SubAckPayload$Builder.create();
    }

    /**
     * Starts a builder and merges the prototype's fields into it.
     */
    public static MqttPayload$SubAckPayload$Builder newBuilder(MqttPayload$SubAckPayload prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final MqttPayload$SubAckPayload getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The accessor table is set up on first reflective access, binding this class and its
        // builder to the descriptor's fields.
        return MqttPayload.internal_static_com_vivo_push_core_proto_SubAckPayload_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPayload$SubAckPayload.class, MqttPayload$SubAckPayload$Builder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final List getReturnCodeList() {
        // Returns the internal list itself, not a copy; after parsing it cannot be modified.
        return this.returnCode_;
    }

    @Override
    public final int getReturnCodeCount() {
        return this.returnCode_.size();
    }

    @Override
    public final MqttPayload$SubReturnCode getReturnCode(int index) {
        // Throws IndexOutOfBoundsException for any index outside 0 to getReturnCodeCount() minus
        // 1.
        return (MqttPayload$SubReturnCode) this.returnCode_.get(index);
    }

    private void initFields() {
        this.returnCode_ = Collections.emptyList();
    }

    @Override
    public final boolean isInitialized() {
        // The check has nothing to test here, so the first call stores 1 and every call returns
        // true.
        byte b = this.memoizedIsInitialized;
        if (b != (byte) -1) {
            return b == (byte) 1;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called first so the memoized size is filled before writing; its return value is not
        // needed here.
        getSerializedSize();
        for (int i = 0; i < this.returnCode_.size(); i++) {
            // Each code is written unpacked with its own tag 8, so a packed input comes back out
            // in the unpacked form.
            output.writeEnum(1, ((MqttPayload$SubReturnCode) this.returnCode_.get(i)).getNumber());
        }
        // Unknown fields, including unrecognized return codes, are written after the known codes,
        // so their position among the known codes is lost.
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.returnCode_.size(); i++) {
            size += CodedOutputStream.computeEnumSizeNoTag(((MqttPayload$SubReturnCode) this.returnCode_.get(i)).getNumber());
        }
        // Each element adds one tag byte to its varint size; for example, [SUB_SUCCESS,
        // SUB_FAILURE] gives 1 + 1 data bytes plus 2 tag bytes, 4 in all, plus any unknown fields.
        size = ((size + 0) + (this.returnCode_.size() * 1)) + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization goes through the base class's replacement object rather than this
        // class's fields.
        return super.writeReplace();
    }

    @Override
    public final MqttPayload$SubAckPayload$Builder newBuilderForType() {
        return newBuilder();
    }

    public final MqttPayload$SubAckPayload$Builder toTypedBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final MqttPayload$SubAckPayload$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Creates a builder tied to a parent builder, so that a parent builder can be told of
        // changes when this message is nested.
        return new MqttPayload$SubAckPayload$Builder(parent);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // The builder of this message lies outside it and cannot name the protected BuilderParent.
    static GeneratedMessage.BuilderParent asBuilderParent(Object parent) {
        return (GeneratedMessage.BuilderParent) parent;
    }
}
