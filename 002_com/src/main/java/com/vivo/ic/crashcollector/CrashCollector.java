package com.vivo.ic.crashcollector;

import android.content.Context;
import android.os.Build;

import com.vivo.ic.VLog;
import com.vivo.ic.crashcollector.utils.IUserConfig;
import com.vivo.ic.crashcollector.utils.Identifer;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Records uncaught crashes of the app: each crash is written, with the device facts the app
 * allows, to a file under files/crash, and then handed to the handler that was there before.
 * Whether logs may be sent on is kept for the sender; the reports stay on the phone.
 */
public final class CrashCollector {
    private static final String TAG = "CrashCollector";
    private static final CrashCollector INSTANCE = new CrashCollector();

    private Context context;
    private Identifer identifer;
    private IUserConfig userConfig;
    private boolean debug;
    private volatile boolean sendLog;

    private CrashCollector() {
    }

    public static CrashCollector getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, boolean debug, boolean reserved, Identifer identifer,
            IUserConfig userConfig) {
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.debug = debug;
        this.identifer = identifer;
        this.userConfig = userConfig;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                record(thread, throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    public void setSendLog(boolean sendLog) {
        this.sendLog = sendLog;
    }

    /** Whether crash logs may be sent on: the app asked for it and the user allows the network. */
    public boolean isSendLogAllowed() {
        return sendLog && userConfig != null && userConfig.isUserAllowAccessNet();
    }

    /** The folder the crash reports are kept in. */
    public File getCrashDir() {
        return context == null ? null : new File(context.getFilesDir(), "crash");
    }

    void record(Thread thread, Throwable throwable) {
        File dir = getCrashDir();
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return;
        }
        File file = new File(dir, "crash_" + System.currentTimeMillis() + ".txt");
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            out.println("thread: " + thread.getName());
            out.println("model: " + Build.MODEL + ", android: " + Build.VERSION.RELEASE);
            if (identifer != null) {
                out.println("sn: " + identifer.getSn());
                out.println("vaid: " + identifer.getVaid());
            }
            throwable.printStackTrace(out);
        } catch (Exception e) {
            if (debug) {
                VLog.w(TAG, "crash report not written", e);
            }
        }
    }
}
