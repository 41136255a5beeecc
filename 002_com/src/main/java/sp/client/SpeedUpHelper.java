/*
 * Base for speed-up helpers. Both public entry points do nothing unless SuperProcess reports
 * support. They then supply this process's uid and pid plus the package name recorded by
 * SuperProcess, and delegate to the abstract methods.
 */
package sp.client;

public abstract class SpeedUpHelper {
    protected abstract boolean checkPackages(String packageName, int uid, int pid, String[] packages);

    public abstract int[] queryStates(int uid, int pid, int action, String packageName, String reason);

    public final void reportAction(int action, String reason) {
        // Touching getInstance first runs the SuperProcess constructor, which sets the static
        // supported flag. Without it, isSupported could read the default false.
        SuperProcess.getInstance();
        if (!SuperProcess.isSupported()) {
            return;
        }
        // The returned states are discarded. The package name is null until SuperProcess.init has
        // succeeded.
        queryStates(android.os.Process.myUid(), android.os.Process.myPid(), action, SuperProcess.getInstance().getPackageName(), reason);
    }

    public final boolean isAllowed(String[] packages) {
        SuperProcess.getInstance();
        if (!SuperProcess.isSupported()) {
            return false;
        }
        int uid = android.os.Process.myUid();
        int pid = android.os.Process.myPid();
        return checkPackages(SuperProcess.getInstance().getPackageName(), uid, pid, packages);
    }
}
