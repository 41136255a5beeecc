/*
 * Reads device identity from system properties, sysfs storage IDs and the PackageManager, and
 * keeps a little state in the "BranoTro_prefs" shared preferences. getEmmcId and getEmmcInfo both
 * read the storage ID through readFileContent. They check the eMMC cid file first, read the UFS id
 * file only when the cid file is absent, and share the "branotro_emmc" cache key, which only
 * getEmmcId writes. addBaseParams bundles version, model, build, uptime and network type as common
 * form fields for requests. The screen-protection flag is a stored boolean with its own setter and
 * getter.
 */
package com.vivo.branotro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.apache.commons.a.a.a;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DeviceUtils {

  /**
   * isSupportedModel compares these codes with getDeviceType, ignoring case only, so suffixed
   * entries such as "PD1524B-6.0" must match the property value in full.
   */
  private static String[] supportedModels = {"PD1415BA", "PD1415BL", "PD1516A", "PD1515BA", "PD1501BA", "PD1501BD", "PD1522A", "PD1523", "PD1523A", "PD1523L", "PD1523B", "PD1524", "PD1524A", "PD1524L", "TD1515BA", "PD1602", "PD1603", "PD1610", "PD1612", "PD1524B-6.0", "PD1616", "PD1617", "PD1619", "PD1621", "STD1616", "PD1635", "PD1636"};

  /**
   * Appends five pairs in a fixed order to the caller's list without clearing it. ver is "-1" when
   * the package lookup fails, and nt can be null when no network is connected.
   */
  public static void addBaseParams(List<NameValuePair> paramsList, Context context) {
    NameValuePair nameVec = new BasicNameValuePair("ver", getVersionCode(context) + "");
    NameValuePair nameVec2 = new BasicNameValuePair("model", getModel());
    NameValuePair nameVec3 = new BasicNameValuePair("sysver", getBuildVersion());
    NameValuePair nameVec4 = new BasicNameValuePair("elapsedtime", SystemClock.elapsedRealtime() + "");
    NameValuePair nameVec5 = new BasicNameValuePair("nt", getNetworkType(context));

    paramsList.add(nameVec);
    paramsList.add(nameVec2);
    paramsList.add(nameVec3);
    paramsList.add(nameVec4);
    paramsList.add(nameVec5);
  }

  /**
   * Returns the cached raw storage ID when full is true, else the derived sub ID. Both come from
   * preferences and are read from sysfs again only while either cached value is empty.
   */
  public static String getEmmcId(Context context, boolean full) {
    String emmcid;
    final SharedPreferences prefs = context.getSharedPreferences("BranoTro_prefs", 0);
    emmcid = prefs.getString("branotro_emmc", "");
    String subEmmcId = prefs.getString("branotro_sub_emmc", "");

    // A missing sub ID alone also forces a fresh read, so a device whose ID yields no sub ID reads
    // sysfs again on every call.
    if ((TextUtils.isEmpty(emmcid)) || (TextUtils.isEmpty(subEmmcId))) {
      final File cidFile = new File("/sys/block/mmcblk0/device/cid");
      if (cidFile.exists()) {
        try {
          emmcid = readFileContent(cidFile, 0, null).trim();
          subEmmcId = deriveSubEmmcId(emmcid);
        } catch (IOException e) {
          e.printStackTrace();
        }
      } else {
        try {
          // This path is taken when there is no cid file. Here the sub ID is cut from the a.ny
          // result of the whole ID and only when that result is longer than 24 characters;
          // otherwise subEmmcId keeps its cached value.
          emmcid = readFileContent(new File("/sys/ufs/ufsid"), 0, null).trim();

          if (!TextUtils.isEmpty(emmcid)) {
            String encoded = a.ny(emmcid);
            if (encoded.length() > 24) {
              subEmmcId = encoded.substring(16, 24);
            }
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      // The raw ID is cached even when no sub ID was found. After an IOException, emmcid is still
      // the cached value or "", and an empty value is never written.
      if (!TextUtils.isEmpty(emmcid)) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("branotro_emmc", emmcid);
        if (!TextUtils.isEmpty(subEmmcId)) {
          editor.putString("branotro_sub_emmc", subEmmcId);
        }
        editor.commit();
      }
    }
    Log.d("BranoTro.ScreenUtils", "emmcid = " + emmcid + " subEmmcId = " + subEmmcId);
    if (full) {
      return emmcid;
    }
    return subEmmcId;
  }

  /**
   * Returns the first vendor model property if it is set, else the second one, which may itself be
   * empty.
   */
  public static String getDeviceType() {
    String type = SystemProperties.get("ro.product.model.bbk");
    if (TextUtils.isEmpty(type)) {
      type = SystemProperties.get("ro.vivo.product.model");
    }
    Log.d("BranoTro.ScreenUtils", "type:" + type);
    return type;
  }

  public static String getBuildVersion() {
    return SystemProperties.get("ro.build.version.bbk");
  }

  public static void setHaveScreenProtectionFromNet(Context context, boolean haveProtection) {
    SharedPreferences.Editor editor = context.getSharedPreferences("BranoTro_prefs", 0).edit();
    editor.putBoolean("have_screen_protection_from_net", haveProtection);
    editor.commit();
  }

  public static boolean getHaveScreenProtectionFromNet(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("BranoTro_prefs", 0);
    return prefs.getBoolean("have_screen_protection_from_net", false);
  }

  /**
   * An empty device type gives false, because the empty check runs before every comparison.
   */
  public static boolean isSupportedModel() {
    int i = 0;
    String model = getDeviceType();
    while (i < supportedModels.length) {
      if ((!TextUtils.isEmpty(model)) && (model.equalsIgnoreCase(supportedModels[i]))) {
        return true;
      }
      i++;
    }
    return false;
  }

  /**
   * True whenever an active NetworkInfo exists, even one that is not connected; getNetworkType
   * applies the stricter connected-or-connecting test.
   */
  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager.getActiveNetworkInfo();
    if (info != null) {
      return true;
    }
    return false;
  }

  /**
   * Falls back to the literal "unknow" when the property is unset.
   */
  public static String getModel() {
    return SystemProperties.get("ro.product.model", "unknow");
  }

  // Each byte is XORed with the previous result byte, starting from 18; works in place.
  public static String xorDecode(byte[] data) {
    byte previous = 18;
    int length = data.length;
    // The returned string is built from data, which by now holds the decoded bytes, using the
    // platform default charset.
    byte[] decoded = data;
    for (int i = 0; i < length; i++) {
      decoded[i] = ((byte) (previous ^ data[i]));
      previous = decoded[i];
    }
    return new String(data);
  }

  /**
   * Unlike getEmmcId, this never writes the cache. emmcType follows whichever sysfs file exists
   * now, so a cached ID with neither file present, or a read that fails or comes back empty,
   * leaves emmcId null and type 0.
   */
  public static EmmcInfo getEmmcInfo(Context context) {

    EmmcInfo info = new EmmcInfo();
    SharedPreferences sp = context.getSharedPreferences("BranoTro_prefs", 0);
    String emmcid = sp.getString("branotro_emmc", "");
    if (TextUtils.isEmpty(emmcid)) {
      File emmcFile = new File("/sys/block/mmcblk0/device/cid");
      if (emmcFile.exists()) {
        try {
          emmcid = readFileContent(emmcFile, 0, null).trim();
          if (!TextUtils.isEmpty(emmcid)) {
            info.emmcId = emmcid;
            info.emmcType = 1;
          }
        } catch (IOException e) {
          e.printStackTrace();
        }

      } else {
        try {
          File ufsFile = new File("/sys/ufs/ufsid");
          emmcid = readFileContent(ufsFile, 0, null).trim();

          if (!TextUtils.isEmpty(emmcid)) {
            info.emmcId = emmcid;
            info.emmcType = 2;
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    } else {
      File emmcFile = new File("/sys/block/mmcblk0/device/cid");
      if (emmcFile.exists()) {
        info.emmcId = emmcid;
        info.emmcType = 1;
      } else {
        File ufsFile = new File("/sys/ufs/ufsid");
        if (ufsFile.exists()) {
          info.emmcId = emmcid;
          info.emmcType = 2;
        }
      }
    }
    return info;
  }

  public static String getCountryCode() {
    String countryCode = SystemProperties.get("ro.product.customize.bbk");
    Log.d("BranoTro.ScreenUtils", "countryCode:" + countryCode);
    return countryCode;
  }

  /**
   * Returns null unless the active network is both available and connected or connecting;
   * otherwise returns its type name, such as "WIFI" or "MOBILE".
   */
  public static String getNetworkType(Context context) {
    Object result = (ConnectivityManager) context.getSystemService("connectivity");
    NetworkInfo networkInfo = ((ConnectivityManager) result).getActiveNetworkInfo();
    if ((networkInfo == null) || (!networkInfo.isAvailable())) {
      result = null;
    } else if (!networkInfo.isConnectedOrConnecting()) {
      result = null;
    } else {

      result = networkInfo.getTypeName();
    }
    return ((String) result);
  }

  /**
   * Drops characters 18–19 and the last two characters, passes the rest to a.ny, and keeps
   * characters 16–23 of that result. For example, a 32-character cid sends 18 + 10 = 28 characters
   * in. Input under 22 characters, or an a.ny result under 24, gives "".
   */
  public static String deriveSubEmmcId(String emmcId) {
    if ((TextUtils.isEmpty(emmcId)) || (emmcId.length() < 22)) {
      Log.e("BranoTro.ScreenUtils", "emmcid is invalid!" + emmcId);
      return "";
    }
    String subString = emmcId.substring(0, 18) + emmcId.substring(20, emmcId.length() - 2);
    subString = a.ny(subString);
    if ((!TextUtils.isEmpty(subString)) && (subString.length() >= 24)) {
      return subString.substring(16, 24);
    }

    Log.e("BranoTro.ScreenUtils", "emmcid is invalid!" + emmcId);
    return "";
  }

  /**
   * Returns this package's versionCode, or -1 if the lookup throws.
   */
  public static int getVersionCode(Context context) {
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      return packageInfo.versionCode;
    } catch (Exception e) {
      e.printStackTrace();
      return -1;
    }
  }

  /*
   * Reads a file as text. max > 0 limits the length and appends ellipsis when the text was cut;
   * max < 0 keeps only the last -max bytes and prepends ellipsis when earlier data was dropped;
   * max == 0 reads the whole file.
   */
  private static String readFileContent(File file, int max, String ellipsis) throws IOException {
    int rolled = 0;
    FileInputStream fileStream = new FileInputStream(file);
    BufferedInputStream input = new BufferedInputStream(fileStream);
    try {
      long size = file.length();
      // Taken for a positive limit, or for an unlimited read of a file with a positive reported
      // size. An unlimited read of a file reporting size 0 falls through to the chunked loop at
      // the end.
      if ((max > 0) || ((size > 0) && (max == 0))) {
        if ((size > 0) && (
            (max == 0) || (size < max))) {
          max = (int) size;
        }
        // The spare byte detects overflow. With max 10 and a 15-byte file, max stays 10, the read
        // can return 11 bytes, and then only 10 are kept, plus the ellipsis if given.
        byte[] buffer = new byte[max + 1];
        int length = input.read(buffer);
        if (length <= 0) {
          return "";
        }
        if (length <= max) {
          return new String(buffer, 0, length);
        }
        if (ellipsis == null) {
          return new String(buffer, 0, max);
        }
        return new String(buffer, 0, max) + ellipsis;
      }
      if (max < 0) {
        int length;
        byte[] last = null;
        byte[] data = null;
        // Reads blocks of -max bytes into two alternating buffers: last holds the newest full
        // block and data takes the next read. The loop ends at the first short read.
        do {
          if (data != null) {
            rolled = 1;
          }
          if (data == null) {
            data = new byte[-max];
          }
          length = input.read(data);
          if (length != data.length) {
            break;
          }
          byte[] swap = data;
          data = last;
          last = swap;
        } while (true);
        // last stays null only when the first read was short, so all the content fits in data.
        if ((last == null) && (length <= 0)) {
          return "";
        }
        if (last == null) {
          return new String(data, 0, length);
        }
        // Example with max -4 and a 10-byte file: last holds bytes 4–7 and data holds bytes 8–9
        // (length 2). Shifting last left by 2 and appending data gives bytes 6–9.
        if (length > 0) {
          System.arraycopy(last, length, last, 0, last.length - length);
          System.arraycopy(data, 0, last, last.length - length, length);
          rolled = 1;
        }
        // rolled is set once a third read begins or a partial tail is merged, which covers every
        // case where bytes before the returned tail were dropped.
        if ((ellipsis != null) && (rolled != 0)) {
          return ellipsis + new String(last);
        }
        return new String(last);
      }
      ByteArrayOutputStream contents = new ByteArrayOutputStream();
      byte[] chunk = new byte[1024];
      int count = 0;
      // Unbounded read in 1 KB chunks. The loop stops at the first read shorter than a chunk, and
      // toString uses the platform default charset.
      do {
        count = input.read(chunk);
        if (count > 0) {
          contents.write(chunk, 0, count);
        }
      } while (count == chunk.length);
      return contents.toString();
    } finally {
      input.close();
      fileStream.close();
    }
  }

}
