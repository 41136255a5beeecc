/*
 * Base of an upgrade task that fetches one model package, checks it and reports a
 * DownloadResultCode to an UpgradeListener through the main-thread Handler. preStartUpgrade2 takes
 * the functionKey slot in UpgradeManager and reuses a zip or unpacked directory that is already on
 * disk. Otherwise it calls the subclass's doUpgrade, which passes its own ResumeController to
 * executeDownload2. This object is both the progress listener and the result listener of the
 * download task it builds. Every path that ends the task sets the shared result field and then
 * calls notifyResult, which releases the slot, reports the outcome and posts the final callback.
 */
package com.vivo.modelsdk.common.upgrademode;

import android.content.Context;

import com.amap.api.col._2sl.y4_2;
import com.vivo.modelsdk.common.upgrademode.ModelFileDescription.AlgorithmFileDescription;
import com.vivo.modelsdk.common.upgrademode.ModelFileDescription.FileInfo;
import com.vivo.modelsdk.common.upgrademode.download.BaseDownloadTask;
import com.vivo.modelsdk.common.upgrademode.download.DownloadManager;
import com.vivo.modelsdk.common.upgrademode.download.DownloadState;
import com.vivo.modelsdk.common.upgrademode.download.DownloadTask;
import com.vivo.modelsdk.common.upgrademode.download.ResumeController;
import com.vivo.modelsdk.upmode.ModelUpdateInfo;

import control.Stoppable;
import app.fileio.FileIo;
import app.upgrade3.ModelUpgradeManager;
import app.upgrade3.PathManager;
import app.upgrade3.TaskConflictProcessor;
import device.UpgradeListener;
import app.upgrade2.ModelUpgradeLog;
import app.report7.ReportHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("all")
public abstract class BaseUpgrade implements TaskConflictProcessor.ConflictTask, Stoppable {
    /**
     * Prefix for this task's log lines, built from taskId so that the output of concurrent tasks
     * can be told apart.
     */
    private String logTag;
    /**
     * A random UUID for each instance, also used as the download task's tag.
     */
    private String taskId;
    protected Context context;

    /**
     * Built in executeDownload2 and registered with DownloadManager; stop cancels by functionKey
     * rather than through this reference.
     */
    private DownloadTask downloadTask;
    /**
     * Outcome that notifyResult reports, set by whichever path ends the task; if it is still null
     * at that point it is reported as 2001.
     */
    private DownloadResultCode result;
    /**
     * Filled only when handleDownloadedFiles succeeds, and passed to the listener with the result;
     * otherwise it stays null.
     */
    private ModelFileDescription modelFileDescription;

    protected ModelUpdateInfo modelUpdateInfo;
    /**
     * Receives start, progress, pause and result notifications; when it is null nothing is posted.
     */
    private UpgradeListener callback;

    /**
     * The values are copied once from params, so params must be complete before the task is
     * constructed. The params' type is not read here; UpgradeFactory uses it to pick the subclass.
     */
    public BaseUpgrade(UpgradeParams params) {
        super();
        this.context = params.context;
        this.modelUpdateInfo = params.modelUpdateInfo;
        this.callback = params.callback;
        taskId = UUID.randomUUID().toString();
        logTag = "upgrade task[" + taskId + "] ";
        ModelUpgradeLog.info("BaseUpgrade", logTag + "on constructor()");
    }

    /**
     * Priority exposed to TaskConflictProcessor; WifiOnlyUpgrade overrides it with 10, and
     * ForcedUpgrade and MobileUpgrade keep 1.
     */
    @Override
    public int getPriority() {
        return 1;
    }

    /**
     * Builds the download task for modelUpdateInfo, using the subclass's checker to decide whether
     * the download may start or resume. It registers the task and posts a start notification to
     * the listener on the main thread.
     */
    protected final void executeDownload2(ResumeController checker) {
        ModelUpgradeLog.info("BaseUpgrade", logTag + "on executeDownload()");

        ModelUpdateInfo info = modelUpdateInfo;
        BaseDownloadTask.TaskBuilder builder = new BaseDownloadTask.TaskBuilder();

        builder.setUpdateInfo(info);
        builder.setProgressListener(this);
        builder.setResumeChecker(checker);
        builder.setResultListener(this);

        builder.prepare();

        builder.setTaskTag(taskId);

        downloadTask = builder.build();
        // Registered under functionKey, the same key that stop cancels by.
        DownloadManager.getInstance().addTask(info.functionKey, downloadTask);

        UpgradeManager manager = UpgradeManager.InstanceHolder.INSTANCE;
        UpgradeListener callback = this.callback;
        if (callback != null) {
            manager.mainHandler.post(new StartCallbackRunnable(callback));
        } else {
            manager.getClass();
        }
    }

