/*
 * Runnable wrapper that calls FaceCheckFragment.runPageTask for its page when executed.
 */
package app.velnedex;

/**
 * describe 在页面上执行任务
 */
final class PageTaskRunnable implements Runnable {
    final FaceCheckFragment page;

    PageTaskRunnable(FaceCheckFragment fragment) {
        page = fragment;
    }

    @Override
    public final void run() {
        FaceCheckFragment.runPageTask(page);
    }
}
