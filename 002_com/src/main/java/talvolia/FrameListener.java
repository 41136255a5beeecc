/*
 * Listener that SpringScheduler calls once per frame, after the springs advance.
 */
package talvolia;

public interface FrameListener {
    void onFrame();
}
