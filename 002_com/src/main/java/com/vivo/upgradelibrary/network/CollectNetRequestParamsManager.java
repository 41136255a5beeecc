/*
 * Builds the parameter maps sent to the upgrade server for four request kinds: system-update
 * query, app-update query, APK download and buried event data. The main collectParams overload
 * records the origin code and dispatches by type. handleInputParams keeps the application context
 * and, when needed, loads package name, version and APK path from PackageManager. Device and app
 * base fields are built once per family, cached in static maps and handed out as copies, then
 * per-request fields such as locale, SIM data, network type and elapsed time are added. Finally
 * empty values become "null" and the whole map is encoded into the "s" entry.
 */
package com.vivo.upgradelibrary.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.upgradelibrary.encode.UrlEncodeWave;
import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.sharedpreferences.ModifySharedPreferencesImpl;
import com.vivo.upgradelibrary.sharedpreferences.ModifySharedPreferencesManager;
import com.vivo.upgradelibrary.utils.ApkSignatureUtils;
import com.vivo.upgradelibrary.utils.Device;
import com.vivo.upgradelibrary.utils.FileHelperUtils;
import com.vivo.upgradelibrary.utils.Md5Utils;
import com.vivo.upgradelibrary.utils.NetWorkHelperUtils;
import com.vivo.upgradelibrary.utils.SystemUpdateParamsUtils;
import com.vivo.upgradelibrary.utils.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 提供网络请求的参数
 *
 */

public class CollectNetRequestParamsManager {
	public static final String TAG = "CollectNetRequestParams";

	/** What a request is for; each kind collects its own parameters. */
	public enum RequestType {
		/**
		 * BuriedData is served only by the overloads that take an origin code; the two-argument
		 * collectParams returns null for it.
		 */
		QuerySystemUpdateServer, QueryAppUpdateServer, DownloadApk, BuriedData
	}

	/**
	 * Each value is sent as the "origin" parameter. The two-argument collectParams uses 0, 1 and
	 * 2. Codes 10 to 14 are not read in this class and reach the map only when a caller passes
	 * them as originCode.
	 */
	public static final int ORIGIN_CODE_SYSTEM_QUERY = 0;
	public static final int ORIGIN_CODE_QUERY = 1;
	public static final int ORIGIN_CODE_DOWNLOAD = 2;
	public static final int ORIGIN_CODE_RECEIVE_UPDATE = 10;
	public static final int ORIGIN_CODE_SURE_UPDATE = 11;
	public static final int ORIGIN_CODE_CANCEL_UPDATE = 12;
	public static final int ORIGIN_CODE_DOWNLOAD_SUCCESS = 13;
	public static final int ORIGIN_CODE_UPDATE_SUCCESS = 14;

	/**
	 * Set by the first handleInputParams call that has a context and never replaced, so contexts
	 * passed later are ignored.
	 */
	private static Context sContext = null;
	/**
	 * Written at the start of the synchronized collectParams and read by the builders for
	 * "origin", so it only describes the call in progress.
	 */
	private static int sCurrentOriginCode = -1;

	/**
	 * Cached base fields shared by the app query, download and buried maps. They are stored and
	 * returned as copies, so per-request puts never reach the cache.
	 */
	private static Map sBaseParams = null;
	/**
	 * Same caching as sBaseParams, for the system-update query map.
	 */
	private static Map sSystemUpdateBaseParams = null;

	/**
	 * Public so callers can preset them; getInputParams fills only fields still unset, meaning a
	 * code <= 0 or an empty string.
	 */
	public static int sVersionCode = -1;
	public static String sVersionName = null;
	public static String sPkgName = null;
	public static String sPkgSrcDir = null;

	/**
	 * Sent in place of an MD5 whenever the APK path is empty.
	 */
	public static final String ERROR_MD5 = "000000";

	private CollectNetRequestParamsManager(){

	}

