/*
 * A unit of work: subclasses implement execute, and onFinished is an optional no-op hook.
 */
package app.forum.page;

/**
 * 任务
 */
public abstract class BaseTask {
    /**
     * 执行
     */
    public abstract void execute();

    public void onFinished() {
    }
}
