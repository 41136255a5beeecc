/*
 * Lite protobuf message with one required string, field 1, held in value_, whose presence is bit
 * 0x1 of bitField0_. The library drives parsing, merging, the required-field check and parser
 * creation through dynamicMethod. getSerializedSize and writeTo emit the field only while that bit
 * is set. DEFAULT_INSTANCE is frozen at class load and serves as parser prototype and as the
 * non-null "true" result of the check.
 */
package com.vivo.im.pb;

public final class NameMessage
extends com.google.protobuf.GeneratedMessageLite<NameMessage, NameMessage.NameMessageBuilder>
  implements com.google.protobuf.MessageLiteOrBuilder
{
  public static volatile com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
  public static final NameMessage DEFAULT_INSTANCE = new NameMessage();
  
  public int bitField0_;
  /**
   * Cached check result: -1 unknown, 0 value missing, 1 value present.
   */
  public byte memoizedIsInitialized = -1;
  public String value_ = "";
  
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
      return new NameMessage();
    case IS_INITIALIZED: 
      // A cached 0 or 1 short-circuits the check; DEFAULT_INSTANCE means complete, null
      // incomplete.
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
        return DEFAULT_INSTANCE;
      }
      if (isInitialized == 0) {
        return null;
      }
      boolean shouldMemoize = ((Boolean)arg0).booleanValue();
      
      // The sole requirement is bit 0x1; a message whose value was never parsed or merged is
      // incomplete even though value_ reads as "".
      boolean allSet = (this.bitField0_ & 0x1) == 1;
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
      return new NameMessageBuilder();
    case VISIT: 
      com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor)arg0;
      NameMessage other = (NameMessage)arg1;
      // Both presence bits go to the visitor so it can choose which value to keep; the bits are
      // ORed only for a merge.
      this.value_ = visitor.visitString((this.bitField0_ & 0x1) == 1, this.value_, (other.bitField0_ & 0x1) == 1, other.value_);
      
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
          int tag = input.readTag();
          switch (tag)
          {
          case 0: 
            done = true;
            break;
          // Tag 10 = field 1, length-delimited; a second field 1 in the stream overwrites the
          // first string.
          case 10: 
            String s = input.readString();
            
            this.bitField0_ |= 0x1;
            this.value_ = s;
            break;
          default: 
            // Unknown tags are stored for writeTo to echo; a false return ends the loop.
            if (!parseUnknownField(tag, input)) {
              done = true;
            }
            break;
          }
        }
        catch (com.google.protobuf.InvalidProtocolBufferException e)
        {
          // The partial message rides along inside the wrapped exception; plain I/O errors below
          // are converted to the same protobuf type first.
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
        synchronized (NameMessage.class)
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
    // Size is cached after the first call. Example: value "ab" gives 1 tag + 1 length + 2 = 4
    // bytes.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(1, this.value_);
    }
    size += this.unknownFields.getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
    throws java.io.IOException
  {
    // Writes field 1 only when present, then any unknown fields kept from parsing.
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeString(1, this.value_);
    }
    this.unknownFields.writeTo(output);
  }
  
  public static final class NameMessageBuilder
    extends com.google.protobuf.GeneratedMessageLite.Builder<NameMessage, NameMessageBuilder>
    implements com.google.protobuf.MessageLiteOrBuilder
  {
    /**
     * Seeded from DEFAULT_INSTANCE; no setters are declared, so changes come only from inherited
     * library methods.
     */
    public NameMessageBuilder()
    {
      super(DEFAULT_INSTANCE);
    }
  }
}
