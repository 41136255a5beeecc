/*
 * Wraps an external identifier SDK behind the Identifier interface. init starts the SDK with a
 * callback that fills the OAID, AAID and VAID fields and the support flag, then opens a one-shot
 * latch. A getter that runs before initialization finishes blocks on that latch for a limited
 * time, then returns whatever the fields hold.
 */
package com.evmerel.account.base.identifier;

import android.content.Context;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import th.a_2;

/**
 * 外部oaid
 */
public class ExIdentifierImpl implements Identifier {

    private static final String TAG = "ExIdentifier";
    private boolean mIsInitialized;
    private boolean mIsSupport;
    /**
     * Opened only once: by init when the SDK returns a code that needs no callback, or by
     * OnSupport; after that, await returns at once.
     */
    private CountDownLatch mCountDownLatch = new CountDownLatch(1);
    private String mOAID;
    private String mAAID;
    private String mVAID;
    private int mSyncTimeout;

    /*
     * @param syncTimeout sdk等待超时时长
     */
    public ExIdentifierImpl(int syncTimeout) {
        mSyncTimeout = syncTimeout;
    }

    private void checkIsReady() {
        a_2.e(TAG, "checkIsReady");
        try {
            // Waits at most mSyncTimeout seconds, and with 0 does not wait at all; on timeout the
            // getters return the current fields, which are null or false if no callback came.
            mCountDownLatch.await(mSyncTimeout, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return;
    }

    @Override
    public String getAAID() {
        if (!mIsInitialized) {
            checkIsReady();
        }
        return mAAID;
    }

    @Override
    public String getOAID() {
        if (!mIsInitialized) {
            checkIsReady();
        }
        return mOAID;
    }

    @Override
    public String getVAID() {
        if (!mIsInitialized) {
            checkIsReady();
        }
        return mVAID;
    }

    @Override
    public void init(Context context) {
        int code = -1;
        try {
            a_2.e(TAG, "init mas sdk");
            code = MdidSdkHelper.InitSdk(context, true, new IdentifierCallbackImpl());
        } catch (Throwable t) {
            a_2.e(TAG, t.toString());
        }
        a_2.e(TAG, "init mas code: " + code);
        // For these two codes the result arrives later through OnSupport, so the latch stays
        // closed. Any other code, including the -1 kept when InitSdk throws, releases waiters at
        // once with empty fields.
        if (code == 0 || code == 1008614) {
            // 等待回调完成初始化
        } else {
            mIsInitialized = true;
            mCountDownLatch.countDown();
        }
    }

    @Override
    public boolean isSupported() {
        if (!mIsInitialized) {
            checkIsReady();
        }
        return mIsSupport;
    }

    class IdentifierCallbackImpl implements IIdentifierListener {

        @Override
        public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
            mIsSupport = isSupport;

            if (idSupplier != null) {
                mOAID = idSupplier.getOAID();
                mAAID = idSupplier.getAAID();
                mVAID = idSupplier.getVAID();
            }

            // The ids are stored before countDown, so a thread released from await sees them.
            mCountDownLatch.countDown();

            mIsInitialized = true;
        }
    }

}
