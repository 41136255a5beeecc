/*
 * Runnable that calls RobotEvalManager.requestRobotEvalCheck for the manager held by its
 * RefreshTask.
 */
package app.customservice;

public final class RobotEvalCheckRunnable implements Runnable{
    public final RefreshTask task;

    public RobotEvalCheckRunnable(RefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        RobotEvalManager.requestRobotEvalCheck(task.manager);
    }
}
