/*
 * Single-method callback interface whose onCancel takes no arguments and returns nothing.
 */
package app.web.listener;

public interface CancelListener {

    void onCancel();
}
