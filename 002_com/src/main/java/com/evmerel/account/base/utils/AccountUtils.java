/*
 * Static checks and helpers for the account SDK. Most checks read the installed account package's
 * version code through getAccountVersion, which gives -1 when that package is missing, and compare
 * it with a fixed threshold, so each such gate is false without the package. Others read a
 * package's manifest metadata, call platform classes by reflection, build JSON from maps and
 * lists, or report process, locale and device facts. getDeviceType caches its answer in
 * mDeviceType for the life of the process.
 */
package com.evmerel.account.base.utils;

import com.vivo.space.lib.utils.LogUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmerel.account.base.AccountBase;
import com.evmerel.account.base.common.AccountBaseLib;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

/**
 * 
 * 作用描述:外面提供的判断工具类
 */
public class AccountUtils {
	
	private static final String TAG = "AccountUtils";
	private final static String BRAND_IQOO = "iqoo";
	/**
	 * Rewritten on each isImportSDK3 call; it holds the last check, not a cache.
	 */
	private static boolean mIsImportSDK3 = false;
	/**
	 * Cache for getDeviceType; once filled it is never empty, so later calls return it without
	 * reflection.
	 */
	private static String mDeviceType = null;

	/**
	 * 
	 * 函数的作用描述： 判断字符串是否不为空
	 */
	public static boolean isNotEmpty(String str) {
		boolean result = false;
		if (!TextUtils.isEmpty(str)) {
			result = true;
		}
		return result;
	}

	/**
	 * 获取账户APK版本号
	 * 
	 * @return int
	 */
	public static int getAccountVersion() {
		int versionCode = -1;
		try {
			// Looks up the account package by name with no flags; a missing package throws, the
			// catch below logs it, and -1 stays as the result.
			PackageInfo packageInfo = AccountBaseLib.getContext()
					.getPackageManager().getPackageInfo("com.evmerel.account", 0);
			versionCode = packageInfo.versionCode;
			LogUtils.debug(TAG, "getAccountAPKVersion APK Version=" + versionCode);
		} catch (Exception e) {
			// APK未安装
			LogUtils.warn(TAG, "have no account apk");
		}
		return versionCode;
	}

	/**
	 * 获取账户APK版本名
	 * 
	 * @return String
	 */
	public static String getAccountVersionName() {
		// Stays "" when the package is missing, unlike getAppVersionName, which gives null on
		// failure.
		String versionName = "";
		try {
			PackageInfo packageInfo = AccountBaseLib.getContext()
					.getPackageManager().getPackageInfo("com.evmerel.account", 0);
			versionName = packageInfo.versionName;
			LogUtils.debug(TAG, "getAccountAPKVersion APK VersionName=" + versionName);
		} catch (Exception e) {
			// APK未安装
			LogUtils.warn(TAG, "have no account apk");
		}
		return versionName;
	}
	
	public static boolean isImportSDK3() {
		try {
			// True only when the provider class can be loaded in this app; a
			// ClassNotFoundException sets false.
			Class.forName("com.evmerel.account.base.passport.provider.AccountPassportProvider");
			mIsImportSDK3 = true;
		} catch (Exception e) {
			mIsImportSDK3 = false;
			e.printStackTrace();
		}
		return mIsImportSDK3;
	}

	/**
	 * 是否支持前台指令
	 */
	public static boolean isAccountAppCommandAIDL() {
		int curAppVersion = AccountUtils.getAccountVersion();
		// Version code 5100 or above; a missing package gives -1 and so false.
		if (curAppVersion >= 5100) {			
			return true;
		} else {
			return false;
		}
	}

