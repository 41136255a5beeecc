/*
 * Holds the upgrade module's settings as a lazily built singleton: server addresses chosen from
 * the DEBUG and IS_EX flags, preference keys, state codes, file paths and the download directory.
 * The constructor resolves the URLs once, so both flags must be set before the first getInstance
 * call. A change made after that has no effect on the existing instance. Each construction also
 * increments the static counter that isUpgradeStarted reads.
 */
package com.vivo.upgradelibrary;

import android.content.Context;
import android.os.Environment;

import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.utils.FileHelperUtils;
import com.vivo.upgradelibrary.utils.Singleton;

import java.io.File;

public class UpgradeModleConfig {

	private static final String TAG = "UpgradeModleConfig";

	// 1为老版本jar包，2为新版本jar包
	public static final int VIVO_UPGRADE_JAR_VERSION_1 = 1;
	public static final int VIVO_UPGRADE_JAR_VERSION_2 = 2;
	public static final int VIVO_UPGRADE_JAR_VERSION = 2;
	
	static boolean DEBUG = false;
	/**
	 * These flags are read in setServerUrl while the instance is being built.
	 */
	static boolean IS_EX = false;//是否是海外升级
	
	/**
	 * newInstance is the factory handed to the Singleton helper; getInstance casts the helper's
	 * result back to this type.
	 */
	private static final Singleton sSingleton = new Singleton() {
		@Override
		protected final UpgradeModleConfig newInstance() {
			return new UpgradeModleConfig();
		}

	};

	public static UpgradeModleConfig getInstance() {
		return (UpgradeModleConfig) sSingleton.getInstance();
	}

	public static boolean isUpgradeStarted() {
		// The constructor increments the counter, so this returns true once any instance has been
		// built.
		return UPGRADE_PROGRESS_STATE != 0;
	}

	/**
	 * Public and mutable. It starts at 0 and becomes 1 after the first construction.
	 */
	public static int UPGRADE_PROGRESS_STATE = 0;

	public static int NOTIFICATION_SERVICE_INTERVAL_MS = 800;

	/**
	 * An inner, non-static class, so it needs an outer instance, and the constructor creates it.
	 * Its codes are instance fields, read through STATE; for example STATE.NEED_UPDATE gives 210.
	 */
	public class StateCode {
		/**
		 * is not need to update app
		 */
		public final int LATEAST_VERSION = 200;

		/**
		 * need to update app
		 */
		public final int NEED_UPDATE = 210;

		/**
		 * server failed
		 */
		public final int SERVER_FAILED = 300;

		/**
		 * patch files not correct
		 */
		public final int PATCH_FAILED = 301;

		/**
		 * none network
		 */
		public final int NONE_NETWORK = 302;

		/**
		 * query failed
		 */
		public final int QUERY_FAILED = 303;

		/**
		 * notification
		 */
		public final int NOTIFICATION_DOWNLOADING = 400;
	}

	/**
	 * Preference key strings, reached through PREFERENCES_PROPERITIES, which the constructor
	 * creates.
	 */
	public class PreferencesProperity {
		public final String EMMC_ID_CACHE = "vivo_upgrade_pref_emmc_id";
		public final String APK_SIGNATURE_MD5 = "vivo_upgrade_pref_apk_signature_md5";
		public final String MODEL_IMEI = "vivo_upgrade_pref_model_imei";
		
		
		public final String APP_SELF_MD5 = "vivo_upgrade_pref_app_self_md5";
		public final String NORMAL_MODE_IGNORE_DAYS = "vivo_upgrade_pref_normal_mode_ignore_days";
		public final String NORMAL_MODE_IGNORE_BY_DAYS = "vivo_upgrade_pref_normal_mode_ignore_by_days";
		public final String NORMAL_MODE_LATEST_USED_TIME = "vivo_upgrade_pref_normal_mode_lastest_used_time";
		public final String NORMAL_MODE_IGNORE_START_TIME = "vivo_upgrade_pref_normal_mode_ignore_start_time";
		public final String UPDATE_SETUP_VERDION_CODE = "vivo_upgrade_pref_version_code";
		public final String UPDATE_INSTALL_START_FLAG = "vivo_upgrade_install_start_flag";

	}

	public final String DOWNLOAD_PACKAGE_SUFFIX = ".apk";
	public final String DOWNLOAD_PACKAGE_PATCH_SUFFIX = ".patch";
	public final String PREFERENCES_FILE_NAME = "vivo_upgrade_prefs";
	
	/**
	 * Default base addresses. setServerUrl may replace them, and it always appends a path to
	 * SYSTEM_UPDATE.
	 */
	public String SELF_UPDATE = "http://appupgrade.example/";

	public String SYSTEM_UPDATE = "http://sysupgrade.example/";

