package mainthread;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler that runs work on the Android main thread.
 */
public final class MainScheduler {

    private MainScheduler() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler create() {
        return AndroidSchedulers.mainThread();
    }
}
