/*
 * Loads the native key library when the class is initialized and reports load failures. It also
 * declares the native entry points init, execute and notice, and supplies static helpers for
 * package metadata, APK signatures and event reporting. A background thread logs the library
 * file's hash while the load runs. The outcome is kept in isLoadSoOK: some load errors are
 * rethrown so class initialization fails, while others are only recorded.
 */
package com.vivo.seckeysdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.BaseBundle;
import android.text.TextUtils;

import java.io.File;

import vivo.util.VLog;

import app.crypto2.Logger2;

import app.screen.ScreenSizeUtil;

import app.security.protocol.DataCollector;
import app.security.protocol.SecurityUtils2;

public class SDKCipherNative {
  /**
   * Set false only when System.loadLibrary throws. It stays false even when the error is swallowed
   * below.
   */
  public static boolean isLoadSoOK = true;
  public static boolean initClass = false;


  static {
    try {
      // Started before the load so the file hash is logged whether or not the load succeeds. It
      // runs concurrently and does not delay the load.
      startGetSoLoadInfoThread();
      System.loadLibrary("vivoseckey");
      isLoadSoOK = true;
    } catch (Throwable e) {
      isLoadSoOK = false;
      VLog.e("SecurityKey", "Error: " +e.getMessage(), e);
      String errMsg = e.getMessage();
      try {
        // Gets the application Context by passing the ActivityThread class and method names to
        // helper calls, so the failure can be reported without a Context argument. Any error in
        // this step is only logged.
        Object currentActivityThread = ScreenSizeUtil.getHpZhihuiKey("android.app.ActivityThread", "currentActivityThread", new Class[0], new Object[0]);
        if (currentActivityThread != null) {
          Object applicationGet = ScreenSizeUtil.getHpZhihuiPublicKey(currentActivityThread, "android.app.ActivityThread", "getApplication", new Object[0], new Class[0]);
          if (applicationGet != null && applicationGet instanceof Context) {
            DataCollector.collectData((Context)applicationGet, 7, 0, 21310, 182, errMsg);
            Logger2.info("SecurityKey", "loadSoCData end");
          }
        }
      } catch (Throwable exception) {
        VLog.e("SecurityKey", "Error: " +exception.getMessage(), exception);
      }
      //UnsatisfiedLinkError导致的加载失败这里不处理，直接抛出
      if(e instanceof UnsatisfiedLinkError){
        throw e;
      }
      // Only Throwables other than UnsatisfiedLinkError reach here, and 100 * 1024 = 102400 bytes.
      // The first directory holding the library decides the outcome: a smaller file rethrows the
      // error, while a larger one breaks out and the error is swallowed. If no directory holds the
      // file, the error is also swallowed.
      int soFIleLengthCheckTh = 100 * 1024;
      String[] nativeLibDirList = SecurityUtils2.getNativeLibraryDirs();
      if(nativeLibDirList != null){
        for (String soPath : nativeLibDirList) {
          File soFile = new File(soPath,"libvivoseckey.so");
          if(soFile.exists()){
            if(soFile.length() < soFIleLengthCheckTh){
              String errMsg3 = "found libvivoseckey.so < 100KB, please check! so_sha256="+ SecurityUtils2.fileSha256(soFile)+",fileLen="+soFile.length()+",soFile="+soFile.getAbsolutePath();
              Logger2.warn("SecurityKey", errMsg3);
              throw e;
            }else{
              break;
            }
          }
        }
      }
    }
  }

  public static String getSSE(Context context, String apkPath) {
    String mainValue = "";
    try {
      if (!TextUtils.isEmpty(apkPath) && context != null && new File(apkPath).exists()) {
        // The flag value includes GET_META_DATA (128), which is needed for
        // applicationInfo.metaData to be filled.
        PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, 4224);
        if (packageArchiveInfo != null) {
          ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
          if (applicationInfo != null) {
            BaseBundle metaData = applicationInfo.metaData;
            if (metaData != null) {
              // Bundle.getString returns null when the key is absent, so this method can return
              // null as well as an empty string.
              mainValue = metaData.getString("com.saurik.substrate.main");
            }
          }
        }
        return mainValue;
      }
      return "";
    } catch (Throwable e) {
      VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
      return "";
    }
  }

  /**
   * Returns null unless the path is non-empty, ends in .apk and exists, and also returns null when
   * reading the signatures throws.
   */
  public static Signature[] cCert(String apkPath) {
    try {
      if (!TextUtils.isEmpty(apkPath) && apkPath.endsWith(".apk") && new File(apkPath).exists()) {
        return SecurityUtils2.getApkSignatures(apkPath);
      }
      return null;
    } catch (Throwable e) {
      VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
      return null;
    }
  }

  /**
   * Reports an event with the caller's code and message. Any Throwable is logged and never reaches
   * the caller.
   */
  public static void cData(Context context, int code, String message) {
    try {
      DataCollector.collectData(context, 7, 99, 21320, code, message);
      Logger2.info("SecurityKey", "java cData end");
    } catch (Throwable e) {
      VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
    }
  }

  public native static boolean init(Context context);

  public native static NativeResponse execute(NativeRequest request);

  public native static boolean notice();

  public enum OperateType {
    NONE, ENCRYPT, DECRYPT, SIGN, VERIFY, UPDATE, UPDATE_WITH_NAME, GET_UNIQUE_ID, WRITE_SFS, READ_SFS, END;

    OperateType() {
    }
  }

  public enum EncryptType {
    NONE, AES, RSA, AES_FIXED, AES_RANDOM, END;

    EncryptType() {
    }
  }

  private static void startGetSoLoadInfoThread(){
        new Thread(new Runnable() {
          @Override
          public void run() {
            try {
              String[] nativeLibraryDirs = SecurityUtils2.getNativeLibraryDirs();
              if (nativeLibraryDirs != null) {
                for (String str : nativeLibraryDirs) {
                  // Unlike the static block, entries are trimmed here. The loop stops at the first
                  // directory that holds the file.
                  File soFile = new File(str.trim(), "libvivoseckey.so");
                  if (soFile.exists()) {
                    Logger2.info("SecurityKey", "so_sha256=" + SecurityUtils2.fileSha256(soFile) + ",len="+soFile.length()+",soFile=" + soFile.getAbsolutePath());
                    break;
                  } else {
                    Logger2.info("SecurityKey", "soFile="+soFile.getAbsolutePath()+" not exist");
                  }
                }
              }
            } catch (Throwable e) {
              VLog.e("SecurityKey","Error: " +e.getMessage(),e);
            }
          }
        }).start();
  }
}
