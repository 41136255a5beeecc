package com.vivo.im.pb;

import com.google.protobuf.Internal;

/**
 * <pre>
 * 用户数据
 * </pre>
 */
public enum ImUserdataComm$USER_DATA_TYPE implements Internal.EnumLite {
  /**
   * <code>ENMUDT_MIN = 0;</code>
   */
  ENMUDT_MIN(0),
  /**
   * <code>ENMUDT_ALL = 1;</code>
   */
  ENMUDT_ALL(1),
  /**
   * <code>ENMUDT_AVATAR = 2;</code>
   */
  ENMUDT_AVATAR(2),
  /**
   * <code>ENMUDT_NICK_NAME = 3;</code>
   */
  ENMUDT_NICK_NAME(3),
  /**
   * <code>ENMUDT_USER_TYPE = 4;</code>
   */
  ENMUDT_USER_TYPE(4),
  /**
   * <code>ENMUDT_APP_PRIV = 5;</code>
   */
  ENMUDT_APP_PRIV(5),
  ;

  /**
   * <code>ENMUDT_MIN = 0;</code>
   */
  public static final int ENMUDT_MIN_VALUE = 0;
  /**
   * <code>ENMUDT_ALL = 1;</code>
   */
  public static final int ENMUDT_ALL_VALUE = 1;
  /**
   * <code>ENMUDT_AVATAR = 2;</code>
   */
  public static final int ENMUDT_AVATAR_VALUE = 2;
  /**
   * <code>ENMUDT_NICK_NAME = 3;</code>
   */
  public static final int ENMUDT_NICK_NAME_VALUE = 3;
  /**
   * <code>ENMUDT_USER_TYPE = 4;</code>
   */
  public static final int ENMUDT_USER_TYPE_VALUE = 4;
  /**
   * <code>ENMUDT_APP_PRIV = 5;</code>
   */
  public static final int ENMUDT_APP_PRIV_VALUE = 5;


  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static ImUserdataComm$USER_DATA_TYPE valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null for numbers outside 0..5. The parser of ImUserdataComm$ImUserData uses that null
   * to route unknown values into unknown fields.
   */
  public static ImUserdataComm$USER_DATA_TYPE forNumber(int value) {
    switch (value) {
      case 0: return ENMUDT_MIN;
      case 1: return ENMUDT_ALL;
      case 2: return ENMUDT_AVATAR;
      case 3: return ENMUDT_NICK_NAME;
      case 4: return ENMUDT_USER_TYPE;
      case 5: return ENMUDT_APP_PRIV;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<ImUserdataComm$USER_DATA_TYPE>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Number-to-constant lookup handed to the protobuf runtime. It delegates to forNumber so both
   * paths give the same answer.
   */
  public static final com.google.protobuf.Internal.EnumLiteMap<
      ImUserdataComm$USER_DATA_TYPE> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ImUserdataComm$USER_DATA_TYPE>() {
          @Override
          public ImUserdataComm$USER_DATA_TYPE findValueByNumber(int number) {
            return ImUserdataComm$USER_DATA_TYPE.forNumber(number);
          }
        };

  /**
   * Wire number of the constant, returned by getNumber. It is the same as the matching *_VALUE
   * constant.
   */
  private final int value;

  private ImUserdataComm$USER_DATA_TYPE(int value) {
    this.value = value;
  }
}
