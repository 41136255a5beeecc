/*
 * Holds an immutable connect message and converts it to and from the protocol buffers wire format.
 * The message has a client id, user name, password, network type and SDK version. The stream
 * constructor decodes tags into fields and sets one presence bit per field in bitField0_. The has*
 * methods read those bits, and writeTo and getSerializedSize encode only fields whose bit is set,
 * then any unknown fields. String fields are stored as String or ByteString and switched lazily by
 * the getters, so a value read off the wire stays as bytes until asked for as text. The static
 * parseFrom methods go through PARSER, and builders come from newBuilder.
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

public final class MqttPayload$ConnectPayload extends GeneratedMessage implements MqttPayload$ConnectPayloadOrBuilder
{
    /**
     * Presence bits, one per field: 1 client id, 2 user name, 4 password, 8 network type, 16 SDK
     * version. A field whose bit is clear reads as its initFields default and is left out of
     * writeTo and getSerializedSize.
     */
    int bitField0_;
    public static final int CLIENT_ID_FIELD_NUMBER = 1;
    /**
     * Each string field holds either a String or a com.google.protobuf.ByteString. The accessors below swap
     * one form for the other on demand.
     */
    Object clientId_;
    public static final int USER_NAME_FIELD_NUMBER = 2;
    Object userName_;
    public static final int PASSWORD_FIELD_NUMBER = 3;
    Object password_;
    public static final int NET_TYPE_FIELD_NUMBER = 4;
    /**
     * Holds only a known constant; a wire number with no constant is kept in unknownFields
     * instead, and this stays at NET_UNKNOWN.
     */
    MqttPayload$NetType netType_;
    public static final int SDK_VERSION_FIELD_NUMBER = 5;
    Object sdkVersion_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means a required field is missing, 1
     * means all required fields are present.
     */
    private byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize first runs; later calls, including the one at the start of
     * writeTo, reuse the cached byte count.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;
    /**
     * Tags this class does not handle, and network type numbers with no constant, land here and
     * are written back after the known fields, so they survive a parse and re-encode.
     */
    private final UnknownFieldSet unknownFields;

    // Reads tagged fields until the end of input or a tag that cannot be parsed.
    MqttPayload$ConnectPayload(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        try
        {
        // Defaults go in first so any field missing from the input reads as an empty string or
        // NET_UNKNOWN.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done){ try{ try{
            // A tag is the field number shifted left three bits plus the wire type, and readTag
            // returns 0 at the end of input.
            int tag = input.readTag();
            switch(tag)
            {
                case 0:
                {
                    done = true;
                    break;
                }

                // 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2.
                case 10:
                {
                    this.bitField0_ |= 1;
                    // Stored as raw bytes; getClientId turns it into a String only when first
                    // asked.
                    this.clientId_ = input.readBytes();
                    break;
                }

                // 18 is field 2, length-delimited: 2 << 3 | 2.
                case 18:
                {
                    this.bitField0_ |= 2;
                    this.userName_ = input.readBytes();
                    break;
                }

                // 26 is field 3, length-delimited: 3 << 3 | 2.
                case 26:
                {
                    this.bitField0_ |= 4;
                    this.password_ = input.readBytes();
                    break;
                }

                // 32 is field 4 with wire type 0 (varint): 4 << 3 | 0.
                case 32:
                {
                    int rawValue = input.readEnum();
                    MqttPayload$NetType value = MqttPayload$NetType.valueOf(rawValue);
                    // A number with no constant, for example 9, is saved as unknown varint field 4
                    // and bit 8 stays clear, so hasNetType is false and getNetType gives
                    // NET_UNKNOWN, yet writeTo still emits the 9 through the unknown fields.
                    if (value == null)
                    {
                        unknownFields.mergeVarintField(4, rawValue);
                        break;
                    }
                    this.bitField0_ |= 8;
                    this.netType_ = value;
                    break;
                }

                // 42 is field 5, length-delimited: 5 << 3 | 2.
                case 42:
                {
                    this.bitField0_ |= 16;
                    this.sdkVersion_ = input.readBytes();
                    break;
                }

                default:
                {
                    // Any other tag is skipped or saved into unknownFields; a false result ends
                    // the loop without an error.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)){
                        done = true;
                    }
                    break;
                }
            }}
            catch(com.google.protobuf.InvalidProtocolBufferException e)
            {
                // The partly filled message is attached to the exception so a caller can still see
                // the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            }
            catch(IOException e)
            {
                // Other I/O failures are turned into the protocol buffers parse exception, again
                // carrying the unfinished message.
                throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            }}
            catch (Throwable e){
                // The unknown fields gathered so far are frozen even on failure, because the
                // unfinished message attached to the exception is this object.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
                throw e;
            }
    }

    // Normal end: the collected unknown fields are frozen into the message.
    this.unknownFields = unknownFields.build();
    makeExtensionsImmutable();
        }
        catch (Throwable thrown)
        {
            // The constructor declares no checked exceptions, so rethrow lets the parse exception
            // pass out unchanged.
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
 * Returns a builder prefilled from this message, through toBuilder_2 and newBuilder(this).
 */
public final Message.Builder toBuilder(){
    return toBuilder_2();
}
@Override
public final MqttPayload$ConnectPayload$Builder newBuilderForType(){
        return newBuilder();
        }
public final MqttPayload$ConnectPayload$Builder toBuilder_2(){
        return newBuilder(this);
        }
        @Override
        protected final MqttPayload$ConnectPayload$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
        {
        // The builder is tied to the given parent builder so that nested edits can report back to
        // it.
        MqttPayload$ConnectPayload$Builder builder = new MqttPayload$ConnectPayload$Builder(parent);
        return builder;
        }
MqttPayload$ConnectPayload(GeneratedMessage.Builder builder)
        {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Only the unknown fields are taken from the builder here; both caches start uncomputed.
        this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only for the default instance; the flag is not read, and the fields are set by
         * initFields in the static block below.
         */
        private MqttPayload$ConnectPayload(boolean noInit)
        {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }
        public static MqttPayload$ConnectPayload getDefaultInstance()
        {
        return defaultInstance;
        }
        @Override
        public final MqttPayload$ConnectPayload getDefaultInstanceForType()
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
        return MqttPayload.internal_static_com_vivo_push_core_proto_ConnectPayload_descriptor;
        }


        @Override
        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
        {
        return MqttPayload.internal_static_com_vivo_push_core_proto_ConnectPayload_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPayload$ConnectPayload.class, MqttPayload$ConnectPayload$Builder.class);
        }

