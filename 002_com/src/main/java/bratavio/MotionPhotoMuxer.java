/*
 * Combines a still image and a video into one motion-photo file at outputPath. The image is
 * rewritten with XMP that marks it as a motion photo and lists both parts in a container
 * directory, and the video bytes are then appended after it. Callers set the inputs through the
 * setters or public fields: a stream or a path for each source, the output path, the video size
 * and the timestamp. They then call execute, and finally release to close the streams. execute
 * returns an ErrorCode for the first stage that fails. The video size becomes the video entry's
 * Length, which MotionPhotoXmpRemover reads back to locate the video at the end of the file.
 */
package bratavio;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.vivo.media.common.ErrorCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import bradevo.MotionPhotoDescription;
import bradevo.PackageIds;

import effect.EffectPackageChecker;

import com.adobe.xmp.XMPMeta;
import com.adobe.xmp.XMPMetaFactory;
import com.adobe.xmp.XMPPathFactory;

import mediautil.IoUtil2;
import com.vivo.space.lib.utils.LogUtils;
import mediautil.XmpUtil;

import com.adobe.xmp.options.PropertyOptions;
import com.adobe.xmp.properties.XMPProperty;

/**
 * 将图片和视频合并为motion photo的类.
 */
public final class MotionPhotoMuxer {
    private static final String TAG = "MotionPhotoMuxer";

    /**
     * 输入参数: 视频文件的MIME.
     */
    public String videoMime = "video/mp4";

    /**
     * 输入参数: 视频文件的字节数.
     */
    public long videoFileSize;
    /**
     * Stays image/jpeg unless setPhotoMime receives a value starting with image/; it is written as
     * the Mime of the Primary directory entry.
     */
    public String photoMime = "image/jpeg";
    /**
     * Must be zero or more when execute runs; it is written as MotionPhotoPresentationTimestampUs.
     */
    public long photoPresentationTimestampUs;
    /**
     * Required by execute. The file is created if it is absent, receives the XMP-edited photo, and
     * is then extended with the video.
     */
    public String outputPath;
    /**
     * Used only when videoStream is still null at execute, which then opens the path and stores
     * the new stream in videoStream.
     */
    public String videoPath;
    public String photoPath;
    /**
     * A stream set here wins over photoPath. execute reads it twice, rewinding its channel to 0
     * between the XMP read and the image write.
     */
    public FileInputStream photoStream;
    public FileInputStream videoStream;
    /**
     * Written as MotionPhoto 1 or 0 in the Google camera namespace.
     */
    public boolean motionPhoto = true;
    /**
     * Only positive values reach the XMP, as VBrataVioVersion; setVMotionPhotoVersion ignores zero
     * and negative values, so the default 1 stays.
     */
    public int vMotionPhotoVersion = 1;
    /**
     * With the default -1, VBrataVioSource is left out of the XMP, because execute writes it only
     * when it is above zero.
     */
    public int vMotionPhotoSource = -1;

    public MotionPhotoMuxer() {
        LogUtils.info(TAG, "MotionPhotoMuxer version:1.0.0.4-thirdparty");
    }

