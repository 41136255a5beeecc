/*
 * Reads audio from a path or callback in chunks of at most 512 bytes. open resolves mAudioFilePath
 * through createMicrophoneInputStream, read returns copies trimmed to the bytes actually read, and
 * close releases the stream. Status moves from NOTOPEN to OPEN, then to END or ERROR, then to
 * CLOSED. Failures are stored in the inherited code and description fields rather than thrown:
 * 3008 for open, 3009 for read, 3010 for close.
 */
package com.baidu.speech.audio;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileInputSource extends InputSource {
    private static final int    RECORDER_BUFFER_SIZE = 512;
    protected String            mAudioFilePath;
    private InputStream mFileHandler;

    @Override
    protected void open() {
        // Opening is allowed only from NOTOPEN; a repeated open marks the source as failed.
        if (mSourceStatus != SourceStatus.NOTOPEN) {
            mSourceStatus = SourceStatus.ERROR;
            mSourceErrorCode = 3008;
            mSourceErrorDescription = "FileInputSource open error: file still openning.";
            return;
        }
        // With no path, status stays NOTOPEN, so a later read reports "source not opened".
        if (mAudioFilePath == null || mAudioFilePath.equals("")) {
            return;
        }

        try {
            mFileHandler = createMicrophoneInputStream(mAudioFilePath);
            // The "#" form yields null when its pattern does not match, and that is turned into an
            // open error here.
            if (mFileHandler == null) {
                throw new Exception("no input stream, file: " + mAudioFilePath);
            }

            mSourceStatus = SourceStatus.OPEN;

        } catch (Exception e) {
            mFileHandler = null;
            mSourceStatus = SourceStatus.ERROR;
            mSourceErrorCode = 3008;
            mSourceErrorDescription = "FileInputSource open error: " + e.getMessage();
            return;
        }
    }

    @Override
    protected byte[] read() {
        if (mSourceStatus == SourceStatus.OPEN) {
            try {
                byte[] bytes = new byte[RECORDER_BUFFER_SIZE];
                int readBytes = mFileHandler.read(bytes, 0, RECORDER_BUFFER_SIZE);
                // A stream returns -1 at end of input; a count of 0 is treated the same way.
                if (readBytes > 0) {
                    // The copy is sized to the bytes read, so reading 300 bytes returns a
                    // 300-element array.
                    byte[] output = new byte[readBytes];
                    System.arraycopy(bytes, 0, output, 0, readBytes);
                    return output;
                } else {
                    mSourceStatus = SourceStatus.END;
                    return null;
                }
            } catch (IOException e) {
                mSourceStatus = SourceStatus.ERROR;
                mSourceErrorCode = 3009;
                mSourceErrorDescription = "FileInputSource read error: " + e.getMessage();
                return null;
            }
        } else {
            // Any non-OPEN status, END included, turns a read into an error.
            mSourceStatus = SourceStatus.ERROR;
            mSourceErrorCode = 3009;
            mSourceErrorDescription = "FileInputSource open error: source not opened.";
            return null;
        }
    }

    @Override
    protected void close() {
        // CLOSED is set first; a failing close overwrites it with ERROR.
        mSourceStatus = SourceStatus.CLOSED;
        try {

            if(mFileHandler != null){
                mFileHandler.close();
                mFileHandler = null;
            }
        } catch (IOException e) {
            mSourceStatus = SourceStatus.ERROR;
            mSourceErrorCode = 3010;
            mSourceErrorDescription = "FileInputSource close error: " + e.getMessage();
        }finally {
            mFileHandler = null;
        }
    }

    public InputStream createMicrophoneInputStream(String filePath) throws Exception {
        String realFilePath = null;
        try {
            if (filePath.startsWith("res://")) {
                realFilePath = filePath.replaceFirst("res://", "").replaceFirst("/", "");
                return getClass().getResourceAsStream("/" + realFilePath);
            } else if (filePath.startsWith("asset://")) {
                realFilePath = filePath.replaceFirst("asset://", "").replaceFirst("/", "");
                return getClass().getResourceAsStream("/assets/" + realFilePath);
            } else if (filePath.startsWith("#")) {
                // The greedy first group takes everything up to the last '#' or '.' before the
                // method name, so "#com.x.Audio.stream()" gives class "com.x.Audio" and method
                // "stream". That method is invoked statically with no arguments and its result is
                // cast to InputStream.
                Pattern pattern = Pattern.compile("^#(.*)[#.](.*?)\\(");
                Matcher matcher = pattern.matcher(filePath);
                if (matcher.find()) {
                    String clsName = matcher.group(1);
                    String funcName = matcher.group(2);
                    try {
                        Method callback = Class.forName(clsName).getMethod(funcName);
                        InputStream resultValue = (InputStream) callback.invoke(null);
                        return resultValue;

                    } catch (Exception e) {
                        throw new Exception("invoke " + filePath + " failed", e);
                    }
                }
                return null;
            } else {
                return new FileInputStream(filePath);
            }
        } catch (Exception e) {
            // Every failure is rethrown with the path appended and the original exception as its
            // cause.
            throw new Exception(", file: " + filePath , e);
        }
    }
}
