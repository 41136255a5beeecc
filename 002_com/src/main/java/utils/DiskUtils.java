/*
 * Answers whether the base storage path has more free bytes than a requested size. Free blocks are
 * read through one StatFs kept for the class and re-pointed at each queried path.
 */
package utils;

import android.os.StatFs;

import app.fileio.FileIo;
import com.vivo.space.lib.utils.LogUtils;

import effect.EffectPackageChecker;

/**
 * 磁盘工具
 */
public final class DiskUtils {
    // 区块大小
    private static int blockSize;
    /**
     * Created on first use and restat'ed afterwards under the class lock; blockSize is read only
     * at creation.
     */
    private static StatFs statFS;

    /**
     * 获取可用字节数
     */
    private static long getAvailableBytes(String dirPath) {
        boolean path = EffectPackageChecker.isValidPath(dirPath);
        if (!path) {
            // An invalid path reports 0 free bytes.
            return 0L;
        } else {
            StatFs current;
            synchronized (DiskUtils.class) {
                if (statFS == null) {
                    statFS = new StatFs(dirPath);
                    blockSize = statFS.getBlockSize();
                } else {
                    statFS.restat(dirPath);
                }

                current = statFS;
            }
            // Widening to long keeps the product exact: 2,000,000 blocks of 4096 bytes is
            // 8,192,000,000, beyond int range.
            return (long) current.getAvailableBlocks() * (long) blockSize;
        }
    }

    /**
     * 判断磁盘空间是否足够
     */
    public static boolean isDiskEnough2(long size) {
        // 打印判断长度
        String logStr = "isDiskEnough() check size:" + size;
        LogUtils.debug("DiskUtils", logStr);
        boolean availablePath = FileIo.isBasePathAvailable();
        if (availablePath) {
            try {
                // 获取可用字节数
                long availableBytes = getAvailableBytes(FileIo.getBasePath());
                logStr = "availableSize: " + availableBytes;
                LogUtils.debug("DiskUtils", logStr);
                // Equality counts as not enough: 100 bytes free for a 100-byte request returns
                // false.
                if (availableBytes <= size) {
                    logStr = "disk not enough.";
                    // 日志
                    LogUtils.debug("DiskUtils", logStr);
                    return false;
                } else {
                    logStr = "disk enough.";
                    LogUtils.debug("DiskUtils", logStr);
                    return true;
                }
            } catch (IllegalArgumentException exception) {
                LogUtils.errorWithThrowable("DiskUtils", " isDiskEnough ", exception);
                // A StatFs failure on the path is treated as enough space.
                return true;
            }
        }
        // An unavailable base path reports not enough space.
        return false;
    }
}