	/**
	 * True only when all four package fields are set; otherwise handleInputParams reloads the
	 * missing ones.
	 */
	private static boolean check() {
		return sVersionCode > 0 && !TextUtils.isEmpty(sVersionName)
				&& !TextUtils.isEmpty(sPkgName) && !TextUtils.isEmpty(sPkgSrcDir);
	}

	private static Map collectNetBuriedParams(Context context, int targetVerCode,
											  boolean isManual, int level){

		// Every collect method calls handleInputParams before any builder, so sContext and the
		// package fields are ready, then starts from a new empty map.
		handleInputParams(context);

		Map map = getMap();

		return getBuriedParams(map, targetVerCode, isManual, level);
	}

	private static Map collectNetDownloadParams(Context context){
		handleInputParams(context);

		Map map = getMap();

		return getAppDownloadParams_Version_2(map);
	}

	private static Map collectNetRequestParams(Context context, boolean isSupportPatch, boolean isManual){

		handleInputParams(context);

		Map map = getMap();

		return getAppUpdateParams_Version_2(map, isSupportPatch, isManual);
	}

	/**
	 * @param type 详情见{@link com.vivo.upgradelibrary.network.CollectNetRequestParamsManager.RequestType}
	 */
	public static Map collectParams(RequestType type, Context context){
		// Shorthand overload: picks the origin code from the type and sends no patch support and
		// no manual flag. BuriedData falls to default and yields null.
		Map map = null;

		switch (type) {
			case QuerySystemUpdateServer:
				map = collectParams(type, context, ORIGIN_CODE_SYSTEM_QUERY,  false, false);
				break;
			case QueryAppUpdateServer:
				map = collectParams(type, context, ORIGIN_CODE_QUERY, false, false);
				break;
			case DownloadApk:
				map = collectParams(type, context, ORIGIN_CODE_DOWNLOAD, false, false);
				break;
			default:
				break;
		}

		return map;
	}

	public static Map collectParams(RequestType type, Context context,
									int originCode, int targetVerCode,
									boolean isManual, int level){
		// Through this overload isSupportPatch is always false.
		return collectParams(type, context, originCode, targetVerCode, false, isManual, level);
	}

	public static synchronized Map collectParams(RequestType type, Context context,
									int originCode, int targetVerCode,
									boolean isSupportPatch, boolean isManual, int level){

		Map map = null;

		// Stored before dispatch because the builders read it instead of taking it as an argument.
		// The method locks the class, so concurrent calls cannot mix origin codes or race on the
		// caches.
		sCurrentOriginCode = originCode;

		switch (type) {
			case QuerySystemUpdateServer:
				map = collectSystemUpdateRequestParams(context);

				break;
			case QueryAppUpdateServer:
				map = collectNetRequestParams(context, isSupportPatch, isManual);
				break;
			case DownloadApk:
				map = collectNetDownloadParams(context);
				break;
			case BuriedData:
				map = collectNetBuriedParams(context, targetVerCode, isManual, level);
				break;
			default:
				break;
		}

		return map;
	}

	public static Map collectParams(RequestType type, Context context, int originCode, boolean isSupportPatch, boolean isManual){
		// With BuriedData this gives "targetVerCode" and "level" the text "-1".
		return collectParams(type, context, originCode, -1, isSupportPatch, isManual, -1);
	}

	/**
	 * 对应系统升级查询接口
	 *
	 */
	private static Map collectSystemUpdateRequestParams(Context context) {

		handleInputParams(context);

		Map map = getMap();

		return getSystemUpdateParams_Version_1(map);
	}

	/**
	 * Edits the map in place so every key still reaches the encoder. Each value is cast to
	 * CharSequence, so a non-text value throws ClassCastException.
	 */
	private static void convertNullToString(Map map){
		if(map != null){
			for (Object obj : map.entrySet()) {
				Map.Entry entry = (Map.Entry) obj;

				if (TextUtils.isEmpty((CharSequence) entry.getValue())) {
					entry.setValue("null");
				}
			}
		}
	}

