/*
 * Decodes a Base64 package and parses its binary header, rejecting it with a SecurityKeyException
 * on a bad length, CRC32, version, tag or package name. There are two entry points, which differ
 * in the expected tag and the package-name rule: fromMethodPackage, whose result resolveCipherMode
 * caches per input string, and parseConstructorPackage. Both go through parsePackage, which checks
 * length and checksum. It then calls parseHeader, which reads the cipher mode and fixed segments
 * and fills tag and extraData from optional trailing segments.
 */
package com.vivo.seckeysdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.seckeysdk.SecurityKeyCipher;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.zip.CRC32;

import vivo.util.VLog;

import app.crypto2.ByteConverter;
import app.crypto2.Logger2;

public final class SecurityLevelProtocolPackage {
  private int cipherMode;
  private Context context;
  private byte[] body;
  private String packageName;
  private String tag;
  private byte[] extraData;
  /**
   * Keyed by the raw Base64 input. Only successful parses are stored, since a thrown exception
   * skips the put, and entries are never removed.
   */
  private static HashMap<String, SecurityLevelProtocolPackage> cache = new HashMap();

  /**
   * These defaults make getTag and getExtraData return empty values, not null, when the optional
   * segments are absent.
   */
  public SecurityLevelProtocolPackage() {
    this.body = null;
    this.tag = "";
    this.extraData = new byte[0];
  }

  public int getCipherMode() {
    return this.cipherMode;
  }

  public String getTag() {
    return this.tag;
  }

  public byte[] getExtraData() {
    return this.extraData;
  }

  /**
   * Parses str with fromMethodPackage on the first call and reuses the cached result afterwards.
   * On a SecurityKeyException it logs and returns 4 in place of a parsed mode.
   */
  public static int resolveCipherMode(Context context, String str) {
    try {
      SecurityLevelProtocolPackage protocolPackage = cache.get(str);
      if (protocolPackage == null) {
        protocolPackage = fromMethodPackage(context, str);
        cache.put(str, protocolPackage);
      }
      int cipherMode = protocolPackage.cipherMode;
      Logger2.info("SecurityKey","resetVivoCipher buildProtocolPackageForMethod cipherMode=" + cipherMode + ",mode=" + SecurityKeyCipher.modeToString(cipherMode));
      return cipherMode;
    } catch (SecurityKeyException e) {
      VLog.e("SecurityKey", "Error: "+e.getMessage(), e);
      return 4;
    }
  }

  /**
   * Expects the tag forConstructor. When packageName is non-empty, the embedded package name only
   * needs to be a prefix of it. A Base64 decode error becomes a SecurityKeyException with code
   * -1000.
   */
  public static SecurityLevelProtocolPackage parseConstructorPackage(Context context, String packageName, String data) throws SecurityKeyException {
    try {
      byte[] buf = Base64.decode(data, Base64.NO_PADDING|Base64.NO_WRAP);
      return parsePackage(context, packageName, buf, "forConstructor");
    } catch (IllegalArgumentException e) {
      VLog.e("SecurityKey", "Error: "+e.getMessage(), e);
      throw new SecurityKeyException(e.getMessage(), -1000);
    }
  }

