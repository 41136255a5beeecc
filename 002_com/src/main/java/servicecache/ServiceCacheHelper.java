package servicecache;

import android.content.Context;

import com.vivo.space.service.utils.ServicePreferences;

/**
 * Clears the service page's cache of the older page layout, which no reader uses any more (the
 * service centre reads only its _v2 entry); run before the service list is read.
 */
public final class ServiceCacheHelper {

    private ServiceCacheHelper() {
    }

    public static void clearServiceCache(Context context) {
        ServicePreferences.getInstance().remove("com.vivo.space.service.spkey.service_center_data_cache_redesign");
    }
}
