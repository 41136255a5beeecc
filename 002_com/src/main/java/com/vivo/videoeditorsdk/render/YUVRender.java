/*
 * Converts YUV 4:2:0 bytes into a new RGBA texture. The shader program, three plane textures and
 * one framebuffer are created lazily on the first conversion, on the current context, and are
 * reused until release. Each yuvBytesToTexture call re-uploads the planes, attaches a fresh output
 * texture to the shared framebuffer, and draws one full-viewport quad. The fragment shader
 * subtracts mOffset and then applies mConvert. The caller's framebuffer and viewport are saved
 * before drawing and restored after it, so the conversion does not change the caller's GL target.
 */
package com.vivo.videoeditorsdk.render;

import android.media.MediaFormat;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.vivo.videoeditorsdk.utils.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Turns YUV 4:2:0 bytes into an RGBA texture on the current GL context. The chroma is either
 * interleaved (NV12, or NV21 with V first) or, when a third plane is given, in two planes (I420).
 * The colours are converted by the standard's matrix (BT.601, BT.709 or BT.2020), from video or
 * full range, or by a matrix set with setColorConvert. Each call draws into a new texture that
 * the caller owns.
 */
public class YUVRender {
    private static final String TAG = "YUVRender";

    /**
     * Positions pass through unchanged. Texture coordinates go through uTexMatrix, and only x and
     * y are kept for sampling.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = aPosition;\n"
            + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";

    /**
     * LUMINANCE textures return their byte in r, so planar U and V are read from .r. An
     * interleaved LUMINANCE_ALPHA texel holds the first byte in r and the second in a, so NV12
     * reads (r, a) and NV21 swaps them. The result is clamped, so out-of-range YUV values
     * saturate.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D uTexY;\n"
            + "uniform sampler2D uTexU;\n"
            + "uniform sampler2D uTexV;\n"
            + "uniform int uPlanar;\n"
            + "uniform int uVFirst;\n"
            + "uniform mat3 uConvert;\n"
            + "uniform vec3 uOffset;\n"
            + "void main() {\n"
            + "  float y = texture2D(uTexY, vTexCoord).r;\n"
            + "  vec2 uv;\n"
            + "  if (uPlanar == 1) {\n"
            + "    uv = vec2(texture2D(uTexU, vTexCoord).r, texture2D(uTexV, vTexCoord).r);\n"
            + "  } else {\n"
            + "    vec4 c = texture2D(uTexU, vTexCoord);\n"
            + "    uv = uVFirst == 1 ? vec2(c.a, c.r) : vec2(c.r, c.a);\n"
            + "  }\n"
            + "  vec3 rgb = uConvert * (vec3(y, uv) - uOffset);\n"
            + "  gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), 1.0);\n"
            + "}\n";

    /**
     * Four corners drawn as a triangle strip cover the whole clip space. TEX_COORDS maps them to
     * 0..1, with (0,0) at the bottom-left corner.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final boolean mFlip;
    private final boolean mVFirst;
    /**
     * A column-major 3x3 matrix, in the layout glUniformMatrix3fv expects when transpose is false.
     */
    private float[] mConvert;
    private float[] mOffset;

    private int mProgram;
    /**
     * Index 0 holds Y, index 1 holds U or the interleaved UV, and index 2 holds V.
     */
    private final int[] mPlaneTextures = new int[3];
    private int mFrameBuffer;
    private FloatBuffer mVertexBuffer;
    private FloatBuffer mTexCoordBuffer;

    /**
     * BT.601 video range, NV12; flip turns the picture upside down.
     */
    public YUVRender(boolean flip) {
        mFlip = flip;
        mVFirst = false;
        setStandard(MediaFormat.COLOR_STANDARD_BT601_NTSC, true);
    }

    /**
     * colorStandard is a MediaFormat COLOR_STANDARD; limitedRange for video range (16-235);
     * vFirst for NV21.
     */
    public YUVRender(int colorStandard, boolean limitedRange, boolean vFirst) {
        mFlip = false;
        mVFirst = vFirst;
        setStandard(colorStandard, limitedRange);
    }

