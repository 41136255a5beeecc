/*
 * Strips motion-photo XMP from an image file in place, and refuses to do so while the video is
 * still attached to the end. removeMotionPhotoXmp reads the file's XMP and returns quietly when
 * neither MotionPhoto nor MicroVideo is set. Otherwise it deletes the Google camera and vivo
 * properties and every MotionPhoto directory entry, then rewrites the XMP into the same path
 * through XmpUtil. Before writing, it uses the removed video length to check whether the tail of
 * the file still starts an MP4 box of type ftyp; if so it throws InvalidParameterException before
 * anything is written. Other failures are logged and swallowed.
 */
package bratavio;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.InvalidParameterException;

import effect.EffectPackageChecker;

import com.adobe.xmp.XMPMeta;
import com.adobe.xmp.XMPMetaFactory;
import com.adobe.xmp.XMPPathFactory;

import mediautil.IoUtil2;
import com.vivo.space.lib.utils.LogUtils;
import mediautil.XmpUtil;

import com.adobe.xmp.properties.XMPProperty;

import bradevo.PackageIds;

/**
 * 从原始图片文件移除motion photo相关的XMP信息.
 */
public final class MotionPhotoXmpRemover {
    /**
     * 从原始图片文件移除motion photo相关的XMP信息, 修改输入的原始图片文件.
     *
     * @throws InvalidParameterException 如果文件路径有问题, 或者这个文件是一个合并为motion photo的图片文件.
     */
    public static void removeMotionPhotoXmp(@NonNull String filePath) {
        // A null or missing path is rejected before anything is read.
        if (filePath == null || !EffectPackageChecker.fileExists(filePath)) {
            throw new InvalidParameterException("removeMotionPhotoXmpInfo file not found, path:" + filePath);
        }
        long startTimeMs = SystemClock.elapsedRealtime();
        PackageIds.registerXmpNamespaces();
        // triggers initialization of XmpUtil
        byte[] header = XmpUtil.XMP_HEADER;
        XMPMeta xmpMeta;
        FileInputStream inputStream = null;
        // The file is opened here only to read its XMP and is closed in finally. A file without
        // XMP gets an empty packet, which has no MotionPhoto key and so returns early below.
        try {
            inputStream = new FileInputStream(filePath);
            xmpMeta = XmpUtil.extractXmpMeta(inputStream);
            if (xmpMeta == null) {
                xmpMeta = XMPMetaFactory.create();
            }
        } catch (FileNotFoundException e) {
            LogUtils.error("XmpUtil", "extractOrCreateXMPMeta e:" + e);
            xmpMeta = null;
        } finally {
            IoUtil2.closeQuietly(inputStream);
        }
        // Reached only when opening the file failed with FileNotFoundException; the method then
        // returns without an error.
        if (xmpMeta == null) {
            return;
        }
        boolean res;
        try {
            // Files carrying neither marker are left untouched; the else branch only logs a
            // warning.
            if (xmpMeta.getProperty("http://ns.google.com/photos/1.0/camera/", "MotionPhoto") != null
                    || xmpMeta.getProperty("http://ns.google.com/photos/1.0/camera/", "MicroVideo") != null) {
                xmpMeta.deleteProperty("http://ns.google.com/photos/1.0/camera/", "MotionPhoto");
                xmpMeta.deleteProperty("http://ns.google.com/photos/1.0/camera/", "MicroVideo");
                xmpMeta.deleteProperty("http://ns.google.com/photos/1.0/camera/", "MotionPhotoVersion");
                xmpMeta.deleteProperty("http://ns.google.com/photos/1.0/camera/", "MicroVideoVersion");
                xmpMeta.deleteProperty("http://ns.google.com/photos/1.0/camera/", "MotionPhotoPresentationTimestampUs");
                xmpMeta.deleteProperty("http://ns.google.com/photos/1.0/camera/", "MicroVideoPresentationTimestampUs");
                // The legacy offset is read as the trailing video length, the same way as a
                // directory Length below, and a later Length replaces it. A non-numeric value
                // throws NumberFormatException, which the outer handler logs.
                XMPProperty microVideoOffset = xmpMeta.getProperty("http://ns.google.com/photos/1.0/camera/", "MicroVideoOffset");
                long lastItemLength = 0;
                if (microVideoOffset != null) {
                    lastItemLength = Long.parseLong(microVideoOffset.getValue());
                }
                xmpMeta.deleteProperty("http://ns.google.com/photos/1.0/camera/", "MicroVideoOffset");
                xmpMeta.deleteProperty("http://ns.vivo.com/photos/1.0/camera/", "VBrataVioVersion");
                xmpMeta.deleteProperty("http://ns.vivo.com/photos/1.0/camera/", "VBrataVioSource");
                xmpMeta.deleteProperty("http://ns.vivo.com/photos/1.0/camera/", "VMediaKitVersion");

                // Same 1-based walk as in MotionPhotoMuxer: each MotionPhoto entry is deleted and
                // the index steps back. If there are several, the Length of the last one wins.
                int oldContainerItems = xmpMeta.countArrayItems("http://ns.google.com/photos/1.0/container/", "Directory");
                LogUtils.debug("MotionPhotoXmpModifier", "removeMotionPhotoXmpInfo path:"
                        + filePath + " oldContainerItems:" + oldContainerItems);
                if (oldContainerItems > 0) {
                    for (int i = 1; i < oldContainerItems + 1; i++) {
                        String xmpPath = XMPPathFactory.composeArrayItemPath("Directory", i)
                                + XMPPathFactory.composeStructFieldPath("http://ns.google.com/photos/1.0/container/", "Item");
                        XMPProperty semantic = xmpMeta.getStructField("http://ns.google.com/photos/1.0/container/", xmpPath, "http://ns.google.com/photos/1.0/container/item/", "Semantic");
                        LogUtils.debug("MotionPhotoXmpModifier", "removeMotionPhotoXmpInfo value:"
                                + semantic.getValue() + " optionsString:" + semantic.getOptions().getOptionsString() + " i:" + i);
                        if ("MotionPhoto".equals(semantic.getValue())) {
                            XMPProperty item = xmpMeta.getStructField("http://ns.google.com/photos/1.0/container/", xmpPath, "http://ns.google.com/photos/1.0/container/item/", "Length");
                            lastItemLength = Long.parseLong(item.getValue());
                            xmpMeta.deleteArrayItem("http://ns.google.com/photos/1.0/container/", "Directory", i);
                            i--;
                            oldContainerItems--;
                            if (LogUtils.debugEnabled) {
                                LogUtils.debug("MotionPhotoXmpModifier", "removeMotionPhotoXmpInfo"
                                        + " after remove MotionPhoto item, xmpMeta:" + XmpUtil.xmpToString(xmpMeta));
                            }
                        }
                    }
                }

                long fileLength = new File(filePath).length();
                // More than 8 bytes are needed to hold an MP4 box header, a 4-byte size followed
                // by a 4-byte type, and the file must be longer than the video so that image bytes
                // come before it.
                if (lastItemLength > 8 && fileLength > lastItemLength) {
                    RandomAccessFile randomAccessFile = null;
                    try {
                        randomAccessFile = new RandomAccessFile(filePath, "r");
                        // Skips the size field of the box where the trailing video would start.
                        // Example: a 5,000,000-byte file with a Length of 3,000,000 seeks to
                        // 2,000,004.
                        randomAccessFile.seek((fileLength - lastItemLength) + 4);
                        // readInt reads big-endian, so the four type bytes compare directly
                        // against the constant below.
                        final int boxType = randomAccessFile.readInt();
                        LogUtils.info("MotionPhotoXmpModifier", "removeMotionPhotoXmpInfo boxType:"
                                + boxType);
                        // "ftyp": the trailing media is still an embedded video
                        if (boxType == 0x66747970) {
                            throw new InvalidParameterException(filePath + " is a motion photo,"
                                    + " can't remove motion photo info.");
                        }
                    } finally {
                        IoUtil2.closeQuietly(randomAccessFile);
                    }
                }

                // Reopens the file to supply the image bytes while writeXmpMeta writes to the same
                // path; an IOException only sets res to false.
                inputStream = null;
                try {
                    inputStream = new FileInputStream(filePath);
                    res = XmpUtil.writeXmpMeta(inputStream, filePath, xmpMeta);
                } catch (IOException e) {
                    Log.e("_V_".concat("XmpUtil"), "Could not read file: " + filePath, e);
                    res = false;
                } finally {
                    IoUtil2.closeQuietly(inputStream);
                }
            } else {
                boolean debug = LogUtils.debugEnabled;
                Log.w("_V_".concat("MotionPhotoXmpModifier"), "removeMotionPhotoXmpInfo not contain motion photo info");
                return;
            }
        } catch (Exception e) {
            // InvalidParameterException, including the motion-photo refusal, is rethrown with the
            // same message; any other exception, such as a non-numeric Length, is logged and
            // swallowed.
            if (e instanceof InvalidParameterException) {
                throw new InvalidParameterException(e.getMessage());
            }
            LogUtils.error("MotionPhotoXmpModifier", "removeMotionPhotoXmpInfo e:" + e);
            return;
        }
        // Reached only after a write attempt; res is false when writeXmpMeta reported failure or
        // threw IOException.
        LogUtils.info("MotionPhotoXmpModifier", "removeMotionPhotoXmpInfo res:" + res
                + " cost:" + (SystemClock.elapsedRealtime() - startTimeMs));
    }
}
