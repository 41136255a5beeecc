/*
 * Singleton BaseMmkv store, initialised under its own name, that holds the card's online status,
 * credentials and URLs.
 */
package app.vcard;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.ResettableLazy;

public final class VcardPreferences extends BaseMmkv {
    private static ResettableLazy<VcardPreferences> instanceHolder =
            new ResettableLazy<VcardPreferences>() {
                @Override
                protected final VcardPreferences create() {
                    return new VcardPreferences();
                }
            };

    public static VcardPreferences getInstance() {
        return instanceHolder.get();
    }

    private VcardPreferences() {
        init(BaseApplication.getInstance(), "com.vivo.space_preferences_vcard");
    }

    public final String getEntranceUrl() {
        // Returns an empty string when no entrance URL has been saved.
        return getString("com.vivo.space.spkey.VCARD_ENTRANCE_URL", "");
    }
}
