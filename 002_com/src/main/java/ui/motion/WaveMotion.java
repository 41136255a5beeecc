/*
 * Precomputes two looping tracks and reads them by time: a value that drifts among six states, and
 * a position that travels once around a RoundRectPath. The constructor builds a hashed, repeatable
 * sequence of holds and transitions between states, rescales it to exactly 50000 ms and samples it
 * every 500 ms; it also samples the path every 500 ms over a 40000 ms loop. updateValue,
 * updatePosition and updateScale then interpolate between neighbouring samples or evaluate a sine,
 * writing amplitude, offsetX/offsetY and currentScale for the caller to read. No clock or random
 * source is used, so results depend only on the constructor arguments.
 */
package ui.motion;

import java.util.ArrayList;

public final class WaveMotion {
    public final RoundRectPath path;
    /**
     * Selects the pattern table and the transition timings.
     */
    private final boolean alternate;
    public float offsetX;
    public float offsetY;
    /**
     * Starting state of the sequence, and part of every hash seed and of period.
     */
    public final int size;
    public float base;
    /**
     * Current state value, read from samples by updateValue; starts as size.
     */
    public float amplitude;

    public float currentScale;
    /**
     * Offset of size * 1000 ms added to time in updateScale, shifting the pulse per size.
     */
    private final int period;
    /**
     * Maps a state index 0-5 to a pattern id; patterns 0 and 5 force a step or hold, and 2 and 3
     * get short holds.
     */
    private int[] pattern = new int[6];
    private long duration = 50000L;
    private MotionSegment[] segments;
    private float[] samples;
    private int sampleCount;
    private float[] points;
    // length of the points array (two floats per sampled point)
    private int pointCount;

    /**
     * Indexes outside the table are returned unchanged rather than mapped.
     */
    private int mapPattern(int index) {
        if (index < 0 || index >= pattern.length) return index;
        return pattern[index];
    }

    /**
     * Mixes the bits of seed with shifts and multiplications and scales the low 31 bits to [0, 1];
     * the same seed always gives the same value.
     */
    private static double hashToUnit(int seed) {
        int hash = seed;
        hash = (hash ^ (hash >>> 16)) * 0x85ebca6b;
        hash = (hash ^ (hash >>> 13)) * 0xc2b2ae35;
        hash = hash ^ (hash >>> 16);
        return (hash & 0x7fffffff) / 2147483647.0;
    }

