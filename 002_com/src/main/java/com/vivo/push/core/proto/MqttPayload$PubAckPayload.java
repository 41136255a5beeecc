/*
 * Holds an immutable publish acknowledgement message with one optional enum field, the
 * acknowledgement type, and converts it to and from the protocol buffers wire format. The stream
 * constructor reads tags, stores a known acknowledgement type and sets presence bit 1. writeTo and
 * getSerializedSize encode the field only when that bit is set, followed by any unknown fields.
 * Parsing from bytes or streams goes through PARSER, builders come from newBuilder, and size and
 * initialization results are cached after the first call.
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

public final class MqttPayload$PubAckPayload extends GeneratedMessage implements MqttPayload$PubAckPayloadOrBuilder
{
    /**
     * Presence bits; only bit 1, for the acknowledgement type, is used.
     */
    int bitField0_;
    public static final int ACK_TYPE_FIELD_NUMBER = 1;
    /**
     * Holds only a known constant and defaults to PUB_SUCCESS from initFields, so an absent field
     * reads as PUB_SUCCESS while hasAckType is false.
     */
    MqttPayload$PubAckType ackType_;
    /**
     * Cache for isInitialized: -1 means not yet computed.
     */
    private byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize first computes it.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;
    /**
     * Tags other than field 1, and field 1 numbers with no constant, are kept here and written
     * back by writeTo.
     */
    private final UnknownFieldSet unknownFields;

    // Reads tagged fields until the end of input or a tag that cannot be parsed.
    MqttPayload$PubAckPayload(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        try
        {
        // Sets the default before reading so a missing field reads as PUB_SUCCESS.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done){ try{ try{
                // readTag returns 0 at the end of input, which ends the loop.
                int tag = input.readTag();
                switch(tag)
                {
                    case 0:
                    {
                        done = true;
                        break;
                    }

                    // 8 is field 1 with wire type 0 (varint): 1 << 3 | 0.
                    case 8:
                    {
                        int rawValue = input.readEnum();
                        MqttPayload$PubAckType value = MqttPayload$PubAckType.valueOf(rawValue);
                        // A number PubAckType has no constant for is saved as unknown varint field
                        // 1 with bit 1 left clear, so hasAckType is false, getAckType gives
                        // PUB_SUCCESS, and writeTo still re-emits the raw number.
                        if (value == null)
                        {
                            unknownFields.mergeVarintField(1, rawValue);
                            break;
                        }
                        this.bitField0_ |= 1;
                        this.ackType_ = value;
                        break;
                    }

                    default:
                    {
                        // Other tags are skipped or stored in unknownFields; a false result stops
                        // the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)){
                            done = true;
                        }
                        break;
                    }
                }}
    catch(com.google.protobuf.InvalidProtocolBufferException e)
    {
        // Attaches the partly read message so the caller can inspect what was parsed before the
        // failure.
        throw e.setUnfinishedMessage(this);
    }
    catch(IOException e)
    {
        // Wraps other I/O failures in the parse exception, again with the unfinished message.
        throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }}
    catch (Throwable e){
        // Freezes the unknown fields even on failure, since the unfinished message attached to the
        // exception is this object.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
        throw e;
    }
    }

            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
        catch (Throwable thrown)
        {
            // rethrow lets a checked exception leave this constructor, which declares none.
            throw rethrow(thrown);
        }
            }

public final MessageLite getDefaultInstanceForType_2(){
        return getDefaultInstanceForType();
        }
public final MessageLite.Builder newBuilderForType_2(){
        return newBuilderForType();
        }
/**
 * Returns a builder prefilled from this message, via toBuilder_2 and newBuilder(this).
 */
public final Message.Builder toBuilder(){
        return toBuilder_2();
        }
@Override
public final MqttPayload$PubAckPayload$Builder newBuilderForType(){
        return newBuilder();
        }
public final MqttPayload$PubAckPayload$Builder toBuilder_2(){
        return newBuilder(this);
        }
@Override
protected final MqttPayload$PubAckPayload$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
        {
        // The builder reports changes to the given parent builder.
        MqttPayload$PubAckPayload$Builder builder = new MqttPayload$PubAckPayload$Builder(parent);
        return builder;
        }
MqttPayload$PubAckPayload(GeneratedMessage.Builder builder)
        {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Takes the builder's unknown fields; both caches start uncomputed.
        this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Only for the default instance; the flag is unused, and the static block below sets the
         * default acknowledgement type.
         */
        private MqttPayload$PubAckPayload(boolean noInit)
        {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }
        public static MqttPayload$PubAckPayload getDefaultInstance()
        {
        return defaultInstance;
        }
        @Override
        public final MqttPayload$PubAckPayload getDefaultInstanceForType()
        {
        return defaultInstance;
        }
        @Override
        public final UnknownFieldSet getUnknownFields()
        {
        return this.unknownFields;
        }
        public static final Descriptors.Descriptor getDescriptor()
        {
        return MqttPayload.internal_static_com_vivo_push_core_proto_PubAckPayload_descriptor;
        }


        @Override
        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
        {
        return MqttPayload.internal_static_com_vivo_push_core_proto_PubAckPayload_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPayload$PubAckPayload.class, MqttPayload$PubAckPayload$Builder.class);
        }

