package listener;

import android.view.KeyEvent;

/**
 * A search page fragment that gets a look at key presses before its activity handles them.
 */
public interface SearchFragmentListener {
    /**
     * True when the fragment consumed the key.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
