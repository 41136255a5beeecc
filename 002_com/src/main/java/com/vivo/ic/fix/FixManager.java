/*
 * A singleton that drives a hot-patch lifecycle for the host package. The constructor reads the
 * GIT_REVISION meta-data and the package version, then starts its own Volley queue. init() runs
 * four steps in order: it replays a recorded patch action, which may move a patch file into place;
 * it loads or deletes the installed patch according to the status from mSpHelper.b(); it rewrites
 * the info record; and it fetches a new patch if twelve hours have passed. mSpHelper and the
 * lazily created mPatchManager are shared by these steps, and the patch path returned by
 * com.vivo.ic.fix.a.c.b() links addPatch, loadPatch and deletePatch.
 */
package com.vivo.ic.fix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.euler.andfix.b.b;
import com.alipay.euler.andfix.c_2;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.vivo.ic.BaseLib;
import com.vivo.ic.crashcollector.c.f;
import com.vivo.ic.fix.b.j;
import com.vivo.ic.fix.c.a;
import com.vivo.ic.fix.c.c;
import com.vivo.ic.fix.c.d;
import com.vivo.ic.fix.c.e;

import java.io.File;
import java.io.IOException;

public class FixManager {
    /**
     * Not final: the constructor appends the package name to it, but TAG below is built when the
     * class loads, so TAG never carries that suffix.
     */
    public static String PRE_TAG = "FXM-";
    public static final String SDK_VERSION = "1";

    private static final String TAG = PRE_TAG + "FixManager";
    private static FixManager sInstance;

    /**
     * The constructor calls getPackageName() on BaseLib.getContext(), so the first call must come
     * after BaseLib holds a non-null context.
     */
    public static synchronized FixManager getInstance() {
        if (sInstance == null) {
            sInstance = new FixManager();
        }
        return sInstance;
    }

    private final String mCodeVersion;
    private final String mPackageName;
    private final d mSpHelper;
    private final RequestQueue mQueue;
    private final String mPkgVerisonCode;
    private final String mPkgVersionName;
    private final Context mContext;
    private final a mActionFileRecorder;
    final c mInfoFileRecorder;
    private b mPatchManager;

    private FixManager() {
        mContext = BaseLib.getContext();
        mPackageName = mContext.getPackageName();
        PRE_TAG += ("-" + mPackageName + "-");
        mSpHelper = d.a();
        mActionFileRecorder = new a();
        mInfoFileRecorder = new c();

        // These stay empty strings if the package lookup throws, so getCodeVersion and the version
        // getters never return null on that path.
        String codeVersion = "";
        String pkgVersionName = "";
        String pkgVerisonCode = "";
        try {

            PackageManager manager = mContext.getPackageManager();
            ApplicationInfo appInfo = manager.getApplicationInfo(
                    mPackageName, PackageManager.GET_META_DATA);
            // If there is no meta-data, codeVersion stays "", and handleActionFileRecord then
            // compares recorded versions against "".
            if (appInfo != null && appInfo.metaData != null) {
                Object obj = appInfo.metaData.get("GIT_REVISION");
                if (obj != null) {
                    codeVersion = obj.toString();
                }
            } else {
                Log.e(TAG, "missing metaData: git.id !!!");
            }

            PackageInfo packageInfo = manager.getPackageInfo(mPackageName, 0);
            pkgVerisonCode = String.valueOf(packageInfo.versionCode);
            pkgVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "get code version error!", e);
        }
        Log.i(TAG, "codeversion is " + codeVersion);
        mCodeVersion = codeVersion;
        mPkgVerisonCode = pkgVerisonCode;
        mPkgVersionName = pkgVersionName;