	public static boolean isAccountAppSupportGlobal() {
		int curAppVersion = AccountUtils.getAccountVersion();
		// Same 5000 threshold as isAccountOverSeasupport.
		if (curAppVersion >= 5000) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 作用描述: 账户是否支持海外
	 */
	public static boolean isAccountOverSeasupport() {
		int curAppVersion = AccountUtils.getAccountVersion();
		if (curAppVersion >= 5000) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 作用描述: 账户首页是否支持启动进度框，同时返回操作按钮不可用
	 */
	public static boolean isAccountAppSupportLauncher() {
		// Threshold 5300, checked on each call through a fresh package lookup.
		if (getAccountVersion() >= 5300) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 前台是否支持aidl
	 */
	public static boolean isAccountAppSupportAIDL() {
		int curAppVersion = AccountUtils.getAccountVersion();
		// Threshold 24, far below the other gates, so any installed account package of version 24
		// or later passes.
		if (curAppVersion >= 24) {// 目前实现支持24
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * 函数的作用描述： 前台是否支持aidl同时用新的token
	 */
	public static boolean isAccountAppSupportAIDLAndUseNewToken() {
		boolean ret = false;
		String oldToken = AccountBase.getInstance().getvivotoken();
		// Both are needed: a non-empty token from AccountBase and the isAccountAppSupportAIDL
		// gate; the token is checked first, so an empty token skips the package lookup.
		if (isNotEmpty(oldToken) && isAccountAppSupportAIDL()) {
			ret = true;
		}
		return ret;
	}

	/**
	 * 
	 * 函数的作用描述： 账户是否支持填写昵称弹窗
	 */
	public static boolean isSupportFillNicknameDialog() {
		int curAppVersion = AccountUtils.getAccountVersion();
		if (curAppVersion >= 6310) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * 函数的作用描述： 检查字段如果为空则不添加
	 */
	public static void checkPut(HashMap<String, String> hashMap, String key,
			String value) {
		// Drops the pair when the map is null or the key or value is null or empty, so an existing
		// entry is never overwritten with an empty value.
		if (hashMap != null && !TextUtils.isEmpty(key)
				&& !TextUtils.isEmpty(value)) {
			hashMap.put(key, value);
		}
	}


	/**
	 * 判断应用市场是否支持跳转应用商店
	 * 
	 * @return true如果支持，false不支持
	 */
	public static boolean isAccountAppSupportJumpToStore() {
		int curAppVersion = AccountUtils.getAccountVersion();
		// Threshold 6060; a missing package gives false.
		if (curAppVersion >= 6060) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * 函数的作用描述： 获取app版本号
	 */
	public static int getAppVersionCode(Context mContext) {
		int versionName = -1;
		// Reads the calling app's own package, not the account package; a null context throws
		// before the try is reached.
		PackageManager pm = mContext.getPackageManager();
		try {
			PackageInfo pkgInfo = pm.getPackageInfo(mContext.getPackageName(),
					0);
			versionName = pkgInfo.versionCode;
		} catch (Exception e) {
			LogUtils.error(TAG, "", e);
		}
		return versionName;
	}

	/**
	 * 
	 * 函数的作用描述： 获取app版本名
	 */
	public static String getAppVersionName(Context mContext) {
		// Stays null on failure, unlike getAccountVersionName.
		String versionName = null;
		PackageManager pm = mContext.getPackageManager();
		try {
			PackageInfo pkgInfo = pm.getPackageInfo(mContext.getPackageName(),
					0);
			versionName = pkgInfo.versionName;
		} catch (Exception e) {
			LogUtils.error(TAG, "", e);
		}
		return versionName;
	}

	/**
	 * vivo账户是否 安全等级高 (升空间认证 +) 前台的不含第三方账户 <meta-data
	 * android:name="com.evmerel.account.recovery" android:value="1st" />
	 */
	public static boolean isAccountSupportAIDLVerifyPassword() {
		LogUtils.info(TAG, "isAccountSupportAIDLVerifyPassword");
		try {
			ApplicationInfo ai = AccountBaseLib.getContext()
					.getPackageManager()
					.getApplicationInfo("com.evmerel.account", PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares none; getString then throws and the
			// catch gives false.
			Bundle b = ai.metaData;
			String account_level = b.getString("com.evmerel.account.recovery");
			LogUtils.info(TAG, "vivo account account_level :" + account_level);
			// Only the exact value "1st" counts; any other or missing value gives false.
			return "1st".equals(account_level);
		} catch (Exception e) {
			LogUtils.error(TAG, "", e);
		}
		return false;
	}

	/**
	 * @Title: isSetUpWizardSupportNewRecovery
	 * @Description: 即 setup版本新找回 （com.vivo.daemonService）
	 */
	public static boolean isSetUpWizardSupportNewRecovery() {
		boolean isSupportNewRecovery = false;
		try {
			ApplicationInfo ai = AccountBaseLib.getContext()
					.getPackageManager()
					.getApplicationInfo("com.vivo.daemonService", PackageManager.GET_META_DATA);
			Bundle b = ai.metaData;
			String account_level = b.getString("com.evmerel.account.recovery");
			isSupportNewRecovery = "1st".equals(account_level);
		} catch (Exception e) {
			LogUtils.error(TAG, "", e);
		}
		return isSupportNewRecovery;
	}

	/**
	 * 
	 * 函数的作用描述：是否为Vivo手机
	 */
	public static boolean isVivoPhone() {
		String manufacturer = android.os.Build.MANUFACTURER;
		// Case-insensitive match of the manufacturer against two names, and the account package
		// must be installed (version code 0 or more).
		return ("vivo".equalsIgnoreCase(manufacturer) || "bbk"
				.equalsIgnoreCase(manufacturer)) && getAccountVersion() >= 0;
	}

	public static String getRegionPhoneCode(String phoneCode) {
		String phoneCodeReal = null;
		if (TextUtils.isEmpty(phoneCode)) {
			return phoneCodeReal;
		}
		if (phoneCode.startsWith("+")) {
			// replace drops every "+", not only a leading one; "+44" gives "44". A value without
			// "+" comes back as is, and null or empty gives null.
			phoneCodeReal = phoneCode.replace("+", "");
		} else {
			phoneCodeReal = phoneCode;
		}
		return phoneCodeReal;
	}

	/**
	 * Gives an empty JSONObject rather than null when conversion fails or the result is not an
	 * object, so callers always get an object.
	 */
	public static JSONObject jsonEnclose(Map<?, ?> map) {
		Object result = jsonEnclose((Object) map);
		return result instanceof JSONObject ? (JSONObject) result : new JSONObject();
	}

	/**
	 * Recursively converts a Map to a JSONObject and an ArrayList to a JSONArray, converting
	 * nested values the same way; any other value, including other List types, is returned as it
	 * is. Any failure, such as a non-String key hitting the cast, is logged and gives null. For
	 * example a map of "a" to a list of 1 and 2 becomes {"a":[1,2]}.
	 */
	public static Object jsonEnclose(Object o) {
		Object result = o;
		try {
			if (o instanceof Map) {
				Iterator<?> iter = ((Map<?, ?>) o).entrySet().iterator();
				JSONStringer js = new JSONStringer().object();
				while (iter.hasNext()) {
					@SuppressWarnings("rawtypes")
					Map.Entry entry = (Map.Entry) iter.next();
					js.key((String) entry.getKey()).value(
							jsonEnclose(entry.getValue()));
				}
				// The stringer's text is parsed back so the caller gets a JSONObject rather than a
				// string.
				result = new JSONObject(new JSONTokener(js.endObject()
						.toString()));
			} else if (o instanceof ArrayList<?>) {
				ArrayList<?> al = (ArrayList<?>) o;
				JSONStringer js = new JSONStringer().array();
				for (int i = 0; i < al.size(); i++) {
					js.value(jsonEnclose((al.get(i))));
				}
				result = new JSONArray(new JSONTokener(js.endArray().toString()));
			}
		} catch (Exception e) {
			LogUtils.error(TAG, "", e);
			result = null;
		}
		return result;
	}

	/**
	 * 
	 * 函数的作用描述： 是否为foldable或者平板
	 */
	public static boolean isPadOrFoldDevice() {
		String deviceType = getDeviceType();
		// Only the exact values "tablet" and "foldable" count; the "phone" fallback gives false.
		return "tablet".equals(deviceType) || "foldable".equals(deviceType);
	}

	/**
	 * 
	 * 函数的作用描述： 获取Pad类型
	 */
	public static String getDeviceType() {
		if (!TextUtils.isEmpty(mDeviceType)) {
			return mDeviceType;
		}

		try {
			// When this class or method is absent, the lookup throws and the type falls back to
			// "phone".
			Class<?> clazz = Class.forName("android.util.FtDeviceInfo");
			Method getType = clazz.getDeclaredMethod("getDeviceType");
			getType.setAccessible(true);
			// A static method, hence the null receiver.
			String deviceType = (String) getType.invoke(null);
			if (!TextUtils.isEmpty(deviceType)) {
				mDeviceType = deviceType;
			} else {
				// An empty answer also falls back to "phone", keeping the cache non-empty.
				mDeviceType = "phone";
			}
		} catch (Exception e) {
			LogUtils.debug(TAG, "getDeviceType is not rom ");
			mDeviceType = "phone";
		}
		return mDeviceType;
	}

	/**
	 * Calls the static getOrCreateInstance(Activity, boolean) of the given class with true;
	 * returns null after logging when the call fails.
	 */
	private static Object getOrCreateInstance(Class<?> removeBreakClass,
			Activity activity) {
		Object mPerf = null;
		try {
			Method getOrCreateInstance = removeBreakClass.getMethod(
					"getOrCreateInstance", Activity.class, boolean.class);
			mPerf = getOrCreateInstance.invoke(null, activity, true);
			LogUtils.debug(TAG, "getOrCreateInstance(), mPerf:" + mPerf);
		} catch (Exception e) {
			LogUtils.error(TAG, "addVivoFlags error", e);
		}
		return mPerf;
	}

	/**
	 * Calls cancelBreak(Intent) on the splitter instance made for this activity, all by
	 * reflection; a device without the class, or any failure along the way, is only logged.
	 */
	public static void cancelBreak(Activity activity, Intent intent) {
		try {
			Class<?> removeBreakClass = Class
					.forName("android.app.VivoActivitySplitterImpl");
			Method cancelBreak = removeBreakClass.getMethod("cancelBreak",
					Intent.class);
			Object mPerf = getOrCreateInstance(removeBreakClass, activity);
			// The method is fetched before the instance is made, so a class without cancelBreak
			// fails before any instance is created.
			cancelBreak.invoke(mPerf, intent);
		} catch (Exception e) {
			LogUtils.error(TAG, "cancelBreak error", e);
		}
	}

	/**
	 * 作用：获取进程pid
	 * 
	 * @return 返回pid
	 */
	public static String getProcessId() {
		int pid = android.os.Process.myPid();
		LogUtils.debug(TAG, "PID is: " + pid);
		return String.valueOf(pid);
	}

	/**
	 * 作用：通过pkgName和pid 拼接成pkgNmaeAndProcess
	 * 
	 * @return pkgNameAndProcess
	 */
	public static String getPkgNameAndPID(Context context) {
		String pkgAndProcess = "";
		if (null != context) {
			// For example "com.example.app:1234"; a null context gives "".
			pkgAndProcess = context.getPackageName() + ":" + getProcessId();
			LogUtils.debug(TAG, "pkgAndProcess is: " + pkgAndProcess);
		}
		return pkgAndProcess;
	}
	
	public static boolean isIqooBrand() {
		String brand = AccountSystemProperties.getInstance().getProductSeries();
		if (!TextUtils.isEmpty(brand)) {
			// Lowercased so the series matches BRAND_IQOO as a substring in any letter case.
			brand = brand.toLowerCase();
			if (brand.contains(BRAND_IQOO)) {
				return true;
			}
		}
		return false;
	}
	
	public static String getAppPackageName(Context context) {
		return context.getPackageName();
	}
	
	public static boolean isAboveAndroidP() {
		// Strictly above P, so API level 28 itself gives false.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 作用描述:SDK输出当前语言的编号
	 */
	public static String getLanguage() {
		// Joins language and country with "_", as in "en_US"; with no country set the result ends
		// in "_", as in "en_".
		String language = Locale.getDefault().getLanguage() + "_"
				+ Locale.getDefault().getCountry();
		return language;
	}

	/**
	 * 作用描述: 协议页面的语言, 如 zh-CN
	 */
	public static String getPolicyLanguage() {
		return Locale.getDefault().toLanguageTag();
	}

	/**
	 * 作用描述: 账户 APK 是否以扩展数据保存账户信息 (版本 5100 起)
	 */
	public static boolean isAccountSupportedExtrasData() {
		// Same threshold as isAccountAppCommandAIDL; a missing package gives -1 and so false.
		return getAccountVersion() >= 5100;
	}
}