	private static String getApkMd5(){
		String value;

		if(TextUtils.isEmpty(sPkgSrcDir)){
			value = ERROR_MD5;
		}else{
			// MD5 of the installed APK file at sPkgSrcDir.
			value = Md5Utils.calculateMdFive(sPkgSrcDir);
		}

		return value;
	}

	/**
	 * For upgrade app by self
	 */
	private static Map getAppDownloadParams_Version_2(Map map){
		NetRequestParams.REQ_PARAM_V2_0 req_param_v2_0 = new NetRequestParams.REQ_PARAM_V2_0();

		// When the base cache exists, the passed map is dropped and a copy of the cache is used
		// instead.
		map = getBaseAppUpdateParams(map, req_param_v2_0);

		// For example, ORIGIN_CODE_DOWNLOAD gives "origin" = "2".
		map.put("origin", Integer.toString(sCurrentOriginCode));
		map.put("locale", Locale.getDefault().getLanguage());
		map.put("country", Locale.getDefault().getCountry());

		map = getLastCommonChangeableParams(map, req_param_v2_0);

		return map;
	}

	/**
	 * For query upgrade info
	 */
	private static Map getAppUpdateParams_Version_2(Map map, boolean isSupportPatch, boolean isManual){

		NetRequestParams.REQ_PARAM_V2_0 req_param_v2_0 = new NetRequestParams.REQ_PARAM_V2_0();

		Map alteredParams = new HashMap();

		// Only the key matters here; getSharedProperties replaces the null with the APK's MD5.
		alteredParams.put("vivo_upgrade_pref_app_self_md5", null);

		getSharedProperties(alteredParams);

		map = getBaseAppUpdateParams(map, req_param_v2_0);

		//网络状态
		if (!Device.getNetState(sContext)) {
			// getNetInfo runs only when getNetState returns false, and always before the SIM
			// fields are read.
			Device.getNetInfo(sContext);
		}

		map.put("st1", Long.toString(Device.getSimTime1(sContext)));
		map.put("sn1", Device.getSimId1(sContext));
		map.put("st2", Long.toString(Device.getSimTime2(sContext)));
		map.put("sn2", Device.getSimId2(sContext));
		map.put("ms", Integer.toString(Device.getSimMode(sContext)));

		map.put("pkgName", sPkgName);
		map.put("origin", Integer.toString(sCurrentOriginCode));
		// For example, isSupportPatch true and isManual false give "supPatch" = "1" and "manual" =
		// "0".
		map.put("supPatch", isSupportPatch ? "1" : "0");
		map.put("appMd5", alteredParams.get("vivo_upgrade_pref_app_self_md5"));
		map.put("manual", isManual ? "1" : "0");
		map.put("locale", Locale.getDefault().getLanguage());
		map.put("country", Locale.getDefault().getCountry());

		// Must stay the last step, because "s" is encoded over every entry already in the map.
		map = getLastCommonChangeableParams(map, req_param_v2_0);

		return map;
	}

	private static Map getBaseAppUpdateParams(Map map, NetRequestParams.REQ_PARAM_V2_0 req_param_v2_0) {

		// The first call builds the base fields; every later call returns a copy of the cache.
		Map resultMap = getBaseParamsMap();

		if(resultMap != null){
			return resultMap;
		}

		resultMap = map == null ? getMap() : map;

		Map alteredParams = new HashMap();
		alteredParams.put("vivo_upgrade_pref_emmc_id", null);
		alteredParams.put("vivo_upgrade_pref_apk_signature_md5", null);
		alteredParams.put("vivo_upgrade_pref_model_imei", null);

		// Computes the emmc id, signature hash and IMEI and writes each one to preferences; this
		// happens only while the cache is empty.
		getSharedProperties(alteredParams);

		resultMap.put("model", Build.MODEL);
		resultMap.put("e", alteredParams.get("vivo_upgrade_pref_emmc_id"));
		resultMap.put("imei", alteredParams.get("vivo_upgrade_pref_model_imei"));
		resultMap.put("av",Integer.toString(Build.VERSION.SDK_INT));
		resultMap.put("an", Build.VERSION.RELEASE);
		resultMap.put("ssv", alteredParams.get("vivo_upgrade_pref_apk_signature_md5"));
		resultMap.put("versionName", sVersionName);
		resultMap.put("sdkVersion", Integer.toString(2));
		resultMap.put("versionCode", Integer.toString(sVersionCode));

		// The cache is never rebuilt after this, so the base fields keep the version and
		// identifier values from the first build for the life of the process.
		saveBaseParamsMap(resultMap);

		return resultMap;
	}

