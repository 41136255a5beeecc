/*
 * Holds a small user record as a protobuf lite message: an int32 type in field 1 and two strings
 * in fields 2 and 3, each with a presence bit in bitField0. Parsing through parseFrom or
 * MERGE_FROM_STREAM sets a bit for each field it meets. writeTo and getSerializedSize emit only
 * the fields whose bits are set, in field-number order. Only the type is required for the message
 * to count as initialized. The frozen DEFAULT_INSTANCE seeds builders and the parser.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public  final class UserSimpleInfo extends
    GeneratedMessageLite<UserSimpleInfo, UserSimpleInfo.SimpleInfoBuilder> implements
        MessageLiteOrBuilder 
       {
  /**
   * Strings start empty rather than null and carry no presence bits, so reading them never yields
   * null, and neither is serialized until it is set.
   */
  public UserSimpleInfo() {
    name_ = "";
    description_ = "";
  }
  // presence bits of the optional fields
  public int bitField0;
  public int type_;

  public String name_;

  public String description_;

  // -1: not yet checked, 0: not initialized, 1: initialized
  public byte memoizedIsInitialized = ((byte) -1);

  @Override
  public final void writeTo(final CodedOutputStream output)
                      throws java.io.IOException {
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      // Plain int32: a negative type is sign-extended to 10 varint bytes, so -1 costs 11 bytes
      // with its tag.
      output.writeInt32(1, type_);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeString(2, name_);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      output.writeString(3, description_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public final int getSerializedSize() {
    // -1 means not yet computed; the cached total is reused afterwards, so fields must stay
    // unchanged after sizing.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt32Size(1, type_);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      // Counts the tag, the length prefix and the UTF-8 bytes: name "ab" adds 1 + 1 + 2 = 4 bytes.
      size += CodedOutputStream
        .computeStringSize(2, name_);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeStringSize(3, description_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static UserSimpleInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    // Throws InvalidProtocolBufferException on malformed bytes and, through the library's
    // initialization check, when the required type is absent.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static final class SimpleInfoBuilder extends
      GeneratedMessageLite.Builder<
        UserSimpleInfo, SimpleInfoBuilder> implements
      MessageLiteOrBuilder 
      {
    public SimpleInfoBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UserSimpleInfo();
      }
      // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
      case GET_MEMOIZED_IS_INITIALIZED:
        return memoizedIsInitialized;
      case SET_MEMOIZED_IS_INITIALIZED:
        // Any non-null arg0 stores 1 and null stores 0, matching the non-null and null answers of
        // IS_INITIALIZED.
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
      case IS_INITIALIZED: {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return DEFAULT_INSTANCE;
        if (isInitialized == 0) return null;

        boolean shouldMemoize = (Boolean) arg0;
        // Field 1 is the only required field; name and description may be absent.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          if (shouldMemoize) memoizedIsInitialized = 1;
          return DEFAULT_INSTANCE;
        } else {
          if (shouldMemoize) memoizedIsInitialized = 0;
          return null;
        }
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new SimpleInfoBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        UserSimpleInfo other = (UserSimpleInfo) arg1;
        type_ = visitor.visitInt(
            ((bitField0 & 0x00000001) == 0x00000001), type_,
            ((other.bitField0 & 0x00000001) == 0x00000001), other.type_);
        // Same merge rule as the int: other's string replaces this one only when other has the bit
        // set.
        name_ = visitor.visitString(
            ((bitField0 & 0x00000002) == 0x00000002), name_,
            ((other.bitField0 & 0x00000002) == 0x00000002), other.name_);
        description_ = visitor.visitString(
            ((bitField0 & 0x00000004) == 0x00000004), description_,
            ((other.bitField0 & 0x00000004) == 0x00000004), other.description_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
          // Presence becomes the union, so a field set on either side stays serialized.
          bitField0 |= other.bitField0;

        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              // Tag 8 is field 1 as a varint; tags 18 and 26 are fields 2 and 3, length-delimited.
              case 8: {
                bitField0 |= 0x00000001;
                type_ = input.readInt32();
                break;
              }
              case 18: {
                // The string is read before the bit is set, so a failed read leaves both the bit
                // and the field as they were.
                String s = input.readString();
                bitField0 |= 0x00000002;
                name_ = s;
                break;
              }
              case 26: {
                String s = input.readString();
                bitField0 |= 0x00000004;
                description_ = s;
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Errors escape unchecked with the partly parsed message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // parsing done: falls through to return the default instance
      case GET_DEFAULT_INSTANCE: {
        // Also the exit of a finished parse, whose result is this instance.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The volatile field and the class lock ensure at most one parser is built and readers see
        // it complete.
        if (PARSER == null) {    synchronized (UserSimpleInfo.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<UserSimpleInfo>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  public static final UserSimpleInfo DEFAULT_INSTANCE;
  static {
    // Created and frozen at class load, before any builder or parser uses it.
    DEFAULT_INSTANCE = new UserSimpleInfo();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
}
