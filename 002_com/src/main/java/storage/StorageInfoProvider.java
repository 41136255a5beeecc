package storage;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.vivo.space.fenlalin.data.StorageSizeBean;
import com.vivo.space.lib.base.BaseApplication;

/**
 * Sizes of the phone's storage (ROM) and memory (RAM), in GB of 1000 MB. The totals are the
 * marketed sizes: the measured size rounded up to a power of two, so 119 GB of user-visible
 * storage reads as 128.
 */
public final class StorageInfoProvider {

    private static final float GB = 1000f * 1000f * 1000f;

    private static final StorageInfoProvider INSTANCE = new StorageInfoProvider();

    private StorageInfoProvider() {
    }

    public static StorageInfoProvider getInstance() {
        return INSTANCE;
    }

    /** Total, available and used storage of the data partition. */
    public static StorageSizeBean getStorageInfo() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        float total = statFs.getTotalBytes() / GB;
        float avail = statFs.getAvailableBytes() / GB;
        StorageSizeBean bean = new StorageSizeBean();
        bean.setTotalRom(marketedSize(total));
        bean.setAvailRom(avail);
        bean.setUsedRom(total - avail);
        return bean;
    }

    public static StorageSizeBean getRomInfo() {
        return getStorageInfo();
    }

    public static StorageSizeBean getStorageSizeBean() {
        return getStorageInfo();
    }

    /** Total, available and used memory. */
    public static StorageSizeBean getRamInfo() {
        ActivityManager activityManager = (ActivityManager) BaseApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        float total = memoryInfo.totalMem / GB;
        float avail = memoryInfo.availMem / GB;
        StorageSizeBean bean = new StorageSizeBean();
        bean.setTotalRam(marketedSize(total));
        bean.setAvailRam(avail);
        bean.setUsedRam(total - avail);
        return bean;
    }

    public static float getAvailableStorage(StorageSizeBean bean) {
        return bean.getAvailRom();
    }

    public long getTotalRom() {
        return getStorageInfo().getTotalRom();
    }

    public float getUsedRom() {
        return getStorageInfo().getUsedRom();
    }

    /** The smallest power of two not below the size; 0 for no size. */
    private static long marketedSize(float sizeGb) {
        if (sizeGb <= 0f) {
            return 0L;
        }
        long size = 1L;
        while (size < sizeGb) {
            size <<= 1;
        }
        return size;
    }
}
