/*
 * Callbacks for page changes with the last position, and for resume and destroy.
 */
package ui.lifecycle;

public interface LifecycleListener {
    void onPageChanged(int lastPosition1);

    void onResume();

    void onDestroy();
}