  private static SecurityLevelProtocolPackage parsePackage(Context context, String packageName, byte[] buf, String extra) throws SecurityKeyException {
    SecurityLevelProtocolPackage securityLevelProtocolPackage = new SecurityLevelProtocolPackage();
    // 14 bytes is the minimum for the 4-byte header length, 8-byte CRC and 2-byte version. A null
    // or shorter buffer fails with code 1000.
    if (buf != null && buf.length >= 14) {
      securityLevelProtocolPackage.context = context;
      securityLevelProtocolPackage.packageName = packageName;
      securityLevelProtocolPackage.body = buf;
      byte[] headLength = new byte[4];
      System.arraycopy(buf, 0, headLength, 0, 4);
      int handerLength = ByteConverter.bytesToInt(headLength);
      // The header length is only checked to be positive and not above the buffer length. Parsing
      // below does not use it further.
      if (handerLength > 0) {
        if (buf.length < handerLength) {
          throw new SecurityKeyException("Header length great than entry length,entry length:" + buf.length + ",header length:" + handerLength, 181);
        } else {
          // Bytes 4 to 11 hold the expected CRC32 as a long, computed over everything from byte 12
          // to the end. Any change to the version, fields or trailing segments therefore fails
          // with code 1000.
          byte[] crc32Long = new byte[8];
          byte[] Sha256Body = new byte[buf.length - 12];
          System.arraycopy(buf, 4, crc32Long, 0, 8);
          System.arraycopy(buf, 12, Sha256Body, 0, buf.length - 12);
          long readBeCRC32 = ByteConverter.bytesToLong(crc32Long);
          CRC32 crc32FromBytes = new CRC32();
          crc32FromBytes.update(Sha256Body);
          long crcResult = crc32FromBytes.getValue();
          if (readBeCRC32 != crcResult) {
            throw new SecurityKeyException("header data verify failed\uff0cexpect the CRC for " + readBeCRC32 + " but get" + crcResult, 1000);
          } else {
            try {
              securityLevelProtocolPackage.parseHeader(extra);
            } catch (UnsupportedEncodingException ex) {
              VLog.e("SecurityKey", "Error: "+ex.getMessage(), ex);
            }

            return securityLevelProtocolPackage;
          }
        }
      } else {
        throw new SecurityKeyException("Illegal header length:" + handerLength, 181);
      }
    } else {
      throw new SecurityKeyException("Entry body must not be empty", 1000);
    }
  }

  public static SecurityLevelProtocolPackage fromMethodPackage(Context context, String data) throws SecurityKeyException {
    try {
      byte[] buf = Base64.decode(data, Base64.NO_PADDING|Base64.NO_WRAP);
      // Passing null as packageName makes parseHeader require an exact match with the Context's
      // own package name. The expected tag is forMethod.
      SecurityLevelProtocolPackage securityLevelProtocolPackage = parsePackage(context, (String)null, buf, "forMethod");
      return securityLevelProtocolPackage;
    } catch (IllegalArgumentException e) {
      VLog.e("SecurityKey", "Error: "+e.getMessage(), e);
      throw new SecurityKeyException(e.getMessage(), -1000);
    }
  }

