/*
 * Holds a fixed set of Glide RequestOptions built once in the static initializer, differing in
 * placeholder, error image and memory-cache use, plus an enum of GlideOptionKey constants.
 */
package com.vivo.space.fenlalin.utils;


import image.glide.RequestOptionsRegistry;
import app.image.GlideOptionKey;

public final class FenlaLinGlideOption extends RequestOptionsRegistry {
    /**
     * Base options with no placeholder or error image added here.
     */
    public static final com.bumptech.glide.request.RequestOptions defaultOption;
    /**
     * Skips the memory cache and shows the main fault-check image while loading and on error.
     */
    public static final com.bumptech.glide.request.RequestOptions mainImageOption;
    /**
     * Same images and memory-cache skip as mainImageOption, but onlyRetrieveFromCache makes the
     * load fail, showing the error image, when no cached copy exists instead of fetching it.
     */
    public static final com.bumptech.glide.request.RequestOptions cacheOnlyOption;
    /**
     * Skips the memory cache like mainImageOption, with the speaker image as placeholder and error
     * image.
     */
    public static final com.bumptech.glide.request.RequestOptions speakerOption;
    /**
     * The earphone, microphone and charging options keep the memory cache and only set their own
     * placeholder and error image.
     */
    public static final com.bumptech.glide.request.RequestOptions earPhoneOption;
    public static final com.bumptech.glide.request.RequestOptions microPhoneOption;
    public static final com.bumptech.glide.request.RequestOptions chargingOption;

    public enum OPTION implements GlideOptionKey {
        HARDWARE_OPTION_LOAD_DEFAULT,
        HARDWARE_OPTION_FAULT_CHECK_GIF_PRELOAD,
        HARDWARE_OPTION_FAULT_CHECK_GIF,
        HARDWARE_OPTION_FAULT_CHECK_GIF_CACHE
    }

    static {
        // Options that show a flat colour resource both while loading and on error.
        com.bumptech.glide.request.RequestOptions colorOption = ((com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) androidx.preference.c_2.a()).placeholder(com.vivo.space.lib.R.color.color_f2f2f2)).error(com.vivo.space.lib.R.color.color_f2f2f2);
        defaultOption = (com.bumptech.glide.request.RequestOptions) androidx.preference.c_2.a();
        mainImageOption = ((com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) androidx.preference.c_2.a()).skipMemoryCache(true)).placeholder(com.vivo.space.alsavex.R.drawable.space_hardware_fault_check_main_img)).error(com.vivo.space.alsavex.R.drawable.space_hardware_fault_check_main_img);
        cacheOnlyOption = ((com.bumptech.glide.request.RequestOptions) androidx.preference.c_2.a()).onlyRetrieveFromCache(true).skipMemoryCache(true).placeholder(com.vivo.space.alsavex.R.drawable.space_hardware_fault_check_main_img).error(com.vivo.space.alsavex.R.drawable.space_hardware_fault_check_main_img);
        speakerOption = ((com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) androidx.preference.c_2.a()).skipMemoryCache(true)).placeholder(com.vivo.space.alsavex.R.drawable.space_hardware_fault_check_speaker)).error(com.vivo.space.alsavex.R.drawable.space_hardware_fault_check_speaker);
        earPhoneOption = ((com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) androidx.preference.c_2.a()).placeholder(com.vivo.space.alsavex.R.drawable.space_hardware_fault_check_ear_phone)).error(com.vivo.space.alsavex.R.drawable.space_hardware_fault_check_ear_phone);
        microPhoneOption = ((com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) androidx.preference.c_2.a()).placeholder(com.vivo.space.alsavex.R.drawable.space_hardware_fault_check_micro_phone)).error(com.vivo.space.alsavex.R.drawable.space_hardware_fault_check_micro_phone);
        chargingOption = ((com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) androidx.preference.c_2.a()).placeholder(com.vivo.space.alsavex.R.drawable.space_hardware_fault_check_charging)).error(com.vivo.space.alsavex.R.drawable.space_hardware_fault_check_charging);
    }
}
