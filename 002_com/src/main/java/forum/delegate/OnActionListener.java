/*
 * Callback interface with a single no-argument trigger method.
 */
package forum.delegate;

public interface OnActionListener {
    void onTrigger();
}
