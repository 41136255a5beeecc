/*
 * Wraps a native voice-change processor and defines the value types that describe a voice change.
 * VoiceChangeParameters is an immutable record made through its Builder, and buildUpon copies one
 * back into a Builder to derive a changed copy. The processor runs init, then any number of
 * process calls on audio byte buffers, then release. All three are synchronized on the instance so
 * they never interleave, and enum choices reach native code as ordinals.
 */
package com.vivo.videoeditorsdk.media;

import com.vivo.videoeditorsdk.utils.Logger;

import java.util.Objects;

public class VoiceChanger {
    public enum VoiceChangeMode {
        NONE,
        OFFLINE, //离线变声
        ONLINE   //在线音效
    }

    /**
     * Ordinals are sent to native_init, so reordering constants changes the effect selected.
     * VCP_TYPE_TOTAL_CNT has ordinal 5, the count of the effect types before it, and VCP_TYPE_NONE
     * has 6.
     */
    public enum VCPType {
        VCP_TYPE_ROBOT,
        VCP_TYPE_UNCLE,
        VCP_TYPE_MICKING,
        VCP_TYPE_CHIPMUNK,
        VCP_TYPE_VIBRATO,
        VCP_TYPE_TOTAL_CNT,
        VCP_TYPE_NONE,
    }

    public static final class VoiceChangeParameters {
        /**
         * Marker for unset int fields; a default Builder puts it in start time, end time, sample
         * rate and channel count.
         */
        public static final int NO_VALUE = -1;

        private VoiceChangeMode mode;

        private VCPType type;

        private float volume;

        private int startTime;

        private int endTime;

        private String filePath;

        private int sampleRate;

        private int channelCount;

        private int onlineAudioStartTime;

        private String onlineEffectId;

        private VoiceChangeParameters(VoiceChangeMode mode, VCPType type, float volume,
                                      int startTime, int endTime, String filePath, int onlineAudioStartTime, int sampleRate,
                                      int channelCount, String onlineEffectId) {
            this.mode = mode;
            this.type = type;
            this.volume = volume;
            this.startTime = startTime;
            this.endTime = endTime;
            this.filePath = filePath;
            this.onlineAudioStartTime = onlineAudioStartTime;
            this.sampleRate = sampleRate;
            this.channelCount = channelCount;
            this.onlineEffectId = onlineEffectId;
        }

        public VoiceChangeMode getMode() {
            return mode;
        }

        public VCPType getType() {
            return type;
        }

