package app.startup;

import androidx.lifecycle.Observer;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.floatingwindow.RecommendLoginWindowManager;

/**
 * Observes the CLOSE_LOGIN_WINDOW LiveData event and hides the recommend login window.
 */
public final class CloseLoginWindowObserver implements Observer<Object> {

    /**
     * Called when the LiveData value changes.
     *
     * @param t value emitted (unused)
     */
    @Override
    public void onChanged(Object t) {
        LogUtils.debug("VivoSpaceTabActivity", "onCreate  CLOSE_LOGIN_WINDOW ");
        // The emitted value is ignored. The window is hidden only when its state matches PRIVACY.
        RecommendLoginWindowManager.getInstance().hideIfStateMatches("PRIVACY");
    }
}
