/*
 * Lite protobuf message with one required string, field 1, stored in value_ with presence in bit
 * 0x1 of bitField0_. Parsing, merging, the cached required-field check and parser creation all run
 * through dynamicMethod. getSerializedSize and writeTo emit the field only when the bit is set.
 * The builder's setValue is the way to fill the field in code; DEFAULT_INSTANCE is frozen at class
 * load and shared as prototype and through getDefaultInstance.
 */
package com.vivo.im.pb;

public final class TokenMessage
extends com.google.protobuf.GeneratedMessageLite<TokenMessage, TokenMessage.TokenMessageBuilder>
  implements com.google.protobuf.MessageLiteOrBuilder
{
  public static volatile com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
  public static final TokenMessage DEFAULT_INSTANCE = new TokenMessage();

  /**
   * Returns the shared frozen instance, not a new one, so callers must not expect to change it.
   */
  public static TokenMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
  }
  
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
      return new TokenMessage();
    // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
    case GET_MEMOIZED_IS_INITIALIZED:
        return memoizedIsInitialized;
    case SET_MEMOIZED_IS_INITIALIZED:
        // Any non-null argument stores 1, null stores 0.
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
    case IS_INITIALIZED: 
      byte isInitialized = this.memoizedIsInitialized;
      // A cached 0 or 1 answers immediately; DEFAULT_INSTANCE means complete, null incomplete.
      if (isInitialized == 1) {
        return DEFAULT_INSTANCE;
      }
      if (isInitialized == 0) {
        return null;
      }
      boolean shouldMemoize = ((Boolean)arg0).booleanValue();
      
      // Complete only when bit 0x1 is set; value_ defaulting to "" does not count.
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
      return new TokenMessageBuilder();
    case VISIT: 
      com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor)arg0;
      TokenMessage other = (TokenMessage)arg1;
      // The visitor sees both presence bits to choose a value; only a merge ORs other's bits into
      // this one.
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
          // Tag 0 marks end of input; tag 10 is field 1, length-delimited, and a repeat overwrites
          // the earlier string; unknown tags are stored for writeTo.
          case 0: 
            done = true;
            break;
          case 10: 
            String s = input.readString();
            
            this.bitField0_ |= 0x1;
            this.value_ = s;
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
          // Failures leave as RuntimeException with this partial message attached; plain I/O
          // errors are wrapped as InvalidProtocolBufferException first.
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
        synchronized (TokenMessage.class)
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
    // Cached after the first call. Example: value "tok" gives 1 tag + 1 length + 3 = 5 bytes.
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
    // Writes field 1 only when present, then unknown fields kept from parsing.
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeString(1, this.value_);
    }
    this.unknownFields.writeTo(output);
  }
  
  public static final class TokenMessageBuilder
    extends com.google.protobuf.GeneratedMessageLite.Builder<TokenMessage, TokenMessageBuilder>
    implements com.google.protobuf.MessageLiteOrBuilder
  {
    public TokenMessageBuilder()
    {
      super(DEFAULT_INSTANCE);
    }
    
    public final void setValue(String value)
    {
      // copyOnWrite runs before the null check, so a null value still detaches the builder's
      // instance but then throws NullPointerException, leaving bit 0x1 and value_ untouched.
      copyOnWrite();
      TokenMessage instance = this.instance;
      if (value == null) {
        throw new NullPointerException();
      }
      instance.bitField0_ |= 0x1;
      instance.value_ = value;
    }
  }
}