        public float getVolume() {
            return volume;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public String getFilePath() {
            return filePath;
        }

        public int getOnlineAudioStartTime() {
            return onlineAudioStartTime;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public int getChannelCount() {
            return channelCount;
        }

        public String getOnlineEffectId() {
            return onlineEffectId;
        }

        public Builder buildUpon() {
            return new Builder(this);
        }

        /**
         * Rebuilds through the private constructor with every field, so it needs no Cloneable; the
         * two String references are shared.
         */
        public VoiceChangeParameters clone() {
            return new VoiceChangeParameters(this.mode, this.type, this.volume, this.startTime,
                    this.endTime, this.filePath, this.onlineAudioStartTime, this.sampleRate,
                    this.channelCount, this.onlineEffectId);
        }

        /**
         * Volume uses Float.compare, so two NaN volumes are equal while 0.0 and -0.0 are not.
         * hashCode covers the same ten fields, so equal instances hash alike.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            VoiceChangeParameters that = (VoiceChangeParameters) o;
            return java.lang.Float.compare(that.volume, volume) == 0
                    && startTime == that.startTime
                    && endTime == that.endTime
                    && sampleRate == that.sampleRate
                    && channelCount == that.channelCount
                    && onlineAudioStartTime == that.onlineAudioStartTime
                    && mode == that.mode
                    && type == that.type
                    && Objects.equals(filePath, that.filePath)
                    && Objects.equals(onlineEffectId, that.onlineEffectId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mode, type, volume, startTime, endTime, filePath, sampleRate,
                    channelCount, onlineAudioStartTime, onlineEffectId);
        }

        @Override
        public String toString() {
            return "VoiceChangeParameters{" +
                    "mode=" + mode +
                    ", type=" + type +
                    ", volume=" + volume +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", filePath='" + filePath + '\'' +
                    ", sampleRate=" + sampleRate +
                    ", channelCount=" + channelCount +
                    ", onlineAudioStartTime=" + onlineAudioStartTime +
                    ", onlineEffectId='" + onlineEffectId + '\'' +
                    '}';
        }

        public static final class Builder {

            private VoiceChangeMode mode;

            private VCPType type;

            private float volume;

            private int startTime;

            private int endTime;

            private String filePath;

            private int onlineAudioStartTime;

            private int sampleRate;

            private int channelCount;

            private String onlineEffectId;

            /**
             * onlineAudioStartTime is not assigned here and keeps Java's default of 0, unlike the
             * other int fields, which start at NO_VALUE.
             */
            public Builder() {
                this.mode = VoiceChangeMode.NONE;
                this.type = VCPType.VCP_TYPE_NONE;
                this.volume = 0.0f;
                this.startTime = NO_VALUE;
                this.endTime = NO_VALUE;
                this.filePath = null;
                this.sampleRate = NO_VALUE;
                this.channelCount = NO_VALUE;
                this.onlineEffectId = null;
            }

            /**
             * Copies all ten fields, so build() on an unchanged copy returns an instance equal to
             * the source.
             */
            public Builder(VoiceChangeParameters voiceChangeParameters){
                this.mode = voiceChangeParameters.mode;
                this.type = voiceChangeParameters.type;
                this.volume = voiceChangeParameters.volume;
                this.startTime = voiceChangeParameters.startTime;
                this.endTime = voiceChangeParameters.endTime;
                this.filePath = voiceChangeParameters.filePath;
                this.onlineAudioStartTime = voiceChangeParameters.onlineAudioStartTime;
                this.sampleRate = voiceChangeParameters.sampleRate;
                this.channelCount = voiceChangeParameters.channelCount;
                this.onlineEffectId = voiceChangeParameters.onlineEffectId;
            }

            public Builder setMode(VoiceChangeMode mode) {
                this.mode = mode;
                return this;
            }

            public Builder setVCPType(VCPType type) {
                this.type = type;
                return this;
            }

            public Builder setVolume(float volume) {
                this.volume = volume;
                return this;
            }

            public Builder setStartTime(int startTime) {
                this.startTime = startTime;
                return this;
            }

            public Builder setEndTime(int endTime) {
                this.endTime = endTime;
                return this;
            }

            /**
             * Stores into filePath, the value the parameters expose through getFilePath.
             */
            public VoiceChangeParameters.Builder setOnlineAudioFilePath(String filePath) {
                this.filePath = filePath;
                return this;
            }

            public VoiceChangeParameters.Builder setOnlineAudioSampleRate(int sampleRate) {
                this.sampleRate = sampleRate;
                return this;
            }

            public VoiceChangeParameters.Builder setOnlineAudioChannelCount(int channelCount) {
                this.channelCount = channelCount;
                return this;
            }

            public VoiceChangeParameters.Builder setOnlineAudioStartTime(int onlineAudioStartTime) {
                this.onlineAudioStartTime = onlineAudioStartTime;
                return this;
            }

            public VoiceChangeParameters.Builder setOnlineEffectId(String onlineEffectId) {
                this.onlineEffectId = onlineEffectId;
                return this;
            }

            /**
             * Each call makes a new instance, so the builder can be changed and built again
             * without affecting earlier results.
             */
            public VoiceChangeParameters build() {
                return new VoiceChangeParameters(mode, type, volume, startTime, endTime, filePath,
                        onlineAudioStartTime, sampleRate, channelCount, onlineEffectId);
            }
        }
    }

