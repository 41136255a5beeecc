/*
 * A plain holder whose public fields are written directly by the collector. Nothing here orders or
 * validates them, so a later step may hold a value while an earlier one still reads "-1".
 */
package com.vivo.playengine.model.report;

/**
 * The timestamps (ms, as text) of the player SDK's start-up steps for one playback: "-1" until
 * the step is reported.
 */
public class PlayerSdkAVBean {
    /**
     * The values are Strings, so any gap between two steps needs parsing first. The "-1" entries
     * must be skipped before subtracting; otherwise a missing step yields a bogus negative gap.
     */
    public String userCallStartPlay = "-1";
    public String userSetSurface = "-1";
    public String openUrlStart = "-1";
    public String openUrlEnd = "-1";
    public String sniffReadDataStartTime = "-1";
    public String sniffReadDataEndTime = "-1";
    public String sniffVideoStartTime = "-1";
    public String sniffVideoEndTime = "-1";
    public String formatUnpack = "-1";
    public String onPreparedTime = "-1";
    public String startPlayTime = "-1";
    public String videoCodecInitStart = "-1";
    public String videoCodecInitEnd = "-1";
    public String audioCodecInitStart = "-1";
    public String audioCodecInitEnd = "-1";
    public String setSurface = "-1";
    public String codecSetSurface = "-1";
    public String decodeVideoStartTime = "-1";
    public String decodeVideoEndTime = "-1";
    public String decodeAudioStartTime = "-1";
    public String decodeAudioEndTime = "-1";
    public String decodeNothingRead = "-1";
    public String codecFirstFrameTime = "-1";
    public String firstFrameTime = "-1";
    public String userFirstFrameTime = "-1";
}
