/*
 * Holds a stats record as a protobuf lite message: a code, a count, a timestamp and a status in
 * fields 1 to 4, each with one bit in bitField0 (0x1, 0x2, 0x4, 0x8). Parsing sets the bit and
 * value of each field it meets. writeTo and getSerializedSize use the same bits to emit only
 * present fields, and the size is cached. Code, count and timestamp are required and status is
 * optional, with the initialization check running in that order. The frozen DEFAULT_INSTANCE backs
 * builders, parseFrom and the parser.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public  final class UserStatsInfo extends
    GeneratedMessageLite<UserStatsInfo, UserStatsInfo.StatsInfoBuilder> implements
        MessageLiteOrBuilder 
       {
  // presence bits of the optional fields
  public int bitField0;
  /**
   * Signed int32 on the wire, so a negative code takes 10 varint bytes.
   */
  public int code_;

  /**
   * Sent as uint32 but kept in a Java int, so counts above 2147483647 read back as negative
   * numbers.
   */
  public int count_;

  /**
   * uint64 kept in a long, so values of 2^63 and above appear negative here.
   */
  public long timestamp_;

  /**
   * Optional: the initialization check ignores it.
   */
  public int status_;

  // -1: not yet checked, 0: not initialized, 1: initialized
  public byte memoizedIsInitialized = ((byte) -1);

  @Override
  public final void writeTo(final CodedOutputStream output)
                      throws java.io.IOException {
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, code_);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, count_);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      // Example: timestamp 300 is tag byte 0x18 followed by varint 0xAC 0x02, 3 bytes in all.
      output.writeUInt64(3, timestamp_);
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      output.writeInt32(4, status_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public final int getSerializedSize() {
    // -1 marks an uncomputed size; later calls return the cache, so fields must not change after
    // sizing.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt32Size(1, code_);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      // Unsigned sizing: a count stored as -1 costs 5 varint bytes here, against 10 under int32.
      size += CodedOutputStream
        .computeUInt32Size(2, count_);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeUInt64Size(3, timestamp_);
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeInt32Size(4, status_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static UserStatsInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    // Throws on malformed bytes and, through the library's initialization check, when code, count
    // or timestamp is missing.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static final class StatsInfoBuilder extends
      GeneratedMessageLite.Builder<
        UserStatsInfo, StatsInfoBuilder> implements
      MessageLiteOrBuilder 
      {
    public StatsInfoBuilder() {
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
        return new UserStatsInfo();
      }
      // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
      case GET_MEMOIZED_IS_INITIALIZED:
          return memoizedIsInitialized;
      case SET_MEMOIZED_IS_INITIALIZED:
          // A non-null arg0 caches 1 and null caches 0.
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
      case IS_INITIALIZED: {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return DEFAULT_INSTANCE;
        if (isInitialized == 0) return null;

        boolean shouldMemoize = (Boolean) arg0;
        // The nested checks need bits 0x1, 0x2 and 0x4 all set; any gap, e.g. bitField0 = 0x3 with
        // no timestamp, caches and returns the uninitialized answer.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          if (((bitField0 & 0x00000002) == 0x00000002)) {
            if (((bitField0 & 0x00000004) == 0x00000004)) {
              if (shouldMemoize) memoizedIsInitialized = 1;
              return DEFAULT_INSTANCE;
            } else {
              if (shouldMemoize) memoizedIsInitialized = 0;
              return null;
            }
          } else {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
        } else {
          if (shouldMemoize) memoizedIsInitialized = 0;
          return null;
        }
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new StatsInfoBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        UserStatsInfo other = (UserStatsInfo) arg1;
        code_ = visitor.visitInt(
            ((bitField0 & 0x00000001) == 0x00000001), code_,
            ((other.bitField0 & 0x00000001) == 0x00000001), other.code_);
        count_ = visitor.visitInt(
            ((bitField0 & 0x00000002) == 0x00000002), count_,
            ((other.bitField0 & 0x00000002) == 0x00000002), other.count_);
        // The long field goes through visitLong with the same rule: other's value wins only when
        // other has its bit set.
        timestamp_ = visitor.visitLong(
            ((bitField0 & 0x00000004) == 0x00000004), timestamp_,
            ((other.bitField0 & 0x00000004) == 0x00000004), other.timestamp_);
        status_ = visitor.visitInt(
            ((bitField0 & 0x00000008) == 0x00000008), status_,
            ((other.bitField0 & 0x00000008) == 0x00000008), other.status_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
          // Presence bits become the union after a merge.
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
              // Each tag is the field number times 8 for the varint wire type: 8, 16, 24 and 32
              // for fields 1 to 4.
              case 8: {
                bitField0 |= 0x00000001;
                code_ = input.readInt32();
                break;
              }
              case 16: {
                bitField0 |= 0x00000002;
                // readUInt32 returns the raw 32 bits in an int, so counts above 2147483647 are
                // kept as negatives.
                count_ = input.readUInt32();
                break;
              }
              case 24: {
                bitField0 |= 0x00000004;
                timestamp_ = input.readUInt64();
                break;
              }
              case 32: {
                bitField0 |= 0x00000008;
                status_ = input.readInt32();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors escape unchecked with the partial message attached.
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
        // Also the exit after a finished parse; the parsed data lives in this instance.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // A double-checked lock on the class with a volatile field builds the parser once.
        if (PARSER == null) {    synchronized (UserStatsInfo.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<UserStatsInfo>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  public static final UserStatsInfo DEFAULT_INSTANCE;
  static {
    // Built and frozen at class load.
    DEFAULT_INSTANCE = new UserStatsInfo();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
}
