/*
 * Decodes a packed little-endian mesh animation and produces interleaved x,y grid positions for
 * any position along it. parse reads 13 header ints into MeshHeader and checks the grid size and
 * data offset. It then picks one of three MeshInterpolator subclasses by interpType and lets it
 * load frames from the same byte array. interpolate clamps a position to 0..1, maps it onto the
 * frame sequence, blends the two neighbouring frames linearly and applies the axis scales set by
 * setScale. parse must run before interpolate or setScale, because only parse creates the
 * interpolator.
 */
package com.vivo.systemlighteffect.meshwarp;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import log.util.FreLog;

public final class MeshWarpingData {
    /**
     * Holds the fields read by the latest parse; the same object is handed to the interpolator,
     * which reads grid size, frame count and data offset from it.
     */
    private MeshHeader header;
    /**
     * Null until parse selects an implementation; all frame storage and scale state live in it.
     */
    private MeshInterpolator interpolator;

    /**
     * Type 0 and offset 0 match Java's defaults; the grid size and frame count stay 0 until parse
     * fills them.
     */
    public MeshWarpingData() {
        this.header = new MeshHeader();
        this.header.interpType = 0;
        this.header.dataOffset = 0;
    }

    /**
     * Delegates to the interpolator chosen by parse; outData must hold at least
     * (xSegments+1)*(ySegments+1)*2 floats, or the call leaves it untouched.
     */
    public final void interpolate(float framePos, float[] outData) {
        interpolator.interpolate(framePos, outData);
    }

    public final MeshHeader getHeader() {
        return header;
    }

    /**
     * Throws IllegalArgumentException for a bad grid, too few frames, out-of-range data or an
     * unknown type, and ByteBuffer throws BufferUnderflowException if the array is shorter than
     * the 52 header bytes.
     */
    public final void parse(byte[] meshData) {
        FreLog.logDebug( "MeshWarpingDataParser", "init():BEGIN");

        ByteBuffer bb = ByteBuffer.wrap(meshData);
        // Every multi-byte field in this format is little-endian, while a wrapped ByteBuffer
        // starts out big-endian.
        bb.order(ByteOrder.LITTLE_ENDIAN);

        // Unused fields are still read so the position advances four bytes to the next field.
        bb.getInt(); // skipped

        header.xSegments = bb.getInt();
        header.ySegments = bb.getInt();
        header.sourceWidth = bb.getInt();
        header.sourceHeight = bb.getInt();

        bb.getInt(); // skipped
        bb.getInt(); // skipped

        header.frameCount = bb.getInt();
        header.interpType = bb.getInt();

        bb.getInt(); // skipped
        header.dataOffset = bb.getInt();

        bb.getInt(); // skipped
        bb.getInt(); // skipped

        // Zero segments is allowed, giving a single row or column of points, but at least one
        // frame is needed because the interpolators index frame 0.
        if (header.xSegments < 0 || header.ySegments < 0 || header.frameCount < 1) {
            throw new IllegalArgumentException("invalid mesh header");
        }
        // Counts x and y values for the whole grid; for example 2 by 3 segments gives 3*4 points
        // and 24 values. Long math avoids int overflow, and the check requires one frame of 2-byte
        // values after dataOffset, here 48 bytes.
        long vertexValues = ((long) header.xSegments + 1) * ((long) header.ySegments + 1) * 2;
        checkRange(header.dataOffset, vertexValues * 2, meshData.length);

        // Cleared first so that a rejected interpType leaves no interpolator from an earlier
        // parse.
        this.interpolator = null;

        // 0 stores frames as 4-byte floats, 1 as 2-byte shorts counted in tenths, and 2 as a base
        // frame plus per-frame entries read through a frame table.
        switch (header.interpType) {
            case 0:
                this.interpolator = new FloatFrameInterpolator();
                break;
            case 1:
                this.interpolator = new ShortFrameInterpolator();
                break;
            case 2:
                this.interpolator = new DeltaFrameInterpolator();
                break;
            default:
                throw new IllegalArgumentException("unsupported mesh interpolation type: " + header.interpType);
        }

        // The interpolator keeps references to header and meshData, and the delta type reads
        // meshData again during every interpolate, so neither should change after this call.
        this.interpolator.load(header, meshData);

        FreLog.logInfo("MeshWarpingDataParser", "init():END");
    }

