/*
 * Timer task that, on each run, posts a RobotEvalCheckRunnable to the RobotEvalManager's
 * container, and skips the run when the container is null.
 */
package app.customservice;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {

    final RobotEvalManager manager;

    RefreshTask(RobotEvalManager robotEvalManager) {
        this.manager = robotEvalManager;
    }

    @Override
    public void run() {
        if (RobotEvalManager.getContainer(this.manager) != null) {
            RobotEvalManager.getContainer(this.manager).post(new RobotEvalCheckRunnable(this));
        }
    }
}