    /**
     * Returns PARAM_INVALID, META_MODIFY_FAIL, FILE_IO or OK. An IOException from opening an
     * input, creating the output or rewinding the photo stream propagates to the caller instead.
     */
    public ErrorCode execute() throws IOException {
        LogUtils.info(TAG, "execute begin");
        // Size and timestamp are checked before execute opens any stream or file, so a rejection
        // here leaves nothing new open.
        if (videoFileSize <= 0) {
            LogUtils.error(TAG, "execute invalid video size:" + videoFileSize);
            return ErrorCode.PARAM_INVALID;
        }
        if (photoPresentationTimestampUs < 0) {
            LogUtils.error(TAG, "execute invalid photoPresentationTimestampUs:" + photoPresentationTimestampUs);
            return ErrorCode.PARAM_INVALID;
        }
        long startTimeMs = SystemClock.elapsedRealtime();
        // Directory entries in file order: the photo first with length and padding 0, then the
        // video with Length set to videoFileSize, e.g. 2500000 for a 2,500,000-byte clip.
        ArrayList<MotionPhotoDescription.ContainerItem> containerItems = new ArrayList<>(2);
        MotionPhotoDescription.ContainerItem primaryItem = new MotionPhotoDescription.ContainerItem(photoMime, "Primary", 0, 0);
        containerItems.add(primaryItem);
        MotionPhotoDescription.ContainerItem videoItem = new MotionPhotoDescription.ContainerItem(videoMime, "MotionPhoto", videoFileSize, 0);
        containerItems.add(videoItem);
        // A stream that is already set takes precedence. The path is only a fallback, and having
        // neither is a parameter error.
        if (videoStream == null) {
            if (videoPath != null) {
                videoStream = new FileInputStream(videoPath);
            } else {
                LogUtils.error(TAG, "inputVideoSource is invalid.");
                return ErrorCode.PARAM_INVALID;
            }
        }
        if (photoStream == null) {
            if (photoPath != null) {
                photoStream = new FileInputStream(photoPath);
            } else {
                LogUtils.error(TAG, "inputPhotoSource is invalid.");
                return ErrorCode.PARAM_INVALID;
            }
        }

        // The output file is created empty if it does not exist; an existing file is handed to
        // writeXmpMeta as it is.
        if (outputPath != null) {
            final File outputImageFile = new File(outputPath);
            if (!outputImageFile.exists()) {
                outputImageFile.createNewFile();
            }
        } else {
            LogUtils.error(TAG, "outputPath is null.");
            return ErrorCode.PARAM_INVALID;
        }

        // Used only in the log line after the write; the XMP below is built directly from the
        // fields.
        MotionPhotoDescription motionPhotoDescription = new MotionPhotoDescription(photoPresentationTimestampUs, motionPhoto, containerItems, vMotionPhotoVersion, vMotionPhotoSource, null);
        boolean res;
        if (containerItems.size() != 2) {
            LogUtils.error("MotionPhotoXmpWriter", "motionPhotoDescriptions items is invalid!");
            res = false;
        } else {
            long writeStartTimeMs = SystemClock.elapsedRealtime();
            PackageIds.registerXmpNamespaces();
            // Starts from the photo's own XMP so that its other properties are carried over; a
            // photo without XMP starts from an empty packet.
            XMPMeta xmpMeta = XmpUtil.extractXmpMeta(photoStream);
            if (xmpMeta == null) {
                xmpMeta = XMPMetaFactory.create();
            }
            try {
                // MotionPhotoVersion is always written as 1 here; the caller's version goes only
                // into VBrataVioVersion below.
                xmpMeta.setProperty("http://ns.google.com/photos/1.0/camera/", "MotionPhoto", motionPhoto ? 1 : 0);
                xmpMeta.setProperty("http://ns.google.com/photos/1.0/camera/", "MotionPhotoVersion", 1);
                xmpMeta.setProperty("http://ns.google.com/photos/1.0/camera/", "MotionPhotoPresentationTimestampUs",
                        Math.max(photoPresentationTimestampUs, 0L));
                if (vMotionPhotoVersion > 0) {
                    xmpMeta.setProperty("http://ns.vivo.com/photos/1.0/camera/", "VBrataVioVersion", vMotionPhotoVersion);
                }
                if (vMotionPhotoSource > 0) {
                    xmpMeta.setProperty("http://ns.vivo.com/photos/1.0/camera/", "VBrataVioSource", vMotionPhotoSource);
                }
                xmpMeta.setProperty("http://ns.vivo.com/photos/1.0/camera/", "VMediaKitVersion", "1.0.0.4");
                // A file tagged with the older MicroVideo keys loses all four of them, leaving
                // only the MotionPhoto keys just set.
                if (xmpMeta.getProperty("http://ns.google.com/photos/1.0/camera/", "MicroVideo") != null) {
                    xmpMeta.deleteProperty("http://ns.google.com/photos/1.0/camera/", "MicroVideo");
                    xmpMeta.deleteProperty("http://ns.google.com/photos/1.0/camera/", "MicroVideoVersion");
                    xmpMeta.deleteProperty("http://ns.google.com/photos/1.0/camera/", "MicroVideoPresentationTimestampUs");
                    xmpMeta.deleteProperty("http://ns.google.com/photos/1.0/camera/", "MicroVideoOffset");
                    LogUtils.info("MotionPhotoXmpWriter", "addXmpMetadata delete legacy Micro Video V1b specification");
                }
                // Directory is a 1-based XMP array. Any existing MotionPhoto entry is dropped so
                // the new one is not duplicated, while an existing Primary entry is kept.
                int oldContainerItems = xmpMeta.countArrayItems("http://ns.google.com/photos/1.0/container/", "Directory");
                LogUtils.debug("MotionPhotoXmpWriter", "addXmpMetadata oldContainerItems:" + oldContainerItems);
                boolean hasPrimary = false;
                if (oldContainerItems > 0) {
                    for (int i = 1; i < oldContainerItems + 1; i++) {
                        XMPProperty semantic = xmpMeta.getStructField("http://ns.google.com/photos/1.0/container/", XMPPathFactory.composeArrayItemPath("Directory", i)
                                + XMPPathFactory.composeStructFieldPath("http://ns.google.com/photos/1.0/container/", "Item"), "http://ns.google.com/photos/1.0/container/item/", "Semantic");
                        LogUtils.debug("MotionPhotoXmpWriter", "addXmpMetadata value:"
                                + semantic.getValue() + " optionsString:" + semantic.getOptions().getOptionsString() + " i:" + i);
                        if ("Primary".equals(semantic.getValue())) {
                            hasPrimary = true;
                        } else if ("MotionPhoto".equals(semantic.getValue())) {
                            // Deleting an entry shifts the later ones down, so i and the count
                            // step back and the same index is read again. Example: [Primary,
                            // MotionPhoto, X] gives a count of 3. At i=2 the MotionPhoto entry is
                            // deleted, i becomes 1 and the count 2, and the next pass reads X at
                            // index 2.
                            xmpMeta.deleteArrayItem("http://ns.google.com/photos/1.0/container/", "Directory", i);
                            i--;
                            oldContainerItems--;
                            if (LogUtils.debugEnabled) {
                                LogUtils.verbose("MotionPhotoXmpWriter",
                                        "addXmpMetadata after remove old MotionPhoto item, xmpMeta:" + XmpUtil.xmpToString(xmpMeta));
                            }
                        }
                    }
                }
                // New entries go after the kept ones. If a Primary entry is already present, only
                // the MotionPhoto entry is added; otherwise both are added, Primary first.
                for (MotionPhotoDescription.ContainerItem item : containerItems) {
                    // an existing primary item is kept as it is
                    if (hasPrimary && "Primary".equals(item.semantic)) {
                        continue;
                    }
                    // appendArrayItem uses arrayOptions only if it has to create the Directory
                    // array; itemOptions describe the entry being appended.
                    PropertyOptions arrayOptions = new PropertyOptions();
                    arrayOptions.setOption(512, true);
                    arrayOptions.setOption(1024, true);
                    PropertyOptions itemOptions = new PropertyOptions();
                    itemOptions.setOption(256, true);
                    xmpMeta.appendArrayItem("http://ns.google.com/photos/1.0/container/", "Directory", arrayOptions, null, itemOptions);
                    // Index -1 addresses the last array item, which is the entry just appended, so
                    // the four fields below are set on it.
                    String itemPath = XMPPathFactory.composeArrayItemPath("Directory", -1)
                            + XMPPathFactory.composeStructFieldPath("http://ns.google.com/photos/1.0/container/", "Item");
                    xmpMeta.setStructField("http://ns.google.com/photos/1.0/container/", itemPath, "http://ns.google.com/photos/1.0/container/item/", "Mime", item.mime);
                    xmpMeta.setStructField("http://ns.google.com/photos/1.0/container/", itemPath, "http://ns.google.com/photos/1.0/container/item/", "Semantic", item.semantic);
                    // Length and Padding are stored as decimal strings.
                    xmpMeta.setStructField("http://ns.google.com/photos/1.0/container/", itemPath, "http://ns.google.com/photos/1.0/container/item/", "Length", String.valueOf(item.length));
                    xmpMeta.setStructField("http://ns.google.com/photos/1.0/container/", itemPath, "http://ns.google.com/photos/1.0/container/item/", "Padding", String.valueOf(item.padding));
                }
                if (LogUtils.debugEnabled) {
                    LogUtils.verbose("MotionPhotoXmpWriter", "addXmpMetadata final xmp:" + XmpUtil.xmpToString(xmpMeta));
                }
            } catch (Exception e) {
                LogUtils.error("MotionPhotoXmpWriter", "create xmpMeta failed, e:" + e);
                xmpMeta = null;
            }
            if (xmpMeta == null) {
                LogUtils.error("MotionPhotoXmpWriter", "addXmpMetadata getMotionPhotoXmpMeta failed!");
                res = false;
            } else {
                // extractXmpMeta has already consumed part of the stream, so it is rewound before
                // writeXmpMeta reads the image again from the start.
                photoStream.getChannel().position(0);
                // Writes the photo with the new XMP to outputPath; a false result leads to
                // META_MODIFY_FAIL.
                res = XmpUtil.writeXmpMeta(photoStream, outputPath, xmpMeta);
                LogUtils.info("MotionPhotoXmpWriter", "addXmpMetadata res:" + res + " cost:"
                        + (SystemClock.elapsedRealtime() - writeStartTimeMs) + "ms, motionPhotoDescription:"
                        + motionPhotoDescription);
            }
        }
        // The video is appended only after the image write has reported success.
        if (!res) {
            return ErrorCode.META_MODIFY_FAIL;
        }
        // appends the video after the photo in the output file
        long copyCount = 0;
        if (videoStream != null && outputPath != null) {
            FileOutputStream outputStream = null;
            try {
                // Append mode keeps the image just written and places the video right after it, at
                // the offset MotionPhotoXmpRemover computes as the file length minus the Length
                // entry.
                outputStream = new FileOutputStream(outputPath, true);
                // An IOException here is logged and leaves copyCount at 0, which execute then
                // reports as FILE_IO.
                copyCount = IoUtil2.copy(videoStream, outputStream);
            } catch (IOException e) {
                LogUtils.error("FileUtil", "copyToFile failed, e:" + e);
            } finally {
                IoUtil2.closeQuietly(outputStream);
            }
        }
        // Zero bytes copied, whether from an empty video or a failed copy, gives FILE_IO.
        if (copyCount <= 0) {
            return ErrorCode.FILE_IO;
        }
        LogUtils.info(TAG, "execute end, cost:" + (SystemClock.elapsedRealtime() - startTimeMs) + "ms");
        return ErrorCode.OK;
    }

