/*
 * Listener with one method taking a float during scrolling and one signalling the end.
 */
package app.scroll2;

public interface ScrollCallback {

    void onScroll(float p0);

    void onScrollEnd();
}
