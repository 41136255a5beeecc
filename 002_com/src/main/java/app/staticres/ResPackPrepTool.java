/*
 * Keeps a local web resource pack (webturbores.zip) in step with a server. startUpdate runs
 * updateResPack on a thread pool. updateResPack hashes the local pack, unzips it into the cache
 * dir and asks the server via checkUpdate what to do, then leaves the pack alone, wipes it,
 * applies a downloaded binary patch or swaps in a downloaded full pack. Each new pack is checked
 * by SHA-256 before it replaces the old one; then the cache is cleared, the pack unzipped and the
 * FastIndexManager index rebuilt. handleError decides how much to wipe after a failure, and a
 * shared AtomicBoolean keeps an update and a scheduled clear from running at once.
 */
package app.staticres;

import android.app.Application;
import android.support.v4.media.f_2;
import android.text.TextUtils;

import com.vivo.patch.PatchUtils;
import com.vivo.patch.ReLinker;
import com.vivo.turbo.core.remoteconfig.RemoteConfigManager;

import app.network.request.CommonParams;
import app.network.request.RequestUtils;
import app.network.request.SpeedupConfig;
import app.resources.TurboReporter;
import app.riskcontrol.FusingErrorRecorder;
import app.turbo.config.RenreNiaConfigStore;
import app.util3.FileIoUtil;
import app.util3.H5Logger;
import app.util3.JsonParserUtil2;
import app.util3.NetStatusUtil;
import app.util3.SecureUnzip;
import app.util3.ViewUtils;
import app.pelvazo.RenreNiaThreadPool;
import pelvazo.RenreNiaConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResPackPrepTool {
    /**
     * Shared by startUpdate and scheduleClear. Whichever call wins the compareAndSet from false to
     * true runs its work on the pool and sets the flag back to false when done. A call made while
     * it is true is dropped, not queued, so an update and a clear never work on the pack and cache
     * dirs together.
     */
    private static final AtomicBoolean updating = new AtomicBoolean(false);

    /**
     * Runs on a pool thread via startUpdate. Every failure path ends in handleError with the
     * caller's requestFrom. Only a failed hash of the local pack passes localError true, so only
     * that case wipes caches for non-push callers. Any exception from the steps below lands in the
     * catch at the end, which also calls handleError.
     */
    static void updateResPack(RemoteConfigManager.RequestFrom requestFrom) {
        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug("RenreNiaResPackPrapreTool", "更新资源包 start");
        } else {
            H5Logger.logDebug("RenreNiaResPackPrapreTool", "webPakPrapre start");
        }
        try {
            // Final name of the full pack. Downloads and merges go to temporary names in the same
            // dir and are renamed onto this name only after their hash matches.
            File file = new File(RenreNiaConfig.getInstance().getPackDir(), "webturbores.zip");
            if (!file.exists()) {
                // move a turbo dir left in the external cache dir into the root dir
                File oldTurboDir = new File(RenreNiaConfig.getInstance().app.getExternalCacheDir(), "webturbores");
                if (oldTurboDir.exists()) {
                    H5Logger.logDebug("RenreNiaResPackPrapreTool", "need move turbo dir");
                    // Copy first and delete only afterwards, so an exception during the copy lands
                    // in the catch with the old dir still in place.
                    FileIoUtil.copyDir(oldTurboDir, RenreNiaConfig.getInstance().getRootDir());
                    FileIoUtil.deleteRecursively(oldTurboDir);
                }
            }
            // Stays empty when there is no local pack, and that empty hash is what checkUpdate
            // sends. A NEED_UPDATE answer then always fails the old-hash check below, because
            // isValid demands a non-empty oldPackSha256.
            String localSha256 = "";
            if (!file.exists()) {
                // With no pack, the extracted files and the index are dropped so nothing from an
                // earlier pack remains.
                clearResCache();
                FastIndexManager.getInstance().clearIndex();
            } else {
                // A pack whose hash cannot be computed counts as a local error. It is the one case
                // that makes handleError wipe caches and packs for non-push callers, and the
                // return skips the server check.
                String computedSha256 = ViewUtils.sha256File(file.getAbsolutePath());
                if (TextUtils.isEmpty(computedSha256)) {
                    if (RenreNiaConfig.getInstance().isAvailable()) {
                        H5Logger.logWarn("RenreNiaResPackPrapreTool", "更新资源包 --本地资源包Sha256 生成失败");
                    } else {
                        H5Logger.logDebug("RenreNiaResPackPrapreTool", "webPakPrapre local respack sha265 ");
                    }
                    handleError(requestFrom, true);
                    TurboReporter.reportEvent("3");
                    return;
                }
                localSha256 = computedSha256;
                // Extraction is skipped if the marker for this hash is already in the cache dir,
                // so a start with an unchanged pack only rebuilds the index.
                unzipResPack(file, localSha256);
                FastIndexManager.getInstance().buildIndex();
            }

            // Null covers no network, no configured host, an empty response, a non-zero code and
            // unparsable JSON. All of these keep the current files, because localError is false.
            ResourceInfo checkUpdate = checkUpdate(localSha256);
            if (checkUpdate == null) {
                if (RenreNiaConfig.getInstance().isAvailable()) {
                    H5Logger.logWarn("RenreNiaResPackPrapreTool", "更新资源包 --获取服务端更新数据失败");
                } else {
                    H5Logger.logWarn("RenreNiaResPackPrapreTool", "webPakPrapre get service update fail");
                }
                handleError(requestFrom, false);
            } else {
                String newPackSha256 = checkUpdate.newPackSha256;
                // A status matching none of 1, 5, 2 or 4, such as the 0 passed as the optInt
                // default in checkUpdate, runs no branch and changes nothing.
                int updateStatus = checkUpdate.updateStatus;
                if (updateStatus == 1) {
                    if (RenreNiaConfig.getInstance().isAvailable()) {
                        H5Logger.logDebug("RenreNiaResPackPrapreTool", "更新资源包 --NO_UPDATE");
                    } else {
                        H5Logger.logDebug("RenreNiaResPackPrapreTool", "webPakPrapre NO_UPDATE");
                    }
                } else if (updateStatus == 5) {
                    if (RenreNiaConfig.getInstance().isAvailable()) {
                        H5Logger.logDebug("RenreNiaResPackPrapreTool", "更新资源包 --EMPTY_UPDATE");
                    } else {
                        H5Logger.logDebug("RenreNiaResPackPrapreTool", "webPakPrapre EMPTY_UPDATE");
                    }
                    // EMPTY_UPDATE removes the full pack, the extracted files and the index.
                    // Unlike handleError, it leaves temp and .patch files in the pack dir.
                    deleteOldFullResZip();
                    clearResCache();
                    FastIndexManager.getInstance().clearIndex();
                } else if (updateStatus == 2) {
                    if (RenreNiaConfig.getInstance().isAvailable()) {
                        H5Logger.logDebug("RenreNiaResPackPrapreTool", "更新资源包 --NEED_UPDATE");
                    } else {
                        H5Logger.logDebug("RenreNiaResPackPrapreTool", "webPakPrapre NEED_UPDATE");
                    }
                    // For status 2, isValid needs both pack hashes plus the patch hash and URL.
                    // downloadPatch checks it again and returns null if it fails.
                    if (!checkUpdate.isValid()) {
                        if (RenreNiaConfig.getInstance().isAvailable()) {
                            H5Logger.logWarn("RenreNiaResPackPrapreTool", "更新资源包 --NEED_UPDATE 服务端数据 校验失败");
                        } else {
                            H5Logger.logWarn("RenreNiaResPackPrapreTool", "webPakPrapre NEED_UPDATE service data check fail");
                        }
                        handleError(requestFrom, false);
                    } else if (!localSha256.equals(checkUpdate.oldPackSha256)) {
                        if (RenreNiaConfig.getInstance().isAvailable()) {
                            H5Logger.logWarn("RenreNiaResPackPrapreTool", "更新资源包 --NEED_UPDATE 本地旧的资源包Sha256 校验失败");
                        } else {
                            H5Logger.logWarn("RenreNiaResPackPrapreTool", "webPakPrapre NEED_UPDATE local sha256 check fail");
                        }
                        TurboReporter.reportEvent("4");
                        handleError(requestFrom, false);
                    } else {
                        // Null covers an invalid answer or a download exception; a file that does
                        // not exist is also treated as a failed download.
                        File downloadPatch = downloadPatch(checkUpdate);
                        if (downloadPatch == null || !downloadPatch.exists()) {
                            if (RenreNiaConfig.getInstance().isAvailable()) {
                                H5Logger.logWarn("RenreNiaResPackPrapreTool", "更新资源包 --NEED_UPDATE 增量文件 下载失败");
                            } else {
                                H5Logger.logWarn("RenreNiaResPackPrapreTool", "webPakPrapre NEED_UPDATE patch download fail");
                            }
                            TurboReporter.reportEvent("6");
                            handleError(requestFrom, false);
                        } else {
                            String patchSha256 = ViewUtils.sha256File(downloadPatch.getAbsolutePath());
                            // The patch must hash to diffSha256 before it is merged. An empty
                            // hash, from a file that could not be read, fails the same way.
                            if (TextUtils.isEmpty(patchSha256) || !checkUpdate.diffSha256.equals(patchSha256)) {
                                if (RenreNiaConfig.getInstance().isAvailable()) {
                                    H5Logger.logWarn("RenreNiaResPackPrapreTool", "更新资源包 --NEED_UPDATE 增量文件 Sha256 校验失败");
                                } else {
                                    H5Logger.logWarn("RenreNiaResPackPrapreTool", "webPakPrapre --NEED_UPDATE patchdata Sha256 check fail");
                                }
                                FusingErrorRecorder.recordError("2");
                                TurboReporter.reportEvent("7");
                                handleError(requestFrom, false);
                            } else {
                                // Merges the current pack with the patch into
                                // webturbores.zip*temp, the same temp name downloadFull uses.
                                File mergePatch = mergePatch(file, downloadPatch);
                                if (mergePatch == null || !mergePatch.exists()) {
                                    if (RenreNiaConfig.getInstance().isAvailable()) {
                                        H5Logger.logWarn("RenreNiaResPackPrapreTool", "更新资源包 --NEED_UPDATE 新全量资源包 合成失败");
                                    } else {
                                        H5Logger.logWarn("RenreNiaResPackPrapreTool", "webPakPrapre --NEED_UPDATE new respack make fail");
                                    }
                                    FusingErrorRecorder.recordError("3");
                                    TurboReporter.reportEvent("8");
                                    handleError(requestFrom, false);
                                } else {
                                    TurboReporter.reportEvent("20");
                                    // The merged output must hash to the server's newPackSha256;
                                    // only then does it replace the current pack.
                                    String mergedSha256 = ViewUtils.sha256File(mergePatch.getAbsolutePath());
                                    if (TextUtils.isEmpty(mergedSha256) || !newPackSha256.equals(mergedSha256)) {
                                        if (RenreNiaConfig.getInstance().isAvailable()) {
                                            H5Logger.logWarn("RenreNiaResPackPrapreTool", "更新资源包 --NEED_UPDATE 新全量资源包 Sha256 校验失败");
                                        } else {
                                            H5Logger.logWarn("RenreNiaResPackPrapreTool", "webPakPrapre --NEED_UPDATE new respack sha256 check fail");
                                        }
                                        FusingErrorRecorder.recordError("4");
                                        TurboReporter.reportEvent("9");
                                        handleError(requestFrom, false);
                                    } else {
                                        // The patch and the old pack are removed before the
                                        // rename. If the rename fails, no pack is left under the
                                        // final name, and the next run takes the no-pack branch
                                        // and sends an empty hash.
                                        downloadPatch.delete();
                                        deleteOldFullResZip();
                                        if (mergePatch.renameTo(file)) {
                                            // The cache is cleared before unzipping, so files and
                                            // markers from the old pack do not survive next to the
                                            // new one. The new marker uses mergedSha256, which
                                            // equals newPackSha256 here.
                                            clearResCache();
                                            unzipResPack(file, mergedSha256);
                                            FastIndexManager instance = FastIndexManager.getInstance();
                                            // The index was built from the old pack earlier in
                                            // this run, so it is cleared and built again from the
                                            // fresh extraction.
                                            instance.clearIndex();
                                            instance.buildIndex();
                                        } else {
                                            FusingErrorRecorder.recordError("5");
                                            if (RenreNiaConfig.getInstance().isAvailable()) {
                                                H5Logger.logWarn("RenreNiaResPackPrapreTool", "更新资源包 --NEED_UPDATE 新全量资源包 重命名 失败");
                                            } else {
                                                H5Logger.logWarn("RenreNiaResPackPrapreTool", "webPakPrapre --NEED_UPDATE new respack rename fail");
                                            }
                                            handleError(requestFrom, false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (updateStatus == 4) {
                    if (RenreNiaConfig.getInstance().isAvailable()) {
                        H5Logger.logDebug("RenreNiaResPackPrapreTool", "更新资源包 --FULL_UPDATE");
                    } else {
                        H5Logger.logWarn("RenreNiaResPackPrapreTool", "webPakPrapre --FULL_UPDATE");
                    }
                    // For status 4, isValid needs newPackSha256 and fullDownloadUrl. The local
                    // hash is not compared, so a full pack replaces whatever is there, including
                    // no pack at all.
                    if (!checkUpdate.isValid()) {
                        if (RenreNiaConfig.getInstance().isAvailable()) {
                            H5Logger.logWarn("RenreNiaResPackPrapreTool", "更新资源包 --FULL_UPDATE 服务端更新数据 校验失败");
                        } else {
                            H5Logger.logWarn("RenreNiaResPackPrapreTool", "webPakPrapre --FULL_UPDATE service data check fail");
                        }
                        handleError(requestFrom, false);
                    } else {
                        File downloadFull = downloadFull(checkUpdate);
                        if (downloadFull == null || !downloadFull.exists()) {
                            TurboReporter.reportEvent("21");
                            if (RenreNiaConfig.getInstance().isAvailable()) {
                                H5Logger.logWarn("RenreNiaResPackPrapreTool", "更新资源包 --FULL_UPDATE 新全量资源包 下载失败");
                            } else {
                                H5Logger.logWarn("RenreNiaResPackPrapreTool", "webPakPrapre --FULL_UPDATE new respack download fail");
                            }
                            handleError(requestFrom, false);
                        } else {
                            // Worked case: the server sends newPackSha256 N and the temp file
                            // hashes to N. The old zip is deleted, the temp renamed to
                            // webturbores.zip, the cache cleared, the pack unzipped with marker
                            // N_exitcheck and the index rebuilt. Any other hash records the error
                            // and keeps the old pack and its cache.
                            String fullSha256 = ViewUtils.sha256File(downloadFull.getAbsolutePath());
                            if (TextUtils.isEmpty(fullSha256) || !newPackSha256.equals(fullSha256)) {
                                if (RenreNiaConfig.getInstance().isAvailable()) {
                                    H5Logger.logWarn("RenreNiaResPackPrapreTool", "更新资源包 --FULL_UPDATE 新全量资源包 Sha256 校验失败 localSha256：" + fullSha256);
                                } else {
                                    H5Logger.logWarn("RenreNiaResPackPrapreTool", "webPakPrapre --FULL_UPDATE new respack sha256 check fail, localSha256：" + fullSha256);
                                }
                                FusingErrorRecorder.recordError("7");
                                TurboReporter.reportEvent("9");
                                handleError(requestFrom, false);
                            } else {
                                deleteOldFullResZip();
                                // As on the patch path, the old pack is deleted before the rename.
                                // A failed rename leaves the verified temp file in place, and the
                                // next download deletes it first.
                                if (downloadFull.renameTo(file)) {
                                    clearResCache();
                                    unzipResPack(file, fullSha256);
                                    FastIndexManager indexManager = FastIndexManager.getInstance();
                                    indexManager.clearIndex();
                                    indexManager.buildIndex();
                                } else {
                                    if (RenreNiaConfig.getInstance().isAvailable()) {
                                        H5Logger.logWarn("RenreNiaResPackPrapreTool", "更新资源包 --FULL_UPDATE 新全量资源包 重命名 失败");
                                    } else {
                                        H5Logger.logWarn("RenreNiaResPackPrapreTool", "webPakPrapre --FULL_UPDATE new respack rename fail");
                                    }
                                    FusingErrorRecorder.recordError("8");
                                    handleError(requestFrom, false);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception anywhere above is treated as a non-local error, so outside an emergency
            // push the existing pack and cache stay in use.
            handleError(requestFrom, false);
            FusingErrorRecorder.recordError("9");
            if (RenreNiaConfig.getInstance().isAvailable()) {
                H5Logger.logWarn("RenreNiaResPackPrapreTool", "更新资源包 --未知异常");
            } else {
                H5Logger.logWarn("RenreNiaResPackPrapreTool", "webPakPrapre unknown fail");
            }
            H5Logger.logExceptionError("RenreNiaResPackPrapreTool", e);
        }
    }

    /**
     * Posts the local pack hash, together with the common request params, to the getPatch path on
     * the speedup host and turns the JSON reply into a ResourceInfo. Returns null without a
     * request when there is no Application, no network or no host.
     */
    private static ResourceInfo checkUpdate(String sha256) {
        Application application = RenreNiaConfig.getInstance().app;
        // Network counts as present when NetStatusUtil reports any value other than 0. With a null
        // Application the flag stays 0 and no request is made.
        int hasNetwork = 0;
        if (application != null && NetStatusUtil.getNetworkType(application) != 0) {
            hasNetwork = 1;
        }
        if (hasNetwork != 0) {
            ResourceInfo resourceInfo = null;
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("sha256", sha256);
            CommonParams.addCommonParams(hashMap);
            String url = SpeedupConfig.speedupHost;
            // With no host configured the URL stays empty, and the method returns null below after
            // the debug log.
            if (TextUtils.isEmpty(url)) {
                url = "";
            } else {
                url = f_2.a("https://", url, "/api/app/getPatch");
            }
            try {
                // A failing token provider is only logged, and the request then goes out without
                // the token query.
                if (!TextUtils.isEmpty(url)) {
                    String token = RenreNiaConfig.getInstance().tokenProvider.getToken();
                    if (!TextUtils.isEmpty(token)) {
                        url = url + "?idfi=" + token;
                    }
                }
            } catch (Throwable t) {
                H5Logger.logExceptionError("RenreNiaResPackPrapreTool", t);
            }
            // The URL and each parameter are logged only when isAvailable is true.
            if (RenreNiaConfig.getInstance().isAvailable()) {
                H5Logger.logDebug("RenreNiaResPackPrapreTool", "请求接口 = " + url);
                StringBuilder sb = new StringBuilder("请求参数：");
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    sb.append(entry.getKey());
                    sb.append("=");
                    sb.append(entry.getValue());
                    sb.append(" ");
                }
                H5Logger.logDebug("RenreNiaResPackPrapreTool", sb.toString());
            }
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            // Synchronous POST; it blocks the pool thread that startUpdate started.
            String result = RequestUtils.postForStringSync(url, hashMap).text;
            if (TextUtils.isEmpty(result)) {
                TurboReporter.reportEvent("1");
                if (RenreNiaConfig.getInstance().isAvailable()) {
                    H5Logger.logWarn("RenreNiaResPackPrapreTool", "检查资源包更新 error");
                } else {
                    H5Logger.logWarn("RenreNiaResPackPrapreTool", "check update error");
                }
                return null;
            }
            if (RenreNiaConfig.getInstance().isAvailable()) {
                H5Logger.logDebug("RenreNiaResPackPrapreTool", "检查资源包更新 : result = " + result);
            }
            try {
                JSONObject response = new JSONObject(result);
                // A missing code reads as -1, so only an explicit 0 produces a ResourceInfo and
                // any other code returns null.
                int code = JsonParserUtil2.optInt("code", response, -1);
                if (code == 0) {
                    JSONObject object = null;
                    // A null or non-object data value leaves object null, and every field is then
                    // read with the defaults given to optInt and optString.
                    if (!response.isNull("data")) {
                        try {
                            object = response.getJSONObject("data");
                        } catch (JSONException e) {
                            object = null;
                        }
                    }
                    int updateStatus = JsonParserUtil2.optInt("updateStatus", object, 0);
                    String diffSha256 = JsonParserUtil2.optString("diffSha256", object);
                    String diffDownloadUrl = JsonParserUtil2.optString("diffDownloadUrl", object);
                    String oldPackSha256 = JsonParserUtil2.optString("oldPackSha256", object);
                    String newPackSha256 = JsonParserUtil2.optString("newPackSha256", object);
                    String fullDownloadUrl = JsonParserUtil2.optString("fullDownloadUrl", object);
                    ResourceInfo parsed = new ResourceInfo();
                    parsed.updateStatus = updateStatus;
                    parsed.diffSha256 = diffSha256;
                    parsed.diffDownloadUrl = diffDownloadUrl;
                    parsed.oldPackSha256 = oldPackSha256;
                    parsed.newPackSha256 = newPackSha256;
                    parsed.fullDownloadUrl = fullDownloadUrl;
                    resourceInfo = parsed;
                }
            } catch (Exception e) {
                // JSON that cannot be parsed is reported and the method returns null, because
                // resourceInfo is only assigned as the last step of the try.
                TurboReporter.reportEvent("2");
                H5Logger.logExceptionError("UpdateParser", e);
            }
            return resourceInfo;
        }
        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug("RenreNiaResPackPrapreTool", "检查资源包更新 无网络连接");
        } else {
            H5Logger.logDebug("RenreNiaResPackPrapreTool", "checkUpdate no network");
        }
        return null;
    }

    /**
     * Calls delete on each entry in the pack dir, not just webturbores.zip, so the temp file from
     * downloads or merges and any .patch files go too. Exceptions are logged and swallowed, so
     * callers such as handleError carry on.
     */
    protected static void clearFullResZip() {
        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug("RenreNiaResPackPrapreTool", "删除本地全量资源包(包含未正式命名的临时全量资源包) ");
        } else {
            H5Logger.logDebug("RenreNiaResPackPrapreTool", "clearFullResZipCache");
        }

        try {
            File packDir = RenreNiaConfig.getInstance().getPackDir();
            if (packDir.exists()) {
                File[] listFiles = packDir.listFiles();
                if (listFiles != null) {

                    for (File file : listFiles) {

                        if (file != null) {
                            if (RenreNiaConfig.getInstance().isAvailable()) {
                                H5Logger.logDebug("RenreNiaResPackPrapreTool", file.getAbsolutePath() + "   全量资源包文件删除");
                            }
                            file.delete();
                        }

                    }
                }
            }
        } catch (Exception e) {
            H5Logger.logExceptionError("RenreNiaResPackPrapreTool", e);
        }
    }

    /**
     * Deletes each entry of the cache dir recursively, including the _exitcheck markers, so the
     * next unzipResPack for any hash extracts again.
     */
    public static void clearResCache() {
        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug("RenreNiaResPackPrapreTool", "清除缓存目录下的所有缓存");
        } else {
            H5Logger.logDebug("RenreNiaResPackPrapreTool", "clearResDiscCache");
        }
        RenreNiaConfig.getInstance().getDataHandler();
        try {
            File cacheDir = RenreNiaConfig.getInstance().getCacheDir();
            if (cacheDir.exists()) {
                File[] listFiles = cacheDir.listFiles();
                if (listFiles != null) {
                    for (File file : listFiles) {
                        if (file != null) {
                            FileIoUtil.deleteRecursively(file);
                            if (RenreNiaConfig.getInstance().isAvailable()) {
                                H5Logger.logDebug("NoLimitedDiskCache", "资源缓存删除 " + file.getAbsolutePath());
                            } else {
                                H5Logger.logDebug("NoLimitedDiskCache", "cache delete " + file.getName());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            H5Logger.logExceptionError("NoLimitedDiskCache", e);
        }
    }

    /**
     * Clears the index, the extracted cache and the pack dir on a pool thread, in that order. It
     * is skipped entirely if an update or clear already holds the shared flag.
     */
    public static void scheduleClear() {
        AtomicBoolean atomicBoolean = updating;
        if (atomicBoolean.compareAndSet(false, true)) {
            RenreNiaThreadPool.execute(new Runnable() {
                @Override
                public final void run() {
                    FastIndexManager.getInstance().clearIndex();
                    ResPackPrepTool.clearResCache();
                    ResPackPrepTool.clearFullResZip();
                    ResPackPrepTool.updating.set(false);
                }
            });
        }
    }

    /**
     * Removes only the final-named pack and leaves temp and patch files. It runs right before a
     * verified new pack is renamed into place, and on EMPTY_UPDATE.
     */
    public static void deleteOldFullResZip() {
        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug("RenreNiaResPackPrapreTool", "删除本地全量资源包 ");
        } else {
            H5Logger.logDebug("RenreNiaResPackPrapreTool", "deleteOldFullResZipFile ");
        }
        File file = new File(RenreNiaConfig.getInstance().getPackDir(), "webturbores.zip");
        if (file.exists()) {
            if (RenreNiaConfig.getInstance().isAvailable()) {
                H5Logger.logDebug("RenreNiaResPackPrapreTool", file.getAbsolutePath() + "  全量资源包文件删除");
            }
            file.delete();
        }
    }

    /**
     * Downloads fullDownloadUrl into webturbores.zip*temp in the pack dir after deleting any
     * leftover temp. It returns the file without checking its contents; the caller's existence and
     * hash checks decide. Returns null if isValid fails or an exception is thrown.
     */
    private static File downloadFull(ResourceInfo resourceInfo) {
        if (!resourceInfo.isValid()) {
            return null;
        }
        try {
            File packDir = RenreNiaConfig.getInstance().getPackDir();
            File file = new File(RenreNiaConfig.getInstance().getPackDir(), "webturbores.zip*temp");
            packDir.mkdirs();
            if (file.exists()) {
                file.delete();
            }
            if (RenreNiaConfig.getInstance().isAvailable()) {
                H5Logger.logDebug("RenreNiaResPackPrapreTool", "全量资源包下载开始");
            } else {
                H5Logger.logDebug("RenreNiaResPackPrapreTool", "download full start");
            }
            RequestUtils.downloadFile(file, resourceInfo.fullDownloadUrl);
            if (RenreNiaConfig.getInstance().isAvailable()) {
                H5Logger.logDebug("RenreNiaResPackPrapreTool", "全量资源包下载完成 -- success size = " + (file.length() / 1024) + "KB");
            } else {
                H5Logger.logDebug("RenreNiaResPackPrapreTool", "download full finish");
            }
            return file;
        } catch (Exception e) {
            H5Logger.logExceptionError("RenreNiaResPackPrapreTool", e);
            return null;
        }
    }

    /**
     * Works like downloadFull, but the file is named after the expected patch hash plus .patch and
     * comes from diffDownloadUrl. updateResPack deletes it once the merged pack's hash is
     * verified.
     */
    private static File downloadPatch(ResourceInfo resourceInfo) {
        if (!resourceInfo.isValid()) {
            return null;
        }
        try {
            File packDir = RenreNiaConfig.getInstance().getPackDir();
            File file = new File(packDir, resourceInfo.diffSha256 + ".patch");
            packDir.mkdirs();
            if (file.exists()) {
                file.delete();
            }
            if (RenreNiaConfig.getInstance().isAvailable()) {
                H5Logger.logDebug("RenreNiaResPackPrapreTool", "增量文件下载开始");
            } else {
                H5Logger.logDebug("RenreNiaResPackPrapreTool", "download patch start");
            }
            RequestUtils.downloadFile(file, resourceInfo.diffDownloadUrl);
            if (RenreNiaConfig.getInstance().isAvailable()) {
                H5Logger.logDebug("RenreNiaResPackPrapreTool", "增量文件下载完成 -- success size = " + (file.length() / 1024) + "KB");
            } else {
                H5Logger.logDebug("RenreNiaResPackPrapreTool", "download patch finish");
            }
            return file;
        } catch (Exception e) {
            H5Logger.logExceptionError("RenreNiaResPackPrapreTool", e);
            return null;
        }
    }

    /**
     * Returns true only for FROM_PUSH_UPDATE_EMERGENCY, whatever localError says. That case turns
     * static acceleration off in the config store, wipes the index, cache and pack dir, and
     * cancels the remote config timing task. For other callers, localError true wipes the same
     * files without touching the config, and false keeps everything so the previous pack stays in
     * use.
     */
    public static boolean handleError(RemoteConfigManager.RequestFrom requestFrom, boolean localError) {

        if (requestFrom == RemoteConfigManager.RequestFrom.FROM_PUSH_UPDATE_EMERGENCY) {

            if (RenreNiaConfig.getInstance().isAvailable()) {
                H5Logger.logWarn("RenreNiaResPackPrapreTool", "push过来的异常，在出现异常的时候就要关闭加速功能");
                H5Logger.logWarn("RenreNiaResPackPrapreTool", "清理所有缓存和配置");
                H5Logger.logWarn("RenreNiaResPackPrapreTool", "关闭轮询");
            } else {
                H5Logger.logWarn("RenreNiaResPackPrapreTool", "error form push close turbo");
                H5Logger.logWarn("RenreNiaResPackPrapreTool", "clean cache");
                H5Logger.logWarn("RenreNiaResPackPrapreTool", "close timing");
            }
            RenreNiaConfigStore.getInstance().setStaticAccelEnabled(false);
            FastIndexManager.getInstance().clearIndex();
            clearResCache();
            clearFullResZip();
            RemoteConfigManager.getInstance().cancelTimingTask();

            return true;
        } else {
            if (RenreNiaConfig.getInstance().isAvailable()) {
                H5Logger.logWarn("RenreNiaResPackPrapreTool", "非push过来的异常");
            } else {
                H5Logger.logWarn("RenreNiaResPackPrapreTool", "error form other");
            }
            if (localError) {
                if (RenreNiaConfig.getInstance().isAvailable()) {
                    H5Logger.logWarn("RenreNiaResPackPrapreTool", "本地的资源包异常，清理所有缓存");
                } else {
                    H5Logger.logWarn("RenreNiaResPackPrapreTool", "local respack error clean cache");
                }
                FastIndexManager.getInstance().clearIndex();
                clearResCache();
                clearFullResZip();
            } else {
                if (RenreNiaConfig.getInstance().isAvailable()) {
                    H5Logger.logWarn("RenreNiaResPackPrapreTool", "非本地的资源包异常，继续使用以前的缓存");
                } else {
                    H5Logger.logWarn("RenreNiaResPackPrapreTool", "error form other use old config");
                }
            }
            return false;
        }
    }

    /**
     * Runs PatchUtils.bspatch with the current pack, the temp output path and the patch, then logs
     * the elapsed ms and the output size in KB. For example, 5,000,000 bytes logs 4882KB by
     * integer division. It returns the temp file whatever its content, and updateResPack verifies
     * it by hash; exceptions give null.
     */
    protected static File mergePatch(File file, File file2) {
        try {
            File file3 = new File(RenreNiaConfig.getInstance().getPackDir(), "webturbores.zip*temp");
            long currentTimeMillis = System.currentTimeMillis();
            ReLinker.b(RenreNiaConfig.getInstance().app);
            PatchUtils.bspatch(file.getAbsolutePath(), file3.getAbsolutePath(), file2.getAbsolutePath());
            long currentTimeMillis2 = System.currentTimeMillis();
            if (RenreNiaConfig.getInstance().isAvailable()) {
                H5Logger.logDebug("RenreNiaResPackPrapreTool", " 资源包合成 time= " + (currentTimeMillis2 - currentTimeMillis) + " size = " + (file3.length() / 1024) + "KB");
            } else {
                H5Logger.logDebug("RenreNiaResPackPrapreTool", " patch finish time= " + (currentTimeMillis2 - currentTimeMillis) + " size = " + (file3.length() / 1024) + "KB");
            }
            TurboReporter.reportEvent("18");
            return file3;
        } catch (Exception e) {
            H5Logger.logExceptionError("RenreNiaResPackPrapreTool", e);
            return null;
        }
    }

    /**
     * Entry point: starts updateResPack on a pool thread unless the shared flag is already set, in
     * which case the request is dropped. A FROM_INIT request first clears the FusingErrorRecorder
     * log. The flag is reset after updateResPack returns, and that method catches Exception
     * itself.
     */
    public static void startUpdate(RemoteConfigManager.RequestFrom requestFrom) {
        AtomicBoolean atomicBoolean = updating;
        if (atomicBoolean.compareAndSet(false, true)) {
            RenreNiaThreadPool.execute(new Runnable() {
                @Override
                public final void run() {
                    if (requestFrom == RemoteConfigManager.RequestFrom.FROM_INIT) {
                        FusingErrorRecorder.clearErrorLog();
                    }
                    ResPackPrepTool.updateResPack(requestFrom);
                    ResPackPrepTool.updating.set(false);
                }
            });
        }
    }

    /**
     * Extracts the pack into the cache dir and then creates the sha256_exitcheck marker. The
     * marker is written only after SecureUnzip reports success, so a failed extraction is tried
     * again on the next call. A missing file or a directory is ignored, and exceptions are logged.
     */
    private static void unzipResPack(File file, String sha256) {
        if (file.exists() && !file.isDirectory()) {
            try {
                long currentTimeMillis = System.currentTimeMillis();
                RenreNiaConfig.getInstance().getDataHandler();
                File cacheDir = RenreNiaConfig.getInstance().getCacheDir();
                // marker file recording that this pack has already been unzipped
                File file2 = new File(cacheDir, sha256 + "_exitcheck");
                // A marker here means this exact hash was extracted earlier and the cache has not
                // been cleared since. Both branches return; the first only adds a log.
                if (file2.exists()) {
                    if (RenreNiaConfig.getInstance().isAvailable()) {
                        H5Logger.logDebug("RenreNiaResPackPrapreTool", "当前资源包已经解压了 不需要重复解压");
                        return;
                    }
                    return;
                }
                if (RenreNiaConfig.getInstance().isAvailable()) {
                    H5Logger.logDebug("RenreNiaResPackPrapreTool", "资源包解压 开始");
                }
                cacheDir.mkdirs();
                // When unzip returns false, no marker is written and nothing more is logged here.
                if (SecureUnzip.unzip(file.getAbsolutePath(), cacheDir.getAbsolutePath())) {
                    file2.createNewFile();
                    if (RenreNiaConfig.getInstance().isAvailable()) {
                        H5Logger.logDebug("RenreNiaResPackPrapreTool", "保存资源包解压记录文件 " + file2.getName());
                    }
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (RenreNiaConfig.getInstance().isAvailable()) {
                        H5Logger.logDebug("RenreNiaResPackPrapreTool", "资源包解压 结束 " + (currentTimeMillis2 - currentTimeMillis));
                    } else {
                        H5Logger.logDebug("RenreNiaResPackPrapreTool", "reszip unzip finish " + (currentTimeMillis2 - currentTimeMillis));
                    }
                }
            } catch (Exception e) {
                H5Logger.logExceptionError("RenreNiaResPackPrapreTool", e);
            }
        }
    }

    /**
     * The server's answer to an update check: the status (1 none, 2 patch, 4 full pack, 5 empty)
     * and the hashes and URLs of the pack and patch.
     */
    static final class ResourceInfo {
        int updateStatus;
        /**
         * diffSha256 checks the downloaded patch and also names its file in the pack dir.
         */
        String diffSha256;
        String diffDownloadUrl;
        /**
         * oldPackSha256 must match the local pack's hash before a patch is applied. newPackSha256
         * is checked against the merged or downloaded pack.
         */
        String oldPackSha256;
        String newPackSha256;
        String fullDownloadUrl;

        /**
         * A patch answer needs both pack hashes and the patch's hash and URL; a full-pack answer
         * needs the new hash and the pack URL. Other statuses carry nothing to check.
         */
        boolean isValid() {
            if (updateStatus == 2) {
                return !TextUtils.isEmpty(diffSha256) && !TextUtils.isEmpty(diffDownloadUrl)
                        && !TextUtils.isEmpty(oldPackSha256) && !TextUtils.isEmpty(newPackSha256);
            }
            if (updateStatus == 4) {
                return !TextUtils.isEmpty(newPackSha256) && !TextUtils.isEmpty(fullDownloadUrl);
            }
            return true;
        }
    }
}
