/*
 * Base class for a frame source. SpringScheduler sets loop and calls start and stop.
 */
package talvolia;

public abstract class FrameTicker {
    protected SpringScheduler loop;

    public abstract void start();

    public abstract void stop();
}
