/*
 * Five hooks for start, stop, pause, resume and destroy events.
 */
package app.job;

public interface LifecycleCallback {
    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onDestroy();
}