  /**
   * Walks the body with running offsets, and each length takes one byte. For the tag forMethod (9
   * bytes), the tag sits at 19..27 and the package name length at 28. With an 11-byte name, the
   * purpose length byte is at 40, so reservedOffset is 41 plus the purpose length.
   */
  protected void parseHeader(String extra) throws SecurityKeyException, UnsupportedEncodingException {
    byte[] versions = new byte[2];
    System.arraycopy(body, 12, versions, 0, 2);
    int i = ByteConverter.bytesToInt(versions);
    if (i != 1) {
      throw new SecurityKeyException("Unsupported version of:" + i + " for this Header + " + SecurityLevelProtocolPackage.class, 181);
    } else if (body.length < 19) {
      throw new SecurityKeyException("crypto header problem", 150);
    } else {
      byte[] mode = new byte[4];
      System.arraycopy(body, 14, mode, 0, 4);
      cipherMode = ByteConverter.bytesToInt(mode);
      byte[] tagBytesLengthTmp = new byte[]{body[18]};
      int tagBytesLength = ByteConverter.bytesToInt(tagBytesLengthTmp);
      byte[] tagBytes = new byte[tagBytesLength];
      // Requires room for the tag plus the package name length byte at 19 + tag length.
      if (body.length < 20 + tagBytesLength) {
        throw new SecurityKeyException("crypto header problem", 150);
      }
      System.arraycopy(body, 19, tagBytes, 0, tagBytesLength);
      String tagStr = new String(tagBytes, "UTF-8");
      if (!extra.equals(tagStr)) {
        throw new SecurityKeyException("Unsupported tag=" + tagStr + " for this Header + " + SecurityLevelProtocolPackage.class, 181);
      }
      int packageNameOffset = 19 + tagBytesLength;
      byte[] packageNameLengthTmp = new byte[]{body[packageNameOffset]};
      int packageNameLength = ByteConverter.bytesToInt(packageNameLengthTmp);
      byte[] packagaName = new byte[packageNameLength];
      if (body.length < 21 + tagBytesLength + packageNameLength) {
        throw new SecurityKeyException("crypto header problem", 150);
      }
      System.arraycopy(body, packageNameOffset + 1, packagaName, 0, packageNameLength);
      String packageNameStr = new String(packagaName, "UTF-8");
      String appPackageName = context.getPackageName();
      String expectedPackageName = packageName;
      // With an expected name, the embedded name only needs to be a prefix of it. Otherwise it
      // must equal the Context's package name exactly.
      if (!TextUtils.isEmpty(expectedPackageName)) {
        if (!expectedPackageName.startsWith(packageNameStr)) {
          throw new SecurityKeyException("Unsupported protocol_packageName of:" + packageNameStr + " for this Header + " + SecurityLevelProtocolPackage.class + ",expected to be " + expectedPackageName + ", but " + packageNameStr, 181);
        }
      } else if (!appPackageName.equals(packageNameStr)) {
        throw new SecurityKeyException("Unsupported protocol_packageName of:" + packageNameStr + " for this Header + " + SecurityLevelProtocolPackage.class + ",expected to be app_packageName=" + appPackageName + ", but " + packageNameStr, 181);
      }

      int purposeOffect = packageNameOffset + 1 + packageNameLength;
      byte[] purposeLengthtemp = new byte[]{body[purposeOffect]};
      int purposeLength = ByteConverter.bytesToInt(purposeLengthtemp);
      byte[] purpose = new byte[purposeLength];
      // This bound is the offset just past the purpose bytes, so the purpose fits. The reserved
      // length byte is checked separately below.
      if (body.length < 21 + tagBytesLength + packageNameLength + purposeLength) {
        throw new SecurityKeyException("crypto header problem", 150);
      }
      System.arraycopy(body, purposeOffect + 1, purpose, 0, purposeLength);
      String purposeStr = new String(purpose, "UTF-8");
      int reservedOffset = 21 + tagBytesLength + packageNameLength + purposeLength;
      // Every segment from here on is optional, so a body ending right after the purpose leaves
      // tag and extraData at their defaults.
      if (reservedOffset < body.length) {
        byte[] reservedLengthTmp = new byte[]{body[reservedOffset]};
        int reservedLength = ByteConverter.bytesToInt(reservedLengthTmp);
        byte[] reserved = new byte[reservedLength];
        if (body.length < reservedOffset + 1 + reservedLength) {
          throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(body, reservedOffset + 1, reserved, 0, reservedLength);
        // The reserved segment becomes the value returned by getTag; the header tag checked
        // against extra does not.
        tag = new String(reserved, "UTF-8");

        // optional extra data segment
        int extraOffset = reservedOffset + 1 + reservedLength;
        if (extraOffset >= body.length) {
          return;
        }
        byte[] extraDataLengthTmp = new byte[]{body[extraOffset]};
        int extraDataLength = ByteConverter.bytesToInt(extraDataLengthTmp);
        byte[] extra1 = new byte[extraDataLength];
        if (body.length < extraOffset + 1 + extraDataLength) {
          throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(body, extraOffset + 1, extra1, 0, extraDataLength);
        extraData = extra1;

        // optional tame segment, read but not used
        int tameOffset = extraOffset + 1 + extraDataLength;
        if (tameOffset >= body.length) {
          return;
        }
        // This last segment is bounds-checked and copied, but its bytes are not kept, and any
        // bytes after it are ignored.
        byte[] tameLengthTmp = new byte[]{body[tameOffset]};
        int tameLength = ByteConverter.bytesToInt(tameLengthTmp);
        byte[] tame = new byte[tameLength];
        if (body.length < tameOffset + 1 + tameLength) {
          throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(body, tameOffset + 1, tame, 0, tameLength);
      }
    }

  }

  public static enum ProtectionThreadMode {
    NONE,
    SDK_PROTECTION,
    APP_PROTECTION,
    END;

    private ProtectionThreadMode() {
    }
  }
}
