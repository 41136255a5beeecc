/*
 * Wire-format message carrying content, timestamp, sequence, a nested ImBase$ImMsgBody body,
 * title, type and extra as protobuf fields 1 through 7 on the lite runtime. The library routes
 * instance creation, stream parsing, visitor merging, the required-field check and parser lookup
 * through dynamicMethod. getSerializedSize and writeTo emit the same fields in number order. One
 * presence bit per field in bitField0_ is shared by parsing, merging, sizing, writing and the
 * check. DEFAULT_INSTANCE is frozen at class load and serves both as the parser's prototype and as
 * the non-null "true" answer of the check.
 */
package com.vivo.im.pb;

public final class ImMessage
extends com.google.protobuf.GeneratedMessageLite<ImMessage, ImMessage.ImMessageBuilder>
  implements com.google.protobuf.MessageLiteOrBuilder
{
  /**
   * Created lazily in the GET_PARSER case; volatile so the double-checked locking there hands
   * other threads a fully built parser.
   */
  public static volatile com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
  public static final ImMessage DEFAULT_INSTANCE = new ImMessage();
  
  /**
   * Presence bits: 0x1 content, 0x2 timestamp, 0x4 sequence, 0x8 body, 0x10 title, 0x20 type, 0x40
   * extra. A set bit means the field was read or merged, whatever its value, so an empty content
   * string with 0x1 set is still written.
   */
  public int bitField0_;
  public long timestamp_;
  public long sequence_;
  public ImBase$ImMsgBody body_;
  public int type_;
  /**
   * Cached result of the required-field check: -1 not yet computed, 0 something missing, 1
   * complete.
   */
  public byte memoizedIsInitialized = -1;
  public String content_ = "";
  public String title_ = "";
  public String extra_ = "";
  
  static
  {
    // Frozen so the shared prototype given to parsers and builders cannot be changed.
    DEFAULT_INSTANCE.makeImmutable();
  }
  
  public static ImMessage fromBytes(byte[] bytes)
    throws com.google.protobuf.InvalidProtocolBufferException
  {
    // Runs the library's parse with DEFAULT_INSTANCE as prototype, which ends up in the
    // MERGE_FROM_STREAM case below on a fresh instance; malformed bytes surface as
    // InvalidProtocolBufferException.
    return (ImMessage)parseFrom(DEFAULT_INSTANCE, bytes);
  }
  
  public final ImBase$ImMsgBody getBody()
  {
    // An absent body reads as the empty default message, never null, so sizing, writing and the
    // required check can call into it without a null test.
    return this.body_ == null ? ImBase$ImMsgBody.DEFAULT_INSTANCE : this.body_;
  }
  
  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
  {
    boolean done = false;
    switch (method)
    {
    case NEW_MUTABLE_INSTANCE: 
      return new ImMessage();
    // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
    case GET_MEMOIZED_IS_INITIALIZED: 
      return memoizedIsInitialized;
    case SET_MEMOIZED_IS_INITIALIZED: 
      // Any non-null argument counts as initialized and stores 1; null stores 0.
      memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
      return null;
    case IS_INITIALIZED: 
      // A cached 0 or 1 answers at once; DEFAULT_INSTANCE stands for "initialized" and null for
      // "not".
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
        return DEFAULT_INSTANCE;
      }
      if (isInitialized == 0) {
        return null;
      }
      boolean shouldMemoize = ((Boolean)arg0).booleanValue();
      
      // Fields 1 to 4 are required and tested in bit order, so bitField0_ = 0x7 (no body) fails at
      // the fourth test; title, type and extra are optional and unchecked.
      boolean allSet = (this.bitField0_ & 0x1) == 1;
      if (allSet)
      {
        allSet = (this.bitField0_ & 0x2) == 2;
        if (allSet)
        {
          allSet = (this.bitField0_ & 0x4) == 4;
          if (allSet)
          {
            allSet = (this.bitField0_ & 0x8) == 8;
            if (allSet)
            {
              // Even with all four bits set, a body lacking its own required fields makes this
              // message incomplete.
              if (!getBody().isInitialized())
              {
                if (shouldMemoize) {
                  this.memoizedIsInitialized = 0;
                }
                return null;
              }
              if (shouldMemoize) {
                this.memoizedIsInitialized = 1;
              }
              return DEFAULT_INSTANCE;
            }
            if (shouldMemoize) {
              this.memoizedIsInitialized = 0;
            }
            return null;
          }
          if (shouldMemoize) {
            this.memoizedIsInitialized = 0;
          }
          return null;
        }
        if (shouldMemoize) {
          this.memoizedIsInitialized = 0;
        }
        return null;
      }
      if (shouldMemoize) {
        this.memoizedIsInitialized = 0;
      }
      return null;
    case MAKE_IMMUTABLE: 
      return null;
    case NEW_BUILDER: 
      return new ImMessageBuilder();
    case VISIT: 
      com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor)arg0;
      ImMessage other = (ImMessage)arg1;
      // Each visit call receives both sides' presence bits so the visitor can pick, per field,
      // this value or the other's.
      this.content_ = visitor.visitString((this.bitField0_ & 0x1) == 1, this.content_, (other.bitField0_ & 0x1) == 1, other.content_);
      
      this.timestamp_ = visitor.visitLong((this.bitField0_ & 0x2) == 2, this.timestamp_, (other.bitField0_ & 0x2) == 2, other.timestamp_);
      
      this.sequence_ = visitor.visitLong((this.bitField0_ & 0x4) == 4, this.sequence_, (other.bitField0_ & 0x4) == 4, other.sequence_);
      
      this.body_ = ((ImBase$ImMsgBody)visitor.visitMessage(this.body_, other.body_));
      this.title_ = visitor.visitString((this.bitField0_ & 0x10) == 16, this.title_, (other.bitField0_ & 0x10) == 16, other.title_);
      
      this.type_ = visitor.visitInt((this.bitField0_ & 0x20) == 32, this.type_, (other.bitField0_ & 0x20) == 32, other.type_);
      
      this.extra_ = visitor.visitString((this.bitField0_ & 0x40) == 64, this.extra_, (other.bitField0_ & 0x40) == 64, other.extra_);
      
      // Only a merge adopts the other side's bits, so fields taken from other are later sized and
      // written.
      if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
        this.bitField0_ |= other.bitField0_;
      }
      return this;
    case MERGE_FROM_STREAM: 
      com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream)arg0;
      com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite)arg1;
      // Reads tags until end of input (tag 0) or until parseUnknownField reports an end-group tag;
      // each tag is field number shifted left by 3 plus the wire type.
      while (!done) {
        try
        {
          int tag = input.readTag();
          switch (tag)
          {
          case 0: 
            done = true;
            break;
          // 10 = field 1, wire type 2 (length-delimited): content.
          case 10: 
          {
            String s = input.readString();
            
            this.bitField0_ |= 0x1;
            this.content_ = s;
            break;
          }
          // 16 = field 2 and 24 = field 3, both varints read as unsigned 64-bit, so values above
          // Long.MAX_VALUE appear negative in Java.
          case 16: 
            this.bitField0_ |= 0x2;
            this.timestamp_ = input.readUInt64();
            break;
          case 24: 
            this.bitField0_ |= 0x4;
            this.sequence_ = input.readUInt64();
            break;
          // 34 = field 4, body. If a body was already read, the new one is merged into a builder
          // copy of the old one instead of replacing it.
          case 34: 
            ImBase$ImMsgBody.Builder subBuilder = null;
            if ((this.bitField0_ & 0x8) == 8) {
              subBuilder = (ImBase$ImMsgBody.Builder)this.body_.toBuilder();
            }
            this.body_ = ((ImBase$ImMsgBody)input.readMessage(ImBase$ImMsgBody.DEFAULT_INSTANCE
              .getParserForType(), extensionRegistry));
            if (subBuilder != null)
            {
              subBuilder.mergeFrom(this.body_);
              this.body_ = ((ImBase$ImMsgBody)subBuilder.buildPartial());
            }
            this.bitField0_ |= 0x8;
            break;
          // 42 = field 5 title, 48 = field 6 type as signed int32, 58 = field 7 extra.
          case 42: 
          {
            String s = input.readString();
            
            this.bitField0_ |= 0x10;
            this.title_ = s;
            break;
          }
          case 48: 
            this.bitField0_ |= 0x20;
            this.type_ = input.readInt32();
            break;
          case 58: 
          {
            String s = input.readString();
            
            this.bitField0_ |= 0x40;
            this.extra_ = s;
            break;
          }
          default: 
            // Unknown tags are kept in unknownFields and written back by writeTo; a false return
            // ends the loop.
            if (!parseUnknownField(tag, input)) {
              done = true;
            }
            break;
          }
        }
        catch (com.google.protobuf.InvalidProtocolBufferException e)
        {
          // Parse errors leave as a RuntimeException wrapping the protobuf exception, with this
          // partly filled message attached.
          throw new RuntimeException(e
            .setUnfinishedMessage(
            this));
        }
        catch (java.io.IOException e)
        {
          // Other I/O errors are first turned into InvalidProtocolBufferException so callers meet
          // one exception type.
          throw new RuntimeException(
            new com.google.protobuf.InvalidProtocolBufferException(e
            .getMessage()).setUnfinishedMessage(
            this));
        }
      }
      // after parsing, falls through to return the default instance
    case GET_DEFAULT_INSTANCE: 
      return DEFAULT_INSTANCE;
    case GET_PARSER: 
      if (PARSER == null) {
        synchronized (ImMessage.class)
        {
          if (PARSER == null) {
            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
          }
        }
      }
      return PARSER;
    }
    throw new UnsupportedOperationException();
  }
  
  @Override
  public final int getSerializedSize()
  {
    // -1 until the first call; afterwards the cached total is returned unchanged.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    // Counts exactly what writeTo emits, plus unknown fields. Example: content "abc" alone is 1
    // tag byte + 1 length byte + 3 bytes = 5.
    if ((this.bitField0_ & 0x1) == 1) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(1, this.content_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += com.google.protobuf.CodedOutputStream.computeUInt64Size(2, this.timestamp_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += com.google.protobuf.CodedOutputStream.computeUInt64Size(3, this.sequence_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, getBody());
    }
    if ((this.bitField0_ & 0x10) == 16) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(5, this.title_);
    }
    if ((this.bitField0_ & 0x20) == 32) {
      size += com.google.protobuf.CodedOutputStream.computeInt32Size(6, this.type_);
    }
    if ((this.bitField0_ & 0x40) == 64) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(7, this.extra_);
    }
    size += this.unknownFields.getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
    throws java.io.IOException
  {
    // Present fields go out in ascending field number, followed by unknown fields kept from
    // parsing.
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeString(1, this.content_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeUInt64(2, this.timestamp_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeUInt64(3, this.sequence_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeMessage(4, getBody());
    }
    if ((this.bitField0_ & 0x10) == 16) {
      output.writeString(5, this.title_);
    }
    if ((this.bitField0_ & 0x20) == 32) {
      output.writeInt32(6, this.type_);
    }
    if ((this.bitField0_ & 0x40) == 64) {
      output.writeString(7, this.extra_);
    }
    this.unknownFields.writeTo(output);
  }
  
  /**
   * Builder seeded from DEFAULT_INSTANCE; it declares no setters, so its fields change only
   * through inherited library methods.
   */
  public static final class ImMessageBuilder
    extends com.google.protobuf.GeneratedMessageLite.Builder<ImMessage, ImMessageBuilder>
    implements com.google.protobuf.MessageLiteOrBuilder
  {
    public ImMessageBuilder()
    {
      super(DEFAULT_INSTANCE);
    }
  }
}