	/**
	 * Both of these stay null until setServerUrl runs in the constructor.
	 */
	public String CHECK_APP_UPDATE_URL ;	
	
	public String BURIED_DATA_URL;
	
	/**
	 * download dir
	 */
	public String DOWNLOAD_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/Download/upgrade/";
													

	/**
	 * device file full name
	 */
	public final String EMMCID_FILE_PATH = "/sys/block/mmcblk0/device/cid";

	public final String UFSID_FILE_PATH = "/sys/ufs/ufsid";

	public final PreferencesProperity PREFERENCES_PROPERITIES;

	public final StateCode STATE;

	public final boolean SUPPORT_BACK = true;

	public final boolean DIALOG_VIEW_DEBUG = true;

	public final boolean BURIED_POINT_ENABLED = true;
	
	public final int IGNORE_DAYS = 7;

	/**
	 * getDownloadPath returns null until setDownloadPath succeeds, even though DOWNLOAD_FILE_PATH
	 * has a default value.
	 */
	private boolean mHasSetDownloadPath = false;


	UpgradeModleConfig() {
		// The server URLs are set first so the log lines below print the resolved check URL.
		setServerUrl();
		STATE = new StateCode();
		PREFERENCES_PROPERITIES = new PreferencesProperity();
		setUpgradeStarted();

		LogPrinter.print(TAG,"***************************pay special attention to the config below***************************");
		LogPrinter.print(TAG,"CHECK_APP_UPDATE_URL:",CHECK_APP_UPDATE_URL, "DEBUG:", DEBUG,
				"be careful to check the config" );
		LogPrinter.print(TAG,"***************************pay special attention to the config above***************************");
	}
	/**
	 * In every branch, base address B gives a check URL of B plus appSelfUpgrade and a log URL of
	 * B plus userOperationLog, and SYSTEM_UPDATE gains checkapp/query. A second call would append
	 * that path again, so this runs only from the constructor.
	 */
	private void setServerUrl(){
		if(DEBUG){
			if(IS_EX){
				SELF_UPDATE = "http://exappupgrade.test.example/";
				SYSTEM_UPDATE = "http://192.168.2.233:7080/";
				CHECK_APP_UPDATE_URL = SELF_UPDATE+"appSelfUpgrade";
				BURIED_DATA_URL = SELF_UPDATE + "userOperationLog";
				SYSTEM_UPDATE = SYSTEM_UPDATE+"checkapp/query";
			}else{
				SELF_UPDATE = "http://203.0.113.125:2559/";
				SYSTEM_UPDATE = "http://192.168.2.233:7080/";
				CHECK_APP_UPDATE_URL = SELF_UPDATE + "appSelfUpgrade";
				BURIED_DATA_URL = SELF_UPDATE + "userOperationLog";
				SYSTEM_UPDATE = SYSTEM_UPDATE+"checkapp/query";
			}

		}else{
			if(IS_EX){
				SELF_UPDATE ="http://exappupgrade.global.example/";
				CHECK_APP_UPDATE_URL = SELF_UPDATE + "appSelfUpgrade";
				BURIED_DATA_URL = SELF_UPDATE + "userOperationLog";
				SYSTEM_UPDATE = SYSTEM_UPDATE+"checkapp/query";
			}else{
				CHECK_APP_UPDATE_URL = SELF_UPDATE + "appSelfUpgrade";
				BURIED_DATA_URL = SELF_UPDATE + "userOperationLog";
				SYSTEM_UPDATE = SYSTEM_UPDATE+"checkapp/query";
			}
		}
	}


	private void setUpgradeStarted() {
		UpgradeModleConfig.UPGRADE_PROGRESS_STATE++;
	}

	public String getDownloadPath() {
		return mHasSetDownloadPath ? this.DOWNLOAD_FILE_PATH : null;
	}

	public void setDownloadPath(Context context) {
		// Once a path is set, later calls return at once. A null context, or external storage that
		// is not usable, leaves the path unset.
		if (mHasSetDownloadPath || context == null || !FileHelperUtils.isExternalStorageOK()) {
			return;
		}
		LogPrinter.print(TAG, "setDownloadPath Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED):", FileHelperUtils.isExternalStorageOK());
		// getExternalFilesDir can return null. The flag then stays false, so a later call can try
		// again.
		File dir = context.getExternalFilesDir(null);
		if (dir != null) {
			DOWNLOAD_FILE_PATH = dir.getAbsolutePath() + "/";
			mHasSetDownloadPath = true;
			LogPrinter.print(TAG,"setDownloadPath:", DOWNLOAD_FILE_PATH);
		}
	}



	public static void releaseInstance() {
		sSingleton.releaseInstance();
	}

}
