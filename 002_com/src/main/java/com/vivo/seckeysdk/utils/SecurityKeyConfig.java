/*
 * Holds the per-process state that NativeSecurityKeyCipher.initialize fills in and the cipher
 * methods read: context, package name, unique id, token, and key versions packed one byte per
 * level. It also turns a key version into the package key prefix that protocol headers carry.
 */
package com.vivo.seckeysdk.utils;

import android.content.Context;
import android.text.TextUtils;

public final class SecurityKeyConfig {
	private Context context;
	private String packageName;
	private String shortPackageName;
	private String uniqueId;
	private int keyVersionBits;
	private String token;

	public final String getUniqueId() {
		return uniqueId;
	}

	public final void setContext(final Context context) {
		this.context = context;
	}

	public final void setUniqueId(final String uniqueId) {
		this.uniqueId = uniqueId;
	}

	/**
	 * Unpacks one byte per level. For example, bits 0x030201 give level 1 = 1, level 2 = 2 and
	 * level 4 = 3; any other level gives 0.
	 */
	public final int getKeyVersionByLevel(int level) {
		int result = 0;
		switch (level) {
			case 1: {
				result = this.keyVersionBits & 0xff;
				break;
			}
			case 2: {
				result = this.keyVersionBits >> 8 & 0xff;
				break;
			}
			case 4: {
				result = this.keyVersionBits >> 16 & 0xff;
				break;
			}
		}
		return result;
	}



	public final Context getContext() {
		return context;
	}

	public final void setKeyVersionBits(int keyVersionBits) {
		this.keyVersionBits = keyVersionBits;
	}

	/**
	 * Keeps the segment after the last dot, or the whole name if there is no dot. Null or empty
	 * names become "unknown", and a segment longer than 16 characters is cut to its first 15.
	 */
	public final void setPackageName(final String packageName) {
		this.packageName = packageName;
		this.shortPackageName = packageName;
		if (!TextUtils.isEmpty(packageName)) {
			int index = packageName.lastIndexOf('.');
			if (index != -1) {
				this.shortPackageName = packageName.substring(index + 1);
			}
		} else {
			this.shortPackageName = "unknown";
		}
		if (this.shortPackageName.length() > 16) {

			this.shortPackageName = this.shortPackageName.substring(0, 15);
		}
	}

	public final String getPackageName() {
		return packageName;
	}


	/**
	 * Only versions 1, 2 and 6 have a prefix; any other version, including 0 from an unloaded
	 * config, throws 185.
	 */
	final String getKeyPrefix(int keyversion)
			throws SecurityKeyException {
		String key_base = "";
		switch (keyversion) {
			case 1: {
				key_base = "jnisgmain@" + this.packageName;
				break;
			}
			case 2: {
				key_base = "jnisgmain_v2@" + this.packageName;
				break;
			}
			case 6: {
				key_base = "jnisgmain_v6@" + this.packageName;
				break;
			}
			default: {
				throw new SecurityKeyException("key version not found",
						185);
			}
		}
		return key_base;
	}


	/**
	 * Written by updateSgMainKey from the level-1 version and the package name.
	 */
	public final void setToken(String token) {
		this.token = token;
	}

	public final String getToken() {
		return this.token;
	}


}
