/*
 * Hands a fixed set of remote image URLs for the Ew screens to NetImageLoader.displayFull, one
 * call per URL. preloadImages builds a base list of 125 URLs on every call. Only on devices that
 * SystemInfoUtils reports as foldable or tablet does it build a second list of 55 more, so those
 * devices issue 180 requests in total. The method is static and keeps no state between calls, so
 * calling it twice issues every request again. A lazily created instance is also exposed through
 * getInstanceLazy and Holder.getInstance, and preloadImages itself never uses it.
 */
package com.vivo.space.branotro.utils;

import app.device.SystemInfoUtils;
import app.image3.NetImageLoader;
import com.vivo.space.branotro.activity.BranotroHomeActivity;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class EwPreloadImageUtils {
    /**
     * Created at most once, on the first getValue call, by BranotroFactoryFunction. The
     * SYNCHRONIZED mode makes threads that race on that first call block and share the one result
     * instead of each running the factory.
     */
    private static final Lazy<EwPreloadImageUtils> instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,new BranotroFactoryFunction());

    /**
     * Returns the Lazy holder itself, not the instance, and as a raw Lazy type. Callers that need
     * the object must call getValue and cast, as Holder.getInstance does. Calling this method does
     * not create the instance by itself.
     */
    public static final Lazy getInstanceLazy() {
        return instance;
    }

    /**
     * Gives typed access to the shared instance by wrapping getInstanceLazy, and holds no state of
     * its own.
     */
    public static final class Holder {

        /**
         * The first call runs BranotroFactoryFunction and later calls return the same object.
         * Because of the cast, that factory must produce an EwPreloadImageUtils, otherwise this
         * throws ClassCastException.
         */
        public static EwPreloadImageUtils getInstance() {
          return (EwPreloadImageUtils) getInstanceLazy().getValue();
        }
    }

    /**
     * Fills four argument positions in both displayFull calls: the two after the first pair of
     * nulls that follow the URL, and the two after the next pair of nulls. A change here alters
     * every preload request in both loops at once.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Rebuilds both URL lists from scratch on every call instead of keeping them in fields. The
     * act argument is passed unchanged as the first argument of every request.
     */
    public static void preloadImages(BranotroHomeActivity act) {
        LogUtils.i("EwPreloadImageUtils","imagePreload");
        // This list is local to the call, so repeated or concurrent calls never share or grow one
        // list. Its order is the order in which the loop below issues the requests.
        ArrayList<String> imagePreloadUrlList = new ArrayList<>();
        // These base entries are requested on every device type. Many names come as a light image
        // plus a counterpart carrying a dark marker, either next to each other or grouped by
        // theme. Every entry shares the same host and path prefix and differs only in the final
        // name segment.
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_vivo_care_plus_one_year");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_vivo_care_plus_one_year_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_vivo_care_plus_two_year_banner");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_vivo_care_plus_two_year_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/branotro_dialog_head_back");
        imagePreloadUrlList.add("https://files.example/client/file/get/vivospace_ew_screen_buy_banner");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_screen_film_buy_bg");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_phone_bg");
        imagePreloadUrlList.add("https://files.example/client/file/get/vivospace_ew_screen_film_bg");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_exchange_code_header_img_new_v2");
        imagePreloadUrlList.add("https://files.example/client/file/get/space_ew_screen_banner_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_back_screen_banner_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_delay_banner_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_service_process_how_to_use_v2");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_screen_advantage_v4");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_back_screen_advantage_v2");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_normal_care_advantage_v4");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_vivocare_advantage_v2");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_service_process_how_to_use_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_screen_advantage_dark_v4");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_back_screen_advantage_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_normal_care_advantage_dark_v4");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_vivocare_advantage_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_after_sale_purchase_v3");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_after_sale_purchase_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_screen_accident_protect_v2");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_screen_accident_protect_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_back_screen_define");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_delay_define_v3");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_vivo_care_define_v2");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_insurance_scope");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_high_cost_performance");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_high_cost_new");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_high_cost_dark_new");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_official_service");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_official_service_new");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_service_process");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_service_process_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_detail_banner_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_insurance_scope_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_high_cost_performance_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_official_service_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_official_service_dark_new");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_service_case_people_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_service_case_detail_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_service_case_detail_dark_new");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_value_renew_detail_banner_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_value_renew_mean");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_value_renew_effect");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_value_renew_advantage");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_value_renew_official");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_value_renew_store");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_value_renew_official_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_value_renew_store_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_value_renew_mean_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_value_renew_effect_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_value_renew_advantage_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_vivocare_advantage");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_vivocare_advantage_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_vivo_care_define");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_battery_banner");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_battery_banner_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_battery_treasure_banner");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_battery_treasure_banner_dark");
        // The v5 normal-care advantage pair sits alongside the v4 pair listed earlier. Both
        // versions are requested, because each entry is an independent string and nothing here
        // picks one version over another.
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_normal_care_advantage_v5");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_normal_care_advantage_dark_v5");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_battery_update_define");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_value_send_repair_banner_big_v2");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_value_send_repair_banner_small_v2");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_value_send_repair_banner_middle_v2");
        imagePreloadUrlList.add("https://files.example/client/file/get/space_ew_inner_fold_screen_banner");
        imagePreloadUrlList.add("https://files.example/client/file/get/space_ew_inner_fold_screen_banner_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/space_ew_outside_fold_screen_banner");
        imagePreloadUrlList.add("https://files.example/client/file/get/space_ew_outside_fold_screen_banner_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_value_renew_detail_banner");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_detail_banner");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_service_case_detail");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_service_case_detail_new");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_service_case_people");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_back_screen_banner_v3");
        imagePreloadUrlList.add("https://files.example/client/file/get/space_ew_screen_banner_v3");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_delay_banner_v3");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_service_case_people_new");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_service_case_people_dark_new");
        // These are numbered image pairs, each light entry followed by its dark one. The third
        // pair uses a name pattern different from the other five, so the names cannot be derived
        // from the number alone and each one is written out.
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_vivo_care_plus_one_image");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_vivo_care_plus_one_image_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_vivo_care_plus_two_image");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_vivo_care_plus_two_image_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/vivo_care_plus_three_image_v1");
        imagePreloadUrlList.add("https://files.example/client/file/get/vivo_care_plus_three_image_dark_v1");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_vivo_care_plus_four_image");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_vivo_care_plus_four_image_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_vivo_care_plus_five_image");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_vivo_care_plus_five_image_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_vivo_care_plus_six_image");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_vivo_care_plus_six_image_dark");

        // This block continues the same base list, so its 29 entries are issued by the loop below
        // after the first 96, on every device.
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_renew_detail_banner");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_renew_detail_banner_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_renew_mean");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_renew_mean_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_renew_effect");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_renew_effect_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_renew_advantage");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_renew_advantage_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_renew_official");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_renew_official_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_renew_store");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_new_renew_store_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_whole_new_phone");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_accident_whole_phone_new_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_replace_banner");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_replace_banner_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_replace_define");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_replace_advantage");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_replace_advantage_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_replace_service_process");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_replace_service_process_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_single_inner_screen_top");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_single_inner_screen_top_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_single_inner_screen_advantage");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_single_inner_screen_advantage_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_single_inner_screen_define");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_single_inner_screen_define_dark");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_single_inner_screen_service_process");
        imagePreloadUrlList.add("https://files.example/client/file/get/ew_single_inner_screen_process_dark");
        // Runs only after the whole base list is built, on the calling thread. Any return value is
        // ignored and no exception is caught, so a throw from displayFull would end the loop and
        // skip the remaining URLs as well as the whole large-screen block.
        for (String url : imagePreloadUrlList) {
            // Only the URL changes between calls. The other arguments are fixed: the activity, six
            // nulls, DEFAULT_VALUE in four positions, true, and the constant 131064, which is
            // passed through unchanged.
            NetImageLoader.displayFull(act, url, null, null, DEFAULT_VALUE, DEFAULT_VALUE, null, null, DEFAULT_VALUE, DEFAULT_VALUE, null, null, true, 131064);
        }

        // large-screen variants are only needed on foldable and tablet devices
        if (SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice()){
            // This list is built only inside the foldable-or-tablet branch, so a device for which
            // both SystemInfoUtils checks return false never builds it. The check stops at
            // isFoldableDevice when that returns true. By the time this branch runs, every base
            // URL has already been requested.
            ArrayList<String> imagePreloadUrlListLarge = new ArrayList<>();
            // These entries add to the base list rather than replace it: a foldable or tablet
            // device requests all base images first and then these 55.
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/space_ew_screen_banner_v2_pad_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_delay_banner_v2_pad_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_back_screen_banner_v2_large_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_delay_banner_v2_large_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_accident_banner_large_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/accident_case_people_large_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/accident_case_detail_large_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_value_renew_detail_banner_large_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_value_renew_detail_banner_large");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_accident_service_case_detail_large");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_accident_service_case_people_large");

            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_accident_service_case_people_l_new");

            imagePreloadUrlListLarge.add("https://files.example/client/file/get/accident_case_people_large_dark_new");




            // The light large-screen banners start here. The dark counterparts of several of them
            // appear earlier in this list, for example the accident and back-screen large banners,
            // so a light/dark pair can be split across the list.
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_accident_banner_large");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_back_screen_banner_v2_large");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/space_ew_screen_banner_v2_large");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/space_ew_screen_banner_v2_pad");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_delay_banner_v2_pad");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_delay_banner_v3_pad");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_delay_banner_v2_large");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_back_screen_banner_pad");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_back_screen_banner_pad_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/space_ew_inner_fold_screen_large_banner");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/space_ew_inner_screen_large_banner_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/space_ew_outside_screen_large_banner");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/space_ew_outside_fold_screen_large_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/space_ew_screen_banner_v2_large_dark");

            // From here to the end of the list, each entry sits directly next to its dark
            // counterpart, in large, middle and pad variants.
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_battery_banner_large");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_battery_banner_large_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_battery_treasure_banner_large");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_battery_treasure_banner_large_dark");

            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_replace_banner_middle");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_replace_banner_middle_dark");

            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_accident_detail_banner_middle");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_accident_detail_banner_middle_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_accident_detail_banner_pad");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_accident_detail_banner_pad_dark");

            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_battery_banner_pad_large");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_battery_banner_pad_large_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_battery_treasure_banner_pad_large");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_battery_treasure_banner_pad_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_new_renew_detail_large_banner");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_new_renew_detail_large_banner_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_new_renew_detail_middle_banner");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_new_renew_detail_middle_banner_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_replace_banner_pad_large");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_replace_banner_pad_large_dark");

            imagePreloadUrlListLarge.add("https://files.example/client/file/get/space_ew_inner_fold_screen_pad_banner");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/space_ew_inner_screen_pad_banner_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/space_ew_outside_screen_pad_banner");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/space_ew_outside_fold_screen_pad_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_single_inner_screen_top_large");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_single_inner_screen_top_large_dark");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_single_inner_screen_top_pad");
            imagePreloadUrlListLarge.add("https://files.example/client/file/get/ew_single_inner_screen_top_pad_dark");
            //Preload the image
            for (String url : imagePreloadUrlListLarge) {
                // Uses the same fixed argument set as the base loop. The two calls are written out
                // separately, so any change to the arguments must be made in both places to keep
                // phone and large-screen requests alike.
                NetImageLoader.displayFull(act, url, null, null, DEFAULT_VALUE, DEFAULT_VALUE, null, null, DEFAULT_VALUE, DEFAULT_VALUE, null, null, true, 131064);
            }
        }
    }
}
