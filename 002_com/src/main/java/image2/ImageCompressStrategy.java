/*
 * One compression step: compress returns the resulting file, and isCompressed reports the step's
 * done flag.
 */
package image2;

import java.io.File;

/**
 * 图片压缩策略
 */
public interface ImageCompressStrategy {
    File compress(File file, long maxLengthKb);

    boolean isCompressed();
}