    /**
     * Closes both input streams, including any the caller passed in. Call it after execute has
     * returned, because execute does not reopen a stream that is already set.
     */
    public void release() {
        LogUtils.info(TAG, "release");
        IoUtil2.closeQuietly(photoStream);
        IoUtil2.closeQuietly(videoStream);
    }

    public void setMotionPhoto(boolean motionPhoto) {
        LogUtils.info(TAG, "setMotionPhoto " + motionPhoto);
        this.motionPhoto = motionPhoto;
    }

    /**
     * A null path throws InvalidParameterException here even though the parameter is annotated
     * non-null.
     */
    public void setOutput(@androidx.annotation.NonNull String outputPath) {
        LogUtils.info(TAG, "setOutput outputPath:" + outputPath);
        if (outputPath == null) {
            throw new InvalidParameterException("outputPath is null");
        }
        this.outputPath = outputPath;
    }

    /**
     * 设置输入图片的MIME.
     * photoMime 是以 image/ 开头
     */
    public void setPhotoMime(String photoMime) {
        // A value that is null or does not start with image/ is ignored without error and the
        // current MIME stays, e.g. passing "video/mp4" leaves image/jpeg.
        LogUtils.info(TAG, "setPhotoMime " + photoMime);
        if (photoMime != null && photoMime.startsWith("image/")) {
            this.photoMime = photoMime;
        }
    }

