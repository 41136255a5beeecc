package com.baidu.speech.audio;

import android.text.TextUtils;

import com.baidu.speech.MicrophoneInputStream;
import com.baidu.speech.core.BDSParamBase;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MicrophoneInputSource extends InputSource {
    private   final           int    READ_SIZE = 640;    //640 byte per read
    protected String                 mAudioFilePath;
    private boolean                  isRecorder = false;
    private InputStream mInputStream;


    public MicrophoneInputSource(HashMap<String, BDSParamBase> params) {
        try {
            float packageDuration = ((BDSParamBase.BDSFloatParam) params.get("mic_package_duration.float")).iValue;
            String audioFilePath = (String) ((BDSParamBase.BDSObjectParam) params.get("mic_audio_file_path.string")).iValue;
            String userMill = (String) ((BDSParamBase.BDSObjectParam) params.get("mic_audio_mills.string")).iValue;
            Long userTime = null;
            // A null or empty value means no user time; any other value must parse as a long, or
            // NumberFormatException reaches the catch below.
            if (TextUtils.isEmpty(userMill)) {
                userTime = null;
            } else {
                userTime =  Long.parseLong(userMill);
            }

            mAudioFilePath = audioFilePath;

            /**
             * mAudioFilePath为空,从麦克风获取
             */
            if (mAudioFilePath == null || mAudioFilePath.equals("")) {
                isRecorder = true;
                MicrophoneInputStream microphoneStream = new MicrophoneInputStream();
                // The stream's mills value starts from its globalMills value.
                microphoneStream.mills(microphoneStream.globalMills());

                if (userTime != null) {
                    // The time passed since userTime is subtracted from mills, floored at 0. With
                    // mills 5000 and userTime 2000 ms ago the result is 3000; at 6000 ms ago it is
                    // 0.
                    long newTime = System.currentTimeMillis() - userTime;
                    newTime = Math.max(0, microphoneStream.mills() - newTime);
                    microphoneStream.mills(newTime);
                }
                mInputStream = microphoneStream;
            } else if (audioFilePath.startsWith("#")) {
                Pattern pattern = Pattern.compile("^#(.*)[#.](.*?)\\(");
                Matcher matcher = pattern.matcher(audioFilePath);
                // Without a match mInputStream stays null, so the first read fails with
                // "inputstream is null." and code 3009.
                if (matcher.find()) {
                    String clsName = matcher.group(1);
                    String funcName = matcher.group(2);
                    try {
                        Method callback = Class.forName(clsName).getMethod(funcName);
                        InputStream resultValue = (InputStream) callback.invoke(null);
                         mInputStream = resultValue;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrowing sends the callback failure to the outer catch, which assigns
                        // the file-mode code.
                        throw new IOException(e + "");
                    }
                }
            } else if (mAudioFilePath.startsWith("res://")) {
                String realFilePath = mAudioFilePath.replaceFirst("res://", "").replaceFirst("/", "");
                mInputStream = getClass().getResourceAsStream("/" + realFilePath);
            } else  if (mAudioFilePath.startsWith("asset://") || mAudioFilePath.startsWith("assets://")) {
                String realFilePath = mAudioFilePath.replaceFirst("^assets?://", "").replaceFirst("/", "");
                mInputStream = getClass().getResourceAsStream("/assets/" + realFilePath);
            } else {
                mInputStream = new FileInputStream(mAudioFilePath);
            }

        } catch (Exception e) {
            // A message containing "permission" gives 9001. Otherwise it gives 3001 in microphone
            // mode, because isRecorder was set before the stream was built, and 3008 for file
            // sources.
            mSourceErrorCode = e.getMessage().contains("permission") ? 9001 : isRecorder ? 3001 : 3008;
            mSourceStatus = SourceStatus.ERROR;
            mSourceErrorDescription = "startRecording failed! " + e.getMessage();
            return;
        }
    }

    @Override
    protected void open() {
        // No device work happens here; an ERROR left by the constructor survives, which is what
        // BDSRecorder's open check relies on.
        if (mSourceStatus != SourceStatus.ERROR) {
            mSourceStatus = SourceStatus.OPEN;
        }
    }

    @Override
    protected byte[] read() {
        byte[]  byteBufferOut = null;
        int     leftByte      = 0;
        if (mSourceStatus == SourceStatus.OPEN ) {
            if(mInputStream !=  null) {
                byteBufferOut = new byte[READ_SIZE];
                try {
                    leftByte = mInputStream.read(byteBufferOut, 0, READ_SIZE);

                    if (leftByte > 0) {
                        byte[] output = new byte[leftByte];
                        System.arraycopy(byteBufferOut, 0, output, 0, leftByte);
                        return output;
                    } else {
                        // In microphone mode an empty read keeps the status OPEN, so the caller
                        // waits and polls again. A file source moves to END instead.
                        if(!isRecorder) {
                            mSourceStatus = SourceStatus.END;
                        }
                        return null;
                    }
                } catch (Exception e) {
                    // The read failure is recorded, and the method falls through to return null.
                    mSourceStatus = SourceStatus.ERROR;
                    mSourceErrorCode = isRecorder ? 3006 : 3009;
                    mSourceErrorDescription = e.getMessage();
                }
            } else {
                mSourceStatus = SourceStatus.ERROR;
                mSourceErrorCode = isRecorder ? 3006 : 3009;
                mSourceErrorDescription = "inputstream is null.";
            }
        } else {
            mSourceStatus = SourceStatus.ERROR;
            mSourceErrorCode = isRecorder ? 3006 : 3009;
            mSourceErrorDescription = "InputSource open error: source not opened.";
        }
        return null;
    }


    @Override
    protected void close() {
        // Close may run from any status; CLOSED is replaced by ERROR only if closing the stream
        // throws.
        mSourceStatus = SourceStatus.CLOSED;
        try {
            if(mInputStream != null) {
                mInputStream.close();
                mInputStream = null;
            }
        } catch (Exception e) {
            mSourceStatus = SourceStatus.ERROR;
            mSourceErrorCode =isRecorder? 3007 : 3010;
            mSourceErrorDescription = "startRecording failed! " + e.getMessage();
        }finally {
            mInputStream = null;
        }
    }
}
