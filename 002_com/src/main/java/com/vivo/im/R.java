package com.vivo.im;

public final class R {

    /**
     * Drawable resource ids. Each value must match the resource table packaged with the app, so
     * editing one by hand makes that lookup resolve to a different drawable or to none.
     */
    public static final class drawable {
    	/**
    	 * The five numbered color frames use consecutive ids, 2131232771 to 2131232775. The white set,
    	 * 2131232781 to 2131232785, is consecutive too.
    	 */
    	public static final int dm_noti_download_anim_color_0 = 2131232771;
    	public static final int dm_noti_download_anim_color_1 = 2131232772;
    	public static final int dm_noti_download_anim_color_2 = 2131232773;
    	public static final int dm_noti_download_anim_color_3 = 2131232774;
    	public static final int dm_noti_download_anim_color_4 = 2131232775;
    	public static final int dm_noti_download_anim_color_ard8_0 = 2131232776;
    	public static final int dm_noti_download_anim_color_ard8_1 = 2131232777;
    	public static final int dm_noti_download_anim_color_ard8_2 = 2131232778;
    	public static final int dm_noti_download_anim_color_ard8_3 = 2131232779;
    	public static final int dm_noti_download_anim_color_ard8_4 = 2131232780;
    	public static final int dm_noti_download_anim_white_0 = 2131232781;
    	public static final int dm_noti_download_anim_white_1 = 2131232782;
    	public static final int dm_noti_download_anim_white_2 = 2131232783;
    	public static final int dm_noti_download_anim_white_3 = 2131232784;
    	public static final int dm_noti_download_anim_white_4 = 2131232785;
    	public static final int dm_noti_download_cancel_color = 2131232786;
    	public static final int dm_noti_download_cancel_white = 2131232787;
    	public static final int dm_noti_download_color = 2131232788;
    	public static final int dm_noti_download_color_ard8 = 2131232789;
    	public static final int dm_noti_download_done_color_ard8 = 2131232790;
    	public static final int dm_noti_download_error_color = 2131232791;
    	public static final int dm_noti_download_error_color_ard8 = 2131232792;
    	public static final int dm_noti_download_error_white = 2131232793;
    	public static final int dm_noti_download_finish_color = 2131232794;
    	public static final int dm_noti_download_finish_white = 2131232795;
    	public static final int dm_noti_download_warning_color_ard8 = 2131232796;
    	public static final int dm_noti_download_white = 2131232797;
    	public static final int dm_noti_icon_done = 2131232798;
    	public static final int dm_noti_icon_download = 2131232799;
    	public static final int dm_noti_icon_error = 2131232800;
    	public static final int dm_noti_icon_warning = 2131232801;
    	public static final int dm_noti_stat_sys_complete = 2131232802;
    	public static final int dm_noti_stat_sys_download = 2131232803;
    	public static final int dm_noti_stat_sys_error = 2131232804;
    	public static final int dm_noti_stat_sys_warning = 2131232805;

    	/**
    	 * Private constructor: this class only holds constants and is never instantiated.
    	 */
    	private drawable() {
    	}
    }

    /**
     * String resource ids. They must stay in step with the packaged resource table, like the drawable
     * ids.
     */
    public static final class string {
    	public static final int app_name = 2131820721;
    	public static final int dm_noti_download_N = 2131820832;
    	public static final int dm_noti_download_complete = 2131820833;
    	public static final int dm_noti_download_default = 2131820834;
    	public static final int dm_noti_download_failed = 2131820835;
    	public static final int dm_noti_download_paused = 2131820836;
    	public static final int dm_noti_unknown_title = 2131820837;
    	public static final int dm_noti_wlan_disconnected = 2131820838;

    	private string() {
    	}
    }
}
