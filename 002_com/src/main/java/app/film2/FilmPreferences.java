/*
 * Key-value store built on BaseMmkv, opened on the application context under its own file name;
 * the private constructor leaves getInstance, filled by instanceHolder's create, as the only way
 * to get one.
 */
package app.film2;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.ResettableLazy;

public final class FilmPreferences extends BaseMmkv {
    private static ResettableLazy<FilmPreferences> instanceHolder = new ResettableLazy<FilmPreferences>() {
        @Override
        protected FilmPreferences create() {
            return new FilmPreferences();
        }
    };

    public static FilmPreferences getInstance() { return instanceHolder.get(); }

    private FilmPreferences() {
        init(AppContext.getApplication(), "com.vivo.space_preferences_film");
    }
}
