/*
 * Gives each task's context a single int mode, read through getTaskMode.
 */
package app.coroutines;

public interface TaskContext {
    int getTaskMode();
}
