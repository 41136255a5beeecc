package task;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the QQ share client's background task manager (an SDK no registry serves): it
 * keeps the parameters each client instance registers; no SDK task is run.
 */
public final class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    private final List<Object> registered = new ArrayList<>();

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object params) {
        if (params != null && !registered.contains(params)) {
            registered.add(params);
        }
    }
}
