/*
 * Contract for scheduling a delayed task under an id and cancelling it by that id.
 */
package timer;

public interface Timer2 {
    int stopTimer(int taskId);

    int startTimer(Runnable task, long delayMillis);
}
