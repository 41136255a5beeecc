package app.upgrade3;

import java.util.HashMap;

import app.upgrade2.ModelUpgradeLog;

/**
 * Keeps one running task per task id, resolving conflicts by priority.
 */
public final class TaskConflictProcessor {

    private String type;
    /**
     * Guarded by this; at most one task per id.
     */
    private HashMap<String, ConflictTask> taskMap = new HashMap<>();

    public interface ConflictTask {

        int getPriority();

        void stop();
    }

    public TaskConflictProcessor(String type) {
        this.type = type;
    }

    /**
     * Registers the task for the id; a registered task of lower priority is replaced and stopped.
     */
    public final boolean acquire(String taskId, ConflictTask conflictTask) {
        boolean acquire;
        // A null id or task never acquires and is not recorded.
        if (taskId == null || conflictTask == null) {
            return false;
        }
        synchronized (this) {
            ConflictTask conflictTask1 = this.taskMap.get(taskId);
            if (conflictTask1 == null) {
                this.taskMap.put(taskId, conflictTask);
                acquire = true;
            } else if (conflictTask.getPriority() > conflictTask1.getPriority()) {
                this.taskMap.put(taskId, conflictTask);
                // stop runs while the lock is held, so a stop that waits on another thread using
                // this processor would deadlock.
                conflictTask1.stop();
                acquire = true;
            } else {
                acquire = false;
            }
            ModelUpgradeLog.info("TaskConflictProcessor", "TaskConflictProcessor[task type =" + this.type + "]，taskid = " + taskId + " ,acquire result =" + acquire + ",upgradePriorityInfoMap.size=" + this.taskMap.size());
        }
        return acquire;
    }

    /**
     * Removes the id's entry only if it is still held by the given task.
     */
    public final void release(String taskId, ConflictTask invoker) {
        if (taskId == null) {
            return;
        }
        synchronized (this) {
            ConflictTask conflictTask = this.taskMap.get(taskId);
            // Identity check, so a late release from a displaced task cannot remove its
            // successor's entry.
            if (conflictTask != null && conflictTask == invoker) {
                this.taskMap.remove(taskId);
            }
            ModelUpgradeLog.info("TaskConflictProcessor", "TaskConflictProcessor[task type =" + this.type + "]，taskid = " + taskId + " , release ,upgradePriorityInfoMap.size=" + this.taskMap.size());
        }
    }
}
