package app.startup;

import com.torviria.widget.dialog.u_2;

import net.landevex.HttpMethod;

import privacy.DialogListener;

/**
 * Holds either a new a_2 container or a given HttpMethod.
 */
public final class DisposableHolder {
    private final Object disposables;
    /**
     * Static, so one dialog slot is shared by every instance and by all callers.
     */
    private static u_2 sDialog;

    public DisposableHolder() {
        this.disposables = new io.reactivex.disposables.a_2();
    }

    public static final u_2 getDialog() {
        return sDialog;
    }

    public static final void setDialog(u_2 dialog) {
        sDialog = dialog;
    }

    public DisposableHolder(HttpMethod disposable) {
        this.disposables = disposable;
    }

    public DialogListener getDisposable() {
        return (HttpMethod)this.disposables;
    }

    public void dispose() {
        ((io.reactivex.disposables.a_2)this.disposables).d();
    }
}
