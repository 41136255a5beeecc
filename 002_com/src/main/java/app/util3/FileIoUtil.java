/*
 * Groups three static helpers: a recursive directory copy, a recursive delete, and a mapping from
 * the current network state to an error code and message for an ErrorListener. The two file
 * helpers log failures through H5Logger and return nothing, so callers cannot tell whether every
 * entry was handled. The network helper reads the recovery stage from NetMultiTurboManager and
 * connectivity from NetConnectUtil, then makes exactly one onError call.
 */
package app.util3;

import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.obveto.NetConnectUtil;
import app.obveto.NetMultiTurboManager;
import callbacks.ErrorListener;

/**
 * 文件IO操作工具类
 * 提供目录复制、删除等文件系统操作功能
 */
public final class FileIoUtil {
    /**
     * 递归复制目录
     * <p>
     * 将源目录及其所有子文件和子目录复制到目标目录。
     * 复制过程使用缓冲流。
     * </p>
     *
     * @param srcDir 源目录
     * @param dstDir 目标目录
     */
    public static final void copyDir(File srcDir, File dstDir) {
        // srcDir and dstDir must be non-null. dstDir is created with mkdir, which makes only the
        // last path level, so its parent must already exist. Deeper levels are created one at a
        // time by the recursive calls.
        H5Logger.logDebug("FileIoUtil", "copyDir " + srcDir.getPath() + "->" + dstDir.getAbsolutePath());
        if (!dstDir.exists()) dstDir.mkdir();
        // listFiles returns null when srcDir is not a readable directory. Nothing is copied in
        // that case and nothing is logged.
        final File[] subFiles = srcDir.listFiles();
        if (subFiles != null)
            for (final File subFile : subFiles) {
                if (subFile.isFile()) {
                    // This is the same path as subFile, rebuilt from the parent path and name;
                    // newFile mirrors it under dstDir.
                    final File tempFile = new File(srcDir + "/" + subFile.getName());
                    final File newFile = new File(dstDir + "/" + subFile.getName());
                    BufferedInputStream in = null;
                    BufferedOutputStream out = null;
                    try {
                        in = new BufferedInputStream(new FileInputStream(tempFile));
                        // FileOutputStream truncates an existing target, so a file already in
                        // dstDir with the same name is overwritten.
                        out = new BufferedOutputStream(new FileOutputStream(newFile));
                        // Copying goes in 1 KB chunks, and each pass writes only the bytes
                        // actually read.
                        final byte[] buffer = new byte[1024];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } catch (final FileNotFoundException e) {
                        H5Logger.logExceptionError("FileIoUtil", e);
                    } catch (final IOException e2) {
                        H5Logger.logExceptionError("FileIoUtil", e2);
                    } catch (final Exception e3) {
                        H5Logger.logExceptionError("FileIoUtil", e3);
                    } finally {
                        // Both streams are closed in finally, even after a failure. out is closed
                        // first, which flushes its buffer.
                        if (out != null)
                            try {
                                out.close();
                            } catch (IOException e4) {
                                H5Logger.logExceptionError("FileIoUtil", e4);
                            }
                        if (in != null)
                            try {
                                in.close();
                            } catch (IOException e5) {
                                H5Logger.logExceptionError("FileIoUtil", e5);
                            }
                    }
                } else {
                    // Any entry that is not a regular file is treated as a directory and copied
                    // recursively.
                    copyDir(new File(srcDir + "/" + subFile.getName()), new File(dstDir + "/" + subFile.getName()));
                }
            }
    }

    /**
     * 递归删除文件或目录
     * <p>
     * 如果传入的是文件，直接删除该文件；
     * 如果是目录，递归删除其所有子文件和子目录，最后删除该目录本身。
     * </p>
     *
     * @param file 要删除的文件或目录
     */
    public static final void deleteRecursively(File file) {
        // 忽略非法的文件或者文件不存在的情况
        if (file == null || !file.exists()) {
            return;
        }

        // 如果是文件，直接删除
        if (file.isFile()) {
            if (!file.delete()) {
                H5Logger.logError("FileIoUtil", "delete file " + file.getPath() + " failed");
            }
            return;
        }

        // 文件夹 - 递归删除子文件/文件夹
        if (file.isDirectory()) {
            final File[] childFiles = file.listFiles();
            // An unreadable or empty directory is deleted directly, without recursion.
            if (childFiles == null || childFiles.length == 0) {
                if (!file.delete()) {
                    H5Logger.logError("FileIoUtil", "delete file " + file.getPath() + " failed");
                }
                return;
            }
            // Children go first because File.delete fails on a non-empty directory. If any child
            // fails to delete, the parent deletion below also fails and is only logged.
            for (final File childFile : childFiles) {
                deleteRecursively(childFile);
            }
            if (!file.delete()) {
                H5Logger.logError("FileIoUtil", "delete file " + file.getPath() + "failed");
            }
        }
    }

    /**
     * 根据当前网络状态显示相应的异常处理消息
     * <p>
     * 根据不同的网络状态向用户回调相应的错误提示。
     * </p>
     *
     * @param errorListener          网络错误监听器，用于处理错误回调
     */
    public static void showNetExceptionMessage(final ErrorListener errorListener) {
        // 检查网络恢复状态和网络连接状态
        final boolean isNetRecovering = NetMultiTurboManager.getInstance().isInNetRecoveryStage();
        // Both states are read up front, and the recovery stage takes priority. Code 0 comes only
        // from no connection outside recovery. Code 2 comes only when connected and the quality
        // check passes. Every other case gives code 1; for example, recovering with no network
        // gives 1 with the retry tip. errorListener must be non-null.
        final boolean isNetworkUnavailable = NetConnectUtil.isNoNetwork(BaseApplication.getInstance());

        // 根据不同的网络状态显示相应的错误信息
        if (isNetRecovering) {
            // 网络恢复阶段
            if (isNetworkUnavailable) {
                // 网络恢复但无连接
                LogUtils.debug("NetExceptionHandelUtil", "showExceptionMessage net recovering but no connect");
                errorListener.onError(1, BaseApplication.getInstance().getResources().getString(R.string.space_lib_net_retry_tips));
            } else {
                // 网络恢复中
                LogUtils.debug("NetExceptionHandelUtil", "showExceptionMessage net recovering");
                errorListener.onError(1, BaseApplication.getInstance().getResources().getString(R.string.space_lib_net_recovery_tips));
            }
        } else if (isNetworkUnavailable) {
            // 正常模式下无网络连接
            LogUtils.error("NetExceptionHandelUtil", "showExceptionMessage net not connect");
            errorListener.onError(0, BaseApplication.getInstance().getResources().getString(R.string.space_lib_net_un_connect));
        } else if (NetMultiTurboManager.getInstance().isNetQualityGood()) {
            // 服务器连接异常
            errorListener.onError(2, BaseApplication.getInstance().getResources().getString(R.string.space_lib_net_server_cnt_exception));
        } else {
            // 默认网络连接异常
            errorListener.onError(1, BaseApplication.getInstance().getResources().getString(R.string.space_lib_net_connect_exception));
        }
    }
}
