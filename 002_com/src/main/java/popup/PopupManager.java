/*
 * Entries pair an owner context with a popup, both held weakly so neither a registered popup nor
 * its screen is kept alive by this list. dismissAll closes and removes the given context's popups
 * and prunes entries whose owner or popup has been collected; entries of other live contexts stay.
 * Both methods synchronize on the class, which guards the shared static list.
 */
package popup;

import android.content.Context;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps the popup windows shown over each screen, so a screen can close them all at once (the
 * home feed does when it starts to scroll).
 */
public final class PopupManager {
    private static final ArrayList<Entry> POPUPS = new ArrayList<>();

    private PopupManager() {
    }

    public static synchronized void add(Context context, PopupWindow popup) {
        POPUPS.add(new Entry(context, popup));
    }

    public static synchronized void dismissAll(Context context) {
        Iterator<Entry> iterator = POPUPS.iterator();
        while (iterator.hasNext()) {
            Entry entry = iterator.next();
            Context owner = entry.owner.get();
            PopupWindow window = entry.popup.get();
            if (owner == null || window == null) {
                iterator.remove();
            } else if (owner == context) {
                if (window.isShowing()) {
                    window.dismiss();
                }
                iterator.remove();
            }
        }
    }

    private static final class Entry {
        final WeakReference<Context> owner;
        final WeakReference<PopupWindow> popup;

        Entry(Context owner, PopupWindow popup) {
            this.owner = new WeakReference<>(owner);
            this.popup = new WeakReference<>(popup);
        }
    }
}
