package com.vivo.im;

/**
 * String resource ids. They must stay in step with the packaged resource table, like the drawable
 * ids.
 */
public final class R$string {
	public static final int app_name = 2131820721;
	public static final int dm_noti_download_N = 2131820832;
	public static final int dm_noti_download_complete = 2131820833;
	public static final int dm_noti_download_default = 2131820834;
	public static final int dm_noti_download_failed = 2131820835;
	public static final int dm_noti_download_paused = 2131820836;
	public static final int dm_noti_unknown_title = 2131820837;
	public static final int dm_noti_wlan_disconnected = 2131820838;

	private R$string() {
	}
}