    public WaveMotion(float base, int size, RoundRectPath path, boolean alternate) {
        this.base = base;
        this.size = size;
        this.period = size * 1000;
        this.path = path;
        this.amplitude = size;
        this.currentScale = base;
        this.alternate = alternate;

        if (alternate) {
            this.pattern = new int[]{0, 2, 3, 5, 0, 2};
        } else {
            this.pattern = new int[]{0, 1, 2, 3, 4, 5};
        }

        long initialDuration = (long) 60000.004f;
        long minDuration = (long) 45000.0f;
        this.duration = initialDuration;

        ArrayList<MotionSegment> segmentArray = new ArrayList<>();
        // One-element array holding the last direction set at an end pattern; it starts at 1 for
        // size below 3, else -1.
        int[] prevSide = {size < 3 ? 1 : -1};
        int side = size;
        int firstPattern = mapPattern(side);
        // Holds last 600 ms, or 300 ms on patterns 2 and 3.
        long position = firstPattern != 2 && firstPattern != 3 ? 600 : 300;
        segmentArray.add(new MotionSegment(0L, position, side, side, false));
        int step = 0;

        // Walk between the six states with a hashed pseudo-random sequence until the
        // timeline is long enough and ends on the same pattern it started from.
        while (position <= initialDuration) {
            double rand = hashToUnit((int) position);
            int patternResult = mapPattern(side);
            // At pattern 0 the step alternates between +1 and holding, at pattern 5 between -1 and
            // holding; elsewhere a moving walker keeps going with rand below 0.6, stops below 0.9
            // and otherwise reverses, while a stopped one restarts in the remembered direction
            // with rand below 0.7 and usually against it otherwise.
            if (patternResult == 0) {
                if (step == 0 || rand < 0.0f) {
                    step = 1;
                } else {
                    step = 0;
                }
                prevSide[0] = 1;
            } else if (patternResult == 5) {
                if (step == 0 || rand < 0.0f) {
                    step = -1;
                } else {
                    step = 0;
                }
                prevSide[0] = -1;
            } else if (step != 0) {
                if (!(rand < 0.6f)) {
                    if (rand < 0.90000004f) {
                        step = 0;
                    } else {
                        step = -step;
                    }
                }
            } else if (rand < 0.7f) {
                step = prevSide[0];
            } else if (!(rand < 1.0f)) {
                step = -1;
            } else {
                step = -prevSide[0];
            }

            // Adding 6 before the modulo keeps the state in 0-5 when stepping down from 0.
            int next = (side + step + 6) % 6;
            if (step == 0) {
                int holdPattern = mapPattern(side);
                long end = position + (holdPattern != 2 && holdPattern != 3 ? 600 : 300);
                segmentArray.add(new MotionSegment(position, end, side, side, false));
                position = end;
            } else {
                // Seed mixes next, side, size and the ones digit of position in whole seconds, so
                // each transition length is repeatable.
                int seed = next * 10 + (side * 100 + this.size * 10000) + (int) (position / 1000L % 10L);
                int minPattern = Math.min(mapPattern(side), mapPattern(next));
                int transition;
                // Transition lengths: about 800-1200 ms when the smaller pattern is 0 or 1,
                // 600-900 ms when it is 2 or 3, else 1000-1500 ms; without alternate always
                // 1000-1500 ms.
                if (this.alternate) {
                    if (minPattern == 0 || minPattern == 1) {
                        transition = (int) (hashToUnit(seed) * 401) + 800;
                    } else if (minPattern == 2 || minPattern == 3) {
                        transition = 600 + ((int) (hashToUnit(seed) * 301));
                    } else {
                        transition = 1000 + ((int) (hashToUnit(seed) * 501));
                    }
                } else {
                    transition = 1000 + ((int) (hashToUnit(seed) * 501));
                }
                long end = position + transition;
                segmentArray.add(new MotionSegment(position, end, side, next, true));
                position = end;
            }

            // The matching position becomes duration; if no match comes, building ends once
            // position passes 60000 ms and duration stays 60000.
            if (position >= minDuration && mapPattern(next) == mapPattern(this.size)) {
                this.duration = position;
                break;
            }
            side = next;
        }

        if (segmentArray.isEmpty()) {
            this.duration = 50000L;
        } else {
            // Rescales every piece onto a 50000 ms timeline by rounding cumulative scaled time, so
            // rounding errors do not add up and each piece keeps at least 1 ms. Example with
            // duration 60000: lengths 600 and 1000 become [0, 500) and [500, 1333).
            double timeScaleFactor = (double) 50000L / this.duration;
            long offsetStart = 0L;
            double translation = 0.0;

            for (int n = 0; n < segmentArray.size(); n++) {
                MotionSegment segment = segmentArray.get(n);
                long gapAdjust = n == 0 ? 0 : offsetStart;
                translation += (segment.end - segment.start) * timeScaleFactor;
                long rounded = Math.round(translation) - offsetStart;
                offsetStart = gapAdjust + Math.max(rounded, 1L);
                segmentArray.set(n, new MotionSegment(gapAdjust, offsetStart, segment.from, segment.to, segment.interpolate));
            }

            if (!segmentArray.isEmpty()) {
                MotionSegment last = segmentArray.get(segmentArray.size() - 1);
                // Forces the last piece to end exactly at 50000 so the timeline covers the full
                // loop.
                if (last.end != 50000L) {
                    segmentArray.set(segmentArray.size() - 1, new MotionSegment(last.start, 50000L, last.from, last.to, last.interpolate));
                }
            }

            this.duration = 50000L;
        }

        this.segments = segmentArray.toArray(new MotionSegment[0]);
        // 101 samples, one every 500 ms from 0 to 50000.
        this.sampleCount = (int) (this.duration / 500L) + 1;
        this.samples = new float[this.sampleCount];

        for (int t = 0; t < this.sampleCount; t++) {
            long time = t * 500L;
            // The last sample reads at 49999, inside the final piece whose end is exclusive.
            if (time >= this.duration) time = this.duration - 1L;

            MotionSegment active = null;
            if (this.segments != null && this.segments.length != 0) {
                if (time < 0L) {
                    active = this.segments[0];
                } else if (time >= this.duration) {
                    active = this.segments[this.segments.length - 1];
                } else {
                    // Binary search for the piece with start <= time < end, with a linear scan and
                    // then the last piece as fallbacks.
                    int lower = 0;
                    int upper = this.segments.length - 1;

                    while (lower <= upper) {
                        int mid = lower + (upper - lower) / 2;
                        active = this.segments[mid];
                        if (time >= active.start && time < active.end) {
                            break;
                        }
                        if (time < active.start) {
                            upper = mid - 1;
                        } else {
                            lower = mid + 1;
                        }
                    }

                    if (active == null || time < active.start || time >= active.end) {
                        for (MotionSegment candidate : this.segments) {
                            if (time >= candidate.start && time < candidate.end) {
                                active = candidate;
                                break;
                            }
                        }
                        if (active == null || time < active.start || time >= active.end) {
                            active = this.segments[this.segments.length - 1];
                        }
                    }
                }
            }

            float result;
            if (active == null) {
                result = size;
            } else if (!active.interpolate) {
                result = active.from;
            } else {
                long segDuration = active.end - active.start;
                if (segDuration <= 0L) {
                    result = active.to;
                } else {
                    // Example: piece [500, 1333) from state 2 to 3 at time 1000 gives ratio 0.6
                    // and value 2.6.
                    float ratio = Math.max(0.0f, Math.min(1.0f, (float) (time - active.start) / segDuration));
                    result = active.from + ratio * (active.to - active.from);
                }
            }

            this.samples[t] = result;
        }

        // Later reads use samples only, so the pieces are dropped.
        this.segments = null;

        // 81 points every 500 ms over a 40000 ms loop; the last is clamped to 39999, so it lies
        // just short of where the first point sits instead of repeating it.
        int sampledPoints = (int) 80L + 1;
        this.pointCount = sampledPoints * 2;
        this.points = new float[this.pointCount];

        int count = 0;
        while (count < sampledPoints) {
            long progress = count * 500L;
            if (progress > 40000L - 1L) {
                progress = 40000L - 1L;
            }
            float[] coords = this.path.pointAt(((float) progress / 40000L));
            this.points[count * 2] = coords[0];
            this.points[count * 2 + 1] = coords[1];
            count++;
        }
    }

