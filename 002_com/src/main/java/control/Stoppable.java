package control;

/**
 * A task that can be stopped while it runs.
 */
public interface Stoppable {
    void stop();
}
