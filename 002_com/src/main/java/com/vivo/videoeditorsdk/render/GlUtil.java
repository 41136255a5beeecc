/*
 * Static helpers for an OpenGL ES renderer that create and configure textures (2D, external OES
 * and 3D lookup tables), compile and link shader programs, build direct float buffers, and read
 * texture or framebuffer pixels back into memory, bitmaps or files. Readback starts in
 * textureToByteBuffer, which attaches a texture to a temporary framebuffer and reads it. The
 * result then flows through textureToBitmap and byteBufferToBitmap to the save methods that write
 * PNG, JPEG or raw files. Every GL call acts on the context current on the calling thread, so
 * callers must make one current first, and most helpers leave the texture they touch bound. Shared
 * static state is an identity matrix filled once and a flag recording whether the native library
 * loaded.
 */
package com.vivo.videoeditorsdk.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.support.v4.media.e_2;
import android.support.v4.media.f_2;
import android.util.Pair;

import androidx.constraintlayout.core.a_2;
import androidx.constraintlayout.core.state.b_2;
import androidx.constraintlayout.core.state.c_2;
import androidx.constraintlayout.core.state.g_2;
import androidx.core.graphics.a0_2;

import com.vivo.videoeditorsdk.api.ValueLogger;
import com.vivo.videoeditorsdk.utils.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

