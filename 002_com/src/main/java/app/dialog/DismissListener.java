/*
 * Callback contract with one no-argument method for dismissal notifications.
 */
package app.dialog;

public interface DismissListener {
    void onDismiss();
}
