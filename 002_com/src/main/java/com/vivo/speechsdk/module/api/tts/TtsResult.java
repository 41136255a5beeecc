/*
 * Result of one TTS request: either an error (message, code, session id) or an audio chunk with
 * its length, plus flags for last chunk and pre-synthesis, progress, duration, status, slice,
 * offset, total and a version string. The two constructors cover those two cases, and the
 * remaining fields are filled through setters. It is Serializable, and every field shown here is
 * serialized.
 */
package com.vivo.speechsdk.module.api.tts;

import java.io.Serializable;
import java.util.Arrays;

public class TtsResult implements Serializable {

    /**
     * Fixed serialVersionUID, so serialized forms stay compatible while the field layout matches.
     */
    private static final long serialVersionUID = 4327842362716491291L;
    private String errorMsg;
    private int errorCode;
    private String sid;
    private boolean preSynthesis;
    private boolean last;
    /**
     * mProgress and mDuration are public and also have getters and setters, so they can be written
     * either way.
     */
    public int mProgress;
    public int mDuration;
    private byte[] audio;
    private int audioLength;
    private int status;
    private int slice;
    private int offset;
    private int total;
    private String ver;

    public byte[] getAudio() {
        return audio;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getProgress() {
        return mProgress;
    }

    public String getSid() {
        return sid;
    }

    public boolean isLast() {
        return last;
    }

    public boolean isPreSynthesis() {
        return preSynthesis;
    }

    public void setAudio(byte[] audio) {
        this.audio = audio;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setPreSynthesis(boolean preSynthesis) {
        this.preSynthesis = preSynthesis;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Error constructor; audio stays null and audioLength 0 until set.
     */
    public TtsResult(String errorMsg, int errorCode, String sid) {
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
        this.sid = sid;
    }

    /**
     * Audio constructor; errorMsg and sid stay null and errorCode 0, so a zero code with audio
     * present marks a data result.
     */
    public TtsResult(byte[] audio, int audioLength) {
        this.audio = audio;
        this.audioLength = audioLength;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSlice() {
        return slice;
    }

    public void setSlice(int slice) {
        this.slice = slice;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * Prints the whole audio array byte by byte, which can be long for large chunks; the ver field
     * is not included.
     */
    @Override
    public String toString() {
        return "TtsResult{" +
                "errorMsg='" + errorMsg + '\'' +
                ", errorCode=" + errorCode +
                ", sid='" + sid + '\'' +
                ", preSynthesis=" + preSynthesis +
                ", last=" + last +
                ", mProgress=" + mProgress +
                ", mDuration=" + mDuration +
                ", audio=" + Arrays.toString(audio) +
                ", audioLength=" + audioLength +
                ", status=" + status +
                ", slice=" + slice +
                ", offset=" + offset +
                ", total=" + total +
                '}';
    }
}
