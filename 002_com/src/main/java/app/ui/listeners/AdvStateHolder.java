/*
 * Keeps one shared flag telling whether the start-page ad is on screen. StartPageAdv sets it when
 * show begins and clears it in dismiss3, and other code reads it through getInstance.
 */
package app.ui.listeners;

import com.vivo.space.lib.utils.ResettableLazy;

public final class AdvStateHolder {
    private static ResettableLazy<AdvStateHolder> holder = new ResettableLazy<AdvStateHolder>() {
        @Override
        protected AdvStateHolder create() {
            return new AdvStateHolder();
        }
    };
    private boolean shown = false;

    public static AdvStateHolder getInstance() {
        return holder.get();
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
