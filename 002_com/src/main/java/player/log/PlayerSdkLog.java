/*
 * Logging helpers for the player SDK, plus blocking RxJava subscription helpers. The plain debug,
 * info, warn and error methods always log through VLog under one tag prefix. The Format variants
 * log through android.util.Log under another prefix and are gated by the static logLevel. The
 * blocking helpers run on the caller's thread and return only when the source terminates, is
 * disposed or the wait is interrupted.
 */
package player.log;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.BlockingObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.internal.util.BlockingIgnoringReceiver;
import io.reactivex.Observable;

import java.util.concurrent.LinkedBlockingQueue;

import app.util.function.Action;
import app.util.function.ValueConsumer;

import vivo.util.VLog;

public final class PlayerSdkLog {
    /**
     * Defaults to 10, above each threshold the Format methods test (3, 5 and 6), so they log
     * nothing until setLogLevel lowers it. For example, setLogLevel(4) silences debugFormat but
     * lets warnFormat and errorFormat through.
     */
    private static int logLevel = 10;

    /**
     * Blocks the caller until source terminates and discards emitted values. An error stored in the receiver
     * is rethrown after the wait.
     */
    public static void blockingSubscribe(Observable source) {
        final BlockingIgnoringReceiver observer = new BlockingIgnoringReceiver();
        final LambdaObserver lambdaObserver = new LambdaObserver<Object>(Functions.emptyConsumer(), observer, observer, Functions.emptyConsumer());
        source.subscribe(lambdaObserver);
        // A zero count means the receiver was already signalled during subscribe, so the wait is
        // skipped.
        if (observer.getCount() != 0L) {
            try {
                observer.await();
            } catch (InterruptedException ex) {
                // Disposing stops the upstream, and the interrupt flag is set again before the
                // wrapping exception is thrown, so callers can still see it.
                lambdaObserver.dispose();
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for subscription to complete.", ex);
            }
        }
        final Throwable r = observer.error;
        if (r != null) {
            throw ExceptionHelper.wrapOrThrow(r);
        }
    }

    public static void debug(final String tag, final String msg) {
        VLog.d("playersdk-proxy.".concat(tag), msg);
    }

    public static void debugFormat(final String tag, final String format, final Object... args) {
        final String fullTag = "WALogger-".concat(tag);
        if (PlayerSdkLog.logLevel > 3) {
            return;
        }
        String msg;
        // With no arguments the format string is logged as is, so a literal % in it cannot make
        // String.format throw.
        if (args.length > 0) {
            msg = String.format(format, args);
        }
        else {
            msg = format;
        }
        Log.d(fullTag, msg, (Throwable)null);
    }

    public static void error(final String tag, final String msg) {
        VLog.e("playersdk-proxy.".concat(tag), msg);
    }

    public static void errorFormat(final String tag, final String format, final Object... args) {
        final String fullTag = "WALogger-".concat(tag);
        if (PlayerSdkLog.logLevel > 6) {
            return;
        }
        String msg;
        if (args.length > 0) {
            msg = String.format(format, args);
        }
        else {
            msg = format;
        }
        Log.e(fullTag, msg, (Throwable)null);
    }

    public static void info(final String tag, final String msg) {
        VLog.i("playersdk-proxy.".concat(tag), msg);
    }

    public static void setLogLevel(final int logLevel) {
        PlayerSdkLog.logLevel = logLevel;
    }

    public static void subscribeBlockingTo(final Observable source, final Observer observer) {
        final LinkedBlockingQueue queue = new LinkedBlockingQueue<>();
        final BlockingObserver blockingObserver = new BlockingObserver<>(queue);
        // The observer gets the BlockingObserver as its disposable, so disposing it from a
        // callback ends the loop below.
        observer.onSubscribe(blockingObserver);
        source.subscribe(blockingObserver);
        while (!blockingObserver.isDisposed()) {
            // poll is tried first so queued items drain without blocking; take waits only when the
            // queue is empty.
            Object val = queue.poll();
            if (val == null) {
                try {
                    val = queue.take();
                } catch (InterruptedException ex) {
                    // On interrupt the subscription is disposed and the InterruptedException is
                    // passed to the observer's onError instead of being thrown.
                    blockingObserver.dispose();
                    observer.onError(ex);
                    return;
                }
            }
            // acceptFull delivers the value to observer and returns true for a completion or error
            // notification, which ends the loop; the TERMINATED marker also ends it.
            if (blockingObserver.isDisposed() || val == BlockingObserver.TERMINATED || NotificationLite.acceptFull(val, observer)) {
                break;
            }
        }
    }

    /**
     * Each callback is checked for null first, failing with NullPointerException. They then run on
     * the calling thread through subscribeBlockingTo, with a no-op onSubscribe consumer.
     */
    public static void subscribeWithCallbacks(final Observable source, final ValueConsumer onNext, final ValueConsumer onError, final Action onComplete) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(onNext, "onNext is null");
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(onError, "onError is null");
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(onComplete, "onComplete is null");
        subscribeBlockingTo(source, new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer()));
    }

    public static void warn(final String tag, final String msg) {
        VLog.w("playersdk-proxy.".concat(tag), msg);
    }

    public static void warnFormat(final String tag, final String format, final Object... args) {
        final String fullTag = "WALogger-".concat(tag);
        if (PlayerSdkLog.logLevel > 5) {
            return;
        }
        String msg;
        if (args.length > 0) {
            msg = String.format(format, args);
        }
        else {
            msg = format;
        }
        Log.w(fullTag, msg, (Throwable)null);
    }

    public static void warnWithThrowable(final String tag, final String msg, final Throwable t) {
        VLog.w("playersdk-proxy.".concat(tag), msg, t);
    }
}