    /**
     * Multiplies every later x output by sx and y output by sy; it only works after parse, since
     * the interpolator is null before.
     */
    public final void setScale(float sx, float sy) {
        interpolator.scaleX = sx;
        interpolator.scaleY = sy;
    }

    /**
     * Uses longs so offset plus length cannot wrap; for example offset 40 with length 48 passes
     * only when limit is at least 88.
     */
    private static void checkRange(long offset, long length, int limit) {
        if (offset < 0 || length < 0 || offset + length > limit) {
            throw new IllegalArgumentException("mesh data out of range");
        }
    }

    /**
     * Grid and source size fields are public for callers such as MeshWarpingEffect, while frame
     * count, type and data offset stay package-private.
     */
    public static final class MeshHeader {
        public int xSegments;
        public int ySegments;
        public int sourceWidth;
        public int sourceHeight;

        int frameCount;
        int interpType;
        int dataOffset;
    }

    /**
     * load decodes or indexes frames once, and interpolate writes vertexCount floats per call;
     * vertexCount counts x and y values separately, two per grid point.
     */
    abstract static class MeshInterpolator {
        MeshHeader header;
        byte[] data;
        int vertexCount;

        /**
         * Output multipliers set through setScale; 1 leaves frame values unchanged.
         */
        float scaleX = 1.0f;
        float scaleY = 1.0f;

        abstract void load(MeshHeader header, byte[] data);

        abstract void interpolate(float framePos, float[] outData);
    }

    /**
     * Frames are stored back to back, each made of vertexCount little-endian signed shorts, and
     * each value is read as tenths.
     */
    public static final class ShortFrameInterpolator extends MeshInterpolator {
        short[] frames;

        /**
         * Decodes all frames up front into one short array, with frame f starting at index
         * f*vertexCount.
         */
        @Override
        final void load(MeshHeader header, byte[] data) {
            this.header = header;
            this.data = data;

            this.vertexCount = (header.xSegments + 1) * (header.ySegments + 1) * 2;
            int position = header.dataOffset;
            // Needs vertexCount*frameCount 2-byte values after dataOffset; for example 24 values
            // over 5 frames need 240 bytes.
            checkRange(position, (long) this.vertexCount * header.frameCount * 2, data.length);
            int totalCount = this.vertexCount * header.frameCount;
            // totalCount*2/2 equals totalCount, giving one slot per value.
            short[] buffer = new short[(totalCount * 2 / 2)];

            for(int i = 0; i < buffer.length; i++) {
                // Low byte first; masking with 0xFF stops sign extension, and the short cast takes
                // the sign from the high byte.
                short l1 = (short)(data[position]&0x000000FF| (data[position + 1]&0x000000FF)<<8);
                buffer[i] = l1;
                position += 2;
            }

            this.frames = buffer;
        }