	private static Map getBaseParamsMap(){
		return sBaseParams != null ? getMap(sBaseParams) : null;
	}

	private static Map getBaseSystemUpdateParams(Map map, NetRequestParams.SYSTEM_REQ_PARAM_V1_0 req_param_v1_0){
		Map resultMap = getSystemUpdateBaseParamsMap();

		if(resultMap != null){
			return resultMap;
		}

		resultMap = map == null ? getMap() : map;

		req_param_v1_0 = req_param_v1_0 == null ? new NetRequestParams.SYSTEM_REQ_PARAM_V1_0() : req_param_v1_0;

		Map alteredParams = new HashMap();
		alteredParams.put("vivo_upgrade_pref_emmc_id", null);
		alteredParams.put("vivo_upgrade_pref_model_imei", null);

		getSharedProperties(alteredParams);

		// "e" and "emmcid" carry the same identifier; "app_version" and "verCode" carry the same
		// version code.
		resultMap.put("an", Build.VERSION.RELEASE);
		resultMap.put("av", Integer.toString(Build.VERSION.SDK_INT));
		resultMap.put("appName", sPkgName);
		resultMap.put("app_version", Integer.toString(sVersionCode));
		resultMap.put("verCode", Integer.toString(sVersionCode));
		resultMap.put("verName", sVersionName);
		resultMap.put("model", Build.MODEL);
		resultMap.put("public_model", Build.MODEL);
		resultMap.put("cs", NetRequestParams.SYSTEM_UPDATE_SOURCE);
		resultMap.put("pictype",NetRequestParams.SYSTEM_UPDATE_PIC_TYPE);
		resultMap.put("pflag", Integer.toString(NetRequestParams.SYSTEM_UPDATE_PROTOCAL_VERSION));
		resultMap.put("density", SystemUpdateParamsUtils.getScreenDensityString(sContext));

		resultMap.put("e", alteredParams.get("vivo_upgrade_pref_emmc_id"));
		resultMap.put("emmcid", alteredParams.get("vivo_upgrade_pref_emmc_id"));
		resultMap.put("imei", alteredParams.get("vivo_upgrade_pref_model_imei"));
		resultMap.put("proName", SystemUpdateParamsUtils.getProName());
		resultMap.put("screensize", SystemUpdateParamsUtils.getScreenSize(sContext));
		resultMap.put("sdkVer", Integer.toString(2));
		resultMap.put("sysVersion", SystemUpdateParamsUtils.getSysVersion());
		resultMap.put("radiotype", SystemUpdateParamsUtils.getRadioType());

		// Cached like the app base map, so later system queries reuse these values and only
		// recompute the per-request fields below.
		saveSystemUpdateBaseParamsMap(resultMap);

		return resultMap;
	}

	private static Map getBuriedParams(Map map, int targetVerCode, boolean isManual, int level){

		NetRequestParams.REQ_PARAM_V2_0 req_param_v2_0 = new NetRequestParams.REQ_PARAM_V2_0();

		map = getBaseAppUpdateParams(map, req_param_v2_0);

		// For example, targetVerCode 105, manual true and level 1 give "targetVerCode" = "105",
		// "manual" = "1" and "level" = "1".
		map.put("pkgName", sPkgName);
		map.put("targetVerCode", Integer.toString(targetVerCode));
		map.put("manual", isManual ? "1" : "0");
		map.put("origin", Integer.toString(sCurrentOriginCode));
		map.put("level", Integer.toString(level));
		map.put("locale", Locale.getDefault().getLanguage());
		map.put("country", Locale.getDefault().getCountry());

		map = getLastCommonChangeableParams(map, req_param_v2_0);

		return map;
	}