    /**
     * Entry point of a task. A refused slot, missing context or update info, level -1 or
     * needUpdate false ends the task at once with 2101, 2002, 2103 or 2102. Otherwise a ready zip
     * is verified in place, and an unpacked directory whose config.json matches is reported as
     * 1001 without downloading. Any other case calls doUpgrade.
     */
    public final void preStartUpgrade2() {
        ModelUpgradeLog.debug("BaseUpgrade", logTag + "on preStartUpgrade()");

        // The slot is taken before anything else, so every exit below goes through notifyResult,
        // which releases it again, even for the early refusals.
        if (UpgradeManager.InstanceHolder.INSTANCE.addTask(this)) {
            ModelUpdateInfo updateInfo;
            if (ModelUpgradeManager.getInstance().getContext() != null
                    && (updateInfo = modelUpdateInfo) != null) {
                if (updateInfo.level != -1) {
                    if (updateInfo.needUpdate) {
                        ModelUpgradeLog.debug("BaseUpgrade", logTag + "on doStartUpgrade()");
                        // A zip left from an earlier run is checked and processed exactly as if it
                        // had just been downloaded, skipping the network.
                        if (PathManager.isFileReady(updateInfo)) {
                            ModelUpgradeLog.debug("BaseUpgrade", "zip file is exists");
                            onFileDownloaded(
                                    PathManager.getInstance().getFile(updateInfo.filename));
                            return;
                        }
                        // With an unpacked directory present, config.json decides: if it is
                        // unreadable or its version differs, the model is downloaded again.
                        if (PathManager.isDirectoryReady(updateInfo)) {
                            ModelFileDescription tempModel = readModelFileDescription();
                            if (tempModel != null) {
                                // Example: config.json version 3 against update version 4 leads to
                                // doUpgrade; version 4 with an equal versionName is reported as
                                // already installed.
                                if (!((tempModel.version == updateInfo.version) && (tempModel.versionName.equals(
                                        updateInfo.versionName)))) {
                                    doUpgrade();
                                    return;
                                }

                                // The folder name is the zip name without .zip, for example
                                // face.zip gives face.
                                String targetFolder = PathManager.getInstance().
                                        getFile(updateInfo.filename.replace(".zip", "")).getAbsolutePath();
                                handleDownloadedFiles(1001, targetFolder, "target file is exist");
                                // handleDownloadedFiles may have replaced 1001 with 2207 if
                                // config.json or a directory listing failed; notifyResult reports
                                // whichever result it set.
                                notifyResult();
                            } else {
                                doUpgrade();
                            }
                        } else {
                            ModelUpgradeLog.info("BaseUpgrade", logTag + "file do not exists,doUpgrade");
                            doUpgrade();
                        }
                        // Each branch above has either already reported or started a download, so
                        // falling through to the shared notifyResult would report a second time.
                        return;
                    } else {
                        result = new DownloadResultCode(2102, "model does not need to be updated");
                    }

                } else {
                    result = new DownloadResultCode(2103, "download level is none");
                }
            } else {
                result = new DownloadResultCode(2002, "download params error");
            }
        } else {
            result = new DownloadResultCode(2101,
                    "a higher priority upgrade task with the same id already exists");
        }
        // Shared exit for the four refusal cases, each of which has set result.
        notifyResult();
    }

    /**
     * Cancels whatever task DownloadManager holds for this functionKey, whichever instance
     * registered it.
     */
    @Override
    public final void stop() {
        ModelUpgradeLog.info("BaseUpgrade", logTag + "on stopUpgrade()");

        DownloadManager.getInstance().cancelTask(modelUpdateInfo.functionKey);
    }

    public abstract void doUpgrade();