    /**
     * Not validated here; a negative value makes execute return PARAM_INVALID.
     */
    public void setPhotoPresentationTimestampUs(long photoPresentationTimestampUs) {
        LogUtils.info(TAG, "setPhotoPresentationTimestampUs " + photoPresentationTimestampUs);
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
    }

    /**
     * Logs the stream's current position and available byte count, then keeps this very stream,
     * which release later closes.
     */
    public void setPhotoDataSource(@androidx.annotation.NonNull FileInputStream photoInputStream) throws IOException {
        if (photoInputStream == null) {
            throw new InvalidParameterException("photoInputStream is null");
        }
        LogUtils.info(TAG, "setDataSource photoInputStream position:" + photoInputStream.getChannel().position()
                + " available:" + photoInputStream.available());
        this.photoStream = photoInputStream;
    }

    /**
     * Checks only that the file exists. execute opens the path, and only when no photo stream has
     * been set.
     */
    public void setPhotoPath(@androidx.annotation.NonNull String photoPath) throws FileNotFoundException {
        LogUtils.info(TAG, "setDataSource photoPath:" + photoPath);
        if (photoPath == null) {
            throw new InvalidParameterException("photoPath is null");
        }
        if (!EffectPackageChecker.fileExists(photoPath)) {
            throw new FileNotFoundException("photoFile not found");
        }
        this.photoPath = photoPath;
    }

