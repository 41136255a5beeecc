/*
 * Runnable that removes any usage-tips overlay currently shown, posted as a delayed dismissal.
 */
package app.permission;

public final class DismissUsageTipsTask implements Runnable {
    @Override
    public final void run() {
        PermissionTipsUtils.hideUsageTips();
    }
}
