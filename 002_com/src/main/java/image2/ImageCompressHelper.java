package image2;

import android.graphics.Bitmap;

import com.vivo.space.imagepicker.compress.CompressTaskList;

/**
 * 图片压缩实现类
 */
public final class ImageCompressHelper {

    public static void submitCompress(CompressTaskList taskList, int maxWidth, int sampleSize,
                                      Bitmap.CompressFormat format, int quality) {
        taskList.addTask(new ImageWhStrategy(maxWidth, format, quality, sampleSize));
    }

    /**
     * 以质量 100 提交尺寸压缩任务
     *
     * @param taskList 任务数组
     * @param maxWidth 最大宽度
     * @param sampleSize 缩放比例
     * @param format 压缩格式
     * @param mask 含 4 时缩放比例取 1
     */
    public static void submitCompressDefault(CompressTaskList taskList, int maxWidth, int sampleSize,
                                             Bitmap.CompressFormat format, int mask) {
        submitCompress(taskList, maxWidth, (mask & 4) != 0 ? 1 : sampleSize, format, 100);
    }
}
