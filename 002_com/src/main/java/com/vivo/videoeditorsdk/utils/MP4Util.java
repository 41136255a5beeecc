/*
 * Reads and rewrites the creation and modification timestamps stored in an MP4 file's mvhd box, in
 * place. The public get/update methods open the file and convert between Unix milliseconds and MP4
 * seconds. They delegate to readOffsetData or writeOffsetData, which use skipWithOffset to rewind,
 * find the box with location, and step a fixed offset into it. Each timestamp is handled as a
 * 4-byte field. Errors are logged only, so reads return 0 and writes leave the file unchanged.
 */
package com.vivo.videoeditorsdk.utils;

import androidx.constraintlayout.core.state.f_2;
import androidx.constraintlayout.core.state.g_2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class MP4Util {
    private static int BYTE_SIZE = 4;
    static String TAG = "MP4Util";
    // Milliseconds between the MP4 epoch (1904-01-01) and the Unix epoch (1970-01-01)
    private static long TIME_OFFSET_MILLSECONDS = 2082844800000L;

    /**
     * A stored value of 0 is treated like a failure and also returns 0.
     */
    public static long getCreationTimeInMvhdBox(String path) {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(path, "r");
            long seconds = readCreationTime(file, "mvhd");
            // Example: a stored 2082844800 seconds gives 2082844800000 − 2082844800000 = 0, the
            // Unix epoch.
            if (seconds != 0L) {
                return seconds * 1000L - TIME_OFFSET_MILLSECONDS;
            }
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "getCreationTimeInMvhdBox first exception " + e);
        } catch (IOException e) {
            Logger.e(TAG, "getCreationTimeInMvhdBox second exception " + e);
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    g_2.a("getCreationTimeInMvhdBox third exception ", e, TAG);
                }
            }
        }
        return 0L;
    }

    public static long getModificationTimeInMvhdBox(String path) {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(path, "r");
            long seconds = readModificationTime(file, "mvhd");
            if (seconds != 0L) {
                return seconds * 1000L - TIME_OFFSET_MILLSECONDS;
            }
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "getModificationTimeInMvhdBox first exception " + e);
        } catch (IOException e) {
            Logger.e(TAG, "getModificationTimeInMvhdBox second exception " + e);
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    g_2.a("getModificationTimeInMvhdBox third exception ", e, TAG);
                }
            }
        }
        return 0L;
    }

    // Walks the top-level boxes up to "moov" and returns the position right after the given child box type,
    // or the file length if it is not found.
    public static long location(RandomAccessFile randomAccessFile, String boxName) throws IOException {
        long currentPosition = randomAccessFile.getFilePointer();
        byte[] length = new byte[BYTE_SIZE];
        while (randomAccessFile.read(length) != -1) {
            long mLength = DecimalConvertUtil.bytesToLong(length);
            // A size of 0 or less stops the walk, since adding it to currentPosition would never
            // advance.
            if (mLength <= 0) {
                break;
            } else if (mLength == 1) {
                // Size 1 means the real size is an 8-byte field after the type; the type is read
                // first, then that field replaces mLength.
                randomAccessFile.read(length);
                byte[] lengchange = new byte[8];
                if (randomAccessFile.read(lengchange) != -1) {
                    mLength = DecimalConvertUtil.bytesToLong(lengchange);
                }
            } else {
                randomAccessFile.read(length);
            }
            Logger.i(TAG, "find type " + new String(length) + " size " + mLength);
            if ("moov".equals(new String(length))) {
                break;
            }
            // Seeking from the box start by its full size skips the header bytes already consumed,
            // whichever size form was used.
            currentPosition += mLength;
            randomAccessFile.seek(currentPosition);
        }
        // Assumes mvhd is moov's first child: its 4-byte size is skipped and its type compared.
        // The returned pointer sits just after that type. Example: moov at 32 puts the child type
        // at 40–43 and returns 44.
        if ("moov".equals(new String(length))) {
            randomAccessFile.skipBytes(BYTE_SIZE);
            if (randomAccessFile.read(length) != -1 && boxName.equals(new String(length))) {
                Logger.i(TAG, "final type " + new String(length));
                return randomAccessFile.getFilePointer();
            }
        }
        // The file length as a fallback makes later reads return 0 and writes be skipped.
        return randomAccessFile.length();
    }

    public static long readCreationTime(RandomAccessFile file, String boxName) throws IOException {
        // Offset 4 skips the version/flags word to reach creation_time; in the example above that
        // is byte 48.
        return readOffsetData(file, boxName, (long) BYTE_SIZE);
    }

    public static long readModificationTime(RandomAccessFile file, String boxName) throws IOException {
        // Offset 8 also skips creation_time, landing on modification_time (byte 52 in the
        // example).
        return readOffsetData(file, boxName, (long) (BYTE_SIZE * 2));
    }

    public static long readOffsetData(RandomAccessFile file, String boxName, long offset) throws IOException {
        skipWithOffset(file, boxName, offset);
        byte[] data = new byte[BYTE_SIZE];
        // Returns 0 when the position is at end of file, as happens when the box was not found.
        if (file.read(data) != -1) {
            return DecimalConvertUtil.bytesToLong(data);
        }
        return 0;
    }

    public static void skipWithOffset(RandomAccessFile randomAccessFile, String boxName, long offset) throws IOException {
        // location starts from the current pointer, so rewinding here lets the same file handle be
        // searched more than once.
        randomAccessFile.seek(0);
        f_2.a(new StringBuilder("current position ").append(randomAccessFile.getFilePointer()).append(" type ").append(boxName)
                .append(" offset "), offset, TAG);
        long location = location(randomAccessFile, boxName);
        long versionPosition = location + offset;
        Logger.i(TAG, "skipWithOffset position " + location);
        // Clamping keeps a missing box from seeking past the end; readers and writers then see
        // pointer == length.
        if (versionPosition > randomAccessFile.length()) {
            versionPosition = randomAccessFile.length();
        }
        randomAccessFile.seek(versionPosition);
    }

    public static void updateCreationTimeInMvhdBox(String path, long timeMillis) {
        // Example: timeMillis 0 gives (2082844800000 + 0) / 1000 = 2082844800 seconds; any time
        // before 1904 comes out negative and is rejected.
        long time = (TIME_OFFSET_MILLSECONDS + timeMillis) / 1000L;
        if (time < 0L) {
            Logger.i(TAG, "updateCreationTimeInMvhdBox error time is " + time);
            return;
        }
        RandomAccessFile file = null;
        try {
            // "rws" makes each write go synchronously to storage along with file metadata.
            file = new RandomAccessFile(path, "rws");
            writeCreationTime(file, "mvhd", time);
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "updateCreationTimeInMvhdBox first exception " + e);
        } catch (IOException e) {
            Logger.e(TAG, "updateCreationTimeInMvhdBox second exception " + e);
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    g_2.a("updateCreationTimeInMvhdBox third exception ", e, TAG);
                }
            }
        }
    }

    public static void updateModificationTimeInMvhdBox(String path, long timeMillis) {
        long time = (TIME_OFFSET_MILLSECONDS + timeMillis) / 1000L;
        if (time < 0L) {
            Logger.i(TAG, "updateModificationTimeInMvhdBox error time is " + time);
            return;
        }
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(path, "rws");
            writeModificationTime(file, "mvhd", time);
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "updateModificationTimeInMvhdBox first exception " + e);
        } catch (IOException e) {
            Logger.e(TAG, "updateModificationTimeInMvhdBox second exception " + e);
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    g_2.a("updateModificationTimeInMvhdBox third exception ", e, TAG);
                }
            }
        }
    }

    public static void writeCreationTime(RandomAccessFile file, String boxName, long creationTime) throws IOException {
        writeOffsetData(file, boxName, BYTE_SIZE, creationTime);
    }

    public static void writeModificationTime(RandomAccessFile file, String boxName, long modificationTime) throws IOException {
        writeOffsetData(file, boxName, BYTE_SIZE * 2, modificationTime);
    }

    public static void writeOffsetData(RandomAccessFile file, String boxName, long offset, long value) throws IOException {
        skipWithOffset(file, boxName, offset);
        // Writing only when the pointer is inside the file keeps a missing box from appending
        // bytes at the end.
        if (file.getFilePointer() < file.length()) {
            file.write(DecimalConvertUtil.longTo4Bytes(value));
        }
    }
}
