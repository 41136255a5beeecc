/*
 * Lazily created singleton: getInstance hands out the one instance held by a ResettableLazy, which
 * builds it on first access, and the private constructor blocks any other instances.
 */
package app.garlevex;

import com.vivo.space.lib.utils.ResettableLazy;

public final class GarleVexConfigHolder {
    //单例
    private static ResettableLazy<GarleVexConfigHolder> instanceHolder =
            new ResettableLazy<GarleVexConfigHolder>() {
                @Override
                protected final GarleVexConfigHolder create() {
                    return new GarleVexConfigHolder();
                }
            };

    private GarleVexConfigHolder() {
    }

    public static GarleVexConfigHolder getInstance() {
        return instanceHolder.get();
    }
}