    /**
     * Any standard other than BT.709 or BT.2020, including the two BT.601 values, falls back to
     * the BT.601 coefficients.
     */
    private void setStandard(int colorStandard, boolean limitedRange) {
        float kr;
        float kb;
        if (colorStandard == MediaFormat.COLOR_STANDARD_BT709) {
            kr = 0.2126f;
            kb = 0.0722f;
        } else if (colorStandard == MediaFormat.COLOR_STANDARD_BT2020) {
            kr = 0.2627f;
            kb = 0.0593f;
        } else {
            kr = 0.299f;
            kb = 0.114f;
        }
        float kg = 1f - kr - kb;
        // Video range stretches Y from 16..235 to 0..1 with 255/219 (about 1.164), and chroma with
        // 255/224 (about 1.138).
        float yScale = limitedRange ? 255f / 219f : 1f;
        float cScale = limitedRange ? 255f / 224f : 1f;
        // Column-major: r = y + crR * v; g = y - cbG * u - crG * v; b = y + cbB * u.
        float crR = 2f * (1f - kr) * cScale;
        float cbB = 2f * (1f - kb) * cScale;
        // Example, BT.601 full range: kg = 0.587, crR = 1.402, cbB = 1.772, cbG =
        // 2*0.114*0.886/0.587, about 0.344, and crG is about 0.714.
        float cbG = 2f * kb * (1f - kb) / kg * cScale;
        float crG = 2f * kr * (1f - kr) / kg * cScale;
        // The first column is Y's weight on r, g and b, the second is u's and the third is v's.
        mConvert = new float[]{
                yScale, yScale, yScale,
                0f, -cbG, cbB,
                crR, -crG, 0f};
        // Chroma is centred on 0.5. In video range Y also loses its black level of 16/255 before
        // scaling.
        mOffset = new float[]{limitedRange ? 16f / 255f : 0f, 0.5f, 0.5f};
    }

    /**
     * A 3x3 column-major matrix from (y, u - 0.5, v - 0.5) to RGB, replacing the standard's.
     */
    public void setColorConvert(float[] convert) {
        // Null or short arrays are ignored, and the previous matrix stays. The offset drops the
        // video-range Y term, so the given matrix must carry any range scaling itself.
        if (convert != null && convert.length >= 9) {
            mConvert = new float[9];
            System.arraycopy(convert, 0, mConvert, 0, 9);
            mOffset = new float[]{0f, 0.5f, 0.5f};
        }
    }

    /**
     * NV12 or NV21, with the output the same size as the source.
     */
    public int yuvBytesToTexture(ByteBuffer y, ByteBuffer uv, int width, int height, float[] texMatrix) {
        return yuvBytesToTexture(y, uv, null, width, height, width, height, texMatrix);
    }

    public int yuvBytesToTexture(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, float[] texMatrix) {
        return yuvBytesToTexture(y, u, v, width, height, width, height, texMatrix);
    }

    public int yuvBytesToTexture(ByteBuffer y, ByteBuffer uv, int outWidth, int outHeight, int srcWidth, int srcHeight,
                                 float[] texMatrix) {
        return yuvBytesToTexture(y, uv, null, outWidth, outHeight, srcWidth, srcHeight, texMatrix);
    }

