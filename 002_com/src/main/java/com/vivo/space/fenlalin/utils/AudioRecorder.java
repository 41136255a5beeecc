/*
 * Records microphone audio as stereo AAC in an MPEG-4 file named AudioRecord.mp4 under the FileIo
 * root path, and lets callers read that path, delete the file and ask whether a recording is under
 * way. startRecord configures and starts the held MediaRecorder and sets the recording flag only
 * once start succeeds. stopRecord stops, releases and drops the recorder, so the next startRecord
 * builds a fresh one. Every recording writes to the same file.
 */
package com.vivo.space.fenlalin.utils;

import android.annotation.SuppressLint;
import android.media.MediaRecorder;
import android.os.Build;

import app.fileio.FileIo;

import com.vivo.space.lib.utils.LogUtils;

import java.io.File;
import java.io.IOException;

public final class AudioRecorder {

    private static final String TAG = "MicroPhoneUtil";

    //创建MediaRecorder
    private MediaRecorder recorder;
    private File file;
    /**
     * Becomes true only after start() returns without an exception, and false again on any prepare
     * or start failure or in stopRecord.
     */
    private boolean recording  = false;

    @SuppressLint("MissingPermission")
    public AudioRecorder()
    {

        recorder = new MediaRecorder();
        file = new File(FileIo.getRootPath(), "AudioRecord.mp4");
        LogUtils.debug(TAG,"mFile path" + file.getPath());

    }

    public void deleteFile(){
        if(file!=null){
            try {
                file.delete();
            }catch (Exception ex){
                LogUtils.errorWithThrowable(TAG, "mFile.delete",ex);
            }
        }
    }

    /**
     * The same File object backs both the path returned here and the recorder's output, so callers
     * read exactly what startRecord wrote.
     */
    public String getFilePath(){
        if(file!=null) {
            LogUtils.debug(TAG,"mFile is not null");
            if (Build.VERSION.SDK_INT >= 26) {
                return file.getPath();
            } else {
                return file.getAbsolutePath();
            }
        }else {
            LogUtils.debug(TAG,"mFile is null");
            // Rebuilds the default file so a path is still returned.
            file = new File(FileIo.getRootPath(), "AudioRecord.mp4");
            return file.getPath();
        }
    }

    public boolean isRecording(){
        return recording;
    }

    public void startRecord()
    {
        // Needed because stopRecord releases the recorder and sets it to null.
        if(recorder == null){
            recorder = new MediaRecorder();
        }
        try {
            // Returns the recorder to its unconfigured state before the settings below are
            // applied; a failure is only logged.
            recorder.reset();
        }catch (Exception e){
            LogUtils.errorWithThrowable(TAG, " mRecorder.reset", e);
        }
        //设置录音的声音来源
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //设置录制的声音的输出格式（必须在设置声音编码格式之前设置）
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        //设置声音编码的格式
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 128000 bits per second at 48000 Hz on two channels, which gives stereo output.
        recorder.setAudioEncodingBitRate(128000);
        recorder.setAudioSamplingRate(48000);
        recorder.setAudioChannels(2);
        //设置录制声音的输出文件
        if (Build.VERSION.SDK_INT >= 26) {
            // The File overload of setOutputFile exists only from API 26; older devices get the
            // absolute path string.
            recorder.setOutputFile(file);
        } else {
            recorder.setOutputFile(file.getAbsolutePath());
        }
        try {
            recorder.prepare();
        } catch (IOException e) {
            LogUtils.errorWithThrowable(TAG, " mRecorder.prepare()", e);
            // On a failed prepare or start the recorder is kept, not released, so a later
            // stopRecord still releases it.
            recording = false;
            return;
        }
        try {
            //开始录制
            recorder.start();
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, " mRecorder.start", e);
            recording = false;
            return;
        }
        recording = true;
        // The listener is attached after start, so errors raised during prepare or start are
        // not reported to it.
        recorder.setOnErrorListener(new MicroPhoneErrorListener());
    }

    public void stopRecord()
    {
        if(recorder != null){
            LogUtils.debug(TAG,"stopRecord");
            try {
                // stop() throws when no valid recording was made, for example after a failed
                // start; the exception is logged and release still runs.
                recorder.stop();
            }catch (Exception e){
                LogUtils.errorWithThrowable(TAG,"stopRecord error ",e);
            }
            recording = false;
            recorder.release();
            recorder = null;
        }
    }

}
