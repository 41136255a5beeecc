/*
 * Single-method callback interface whose onEnd takes no arguments and returns nothing.
 */
package app.web.listener;

public interface EndListener {

    void onEnd();
}