    /**
     * The ordinal is passed as the format argument to native_init: INVALID 0, 16_BIT 1, 8_24_BIT
     * 2, 32_BIT 3, FLOAT 4, so this order must hold.
     */
    public enum VafxAudioFormat {
        VAFX_AUDIO_FORMAT_INVALID,
        VAFX_AUDIO_FORMAT_16_BIT,
        VAFX_AUDIO_FORMAT_8_24_BIT,
        VAFX_AUDIO_FORMAT_32_BIT,
        VAFX_AUDIO_FORMAT_FLOAT
    }

    /**
     * Every listed type and the default branch give 1.0, so any non-null type returns 1.0. A null
     * vcpType throws NullPointerException at the switch.
     */
    public static float getDefaultVcpVolume(VCPType vcpType){
        float volume = 0.0f;
        switch (vcpType){
            case VCP_TYPE_ROBOT:
            case VCP_TYPE_UNCLE:
            case VCP_TYPE_CHIPMUNK:
            case VCP_TYPE_VIBRATO:
            case VCP_TYPE_MICKING:
            case VCP_TYPE_NONE:
            default: {
                volume = 1.0f;
            } break;
        }

        return volume;
    }

    /**
     * Public, static and non-final, so a change made by any caller is seen process-wide.
     */
    public static int VoiceChangeOutSampleRate = 24000;
    public static int VoiceChangeOutChannelCount = 1;
    public static int VoiceChangeOutBitPerSample = 16;

    /**
     * init calls native_init only while this is 0; the Java code here only reads it.
     */
    private long mNativeContext;

    /**
     * Only 32 maps to 32_BIT. 16 and every other width, such as 8 or 24, fall to 16_BIT, so
     * 8_24_BIT and FLOAT are never chosen here.
     */
    private VafxAudioFormat mapSampleBitToFormat(int sampleBit) {
        VafxAudioFormat format = VafxAudioFormat.VAFX_AUDIO_FORMAT_16_BIT;
        switch (sampleBit) {
            case 16: {

            } break;
            case 32: {
                format = VafxAudioFormat.VAFX_AUDIO_FORMAT_32_BIT;
            } break;
            default: {

            } break;
        }

        return format;
    }

    // 仅在尚未初始化原生上下文时进行初始化
    public synchronized boolean init(int channelCount, int sampleRate, int outSampleBit, VCPType vcpType, float volume) {
        Logger.i(TAG, "init channel " + channelCount + " sampleRate " + sampleRate + " outSampleBit " + outSampleBit + " vcpType " + vcpType + " volume " + volume);

        boolean init_ok = false;
        // A second init on a live context returns false without touching it, so settings cannot be
        // changed by re-initialising. For example, outSampleBit 32 sends format ordinal 3, and 16
        // sends 1.
        if (mNativeContext == 0) {
            int format = mapSampleBitToFormat(outSampleBit).ordinal();
            init_ok = native_init(channelCount, sampleRate, format, vcpType.ordinal(), volume);
        }

        return init_ok;
    }

    public synchronized void process(byte[] data) {
        // The whole array is passed with its length; a null array throws NullPointerException
        // here, before native code is reached.
        native_process(data, data.length);
    }

    public synchronized void release() {
        Logger.i(TAG, "release.");
        // Calls the native release whatever the init state, under the same lock as process, so it
        // cannot overlap a processing call.
        native_release();
    }

    static String TAG = "VoiceChanger";

    static {
        // Loading on class initialization binds the native methods before any instance can call
        // them.
        System.loadLibrary("VideoEditorSDK_jni");
    }

    private native boolean native_init(int channelCount, int sampleRate, int outSampleBit, int vcpType, float volume);

    private native void native_process(byte[] data, int length);

    private native void native_release();
}