public static final Parser PARSER = new MqttPayload$PubAckPayload$1();

/**
 * Built after PARSER in textual order and completed by initFields in the static block.
 */
private static final MqttPayload$PubAckPayload defaultInstance = new MqttPayload$PubAckPayload(true);

static
{
        defaultInstance.initFields();
}


@Override
public final Parser getParserForType()
{
        return PARSER;
        }
@Override
public final boolean hasAckType()
        {
        return (this.bitField0_ & 0x1) == 1;
        }
@Override
public final MqttPayload$PubAckType getAckType()
        {
        // Returns PUB_SUCCESS when the field is absent or held a number with no constant.
        return this.ackType_;
        }
private void initFields()
        {
        this.ackType_ = MqttPayload$PubAckType.PUB_SUCCESS;
        }
@Override
public final boolean isInitialized()
        {
        // No field is required, so the first call stores 1 and every call returns true.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
        return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
        }
@Override
public final void writeTo(com.google.protobuf.CodedOutputStream output)
        throws IOException
        {
        // Called for its side effect of filling the size cache before writing.
        getSerializedSize();
        if ((this.bitField0_ & 0x1) == 1) {
        output.writeEnum(1, this.ackType_.getNumber());
        }
        // Unknown fields, such as an acknowledgement number with no constant, follow the known
        // field.
        getUnknownFields().writeTo(output);
        }
@Override
public final int getSerializedSize()
        {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
        return size;
        }
        size = 0;
        if ((this.bitField0_ & 0x1) == 1) {
        // Tag byte plus the enum number as a varint; a number from 0 to 127 takes one byte, so a
        // set field adds 2.
        size += CodedOutputStream.computeEnumSize(1, this.ackType_.getNumber());
        }

        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
        }

@Override
protected final Object writeReplace() throws java.io.ObjectStreamException
        {
        // Java serialization uses the superclass's replacement object.
        return super.writeReplace();
        }

public static MqttPayload$PubAckPayload parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException
        {
        // PARSER is declared as a raw Parser, so each result is cast to this type.
        return (MqttPayload$PubAckPayload)PARSER.parseFrom(data);
        }

public static MqttPayload$PubAckPayload parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException
        {
        return (MqttPayload$PubAckPayload)PARSER.parseFrom(data, extensionRegistry);
        }

public static MqttPayload$PubAckPayload parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException
        {
        return (MqttPayload$PubAckPayload)PARSER.parseFrom(data);
        }

public static MqttPayload$PubAckPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException
        {
        return (MqttPayload$PubAckPayload)PARSER.parseFrom(data, extensionRegistry);
        }

public static MqttPayload$PubAckPayload parseFrom(InputStream input)
        throws InvalidProtocolBufferException
        {
        return (MqttPayload$PubAckPayload)PARSER.parseFrom(input);
        }

public static MqttPayload$PubAckPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
        {
        return (MqttPayload$PubAckPayload)PARSER.parseFrom(input, extensionRegistry);
        }

public static MqttPayload$PubAckPayload parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException
        {
        // Reads a varint length prefix, then exactly that many bytes as the message.
        return (MqttPayload$PubAckPayload)PARSER.parseDelimitedFrom(input);
        }

public static MqttPayload$PubAckPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
        {
        return (MqttPayload$PubAckPayload)PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

public static MqttPayload$PubAckPayload parseFrom(com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException
        {
        return (MqttPayload$PubAckPayload)PARSER.parseFrom(input);
        }

public static MqttPayload$PubAckPayload parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
        {
        return (MqttPayload$PubAckPayload)PARSER.parseFrom(input, extensionRegistry);
        }

public static MqttPayload$PubAckPayload$Builder newBuilder()
        {
        return MqttPayload$PubAckPayload$Builder.create();
        }

public static MqttPayload$PubAckPayload$Builder newBuilder(MqttPayload$PubAckPayload prototype)
        {
        // Merges the prototype into a fresh builder.
        return newBuilder().mergeFrom(prototype);
        }

// Rethrows any throwable without declaring checked exceptions.
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
        // The cast to T is erased, so the original throwable leaves unchanged and unchecked.
        throw (T) thrown;
        }

        

    // The builder of this message lies outside it and cannot name the protected BuilderParent.
    static GeneratedMessage.BuilderParent asBuilderParent(Object parent) {
        return (GeneratedMessage.BuilderParent) parent;
    }
}
