/*
 * Writes text log lines to one file per day inside a per-device folder under the app's files
 * directory, and removes old logs. writeLog checks that logging is on, works out the folder and
 * file and checks free space. It then queues writeLogLine on the single-thread serial executor,
 * which trims an oversized file before appending. Until init sets app, the folder path is empty
 * and nothing is written or deleted. init also turns enabled off, so lines are written only if
 * enabled is set true afterwards, and it schedules CleanupTask, which deletes expired logs and
 * then old-version folders.
 */
package app.log;

import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.space.lib.base.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LogManager {
    public static BaseApplication app;
    public static boolean enabled = true;
    /**
     * A single shared instance: it is used only in writeLogLine, whose calls run as tasks on the
     * one-thread serial executor.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
    /**
     * Each thread gets its own copy because writeLog formats the day on whatever thread calls it,
     * and SimpleDateFormat is not thread-safe.
     */
    private static final ThreadLocal<SimpleDateFormat> dayFormat = ThreadLocal.withInitial(() -> {
        return new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
    });
    /**
     * Created once, when the class is loaded.
     */
    private static final Date cachedDate = new Date();
    private static String deviceSuffix;
    private static volatile boolean initialized = false;

    /**
     * Every call replaces app and turns writing off. Only the first call sets deviceSuffix, which
     * feeds into the folder and file names, and queues CleanupTask on the io pool.
     */
    public static void init(BaseApplication application) {
        app = application;
        // 初始化后关闭日志写入
        enabled = false;
        if (!initialized) {
            initialized = true;
            deviceSuffix = "watch";
            LogExecutors.getIoExecutor().execute(new CleanupTask());
        }

    }

    /**
     * Returns without writing when logging is disabled, when there is no application and so no
     * folder path, or when the day format is null. Writes are queued on the serial executor, so
     * lines reach the file in the order writeLog was called.
     */
    public static void writeLog(String fileId, String sec, String str) {
        if (enabled) {
            String dataPath = getLogDirPath();
            if (!TextUtils.isEmpty(dataPath)) {
                SimpleDateFormat dateFormat = dayFormat.get();
                if (dateFormat != null) {
                    String fileName = dateFormat.format(new Date()) + "_" + getDeviceTag() + ".log";
                    long size = 0L;

                    try {
                        if (app != null) {
                            File dir = app.getFilesDir();
                            StatFs stat = new StatFs(dir.getPath());
                            long blockSize = stat.getBlockSizeLong();
                            // Free bytes on the volume of the files directory. This stays 0 when
                            // app is null or StatFs fails, and 0 blocks the write.
                            size = stat.getAvailableBlocksLong() * blockSize;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("LogManager", "getAvailableSize: ", e);
                    }

                    // 62914560 bytes is 60 MiB (60 × 1024 × 1024); at or below that, the line is
                    // dropped with an info message.
                    if (size > 62914560L) {
                        // dataPath and fileName are computed on the calling thread, so a line goes
                        // to the file of the day writeLog was called, even if the task runs later.
                        LogExecutors.getSerialExecutor().execute(() -> {
                            try {
                                writeLogLine(fileId, dataPath, fileName, sec, str);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        });
                    } else {
                        Log.i("LogManager", "Remaining storage space is not enough, unable to write log");
                    }
                }
            }
        }
    }

    /**
     * callback holds the log folder path, sec the file name and cha the section passed to
     * writeLog. The method creates the folder and file as needed, trims the file once it passes 30
     * MiB, then appends one line. Failures while creating the file or appending are printed and
     * swallowed; only a failure while trimming is rethrown.
     */
    private static void writeLogLine(String fileId, String callback, String sec, String cha, String str) throws IOException {
        File dataPath = new File(callback);
        if (!dataPath.exists()) {
            boolean isCreated = dataPath.mkdirs();
            Log.d("LogManager", "dirFile.mkdirs(): result  ==> " + isCreated);
        }

        dataPath = new File(callback + File.separator + sec);
        if (!dataPath.exists()) {
            try {
                boolean isCreated = dataPath.createNewFile();
                Log.d("LogManager", "dirFile.newFile(): result  ==> " + isCreated);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            long fileSize = 0L;

            try {
                // For a directory, the size counts only the plain files directly inside it.
                if (dataPath.isDirectory()) {
                    File[] files = dataPath.listFiles();
                    if (files != null && files.length > 0) {
                        for (File file2 : files) {
                            if (!file2.isDirectory()) {
                                fileSize += file2.length();
                            }
                        }
                    }
                } else {
                    fileSize = dataPath.length();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 超过 30MB 时删除文件开头的 300 行
            if (fileSize > 31457280L) {
                RandomAccessFile randomFile = null;

                try {
                    try {
                        long lastPosition = 0L;
                        long currentPosition = 0L;
                        randomFile = new RandomAccessFile(dataPath, "rw");
                        lastPosition = randomFile.getFilePointer();

                        // Reading up to 300 lines only moves the file pointer past them; a file
                        // with fewer lines ends up emptied entirely.
                        for (int i = 0; i < 300; ++i) {
                            if (randomFile.readLine() == null) {
                                break;
                            }
                        }

                        currentPosition = randomFile.getFilePointer();
                        byte[] buf = new byte[1024];

                        // Copies the rest forward in 1024-byte chunks: read at currentPosition,
                        // write at lastPosition, then advance both by len. Example: if 300 lines
                        // take 30 000 bytes of a 31 500 000-byte file, lastPosition ends at 31 470
                        // 000 and setLength cuts off the duplicated tail. That size is still above
                        // the limit, so the next write trims another 300 lines.
                        while (true) {
                            int len;
                            if (-1 != (len = randomFile.read(buf))) {
                                randomFile.seek(lastPosition);
                                randomFile.write(buf, 0, len);
                                currentPosition += (long) len;
                                lastPosition += (long) len;
                                randomFile.seek(currentPosition);
                            } else {
                                randomFile.setLength(lastPosition);
                                break;
                            }
                        }
                    } catch (IOException e) {
                        Log.d("LogManager", "removeFileLine: " + e);
                        // Rethrown after the finally closes the file; the task in writeLog prints
                        // it, and this line is not written.
                        throw e;
                    }
                } finally {
                    if (randomFile != null) {
                        try {
                            randomFile.close();
                        } catch (IOException e) {
                            Log.d("LogManager", "removeFileLine: " + e);
                        }
                    }

                }

                Log.d("LogManager", "real writeLog \u5220\u6389300\u884c  \u5f53\u524d\u65e5\u5fd7\u6587\u4ef6\u5927\u5c0f\u5b57\u8282: " + fileSize);
            }
        }

        try {
            Date date = new Date();
            String time = timeFormat.format(date);
            int pid = android.os.Process.myPid();
            String logMsg = time + " " + fileId + " " + pid + " " + cha + "    " + str + "\n";
            // Opened in append mode so earlier lines stay; a new writer is opened and closed for
            // every line.
            FileWriter writer = new FileWriter(dataPath, true);
            writer.write(logMsg);
            Log.d("LogManager", "real writeLog \u771f\u6b63\u5f00\u59cb\u5199\u65e5\u5fd7: " + str);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps only today's and yesterday's file names, both built with the current device tag, and
     * deletes every other entry directly in the log folder. File.delete fails on a non-empty
     * subfolder, so such a folder survives. It then deletes every entry in the zip log folder
     * under the files directory. It does nothing when getLogDirPath returns an empty path, as
     * happens before init.
     */
    public static void deleteExpiredLogs() {
        String logPath = getLogDirPath();
        if (!TextUtils.isEmpty(logPath)) {
            File logFolder = new File(logPath);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
            Date currDate = new Date();
            String toDayFile = dateFormat.format(currDate) + "_" + getDeviceTag() + ".log";
            // 86 400 000 ms is one day, which gives the previous day's file name.
            currDate = new Date(currDate.getTime() - 86400000L);
            String yester = dateFormat.format(currDate) + "_" + getDeviceTag() + ".log";

            try {
                File[] logFiles = logFolder.listFiles();
                if (logFiles != null) {
                    for (File file : logFiles) {

                        // A file written under an earlier device tag, such as one with a different
                        // ROM version, is deleted here even if it is dated today.
                        if (!file.getName().equals(toDayFile) && !file.getName().equals(yester)) {
                            boolean isDeleted = file.delete();
                            Log.d("LogManager", "deleteExpiredLogFile result ==> " + isDeleted);
                        }
                    }

                    String liveZip = "";
                    if (app != null) {
                        liveZip = app.getFilesDir().getAbsolutePath() + "/vivoliveziplogs";
                    }

                    File logFile = new File(liveZip);
                    File[] zipFiles = logFile.listFiles();
                    if (zipFiles != null && zipFiles.length > 0) {
                        for (File deleteFile : zipFiles) {
                            if (deleteFile.exists()) {
                                boolean isZipDeleted = deleteFile.delete();
                                Log.d("LogManager", "deleteExpiredLogFile result ==> " + isZipDeleted);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The path is the files directory plus getDeviceFileName: brand Brand, model Phone A and
     * suffix watch give brand_PhoneA_watch. A fixed folder is used only when that name is empty.
     * Returns an empty string when app is null or an exception occurs before the fallback is set.
     */
    private static String getLogDirPath() {
        String packagePath = "";

        try {
            if (app == null) {
                return "";
            }

            File packageDir = app.getFilesDir();
            String deviceFile = getDeviceFileName();
            if (!TextUtils.isEmpty(deviceFile)) {
                return packageDir.getAbsolutePath() + File.separator + deviceFile;
            } else {
                packagePath = packageDir.getAbsolutePath() + "/vivolivelogs";
            }
        } catch (Exception ignored) {
        }

        return packagePath;
    }

    private static String getDeviceFileName() {
        StringBuilder tagBuilder = new StringBuilder();
        String brand = Build.BRAND.toLowerCase().trim();
        String model = Build.MODEL.replace(" ", "");
        if (!TextUtils.isEmpty(brand)) {
            tagBuilder.append(brand);
        }

        if (!TextUtils.isEmpty(model)) {
            tagBuilder.append("_");
            tagBuilder.append(model);
        }

        if (!TextUtils.isEmpty(deviceSuffix)) {
            tagBuilder.append("_");
            tagBuilder.append(deviceSuffix);
        }

        return !TextUtils.isEmpty(tagBuilder) ? tagBuilder.toString() : "";
    }

    /**
     * Like getDeviceFileName, but with the ROM version after the brand: Brand, r1, Phone A and
     * watch give brand_r1_PhoneA_watch, so each day's file is named
     * yyyy_MM_dd_brand_r1_PhoneA_watch.log. An empty part is skipped together with its underscore.
     */
    private static String getDeviceTag() {
        StringBuilder tagBuilder = new StringBuilder();
        String brand = Build.BRAND.toLowerCase().trim();
        String romVersion = com.vivo.tipshelper.util.CommonUtils.getRomVersion();
        String model = Build.MODEL.replace(" ", "");
        if (!TextUtils.isEmpty(brand)) {
            tagBuilder.append(brand);
        }

        if (!TextUtils.isEmpty(romVersion)) {
            tagBuilder.append("_");
            tagBuilder.append(romVersion);
        }

        if (!TextUtils.isEmpty(model)) {
            tagBuilder.append("_");
            tagBuilder.append(model);
        }

        if (!TextUtils.isEmpty(deviceSuffix)) {
            tagBuilder.append("_");
            tagBuilder.append(deviceSuffix);
        }

        return !TextUtils.isEmpty(tagBuilder) ? tagBuilder.toString() : "";
    }

    /**
     * Deletes folders directly under the files directory whose names end in watch or pusher and
     * have the brand, the model and a part starting with a digit between them. The current folder,
     * brand_model_watch, has no digit part, so it does not match.
     */
    static void deleteOldVersionLogs() {
        Log.d("LogManager", "deleteHistoryVersionLog: \u5220\u9664\u5386\u53f2log");
        if (app != null) {
            String pattern = Build.BRAND.toLowerCase().trim() + "_" + Build.MODEL + "_\\d.*_watch$";
            String pattern1 = Build.BRAND.toLowerCase().trim() + "_" + Build.MODEL + "_\\d.*_pusher$";
            Pattern compile = Pattern.compile(pattern);
            Pattern compile1 = Pattern.compile(pattern1);
            Log.d("LogManager", "deleteHistoryVersionLog: \u5339\u914d\u5b57\u4e32==> " + pattern
                    + "   \u7f16\u8bd1\u7ed3\u679c ==\u300b" + compile.toString());
            File[] files = app.getFilesDir().listFiles();

            for (File file : files) {
                Log.d("LogManager", "deleteHistoryVersionLog: \u904d\u5386\u6587\u4ef6==>" + file.getName());
                if (file.isDirectory()) {
                    Matcher matcher = compile.matcher(file.getName());
                    Matcher matcher1 = compile1.matcher(file.getName());
                    // find looks for the pattern anywhere in the name, so text before the brand
                    // still matches, while the $ ties the match to the end of the name.
                    boolean find = matcher.find();
                    boolean find1 = matcher1.find();
                    Log.d("LogManager", "deleteHistoryVersionLog: \u5339\u914d\u7ed3\u679c1 ==\u300b" + find
                            + "\u5339\u914d\u7ed3\u679c2 ==\u300b" + find1);
                    if (find | find1) {
                        Log.d("LogManager", "deleteHistoryVersionLog: \u5339\u914d\u7684\u6587\u4ef6==>" + file);
                        String[] names = file.list();
                        // A matching folder is removed only when the first name returned by list()
                        // ends in .log; list() guarantees no order.
                        if (names.length > 0 && names[0].endsWith(".log")) {
                            deleteFileRecursively(file);
                        }
                    }
                }
            }
        }

    }

    /**
     * Deletes depth-first, children before their folder, since File.delete fails on a non-empty
     * directory. The results of delete are ignored, and a path that is neither a file nor a folder
     * is left alone.
     */
    public static void deleteFileRecursively(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] items = file.listFiles();
            if (items != null && items.length != 0) {
                for (File item : items) {
                    deleteFileRecursively(item);
                }
                file.delete();
            } else {
                file.delete();
            }
        }

    }
}