    /**
     * Draws the srcWidth x srcHeight image (y plane, then uv or u and v; a null uv means it
     * follows y in the same buffer) into a new outWidth x outHeight texture, sampling through
     * texMatrix. Returns the texture, or 0 on failure.
     */
    public int yuvBytesToTexture(ByteBuffer y, ByteBuffer u, ByteBuffer v, int outWidth, int outHeight,
                                 int srcWidth, int srcHeight, float[] texMatrix) {
        // Invalid input returns 0 before any GL call.
        if (y == null || srcWidth <= 0 || srcHeight <= 0 || outWidth <= 0 || outHeight <= 0) {
            return 0;
        }
        if (!ensureProgram()) {
            return 0;
        }
        // Only a non-null v selects planar I420; interleaved chroma is assumed otherwise.
        boolean planar = v != null;
        int ySize = srcWidth * srcHeight;
        // Duplicates share the bytes but have their own position, so the caller's buffers are not
        // moved. Every upload reads from index 0, whatever the caller's position.
        ByteBuffer yPlane = y.duplicate();
        yPlane.position(0);
        ByteBuffer uPlane = u;
        if (uPlane == null) {
            ByteBuffer rest = y.duplicate();
            // Capacity, not limit, is checked. Example: 1920x1080 gives ySize 2073600, so the
            // buffer needs at least 3110400 bytes, and the chroma slice starts at byte 2073600.
            if (rest.capacity() < ySize + ySize / 2) {
                Logger.w(TAG, "yuv buffer too small " + rest.capacity() + " for " + srcWidth + "x" + srcHeight);
                return 0;
            }
            rest.position(ySize);
            uPlane = rest.slice();
        } else {
            uPlane = uPlane.duplicate();
            uPlane.position(0);
        }

        int[] previousFrameBuffer = new int[1];
        int[] previousViewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFrameBuffer, 0);
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, previousViewport, 0);

        // Half-width chroma rows are often not a multiple of 4 bytes (width 1918 gives 959-byte
        // planar rows). With the default alignment of 4, GL would expect padding that the data
        // does not have.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        uploadPlane(0, yPlane, srcWidth, srcHeight, GLES20.GL_LUMINANCE);
        if (planar) {
            ByteBuffer vPlane = v.duplicate();
            vPlane.position(0);
            // Integer division drops the odd last column and row of chroma for odd sizes.
            uploadPlane(1, uPlane, srcWidth / 2, srcHeight / 2, GLES20.GL_LUMINANCE);
            uploadPlane(2, vPlane, srcWidth / 2, srcHeight / 2, GLES20.GL_LUMINANCE);
        } else {
            // Two bytes per LUMINANCE_ALPHA texel means srcWidth/2 texels cover srcWidth bytes of
            // interleaved UV per row.
            uploadPlane(1, uPlane, srcWidth / 2, srcHeight / 2, GLES20.GL_LUMINANCE_ALPHA);
        }

        int outTexture = GlUtil.createTexture2D(outWidth, outHeight);
        // Attaching the new texture to the shared framebuffer sends the draw into it. The texture
        // stays attached until the next call replaces it.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                outTexture, 0);
        GLES20.glViewport(0, 0, outWidth, outHeight);
        GLES20.glUseProgram(mProgram);

        // The caller's matrix is copied, never changed. A null or short array means identity.
        float[] matrix = new float[16];
        if (texMatrix != null && texMatrix.length >= 16) {
            System.arraycopy(texMatrix, 0, matrix, 0, 16);
        } else {
            Matrix.setIdentityM(matrix, 0);
        }
        if (mFlip) {
            float[] flip = new float[16];
            Matrix.setIdentityM(flip, 0);
            // translate then scale gives the mapping y -> 1 - y, applied after texMatrix. Example:
            // y = 0 samples y = 1.
            Matrix.translateM(flip, 0, 0f, 1f, 0f);
            Matrix.scaleM(flip, 0, 1f, -1f, 1f);
            // multiplyMM must not write into an input array, so the right-hand operand is a clone.
            Matrix.multiplyMM(matrix, 0, flip, 0, matrix.clone(), 0);
        }
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uTexMatrix"), 1, false, matrix, 0);
        GLES20.glUniformMatrix3fv(GLES20.glGetUniformLocation(mProgram, "uConvert"), 1, false, mConvert, 0);
        GLES20.glUniform3fv(GLES20.glGetUniformLocation(mProgram, "uOffset"), 1, mOffset, 0);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "uPlanar"), planar ? 1 : 0);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "uVFirst"), mVFirst ? 1 : 0);
        String[] samplers = {"uTexY", "uTexU", "uTexV"};
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            // In interleaved mode, unit 2 gets the UV texture, so uTexV still has a valid texture
            // bound even though the shader never reads it.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mPlaneTextures[planar || i < 2 ? i : 1]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, samplers[i]), i);
        }

        int position = GLES20.glGetAttribLocation(mProgram, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, mVertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, mTexCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);

        // Resets the active unit to 0 for later texture binds, then restores the saved target.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFrameBuffer[0]);
        GLES20.glViewport(previousViewport[0], previousViewport[1], previousViewport[2], previousViewport[3]);
        GlUtil.checkGlError("yuvBytesToTexture");
        return outTexture;
    }

    /**
     * glTexImage2D reallocates storage on each upload, so plane sizes and formats may change
     * between calls.
     */
    private void uploadPlane(int index, ByteBuffer data, int width, int height, int format) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mPlaneTextures[index]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, data);
    }

    /**
     * On failure mProgram stays 0, so the next conversion tries to build the program again.
     */
    private boolean ensureProgram() {
        if (mProgram != 0) {
            return true;
        }
        mProgram = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        if (mProgram == 0) {
            Logger.e(TAG, "createProgram failed");
            return false;
        }
        GLES20.glGenTextures(3, mPlaneTextures, 0);
        for (int texture : mPlaneTextures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            // Linear filtering interpolates the half-size chroma when it is stretched to full
            // size. Clamping keeps edge samples from wrapping to the opposite side.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        int[] frameBuffer = new int[1];
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        mFrameBuffer = frameBuffer[0];
        mVertexBuffer = floatBuffer(VERTICES);
        mTexCoordBuffer = floatBuffer(TEX_COORDS);
        return true;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // glVertexAttribPointer needs a direct buffer in native byte order.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * Must run on the context that created the objects. Output textures handed to callers are not
     * deleted here. With mProgram reset to 0, the next conversion creates everything again.
     */
    public void release() {
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            GLES20.glDeleteTextures(3, mPlaneTextures, 0);
            GLES20.glDeleteFramebuffers(1, new int[]{mFrameBuffer}, 0);
            mProgram = 0;
            mFrameBuffer = 0;
        }
    }
}