    /**
     * Stored as given; only values above zero are written to the XMP.
     */
    public void setVMotionPhotoSource(int vMotionPhotoSource) {
        LogUtils.info(TAG, "setVBrataVioSource " + vMotionPhotoSource);
        this.vMotionPhotoSource = vMotionPhotoSource;
    }

    public void setVMotionPhotoVersion(int vMotionPhotoVersion) {
        LogUtils.info(TAG, "setVBrataVioVersion " + vMotionPhotoVersion);
        if (vMotionPhotoVersion > 0) {
            this.vMotionPhotoVersion = vMotionPhotoVersion;
        }
    }

    /**
     * Not validated here; execute rejects zero or negative sizes, and the value becomes the video
     * entry's Length.
     */
    public void setVideoFileSize(long videoFileSize) {
        LogUtils.info(TAG, "setVideoFileSize " + videoFileSize);
        this.videoFileSize = videoFileSize;
    }

    /**
     * @param videoMime 是以 video/ 开头.
     */
    public void setVideoMime(String videoMime) {
        // A value that is null or lacks the video/ prefix is ignored and the current MIME stays.
        LogUtils.info(TAG, "setVideoMime " + videoMime);
        if (videoMime != null && videoMime.startsWith("video/")) {
            this.videoMime = videoMime;
        }
    }

    public void setVideoDataSource(@NonNull FileInputStream videoInputStream) throws IOException {
        LogUtils.info(TAG, "setDataSource videoInputStream position:" + videoInputStream.getChannel().position()
                + " available:" + videoInputStream.available());
        this.videoStream = videoInputStream;
    }

    /**
     * Same checks as setPhotoPath; execute opens this path only when videoStream is null.
     */
    public void setVideoPath(@androidx.annotation.NonNull String videoPath) throws FileNotFoundException {
        LogUtils.info(TAG, "setDataSource videoPath:" + videoPath);
        if (videoPath == null) {
            throw new InvalidParameterException("videoPath is null");
        }
        if (!EffectPackageChecker.fileExists(videoPath)) {
            throw new FileNotFoundException("videoFile not found");
        }
        this.videoPath = videoPath;
    }
}
