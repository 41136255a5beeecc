/*
 * Singleton that reads device identifiers from one of two sources: the external com.bun.miitmdid
 * SDK when its JLibrary class is present, or IdentifierManager otherwise. init records which mode
 * applies, initializes the external library, and starts a thread. That thread runs the SDK setup
 * on a further thread with a five-second limit. The SDK listener stores the IdSupplier that the
 * getters read. Until the listener delivers a supported supplier, the external-mode getters return
 * null and isSupported returns false.
 */
package com.vivo.identifier;

import android.content.Context;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import vivo.util.VLog;

public class IdentifierUtils {
    private static final String TAG = "IdentifierUtils";
    private Context mContext;
    private boolean mIsInitialized = false;
    /**
     * Stays true until init runs, so a getter called before init takes the external branch and,
     * with idSupplier still null, returns null or false.
     */
    private boolean mIsExternal = true; //是否外部sdk
    private IdSupplier idSupplier = null;

    /**
     * Counted down only when initNewThread finishes within five seconds; a timeout or failure
     * leaves it at 1.
     */
    private static CountDownLatch countDownLatch = new CountDownLatch(1);

    private class IdentifierThread extends Thread {
        public void run() {
            super.run();
            FutureTask<Boolean> futureTask = new FutureTask<>(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return initNewThread();
                }
            });

            new Thread(futureTask).start();
            try {
                // Waits at most 5 seconds for initNewThread. A timeout, an execution failure or an
                // interrupt goes to the catch below and skips the countdown.
                boolean isSupported = futureTask.get(5, TimeUnit.SECONDS);
                VLog.i(TAG, "initConfig Identifier: " + isSupported);
                countDownLatch.countDown();
                VLog.i(TAG, "IdentifierThread run complete");
            } catch (Exception e) {
                VLog.e(TAG, "IdentifierThread error: " + e.toString());
            }
        }
    } //运行在新的线程里

    private boolean initNewThread() {
        if (mIsExternal) {
            try {
                VLog.d(TAG, "initNewThread mas sdk");

                IIdentifierListener listener = new IIdentifierListener() {
                    @Override
                    public void OnSupport(boolean isSupport, IdSupplier iDs) {
                        VLog.d("IdentifierCallbackImpl", "OnSupport");
                        // Stores the supplier only for a supported result with a non-null
                        // supplier; otherwise idSupplier stays null and the external getters keep
                        // returning null.
                        if (isSupport) {
                            if (iDs != null) {
                                idSupplier = iDs;
                                mIsInitialized = true;
                            }
                        }
                    }
                };

                int code = MdidSdkHelper.InitSdk(mContext, true, listener);
                VLog.d(TAG, "initNewThread mas sdk code: " + code);
                // This code marks the helper initialized without waiting for the listener.
                if (code == 1008615) {
                    mIsInitialized = true;
                }
            } catch (Exception e) {
                VLog.d(TAG, e.toString());
                //即使调用外部sdk失败，也不降级到内部sdk。
                mIsInitialized = true;
            }
        } else {
            VLog.d(TAG, "initNewThread inner sdk");

            mIsInitialized = true;
        }
        // Can be false when InitSdk returned another code before the listener fired; a later
        // callback can still set the flag.
        return mIsInitialized;
    }

    private boolean isExternal() {
        try {
            // Whether this class loads is the only test that decides the mode.
            Class.forName("com.bun.miitmdid.core.JLibrary");
            return true;
        } catch (ClassNotFoundException e) {
            VLog.e(TAG, "JLibrary class not found", e);
            //假设 JLibrary 类不存在，代表外部sdk的库未集成
            return false;
        }
    }

    public String getAAID() {
        if (mIsExternal) {
            if (idSupplier == null) {
                return null;
            }
            return idSupplier.getAAID();
        } else {
            return IdentifierManager.getAAID(mContext);
        }
    }

    public String getOAID() {
        if (mIsExternal) {
            if (idSupplier == null) {
                return null;
            }
            return idSupplier.getOAID();
        } else {
            return IdentifierManager.getOAID(mContext);
        }
    }

    public String getOAIDStatus() {
        if (mIsExternal) {
            // External mode offers no OAID status, so this returns null there; getUDID does the
            // same.
            return null;
        } else {
            return IdentifierManager.getOAIDStatus(mContext);
        }
    }

    public String getUDID() {
        if (mIsExternal) {
            return null;
        } else {
            return IdentifierManager.getUDID(mContext);
        }
    }

    public String getVAID() {
        if (mIsExternal) {
            if (idSupplier == null) {
                return null;
            }
            return idSupplier.getVAID();
        } else {
            return IdentifierManager.getVAID(mContext);
        }
    }

    public void init(Context context) {
        mContext = context;
        mIsExternal = isExternal();

        if (mIsExternal) {
            try {
                VLog.d(TAG, "init mas sdk");
                JLibrary.InitEntry(mContext);
            } catch (Exception e) {
                VLog.d(TAG, e.toString());
            }
        }

        new IdentifierThread().start();
    }

    public boolean isSupported() {
        if (mIsExternal) {
            if (idSupplier == null) {
                return false;
            }

            return idSupplier.isSupported();
        } else {
            return IdentifierManager.isSupported(mContext);
        }
    }

    /**
     * The Holder class, and with it the instance, is first loaded on the first call here.
     */
    public static IdentifierUtils getInstance() {
        return IdentifierUtils.Holder.INSTANCE;
    }

    /**
     * 单例持有类，是一种实现线程安全的单例模式的技巧
     */
    private static class Holder {
        private static final IdentifierUtils INSTANCE = new IdentifierUtils();
    }
}
