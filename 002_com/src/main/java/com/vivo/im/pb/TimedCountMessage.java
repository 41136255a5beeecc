/*
 * Lite protobuf message pairing an unsigned 64-bit timestamp (field 1) with a signed 32-bit count
 * (field 2), both required. Presence lives in bitField0_ bits 0x1 and 0x2, which the
 * required-field check, parsing, merging, sizing and writing all consult. The library reaches all
 * of these through dynamicMethod, using the frozen DEFAULT_INSTANCE as prototype. The builder's
 * two setters are the way to fill a message in code; each marks its field present so the required
 * check can pass.
 */
package com.vivo.im.pb;

public final class TimedCountMessage
extends com.google.protobuf.GeneratedMessageLite<TimedCountMessage, TimedCountMessage.TimedCountMessageBuilder>
  implements com.google.protobuf.MessageLiteOrBuilder
{
  public static volatile com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
  public static final TimedCountMessage DEFAULT_INSTANCE = new TimedCountMessage();
  
  public int bitField0_;
  public long timestamp_;
  public int count_;
  /**
   * Cached check result: -1 not computed, 0 incomplete, 1 complete.
   */
  public byte memoizedIsInitialized = -1;
  
  static
  {
    DEFAULT_INSTANCE.makeImmutable();
  }
  
  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
  {
    boolean done = false;
    switch (method)
    {
    case NEW_MUTABLE_INSTANCE: 
      return new TimedCountMessage();
    // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
    case GET_MEMOIZED_IS_INITIALIZED: 
      return memoizedIsInitialized;
    case SET_MEMOIZED_IS_INITIALIZED: 
      // Any non-null argument stores 1, null stores 0.
      memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
      return null;
    case IS_INITIALIZED: 
      // A cached 0 or 1 answers immediately; DEFAULT_INSTANCE means complete, null incomplete.
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
        return DEFAULT_INSTANCE;
      }
      if (isInitialized == 0) {
        return null;
      }
      boolean shouldMemoize = ((Boolean)arg0).booleanValue();
      
      // Both bits must be set: bitField0_ = 0x1 (timestamp only) fails the second test and, when
      // caching is requested, stores 0.
      boolean allSet = (this.bitField0_ & 0x1) == 1;
      if (allSet) {
        allSet = (this.bitField0_ & 0x2) == 2;
      }
      if (allSet)
      {
        if (shouldMemoize) {
          this.memoizedIsInitialized = 1;
        }
        return DEFAULT_INSTANCE;
      }
      if (shouldMemoize) {
        this.memoizedIsInitialized = 0;
      }
      return null;
    case MAKE_IMMUTABLE: 
      return null;
    case NEW_BUILDER: 
      return new TimedCountMessageBuilder();
    case VISIT: 
      com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor)arg0;
      TimedCountMessage other = (TimedCountMessage)arg1;
      // Both sides' presence bits go to the visitor per field; only a merge ORs other's bits into
      // this one.
      this.timestamp_ = visitor.visitLong((this.bitField0_ & 0x1) == 1, this.timestamp_, (other.bitField0_ & 0x1) == 1, other.timestamp_);
      
      this.count_ = visitor.visitInt((this.bitField0_ & 0x2) == 2, this.count_, (other.bitField0_ & 0x2) == 2, other.count_);
      
      if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
        this.bitField0_ |= other.bitField0_;
      }
      return this;
    case MERGE_FROM_STREAM: 
      com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream)arg0;
      com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite)arg1;
      while (!done) {
        try
        {
          // 8 = field 1 varint timestamp read as unsigned 64-bit; 16 = field 2 varint count as
          // int32; other tags go to parseUnknownField, whose false return ends the loop.
          int tag = input.readTag();
          switch (tag)
          {
          case 0: 
            done = true;
            break;
          case 8: 
            this.bitField0_ |= 0x1;
            this.timestamp_ = input.readUInt64();
            break;
          case 16: 
            this.bitField0_ |= 0x2;
            this.count_ = input.readInt32();
            break;
          default: 
            if (!parseUnknownField(tag, input)) {
              done = true;
            }
            break;
          }
        }
        catch (com.google.protobuf.InvalidProtocolBufferException e)
        {
          // Errors escape as RuntimeException carrying the partly parsed message; plain I/O errors
          // are first turned into InvalidProtocolBufferException.
          throw new RuntimeException(e
            .setUnfinishedMessage(
            this));
        }
        catch (java.io.IOException e)
        {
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
      // Double-checked locking on the volatile PARSER builds the parser once.
      if (PARSER == null) {
        synchronized (TimedCountMessage.class)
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
    // Cached after the first call. Example: timestamp 1 and count 5 take 2 bytes each (tag +
    // one-byte varint), total 4; a negative count takes 11, since int32 is sign-extended to a
    // 10-byte varint.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size += com.google.protobuf.CodedOutputStream.computeUInt64Size(1, this.timestamp_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, this.count_);
    }
    size += this.unknownFields.getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
    throws java.io.IOException
  {
    // Emits present fields in field order, then unknown fields, matching the size computed above.
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeUInt64(1, this.timestamp_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeInt32(2, this.count_);
    }
    this.unknownFields.writeTo(output);
  }
  
  public static final class TimedCountMessageBuilder
    extends com.google.protobuf.GeneratedMessageLite.Builder<TimedCountMessage, TimedCountMessageBuilder>
    implements com.google.protobuf.MessageLiteOrBuilder
  {
    public TimedCountMessageBuilder()
    {
      // Starts from DEFAULT_INSTANCE; the setters below copy it before the first change.
      super(DEFAULT_INSTANCE);
    }
    
    public final void setTimestamp(long timestamp)
    {
      // copyOnWrite gives the builder its own instance before mutation, so messages already built
      // keep their values; setting bit 0x1 marks the field present even for 0.
      copyOnWrite();
      TimedCountMessage instance = this.instance;
      instance.bitField0_ |= 0x1;
      instance.timestamp_ = timestamp;
    }
    
    public final void setCount(int count)
    {
      // Same copy-then-mark pattern for count, using bit 0x2.
      copyOnWrite();
      TimedCountMessage instance = this.instance;
      instance.bitField0_ |= 0x2;
      instance.count_ = count;
    }
  }
}