public static final Parser PARSER = new MqttPayload$ConnectPayload$1();

/**
 * Created after PARSER in textual order; its field defaults come from the static block that
 * follows, not from this constructor.
 */
private static final MqttPayload$ConnectPayload defaultInstance = new MqttPayload$ConnectPayload(true);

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
public final boolean hasClientId()
        {
        // Tests presence bit 1, which only the parsing constructor sets in the code here, when
        // field 1 was in the input.
        return (this.bitField0_ & 0x1) == 1;
        }
/**
 * Returns the stored String, or decodes stored bytes as UTF-8. The decoded String replaces the
 * bytes only when they are valid UTF-8; invalid bytes stay stored so writeTo emits them unchanged,
 * and each call decodes them again.
 */
@Override
public final String getClientId()
        {
        Object ref = this.clientId_;
        if ((ref instanceof String)) {
        return (String)ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;

        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
        this.clientId_ = s;
        }
        return s;
        }
/**
 * Encodes a stored String as UTF-8 and keeps the ByteString in its place, so writeTo and
 * getSerializedSize reuse it instead of encoding again.
 */
@Override
public final com.google.protobuf.ByteString getClientIdBytes()
        {
        Object ref = this.clientId_;
        if ((ref instanceof String))
        {

        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.clientId_ = b;
        return b;
        }
        return (com.google.protobuf.ByteString)ref;
        }