	private static String getEmmcIdString() {
		String emmcId = null;
		try {
			// Reads the eMMC card id from sysfs. Any IOException, such as a missing file, moves on
			// to the UFS path.
			emmcId = FileHelperUtils.readTextFile(new File("/sys/block/mmcblk0/device/cid"), 0, null).trim();
		} catch (IOException e) {
			try {
				// fall back to the UFS id, hashed
				emmcId = FileHelperUtils.readTextFile(new File("/sys/ufs/ufsid"), 0, null).trim();

				if (!TextUtils.isEmpty(emmcId)) {
					// The result is the decimal text of String.hashCode and can be negative. If
					// both reads throw, the method returns null.
					emmcId = String.valueOf(emmcId.hashCode());
				}

			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}

		return emmcId;

	}

	private static String getEncodeUrlProperty(Map map){

		// Runs before encoding, so empty values are sent as "null" inside "s".
		convertNullToString(map);

		return UrlEncodeWave.getValueForGetRequest(sContext, map);
	}

	private static void getInputParams(){
		LogPrinter.print(TAG, "getInputParams");

		PackageInfo packageInfo = null;
		try {
			// The lookup uses this process's own package. On NameNotFoundException the error is
			// only printed, fields stay unset and check() fails again, so the next request
			// retries.
			packageInfo = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if(packageInfo != null){

			if(TextUtils.isEmpty(sPkgName))
				sPkgName = packageInfo.packageName;

			if(sVersionCode <= 0)
				sVersionCode = packageInfo.versionCode;

			if(TextUtils.isEmpty(sVersionName))
				sVersionName = packageInfo.versionName;

			// sourceDir is the APK path used for both the file MD5 and the signature hash.
			if(packageInfo.applicationInfo != null && TextUtils.isEmpty(sPkgSrcDir))
				sPkgSrcDir = packageInfo.applicationInfo.sourceDir;
		}
	}

	private static Map getLastCommonChangeableParams(Map map, NetRequestParams.REQ_PARAM_V2_0 req_param_v2_0) {

		if(map != null){

			// elapsedtime changes on every request, so "s" differs even when all other fields
			// match.
			map.put("elapsedtime", Long.toString(SystemClock.elapsedRealtime()));
			map.put("nt", NetWorkHelperUtils.getConnectionTypeName(sContext));
			map.put("s", getEncodeUrlProperty(map));
		}

		return map;
	}

	public static Map getMap(){
		return getMap(null);
	}

	public static Map getMap(Map map){

		// Always returns a new shallow HashMap, so callers can add entries without touching the
		// cached maps.
		return map == null ? new HashMap() : new HashMap(map);
	}

	private static void getSharedProperties(Map map) {

		// A null or empty map returns before the preferences object is fetched.
		if(map == null || map.isEmpty()){
			return;
		}

		ModifySharedPreferencesImpl sp = ModifySharedPreferencesManager.getInstance().get("vivo_upgrade_prefs");

		for (Object obj : map.entrySet()) {
			Map.Entry entry = (Map.Entry) obj;

			String key = (String) entry.getKey();
			String value = null;

			// value starts as null, so this branch runs for every key. The computed value is
			// written to "vivo_upgrade_prefs" and replaces the map entry, with a single commit
			// after the loop.
			if(TextUtils.isEmpty(value)){
				value = getTimeCostParam(key);

				sp.putStringValue(key, value);
			}

			LogPrinter.print(TAG, "getSharedProperties", "key:", key, "value:", value);

			entry.setValue(value);
		}

		sp.commit();
	}

	private static Map getSystemUpdateBaseParamsMap(){
		return sSystemUpdateBaseParams != null ? getMap(sSystemUpdateBaseParams) : null;
	}

	private static Map getSystemUpdateParams_Version_1(Map map) {

		NetRequestParams.SYSTEM_REQ_PARAM_V1_0 req_param_v1_0 = new NetRequestParams.SYSTEM_REQ_PARAM_V1_0();

		map = getBaseSystemUpdateParams(map, req_param_v1_0);

		map.put("language", SystemUpdateParamsUtils.getLanguage());
		map.put("nt", NetWorkHelperUtils.getConnectionTypeName(sContext));
		// The "sf" setting defaults to 0 when it is absent, giving "sf" = "0".
		map.put("sf", Integer.toString(SystemUpdateParamsUtils.getSettingInt(sContext, "sf", 0)));

		//网络状态
		if (!Device.getNetState(sContext)) {
			Device.getNetInfo(sContext);
		}

		map.put("st1", Long.toString(Device.getSimTime1(sContext)));
		map.put("sn1", Device.getSimId1(sContext));
		map.put("st2", Long.toString(Device.getSimTime2(sContext)));
		map.put("sn2", Device.getSimId2(sContext));
		map.put("ms", Integer.toString(Device.getSimMode(sContext)));

		// parameters that change with every request
		map.put("elapsedtime", Long.toString(SystemClock.elapsedRealtime()));
		// "s" covers every entry above; locale and country are added afterwards and are not part
		// of the encoded string.
		map.put("s", getEncodeUrlProperty(map));
		map.put("locale", Locale.getDefault().getLanguage());
		map.put("country", Locale.getDefault().getCountry());

		return map;
	}

	private static String getTimeCostParam(String paramName){

		// Keys not listed below leave the result null, which convertNullToString later turns into
		// "null".
		String result = null;

		LogPrinter.print(TAG, "getTimeCostParam", "paramName:", paramName);

		if("vivo_upgrade_pref_emmc_id".equals(paramName)){
			// The emmc id key is answered by SystemUtils.getUfsid, not by getEmmcIdString.
			result = SystemUtils.getUfsid();
		}else if("vivo_upgrade_pref_apk_signature_md5".equals(paramName)){
			// Without an APK path the signature hash falls back to the same ERROR_MD5 text as the
			// file MD5.
			if(TextUtils.isEmpty(sPkgSrcDir)){
				result = ERROR_MD5;
			}else{
				long md5 = ApkSignatureUtils.getSignaturesMd5HashFromApk(sPkgSrcDir);

				// Sent as the decimal text of the hash; an unsigned apk gives "0".
				result = "" + md5;
			}
		}else if("vivo_upgrade_pref_model_imei".equals(paramName)){
			result = SystemUtils.getImei(sContext);
		}else if("vivo_upgrade_pref_app_self_md5".equals(paramName)){
			result = getApkMd5();
		}


		return result;
	}

	private static synchronized void handleInputParams(Context context){

		// Throws only when no context is passed and none is stored yet; after the first success a
		// null context is accepted.
		if(context == null && sContext == null){
			throw new IllegalArgumentException("context can't be null");
		}

		if(sContext == null)
			sContext = context.getApplicationContext();

		if(!check()){
			// Reloads package info only while at least one of the four fields is unset.
			getInputParams();
		}
	}

	private static void saveBaseParamsMap(Map map){

		// null clears the cache; anything else is stored as a copy so the caller's map stays
		// independent.
		if(map == null){
			sBaseParams = null;
		}else{
			sBaseParams = getMap(map);
		}
	}

	private static void saveSystemUpdateBaseParamsMap(Map map){

		// Same rule as saveBaseParamsMap, for the system-update cache.
		if(map == null){
			sSystemUpdateBaseParams = null;
		}else{
			sSystemUpdateBaseParams = getMap(map);
		}
	}


}
