/*
 * Loads vertex and fragment shaders through ShaderUtils by file name, links them into one program
 * and looks up two matrix uniforms and two vertex attributes by name. Lookups stop at the first
 * missing one, which is logged, so later location fields keep Java's default 0. A GL context must
 * be current during construction.
 */
package video.render;

import android.content.Context;
import android.opengl.GLES20;

import app.render.ShaderUtils;
import vivo.util.VLog;

public final class VideoProgram {

    /**
     * These fields are public so GiftVideoRenderer can read them directly on every draw; a failed
     * lookup returns -1.
     */
    public int mvpMatrixLocation;
    public int stMatrixLocation;
    public int positionLocation;
    public int textureCoordLocation;

    // 包含顶点和片元两个着色器
    private int programId;

    public final int getProgramId() {
        return programId;
    }

    public VideoProgram(Context context) {
        // 加载着色器
        int vertexShader = ShaderUtils.loadShader(context, GLES20.GL_VERTEX_SHADER, "video_vertex.vsh");

        int frag = ShaderUtils.loadShader(context, GLES20.GL_FRAGMENT_SHADER, "video_frag.fsh");

        programId = GLES20.glCreateProgram();
        // 附加顶点和片元着色器

        GLES20.glAttachShader(programId, vertexShader);

        // Both shaders must be attached before linking; uniform and attribute locations are only
        // valid after glLinkProgram.
        GLES20.glAttachShader(programId, frag);

        // 链接程序
        GLES20.glLinkProgram(programId);

        mvpMatrixLocation = GLES20.glGetUniformLocation(programId, "uMVPMatrix");

        if (mvpMatrixLocation == -1) {
            VLog.i("VideoGiftView", "VideoProgram ==> Could not get attrib location for uMVPMatrixLoc");
            return;
        }

        stMatrixLocation = GLES20.glGetUniformLocation(programId, "uSTMatrix");

        if (stMatrixLocation == -1) {
            VLog.i("VideoGiftView", "VideoProgram ==> Could not get attrib location for uSTMatrix");
            return;
        }

        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");

        // glGetAttribLocation 找不到的话会返回-1
        if (positionLocation == -1) {
            VLog.i("VideoGiftView", "VideoProgram ==> Could not get attrib location for aPositionLoc");
            return;
        }

        textureCoordLocation = GLES20.glGetAttribLocation(programId, "aTextureCoord");

        // glGetAttribLocation 找不到的话会返回-1
        if (textureCoordLocation == -1) {
            VLog.i("VideoGiftView", "VideoProgram ==> Could not get attrib location for aTextureCoordLoc");
            return;
        }
    }

}
