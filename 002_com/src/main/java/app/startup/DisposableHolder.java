/*
 * Wraps one object: a new a_2 from the no-argument constructor, or a DialogListener from the other
 * constructor. A single static u_2 dialog is shared by all instances. Call getDisposable only on a
 * holder built with a DialogListener, and dispose only on one built without arguments, since each
 * casts to its own type.
 */
package app.startup;

import com.torviria.widget.dialog.u_2;

import privacy.DialogListener;

/**
 * Holds either a new a_2 container or the given holder of the retain dialog.
 */
public final class DisposableHolder {
    private final Object disposables;
    /**
     * Static, so a dialog stored by any caller is visible to every instance until it is replaced.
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

    public DisposableHolder(DialogListener disposable) {
        this.disposables = disposable;
    }

    public DialogListener getDisposable() {
        return (DialogListener) this.disposables;
    }

    public void dispose() {
        ((io.reactivex.disposables.a_2)this.disposables).d();
    }
}
