/*
 * Holds one user-data entry as a protobuf lite message: a type enum in field 1, plus at most one
 * of four sub-messages in fields 2 through 5 that share the realMessage_ slot. MERGE_FROM_STREAM
 * fills the presence bit, the type, the slot and its case number. writeTo and getSerializedSize
 * read the same fields in field-number order, and the size is cached after its first computation.
 * The message counts as initialized only when the type is present and any held sub-message is
 * itself initialized. The static DEFAULT_INSTANCE is frozen at class load and seeds builders, the
 * parser and positive IS_INITIALIZED answers.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public  final class ImUserdataComm$ImUserData extends
        GeneratedMessageLite<ImUserdataComm$ImUserData,
        ImUserdataComm$ImUserData.UserDataBuilder> implements
        MessageLiteOrBuilder {
  // presence bits of the optional fields
  public int bitField0;
  /**
   * Raw number of the type enum, meaningful only while bit 0x1 of bitField0 is set; parsing stores
   * here only numbers that ImUserdataComm$USER_DATA_TYPE recognises.
   */
  public int userDataType_;

  // field number of the message held in realMessage_, 0 when none is set
  public int realMessageCase_ = 0;
  /**
   * Holds a SingleStringMessage, TextMessage2, CountMessage or NameMessage for cases 2, 3, 4 or 5;
   * every cast trusts realMessageCase_ to name the type, so the two must always be changed
   * together.
   */
  public Object realMessage_;
  // -1: not yet checked, 0: not initialized, 1: initialized
  public byte memoizedIsInitialized = -1;
  /**
   * Names the oneof case numbers; VISIT switches on this to pick the branch that matches the other
   * message's case.
   */
  public enum RealMessageCase
      implements com.google.protobuf.Internal.EnumLite {
    AVATAR(2),
    NICK_NAME(3),
    USER_TYPE(4),
    APP_PRIV_DATA(5),
    REALMESSAGE_NOT_SET(0);
    private final int value;
    private RealMessageCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static RealMessageCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any number outside 0 and 2 to 5, including 1, which is the type field
     * rather than a oneof member.
     */
    public static RealMessageCase forNumber(int value) {
      switch (value) {
        case 2: return AVATAR;
        case 3: return NICK_NAME;
        case 4: return USER_TYPE;
        case 5: return APP_PRIV_DATA;
        case 0: return REALMESSAGE_NOT_SET;
        default: return null;
      }
    }
    @Override
    public int getNumber() {
      return this.value;
    }
  };

  @Override
  public final void writeTo(final CodedOutputStream output)
                      throws java.io.IOException {
    // An absent type writes nothing at all, not a zero, so presence survives a round trip.
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, userDataType_);
    }
    // Only the branch matching realMessageCase_ fires, so at most one sub-message reaches the
    // stream, and case 0 writes none.
    if (realMessageCase_ == 2) {
      output.writeMessage(2, (SingleStringMessage) realMessage_);
    }
    if (realMessageCase_ == 3) {
      output.writeMessage(3, (TextMessage2) realMessage_);
    }
    if (realMessageCase_ == 4) {
      output.writeMessage(4, (CountMessage) realMessage_);
    }
    if (realMessageCase_ == 5) {
      output.writeMessage(5, (NameMessage) realMessage_);
    }
    // Unknown fields kept from parsing, such as an unrecognised type number, are written back
    // after the known ones.
    unknownFields.writeTo(output);
  }

  @Override
  public final int getSerializedSize() {
    // -1 marks a size not yet computed; later calls return the cached total, so fields must not
    // change once the size has been asked for.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      // Example: type 2 costs one tag byte plus one varint byte, 2 bytes in all.
      size += CodedOutputStream
        .computeEnumSize(1, userDataType_);
    }
    if (realMessageCase_ == 2) {
      // Adds the tag, the length prefix and the sub-message's own size; only the case that is held
      // contributes.
      size += CodedOutputStream
        .computeMessageSize(2, (SingleStringMessage) realMessage_);
    }
    if (realMessageCase_ == 3) {
      size += CodedOutputStream
        .computeMessageSize(3, (TextMessage2) realMessage_);
    }
    if (realMessageCase_ == 4) {
      size += CodedOutputStream
        .computeMessageSize(4, (CountMessage) realMessage_);
    }
    if (realMessageCase_ == 5) {
      size += CodedOutputStream
        .computeMessageSize(5, (NameMessage) realMessage_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Builder that starts from the frozen default instance; it declares no setters of its own.
   */
  public static final class UserDataBuilder extends
      GeneratedMessageLite.Builder<
        ImUserdataComm$ImUserData, UserDataBuilder> implements
      MessageLiteOrBuilder {
    public UserDataBuilder() {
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
        return new ImUserdataComm$ImUserData();
      }
      case IS_INITIALIZED: {
        // Cached answer: 1 returns the default instance as a non-null "true", and 0 returns null
        // as "false".
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return DEFAULT_INSTANCE;
        if (isInitialized == 0) return null;

        // arg0 says whether the answer may be cached; when it is false, the check is repeated on
        // every call.
        boolean shouldMemoize = (Boolean) arg0;
        // Field 1 is required: without its presence bit the message is uninitialized, whatever the
        // oneof holds.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          // A held sub-message must itself be initialized; each branch tests only the case that is
          // currently set.
          if (realMessageCase_ == 2
              && !((SingleStringMessage) realMessage_).isInitialized()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (realMessageCase_ == 3
              && !((TextMessage2) realMessage_).isInitialized()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (realMessageCase_ == 4
              && !((CountMessage) realMessage_).isInitialized()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (realMessageCase_ == 5
              && !((NameMessage) realMessage_).isInitialized()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (shouldMemoize) memoizedIsInitialized = 1;
          return DEFAULT_INSTANCE;
        } else {
          if (shouldMemoize) memoizedIsInitialized = 0;
          return null;
        }
      }
      case MAKE_IMMUTABLE: {
        // No list or map fields are declared, so there is nothing to freeze.
        return null;
      }
      case NEW_BUILDER: {
        return new UserDataBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        ImUserdataComm$ImUserData other = (ImUserdataComm$ImUserData) arg1;
        // visitInt receives presence and value from both sides; the merge visitor keeps this value
        // unless other has its bit set, in which case other's value wins.
        userDataType_ = visitor.visitInt(
            ((bitField0 & 0x00000001) == 0x00000001), userDataType_,
            ((other.bitField0 & 0x00000001) == 0x00000001), other.userDataType_);
        // Branches on the other message's case; the first argument tells the visitor whether this
        // message already holds the same member, so a merge can combine the two instead of
        // replacing.
        switch (RealMessageCase.forNumber(other.realMessageCase_)) {
          case AVATAR: {
            realMessage_ = visitor.visitOneofMessage(
                this.realMessageCase_ == 2,
                this.realMessage_, other.realMessage_);
            break;
          }
          case NICK_NAME: {
            realMessage_ = visitor.visitOneofMessage(
                this.realMessageCase_ == 3,
                this.realMessage_, other.realMessage_);
            break;
          }
          case USER_TYPE: {
            realMessage_ = visitor.visitOneofMessage(
                this.realMessageCase_ == 4,
                this.realMessage_, other.realMessage_);
            break;
          }
          case APP_PRIV_DATA: {
            realMessage_ = visitor.visitOneofMessage(
                this.realMessageCase_ == 5,
                this.realMessage_, other.realMessage_);
            break;
          }
          case REALMESSAGE_NOT_SET: {
            // Other holds no member, so the visitor is told only whether this message does.
            visitor.visitOneofNotSet(this.realMessageCase_ != 0);
          }
        }
        if (visitor == GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
          // Copies other's case only when other holds something, so merging from an empty oneof
          // keeps this message's case and value.
          int otherRealMessageCase = other.realMessageCase_;
          if (otherRealMessageCase != 0) {
            this.realMessageCase_ = otherRealMessageCase;
          }
          // OR-ing the bits marks the type present if either side had it.
          bitField0 |= other.bitField0;

        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        // Reads tag by tag until end of input (tag 0) or until parseUnknownField reports that
        // parsing cannot continue.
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
              // Tag 8 is field 1 with varint wire type (1 << 3 | 0).
              case 8: {
                int rawValue = input.readEnum();
                // An unknown enum number, e.g. 9, is kept as an unknown varint for field 1 and
                // leaves the bit and userDataType_ untouched, so it is re-serialized but never
                // exposed.
                if (ImUserdataComm$USER_DATA_TYPE.forNumber(rawValue) == null) {
                  mergeVarintField(1, rawValue);
                } else {
                  bitField0 |= 0x00000001;
                  userDataType_ = rawValue;
                }
                break;
              }
              // Tag 18 is field 2 length-delimited (2 << 3 | 2); tags 26, 34 and 42 follow the
              // same pattern for fields 3, 4 and 5.
              case 18: {
                GeneratedMessageLite.Builder subBuilder = null;
                // If the same member is already held, its builder is taken before the slot is
                // overwritten, so the new data merges into the old; a different member, or none,
                // is simply replaced.
                if (realMessageCase_ == 2) {
                  subBuilder = ((SingleStringMessage) realMessage_).toBuilder();
                }
                realMessage_ =
                    input.readMessage(
                        SingleStringMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((SingleStringMessage) realMessage_);
                  realMessage_ = subBuilder.buildPartial();
                }
                // The case number is set after the read, so slot and case stay paired if the read
                // throws.
                realMessageCase_ = 2;
                break;
              }
              case 26: {
                GeneratedMessageLite.Builder subBuilder = null;
                if (realMessageCase_ == 3) {
                  subBuilder = ((TextMessage2) realMessage_).toBuilder();
                }
                realMessage_ =
                    input.readMessage(
                        TextMessage2.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((TextMessage2) realMessage_);
                  realMessage_ = subBuilder.buildPartial();
                }
                realMessageCase_ = 3;
                break;
              }
              case 34: {
                GeneratedMessageLite.Builder subBuilder = null;
                if (realMessageCase_ == 4) {
                  subBuilder = ((CountMessage) realMessage_).toBuilder();
                }
                realMessage_ =
                    input.readMessage(
                        CountMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((CountMessage) realMessage_);
                  realMessage_ = subBuilder.buildPartial();
                }
                realMessageCase_ = 4;
                break;
              }
              case 42: {
                GeneratedMessageLite.Builder subBuilder = null;
                if (realMessageCase_ == 5) {
                  subBuilder = ((NameMessage) realMessage_).toBuilder();
                }
                realMessage_ =
                    input.readMessage(
                        NameMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((NameMessage) realMessage_);
                  realMessage_ = subBuilder.buildPartial();
                }
                realMessageCase_ = 5;
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors leave the loop as unchecked exceptions that carry this partly filled
            // message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures are wrapped the same way, as a protocol buffer exception with the
            // same message text.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // parsing done: falls through to return the default instance
      case GET_DEFAULT_INSTANCE: {
        // Also reached after a finished parse, whose result lives in this instance rather than in
        // the returned default.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked creation: the volatile PARSER lets unlocked readers see a fully built
        // parser, and the class lock stops two threads from each making one.
        if (PARSER == null) {    synchronized (ImUserdataComm$ImUserData.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<ImUserdataComm$ImUserData>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Reached for any MethodToInvoke that has no case here.
    throw new UnsupportedOperationException();
  }


  public static final ImUserdataComm$ImUserData DEFAULT_INSTANCE;
  static {
    // Built and frozen at class load, before any builder or parser can reference it.
    DEFAULT_INSTANCE = new ImUserdataComm$ImUserData();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
}