public class GlUtil {
    private static final int SIZEOF_FLOAT = 4;
    /**
     * Filled as identity in the static initializer. The array is public and shared, so writing
     * into it changes it for every caller.
     */
    public static final float[] IDENTITY_MATRIX = new float[16];
    public static final String TAG = "GlUtil";
    private static final boolean USE_DEBUG = false;
    private static boolean gIsLoaded;

    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
        gIsLoaded = false;
        // Catching Throwable keeps class initialization from failing when the native library
        // cannot be loaded, for example on an UnsatisfiedLinkError; gIsLoaded then stays false.
        try {
            System.loadLibrary("VideoEditorSDK_jni");
            gIsLoaded = true;
        } catch (Throwable unused) {
            gIsLoaded = false;
        }
    }

    private GlUtil() {
    }

    public static void LoggerVersionInfo() {
        // Queries strings of the current context, so call it only after a context is made current
        // on this thread.
        Logger.i(TAG, "vendor  : " + GLES20.glGetString(7936));
        Logger.i(TAG, "renderer: " + GLES20.glGetString(7937));
        Logger.i(TAG, "version : " + GLES20.glGetString(7938));
    }

    public static ByteBuffer RenderDataToByteBuffer(RenderData renderData) {
        // Reads mip level 0 of the texture into a newly allocated width*height*4 byte buffer,
        // using the external binding target when the texture type is ExternalImage.
        return textureToByteBuffer(renderData.nTextureId, renderData.mTextureWdith, renderData.mTextureHeight, renderData.eTextureType == TextureType.ExternalImage, 0);
    }

    public static int RenderDataToFile(RenderData renderData, String str, boolean z) {
        ByteBuffer RenderDataToByteBuffer = RenderDataToByteBuffer(renderData);
        // The name ends with the size, an _OES marker for external textures and the extension, so
        // a 1280x720 external texture saved as PNG ends in 1280x720_OES.png.
        String sb = a_2.b(str).append(renderData.mTextureWdith).append("x").append(renderData.mTextureHeight).append(renderData.eTextureType == TextureType.ExternalImage ? "_OES" : "").append(z ? ".png" : ".rgba").toString();
        try (FileOutputStream fileOutputStream = new FileOutputStream(new File(sb))) {
            if (z) {
                Bitmap createBitmap = Bitmap.createBitmap(renderData.mTextureWdith, renderData.mTextureHeight, Bitmap.Config.ARGB_8888);
                // clear() resets position to 0 and limit to capacity, so copyPixelsFromBuffer
                // reads the pixels from the first byte.
                RenderDataToByteBuffer.clear();
                createBitmap.copyPixelsFromBuffer(RenderDataToByteBuffer);
                // The bitmap exists only for this write, so it is recycled right after compressing
                // into the stream.
                createBitmap.compress(Bitmap.CompressFormat.PNG, 0, fileOutputStream);
                createBitmap.recycle();
            } else {
                // The raw branch writes the buffer as read back, width*height*4 bytes with no
                // header.
                byte[] bArr = new byte[RenderDataToByteBuffer.limit()];
                RenderDataToByteBuffer.get(bArr);
                fileOutputStream.write(bArr);
            }
            fileOutputStream.close();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static Bitmap byteBufferToBitmap(ByteBuffer byteBuffer, int i, int i2) {
        // The buffer must hold at least width*height*4 bytes from its position, in the layout
        // copyPixelsFromBuffer expects for ARGB_8888.
        Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
        createBitmap.copyPixelsFromBuffer(byteBuffer);
        return createBitmap;
    }

    public static FloatBuffer byteBufferToFloatBuffer(ByteBuffer byteBuffer) {
        // rewind makes the float view start at byte 0 whatever the caller's position was; the view
        // keeps the source buffer's byte order.
        byteBuffer.rewind();
        FloatBuffer asFloatBuffer = byteBuffer.asFloatBuffer();
        float[] fArr = new float[asFloatBuffer.capacity()];
        asFloatBuffer.get(fArr);
        // The floats are copied into a direct, native-order buffer of the same byte capacity, so
        // 48 bytes give 12 floats. After put, its position sits at the end, so readers must reset
        // it to 0, as generate3DLutTextureID with a Pair does.
        FloatBuffer asFloatBuffer2 = ByteBuffer.allocateDirect(byteBuffer.capacity()).order(ByteOrder.nativeOrder()).asFloatBuffer();
        asFloatBuffer2.put(fArr);
        return asFloatBuffer2;
    }

    public static void checkGlError(String str) {
        // glGetError returns and clears one error flag per call, so only one pending error is
        // logged here. Nothing is thrown, and the caller continues either way.
        int glGetError = GLES20.glGetError();
        if (glGetError != 0) {
            Logger.e(TAG, e_2.a(str, ": glError 0x").append(Integer.toHexString(glGetError)).toString());
        }
    }

    public static void checkLocation(int i, String str) {
        // Lookups report a missing name as a negative location, which is turned into an exception
        // naming the variable.
        if (i < 0) {
            throw new RuntimeException(f_2.a("Unable to locate '", str, "' in program"));
        }
    }

    public static FloatBuffer createFloatBuffer(float[] fArr) {
        // Four bytes per float; native order is needed so GL reads the values as they were
        // written.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(fArr.length * 4);
        allocateDirect.order(ByteOrder.nativeOrder());
        FloatBuffer asFloatBuffer = allocateDirect.asFloatBuffer();
        asFloatBuffer.put(fArr);
        // Position reset to 0 so GL or a later get starts at the first float.
        asFloatBuffer.position(0);
        return asFloatBuffer;
    }

    public static int createImageTexture(ByteBuffer byteBuffer, int i, int i2, int i3) {
        // i is the width, i2 the height, and i3 is passed as both internal format and pixel
        // format. The texture stays bound on return.
        int[] iArr = new int[1];
        glGenTextures(1, iArr, 0);
        int i4 = iArr[0];
        checkGlError("glGenTextures");
        GLES20.glBindTexture(3553, i4);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        checkGlError("loadImageTexture");
        GLES20.glTexImage2D(3553, 0, i3, i, i2, 0, i3, 5121, byteBuffer);
        checkGlError("loadImageTexture");
        return i4;
    }

    public static int createOESTexture() {
        return createOESTexture(true);
    }

    public static int createProgram(String str, String str2) {
        // Compiles the first source with one shader type and the second with another. If the
        // second fails, the already compiled first shader is deleted and 0 signals failure.
        int loadShader = loadShader(35633, str);
        if (loadShader == 0) {
            return 0;
        }
        int loadShader2 = loadShader(35632, str2);
        if (loadShader2 == 0) {
            GLES20.glDeleteShader(loadShader);
            return 0;
        }
        // On success both shaders are attached to the program and are not deleted here.
        return createProgram(loadShader, loadShader2);
    }

    public static int createTexture2D(int i, int i2) {
        int[] iArr = new int[1];
        // Delegates to initTexture with a one-element array and target 3553, so the texture gets
        // width by height storage with no pixel data.
        initTexture(i, i2, iArr, 3553);
        c_2.a(new StringBuilder("createTexture2D "), iArr[0], TAG);
        return iArr[0];
    }

    public static void dumpScreenToBitmap(int i, int i2, String str) {
        // One int per pixel, width*height entries, matching the four bytes per pixel that
        // glReadPixels writes here.
        IntBuffer allocate = IntBuffer.allocate(i * i2);
        allocate.position(0);
        // Reads the currently bound framebuffer from the origin, so it must be called while the
        // frame to dump is bound.
        GLES20.glReadPixels(0, 0, i, i2, 6408, 5121, allocate);
        Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
        createBitmap.copyPixelsFromBuffer(allocate);
        StringBuilder sb = new StringBuilder("/sdcard/VideoEditor/thumbnail");
        String str2 = File.separator;
        // A null name falls back to transitiondump.png in the fixed thumbnail directory.
        if (str == null) {
            str = "transitiondump.png";
        }
        String sb2 = sb.append(str2).append(str).toString();
        File file = new File("/sdcard/VideoEditor/thumbnail");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(sb2);
        // An existing file is deleted first so the new PNG replaces it.
        if (file2.exists()) {
            file2.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            createBitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            Logger.i(TAG, "dumpBitmap to " + sb2);
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "dumpScreenToBitmap first exception " + e);
        } catch (IOException e2) {
            // Errors are only logged and the method returns nothing, so callers cannot tell
            // whether the dump was written.
            g_2.a("dumpScreenToBitmap second exception ", e2, TAG);
        }
    }

    public static Pair<Integer, Integer> generate3DLutTextureID(Pair<FloatBuffer, Integer> pair) {
        int i;
        // A null pair or null buffer yields id -1 with size 0, which callers can tell apart from a
        // GL failure, reported as id 0.
        if (pair == null) {
            return new Pair<>(Integer.valueOf(-1), Integer.valueOf(0));
        }
        FloatBuffer floatBuffer = (FloatBuffer) pair.first;
        int intValue = ((Integer) pair.second).intValue();
        if (floatBuffer == null) {
            return new Pair<>(Integer.valueOf(-1), Integer.valueOf(0));
        }
        // Position reset so the upload reads from the first float; byteBufferToFloatBuffer leaves
        // it at the end.
        floatBuffer.position(0);
        int[] iArr = new int[1];
        glGenTextures(1, iArr, 0);
        i = iArr[0];
        GLES20.glBindTexture(32879, i);
        GLES20.glTexParameteri(32879, 10241, 9729);
        GLES20.glTexParameteri(32879, 10240, 9729);
        GLES20.glTexParameteri(32879, 10242, 33071);
        GLES20.glTexParameteri(32879, 10243, 33071);
        GLES20.glTexParameteri(32879, 32882, 33071);
        // Allocates one level of immutable storage sized n by n by n, where n is the pair's second
        // value, then fills the whole cube in one upload; the buffer must hold values for every
        // texel.
        GLES30.glTexStorage3D(32879, 1, 34837, intValue, intValue, intValue);
        GLES30.glTexSubImage3D(32879, 0, 0, 0, 0, intValue, intValue, intValue, 6407, 5126, floatBuffer);
        // Only the error state after the upload is checked. On failure the id is reported as 0
        // while the size is still returned.
        int glGetError = GLES20.glGetError();
        if (glGetError != 0) {
            androidx.savedstate.a_2.b(glGetError, "getCubeTexture failed with ", TAG);
            i = 0;
        }
        return new Pair<>(Integer.valueOf(i), Integer.valueOf(intValue));
    }

    private static native int NbeginRenderDocCapture();

    private static native int NendRenderDocCapture();

    private static native int nEnableGLDebug();

    public static int beginRenderDocCapture() {
        return -1;
    }

    public static int enableGLDebug() {
        return -1;
    }

    public static int endRenderDocCapture() {
        return -1;
    }

    /**
     * Each of these wrappers forwards to the GLES20 call of the same name and always returns 0
     * whatever GL does, so errors must be read with checkGlError.
     */
    public static final int glDeleteFramebuffers(int n, int[] framebuffers, int offset) {
        GLES20.glDeleteFramebuffers(n, framebuffers, offset);
        return 0;
    }

    public static final int glDeleteRenderbuffers(int n, int[] renderbuffers, int offset) {
        GLES20.glDeleteRenderbuffers(n, renderbuffers, offset);
        return 0;
    }

    public static final int glDeleteTextures(int n, int[] textures, int offset) {
        GLES20.glDeleteTextures(n, textures, offset);
        return 0;
    }

    public static final int glGenFramebuffers(int n, int[] framebuffers, int offset) {
        GLES20.glGenFramebuffers(n, framebuffers, offset);
        return 0;
    }

    public static final int glGenRenderbuffers(int n, int[] renderbuffers, int offset) {
        GLES20.glGenRenderbuffers(n, renderbuffers, offset);
        return 0;
    }

    public static final int glGenTextures(int n, int[] textures, int offset) {
        GLES20.glGenTextures(n, textures, offset);
        return 0;
    }

    /**
     * Defaults to the smoothing minifying filter.
     */
    public static int initTexture(Bitmap bitmap) {
        boolean z = true;
        return initTexture(bitmap, z);
    }

    public static int loadShader(int i, String str) {
        // The shader type chosen by the caller is passed through unchanged and appears in any
        // logged error.
        int glCreateShader = GLES20.glCreateShader(i);
        checkGlError("glCreateShader type=" + i);
        GLES20.glShaderSource(glCreateShader, str);
        GLES20.glCompileShader(glCreateShader);
        int[] iArr = new int[1];
        GLES20.glGetShaderiv(glCreateShader, 35713, iArr, 0);
        // A zero compile status means failure: the info log is written before the shader is
        // deleted, and 0 is returned in place of the handle.
        if (iArr[0] == 0) {
            Logger.e(TAG, "Could not compile shader " + i + ":");
            Logger.e(TAG, " " + GLES20.glGetShaderInfoLog(glCreateShader));
            GLES20.glDeleteShader(glCreateShader);
            glCreateShader = 0;
        }
        return glCreateShader;
    }

    public static float[] matrixTranslate(float[] fArr, int i, float[] fArr2) {
        // i is the number of components per vertex in fArr. Leftover values, when the length is
        // not a multiple of i, are dropped by the integer division.
        int length = fArr.length / i;
        int i2 = length * 4;
        int i3 = 0;
        float[] fArr3 = new float[i2];
        float[] fArr4 = fArr;
        if (i != 4) {
            // Pad each vertex to four components (z = 0, w = 1) before multiplying
            fArr4 = new float[i2];
            // With i = 2 and fArr {1, 2, 3, 4}, two vertices become {1, 2, 0, 1, 3, 4, 0, 1}; with
            // i = 3, only w = 1 is appended.
            for (int i4 = 0; i4 < length; i4++) {
                int i5;
                for (i5 = 0; i5 < i; i5++) {
                    fArr4[(i4 * 4) + i5] = fArr[(i4 * i) + i5];
                }
                // After copying two components i5 is 2, so z is set and i5 is advanced, letting
                // the next check also set w; a three-component vertex goes straight to w.
                if (i5 == 2) {
                    fArr4[(i4 * 4) + i5] = 0.0f;
                    i5++;
                }
                if (i5 == 3) {
                    fArr4[(i4 * 4) + i5] = 1.0f;
                }
            }
        }
        // Each four-float vertex is multiplied by the 4x4 matrix in fArr2. The result always has
        // four components per vertex, even for two- or three-component input, and with
        // IDENTITY_MATRIX it equals the padded input.
        while (i3 < length) {
            int i6 = i3 * 4;
            Matrix.multiplyMV(fArr3, i6, fArr2, 0, fArr4, i6);
            i3++;
        }
        return fArr3;
    }

    static String readRawTextFile(Context context, int i) {
        InputStream openRawResource = context.getResources().openRawResource(i);
        InputStreamReader inputStreamReader = new InputStreamReader(openRawResource);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        StringBuilder sb = new StringBuilder();
        // try-with-resources closes the reader and, through it, the raw resource stream.
        try (BufferedReader reader = bufferedReader) {
            while (true) {
                String readLine = reader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
                // A newline is appended after every line, including the last, so the text keeps
                // its line structure.
                sb.append('\n');
            }
        } catch (Exception e) {
            // On a read error the exception is logged and the text read so far is returned, so the
            // result may be partial but is not null.
            a0_2.d("readRawTextFile exception ", TAG, e);
        }
        return sb.toString();
    }

    public static void removeTexutre(int i) {
        ValueLogger.logWithValue(i, "removeTexutre ", TAG);
        // Logs the id, then deletes exactly one texture name.
        glDeleteTextures(1, new int[]{i}, 0);
    }

    public static String saveBitmapToSDCard(String str, Bitmap bitmap) {
        // Saves as PNG at quality 100 under the fixed thumbnail directory and returns the
        // resulting path.
        return saveBitmapToSDCard(str, bitmap, 100, ".png");
    }

    public static String saveTextureToSDCard(String str, int i, int i2, int i3, boolean z, int i4) {
        // Reads the texture back into a bitmap first, so the same current-context and readback
        // rules apply.
        return saveBitmapToSDCard(str, textureToBitmap(i, i2, i3, z, i4));
    }

    public static Bitmap textureToBitmap(int i, int i2, int i3, boolean z) {
        return textureToBitmap(i, i2, i3, z, 0);
    }

    public static ByteBuffer textureToByteBuffer(int i, int i2, int i3, boolean z) {
        return textureToByteBuffer(i, i2, i3, z, 0);
    }

    public static int createOESTexture(boolean z) {
        int[] iArr = new int[1];
        glGenTextures(1, iArr, 0);
        Logger.i(TAG, "createOESTexture textureId " + iArr[0] + " bSmooth " + z);
        // Binds to the external target. The z flag picks the minifying filter (the log calls it
        // bSmooth), while magnification and both wrap modes are fixed.
        GLES20.glBindTexture(36197, iArr[0]);
        checkGlError("glBindTexture mTextureID");
        GLES20.glTexParameterf(36197, 10241, z ? 9729.0f : 9728.0f);
        GLES20.glTexParameterf(36197, 10240, 9729.0f);
        GLES20.glTexParameteri(36197, 10242, 33071);
        GLES20.glTexParameteri(36197, 10243, 33071);
        checkGlError("glTexParameter");
        // The texture remains bound to the external target after return.
        return iArr[0];
    }

    public static int initTexture(Bitmap bitmap, boolean z) {
        int[] iArr = new int[1];
        glGenTextures(1, iArr, 0);
        int i = iArr[0];
        checkGlError("glGenTextures");
        GLES20.glBindTexture(3553, i);
        // z picks between the same two minifying filters as createOESTexture; wrap modes are set
        // here through the float form of the call.
        GLES20.glTexParameterf(3553, 10241, z ? 9729.0f : 9728.0f);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        // Uploads the bitmap as level 0 with the format taken from the bitmap, leaving the texture
        // bound.
        GLUtils.texImage2D(3553, 0, bitmap, 0);
        if (i == -1) {
            Logger.e(TAG, "initTexture failed");
        }
        return i;
    }

    public static String saveBitmapToSDCard(String name, Bitmap bitmapImage, int compressQuality, String imageType) {
        // The parent directory is created if missing before the file itself is created.
        File f = new File(f_2.a("/sdcard/Pictures/VideoEditor/thumbnail/", name, imageType));
        File parentFile = f.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        try {
            // A createNewFile failure is only logged; opening the stream next decides whether
            // anything can be written.
            f.createNewFile();
        } catch (IOException e) {
            Logger.i(TAG, "Error=" + e);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
        } catch (FileNotFoundException e2) {
            Logger.e(TAG, "saveBitmapToSDCard first exception " + e2);
        }
        try {
            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            // Only the exact string .jpeg selects JPEG; any other type, including .jpg, is written
            // as PNG.
            if (".jpeg".equals(imageType)) {
                format = Bitmap.CompressFormat.JPEG;
            }
            bitmapImage.compress(format, compressQuality, fos);
        } catch (Exception e5) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e6) {
                    g_2.a("saveBitmapToSDCard third exception ", e6, TAG);
                }
            }
            // A failure while compressing closes the stream and returns create_bitmap_error in
            // place of a path.
            return "create_bitmap_error";
        }
        if (fos != null) {
            try {
                fos.flush();
            } catch (IOException e3) {
                g_2.a("saveBitmapToSDCard second exception ", e3, TAG);
            }
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e4) {
                g_2.a("saveBitmapToSDCard third exception ", e4, TAG);
            }
        }
        // On success the path is returned, built the same way as at the start.
        return f_2.a("/sdcard/Pictures/VideoEditor/thumbnail/", name, imageType);
    }

    public static Bitmap textureToBitmap(int i, int i2, int i3, boolean z, int i4) {
        // Logs the id and size, then reads the texture into a buffer and wraps it in a bitmap of
        // the same size.
        b_2.a(androidx.collection.e_2.a(i, i2, "textureToBitmap: textureId=", " imageWidth = ", " imageHeight = "), i3, TAG);
        return byteBufferToBitmap(textureToByteBuffer(i, i2, i3, z, i4), i2, i3);
    }

    public static ByteBuffer textureToByteBuffer(int i, int i2, int i3, boolean z, int i4) {
        // Reads level 0 into a newly allocated buffer on each call.
        return textureToByteBuffer(i, i2, i3, z, 0, null);
    }

    public static String saveTextureToSDCard(String str, int i, int i2, int i3, boolean z) {
        return saveBitmapToSDCard(str, textureToBitmap(i, i2, i3, z));
    }

    public static ByteBuffer textureToByteBuffer(int textureId, int imageWidth, int imageHeight, boolean isOES, int fboId, ByteBuffer byteBuffer) {
        ByteBuffer byteBuffer2;
        // A caller-supplied buffer is reused and must hold at least width*height*4 bytes;
        // otherwise a new one is allocated.
        if (byteBuffer == null) {
            byteBuffer2 = ByteBuffer.allocate(imageWidth * imageHeight * 4);
        } else {
            byteBuffer2 = byteBuffer;
        }
        int[] oldFboId = new int[1];
        // The current framebuffer binding is saved so it can be restored at the end, instead of
        // leaving the temporary framebuffer bound.
        GLES20.glGetIntegerv(36006, oldFboId, 0);
        int[] fbo = new int[1];
        // With textureId -1, no framebuffer is created and pixels come from whatever framebuffer
        // is bound now. fbo[0] then stays 0, a name the later delete ignores.
        if (textureId != -1) {
            glGenFramebuffers(1, fbo, 0);
            // Changes the active texture unit and its binding; neither is restored afterwards.
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(isOES ? 36197 : 3553, textureId);
            GLES20.glBindFramebuffer(36160, fbo[0]);
            // fboId is passed as the mip level of the attachment.
            GLES20.glFramebufferTexture2D(36160, 36064, isOES ? 36197 : 3553, textureId, fboId);
        }
        GLES20.glReadPixels(0, 0, imageWidth, imageHeight, 6408, 5121, byteBuffer2);
        int err = GLES20.glGetError();
        if (err != 0) {
            Logger.e(TAG, "glReadPixels err= " + err + ", isOES=" + isOES);
        }
        if (textureId != -1) {
            // The texture is detached before the old binding is restored and the temporary
            // framebuffer deleted.
            GLES20.glFramebufferTexture2D(36160, 36064, isOES ? 36197 : 3553, 0, fboId);
        }
        GLES20.glBindFramebuffer(36160, oldFboId[0]);
        glDeleteFramebuffers(1, fbo, 0);
        // glFinish blocks until GL work completes, so the buffer is filled when returned.
        GLES20.glFinish();
        return byteBuffer2;
    }

    public static int createProgram(int vertexShader, int fragmentShader) {
        int program = GLES20.glCreateProgram();
        checkGlError("glCreateProgram");
        if (program == 0) {
            Logger.e(TAG, "Could not create program");
        }
        GLES20.glAttachShader(program, vertexShader);
        checkGlError("glAttachShader");
        GLES20.glAttachShader(program, fragmentShader);
        checkGlError("glAttachShader");
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, 35714, linkStatus, 0);
        // Link status 1 means success. Otherwise the info log is written, the program deleted and
        // 0 returned, while the shaders are left to the caller.
        if (linkStatus[0] == 1) {
            return program;
        }
        Logger.e(TAG, "Could not link program: ");
        Logger.e(TAG, GLES20.glGetProgramInfoLog(program));
        GLES20.glDeleteProgram(program);
        return 0;
    }

    public static void initTexture(int i, int i2, int[] iArr, int i3) {
        int length = iArr.length;
        // iArr.length decides how many textures are generated in one call; an empty array does
        // nothing.
        if (length > 0) {
            glGenTextures(length, iArr, 0);
        }
        for (int i4 = 0; i4 < length; i4++) {
            GLES20.glBindTexture(i3, iArr[i4]);
            GLES20.glTexParameterf(i3, 10240, 9729.0f);
            GLES20.glTexParameterf(i3, 10241, 9729.0f);
            GLES20.glTexParameterf(i3, 10242, 33071.0f);
            GLES20.glTexParameterf(i3, 10243, 33071.0f);
            // Allocates width i by height i2 storage with null data. The last texture in the array
            // stays bound to target i3.
            GLES20.glTexImage2D(i3, 0, 6408, i, i2, 0, 6408, 5121, null);
        }
    }

    public static int generate3DLutTextureID(String lut, int dimension) {
        int lutTextureId;
        // Lines are split on newlines and values on single spaces. Blank lines are skipped, and
        // split drops trailing empty strings, so a final newline is harmless.
        String[] list = lut.split("\n");
        ArrayList<Float> lutFloatList = new ArrayList<>();
        for (String entry : list) {
            if (!entry.equals("")) {
                String[] lutClo = entry.split(" ");
                for (String n : lutClo) {
                    // A token that does not parse as a float throws NumberFormatException out of
                    // the method before any GL call. For example, "0 0 0\n1 0 0\n" gives six
                    // floats.
                    lutFloatList.add(Float.valueOf(n));
                }
            }
        }
        Logger.i(TAG, "lut array list: " + lutFloatList);
        float[] mLutFloatArray = new float[lutFloatList.size()];
        int index = 0;
        for (Float n2 : lutFloatList) {
            mLutFloatArray[index] = n2.floatValue();
            index++;
        }
        Logger.i(TAG, "generate3DLutTextureID");
        int[] textures = new int[1];
        glGenTextures(1, textures, 0);
        lutTextureId = textures[0];
        checkGlError("generate3DLutTextureID glGenTextures: ");
        // The LUT is bound on the unit the logs call GL_TEXTURE1, which stays active after return,
        // so callers using another unit must reactivate it.
        GLES20.glActiveTexture(33985);
        checkGlError("generate3DLutTextureID glActiveTexture: GL_TEXTURE1  ");
        GLES20.glBindTexture(32879, lutTextureId);
        checkGlError("generate3DLutTextureID glBindTexture: GL_TEXTURE_3D");
        GLES20.glTexParameteri(32879, 10241, 9729);
        checkGlError("glTexParameteri: GL_TEXTURE_MIN_FILTER ");
        GLES20.glTexParameteri(32879, 10240, 9729);
        checkGlError("glTexParameteri: GL_TEXTURE_MAG_FILTER ");
        GLES20.glTexParameteri(32879, 10242, 33071);
        checkGlError("glTexParameteri: GL_TEXTURE_WRAP_S ");
        GLES20.glTexParameteri(32879, 10243, 33071);
        checkGlError("glTexParameteri: GL_TEXTURE_WRAP_T ");
        GLES20.glTexParameteri(32879, 32882, 33071);
        checkGlError("glTexParameteri: GL_TEXTURE_WRAP_R ");
        // dimension sets all three sizes. The parsed values must cover dimension cubed texels in
        // the upload format, or the upload fails and only a log line records it.
        GLES30.glTexStorage3D(32879, 1, 34837, dimension, dimension, dimension);
        checkGlError("glTexStorage3D: ");
        Logger.d(TAG, "generate3DLutTextureID texture id:" + lutTextureId);
        Logger.i(TAG, "copyLutToTexture()");
        // The upload needs the texture bound to the 3D target on this unit, so the binding is made
        // again just before it.
        GLES20.glActiveTexture(33985);
        checkGlError("copyLutToTexture glActiveTexture: GL_TEXTURE1  ");
        GLES20.glBindTexture(32879, lutTextureId);
        checkGlError("glBindTexture: mLutTexture  ");
        // FloatBuffer.wrap gives a heap buffer over the parsed array, starting at index 0.
        GLES30.glTexSubImage3D(32879, 0, 0, 0, 0, dimension, dimension, dimension, 6407, 5126, FloatBuffer.wrap(mLutFloatArray));
        checkGlError("glTexSubImage3D: ");
        return lutTextureId;
    }

    public static int generate3DLutTextureID(ByteBuffer buffer, int dimension) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        int lutTextureId = textures[0];
        checkGlError("generate3DLutTextureID glGenTextures: ");
        GLES20.glActiveTexture(33985);
        checkGlError("copyLutToTexture glActiveTexture: GL_TEXTURE1  ");
        GLES20.glBindTexture(32879, lutTextureId);
        GLES20.glTexParameteri(32879, 10241, 9729);
        checkGlError("glTexParameteri: GL_TEXTURE_MIN_FILTER ");
        GLES20.glTexParameteri(32879, 10240, 9729);
        checkGlError("glTexParameteri: GL_TEXTURE_MAG_FILTER ");
        GLES20.glTexParameteri(32879, 10242, 33071);
        checkGlError("glTexParameteri: GL_TEXTURE_WRAP_S ");
        GLES20.glTexParameteri(32879, 10243, 33071);
        checkGlError("glTexParameteri: GL_TEXTURE_WRAP_T ");
        GLES20.glTexParameteri(32879, 32882, 33071);
        checkGlError("glTexParameteri: GL_TEXTURE_WRAP_R ");
        GLES30.glTexStorage3D(32879, 1, 34837, dimension, dimension, dimension);
        checkGlError("glTexStorage3D: ");
        // asFloatBuffer starts at the buffer's current position and keeps its byte order, so the
        // caller must set both beforehand; no error check follows this upload.
        GLES30.glTexSubImage3D(32879, 0, 0, 0, 0, dimension, dimension, dimension, 6407, 5126, buffer.asFloatBuffer());
        return lutTextureId;
    }
}