        /**
         * Clamps framePos to 0..1, sets wp = (frameCount-1)*framePos and blends frames floor(wp)
         * and floor(wp)+1 by the fraction; for example 5 frames at 0.6 give wp 2.4, so frame 2 is
         * weighted 0.6 and frame 3 0.4.
         */
        @Override
        final void interpolate(float framePos, final float[] outData) {
            // A missing or short output array is skipped without error, keeping its old content.
            if (outData == null || outData.length < this.vertexCount) {
                return;
            }
            // Clamping keeps off2 inside the frames: at 1.0, wp equals the last index exactly and
            // the single-frame branch runs.
            if (framePos >= 1.0f) {
                framePos = 1.0f;
            }
            if (framePos <= 0.0f) {
                framePos = 0.0f;
            }
            float wp = (float)(header.frameCount - 1) * framePos;
            int inWp = (int)wp;

            if ((float)inWp < wp) {
                float wp2 = wp - (float)inWp;
                int off1 = this.vertexCount * (inWp);
                int off2 = this.vertexCount * (1 + inWp);

                // The tenths conversion and the axis scale are folded into each weight; for
                // example a stored 125 at weight 1 with scaleX 2 becomes 25.0.
                float vx1 = (1.0f-wp2)/10.0f * scaleX;
                float vx2 = wp2/10.0f * scaleX;

                // Even indices hold x values and odd indices y values, so each axis gets its own
                // scale.
                for(int x0 = 0; x0 < this.vertexCount; x0 += 2) {
                    float l1 = this.frames[off1 + x0] * vx1;
                    float l2 = this.frames[off2 + x0] * vx2;
                    // Adding 0.0f turns a negative zero result into positive zero.
                    outData[x0 + 0] = (l1 + l2) + 0.0f;
                }

                float vy1 = (1.0f-wp2)/10.0f * scaleY;
                float vy2 = wp2/10.0f * scaleY;

                for(int x1 = 1; x1 < this.vertexCount; x1 += 2) {
                    float l1 = this.frames[off1 + x1] * vy1;
                    float l2 = this.frames[off2 + x1] * vy2;
                    outData[x1 + 0] = (l1 + l2) + 0.0f;
                }
            } else {
                // wp is a whole number here, so frame inWp is copied with only the tenths
                // conversion and scale applied.
                int off = this.vertexCount * inWp;
                final float sx = 1.0f / 10.0f * scaleX;
                for(int x0 = 0; x0 < this.vertexCount; x0 += 2) {
                    float l1 = this.frames[off + x0] * sx;
                    outData[x0 + 0] = l1 + 0.0f;
                }
                final float sy = 1.0f / 10.0f * scaleY;
                for(int x1 = 1; x1 < this.vertexCount; x1 += 2) {
                    float l2 = this.frames[off + x1] * sy;
                    outData[x1 + 0] = l2 + 0.0f;
                }
            }
        }

    }

    /**
     * Same layout and blending as the short form, but each value is a 4-byte little-endian float
     * used without the tenths conversion.
     */
    static final class FloatFrameInterpolator extends MeshInterpolator {
        float[] frames;

        @Override
        final void load(MeshHeader header, byte[] data) {
            this.header = header;
            this.data = data;

            this.vertexCount = (header.xSegments + 1) * (header.ySegments + 1) * 2;
            int position = header.dataOffset;
            // Needs vertexCount*frameCount 4-byte values after dataOffset, all decoded eagerly.
            checkRange(position, (long) vertexCount * header.frameCount * 4, data.length);
            int totalCount = vertexCount * header.frameCount;
            float[] buffer = new float[(totalCount * 4 / 4)];

            for(int i = 0; i < buffer.length; i++) {
                // Bytes are combined low first into the raw bit pattern, which intBitsToFloat then
                // reads as a float.
                int l1 = ((data[position]&0xFF)
                        | (data[position + 1]&0xFF) << 8
                        | (data[position + 2]&0xFF) << 16 | (data[position + 3]&0xFF) << 24);
                buffer[i] = Float.intBitsToFloat(l1);
                position += 4;
            }

            this.frames = buffer;
        }

