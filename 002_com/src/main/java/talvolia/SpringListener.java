/*
 * Callback that receives a Spring each time that Spring is updated.
 */
package talvolia;

public interface SpringListener {
    void onSpringUpdated(Spring spring);
}
