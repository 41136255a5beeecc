/*
 * Process-wide singleton around the static native Opus calls, keeping one encoder and one decoder,
 * each initialized once with a sample rate. Init sets the rate and an atomic flag; encode and
 * decode check that flag and return null before init or after destroy. Encode and decode lock
 * their own holder objects, while the destroy methods take the same holder lock inside the manager
 * lock, so teardown waits for an in-flight call on that side.
 */
package com.vivo.speechsdk.core.internal.audio.opus;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OpusManager {

    private static final String TAG = "OpusManager";

    public static final int SAMPLE_RATE_16K = 16000;
    public static final int SAMPLE_RATE_24K = 24000;
    public static final int SAMPLE_RATE_32K = 32000;
    public static final int SAMPLE_RATE_48K = 48000;

    /**
     * These rates are static and are set only by the first effective init of each side; the stored
     * value is passed into every encode or decode call.
     */
    private static int mDefEncodeSampleRate = SAMPLE_RATE_16K;
    private static int mDefDecodeSampleRate = SAMPLE_RATE_16K;

    private final OpusEncoderHolder mOpusEncoder = new OpusEncoderHolder();
    private final OpusDecoderHolder mOpusDecoder = new OpusDecoderHolder();

    private final AtomicBoolean encoderHasInit = new AtomicBoolean(false);
    private final AtomicBoolean decoderHasInit = new AtomicBoolean(false);

    public static OpusManager getInstance() {
        return OpusHolder.mOpusManager;
    }

    private OpusManager() {
    }

    /**
     * Each half is a no-op if that side is already initialized, so the two rates can end up coming
     * from different calls.
     */
    public final synchronized void init(int encodeSampleRate, int decodeSampleRate) {
        initEncoder(encodeSampleRate);
        initDecoder(decodeSampleRate);
    }

    public final void init() {
        init(SAMPLE_RATE_16K, SAMPLE_RATE_16K);
    }

    public final synchronized void initEncoder(int rate) {
        // A rate is taken only while the encoder is down: initEncoder(48000) followed by
        // initEncoder(16000) keeps 48000 until destroyEncoder runs.
        if (!encoderHasInit.get()) {
            mDefEncodeSampleRate = rate;
            Opus.initOpusEncoder(rate);
            encoderHasInit.set(true);
        }
    }

    public final synchronized void initDecoder(int rate) {
        if (!decoderHasInit.get()) {
            mDefDecodeSampleRate = rate;
            Opus.initOpusDecoder(rate);
            decoderHasInit.set(true);
        }
    }

    public final byte[] encode(short[] pcms) {
        byte[] result = null;
        // Locking the holder rather than the manager lets encode and decode run concurrently, and
        // they do not contend with init calls on the manager lock.
        synchronized (mOpusEncoder) {
            if (pcms != null && encoderHasInit.get()) {
                result = mOpusEncoder.encode(pcms, mDefEncodeSampleRate);
            }
        }
        return result;
    }

    /**
     * Returns null for null input or an uninitialized decoder; otherwise it returns whatever the
     * native decode returns at the stored rate.
     */
    public final byte[] decode(byte[] codes) {
        synchronized (mOpusDecoder) {
            if (codes != null && decoderHasInit.get()) {
                return mOpusDecoder.decode(codes, mDefDecodeSampleRate);
            }
        }
        return null;
    }

    public final synchronized void destroyEncoder() {
        // Holding the encoder lock inside the manager lock makes teardown wait for any encode in
        // progress.
        synchronized (mOpusEncoder) {
            if (encoderHasInit.get()) {
                Opus.destroyEncoder();
                encoderHasInit.set(false);
            }
        }
    }

    public final synchronized void destroyDecoder() {
        synchronized (mOpusDecoder) {
            if (decoderHasInit.get()) {
                Opus.destroyDecoder();
                decoderHasInit.set(false);
            }
        }
    }

    public final synchronized void destroy() {
        destroyEncoder();
        destroyDecoder();
    }

    static class OpusEncoderHolder {
        private OpusEncoderHolder() {
        }

        public byte[] encode(short[] pcms, int target) {
            return Opus.encode(pcms, target);
        }
    }

    static class OpusDecoderHolder {
        private OpusDecoderHolder() {
        }

        public byte[] decode(byte[] codes, int target) {
            return Opus.decode(codes, target);
        }
    }

    /**
     * The holder class is initialized on the first getInstance call, and class initialization by
     * the JVM guarantees a single instance across threads.
     */
    static class OpusHolder {
        private static final OpusManager mOpusManager = new OpusManager();

        private OpusHolder() {
        }
    }
}