    /**
     * Wraps time into the 40000 ms loop and blends neighbouring points; e.g. 41250 ms gives points
     * 2 and 3 at weight 0.5.
     */
    public final void updatePosition(long timeMs) {
        long wrappedTime = timeMs % 40000L;
        long sampleDelta = 500L;
        long sampleIndex = wrappedTime / sampleDelta;
        long offset = wrappedTime % sampleDelta;
        int baseIndex = (int) sampleIndex * 2;
        int nextIndex = (int) (sampleIndex + 1) * 2;

        // Each point takes two floats, so the last valid pair starts at pointCount - 2.
        if (baseIndex >= this.pointCount - 2) {
            this.offsetX = this.points[this.pointCount - 2];
            this.offsetY = this.points[this.pointCount - 1];
        } else if (baseIndex < 0) {
            this.offsetX = this.points[0];
            this.offsetY = this.points[1];
        } else if (offset == 0L) {
            this.offsetX = this.points[baseIndex];
            this.offsetY = this.points[baseIndex + 1];
        } else {
            float remainder = (float) offset;
            float total = 500.0f;
            float interp = remainder / total;
            float lerpX = this.points[baseIndex];
            this.offsetX = lerpX + (this.points[nextIndex] - lerpX) * interp;
            float lerpY = this.points[baseIndex + 1];
            this.offsetY = lerpY + (this.points[nextIndex + 1] - lerpY) * interp;
        }
    }

    /**
     * Wraps time into the 50000 ms value loop and blends neighbouring samples, e.g. 51250 ms gives
     * samples 2 and 3 at weight 0.5.
     */
    public final void updateValue(long timestamp) {
        long wrapped = timestamp % this.duration;
        long sampleIndex = wrapped / 500L;
        long offset = wrapped % 500L;
        int lower = (int) sampleIndex;
        int upper = lower + 1;

        if (lower >= this.sampleCount - 1) {
            this.amplitude = this.samples[this.sampleCount - 1];
        } else if (lower < 0) {
            this.amplitude = this.samples[0];
        } else if (offset == 0L) {
            this.amplitude = this.samples[lower];
        } else {
            float ratio = (float) offset / 500.0f;
            float start = this.samples[lower];
            this.amplitude = start + (this.samples[upper] - start) * ratio;
        }
    }

    /**
     * A 5000 ms sine pulse scales base between 0.9 and 1.1; for size 1 at time 0 the angle is
     * about 1.257 rad and the factor about 1.095. The clamp then holds the result inside those
     * bounds.
     */
    public final void updateScale(long timeMs) {
        long loopDuration = 5000L;
        float cycleFraction = (float) ((timeMs + period) % loopDuration * 6.283185307179586 / 5000.0);
        float normalized = (float) (Math.sin(cycleFraction) + 1.0) / 2.0f;
        float scaleFactor = normalized * 0.20000005f + 0.9f;
        this.currentScale = this.base * scaleFactor;

        float lowerBound = this.base * 0.9f;
        float upperBound = this.base * 1.1f;
        this.currentScale = Math.max(lowerBound, Math.min(upperBound, this.currentScale));
    }

    /**
     * One timeline piece over [start, end) in ms between state indices from and to; when
     * interpolate is false the value holds at from.
     */
    public static final class MotionSegment {
        public long start;
        public long end;
        public int from;
        public int to;
        public boolean interpolate;

        public MotionSegment(long start, long end, int from, int to, boolean interpolate) {
            this.start = start;
            this.end = end;
            this.from = from;
            this.to = to;
            this.interpolate = interpolate;
        }
    }
}
