/*
 * Drives a runtime shader, loaded from the flow_full_random raw resource, with randomized wave
 * pulses separated by idle gaps. Callers must call update repeatedly with the milliseconds elapsed
 * since the previous call; there is no timer of its own. Each call either counts idle time down,
 * starts a pulse by drawing random wavelengths, amplitudes and a duration and writing them as
 * uniforms, or advances the running pulse's wave position. The public min/max fields bound those
 * random draws and are read again at the start of each pulse.
 */
package app.cymetia;

import app.display2.FileUtils2;
import com.vivo.systemlighteffect.R;
import com.vivo.systemlighteffect.sydavan.v2.SaturationUniforms;

public final class FlowRandomShader extends android.graphics.RuntimeShader {
    public float blend = 0.8f;
    public float maxAmplitude = 30.0f;
    public float maxAmplitudeAlt = 30.0f;
    public float maxIdleTime = 600.0f;
    public float maxPeriod = 5000.0f;
    public float maxWaveLength = 0.4f;
    public float maxWaveLengthAlt = 0.4f;
    public float minAmplitude = 12.0f;
    public float minAmplitudeAlt = 12.0f;
    public float minIdleTime = 600.0f;
    public float minPeriod = 5000.0f;
    public float minWaveLength = 0.3f;
    public float minWaveLengthAlt = 0.3f;
    public float spread = 0.3f;
    private int colorMode = 1;
    private float remainingIdle = 0.0f;
    /**
     * One instance is reused for every pulse; a new pulse overwrites all of its fields.
     */
    private final PulseState pulse = new PulseState();

    private static final class PulseState {
        public boolean active;
        public float duration;
        public float amplitude0;
        public float amplitude1;
        public float amplitude2;
        public float waveLength0;
        public float waveLength1;
        public float waveLength2;
        public float elapsed;

        public PulseState() {
        }
    }

    public FlowRandomShader(android.content.Context context) {
        super(FileUtils2.readRawResourceText(R.raw.flow_full_random, context));
    }

    private void setAmplitude(float value, int slot) {
        NamedFloatUniforms.setFloat(this, "uAmplitude" + slot, value);
    }

    private void setWaveLength(float value, int slot) {
        NamedFloatUniforms.setFloat(this, "uWaveLength" + slot, value);
    }

    /**
     * A pulse that starts in this call is also advanced in the same call, because the second check
     * sees the active flag just set.
     */
    public final void update(float deltaTimeMs) {
        if (!pulse.active) {
            // Start a new randomized pulse once the idle time has run out
            if (remainingIdle <= 0) {
                pulse.active = true;
                pulse.elapsed = 0.0f;
                pulse.waveLength0 = randomBetween(minWaveLength, maxWaveLength);
                pulse.waveLength1 = randomBetween(minWaveLengthAlt, maxWaveLengthAlt);
                pulse.waveLength2 = randomBetween(minWaveLength, maxWaveLength);
                float periodScale = randomBetween(minPeriod, maxPeriod);
                // Example: wavelengths 0.3, 0.4 and 0.35 with a period scale of 5000 give a
                // duration of 1.05 × 5000 = 5250 ms.
                pulse.duration = (pulse.waveLength0 + pulse.waveLength1 + pulse.waveLength2) * periodScale;
                pulse.amplitude0 = randomBetween(minAmplitude, maxAmplitude);
                pulse.amplitude1 = randomBetween(minAmplitudeAlt, maxAmplitudeAlt);
                pulse.amplitude2 = randomBetween(minAmplitude, maxAmplitude);
                StartPosUniforms.setStartPos(this, spread);
                EndPosUniforms.setEndPos(this, blend);
                ActiveUniforms.setActive(this, 1.0f);
                // Mode 2 picks either value at random for each pulse
                if (colorMode == 2) {
                    // Mode 2 picks saturation 1 or 0 at random for each pulse; any other mode is
                    // written as its own value, so the default mode 1 gives saturation 1.
                    SaturationUniforms.setSaturation(this, Math.random() > 0.5 ? 1.0f : 0.0f);
                } else {
                    SaturationUniforms.setSaturation(this, colorMode);
                }
                setWaveLength(pulse.waveLength0, 0);
                setWaveLength(pulse.waveLength1, 1);
                setWaveLength(pulse.waveLength2, 2);
            } else {
                remainingIdle -= deltaTimeMs;
            }
        }
        if (pulse.active) {
            // A zero duration skips straight to the ending branch, so the division below never
            // divides by zero.
            if (pulse.elapsed < pulse.duration) {
                pulse.elapsed += deltaTimeMs;
                // The clamp keeps progress at 1 when the last delta overshoots the duration.
                float progress = Math.min(1.0f, pulse.elapsed / pulse.duration);
                // Position runs from spread up to blend plus the three wavelengths: with spread
                // 0.3, blend 0.8 and wavelengths summing to 1.05, the range is 1.55, so at half
                // progress the position is 0.3 + 0.775 = 1.075.
                float totalRange = blend + pulse.waveLength0 + pulse.waveLength1 + pulse.waveLength2 - spread;
                float pos = spread + totalRange * progress;
                WavePosUniforms.setWavePos(this, pos);
                setAmplitude(pulse.amplitude0, 0);
                setAmplitude(pulse.amplitude1, 1);
                setAmplitude(pulse.amplitude2, 2);
            } else {
                pulse.active = false;
                // With the default bounds both equal to 600, every idle gap is 600 ms.
                remainingIdle = randomBetween(minIdleTime, maxIdleTime);
                ActiveUniforms.setActive(this, 0.0f);
            }
        }
    }

    private static float randomBetween(float min, float max) {
        // Math.random is in [0, 1), so the result is in [min, max) and equals min when both bounds
        // match.
        return (float) (Math.random() * (max - min) + min);
    }
}
