/*
 * Single no-argument task callback with no result or declared exception.
 */
package app.threading;

public interface ExecutableTask {
    void execute();
}
