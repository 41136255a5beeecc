package style;

import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the phone system's view-styling service (part of the ROM's theme engine; no
 * registry serves it). On the phone it lays the system theme's overrides over a widget's own
 * attributes; a machine without that engine has no overrides, so every call reports that nothing
 * was applied and the widget keeps the attributes it read itself.
 */
public final class ViewStyler {
    private static final ViewStyler INSTANCE = new ViewStyler();

    private ViewStyler() {
    }

    public static ViewStyler getInstance() {
        return INSTANCE;
    }

    /** Whether a system theme engine is present to style views. */
    public boolean isAvailable() {
        return false;
    }

    /** Lays the system theme over the view's attributes; false when there is none to apply. */
    public boolean applyStyle(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return view != null && isAvailable();
    }

    public boolean applyAttributes(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return applyStyle(view, attrs, defStyleAttr, defStyleRes);
    }

    public boolean apply(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return applyStyle(view, attrs, defStyleAttr, defStyleRes);
    }
}