@Override
public final boolean hasUserName()
        {
        return (this.bitField0_ & 0x2) == 2;
        }
/**
 * Same String caching as getClientId, applied to field 2.
 */
@Override
public final String getUserName()
        {
        Object ref = this.userName_;
        if ((ref instanceof String)) {
        return (String)ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;

        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
        this.userName_ = s;
        }
        return s;
        }
@Override
public final com.google.protobuf.ByteString getUserNameBytes()
        {
        Object ref = this.userName_;
        if ((ref instanceof String))
        {

        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.userName_ = b;
        return b;
        }
        return (com.google.protobuf.ByteString)ref;
        }
@Override
public final boolean hasPassword()
        {
        return (this.bitField0_ & 0x4) == 4;
        }
/**
 * Same String caching as getClientId, applied to field 3.
 */
@Override
public final String getPassword()
        {
        Object ref = this.password_;
        if ((ref instanceof String)) {
        return (String)ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;

        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
        this.password_ = s;
        }
        return s;
        }
@Override
public final com.google.protobuf.ByteString getPasswordBytes()
        {
        Object ref = this.password_;
        if ((ref instanceof String))
        {

        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.password_ = b;
        return b;
        }
        return (com.google.protobuf.ByteString)ref;
        }
@Override
public final boolean hasNetType()
        {
        return (this.bitField0_ & 0x8) == 8;
        }
/**
 * Returns NET_UNKNOWN when the field was absent or held a number with no constant.
 */
@Override
public final MqttPayload$NetType getNetType()
        {
        return this.netType_;
        }
@Override
public final boolean hasSdkVersion()
        {
        return (this.bitField0_ & 0x10) == 16;
        }
/**
 * Same String caching as getClientId, applied to field 5.
 */
@Override
public final String getSdkVersion()
        {
        Object ref = this.sdkVersion_;
        if ((ref instanceof String)) {
        return (String)ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;

        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
        this.sdkVersion_ = s;
        }
        return s;
        }
@Override
public final com.google.protobuf.ByteString getSdkVersionBytes()
        {
        Object ref = this.sdkVersion_;
        if ((ref instanceof String))
        {

        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
        this.sdkVersion_ = b;
        return b;
        }
        return (com.google.protobuf.ByteString)ref;
        }
/**
 * Defaults for every field, so an absent field never reads as null; called by the parsing
 * constructor and the static block.
 */
private void initFields()
        {
        this.clientId_ = "";
        this.userName_ = "";
        this.password_ = "";
        this.netType_ = MqttPayload$NetType.NET_UNKNOWN;
        this.sdkVersion_ = "";
        }
/**
 * Only client id, user name and password are required; network type and SDK version may be absent.
 * The first answer is stored in memoizedIsInitialized and returned on later calls.
 */
@Override
public final boolean isInitialized()
        {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
        return isInitialized == 1;
        }
        if (!hasClientId())
        {
        this.memoizedIsInitialized = 0;
        return false;
        }
        if (!hasUserName())
        {
        this.memoizedIsInitialized = 0;
        return false;
        }
        if (!hasPassword())
        {
        this.memoizedIsInitialized = 0;
        return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
        }
