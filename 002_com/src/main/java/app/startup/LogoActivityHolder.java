/*
 * Immutable wrapper that stores one LogoActivity reference, set once in the constructor.
 */
package app.startup;

import com.vivo.space.ui.LogoActivity;

/**
 * Holder for LogoActivity reference.
 */
public final class LogoActivityHolder {
    public final LogoActivity activity;

    public LogoActivityHolder(LogoActivity activity) {
        this.activity = activity;
    }
}