        /**
         * Weights are (1-fraction) and fraction times the axis scale; at an exact frame the values
         * are only scaled.
         */
        @Override
        final void interpolate(float framePos, final float[] outData) {
            if (outData == null || outData.length < this.vertexCount) {
                return;
            }
            if (framePos >= 1.0f) {
                framePos = 1.0f;
            }
            if (framePos <= 0.0f) {
                framePos = 0.0f;
            }
            float wp = (float)(header.frameCount - 1) * framePos;
            int inWp = (int)wp;

            if ((float)inWp < wp) {
                float wp2 = wp - (float)inWp;
                int off1 = this.vertexCount * (inWp);
                int off2 = this.vertexCount * (1 + inWp);

                float vx1 = (1.0f-wp2) * scaleX;
                float vx2 = wp2 * scaleX;

                for(int x = 0; x < this.vertexCount; x += 2) {
                    float l1 = this.frames[off1 + x] * vx1;
                    float l2 = this.frames[off2 + x] * vx2;
                    outData[x + 0] = (l1 + l2) + 0.0f;
                }

                float vy1 = (1.0f-wp2) * scaleY;
                float vy2 = wp2 * scaleY;

                for(int x = 1; x < this.vertexCount; x += 2) {
                    float l1 = this.frames[off1 + x] * vy1;
                    float l2 = this.frames[off2 + x] * vy2;
                    outData[x + 0] = (l1 + l2) + 0.0f;
                }
            } else {
                int off = this.vertexCount * inWp;
                for(int x = 0; x < this.vertexCount; x += 2) {
                    float l1 = this.frames[off + x] * scaleX;
                    outData[x + 0] = l1 + 0.0f;
                }
                for (int x = 1; x < this.vertexCount; x += 2) {
                    float l2 = this.frames[off + x] * scaleY;
                    outData[x + 0] = l2 + 0.0f;
                }
            }
        }

        public FloatFrameInterpolator() {}
    }

    /**
     * Keeps frame 0 decoded as baseFrame and decodes other frames on demand into two cache
     * buffers, so moving forward across a frame boundary usually decodes just one new frame.
     */
    static final class DeltaFrameInterpolator extends MeshInterpolator {
        private float[] frameA;
        private float[] frameB;
        private float[] baseFrame;
        /**
         * Frame indices currently held in frameA and frameB; -1 means the buffer holds no frame.
         */
        private int cachedIndexA;
        private int cachedIndexB;
        /**
         * One entry per frame from the table at byte 200, giving each frame's encoding, count and
         * data position relative to dataOffset.
         */
        private ArrayList<FrameEntry> frameEntries = new ArrayList();

        /**
         * Reads the frame table, allocates the three vertexCount buffers and decodes frame 0 as
         * absolute floats into baseFrame.
         */
        @Override
        final void load(MeshHeader header, byte[] data) {
            this.header = header;
            this.data = data;

            this.vertexCount = (header.xSegments + 1) * (header.ySegments + 1) * 2;

            ByteBuffer packageData = ByteBuffer.wrap(data);
            packageData.order(ByteOrder.LITTLE_ENDIAN);
            // Table entries are 8 bytes: short type, short count, int dataPos; for example 5
            // frames occupy bytes 200 to 239.
            checkRange(200, (long) header.frameCount * 8, data.length);
            packageData.position(200);

            int index;

            for(index = 0; index < header.frameCount; ++index) {
                FrameEntry entry = new FrameEntry();
                entry.type = packageData.getShort();
                entry.count = packageData.getShort();
                entry.dataPos = packageData.getInt();
                this.frameEntries.add(entry);
            }

            this.baseFrame = new float[this.vertexCount];
            this.frameA = new float[this.vertexCount];
            this.frameB = new float[this.vertexCount];

            // Both cache slots start empty because their buffers were just allocated.
            this.cachedIndexA = -1;
            this.cachedIndexB = -1;

            // An unexpected type for frame 0 is only logged; the base frame is still read as
            // floats below.
            if (!this.frameEntries.isEmpty() && this.frameEntries.get(0).type != 1 && this.frameEntries.get(0).type != 0) {
                FreLog.logError("MeshWarpingDataParser", "init():frame0 data is error");
            }

            // When called from parse, frameCount is at least 1, so entry 0 exists.
            long baseOffset = (long) header.dataOffset + this.frameEntries.get(0).dataPos;
            checkRange(baseOffset, (long) this.vertexCount * 4, data.length);
            packageData.position((int) baseOffset);
            for(index = 0; index < this.vertexCount; ++index) {
                this.baseFrame[index] = packageData.getFloat();
            }
        }