@Override
public final void writeTo(com.google.protobuf.CodedOutputStream output)
        throws IOException
        {
        // Fills the size cache first; this also turns each String field into a cached ByteString,
        // which the writes below reuse.
        getSerializedSize();
        if ((this.bitField0_ & 0x1) == 1) {
        output.writeBytes(1, getClientIdBytes());
        }
        if ((this.bitField0_ & 0x2) == 2) {
        output.writeBytes(2, getUserNameBytes());
        }
        if ((this.bitField0_ & 0x4) == 4) {
        output.writeBytes(3, getPasswordBytes());
        }
        if ((this.bitField0_ & 0x8) == 8) {
        // Written as the constant's number, for example NET_4G as 4.
        output.writeEnum(4, this.netType_.getNumber());
        }
        if ((this.bitField0_ & 0x10) == 16) {
        output.writeBytes(5, getSdkVersionBytes());
        }
        // Unknown fields go last, after the known fields in field-number order.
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
        // Tag byte, length varint, then the bytes: a client id of "abc" adds 1 + 1 + 3 = 5.
        size += CodedOutputStream.computeBytesSize(1, getClientIdBytes());
        }
        if ((this.bitField0_ & 0x2) == 2) {
        size += CodedOutputStream.computeBytesSize(2, getUserNameBytes());
        }
        if ((this.bitField0_ & 0x4) == 4) {
        size += CodedOutputStream.computeBytesSize(3, getPasswordBytes());
        }

        if ((this.bitField0_ & 0x8) == 8) {
        // Tag byte plus the number as a varint: NET_WIFI adds 1 + 1 = 2.
        size += CodedOutputStream.computeEnumSize(4, this.netType_.getNumber());
        }

        if ((this.bitField0_ & 0x10) == 16) {
        size += CodedOutputStream.computeBytesSize(5, getSdkVersionBytes());
        }

        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
        }

@Override
protected final Object writeReplace() throws java.io.ObjectStreamException
        {
        // Java serialization goes through the superclass's replacement object rather than this
        // class's fields.
        return super.writeReplace();
        }

public static MqttPayload$ConnectPayload parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException
        {
        // PARSER is declared as a raw Parser, so each parse result is cast to this type.
        return (MqttPayload$ConnectPayload)PARSER.parseFrom(data);
        }

public static MqttPayload$ConnectPayload parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException
        {
        return (MqttPayload$ConnectPayload)PARSER.parseFrom(data, extensionRegistry);
        }

public static MqttPayload$ConnectPayload parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException
        {
        return (MqttPayload$ConnectPayload)PARSER.parseFrom(data);
        }

public static MqttPayload$ConnectPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException
        {
        return (MqttPayload$ConnectPayload)PARSER.parseFrom(data, extensionRegistry);
        }

public static MqttPayload$ConnectPayload parseFrom(InputStream input)
        throws InvalidProtocolBufferException
        {
        return (MqttPayload$ConnectPayload)PARSER.parseFrom(input);
        }

public static MqttPayload$ConnectPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
        {
        return (MqttPayload$ConnectPayload)PARSER.parseFrom(input, extensionRegistry);
        }

public static MqttPayload$ConnectPayload parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException
        {
        // Reads a varint length prefix first and then that many bytes as one message.
        return (MqttPayload$ConnectPayload)PARSER.parseDelimitedFrom(input);
        }

public static MqttPayload$ConnectPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
        {
        return (MqttPayload$ConnectPayload)PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

public static MqttPayload$ConnectPayload parseFrom(com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException
        {
        return (MqttPayload$ConnectPayload)PARSER.parseFrom(input);
        }

public static MqttPayload$ConnectPayload parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
        {
        return (MqttPayload$ConnectPayload)PARSER.parseFrom(input, extensionRegistry);
        }

public static MqttPayload$ConnectPayload$Builder newBuilder()
        {
        return MqttPayload$ConnectPayload$Builder.create();
        }

public static MqttPayload$ConnectPayload$Builder newBuilder(MqttPayload$ConnectPayload prototype)
        {
        // Starts from an empty builder and merges the prototype into it.
        return newBuilder().mergeFrom(prototype);
        }

// Rethrows any throwable without declaring checked exceptions.
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
        // T is inferred at the call site and the cast is erased, so the original throwable is
        // thrown as it is.
        throw (T) thrown;
        }

    

    // The builder of this message lies outside it and cannot name the protected BuilderParent.
    static GeneratedMessage.BuilderParent asBuilderParent(Object parent) {
        return (GeneratedMessage.BuilderParent) parent;
    }
}