        // NoCache means responses are never stored; the started queue is shared with callers
        // through getRequestQuene.
        BasicNetwork network = new BasicNetwork(new HurlStack());
        mQueue = new RequestQueue(new NoCache(), network);
        mQueue.start();
    }

    /**
     * Creates mPatchManager on first use; a missing file at the patch path is logged and is not an
     * error, so a_2 can only come from the load itself.
     */
    private void loadPatch() throws a_2 {
        if (mPatchManager == null) {
            mPatchManager = new b(mContext);
        }
        String patchFilePath = com.vivo.ic.fix.a.c.b();
        File patchFile = new File(patchFilePath);
        if (patchFile.exists()) {
            mPatchManager.a(patchFilePath);
        } else {
            Log.i(TAG, "no patch to load");
        }
    }


    /**
     * Replaces any existing patch, then puts patchFile at the patch path. Within the same
     * directory it is renamed; otherwise it is copied and the source deleted.
     * mSpHelper.a(codeVersion, patchMd5) runs only after the file is in place, so a failed rename
     * or copy returns early and records nothing, but the old patch has already been deleted.
     */
    public void addPatch(File patchFile,String codeVersion,String patchMd5) throws a_2 {
        File patchDirFile = new File(com.vivo.ic.fix.a.c.b());
        if (patchDirFile.exists()) {
            deletePatch();
        }

        if (TextUtils.equals(patchDirFile.getParent(), patchFile.getParent())) {
            //如果两个文件位于同一个目录,使用move进行更名保存
            if (!patchFile.renameTo(patchDirFile)) {
                Log.w(TAG, "rename file " + patchFile.getAbsolutePath() + " failed!");
                return;
            }
        } else {
            //如果两个文件不在同一个目录,则使用复制文件的方式进行处理
            try {
                com.alipay.euler.andfix.d.a.a(patchFile, patchDirFile);
                patchFile.delete();//复制好了删除原始文件
            } catch (IOException e) {
                Log.w(TAG, "copyFile " + patchFile.getAbsolutePath() + " failed!");
                return;
            }
        }
        mSpHelper.a(codeVersion, patchMd5);
    }

    /**
     * Creates mPatchManager if loadPatch has not, calls its a() and mSpHelper.j(), then rebuilds
     * the info record so it is written after j() has run.
     */
    public void deletePatch() throws a_2 {
        if (mPatchManager == null) {
            mPatchManager = new b(mContext);
        }

        mPatchManager.a();
        mSpHelper.j();
        updateInfoFileData();
    }

    /**
     * The time is stamped right after j(mContext).a() returns, whatever that call does, so a fetch
     * counts toward the twelve-hour gate in init.
     */
    public void fetchPatch() {
        new j(mContext).a();
        mSpHelper.a(System.currentTimeMillis());
    }

    public a getActionFileRecorder() {
        return mActionFileRecorder;
    }

    public String getCodeVersion() {
        return mCodeVersion;
    }


    public c getInfoFileRecorder() {
        return mInfoFileRecorder;
    }

    public e getPatchStatus() {
        return mSpHelper.b();
    }

    public String getPkgVersionCode() {
        return mPkgVerisonCode;
    }

    public String getPkgVersionName() {
        return mPkgVersionName;
    }

    public RequestQueue getRequestQuene() {
        return mQueue;
    }

    /**
     * Replays the action record kept for this package: nothing happens if there is none, or if its
     * md5 (field b) equals mSpHelper.d(). A record built against another code version has its
     * staged file at field c deleted. Otherwise the file is installed through addPatch. a_2 errors
     * are only logged.
     */
    void handleActionFileRecord() {
        try {
            com.vivo.ic.fix.a.a actionInfo = (com.vivo.ic.fix.a.a) mActionFileRecorder.d(mPackageName);
            if (actionInfo == null) {
                Log.d(TAG, "no action file info");
                return;
            }
            if (TextUtils.equals(mSpHelper.d(), actionInfo.b)) {//没更新补丁,是重复操作,不处理
                return;
            }

            String codeVersion = getCodeVersion();
            if (!TextUtils.equals(actionInfo.a, codeVersion)) {//主体版本号已变化,丢弃操作
                Log.d(TAG, "codeVersion change from " + actionInfo.a + " to " + codeVersion);
                new File(actionInfo.c).delete();
                return;
            }
            addPatch(new File(actionInfo.c), actionInfo.a, actionInfo.b);
        } catch (a_2 e) {
            Log.e(TAG, "handleActionFileRecord error in " + e.a + " of: " + e.b, e.c);
            return;
        }
    }

    /**
     * STATUS_READY loads the patch and, when mSpHelper.h() is true, calls f.c() and then
     * mSpHelper.i(). The three listed statuses delete the patch. Any other status falls out of the
     * switch with no action.
     */
    void handlePrivateRecord() {
        e status = getPatchStatus();
        Log.i(TAG, "patch status is " + status);
        switch (status) {
            case STATUS_READY ://修复补丁
                try {
                    loadPatch();
                    if (mSpHelper.h()) {
                        f.c();
                        mSpHelper.i();
                    }
                } catch (a_2 e) {
                    Log.e(TAG, "loadPatch error in " + e.a + " of: " + e.b, e.c);
                    // The load failure is passed on as the two fields of e joined by "-".
                    f.a(e.a + "-" + e.b);
                }
                break;
            case STATUS_VER_CHANGE:
            case STATUS_CODE_VER_DISMATCH:
            case STATUS_CRASH_LIMIT:
                try {
                    deletePatch();
                } catch (a_2 e) {
                    Log.e(TAG, "deletePatch error in " + e.a + " of: " + e.b, e.c);
                }
                break;

        }
    }

    public void init() {
        // When c_2.b() is false, init stops before any record is read or any fetch is made.
        if (!c_2.b()) {
            Log.e(TAG, "not support sdk version " + Build.VERSION.SDK_INT);
            return;
        }
        long start = System.currentTimeMillis();
        Log.d(TAG, "init start at " + System.currentTimeMillis());
        handleActionFileRecord();
        Log.d(TAG, "handleActionFileRecord cost " + (System.currentTimeMillis() - start));

        start = System.currentTimeMillis();
        handlePrivateRecord();
        Log.d(TAG, "handlePrivateRecord cost " + (System.currentTimeMillis() - start));

        start = System.currentTimeMillis();
        updateInfoFileData();
        Log.d(TAG, "updateInfoFileData cost " + (System.currentTimeMillis() - start));

        start = System.currentTimeMillis();
        // Example: lastFetchTime 0 means no fetch was recorded, so a fetch runs. A fetch 5 hours
        // ago gives internal 18,000,000, which is within the limit, so it is skipped. A gap of
        // exactly 43,200,000 is also skipped because the test is <=, and 13 hours, 46,800,000,
        // fetches again.
        long lastFetchTime = mSpHelper.f();
        long internal = System.currentTimeMillis() - lastFetchTime;
        //43200000毫秒是十二小时;如果距最后一次请求超过十二小时则再次请求补丁
        if (lastFetchTime != 0 && internal <= 43200000) {
            Log.w(TAG, "abort fetchPatch because of time not ready");
        } else {
            fetchPatch();
        }
        Log.d(TAG, "fetchPatch cost " + (System.currentTimeMillis() - start));
    }

    public void setUseTestServer() {
        com.vivo.ic.fix.a.c.a();
    }

    /**
     * The record holds the package name, code version, mSpHelper.c() and the version code; the
     * version name is not written.
     */
    public void updateInfoFileData() {
        com.vivo.ic.fix.a.d infoData = new com.vivo.ic.fix.a.d();
        infoData.d = mPackageName;
        infoData.a = getCodeVersion();
        infoData.b = mSpHelper.c();
        infoData.c = mPkgVerisonCode;
        mInfoFileRecorder.b(infoData);
    }
}