        /**
         * Same position mapping as the array-backed interpolators, but frames come from readFrame
         * through the two-slot cache; index and frameType only record which cache path ran, for
         * the slow-call log.
         */
        @Override
        public final void interpolate(float framePos, float[] outData) {
            if (outData != null && outData.length >= this.vertexCount) {
                if (framePos >= 1.0f) {
                    framePos = 1.0f;
                }
                if (framePos <= 0.0f) {
                    framePos = 0.0f;
                }
                long start = System.currentTimeMillis();
                float wp = (float)(this.header.frameCount - 1) * framePos;
                int inWp = (int) wp;
                int index = 0;
                short frameType = 0;
                final int vertexCount = this.vertexCount;
                if (wp > (float)inWp) {
                    float dividerC = wp - inWp;
                    final int nextIndex = inWp + 1;

                    FrameEntry entryA = frameEntries.get(inWp);
                    FrameEntry entryB = frameEntries.get(nextIndex);

                    // reuse the two cached frames where possible
                    final float[] dataA;
                    final float[] dataB;
                    // Cases 1 and 3 reuse both slots, 3 with the slots swapped; 2 and 4 keep the
                    // slot already holding inWp and decode only the next frame into the other; 5
                    // decodes both. For example, going from wp 2.4 (A=2, B=3) to 3.2 takes case 4:
                    // frame 4 is decoded into frameA and frameB serves as frame 3.
                    if (inWp == cachedIndexA) {
                        if (nextIndex == cachedIndexB) {
                            index = 1;
                            dataA = frameA;
                            dataB = frameB;
                        } else {
                            index = 2;
                            dataA = frameA;
                            readFrame(nextIndex, entryB, frameB);

                            dataB = frameB;
                            frameType = entryB.type;
                            cachedIndexB = nextIndex;
                        }
                    } else if (inWp == cachedIndexB) {
                        if (nextIndex == cachedIndexA) {
                            index = 3;
                            dataA = frameB;
                            dataB = frameA;
                        } else {
                            index = 4;
                            dataA = frameB;
                            // frameA does not hold inWp here, so it can be overwritten, and its
                            // index is updated to keep the slots consistent.
                            readFrame(nextIndex, entryB, frameA);
                            dataB = frameA;

                            frameType = entryB.type;
                            cachedIndexA = nextIndex;
                        }
                    } else {
                        index = 5;
                        readFrame(inWp, entryA, frameA);
                        dataA = frameA;
                        cachedIndexA = inWp;

                        readFrame(nextIndex, entryB, frameB);
                        dataB = frameB;
                        cachedIndexB = nextIndex;
                    }

                    // interpolate
                    {
                        // First frame weighted 1-dividerC and second dividerC, x by scaleX and y
                        // by scaleY.
                        final float sA = (1.0f - dividerC) * scaleX;
                        final float sB = dividerC * scaleX;
                        for (int x = 0; x < vertexCount; x += 2) {
                            outData[x + 0] = (dataA[x + 0] * sA + dataB[x + 0] * sB) + 0.0f;
                        }
                    }
                    {
                        final float sA = (1.0f - dividerC) * scaleY;
                        final float sB = dividerC * scaleY;
                        for (int x = 1; x < vertexCount; x += 2) {
                            outData[x + 0] = (dataA[x + 0] * sA + dataB[x + 0] * sB) + 0.0f;
                        }
                    }
                } else {
                    // On an exact frame, decodes straight into outData without touching the cache
                    // slots, then rescales only when a scale differs from 1.
                    readFrame(inWp, frameEntries.get(inWp), outData);

                    if (scaleX != 1.0f || scaleY != 1.0f) {
                        for (int x = 0; x < vertexCount; x += 2) {
                            outData[x] = outData[x] * scaleX + 0.0f;
                        }
                        for (int x = 1; x < vertexCount; x += 2) {
                            outData[x] = outData[x] * scaleY + 0.0f;
                        }
                    }
                }

                // Calls longer than 1 ms are logged with the cache path taken and the decoded
                // frame type.
                long du = System.currentTimeMillis() - start;
                if (du > 1) {
                    FreLog.logDebug("MeshWarpingDataParser", "getFrameData():WARNING: update data du="
                            + du + ", framePos=" + wp + ", switchIndex=" + index + ", frameType=" + frameType);
                }
            }
        }

