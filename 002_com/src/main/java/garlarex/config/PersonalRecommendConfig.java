/*
 * Stores three personal recommendation switches, for products, info and services, as booleans in
 * LibPreferences. Each getter returns false while browse style is enabled, whatever is stored, and
 * otherwise defaults to true when no value has been written. The getters are static, while the
 * setters are reached through the lazily created instance from getInstance.
 */
package garlarex.config;

import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.utils.ResettableLazy;

public final class PersonalRecommendConfig {
    private static final ResettableLazy<PersonalRecommendConfig> sInstance =
            new ResettableLazy<>() {
                @Override
                protected PersonalRecommendConfig create() {
                    return new PersonalRecommendConfig();
                }
            };

    public static PersonalRecommendConfig getInstance() {
        return sInstance.get();
    }

    public static boolean isPersonalRecommendProductEnabled() {
        // Browse style overrides the stored switch, so a stored true still reads as false until
        // browse style is off.
        if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
            return false;
        }
        return LibPreferences.getInstance().getBoolean("com.vivo.space.spkey.PERSONAL_REC_PRODUCT_KEY", true);
    }

    public static boolean isPersonalRecommendInfoEnabled() {
        if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
            return false;
        }
        return LibPreferences.getInstance().getBoolean("com.vivo.space.spkey.PERSONAL_REC_INFO_KEY", true);
    }

    public static boolean isPersonalRecommendServiceEnabled() {
        if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
            return false;
        }
        return LibPreferences.getInstance().getBoolean("com.vivo.space.spkey.PERSONAL_REC_SERVICE_KEY", true);
    }

    /** Stores the user's choice for each switch under the key the matching getter reads. */
    public final void setPersonalRecommendProductEnabled(boolean enabled) {
        // Writes here do not touch browse style, so the matching getter can keep returning false
        // after true is written.
        LibPreferences.getInstance().putBoolean("com.vivo.space.spkey.PERSONAL_REC_PRODUCT_KEY", enabled);
    }

    public final void setPersonalRecommendInfoEnabled(boolean enabled) {
        LibPreferences.getInstance().putBoolean("com.vivo.space.spkey.PERSONAL_REC_INFO_KEY", enabled);
    }

    public final void setPersonalRecommendServiceEnabled(boolean enabled) {
        LibPreferences.getInstance().putBoolean("com.vivo.space.spkey.PERSONAL_REC_SERVICE_KEY", enabled);
    }
}