    /**
     * Ends the task as 2204 and reports it; unlike stop, it does not touch DownloadManager.
     */
    public final void cancel() {
        result = new DownloadResultCode(2204, "download was canceled");

        notifyResult();
    }

    /**
     * Code 7 and any unlisted code both become 2001, differing only in message; code 27 and
     * unlisted codes carry the DownloadState's own message.
     */
    public final void onDownloadError(DownloadState state) {
        int code = state.getCode();
        if (code == 1 || code == 2) {
            result = new DownloadResultCode(2201, "network error");
        } else if (code == 3) {
            result = new DownloadResultCode(2203, "low disk");
        } else if (code == 7) {
            result = new DownloadResultCode(2001, "retry exceed limit");
        } else if (code == 8) {
            result = new DownloadResultCode(2205, "download timeout");
        } else if (code == 9 || code == 23) {
            result = new DownloadResultCode(2207, "file invalid");
        } else if (code == 27) {
            result = new DownloadResultCode(2202, state.getMessage());
        } else {
            result = new DownloadResultCode(2001, state.getMessage());
        }
        notifyResult();
    }

    /**
     * The task stays registered, because notifyResult is not called; only the listener is told
     * about the pause.
     */
    public final void onDownloadPaused(DownloadPauseReason reason) {
        UpgradeManager manager = UpgradeManager.InstanceHolder.INSTANCE;
        UpgradeListener callback = this.callback;
        if (callback != null) {
            manager.mainHandler.post(new PauseReasonTask(callback, reason));
        } else {
            manager.getClass();
        }
    }

    /**
     * A separate notification from the StartCallbackRunnable posted in executeDownload2.
     */
    public final void onDownloadStart() {
        UpgradeManager manager = UpgradeManager.InstanceHolder.INSTANCE;
        UpgradeListener callback = this.callback;
        if (callback != null) {
            manager.mainHandler.post(new HolderTask(callback));
        } else {
            manager.getClass();
        }
    }

    /**
     * The zip's hash must equal modelUpdateInfo.md5, ignoring case, and y4_2.j must return true
     * for the zip and target directory. Only then does handleDownloadedFiles validate the contents
     * and set the result; otherwise the result is 2206 or 2301.
     */
    public final void onFileDownloaded(File zipFile) {
        // Example: /dl/face.zip gives targetDir /dl/face.
        String modelDirPath = zipFile.getName().replace(".zip", "");
        String targetDir = zipFile.getParentFile().getAbsolutePath() + "/" + modelDirPath;

        boolean isSuccess;
        try {
            // A null md5 in the update info, or an exception while hashing, lands in the catch and
            // counts as a mismatch.
            isSuccess = modelUpdateInfo.md5.equalsIgnoreCase(FileIo.getFileMd5(zipFile.getAbsolutePath()));
        } catch (Exception e) {
            isSuccess = false;
        }

        if (isSuccess) {
            ModelUpgradeLog.info("BaseUpgrade", logTag + "check md5 is success,being unzip... " + "," +
                    "folder=" + targetDir);
            if (y4_2.j(zipFile.getAbsolutePath(),
                    targetDir)) {
                handleDownloadedFiles(1000, targetDir, "download success");
            } else {
                result = new DownloadResultCode(2301, "unzip fail");
            }
        } else {
            ModelUpgradeLog.info("BaseUpgrade", logTag + "check md5 is fail");
            result = new DownloadResultCode(2206, "file md5 is error");
        }
        // Deleted whatever the outcome, before the result is reported.
        zipFile.delete();
        notifyResult();
    }

    public final void onDownloadProgress(float progress) {
        UpgradeManager manager = UpgradeManager.InstanceHolder.INSTANCE;
        UpgradeListener callback = this.callback;
        if (callback != null) {
            manager.mainHandler.post(new FloatHolderTask(callback, progress));
        } else {
            manager.getClass();
        }
    }