        // Frame 0 is the base frame; type 2 holds short deltas for every vertex,
        // type 4 holds sparse deltas, any other type holds absolute floats.
        private void readFrame(int frameIndex, FrameEntry frameEntry, float[] frameData) {
            // Index 0 always comes from baseFrame whatever its table entry says; each branch
            // writes vertexCount values into frameData.
            if (frameIndex == 0) {
                System.arraycopy(this.baseFrame, 0, frameData, 0, this.vertexCount);
            } else if (frameEntry.type == 2) {
                // The data position is relative to dataOffset, summed in long and range-checked
                // before the int cast.
                long frameOffset = (long) this.header.dataOffset + frameEntry.dataPos;
                checkRange(frameOffset, (long) this.vertexCount * 2, this.data.length);
                ByteBuffer packageData = ByteBuffer.wrap(this.data);
                packageData.order(ByteOrder.LITTLE_ENDIAN);
                packageData.position((int) frameOffset);
                // A count mismatch is only logged; vertexCount shorts are read regardless.
                if (frameEntry.count * 2 != this.vertexCount) {
                    FreLog.logError("MeshWarpingDataParser", "readFrameData(): ERROR: frameIndex=" + frameIndex + ", verticesCount error: " + (frameEntry.count * 2) + " != " + this.vertexCount);
                }

                for(int j = 0; j < this.vertexCount; ++j) {
                    // Each delta is a signed short in hundredths; for example base 10.0 plus a
                    // stored -250 gives 7.5.
                    frameData[j] = this.baseFrame[j] + (float)packageData.getShort() / 100.0F;
                }
            } else if (frameEntry.type == 4) {
                // Points not listed in the sparse frame keep their base values.
                System.arraycopy(this.baseFrame, 0, frameData, 0, this.vertexCount);

                long frameOffset = (long) this.header.dataOffset + frameEntry.dataPos;
                // Each record is 6 bytes: signed byte x, signed byte y, short dx, short dy; a
                // negative count reads nothing.
                checkRange(frameOffset, (long) Math.max(frameEntry.count, 0) * 6, this.data.length);
                ByteBuffer packageData = ByteBuffer.wrap(this.data);
                packageData.order(ByteOrder.LITTLE_ENDIAN);
                packageData.position((int) frameOffset);

                for(int i = 0; i < frameEntry.count; ++i) {
                    int x = packageData.get();
                    int y = packageData.get();
                    float dx = (float)packageData.getShort() / 100.0F;
                    float dy = (float)packageData.getShort() / 100.0F;
                    // Out-of-grid points are skipped after their bytes are read, so the next
                    // record stays aligned.
                    if (x < 0 || x > this.header.xSegments || y < 0 || y > this.header.ySegments) {
                        continue;
                    }
                    // Row-major point index times two; for example with 2 x segments, point (1,1)
                    // writes values 8 and 9.
                    int index = ((this.header.xSegments + 1) * y + x) * 2;
                    frameData[index] = this.baseFrame[index] + dx;
                    frameData[index + 1] = this.baseFrame[index + 1] + dy;
                }
            } else {
                // Any other type is a full frame of absolute floats.
                long frameOffset = (long) this.header.dataOffset + frameEntry.dataPos;
                checkRange(frameOffset, (long) this.vertexCount * 4, this.data.length);
                ByteBuffer packageData = ByteBuffer.wrap(this.data);
                packageData.order(ByteOrder.LITTLE_ENDIAN);
                packageData.position((int) frameOffset);
                if (frameEntry.count * 2 != this.vertexCount) {
                    FreLog.logError("MeshWarpingDataParser", "readFrameData(): ERROR: index=" + frameIndex + ", verticesCount error: " + (frameEntry.count * 2) + " != " + this.vertexCount);
                }

                for(int i = 0; i < this.vertexCount; ++i) {
                    frameData[i] = packageData.getFloat();
                }
            }
        }

        /**
         * In-memory copy of one 8-byte frame table entry.
         */
        static final class FrameEntry {
            short type;
            short count;
            int dataPos;
        }

    }
}