    /**
     * Reads the download path, then the zip name without .zip, then /config.json. The download
     * path is concatenated directly, so it must end with a separator. Returns null if the file is
     * missing, cannot be read or parsed, or fails to close.
     */
    private ModelFileDescription readModelFileDescription() {
        String configName = modelUpdateInfo.filename.replace(".zip", "") + "/config.json";
        ModelUpgradeLog.debug("BaseUpgrade", "generateModelFileDesc called, path = " +
                PathManager.getInstance().getDownloadPath() + configName);

        File fileConfig = new File(PathManager.getInstance().getDownloadPath() + configName);
        if (!fileConfig.exists()) {
            return null;
        }

        BufferedReader reader = null;
        ModelFileDescription result = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileConfig)));
            StringBuilder sb = new StringBuilder();
            String s;
            // Lines are joined without separators, so the text given to the JSON parser has no
            // line breaks.
            while ((s = reader.readLine()) != null) {
                sb.append(s);
            }
            // NOTE [0] file content
            String json = sb.toString();

            ModelUpgradeLog.debug("BaseUpgrade", "config.json=" + json);
            result = parseModelFileDescription(json);
        } catch (Exception e) {
            ModelUpgradeLog.debug("BaseUpgrade", "read or parse config.json,exception=" + e);
        } finally {
            try {
                // If opening the stream failed, reader is null and this throws. The catch sets
                // result to null, which also discards a successful parse whenever closing fails.
                reader.close();
            } catch (Exception e) {
                result = null;
            }

        }

        return result;

    }

    /**
     * Validates the unpacked model against the update info and fills in paths. config.json is read
     * again from the path derived from modelUpdateInfo.filename, not from targetDir, so both must
     * name the same folder. Only full success sets modelFileDescription and the given code; every
     * failure sets 2207.
     */
    private void handleDownloadedFiles(int resultCode, String targetDir, String msg) {
        // NOTE [0] 文件夹模型描述
        ModelFileDescription fileDesc = readModelFileDescription();

        // Parsing, a non-null algorithm list, and a match on both version and versionName are all
        // required.
        if (fileDesc == null || fileDesc.algorithmFileDescriptions == null
                || fileDesc.version != modelUpdateInfo.version || !fileDesc.versionName.equals(
                modelUpdateInfo.versionName)) {
            ModelUpgradeLog.debug("BaseUpgrade", "ModelFileDescription=" + fileDesc);
            result = new DownloadResultCode(2207, "config.json is error");
            return;
        }

        // NOTE [1] 文件夹模型描述
        List<String> algorithmPaths = new ArrayList<>();
        for (AlgorithmFileDescription algorithm : fileDesc.getAlgorithmFileDescriptions()) {
            algorithmPaths.add(targetDir + "/" + algorithm.alias);
            // Example: targetDir /dl/face and alias det give path /dl/face/det; a file det.bin
            // there then gets filePath /dl/face/det/det.bin.
            algorithm.path = String.format("%s/%s", targetDir, algorithm.alias);

            List<FileInfo> files = algorithm.getFileInfos();
            // Only a fileInfos that config.json omitted is null here, and then the algorithm's
            // directory listing is used instead.
            if (files == null) {
                File resourceDir = new File(algorithm.path);
                File[] fs = resourceDir.listFiles();
                // Entries found by scanning carry only name and size; their md5 stays null.
                if (fs != null && fs.length > 0) {
                    files = new ArrayList<>();
                    for (File file : fs) {
                        FileInfo info = new FileInfo();
                        info.fileName = file.getName();
                        info.fileSize = file.length();
                        files.add(info);
                    }
                }
            }

            // A missing, unreadable or empty directory leaves files null and fails the whole
            // model, even if earlier algorithms were already filled in.
            if (files == null) {
                ModelUpgradeLog.debug("BaseUpgrade", "filesInfos = null ,ModelFileDescription=" + fileDesc);
                result = new DownloadResultCode(2207, "config.json is error");
                return;
            }

            for (FileInfo info : files) {
                info.filePath = algorithm.path + "/" + info.fileName;
            }

            algorithm.fileInfos = files;
        }
        fileDesc.filePath = targetDir;

        modelFileDescription = fileDesc;
        result = new DownloadResultCode(resultCode, msg);
    }

    /**
     * Returns null on any parse error, including an algPkgs or fileInfos element that is not an
     * object. A missing algPkgs gives an empty list, and a missing fileInfos leaves that
     * algorithm's fileInfos null.
     */
    private static ModelFileDescription parseModelFileDescription(String json) {
        ModelFileDescription result = null;
        try {
            ModelFileDescription fileDesc = new ModelFileDescription();
            // The raw text is kept so that it travels in the parcel with the parsed fields.
            fileDesc.json = json;

            JSONObject config = new JSONObject(json);
            fileDesc.functionKey = sysutil.JsonUtils2.optString("functionKey", config);
            fileDesc.functionName = sysutil.JsonUtils2.optString("functionName", config);
            fileDesc.version = sysutil.JsonUtils2.optLong("version", config);
            fileDesc.versionName = sysutil.JsonUtils2.optString("versionName", config);
            fileDesc.pkgName = sysutil.JsonUtils2.optString("pkgName", config);

            JSONArray algPkgs = sysutil.JsonUtils2.optJsonArray("algPkgs", config);
            ArrayList<AlgorithmFileDescription> algorithms = new ArrayList<>();
            if (algPkgs != null) {
                for (int i = 0; i < algPkgs.length(); i++) {
                    JSONObject object = (JSONObject) algPkgs.get(i);
                    AlgorithmFileDescription algorithm = new AlgorithmFileDescription();
                    algorithm.alias = sysutil.JsonUtils2.optString("alias", object);
                    algorithm.name = sysutil.JsonUtils2.optString("name", object);
                    algorithm.version = sysutil.JsonUtils2.optLong("version", object);
                    algorithm.versionName = sysutil.JsonUtils2.optString("versionName", object);
                    JSONArray jsonArray = sysutil.JsonUtils2.optJsonArray("fileInfos", object);

                    List<FileInfo> temps = new ArrayList<FileInfo>();
                    if (jsonArray != null) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            FileInfo fileInfo = new FileInfo();
                            object = (JSONObject) jsonArray.get(j);
                            fileInfo.fileName = sysutil.JsonUtils2.optString("fileName", object);
                            // The size is taken from the JSON key length.
                            fileInfo.fileSize = sysutil.JsonUtils2.optLong("length", object);
                            fileInfo.md5 = sysutil.JsonUtils2.optString("md5", object);
                            temps.add(fileInfo);
                        }
                    }
                    // Keeps null rather than an empty list when fileInfos is absent, so
                    // handleDownloadedFiles scans the directory. An empty array stays empty and
                    // skips the scan.
                    algorithm.fileInfos = jsonArray != null ? temps : null;
                    algorithms.add(algorithm);
                }
            }

            fileDesc.algorithmFileDescriptions = algorithms;

            result = fileDesc;
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Last step of a task: releases the slot, replaces a missing result with 2001, reports it
     * through ReportHelper and posts it with modelFileDescription to the listener on the main
     * thread.
     */
    private void notifyResult() {
        UpgradeManager manager = UpgradeManager.InstanceHolder.INSTANCE;
        // The slot is released before reporting, so a new task for the same functionKey can be
        // accepted while this callback is still queued.
        manager.removeTask(this);

        if (result == null) {
            result = new DownloadResultCode(2001, "unknown error");
        }
        DownloadResultCode codeResult = result;
        ModelFileDescription fileDesc = modelFileDescription;

        ModelUpgradeLog.info("BaseUpgrade", logTag + "on callUpgradeResultToCaller(), result " + "code="
                + codeResult);

        manager.getClass();

        ReportHelper.getInstance().reportDownloadResult(codeResult, modelUpdateInfo);

        UpgradeListener callback = this.callback;
        if (callback != null) {
            manager.mainHandler.post(new GoodsLayout(callback, codeResult, fileDesc));
        }
    }

    /**
     * Input for BaseUpgrade's constructor. type selects the subclass in UpgradeFactory (10, 11 or
     * 12), and the setters must be called before the params reach the constructor.
     */
    public static final class UpgradeParams {
        private Context context;
        private int type;
        private ModelUpdateInfo modelUpdateInfo;
        private UpgradeListener callback;

        public UpgradeParams(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public final int getType() {
            return type;
        }

        public final void setModelUpdateInfo(ModelUpdateInfo modelUpdateInfo) {
            this.modelUpdateInfo = modelUpdateInfo;
        }

        public final void setCallback(UpgradeListener UpgradeListener) {
            this.callback = UpgradeListener;
        }
    }
}
